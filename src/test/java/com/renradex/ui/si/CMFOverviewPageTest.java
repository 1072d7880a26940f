/*
 * Tests the Overview page of a new service interface: edits to the name, version, remote flag,
 * description and deprecation, the link buttons to the other tabs, refreshing the page from
 * changed model values, and the locks on a saved document. newView starts the shared test
 * application and opens a document through the main frame. UI work then runs in onEdt blocks, with
 * private controls reached through field. Edits are checked after saveAndReload, which writes to
 * the workspace root under the given file name and reads the file back.
 */
package com.renradex.ui.si;

import static com.renradex.CMFTestApplication.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFTestApplication;
import com.renradex.si.CMFSIOverview;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFLinkButton;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The Overview page of the service interface editor: rename, version, remote, description,
 * deprecation, the links to the other tabs and the refresh of the view.
 */
class CMFOverviewPageTest {

	/**
	 * Opens a new service interface through the main frame and returns its view.
	 */
	static CMFServiceInterfaceView newView() throws Exception {
		CMFTestApplication.start();
		return onEdt(() -> {
			CMFApplication.sApp.getMainFrame().newDocument(eDocumentType.DocumentServiceInterface);
			return (CMFServiceInterfaceView) CMFApplication.sApp.getMainFrame().getActiveDocumentView();
		});
	}

	/**
	 * Returns a private field of the object.
	 */
	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// Only fields declared on the owner's own class are found, and the unchecked cast leaves
		// any type mismatch to fail at the caller's assignment.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/**
	 * Types the text into the field as a user does: the text changes, then a key is released.
	 */
	static void type(JTextComponent field, String text) {
		// The text is set before the release, so listeners read the new value. They are called
		// directly with an arbitrary key.
		field.setText(text);
		KeyEvent release = new KeyEvent(field, KeyEvent.KEY_RELEASED, System.currentTimeMillis(), 0, KeyEvent.VK_A, 'a');
		for (KeyListener listener : field.getKeyListeners()) {
			listener.keyReleased(release);
		}
	}

	/**
	 * Saves the document into the workspace and opens the file again.
	 */
	static CMFServiceInterfaceDocument saveAndReload(CMFServiceInterfaceDocument doc, String fileName) {
		String path = new File(CMFTestApplication.sWorkspace, fileName).getPath();
		assertTrue(doc.saveDocument(path));
		return (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(path);
	}

	@Test
	void overviewEditsAreSavedAndReloaded() throws Exception {
		CMFServiceInterfaceView view = newView();
		CMFServiceInterfaceDocument doc = (CMFServiceInterfaceDocument) view.getDocument();
		CMFServiceInterfaceOverview page = ((CMFServiceInterfacePane) view.getViewPane()).getPanelOverview();
		// The full path is taken before the rename, so the checks below can show that the view
		// stays filed under its first key.
		String key = doc.getFullPath();
		onEdt(() -> {
			JCheckBox changeName = field(page, "mCheckChangeName");
			// The rename check is clicked first, and the name field must then be enabled for
			// typing.
			changeName.doClick();
			JTextField name = field(page, "mTextSIName");
			assertTrue(name.isEnabled());
			type(name, "Lights");
			type(field(page, "mTextMajor"), "2");
			type(field(page, "mTextMinor"), "3");
			type(field(page, "mTextPatch"), "4");
			((JCheckBox) field(page, "mCheckRemote")).doClick();
			type(field(page, "mTextDescription"), "Switches the lights");
			Component deprecate = field(page, "mDepcrecatePanel");
			((JCheckBox) field(deprecate, "mCheckDeprecated")).doClick();
			type(field(deprecate, "mTextDeprecateHint"), "Use Lamps");
			return null;
		});
		Container documents = (Container) CMFApplication.sApp.getMainFrame().getDocumentPane();
		// The document pane is searched for a tabbed pane with a tab titled Lights, which shows
		// the rename reached the tab title. The view must still be found under the old key and
		// keep that key as its name.
		assertTrue(onEdt(() -> CMFTestApplication.find(documents, JTabbedPane.class, t -> t.indexOfTab("Lights") >= 0) != null));
		assertSame(view, CMFApplication.sApp.getMainFrame().getDocumentComponent(key));
		assertEquals(key, view.getName());

		// The three version fields, 2, 3 and 4, must read back as version 2.3.4.
		CMFSIOverview overview = saveAndReload(doc, "Lights.siml").getDocumentOverview();
		assertEquals("Lights", overview.getName());
		assertEquals("2.3.4", overview.getVersion().toString());
		assertTrue(overview.getRemote());
		assertEquals("Switches the lights", overview.getDescription());
		assertTrue(overview.isDeprecated());
		assertEquals("Use Lamps", overview.getDeprecatedHint());
	}

	@Test
	void linksSwitchToTheirTabsWhoseTipsAreLocalized() throws Exception {
		CMFServiceInterfaceView view = newView();
		CMFServiceInterfacePane pane = (CMFServiceInterfacePane) view.getViewPane();
		CMFServiceInterfaceOverview page = pane.getPanelOverview();
		String[] links = {"mButtonTypes", "mButtonAttributes", "mButtonMethods", "mButtonConstants", "mButtonIncludes"};
		String[] tabs = {"data_types", "attributes", "methods", "constants", "includes"};
		onEdt(() -> {
			// Tab 0 is the Overview itself, so the link at position i selects tab i + 1, from data
			// types at 1 to includes at 5.
			for (int i = 0; i < links.length; ++ i) {
				((AbstractButton) field(page, links[i])).doClick();
				assertEquals(i + 1, pane.getSelectedIndex());
				String tip = CMFApplication.sApp.localize("si.tab." + tabs[i] + ".tip");
				// A tip that begins with its key prefix fails, with the tip shown as the message,
				// so a raw key cannot pass as a localized tip.
				assertFalse(tip.startsWith("si.tab."), tip);
				assertEquals(tip, pane.getToolTipTextAt(i + 1));
			}
			// a default action set on a link runs when the link is pushed
			int[] runs = {0};
			CMFLinkButton link = field(page, links[0]);
			// A one-element array lets the anonymous action count its runs, since a captured local
			// must be effectively final.
			link.setDefaultAction(new AbstractAction() {
				@Override
				public void actionPerformed(ActionEvent e) {
					++ runs[0];
				}
			});
			link.doClick();
			assertEquals(1, runs[0]);
			return null;
		});
	}

	@Test
	void refreshedViewShowsTheDocumentValues() throws Exception {
		CMFServiceInterfaceView view = newView();
		CMFServiceInterfaceDocument doc = (CMFServiceInterfaceDocument) view.getDocument();
		CMFServiceInterfaceOverview page = ((CMFServiceInterfacePane) view.getViewPane()).getPanelOverview();
		CMFSIOverview overview = doc.getDocumentOverview();
		onEdt(() -> {
			// The model is changed directly, bypassing the page, so the fields show these values
			// only if the page reloads from the model.
			overview.getVersion().mMinor = 5;
			overview.setRemote(true);
			overview.setDescription("Refreshed");
			overview.markDeprecated(true, "Old");
			// Opening the path of the already open document must refresh the existing page, since
			// the fields are read from the page of the first view.
			CMFApplication.sApp.getMainFrame().openDocument(doc.getFullPath());
			assertEquals("5", ((JTextField) field(page, "mTextMinor")).getText());
			assertTrue(((JCheckBox) field(page, "mCheckRemote")).isSelected());
			assertEquals("Refreshed", ((JTextComponent) field(page, "mTextDescription")).getText());
			assertEquals("Old", ((JTextField) field(field(page, "mDepcrecatePanel"), "mTextDeprecateHint")).getText());
			return null;
		});
	}

	@Test
	void nameOfASavedDocumentIsLockedAndVersionFieldsTakeDigitsOnly() throws Exception {
		CMFServiceInterfaceView view = newView();
		// Saving and loading gives a document with a file path, which the main frame then opens as
		// a saved document.
		String path = saveAndReload((CMFServiceInterfaceDocument) view.getDocument(), "Locked.siml").getFullPath();
		onEdt(() -> {
			CMFApplication.sApp.getMainFrame().openDocument(path);
			CMFServiceInterfaceView loaded = (CMFServiceInterfaceView) CMFApplication.sApp.getMainFrame().getActiveDocumentView();
			CMFServiceInterfaceOverview page = ((CMFServiceInterfacePane) loaded.getViewPane()).getPanelOverview();
			// The name check of a saved document is disabled, so its name cannot be changed from
			// this page.
			assertFalse(((JCheckBox) field(page, "mCheckChangeName")).isEnabled());
			JTextField major = field(page, "mTextMajor");
			for (char ch : "$#".toCharArray()) {
				// Each non-digit is sent as a typed key straight to the major field's listeners. A
				// Swing text field does not insert a consumed typed event, so consuming it rejects
				// the character.
				KeyEvent typed = new KeyEvent(major, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, ch);
				for (KeyListener listener : major.getKeyListeners()) {
					listener.keyTyped(typed);
				}
				assertTrue(typed.isConsumed());
			}
			return null;
		});
	}
}
