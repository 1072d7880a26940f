package com.renradex.util;

import java.awt.Color;
import java.awt.Cursor;
import java.net.URL;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JButton;

/**
 * Button with ControlButton design, it acts like a hyperlink.
 */
public class CMFLinkButton extends JButton implements IMFLinkComponent {

	private static final long serialVersionUID = -4532000071573832750L;

	protected int mBehavior;
	protected boolean mIsVisited;
	protected Color mColorPressed;
	protected Color mColorDisabled;
	protected Color mColorRollover;
	protected Color mColorNormal;
	protected Color mColorVisited;
	protected URL mURL;
	protected Action mDefaultAction;

	/**
	 * Creates a button without caption, icon and URL.
	 */
	public CMFLinkButton() {
		// The border is not painted by default.
		this(null, null, null, false);
	}

	/**
	 * Create a button without caption, only with icon.
	 * @param icon
	 *            button icon.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(Icon icon, boolean paintBorder) {
		this(null, icon, null, paintBorder);
	}

	/**
	 * Creates the button with caption.
	 * @param caption
	 *            The text of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(String caption, boolean paintBorder) {
		this(caption, null, null, paintBorder);
	}

	/**
	 * Creates the button with the specified action.
	 * @param action
	 *            The action.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(Action action, boolean paintBorder) {
		// The action is applied after full initialization, so its properties override the defaults
		// set there.
		this(null, null, null, paintBorder);
		setAction(action);
	}

	/**
	 * Creates the buttons with caption and icon.
	 * @param caption
	 *            The text of the button.
	 * @param icon
	 *            The icon of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(String caption, Icon icon, boolean paintBorder) {
		this(caption, icon, null, paintBorder);
	}

	/**
	 * Creates the button from URL. 
	 * @param url
	 *            The URL of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(URL url, boolean paintBorder) {
		this(null, null, url, paintBorder);
	}

	/**
	 * Creates the button with caption and URL.
	 * @param caption
	 *            The text of the button.
	 * @param url
	 *            The URL of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(String caption, URL url, boolean paintBorder) {
		this(caption, null, url, paintBorder);
	}

	/**
	 * Creates the button with icon and URL. 
	 * @param icon
	 *            The icon of the button.
	 * @param url
	 *            The URL of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(Icon icon, URL url, boolean paintBorder) {
		this(null, icon, url, paintBorder);
	}

	/**
	 * Creates the button with caption, icon and URL.
	 * @param caption
	 *            The text of the button.
	 * @param icon
	 *            The icon of the button.
	 * @param url
	 *            The URL of the button.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	public CMFLinkButton(String caption, Icon icon, URL url, boolean paintBorder) {
		super(caption, icon);
		initialize(caption, icon, url, paintBorder);
	}

	/**
	 * Initializes the button.
	 * @param caption
	 *            The text of the button.This can be <code>NULL</code>.
	 * @param icon
	 *            The icon of the button. This can be <code>NULL</code>.
	 * @param url
	 *            The URL of the button.. This can be <code>NULL</code>.
	 * @param paintBorder
	 *            if <code>TRUE</code> this will caused the button's border to
	 *            be painted.
	 */
	protected void initialize(String caption, Icon icon, URL url, boolean paintBorder) {
		// Defaults: blue normal, red pressed and rollover, gray disabled, and purple (128, 0, 128)
		// visited.
		mBehavior = SYSTEM_DEFAULT;
		mColorNormal = Color.blue;
		mColorPressed = Color.red;
		mColorRollover = Color.red;
		mColorDisabled = Color.gray;
		mColorVisited = new Color(128, 0, 128);

		// Init the text and URL. If text is null but the url exists, adds
		// the url value as the text of the button.
		if (caption == null && url != null)
			setText(url.toExternalForm());

		// Unlike CMFHyperLink, setLinkURL here has no equality check and does not touch the
		// visited flag.
		setLinkURL(url);

		// Sets the button's initialization
		setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
		// Border painting is the only per-instance choice; the content area is never filled, so
		// the button shows just text and icon.
		setBorderPainted(paintBorder);
		setContentAreaFilled(false);
		setRolloverEnabled(true);
		
		this.addActionListener(mDefaultAction);
		
		// mIsVisited is still false during construction, so this sets the normal colour.
		setForeground(mIsVisited ? mColorVisited : mColorNormal);
	}

	@Override
	public void updateUI() {
		// createUI returns one shared instance for all link buttons.
		setUI(CMFLinkButtonUI.createUI(this));
	}

	@Override
	public String getUIClassID() {
		return "LinkButtonUI";
	}
	
	/**
	 * Setups the tool tip text. Uses the URL as the button description.
	 */
	protected void setupToolTipText() {
		String tip = null;
		if (mURL != null)
			tip = mURL.toExternalForm();
		setToolTipText(tip);
	}

	/**
	 * Sets <i>linkBehavior</i> property. It's indicate when the link
	 * underlines the text. Can be:
	 * {@link IMFLinkComponent#ALWAYS_UNDERLINE ALWAYS_UNDERLINE},
	 * {@link IMFLinkComponent#HOVER_UNDERLINE HOVER_UNDERLINE},
	 * {@link IMFLinkComponent#NEVER_UNDERLINE NEVER_UNDERLINE}, or
	 * {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}. Fires property
	 * changed event. The default value of <i>linkBehavior</i> is
	 * {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}
	 * @param newBehavior
	 *            The new value of behavior.
	 * @throws IllegalArgumentException
	 *            if the value is not a legal link behavior.
	 */
	public void setLinkBehavior(int newBehavior) {
		// Throws IllegalArgumentException before any state changes; CMFHyperLink ignores such
		// values instead.
		checkLinkBehaviour(newBehavior);

		int old = mBehavior;
		mBehavior = newBehavior;
		firePropertyChange("linkBehavior", old, newBehavior);
		repaint();
	}

	/**
	 * Checks the type of link behaviour. Can be:
	 * {@link IMFLinkComponent#ALWAYS_UNDERLINE ALWAYS_UNDERLINE},
	 * {@link IMFLinkComponent#HOVER_UNDERLINE HOVER_UNDERLINE},
	 * {@link IMFLinkComponent#NEVER_UNDERLINE NEVER_UNDERLINE}, or
	 * {@link IMFLinkComponent#SYSTEM_DEFAULT SYSTEM_DEFAULT}.
	 * @param beha
	 *            The value of behaviour.
	 */
	private void checkLinkBehaviour(int beha) {
		if (!(beha == ALWAYS_UNDERLINE || beha == HOVER_UNDERLINE
				|| beha == NEVER_UNDERLINE || beha == SYSTEM_DEFAULT))
			throw new IllegalArgumentException("Not a legal LinkBehavior");
	}

	/**
	 * Gets <i>linkBehaviour</i> property.
	 * @return The value of <i>linkBehaviour</i> property.
	 */
	public int getLinkBehavior() {
		return mBehavior;
	}

	/**
	 * Sets link colour for not pressed and enabled button. It is used when
	 * the component is enabled and <i>visited</i> property is set to
	 * <code>FALSE</code>; fires property change and repaints the button.
	 * @param color
	 *            The colour of the link for not pressed and enabled button.
	 */
	public void setLinkColor(Color color) {
		// The foreground is not set here. CMFLinkButtonUI picks the colour from state on every
		// paint, so the repaint is enough.
		Color colorOld = mColorNormal;
		mColorNormal = color;
		firePropertyChange("linkColor", colorOld, color);
		repaint();
	}

	/**
	 * Gets the colour of the link text.
	 * @return The used colour for link text drawing. The returned value is
	 *         the colour that was defined in 
	 *         {@link #setLinkColor(Color)} method.
	 */
	public Color getLinkColor() {
		return mColorNormal;
	}

	/**
	 * Sets colour for pressed button. This value uses to draw the text of the
	 * button when it has been pressed., Fires property change and repaints
	 * the button.
	 * @param colorNew
	 *            The colour for pressed button.
	 */
	public void setActiveLinkColor(Color colorNew) {
		Color colorOld = mColorPressed;
		mColorPressed = colorNew;
		// Both this and setPressedLinkColor write mColorPressed but fire different property names.
		// A listener on one name misses changes made through the other.
		firePropertyChange("activeLinkColor", colorOld, colorNew);
		repaint();
	}

	/**
	 * Gets the value of <i>activeColor</i> property.
	 * @return The colour of <i>activeColor</i> property.
	 */
	public Color getActiveLinkColor() {
		return mColorPressed;
	}

	/**
	 * Sets <i>disabled</i> colour for the button. 
	 * @param color
	 *            The colour for the button's text when button is disabled.
	 */
	public void setDisabledLinkColor(Color color) {
		Color colorOld = mColorDisabled;
		mColorDisabled = color;
		firePropertyChange("disabledLinkColor", colorOld, color);
		// The disabled colour is only used while disabled, so no repaint is needed otherwise.
		if (!this.isEnabled()) {
			repaint();
		}
	}

	/**
	 * Gets <i>disabled</i> colour for the button. This is a color for the button's text label when the button is disabled.
	 * @return The button's <i>disabled</i> colour.
	 */
	public Color getDisabledLinkColor() {
		return mColorDisabled;
	}

	/**
	 * Sets <i>visited</i> colour for the button. This is a colour for the button's text label when the button is pushed once.
	 * @param colorNew
	 *            The new value of <i>visited</i> colour for the text label of
	 *            the button. The method fires property change and repaints the component. 
	 */
	public void setVisitedLinkColor(Color colorNew) {
		Color colorOld = mColorVisited;
		mColorVisited = colorNew;
		firePropertyChange("visitedLinkColor", colorOld, colorNew);
		// No foreground change is needed; the UI applies the visited colour on the next paint.
		repaint();
	}

	/**
	 * Gets <i>visited</i> colour for the button.
	 * @return Returns the <i>visited</i> colour value.
	 */
	public Color getVisitedLinkColor() {
		return mColorVisited;
	}

	/**
	 * Gets <i>linkURL</i> property.
	 * @return The <code>URL</code> of the button, or <code>NULL</code> if not set.
	 */
	public URL getLinkURL() {
		return mURL;
	}

	/**
	 * Sets <i>linkURL</i> property and updates the tool tip text.
	 * @param url
	 *            The url of the button. This can be <code>NULL</code>.
	 */
	public void setLinkURL(URL url) {
		// Fires and updates the tooltip even when the URL is unchanged.
		URL urlOld = mURL;
		mURL = url;
		setupToolTipText();

		firePropertyChange("linkURL", urlOld, url);
		revalidate();
		repaint();
	}
	
	/**
	 * Sets <i>visited</i> property status. The flag defines whether the button
	 * is pushed or not. If the button was pushed, the property shall be set
	 * to <code>TRUE</code>, else <code>FALSE</code>. Fires property change
	 * event. The default value is <code>FALSE</code>.
	 * @param flagNew The new status of the <i>visited</i> property.
	 */
	public void setLinkVisited(boolean flagNew) {
		boolean flagOld = mIsVisited;
		mIsVisited = flagNew;
		// The UI reads this flag when painting to choose the visited colour over the normal one.
		firePropertyChange("linkVisited", flagOld, flagNew);
		repaint();
	}

	/**
	 * Checks whether the button has been pushed or not.
	 * @return <code>TRUE</code> if the button has been visited, else <code>FALSE</code>
	 */
	public boolean isLinkVisited() {
		return mIsVisited;
	}

	/**
	 * Sets default action when button is pushed.
	 * @param actionNew
	 *            The default action, that occurs when button is pushed. This
	 *            value is not same as <i>action</i> property.
	 */
	public void setDefaultAction(Action actionNew) {
		Action actionOld = mDefaultAction;
		mDefaultAction = actionNew;
		removeActionListener(actionOld);
		addActionListener(actionNew);
		firePropertyChange("defaultAction", actionOld, actionNew);
	}

	/**
	 * Gets the default action of the button.
	 * @return The default action. May be <code>NULL</code>. 
	 * @see #setDefaultAction(Action)
	 */
	public Action getDefaultAction() {
		return mDefaultAction;
	}

	/**
	 * Gets button parameters
	 */
	protected String paramString() {
		// Null colours and a null URL are reported as empty strings, and the pressed colour
		// appears as activeLinkColor.
		StringBuffer buffer = new StringBuffer();

		String behavior = "SYSTEM_DEFAULT";
		if (mBehavior == ALWAYS_UNDERLINE)
			behavior = "ALWAYS_UNDERLINE";
		else if (mBehavior == HOVER_UNDERLINE)
			behavior = "HOVER_UNDERLINE";
		else if (mBehavior == NEVER_UNDERLINE)
			behavior = "NEVER_UNDERLINE";

		String linkColor = "";
		if (mColorNormal != null)
			linkColor = mColorNormal.toString();
		String pressedColor = "";
		if (mColorPressed != null)
			pressedColor = mColorPressed.toString();
		String disabledColor = "";
		if (mColorDisabled != null)
			disabledColor = mColorDisabled.toString();
		String visitedColor = "";
		if (mColorVisited != null)
			visitedColor = mColorVisited.toString();
		String rolloverColor = "";
		if (mColorRollover != null)
			rolloverColor = mColorRollover.toString();
		String buttonURL = "";
		if (mURL != null)
			buttonURL = mURL.toString();
		String isLinkVisited = mIsVisited ? "true" : "false";

		buffer.append(super.paramString());
		buffer.append(",linkBehavior=").append(behavior);
		buffer.append(",linkURL=").append(buttonURL);
		buffer.append(",linkColor=").append(linkColor);
		buffer.append(",activeLinkColor=").append(pressedColor);
		buffer.append(",disabledLinkColor=").append(disabledColor);
		buffer.append(",visitedLinkColor=").append(visitedColor);
		buffer.append(",rolloverLinkColor=").append(rolloverColor);
		buffer.append(",linkVisitedString=").append(isLinkVisited);
		return buffer.toString();
	}

	/**
	 * Returns the colour of the button in pressed state.
	 * @return The button colour in pressed state.
	 */
	public Color getPressedLinkColor() {
		return mColorPressed;
	}

	/**
	 * The method set colour of pressed state of the button.
	 * @param colorNew
	 *            The colour that need to set when button in pressed state.
	 * @see #getPressedLinkColor()
	 */
	public void setPressedLinkColor(Color colorNew) {
		Color colorOld = mColorPressed;
		mColorPressed = colorNew;
		firePropertyChange("pressedLinkColor", colorOld, colorNew);
		repaint();
	}

	/**
	 * Returns the colour for rollover state of the button.
	 * @return Return the button's rollover colour.
	 */
	public Color getRolloverColor() {
		return mColorRollover;
	}
	
	/**
	 * The method define the colour for rollover state of the button.
	 * @param newColor
	 *            The colour of rollover button's state.
	 * @see #getRolloverColor()
	 */
	public void setRolloverColor(Color newColor) {
		Color oldColor = mColorRollover;
		mColorRollover = newColor;
		firePropertyChange("rolloverLinkColor", oldColor, newColor);
		repaint();
	}
}
