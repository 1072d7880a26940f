// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.combobox;

/**
 * A combo box that picks one item of a list.
 */
public class ListExComboBox extends ExComboBox {
	private static final long serialVersionUID = 1L;

	/** Creates a combo box over an empty DefaultComboBoxModel. */
	public ListExComboBox() {
	}
}
