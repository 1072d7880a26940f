// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import com.jidesoft.swing.JideButton;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Icon;

/**
 * A clickable status bar cell showing an icon; a click sends an ActionEvent, whose source is this
 * item, to the listeners.
 */
public class ButtonStatusBarItem extends StatusBarItem {
	private static final long serialVersionUID = 1L;

	private final JideButton button = new JideButton();

	/**
	 * Creates an empty button cell.
	 * @param name the item name, also the action command
	 */
	public ButtonStatusBarItem(String name) {
		super(name);
		button.setFocusable(false);
		button.addActionListener(e -> fireActionPerformed());
		add(button, BorderLayout.CENTER);
	}

	/**
	 * Sets the icon shown.
	 * @param icon the icon, or null for none
	 */
	public void setIcon(Icon icon) {
		button.setIcon(icon);
	}

	/**
	 * @param listener the listener to call on a click
	 */
	public void addActionListener(ActionListener listener) {
		listenerList.add(ActionListener.class, listener);
	}

	/**
	 * @param listener the listener to remove
	 */
	public void removeActionListener(ActionListener listener) {
		listenerList.remove(ActionListener.class, listener);
	}

	private void fireActionPerformed() {
		ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, getName());
		for (ActionListener listener : listenerList.getListeners(ActionListener.class)) {
			listener.actionPerformed(event);
		}
	}
}
