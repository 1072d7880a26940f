/*
 * Tests the File and Edit menu actions Save All, Close All, Exit, Cut, Copy and Paste by clicking
 * the first control registered under each key in the main frame's private mControlList map. Each
 * test starts the application, opens documents saved to the workspace with open, and is followed
 * by closeEverything, which closes every document, answering No to save prompts. Exit is run in a
 * child JVM from CMFExitMain, because it ends the process; that class calls the package-visible
 * click.
 */
package com.renradex.ui.listeners;

import static com.renradex.CMFTestApplication.find;
import static com.renradex.CMFTestApplication.findWindow;
import static com.renradex.CMFTestApplication.flush;
import static com.renradex.CMFTestApplication.onEdt;
import static com.renradex.CMFTestApplication.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFMainFrame;
import com.renradex.CMFTestApplication;
import com.renradex.si.CMFSIOverview;
import com.renradex.si.CMFServiceInterfaceDocument;

import java.awt.KeyboardFocusManager;
import java.awt.Toolkit;
import java.awt.datatransfer.DataFlavor;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The File and Edit menu items Save All, Close All, Exit, Cut, Copy and Paste, each clicked
 * through the control registered under its key.
 */
class CMFMenuActionsTest {

	private CMFMainFrame mFrame;

	@BeforeEach
	void start() throws Exception {
		// start runs before every test, so mFrame always holds the frame of the running
		// application.
		mFrame = CMFTestApplication.start().getMainFrame();
	}

	@AfterEach
	void closeAll() throws Exception {
		closeEverything();
	}

	/**
	 * Clicks Close All and answers No to every save prompt until no document is open.
	 */
	private void closeEverything() throws Exception {
		// Close All is posted with invokeLater, so the test thread stays free to answer the save
		// prompts it may show.
		SwingUtilities.invokeLater(() -> click("file.close_all"));
		// The look and feel's own No text is used to find the prompt's No button.
		String no = UIManager.getString("OptionPane.noButtonText");
		waitFor(() -> {
			JDialog prompt = findWindow(JDialog.class);
			// When no dialog is showing, or it has no No button, this pass only checks the
			// document count.
			AbstractButton button = prompt != null ? find(prompt, AbstractButton.class, b -> no.equals(b.getText())) : null;
			if (button != null) {
				button.doClick();
			}
			// Each poll clicks No on a showing prompt, and the wait ends only when no document
			// names remain.
			return mFrame.getDocumentPane().getDocumentNames().length == 0 ? Boolean.TRUE : null;
		});
	}

	@Test
	void saveAllSavesEveryOpenDocument() throws Exception {
		File si = open(eDocumentType.DocumentServiceInterface);
		File comp = open(eDocumentType.DocumentServiceComponent);
		// Both files are deleted after opening, so their presence afterwards shows that Save All
		// wrote them.
		assertTrue(si.delete() && comp.delete());
		onEdt(() -> click("file.save_all"));
		assertTrue(si.isFile() && comp.isFile());
		// The component was opened last, and it must stay the active document after saving.
		assertEquals(comp.getPath(), onEdt(() -> mFrame.getActiveDocument().getFullPath()));
	}

	@Test
	void closeAllClosesEveryDocument() throws Exception {
		open(eDocumentType.DocumentServiceInterface);
		open(eDocumentType.DocumentServiceComponent);
		closeEverything();
		assertEquals(0, onEdt(() -> mFrame.getDocumentPane().getDocumentNames().length));
	}

	@Test
	void cutCopyAndPasteReachTheDocument() throws Exception {
		JTextArea text = focusText("old");
		CMFSIOverview overview = onEdt(() -> ((CMFServiceInterfaceDocument) mFrame.getActiveDocument()).getDocumentOverview());
		onEdt(() -> click("edit.copy"));
		assertEquals("old", clipboard());
		onEdt(() -> {
			// The caret is placed at 3, the end of "old", so pasting "old" gives "oldold" in the
			// overview description.
			text.setCaretPosition(3);
			click("edit.paste");
		});
		assertEquals("oldold", overview.getDescription());
		onEdt(() -> {
			// The whole text is selected, so cut moves "oldold" to the clipboard and leaves an
			// empty description.
			text.selectAll();
			click("edit.cut");
		});
		assertEquals("oldold", clipboard());
		assertEquals("", overview.getDescription());
	}

	@Test
	void exitSavesLayoutAndEndsProgram() throws Exception {
		String java = new File(System.getProperty("java.home"), "bin/java").getPath();
		// The child runs on the same JVM and class path, and its error output is merged into the
		// output read below.
		Process child = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), CMFExitMain.class.getName())
				.redirectErrorStream(true).start();
		String home = "";
		// readAllBytes returns only once the child closes its output; the last line starting with
		// "home=" gives its home folder.
		for (String line : new String(child.getInputStream().readAllBytes()).split("\n")) {
			home = line.startsWith("home=") ? line.substring(5) : home;
		}
		assertTrue(child.waitFor(60, TimeUnit.SECONDS));
		// Exit code 0 comes from Exit itself, since the finally block of CMFExitMain exits with 1.
		assertEquals(0, child.exitValue());
		// Only saving the layout writes the window size into the stand-in's preferences.
		assertTrue(Files.readString(new File(home, ".java/.userPrefs/com/jidesoft/swing/sidesinger-profile/prefs.xml").toPath()).contains("\"width\""), home);
	}

	/**
	 * Clicks the first control registered under the key, on the event thread.
	 */
	@SuppressWarnings("unchecked")
	static void click(String key) {
		try {
			Field field = CMFMainFrame.class.getDeclaredField("mControlList");
			field.setAccessible(true);
			((AbstractButton) ((Map<String, List<?>>) field.get(CMFApplication.sApp.getMainFrame())).get(key).get(0)).doClick();
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown unchecked so click can be called from lambdas.
			throw new IllegalStateException(e);
		}
	}

	/** Saves a new document of the type in the workspace and opens it. */
	private File open(eDocumentType type) throws Exception {
		CMFAbstractDocument doc = CMFDocumentFactory.createDocument(type, CMFTestApplication.sWorkspace.getPath(), "src");
		// The path passed to open comes from getFullPath after saving, so that is where the file
		// is expected to be.
		assertTrue(doc.saveDocument(null));
		onEdt(() -> mFrame.openDocument(doc.getFullPath()));
		return new File(doc.getFullPath());
	}

	/** Opens a service interface and focuses its description with the text selected. */
	private JTextArea focusText(String value) throws Exception {
		open(eDocumentType.DocumentServiceInterface);
		// The first showing, editable text area in the frame is taken as the description field.
		JTextArea text = waitFor(() -> find(mFrame, JTextArea.class, a -> a.isShowing() && a.isEditable()));
		onEdt(() -> {
			text.setText(value);
			text.selectAll();
			// A closed modal dialog may leave no window focused; without a window manager,
			// toFront gives the focus back.
			mFrame.toFront();
			text.requestFocus();
		});
		// Waiting for the permanent focus owner makes sure the Edit actions act on this text area.
		waitFor(() -> KeyboardFocusManager.getCurrentKeyboardFocusManager().getPermanentFocusOwner() == text ? text : null);
		flush();
		return text;
	}

	private static String clipboard() throws Exception {
		// The clipboard content is read as a plain string; a non-text content fails the read.
		return (String) Toolkit.getDefaultToolkit().getSystemClipboard().getData(DataFlavor.stringFlavor);
	}
}
