// Stand-in for the commercial JIDE interface of this name (no registry serves it); it holds only
// what this program calls.
package com.jidesoft.document;

import javax.swing.JPopupMenu;

/**
 * Adds items to the popup menu of a document tab before it is shown.
 */
public interface PopupMenuCustomizer {

	/**
	 * Called before the popup menu of a document tab is shown.
	 * @param menu the menu to change
	 * @param pane the pane holding the document
	 * @param dragComponentName the name of the document whose tab was clicked
	 * @param dropGroup the group holding that tab
	 * @param onTab true when the menu was opened on a tab
	 */
	void customizePopupMenu(JPopupMenu menu, IDocumentPane pane, String dragComponentName, IDocumentGroup dropGroup, boolean onTab);
}
