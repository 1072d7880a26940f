// Stand-in for the commercial JIDE interface of this name (no registry serves it); it holds only
// what this program calls.
package com.jidesoft.docking;

import javax.swing.JPopupMenu;

/**
 * Adds items to the popup menu of a dockable frame before it is shown.
 */
public interface PopupMenuCustomizer {

	/**
	 * Called before the popup menu of a frame tab is shown.
	 * @param menu the menu to change
	 * @param dockingManager the manager of the frame
	 * @param dockableFrame the frame the menu is for
	 * @param onTab true when the menu was opened on the frame's tab
	 */
	void customizePopupMenu(JPopupMenu menu, DockingManager dockingManager, DockableFrame dockableFrame, boolean onTab);
}
