package com.renradex.ui.listeners;

import com.renradex.CMFTestApplication;

import javax.swing.SwingUtilities;

/**
 * Child program of CMFMenuActionsTest: starts the program, prints its home folder and clicks
 * File › Exit, which ends the process.
 */
public final class CMFExitMain {

	private CMFExitMain() {
	}

	/**
	 * @param args	Not used.
	 * @throws Exception on failure.
	 */
	public static void main(String[] args) throws Exception {
		try {
			CMFTestApplication.start();
			System.out.println("home=" + CMFTestApplication.sHome.getPath());
			SwingUtilities.invokeLater(() -> CMFMenuActionsTest.click("file.exit"));
			Thread.sleep(60000);
		} finally {
			// Reached only if Exit did not end the process.
			System.exit(1);
		}
	}
}
