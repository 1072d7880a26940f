// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.document;

import com.jidesoft.swing.JideTabbedPane;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.PropertyChangeListener;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Shows documents as tabs of one group made by {@link #createDocumentGroup()}. Documents are keyed
 * by {@link DocumentComponent#getName()}; selecting a tab fires activated/deactivated events, and
 * closing fires a closing event that the listeners may veto.
 */
public class DocumentPane extends JPanel implements IDocumentPane {
	private static final long serialVersionUID = 1L;

	/**
	 * Changes the look of the tabbed pane that holds the documents.
	 */
	public interface TabbedPaneCustomizer {

		/**
		 * Called once for the tabbed pane of the document group.
		 * @param tabbedPane the pane to change
		 */
		void customize(JideTabbedPane tabbedPane);
	}

	private JideTabbedPane tabs;
	private PopupMenuCustomizer popupMenuCustomizer;
	private TabbedPaneCustomizer tabbedPaneCustomizer;
	private DocumentComponent activeDocument;
	private final PropertyChangeListener focusTracker = e -> {
		if (e.getNewValue() instanceof Component) {
			Component focused = (Component) e.getNewValue();
			Holder holder = (Holder) SwingUtilities.getAncestorOfClass(Holder.class, focused);
			if (holder != null && holder.getParent() == tabs) {
				holder.document.setLastFocusedComponent(focused);
			}
		}
	};

	/**
	 * Creates an empty pane; the document group is created on first use.
	 */
	public DocumentPane() {
		super(new BorderLayout());
	}

	/**
	 * Sets where the tabs are shown.
	 * @param placement a SwingConstants value: TOP, BOTTOM, LEFT or RIGHT
	 */
	public void setTabPlacement(int placement) {
		group().setTabPlacement(placement);
	}

	/**
	 * Sets the object that adds items to the popup menu of a tab.
	 * @param customizer the customizer, may be null
	 */
	public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
		popupMenuCustomizer = customizer;
	}

	/**
	 * Sets the object that styles the tabbed pane, and applies it to the pane.
	 * @param customizer the customizer, may be null
	 */
	public void setTabbedPaneCustomizer(TabbedPaneCustomizer customizer) {
		tabbedPaneCustomizer = customizer;
		if (tabs == null) {
			group();
		} else if (customizer != null) {
			customizer.customize(tabs);
		}
	}

	/**
	 * Creates the tabbed pane that shows the documents. An override must return a
	 * {@link JideTabbedPane}.
	 * @return a new, empty group
	 */
	protected IDocumentGroup createDocumentGroup() {
		return new DocumentGroup();
	}

	/**
	 * Opens a document and selects its tab; an open document of the same name is selected instead.
	 * @param document the document to open
	 */
	public void openDocument(DocumentComponent document) {
		open(document, true);
	}

	/**
	 * Opens a document; an open document of the same name is kept.
	 * @param document the document to open
	 * @param select whether to select its tab
	 */
	public void openDocument(DocumentComponent document, boolean select) {
		open(document, select);
	}

	/**
	 * Fires the closing event and, unless a listener called {@code setAllowClosing(false)},
	 * removes the document's tab.
	 * @param name the document name
	 */
	@Override
	public void closeDocument(String name) {
		Holder holder = find(name);
		if (holder == null) {
			return;
		}
		DocumentComponent document = holder.document;
		document.setAllowClosing(true);
		document.fire(DocumentComponent.CLOSING);
		if (!document.isAllowClosing() || holder.getParent() != tabs) {
			return;
		}
		if (document == activeDocument) {
			activeDocument = null;
			document.fire(DocumentComponent.DEACTIVATED);
		}
		tabs.remove(holder);
		holder.removeAll();
		document.setDocumentPane(null);
		syncActiveDocument();
	}

	/**
	 * Gives an open document a new name.
	 * @param oldName the current name
	 * @param newName the new name
	 */
	public void renameDocument(String oldName, String newName) {
		Holder holder = find(oldName);
		if (holder != null) {
			holder.key = newName;
			holder.document.setName(newName);
			refresh(holder.document);
		}
	}

	/**
	 * @return the document of the selected tab, or null when none is open
	 */
	public DocumentComponent getActiveDocument() {
		Component selected = tabs == null ? null : tabs.getSelectedComponent();
		return selected instanceof Holder ? ((Holder) selected).document : null;
	}

	/**
	 * Selects the tab of a document.
	 * @param name the document name
	 */
	public void setActiveDocument(String name) {
		Holder holder = find(name);
		if (holder != null) {
			tabs.setSelectedComponent(holder);
		}
	}

	@Override
	public boolean isDocumentOpened(String name) {
		return find(name) != null;
	}

	/**
	 * @param name the document name
	 * @return false: documents never float in this pane
	 */
	@Override
	public boolean isDocumentFloating(String name) {
		return false;
	}

	@Override
	public DocumentComponent getDocument(String name) {
		Holder holder = find(name);
		return holder == null ? null : holder.document;
	}

	@Override
	public void updateDocument(String name) {
		Holder holder = find(name);
		if (holder != null) {
			refresh(holder.document);
		}
	}

	@Override
	public String[] getDocumentNames() {
		String[] names = new String[tabs == null ? 0 : tabs.getTabCount()];
		for (int i = 0; i < names.length; i++) {
			names[i] = ((Holder) tabs.getComponentAt(i)).document.getName();
		}
		return names;
	}

	/**
	 * Removes all tabs without events and stops tracking the focus.
	 */
	public void dispose() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", focusTracker);
		activeDocument = null;
		if (tabs != null) {
			for (int i = tabs.getTabCount() - 1; i >= 0; i--) {
				Holder holder = (Holder) tabs.getComponentAt(i);
				holder.document.setDocumentPane(null);
				holder.removeAll();
			}
			tabs.removeAll();
		}
	}

	@Override
	public void addNotify() {
		super.addNotify();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", focusTracker);
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", focusTracker);
		super.removeNotify();
	}

	/** Shows the document's current title, icon, tooltip and component in its tab. */
	void refresh(DocumentComponent document) {
		int index = tabs == null ? -1 : indexOf(document);
		if (index >= 0) {
			Holder holder = (Holder) tabs.getComponentAt(index);
			holder.setContent(document.getComponent());
			tabs.setTitleAt(index, document.getTitle() != null ? document.getTitle() : document.getName());
			tabs.setIconAt(index, document.getIcon());
			tabs.setToolTipTextAt(index, document.getTooltip());
		}
	}

	private void open(DocumentComponent document, boolean select) {
		Holder holder = find(document.getName());
		if (holder == null) {
			holder = new Holder(document);
			document.setDocumentPane(this);
			group().addTab(document.getName(), holder);
			refresh(document);
		}
		if (select) {
			tabs.setSelectedComponent(holder);
		}
		syncActiveDocument();
	}

	/** The tab of a document: by the name it was opened or renamed with, else by its current name. */
	private Holder find(String name) {
		if (tabs == null || name == null) {
			return null;
		}
		for (int i = 0; i < tabs.getTabCount(); i++) {
			Holder holder = (Holder) tabs.getComponentAt(i);
			if (name.equals(holder.key)) {
				return holder;
			}
		}
		for (int i = 0; i < tabs.getTabCount(); i++) {
			Holder holder = (Holder) tabs.getComponentAt(i);
			if (name.equals(holder.document.getName())) {
				return holder;
			}
		}
		return null;
	}

	private int indexOf(DocumentComponent document) {
		for (int i = 0; i < tabs.getTabCount(); i++) {
			if (((Holder) tabs.getComponentAt(i)).document == document) {
				return i;
			}
		}
		return -1;
	}

	/** Fires deactivated/activated when the selected document has changed. */
	private void syncActiveDocument() {
		DocumentComponent selected = getActiveDocument();
		if (selected == activeDocument) {
			return;
		}
		DocumentComponent previous = activeDocument;
		activeDocument = selected;
		if (previous != null) {
			previous.fire(DocumentComponent.DEACTIVATED);
		}
		if (selected != null) {
			selected.fire(DocumentComponent.ACTIVATED);
		}
	}

	/** The tabbed pane, created through createDocumentGroup() and wired on first use. */
	private JideTabbedPane group() {
		if (tabs == null) {
			IDocumentGroup group = createDocumentGroup();
			if (!(group instanceof JideTabbedPane)) {
				throw new IllegalStateException("createDocumentGroup() must return a JideTabbedPane");
			}
			tabs = (JideTabbedPane) group;
			tabs.addChangeListener(e -> syncActiveDocument());
			tabs.setCloseAction(new AbstractAction("Close") {
				private static final long serialVersionUID = 1L;

				@Override
				public void actionPerformed(ActionEvent e) {
					DocumentComponent document = documentOf(e.getSource());
					if (document != null && document.isClosable()) {
						closeDocument(document.getName());
					}
				}
			});
			tabs.addMouseListener(new MouseAdapter() {
				@Override
				public void mousePressed(MouseEvent e) {
					showPopup(e);
				}

				@Override
				public void mouseReleased(MouseEvent e) {
					showPopup(e);
				}
			});
			if (tabbedPaneCustomizer != null) {
				tabbedPaneCustomizer.customize(tabs);
			}
			add(tabs, BorderLayout.CENTER);
			revalidate();
		}
		return tabs;
	}

	/** The document of a close-button event: its source is the tab component, or else the pane. */
	private DocumentComponent documentOf(Object source) {
		if (source instanceof Component) {
			Holder holder = (Holder) SwingUtilities.getAncestorOfClass(Holder.class, (Component) source);
			if (source instanceof Holder) {
				holder = (Holder) source;
			}
			if (holder != null && holder.getParent() == tabs) {
				return holder.document;
			}
		}
		return getActiveDocument();
	}

	private void showPopup(MouseEvent e) {
		int index = tabs.indexAtLocation(e.getX(), e.getY());
		if (!e.isPopupTrigger() || index < 0) {
			return;
		}
		final DocumentComponent document = ((Holder) tabs.getComponentAt(index)).document;
		JPopupMenu menu = new JPopupMenu();
		JMenuItem close = menu.add(new AbstractAction("Close") {
			private static final long serialVersionUID = 1L;

			@Override
			public void actionPerformed(ActionEvent event) {
				closeDocument(document.getName());
			}
		});
		close.setEnabled(document.isClosable());
		if (popupMenuCustomizer != null) {
			popupMenuCustomizer.customizePopupMenu(menu, this, document.getName(), (IDocumentGroup) tabs, true);
		}
		menu.show(tabs, e.getX(), e.getY());
	}

	/** The default document group. */
	private static final class DocumentGroup extends JideTabbedPane implements IDocumentGroup {
		private static final long serialVersionUID = 1L;
	}

	/** The tab component of one document; it holds the document's component. */
	private static final class Holder extends JPanel {
		private static final long serialVersionUID = 1L;
		private final DocumentComponent document;
		private String key;
		private JComponent content;

		Holder(DocumentComponent document) {
			super(new BorderLayout());
			this.document = document;
			this.key = document.getName();
		}

		void setContent(JComponent component) {
			if (component != content || (component != null && component.getParent() != this)) {
				removeAll();
				content = component;
				if (component != null) {
					add(component, BorderLayout.CENTER);
				}
				revalidate();
				repaint();
			}
		}
	}
}
