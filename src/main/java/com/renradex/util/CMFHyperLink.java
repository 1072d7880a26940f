package com.renradex.util;

import java.awt.Color;
import java.awt.Cursor;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.regex.Matcher;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Link component.Emulates the behavior of a URL link.
 */
public class CMFHyperLink extends JButton implements IMFLinkComponent {

	private static final long serialVersionUID = -3836103600757893137L;
	/**
	 * The same key names the component property and the Action value, so the action listener can
	 * route visited changes separately.
	 */
	private static final String VISITED_PROPERTY = "linkVisited";
	
	protected int mLinkBehavior;
	protected boolean mIsVisited;
	protected Color mColorPressed;
	protected Color mColorDisabled;
	protected Color mColorRollover;
	protected Color mColorNormal;
	protected Color mColorVisited;
	protected URL mLinkURL;
	protected Action mDefaultAction = null;
	
	/**
	 * Create button with default settings.
	 */
	public CMFHyperLink() {
		this(null, null, null);
	}

	/**
	 * Creates button with icon.  
	 * @param icon The icon of the button.
	 */
	public CMFHyperLink(Icon icon) {
		this(null, icon, null);
	}

	/**
	 * Creates button with caption.
	 * @param caption Caption of button.
	 */
	public CMFHyperLink(String caption) {
		this(caption, null, null);
	}

	/**
	 * Creates buttons with action.
	 * @param action The action of button.
	 */
	public CMFHyperLink(Action action) {
		// The action is applied after full initialization, so its properties, including the
		// visited value, override the defaults.
		this(null, null, null);
		setAction(action);
	}

	/**
	 * Creates button with icon and caption. 
	 * @param caption Caption of button.
	 * @param icon The icon of button. 
	 */
	public CMFHyperLink(String caption, Icon icon) {
		this(caption, icon, null);
	}

	/**
	 * Creates button with URL.
	 * @param url The URL.
	 */
	public CMFHyperLink(URL url) {
		this(null, null, url);
	}

	/**
	 * Creates button with caption and URL. 
	 * @param caption Caption of button.
	 * @param url The URL. 
	 */
	public CMFHyperLink(String caption, URL url) {
		this(caption, null, url);
	}

	/**
	 * Creates button with icon and URL.
	 * @param icon The icon
	 * @param url The URL.
	 */
	public CMFHyperLink(Icon icon, URL url) {
		this(null, icon, url);
	}

	/**
	 * Creates button with caption, icon and URL.
	 * @param caption Caption of button. 
	 * @param icon The icon
	 * @param url The URL.
	 */
	public CMFHyperLink(String caption, Icon icon, URL url) {
		super(caption, icon);
		initialize(caption, icon, url);
	}

	/**
	 * Initializes button
	 * @param caption Caption of button.
	 * @param icon The icon of button 
	 * @param url The URL.
	 */
	protected void initialize(String caption, Icon icon, URL url) {
		// Defaults: blue normal, red pressed and rollover, gray disabled, and purple (128, 0, 128)
		// visited.
		mLinkBehavior = SYSTEM_DEFAULT;
		mColorNormal = Color.blue;
		mColorPressed = Color.red;
		mColorRollover = Color.red;
		mColorDisabled = Color.gray;
		mColorVisited = new Color(128, 0, 128);

		// Only a missing caption is replaced by the URL text. A caption that is given, even an
		// empty one, is kept.
		if (caption == null && url != null)
			setText(url.toExternalForm());

		// setLinkURL also sets the tooltip and clears the visited flag, so the foreground below
		// starts as the normal colour.
		setLinkURL(url);
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		setBorderPainted(false);
		setContentAreaFilled(false);
		setRolloverEnabled(true);

		if (mDefaultAction != null) {
			this.addActionListener(mDefaultAction);
		}

		setForeground(mIsVisited ? mColorVisited : mColorNormal);
	}

	/**
	 * Returns the type of User Interface. Override method of JComponent class.
	 * @see javax.swing.JComponent#getUIClassID()
	 */
	@Override
	public String getUIClassID() {
		// updateUI builds the UI directly from CMFHyperLinkUI rather than looking this ID up.
		return "HyperLinkUI";
	}

	/**
	 * Updates User Interface.Override method of JComponent class.
	 * @see javax.swing.JComponent#updateUI()
	 */
	@Override
	public void updateUI() {
		setUI(CMFHyperLinkUI.createUI(this));
	}
	
	/**
	 * Adds hint for the button.
	 */
	protected void setupToolTipText() {
		// With no URL, the null tip removes any tooltip.
		String tip = null;
		if (mLinkURL != null) {
			tip = mLinkURL.toExternalForm();
		}
		
		setToolTipText(tip);
	}

	/**
	 * Sets <i>linkBehavior</i> property. Can be 
	 * {@link IMFLinkComponent#ALWAYS_UNDERLINE ALWAYS_UNDERLINE},
	 * {@link IMFLinkComponent#HOVER_UNDERLINE HOVER_UNDERLINE},
	 * {@link IMFLinkComponent#NEVER_UNDERLINE NEVER_UNDERLINE}, 
	 * or {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}.
	 * @see com.renradex.util.IMFLinkComponent#setLinkBehavior(int)
	 */
	@Override
	public void setLinkBehavior(int newBehavior) {
		// Values outside the four constants are silently ignored; CMFLinkButton throws for them
		// instead.
		if (checkLinkBehaviour(newBehavior)) {
			int old = mLinkBehavior;
			mLinkBehavior = newBehavior;
			firePropertyChange("linkBehavior", old, newBehavior);
			repaint();
		}
	}
	
	/**
	 * Checks the type of link. Can be 
	 * {@link IMFLinkComponent#ALWAYS_UNDERLINE ALWAYS_UNDERLINE},
	 * {@link IMFLinkComponent#HOVER_UNDERLINE HOVER_UNDERLINE},
	 * {@link IMFLinkComponent#NEVER_UNDERLINE NEVER_UNDERLINE}, 
	 * or {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}.
	 * @param beha The type of link.
	 * @return TRUE or FALSE.
	 */
	private boolean checkLinkBehaviour(int beha) {
		return ((beha == ALWAYS_UNDERLINE ||
				 beha == HOVER_UNDERLINE ||
				 beha == NEVER_UNDERLINE ||
				 beha == SYSTEM_DEFAULT));
	}

	/**
	 * Returns <i>linkBehavior</i> property. Can be 
	 * {@link IMFLinkComponent#ALWAYS_UNDERLINE ALWAYS_UNDERLINE},
	 * {@link IMFLinkComponent#HOVER_UNDERLINE HOVER_UNDERLINE},
	 * {@link IMFLinkComponent#NEVER_UNDERLINE NEVER_UNDERLINE}, 
	 * or {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}.
	 * @see com.renradex.util.IMFLinkComponent#getLinkBehavior()
	 */
	@Override
	public int getLinkBehavior() {
		return mLinkBehavior;
	}
	
	/**
	 * Returns <i>rolloverLinkColor</i> property. Color needs for link for rollover.
	 * @see com.renradex.util.IMFLinkComponent#getRolloverColor()
	 */
	@Override
	public Color getRolloverColor() {
		return mColorRollover;
	}

	/**
	 * Sets the <i>rolloverLinkColor</i> property. Sets link color for rollover.
	 * @see com.renradex.util.IMFLinkComponent#setRolloverColor(java.awt.Color)
	 */
	@Override
	public void setRolloverColor(Color newColor) {
		Color oldColor = mColorRollover;
		mColorRollover = newColor;
		firePropertyChange("rolloverLinkColor", oldColor, newColor);
		repaint();
	}

	/**
	 * Returns <i>linkColor</i> property. Color needs for link for not selected,
	 * not rollover, not pressed and enabled.
	 * @see com.renradex.util.IMFLinkComponent#getLinkColor()
	 */
	@Override
	public Color getLinkColor() {
		return mColorNormal;
	}

	/**
	 * Sets the <i>linkColor</i> property. Sets link color for not selected,
	 * not rollover, not pressed and enabled.
	 * @see com.renradex.util.IMFLinkComponent#setLinkColor(java.awt.Color)
	 */
	@Override
	public void setLinkColor(Color newColor) {
		Color oldColor = mColorNormal;
		mColorNormal = newColor;
		// The foreground changes only while not visited, so a visited link keeps showing the
		// visited colour.
		if (!mIsVisited)
			setForeground(mColorNormal);

		firePropertyChange("linkColor", oldColor, newColor);
		repaint();
	}

	/**
	 * Sets the <i>pressedLinkColor</i> property. Sets link button color pressed
	 * @see com.renradex.util.IMFLinkComponent#setPressedLinkColor(java.awt.Color)
	 */
	@Override
	public void setPressedLinkColor(Color newColor) {
		Color colorOld = mColorPressed;
		mColorPressed = newColor;
		firePropertyChange("pressedLinkColor", colorOld, newColor);
		repaint();
	}
	
	/**
	 * Returns <i>pressedLinkColor</i> property. Color needs for link button pressed.
	 * @see com.renradex.util.IMFLinkComponent#getPressedLinkColor()
	 */
	@Override
	public Color getPressedLinkColor() {
		return mColorPressed;
	}

	/**
	 * Sets the <i>disabledLinkColor</i> property. Sets color for disabled button.
	 * @see com.renradex.util.IMFLinkComponent#setDisabledLinkColor(java.awt.Color)
	 */
	@Override
	public void setDisabledLinkColor(Color newColor) {
		Color colorOld = mColorDisabled;
		mColorDisabled = newColor;
		firePropertyChange("disabledLinkColor", colorOld, newColor);
		// The disabled colour is only visible while disabled, so no repaint is needed otherwise.
		if (!this.isEnabled()) {
			repaint();
		}
	}

	/**
	 * Returns <i>disabledLinkColor</i> property. Color for disabled button.
	 * @see com.renradex.util.IMFLinkComponent#getDisabledLinkColor()
	 */
	@Override
	public Color getDisabledLinkColor() {
		return mColorDisabled;
	}

	/**
	 * Sets the <i>visitedLinkColor</i> property. Sets color for button after it has been pressed.
	 * @see com.renradex.util.IMFLinkComponent#setVisitedLinkColor(java.awt.Color)
	 */
	@Override
	public void setVisitedLinkColor(Color newColor) {
		Color colorOld = mColorVisited;
		mColorVisited = newColor;
		// The foreground changes only while visited; otherwise the normal colour stays in effect.
		if (mIsVisited)
			setForeground(newColor);
		
		firePropertyChange("visitedLinkColor", colorOld, newColor);
		repaint();
	}
	
	/**
	 * Returns <i>visitedLinkColor</i> property. Color for button after it has been pressed.
	 * @see com.renradex.util.IMFLinkComponent#getVisitedLinkColor()
	 */
	@Override
	public Color getVisitedLinkColor() {
		return mColorVisited;
	}

	/**
	 * Returns <i>linkURL</i> property. The URL of the button.
	 * @see com.renradex.util.IMFLinkComponent#getLinkURL()
	 */
	@Override
	public URL getLinkURL() {
		return mLinkURL;
	}

	/**
	 * Sets the <i>linkURL</i> property. Assigns the URL to the button.
	 * @see com.renradex.util.IMFLinkComponent#setLinkURL(java.net.URL)
	 */
	@Override
	public void setLinkURL(URL url) {
		// Setting the same non-null URL again is a no-op and keeps the visited state. Any other
		// value, including null, goes through and clears visited.
		if (url != null && url.equals(mLinkURL))
			return;

		URL urlOld = mLinkURL;
		mLinkURL = url;
		setupToolTipText();
		mIsVisited = false;

		firePropertyChange("linkURL", urlOld, url);
		revalidate();
		repaint();
	}
	
	/**
	 * Sets <i>linkVisited</i> property. Indicates that button has been visited
	 * @see com.renradex.util.IMFLinkComponent#setLinkVisited(boolean)
	 */
	@Override
	public void setLinkVisited(boolean isVisited) {
		boolean flagOld = mIsVisited;
		mIsVisited = isVisited;
		// The foreground is switched here so the colour change is visible immediately rather than
		// waiting for the UI.
		setForeground(isVisited ? mColorVisited : mColorNormal);
		
		firePropertyChange(VISITED_PROPERTY, flagOld, isVisited);
		repaint();
	}
	
	/**
	 * Returns <i>linkVisited</i> property. Checks whether button has been visited or not. 
	 * @see com.renradex.util.IMFLinkComponent#isLinkVisited()
	 */
	@Override
	public boolean isLinkVisited() {
		return mIsVisited;
	}
	
	/**
	 * Sets the default action of the button.
	 * @param actionNew Default action when button has been pressed
	 */
	public void setDefaultAction(Action actionNew) {
		Action actionOld = mDefaultAction;
		mDefaultAction = actionNew;
		removeActionListener(actionOld);
		addActionListener(actionNew);
		firePropertyChange("defaultAction", actionOld, actionNew);
	}
	
	/**
	 * Returns default action when button has been pressed.
	 * @return Default action.
	 */
	public Action getDefaultAction() {
		return mDefaultAction;
	}
	
	/**
	 * Creates property change listener for button. Override method of AbstractButton class.
	 * @param action Action of button
	 * @see javax.swing.AbstractButton#createActionPropertyChangeListener(javax.swing.Action)
	 */
	@Override
	protected PropertyChangeListener createActionPropertyChangeListener(final Action action) {
		final PropertyChangeListener superListener = super.createActionPropertyChangeListener(action);
		PropertyChangeListener l = new PropertyChangeListener() {
			@Override
			public void propertyChange(PropertyChangeEvent evt) {
				// A linkVisited change on the Action updates this link's visited state. All other
				// keys go to the standard AbstractButton listener.
				if (VISITED_PROPERTY.equals(evt.getPropertyName())) {
					setVisitedFromActionProperty(action);
				} else {
					superListener.propertyChange(evt);
				}
			}
		};
		return l;
	}

	/**
	 * Configures button with action properties. Override method of AbstractButton class. 
	 * @param action Action need to set to the button.
	 * @see javax.swing.AbstractButton#configurePropertiesFromAction(javax.swing.Action)
	 */
	@Override
	protected void configurePropertiesFromAction(Action action) {
		super.configurePropertiesFromAction(action);
		setVisitedFromActionProperty(action);
	}
	
	/**
	 * Sets the visited state of the button from the action property.
	 * @param action Action need to configure
	 */
	private void setVisitedFromActionProperty(Action action) {
		// A missing value means not visited. A non-Boolean value under this key throws
		// ClassCastException.
		Boolean visited = (Boolean) action.getValue(VISITED_PROPERTY);
		setLinkVisited(visited != null ? visited.booleanValue() : false);
	}

	/**
	 * Returns the string which include button data.
	 * @see javax.swing.AbstractButton#paramString()
	 */
	@Override
	protected String paramString() {
		StringBuffer buffer = new StringBuffer();

		// Any value not matched below is reported as SYSTEM_DEFAULT.
		String behavior = "SYSTEM_DEFAULT";
		if (mLinkBehavior == ALWAYS_UNDERLINE)
			behavior = "ALWAYS_UNDERLINE";
		else if (mLinkBehavior == HOVER_UNDERLINE)
			behavior = "HOVER_UNDERLINE";
		else if (mLinkBehavior == NEVER_UNDERLINE)
			behavior = "NEVER_UNDERLINE";

		// Null colours and a null URL are reported as empty strings.
		String linkColor = mColorNormal != null ? mColorNormal.toString() : "";
		String pressedColor = mColorPressed != null ? mColorPressed.toString() : "";
		String disabledColor = mColorDisabled != null ? mColorDisabled.toString() : "";
		String visitedColor = mColorVisited != null ? mColorVisited.toString() : "";
		String rolloverColor = mColorRollover != null ? mColorRollover.toString() : "";
		String linkURL = mLinkURL != null ? mLinkURL.toString() : "";
		String isLinkVisited = mIsVisited ? "true" : "false";

		buffer.append(super.paramString());
		buffer.append(",linkBehavior=").append(behavior);
		buffer.append(",linkURL=").append(linkURL);
		buffer.append(",linkColor=").append(linkColor);
		// The pressed colour is reported under the name activeLinkColor.
		buffer.append(",activeLinkColor=").append(pressedColor);
		buffer.append(",disabledLinkColor=").append(disabledColor);
		buffer.append(",visitedLinkColor=").append(visitedColor);
		buffer.append(",rolloverLinkColor=").append(rolloverColor);
		buffer.append(",linkVisitedString=").append(isLinkVisited);

		return buffer.toString();
	}

	/**
	 * Creates URL by replacing the placeholders @{1}, @{2}, ... in template with the arguments.
	 * @param template String data template of URL
	 * @param args The values of placeholders
	 * @return The created URL, or <code>null</code> if the URL is malformed.
	 */
	protected URL createURL(String template, String args[]) {
		URL url = null;
		try {
			String urlStr = template;
			for (int i = 0; i < args.length; i++) {
				urlStr = urlStr.replaceAll("@\\{" + (i + 1) + "\\}", Matcher.quoteReplacement(args[i]));
			}
			url = new URL(urlStr);
		} catch (MalformedURLException ex) {
		}
		return url;
	}
}
