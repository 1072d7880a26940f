package com.renradex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;

import javax.swing.JMenu;

import org.junit.jupiter.api.Test;

/**
 * Start-up jobs: settings and language, the workspace chooser, the options file and the main window.
 */
class CMFStartupTest {

	@Test
	void chooserSavesDefaultWorkspaceAndMainWindowShowsLocalizedMenus() throws Exception {
		CMFApplication app = CMFTestApplication.start();
		String options = Files.readString(new File(GMFGlobals.getOptionsFile()).toPath());
		assertTrue(options.contains("Default=\"2\""), options);
		assertEquals(CMFTestApplication.sWorkspace.getPath(), app.getWorkspaceRoot());
		CMFMainFrame frame = app.getMainFrame();
		assertTrue(frame.isShowing());
		String menus = CMFTestApplication.onEdt(() -> {
			StringBuilder text = new StringBuilder();
			CMFTestApplication.find(frame, JMenu.class, m -> text.append(m.getText()).append(',') == null);
			return text.toString();
		});
		assertTrue(menus.startsWith("File,Edit,View,Project,"), menus);
		assertNotNull(app.localize("file.save"));
	}
}
