// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import com.jidesoft.swing.JideBoxLayout;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

/**
 * A row of status items. Add items with the constraint "vary" (takes the spare width), "flexible"
 * or "fix" (keeps its preferred width).
 */
public class StatusBar extends JPanel {
	private static final long serialVersionUID = 1L;

	/**
	 * Creates an empty status bar.
	 */
	public StatusBar() {
		setLayout(new JideBoxLayout(this, JideBoxLayout.X_AXIS, 2));
		setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
	}
}
