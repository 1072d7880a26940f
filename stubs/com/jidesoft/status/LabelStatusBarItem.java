// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import java.awt.BorderLayout;

import javax.swing.JLabel;

/**
 * A status bar cell showing a text.
 */
public class LabelStatusBarItem extends StatusBarItem {
	private static final long serialVersionUID = 1L;

	private final JLabel label = new JLabel(" ");

	/**
	 * Creates an empty text cell.
	 * @param name the item name
	 */
	public LabelStatusBarItem(String name) {
		super(name);
		add(label, BorderLayout.CENTER);
	}

	/**
	 * Sets the text shown.
	 * @param text the text, may be empty
	 */
	public void setText(String text) {
		// A blank keeps the row height when the text is empty.
		label.setText(text == null || text.isEmpty() ? " " : text);
	}

	/**
	 * Sets the horizontal alignment of the text.
	 * @param alignment SwingConstants.LEFT, CENTER, RIGHT, LEADING or TRAILING
	 */
	public void setAlignment(int alignment) {
		label.setHorizontalAlignment(alignment);
	}
}
