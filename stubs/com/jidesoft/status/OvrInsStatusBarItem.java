// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import java.awt.KeyEventDispatcher;
import java.awt.KeyboardFocusManager;
import java.awt.event.KeyEvent;

/**
 * Shows the typing mode, "INS" or "OVR"; the Insert key switches it.
 */
public class OvrInsStatusBarItem extends LabelStatusBarItem {
	private static final long serialVersionUID = 1L;

	private boolean overwrite;
	private final KeyEventDispatcher insertKey = e -> {
		if (e.getID() == KeyEvent.KEY_PRESSED && e.getKeyCode() == KeyEvent.VK_INSERT && e.getModifiersEx() == 0) {
			overwrite = !overwrite;
			setText(overwrite ? "OVR" : "INS");
		}
		return false;
	};

	/**
	 * Creates the cell in insert mode.
	 */
	public OvrInsStatusBarItem() {
		super("OvrIns");
		setText("INS");
	}

	@Override
	public void addNotify() {
		super.addNotify();
		KeyboardFocusManager.getCurrentKeyboardFocusManager().addKeyEventDispatcher(insertKey);
	}

	@Override
	public void removeNotify() {
		KeyboardFocusManager.getCurrentKeyboardFocusManager().removeKeyEventDispatcher(insertKey);
		super.removeNotify();
	}
}
