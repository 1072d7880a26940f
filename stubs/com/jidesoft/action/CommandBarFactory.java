// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.action;

import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.swing.JideButton;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleSplitButton;

import java.awt.Frame;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.JMenu;
import javax.swing.JOptionPane;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;

/**
 * Creates the menus and buttons that go on command bars.
 */
public class CommandBarFactory {

	/**
	 * For subclasses that add their own factory methods.
	 */
	protected CommandBarFactory() {
	}

	/**
	 * Creates an empty menu.
	 * @param name the menu text, may be null
	 * @return the new menu
	 */
	public static JideMenu createMenu(String name) {
		return new JideMenu(name);
	}

	/**
	 * Creates a flat button.
	 * @param name the button text, may be null
	 * @return the new button
	 */
	public static AbstractButton createButton(String name) {
		return new JideButton(name);
	}

	/**
	 * Creates a split button (a button with a drop-down menu).
	 * @param name the button text, may be null
	 * @return the new button
	 */
	public static JideSplitButton createSplitButton(String name) {
		return new JideSplitButton(name);
	}

	/**
	 * Creates a toggle split button.
	 * @param name the button text, may be null
	 * @param icon the button icon, may be null
	 * @return the new button
	 */
	public static JideToggleSplitButton createToggleSplitButton(String name, Icon icon) {
		return new JideToggleSplitButton(name, icon);
	}

	/**
	 * Creates a menu listing the installed look-and-feels; choosing one switches every window to it.
	 * @param frame the frame used as parent of the error message
	 * @return the new menu
	 */
	public static JMenu createLookAndFeelMenu(final Frame frame) {
		final JMenu menu = new JMenu("Look and Feel");
		ButtonGroup group = new ButtonGroup();
		for (final UIManager.LookAndFeelInfo info : UIManager.getInstalledLookAndFeels()) {
			JRadioButtonMenuItem item = new JRadioButtonMenuItem(info.getName());
			item.setActionCommand(info.getClassName());
			item.addActionListener(e -> switchLookAndFeel(frame, info.getClassName()));
			group.add(item);
			menu.add(item);
		}
		// The check mark follows the current look-and-feel each time the menu opens.
		menu.addMenuListener(new MenuListener() {
			@Override
			public void menuSelected(MenuEvent e) {
				String current = UIManager.getLookAndFeel().getClass().getName();
				for (int i = 0; i < menu.getItemCount(); i++) {
					if (menu.getItem(i) != null) {
						menu.getItem(i).setSelected(current.equals(menu.getItem(i).getActionCommand()));
					}
				}
			}

			@Override
			public void menuDeselected(MenuEvent e) {
			}

			@Override
			public void menuCanceled(MenuEvent e) {
			}
		});
		return menu;
	}

	private static void switchLookAndFeel(Frame frame, String className) {
		try {
			UIManager.setLookAndFeel(className);
			// The JIDE components need their UI defaults for the new look-and-feel.
			LookAndFeelFactory.installJideExtension();
		} catch (Exception ex) {
			JOptionPane.showMessageDialog(frame, "Cannot switch the look and feel: " + ex.getMessage(),
					"Look and Feel", JOptionPane.ERROR_MESSAGE);
			return;
		}
		for (Window window : Window.getWindows()) {
			SwingUtilities.updateComponentTreeUI(window);
		}
	}
}
