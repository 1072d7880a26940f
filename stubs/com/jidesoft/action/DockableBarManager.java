// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.action;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.BoxLayout;
import javax.swing.JPanel;

/**
 * Shows command bars one per row, in the order they are added, inside the bar area of a frame.
 */
public class DockableBarManager {
	private final Container area;

	/**
	 * Creates a manager that fills the given area with bars.
	 * @param area the container the bars are shown in
	 */
	public DockableBarManager(Container area) {
		this.area = area;
		area.setLayout(new BoxLayout(area, BoxLayout.Y_AXIS));
	}

	/**
	 * Sets the profile key. Ignored: bar positions are not saved.
	 * @param key the profile key
	 */
	public void setProfileKey(String key) {
		// Nothing is saved for bars.
	}

	/**
	 * Adds a bar in a new row below the bars already shown.
	 * @param bar the bar to show
	 */
	public void addDockableBar(CommandBar bar) {
		// A BorderLayout row lets a floating tool bar dock back into it.
		JPanel row = new JPanel(new BorderLayout());
		row.add(bar, BorderLayout.NORTH);
		area.add(row);
		area.revalidate();
		area.repaint();
	}

	/**
	 * Removes every bar.
	 */
	public void removeAllDockableBars() {
		area.removeAll();
		area.revalidate();
		area.repaint();
	}
}
