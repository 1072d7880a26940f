/*
 * Builds the main window's menus, buttons, bars and panes on top of JIDE's CommandBarFactory. Each
 * menu or button is set up through CMFApplication from a resource key and, when register is true,
 * recorded with the main frame under that same key. The create methods make a bare JIDE control
 * with null text or icon and pass it through initializeMenuItem or initializeButtonItem, which
 * hand back the same instance so it can be cast to its JIDE type. The remaining methods just
 * construct the application's bars, resource view and document pane.
 */
package com.renradex.ui;

import com.renradex.CMFApplication;
import com.renradex.CMFDocumentPane;
import com.renradex.CMFIconFactory;
import com.jidesoft.action.CommandBarFactory;
import com.jidesoft.swing.JideMenu;
import com.jidesoft.swing.JideScrollPane;
import com.jidesoft.swing.JideSplitButton;
import com.jidesoft.swing.JideToggleSplitButton;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;

public class CMFBarFactory extends CommandBarFactory {
	/**
	 * CMFApplication does the key-based setup with the parent and icon; the method returns the
	 * menu it was given, so callers can chain or cast it.
	 */
	public static JMenuItem initializeMenuItem(JMenuItem parent, JMenuItem menu, String key, boolean register, String icon) {
		CMFApplication.initializeMenuItem(parent, menu, key, icon);
		if ( register ) {
			CMFApplication.sApp.getMainFrame().registerControl(key, menu);
		}
		
		return menu;
	}

	public static AbstractButton initializeButtonItem(AbstractButton button, String key, boolean register, String icon, boolean setText) {
		CMFApplication.initializeButtonItem(button, key, icon, setText);
		// This runs after CMFApplication's setup, so an icon loaded here from CMFIconFactory
		// replaces any icon set there; a null or empty path leaves the button untouched.
		if ( icon != null && ! icon.isEmpty() ) {
			button.setIcon(CMFIconFactory.loadIcon(icon));
		}
		
		// Registering needs CMFApplication.sApp and its main frame to exist already.
		if ( register ) {
			CMFApplication.sApp.getMainFrame().registerControl( key, button);
		}
		
		return button;
	}
	
	public static JideMenu createMenu(JMenu paren, String key, boolean register, String icon) {
		return (JideMenu)initializeMenuItem(paren, CommandBarFactory.createMenu(null), key, register, icon); 
	}

	public static JMenuItem createMenuItem(JMenu paren, String key, boolean register, String icon) {
		return initializeMenuItem(paren, new JMenuItem(), key, register, icon); 
	}
	
	public static JideSplitButton createSplitButton(String key, boolean register, String icon, boolean setText) {
		return (JideSplitButton)initializeButtonItem( CommandBarFactory.createSplitButton(null), key, register, icon, setText);
	}

	public static AbstractButton createButton(String key, boolean register, String icon, boolean setText) {
		return initializeButtonItem( CommandBarFactory.createButton(null), key, register, icon, setText);
	}

	public static JideToggleSplitButton createToggleSplitButton(String key, boolean register, String icon, boolean setText) {
		return (JideToggleSplitButton)initializeButtonItem( CommandBarFactory.createToggleSplitButton(null, null), key, register, icon, setText);
	}
	
	public static CMFMenuBar createMenuBar() {
		return new CMFMenuBar();
	}
	
	public static CMFToolbarStandard createStandardToolbar() {
		return new CMFToolbarStandard();
	}
	
	public static CMFStatusBar createStatusBar() {
		return new CMFStatusBar();
	}
	
	public static JScrollPane createScrollPane( Component component ) {
		JScrollPane pane = new JideScrollPane( component );
		// The pane itself takes no keyboard focus, so focus lands on the wrapped component rather
		// than on the scroll pane.
		pane.setFocusable(false);
		return pane;
	}
	
	public static CMFResourceFrame createResourceView() {
		return new CMFResourceFrame();
	}
	
	public static CMFDocumentPane createDocumentPane() {
		return new CMFDocumentPane();
	}
}
