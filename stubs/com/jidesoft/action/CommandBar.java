// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.action;

import javax.swing.JToolBar;

/**
 * A tool bar that a {@link DockableBarManager} shows at the top of its frame.
 */
public class CommandBar extends JToolBar {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty horizontal bar.
	 * @param name the bar name, also used as the title of the floating window
	 */
	public CommandBar(String name) {
		super(name);
		setName(name);
		setRollover(true);
	}

	/**
	 * Sets the side the bar starts on (1 = top). Ignored: every bar is shown at the top.
	 * @param side the side flag
	 */
	public void setInitSide(int side) {
		// Layout hint only.
	}

	/**
	 * Sets the starting mode. Ignored: every bar starts docked.
	 * @param mode the mode
	 */
	public void setInitMode(int mode) {
		// Layout hint only.
	}

	/**
	 * Sets the starting row index. Ignored: bars are shown in the order they are added.
	 * @param index the row index
	 */
	public void setInitIndex(int index) {
		// Layout hint only.
	}

	/**
	 * Turns painting of the bar background on or off.
	 * @param paint false to let the parent show through
	 */
	public void setPaintBackground(boolean paint) {
		setOpaque(paint);
	}

	/**
	 * Asks the bar to take the full row width. Every bar already fills its row.
	 * @param stretch ignored
	 */
	public void setStretch(boolean stretch) {
		// Bars always fill their row.
	}

	/**
	 * Sets whether the user may hide the bar. There is no hide command, so it stays visible.
	 * @param hidable ignored
	 */
	public void setHidable(boolean hidable) {
		// No hide command exists.
	}
}
