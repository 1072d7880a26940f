/*
 * Checks the start-up path of the program. Every test calls CMFTestApplication.start, which starts
 * the program only once per JVM and answers the workspace chooser, so all tests share one
 * application, one main frame and one options file. A test that changes that shared state must put
 * it back, or later tests see the change: the default workspace is set again after it is cleared,
 * and the options file is saved again after it is overwritten. The last test needs no running
 * window and only checks how menu labels are split.
 */
package com.renradex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.opt.CMFOptionsList;
import com.renradex.opt.CMFWorkspace;
import com.renradex.opt.CMFWorkspaceChooser;
import com.renradex.opt.CMFWorkspaceList;

import java.awt.event.InputEvent;
import java.io.File;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * Start-up jobs: settings and language, the workspace chooser, the options file and the main window.
 */
class CMFStartupTest {

	@Test
	void chooserSavesDefaultWorkspaceAndMainWindowShowsLocalizedMenus() throws Exception {
		CMFApplication app = CMFTestApplication.start();
		// The options file is read after start, when the chooser has been answered by ticking
		// "default" on the workspace with ID 2, the only workspace writeOptions puts in the file.
		String options = Files.readString(new File(GMFGlobals.getOptionsFile()).toPath());
		assertTrue(options.contains("Default=\"2\""), options);
		assertEquals(CMFTestApplication.sWorkspace.getPath(), app.getWorkspaceRoot());
		CMFMainFrame frame = app.getMainFrame();
		assertTrue(frame.isShowing());
		String menus = CMFTestApplication.onEdt(() -> {
			StringBuilder text = new StringBuilder();
			// The predicate appends each menu text and then returns false, because append gives
			// back the builder and never null. So find never stops early, visits every JMenu in
			// tree order and returns null; only the collected text is used.
			CMFTestApplication.find(frame, JMenu.class, m -> text.append(m.getText()).append(',') == null);
			return text.toString();
		});
		// startsWith lets further menus follow Project without failing the test.
		assertTrue(menus.startsWith("File,Edit,View,Project,"), menus);
	}

	@Test
	void uncheckingDefaultInTheChooserClearsTheDefaultWorkspace() throws Exception {
		CMFApplication app = CMFTestApplication.start();
		CMFWorkspaceList workspaces = app.getOptions().getWorkspaceList();
		assertNotNull(workspaces.getDefaultWorkspace());
		CMFTestApplication.onEdt(() -> {
			CMFWorkspaceChooser chooser = new CMFWorkspaceChooser(null, false);
			chooser.setVisible(true);
			// The first ticked check box is the "default" box, ticked because the active workspace
			// is the default; clicking it unticks it before OK.
			CMFTestApplication.find(chooser, JCheckBox.class, c -> c.isSelected()).doClick();
			CMFTestApplication.find(chooser, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		assertNull(workspaces.getDefaultWorkspace());
		// Sets the default back, because the application is shared and the next test asserts that
		// a default workspace exists.
		workspaces.setDefaultWorkspace(workspaces.getActiveWorkspace());
	}

	@Test
	void textTypedIntoTheChooserIsNoSelectionAndBrowseStillSelectsAFolder() throws Exception {
		CMFTestApplication.start();
		CMFWorkspaceChooser chooser = CMFTestApplication.onEdt(() -> {
			CMFWorkspaceChooser dialog = new CMFWorkspaceChooser(null, false);
			dialog.setVisible(true);
			return dialog;
		});
		AbstractButton ok = CMFTestApplication.find(chooser, AbstractButton.class, b -> "OK".equals(b.getText()));
		CMFTestApplication.onEdt(() -> {
			// The combo box editor is a JTextField; postActionEvent fires its action as pressing
			// Enter would, with text that names no known workspace.
			JTextField editor = (JTextField) CMFTestApplication.find(chooser, JComboBox.class, c -> true).getEditor().getEditorComponent();
			editor.setText("typed");
			editor.postActionEvent();
		});
		assertNull(chooser.getActiveWorkspace());
		assertFalse(ok.isEnabled());
		File folder = new File(CMFTestApplication.sHome, "browsed");
		folder.mkdirs();
		// Browse is pressed through invokeLater and not onEdt: if the dialog it opens is modal,
		// onEdt would not return until that dialog closes, and this thread must stay free to
		// answer it.
		SwingUtilities.invokeLater(CMFTestApplication.find(chooser, AbstractButton.class, b -> "Browse...".equals(b.getText()))::doClick);
		CMFMainWindowTest.choose(folder);
		assertEquals(folder.getAbsolutePath(), chooser.getActiveWorkspace().getName());
		assertTrue(ok.isEnabled());
		// Disposing the chooser stops it from showing, so findWindow no longer returns it in later
		// tests.
		CMFTestApplication.onEdt(chooser::dispose);
	}

	@Test
	void browsingAnotherWorkspaceInTheChooserKeepsTheDefaultWorkspace() throws Exception {
		CMFApplication app = CMFTestApplication.start();
		CMFWorkspace defaultWorkspace = app.getOptions().getWorkspaceList().getDefaultWorkspace();
		assertNotNull(defaultWorkspace);
		CMFWorkspaceChooser chooser = CMFTestApplication.onEdt(() -> {
			CMFWorkspaceChooser dialog = new CMFWorkspaceChooser(null, false);
			dialog.setVisible(true);
			return dialog;
		});
		File folder = new File(CMFTestApplication.sHome, "another");
		folder.mkdirs();
		SwingUtilities.invokeLater(CMFTestApplication.find(chooser, AbstractButton.class, b -> "Browse...".equals(b.getText()))::doClick);
		CMFMainWindowTest.choose(folder);
		assertEquals(folder.getAbsolutePath(), chooser.getActiveWorkspace().getName());
		// Browsing only changes the active workspace in the chooser; the default stored in the
		// shared options stays the same object.
		assertEquals(defaultWorkspace, app.getOptions().getWorkspaceList().getDefaultWorkspace());
		CMFTestApplication.onEdt(chooser::dispose);
	}

	@Test
	void optionsFileIsRefusedOnAnIncompatibleVersionOrADoctype() throws Exception {
		// start makes sure sWorkspace and the options file path exist before writeOptions rewrites
		// that file.
		CMFTestApplication.start();
		String home = System.getProperty("user.home");
		try {
			CMFTestApplication.writeOptions("1.0.0", "2");
			assertNotNull(new CMFOptionsList().getWorkspaceList().getDefaultWorkspace());
			// Only the version number differs from the accepted file above, yet the list read back
			// holds no workspace.
			CMFTestApplication.writeOptions("2.0.0", "2");
			assertEquals(0, new CMFOptionsList().getWorkspaceList().getChildCount());
			File file = new File(GMFGlobals.getOptionsFile());
			// Reuses the file just written and sets its version back to 1.0.0, so the DOCTYPE
			// added next is the only thing that makes this file different from an accepted one.
			String valid = Files.readString(file.toPath()).replace("\"2.0.0\"", "\"1.0.0\"");
			Files.writeString(file.toPath(), "<!DOCTYPE OptionList []>" + valid);
			assertEquals(0, new CMFOptionsList().getWorkspaceList().getChildCount());
		} finally {
			System.setProperty("user.home", home);
			// saveOptions writes the running application's options over the test files, so later
			// tests read the shared state again.
			CMFApplication.sApp.saveOptions();
		}
	}

	@Test
	void labelsGiveMnemonicAndShortcutOnlyWithAModifier() {
		// In the Java literal, "\\t" is a backslash followed by t. The & marks S as the mnemonic,
		// and the text after the backslash-t sequence gives Ctrl and Shift as the modifiers and S
		// as the key.
		CMFApplication.CMFLocalizedItem save = CMFApplication.normalize("&Save\\tCtrl Shift+S");
		assertEquals("Save", save.itemName);
		assertEquals('S', save.mnemonic);
		assertEquals(InputEvent.CTRL_MASK | InputEvent.SHIFT_MASK, save.keyMask);
		assertEquals('S', save.key);
		// "X" has no modifier, so no shortcut key is set (0); the mnemonic is the letter after &
		// as written, lower case 'x'.
		CMFApplication.CMFLocalizedItem plain = CMFApplication.normalize("E&xit\\tX");
		assertEquals("Exit", plain.itemName);
		assertEquals('x', plain.mnemonic);
		assertEquals(0, plain.key);
	}
}
