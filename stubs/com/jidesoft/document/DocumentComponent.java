// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.document;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JComponent;

/**
 * One document of a {@link DocumentPane}: its component, name (the key in the pane), title,
 * tooltip, icon, closing flags and listeners. Changes show at once in the document's tab.
 */
public class DocumentComponent {
	private JComponent component;
	private String name;
	private String title;
	private String tooltip;
	private final Icon icon;
	private boolean closable = true;
	private boolean allowClosing = true;
	private Component defaultFocusComponent;
	private Component lastFocusedComponent;
	private DocumentPane documentPane;
	private final List<DocumentComponentListener> listeners = new ArrayList<>();

	/**
	 * Creates a document whose title is its name.
	 * @param component the component shown in the tab, may be set later
	 * @param name the unique name
	 */
	public DocumentComponent(JComponent component, String name) {
		this(component, name, name, null);
	}

	/**
	 * Creates a document.
	 * @param component the component shown in the tab, may be set later
	 * @param name the unique name
	 * @param title the tab text
	 * @param icon the tab icon, may be null
	 */
	public DocumentComponent(JComponent component, String name, String title, Icon icon) {
		this.component = component;
		this.name = name;
		this.title = title;
		this.icon = icon;
	}

	/**
	 * @return the unique name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Sets the name. To re-key an open document use {@link DocumentPane#renameDocument}.
	 * @param name the new name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * @return the tab text
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * Sets the tab text.
	 * @param title the new text
	 */
	public void setTitle(String title) {
		this.title = title;
		refresh();
	}

	/**
	 * Sets the tab tooltip.
	 * @param tooltip the new tooltip, may be null
	 */
	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
		refresh();
	}

	/**
	 * @return the tab icon, or null
	 */
	public Icon getIcon() {
		return icon;
	}

	/**
	 * @return the component shown in the tab
	 */
	public JComponent getComponent() {
		return component;
	}

	/**
	 * Sets the component shown in the tab.
	 * @param component the new component
	 */
	public void setComponent(JComponent component) {
		this.component = component;
		refresh();
	}

	/**
	 * Sets the component that gets the focus when the document has not been focused yet.
	 * @param component the component, may be null
	 */
	public void setDefaultFocusComponent(Component component) {
		defaultFocusComponent = component;
	}

	/**
	 * @return the component inside the document that had the focus last, else the default focus
	 *         component, or null
	 */
	public Component getLastFocusedComponent() {
		return lastFocusedComponent != null ? lastFocusedComponent : defaultFocusComponent;
	}

	/**
	 * @return the pane the document is open in, or null when it is not open
	 */
	public IDocumentPane getDocumentPane() {
		return documentPane;
	}

	/**
	 * Sets whether the document may be dragged to another place. Ignored: documents are not dragged.
	 * @param allowMoving ignored
	 */
	public void setAllowMoving(boolean allowMoving) {
		// No drag and drop here.
	}

	/**
	 * Sets whether the tab close button and the "Close" popup item close this document.
	 * @param closable false to keep it open against the user's close commands
	 */
	public void setClosable(boolean closable) {
		this.closable = closable;
	}

	/**
	 * Answers a closing event: false keeps the document open. The pane sets it to true before it
	 * fires the event.
	 * @param allowClosing whether the document may close
	 */
	public void setAllowClosing(boolean allowClosing) {
		this.allowClosing = allowClosing;
	}

	/**
	 * @param listener the listener to add
	 */
	public void addDocumentComponentListener(DocumentComponentListener listener) {
		if (listener != null) {
			listeners.add(listener);
		}
	}

	/**
	 * @param listener the listener to remove
	 */
	public void removeDocumentComponentListener(DocumentComponentListener listener) {
		listeners.remove(listener);
	}

	boolean isClosable() {
		return closable;
	}

	boolean isAllowClosing() {
		return allowClosing;
	}

	void setDocumentPane(DocumentPane pane) {
		documentPane = pane;
	}

	void setLastFocusedComponent(Component component) {
		lastFocusedComponent = component;
	}

	String getTooltip() {
		return tooltip;
	}

	/** Kinds of event for {@link #fire(int)}. */
	static final int ACTIVATED = 0;
	static final int DEACTIVATED = 1;
	static final int CLOSING = 2;

	void fire(int kind) {
		DocumentComponentEvent event = new DocumentComponentEvent(this);
		for (DocumentComponentListener listener : new ArrayList<>(listeners)) {
			if (kind == ACTIVATED) {
				listener.documentComponentActivated(event);
			} else if (kind == DEACTIVATED) {
				listener.documentComponentDeactivated(event);
			} else {
				listener.documentComponentClosing(event);
			}
		}
	}

	private void refresh() {
		if (documentPane != null) {
			documentPane.refresh(this);
		}
	}
}
