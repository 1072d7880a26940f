// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.docking;

/**
 * Where a dockable frame starts: side flags NORTH = 1, SOUTH = 2, EAST = 4, WEST = 8 (other values
 * mean west), and the tab index on that side.
 */
public class DockContext {
	private int initSide = 8;
	private int initIndex = Integer.MAX_VALUE;

	/**
	 * Sets the starting mode. Ignored: every frame starts docked.
	 * @param mode the mode
	 */
	public void setInitMode(int mode) {
		// Frames always start docked.
	}

	/**
	 * Sets the side the frame is docked on.
	 * @param side NORTH = 1, SOUTH = 2, EAST = 4, WEST = 8
	 */
	public void setInitSide(int side) {
		initSide = side;
	}

	/**
	 * Sets the tab position of the frame among the frames on its side.
	 * @param index the tab index, 0 for first
	 */
	public void setInitIndex(int index) {
		initIndex = index;
	}

	int getInitSide() {
		return initSide;
	}

	int getInitIndex() {
		return initIndex;
	}
}
