// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.action;

import java.awt.Component;

import javax.swing.JMenu;
import javax.swing.JMenuBar;

/**
 * A command bar that holds the top-level menus. Menus added to it go into an inner JMenuBar,
 * because Swing opens top-level menus (by click, hover and mnemonic) only inside a JMenuBar.
 */
public class CommandMenuBar extends CommandBar {
	private static final long serialVersionUID = 1L;

	private final JMenuBar menuBar = new JMenuBar();

	/**
	 * Creates an empty menu bar.
	 * @param name the bar name
	 */
	public CommandMenuBar(String name) {
		super(name);
		menuBar.setBorderPainted(false);
		menuBar.setOpaque(false);
		super.addImpl(menuBar, null, -1);
	}

	@Override
	protected void addImpl(Component comp, Object constraints, int index) {
		// The field is still null while the JToolBar constructor runs.
		if (comp instanceof JMenu && menuBar != null) {
			menuBar.add(comp);
		} else {
			super.addImpl(comp, constraints, index);
		}
	}
}
