// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A cell of a {@link StatusBar} with a fixed preferred width.
 */
public class StatusBarItem extends JPanel {
	private static final long serialVersionUID = 1L;

	private int preferredWidth = -1;

	/**
	 * Creates an empty item.
	 * @param name the item name
	 */
	public StatusBarItem(String name) {
		super(new BorderLayout());
		setName(name);
		setBorder(BorderFactory.createEtchedBorder());
	}

	/**
	 * Sets the width the item asks for.
	 * @param width the width in pixels
	 */
	public void setPreferredWidth(int width) {
		preferredWidth = width;
		revalidate();
	}

	@Override
	public Dimension getPreferredSize() {
		Dimension size = super.getPreferredSize();
		return preferredWidth > 0 ? new Dimension(preferredWidth, size.height) : size;
	}

	/**
	 * Enables or disables the item and its content.
	 * @param enabled true to enable
	 */
	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		for (Component child : getComponents()) {
			child.setEnabled(enabled);
		}
	}
}
