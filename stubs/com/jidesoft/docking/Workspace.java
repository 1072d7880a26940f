// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The central area of the docking layout, between the dockable frames; it holds the documents.
 */
public class Workspace extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty workspace with a BorderLayout.
	 */
	public Workspace() {
		super(new BorderLayout());
		setMinimumSize(new Dimension(0, 0));
	}

	/**
	 * Sets whether opacity is adjusted while dragging. Ignored: frames are not dragged.
	 * @param adjust ignored
	 */
	public void setAdjustOpacityOnFly(boolean adjust) {
		// No drag and drop here.
	}
}
