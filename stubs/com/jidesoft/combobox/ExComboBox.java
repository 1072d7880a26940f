// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.combobox;

import javax.swing.JComboBox;

/**
 * A plain combo box. It is raw so that models of any element type can be set on it.
 */
@SuppressWarnings("rawtypes")
public class ExComboBox extends JComboBox {
	private static final long serialVersionUID = 1L;

	/** Creates a combo box over an empty DefaultComboBoxModel. */
	public ExComboBox() {
	}
}
