package com.renradex.ui.listeners;

import com.renradex.CMFApplication;
import com.renradex.CMFMainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.AbstractAction;

/**
 * Ends the program as the close button of the main window does: the layout is saved on closing.
 */
public class CMFExitApplication extends AbstractAction {

	private static final long serialVersionUID = 3318729165501278341L;

	@Override
	public void actionPerformed(ActionEvent e) {
		CMFMainFrame mainFrame = CMFApplication.sApp.getMainFrame();
		mainFrame.dispatchEvent(new WindowEvent(mainFrame, WindowEvent.WINDOW_CLOSING));
	}

}
