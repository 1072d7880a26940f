package com.renradex.ui.listeners;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;

/**
 * Cut, copy or paste on the focused text field or cell editor through a Swing TransferHandler
 * action, such as TransferHandler.getCopyAction().
 */
public class CMFEditClipboard extends AbstractAction {

	private static final long serialVersionUID = -7052143320986734112L;
	private final Action mTransferAction;

	/**
	 * @param transferAction	The TransferHandler action, which acts on the source of its event.
	 */
	public CMFEditClipboard(Action transferAction) {
		mTransferAction = transferAction;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The menu item and toolbar button take no focus, so the focus owner is the edited field.
		Component owner = KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner();
		if (owner != null) {
			mTransferAction.actionPerformed(new ActionEvent(owner, e.getID(), e.getActionCommand()));
			// The fields store their text when a key is released, so a key release follows, as it
			// does after the same keys on the keyboard.
			owner.dispatchEvent(new KeyEvent(owner, KeyEvent.KEY_RELEASED, e.getWhen(), 0, KeyEvent.VK_UNDEFINED, KeyEvent.CHAR_UNDEFINED));
		}
	}

}
