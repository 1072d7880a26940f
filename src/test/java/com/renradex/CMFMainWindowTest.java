/*
 * GUI tests that drive one shared main window through its registered menu and toolbar controls,
 * the way a user would. Each job starts from a control found by key. A control that opens a modal
 * dialog is clicked later on the event thread, so the test thread can wait for the dialog and then
 * answer it, pick a file or press a button. Component reads and clicks go through onEdt. The tests
 * share one frame and one workspace, so documents that one test leaves open stay open for the
 * next.
 */
package com.renradex;

import static com.renradex.CMFTestApplication.find;
import static com.renradex.CMFTestApplication.findWindow;
import static com.renradex.CMFTestApplication.flush;
import static com.renradex.CMFTestApplication.onEdt;
import static com.renradex.CMFTestApplication.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jidesoft.docking.DockableFrame;
import com.jidesoft.status.ButtonStatusBarItem;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.swing.JideTabbedPane;
import com.renradex.ui.CMFResourceView;
import com.renradex.ui.IMFDocumentView;
import com.renradex.ui.settings.CMFSettingsDialog;
import com.renradex.util.CMFResourceItem;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.MenuElement;
import javax.swing.MenuSelectionManager;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Main-window jobs: new, open, save, the workspace view, the document area, the look and feel
 * and the project settings, each started from its menu item as a user would.
 */
class CMFMainWindowTest {

	/**
	 * Set once in startProgram and used by every test and helper.
	 */
	private static CMFMainFrame sFrame;

	@BeforeAll
	static void startProgram() throws Exception {
		sFrame = CMFTestApplication.start().getMainFrame();
	}

	/** The first registered menu item or button of the key. */
	@SuppressWarnings("unchecked")
	private static AbstractButton control(String key) {
		try {
			// Reads the frame's private map from control key to its registered components by
			// reflection; a key with no entry makes get return null, so the next line throws
			// NullPointerException.
			java.lang.reflect.Field field = CMFMainFrame.class.getDeclaredField("mControlList");
			field.setAccessible(true);
			HashMap<String, ArrayList<JComponent>> controls = (HashMap<String, ArrayList<JComponent>>) field.get(sFrame);
			return (AbstractButton) controls.get(key).get(0);
		} catch (ReflectiveOperationException e) {
			// Reflection failures are rethrown unchecked so the helpers need no throws clause for
			// them.
			throw new IllegalStateException(e);
		}
	}

	/** Clicks later, for controls that open a modal dialog. */
	private static void clickLater(AbstractButton button) {
		// doClick on a control that opens a modal dialog would block until the dialog closes;
		// queuing it returns at once, so the caller can wait for the dialog and answer it.
		SwingUtilities.invokeLater(button::doClick);
	}

	/** The first component of the class in a showing dialog. */
	static <T extends Component> T inDialog(Class<T> type) {
		for (java.awt.Window window : java.awt.Window.getWindows()) {
			// Only showing dialogs are searched, in the order of Window.getWindows, so a hidden,
			// left-over chooser or option pane is skipped.
			T found = window instanceof Dialog && window.isShowing() ? find(window, type, c -> true) : null;
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/** Waits for the file chooser, picks the file and approves it. */
	static void choose(File file) throws Exception {
		// Waits until a showing dialog holds a file chooser, which the queued click opens.
		JFileChooser chooser = waitFor(() -> inDialog(JFileChooser.class));
		onEdt(() -> {
			chooser.setSelectedFile(file);
			// Approving acts like pressing the chooser's OK button with the file already selected.
			chooser.approveSelection();
		});
		flush();
	}

	/** Waits for the option pane and presses the option with the given text. */
	private static void answer(String option) throws Exception {
		JOptionPane pane = waitFor(() -> inDialog(JOptionPane.class));
		// The option is matched by its button text, such as Cancel, Yes or No.
		onEdt(() -> find(pane, AbstractButton.class, b -> option.equals(b.getText())).doClick());
		flush();
	}

	private static IMFDocumentView newDocument(String key) throws Exception {
		// New opens no modal dialog, so the control is clicked directly, and the new document is
		// then the active view.
		onEdt(() -> control(key).doClick());
		return onEdt(() -> sFrame.getActiveDocumentView());
	}

	@Test
	void newDocumentsOpenInTheirOwnTabsAndTheTitleFollows() throws Exception {
		IMFDocumentView first = newDocument("file.new.service_interface");
		IMFDocumentView second = newDocument("file.new.service_component");
		assertEquals(CMFAbstractDocument.eDocumentType.DocumentServiceInterface, first.getDocument().getDocumentType());
		assertEquals(CMFAbstractDocument.eDocumentType.DocumentServiceComponent, second.getDocument().getDocumentType());
		// Two new documents get different paths, so each is opened in its own tab.
		assertNotEquals(first.getDocument().getFullPath(), second.getDocument().getFullPath());
		assertTrue(onEdt(() -> sFrame.isDocumentOpened(first.getDocument().getFullPath())));
		// The frame title ends with the active document's string, and it follows when the first
		// tab is activated again.
		assertTrue(sFrame.getTitle().endsWith(second.getDocument().toString()));
		onEdt(() -> sFrame.activateDocument(first.getDocument().getFullPath()));
		assertTrue(sFrame.getTitle().endsWith(first.getDocument().toString()));
	}

	@Test
	void saveAsReKeysTheTabAndTheWorkspaceViewOpensTheFileOnDoubleClick() throws Exception {
		IMFDocumentView view = newDocument("file.new.service_interface");
		CMFAbstractDocument doc = view.getDocument();
		// The nested folders twin/twin have the same name.
		File file = new File(CMFTestApplication.sWorkspace, "src/twin/twin/Saved.siml");
		// Saving a new document asks for its path through the file chooser.
		clickLater(control("file.save"));
		choose(file);
		assertTrue(file.isFile());
		assertFalse(doc.isNewDocument());
		assertTrue(onEdt(() -> sFrame.isDocumentOpened(file.getAbsolutePath())));

		// the saved file shows in the workspace view; a double click on it activates its tab
		onEdt(() -> sFrame.closeDocument(doc));
		CMFResourceView tree = sFrame.mResourceView.getFileSystemViewer();
		// Walks the visible rows and expands each row that is not the file, so its children appear
		// in later rows; it stops after 100 rows and returns null so that waitFor tries again.
		int row = waitFor(() -> {
			// same-named nested folders keep their own children
			for (int i = 0; i < Math.min(tree.getRowCount(), 100); ++ i) {
				Object node = tree.getPathForRow(i).getLastPathComponent();
				Object item = node instanceof DefaultMutableTreeNode ? ((DefaultMutableTreeNode) node).getUserObject() : null;
				if (item instanceof CMFResourceItem && "Saved.siml".equals(((CMFResourceItem) item).getName())) {
					return i;
				}
				tree.expandRow(i);
			}
			return null;
		});
		onEdt(() -> {
			tree.setSelectionRow(row);
			Rectangle r = tree.getRowBounds(row);
			// A synthetic click with a click count of 2 on the selected row stands for a double
			// click.
			tree.dispatchEvent(new MouseEvent(tree, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
		});
		assertTrue(onEdt(() -> sFrame.isDocumentOpened(file.getAbsolutePath())));

		// Save As always asks, and File › Open of an open file activates its tab
		clickLater(control("file.save_as"));
		File copy = new File(CMFTestApplication.sWorkspace, "src/Copy.siml");
		choose(copy);
		assertTrue(copy.isFile());
		clickLater(control("file.open"));
		choose(copy);
		// Opening a file that is already open makes its tab the active one.
		assertEquals(copy.getAbsolutePath(), onEdt(() -> sFrame.getActiveDocument().getFullPath()));

		// the page-style file dialog shows a localized title, not its resource key
		assertEquals("Save", onEdt(() -> {
			// The dialog is built and disposed only to read its title.
			com.renradex.ui.CMFFileDialog dlg = new com.renradex.ui.CMFFileDialog(sFrame, com.renradex.ui.CMFFileDialog.eFileDialogOption.FileSave);
			dlg.dispose();
			return dlg.getTitle();
		}));
	}

	@Test
	void fileCloseAsksToSaveAModifiedDocument() throws Exception {
		CMFAbstractDocument doc = newDocument("file.new.service_interface").getDocument();
		String name = doc.getFullPath();
		// Renaming modifies the document, so closing it shows the save prompt.
		doc.setName("Changed");
		clickLater(control("file.close"));
		// Cancel stops closing, so the document stays open.
		answer("Cancel");
		assertTrue(onEdt(() -> sFrame.isDocumentOpened(name)));
		clickLater(control("file.close"));
		answer("Yes");
		assertFalse(onEdt(() -> sFrame.isDocumentOpened(name)));
		// Yes saves before closing; reading the file again from disk shows the new name.
		assertEquals("Changed", CMFDocumentFactory.createDocument(name).getName());

		CMFAbstractDocument other = newDocument("file.new.service_interface").getDocument();
		other.setName("Dropped");
		clickLater(control("file.close"));
		// No closes without saving; this new document was never written, so no file exists.
		answer("No");
		assertFalse(onEdt(() -> sFrame.isDocumentOpened(other.getFullPath())));
		assertFalse(new File(other.getFullPath()).exists());
	}

	@Test
	void theStatusBarSaveItemSavesTheChangedDocument() throws Exception {
		// The document is saved to disk first, so the later save writes to its path without asking
		// for one.
		CMFAbstractDocument saved = CMFDocumentFactory.createDocument(CMFAbstractDocument.eDocumentType.DocumentServiceInterface, CMFTestApplication.sWorkspace.getPath(), "src");
		assertTrue(saved.saveDocument(null));
		CMFAbstractDocument doc = onEdt(() -> {
			sFrame.openDocument(saved.getFullPath());
			return sFrame.getActiveDocument();
		});
		doc.setName("StatusSaved");
		// Clicks the button inside the first button item of the status bar.
		onEdt(() -> find(find(sFrame, ButtonStatusBarItem.class, b -> true), AbstractButton.class, b -> true).doClick());
		assertEquals("StatusSaved", CMFDocumentFactory.createDocument(saved.getFullPath()).getName());
	}

	@Test
	void doubleClickOnTheTabsMaximizesAndRestoresTheDocumentArea() throws Exception {
		newDocument("file.new.service_interface");
		// The first tabbed pane that has tabs is taken as the document area.
		JideTabbedPane tabs = onEdt(() -> find(sFrame, JideTabbedPane.class, t -> t.getTabCount() > 0));
		Runnable doubleClick = () -> {
			Rectangle r = tabs.getBoundsAt(0);
			tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_CLICKED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 2, false, MouseEvent.BUTTON1));
		};
		// The width is recorded so the restore can be checked against it within 10 pixels.
		int width = onEdt(() -> sFrame.mResourceView.getWidth());
		onEdt(doubleClick);
		flush();
		assertFalse(onEdt(() -> sFrame.mResourceView.isShowing()));
		onEdt(doubleClick);
		flush();
		assertTrue(onEdt(() -> sFrame.mResourceView.isShowing()));
		assertEquals(width, onEdt(() -> sFrame.mResourceView.getWidth()), 10);
	}

	/** Shows the popup of the tab at the index and clicks the item with the given text. */
	private static void popup(JTabbedPane tabs, int index, String item) throws Exception {
		onEdt(() -> {
			Rectangle r = tabs.getBoundsAt(index);
			// A press of the right button marked as popup trigger opens the tab's context menu.
			tabs.dispatchEvent(new MouseEvent(tabs, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, r.x + 5, r.y + 5, 1, true, MouseEvent.BUTTON3));
		});
		onEdt(() -> {
			MenuElement[] path = MenuSelectionManager.defaultManager().getSelectedPath();
			// The popup shown by the press is the first element of the selected menu path.
			JPopupMenu menu = (JPopupMenu) path[0];
			JMenuItem found = find(menu, JMenuItem.class, m -> item.equals(m.getText()));
			// The menu is hidden before the click, so the item's action runs with the popup
			// already closed.
			menu.setVisible(false);
			found.doClick();
		});
		flush();
	}

	@Test
	void aDocumentDocksToTheSideAndMovesBackToTheDocumentArea() throws Exception {
		CMFAbstractDocument doc = newDocument("file.new.service_interface").getDocument();
		String name = doc.getFullPath();
		JideTabbedPane tabs = onEdt(() -> find(sFrame, JideTabbedPane.class, t -> t.getTabCount() > 0));
		popup(tabs, onEdt(() -> tabs.getSelectedIndex()), "Dock to the Side");
		// A document docked to the side no longer counts as opened in the document area.
		assertFalse(onEdt(() -> sFrame.isDocumentOpened(name)));
		DockableFrame docked = onEdt(() -> find(sFrame, DockableFrame.class, f -> name.equals(f.getKey())));
		assertNotNull(docked);
		// The docked frame sits in a side tabbed pane, which gets the second popup.
		JTabbedPane side = (JTabbedPane) docked.getParent();
		popup(side, onEdt(() -> side.indexOfComponent(docked)), "Move to Document Area");
		assertTrue(onEdt(() -> sFrame.isDocumentOpened(name)));
		assertEquals(-1, onEdt(() -> side.indexOfComponent(docked)));
	}

	@Test
	void theViewMenuSwitchesTheLookAndFeel() throws Exception {
		String before = UIManager.getLookAndFeel().getName();
		// The first entry of the View menu is taken as the look-and-feel submenu.
		javax.swing.JMenu lafMenu = (javax.swing.JMenu) ((javax.swing.JMenu) control("view")).getMenuComponent(0);
		JMenuItem nimbus = onEdt(() -> find(lafMenu.getPopupMenu(), JMenuItem.class, m -> "Nimbus".equals(m.getText())));
		onEdt(() -> nimbus.doClick());
		assertEquals("Nimbus", UIManager.getLookAndFeel().getName());
		// Switching back uses the item named after the look and feel that was set before, so later
		// tests run with it.
		JMenuItem back = onEdt(() -> find(lafMenu.getPopupMenu(), JMenuItem.class, m -> before.equals(m.getText())));
		onEdt(() -> back.doClick());
		assertEquals(before, UIManager.getLookAndFeel().getName());
	}

	/** Opens Project › Settings, browses the Delivery folder and closes with the given button. */
	private static void settings(File delivery, String button) throws Exception {
		clickLater(control("project.settings"));
		CMFSettingsDialog dialog = waitFor(() -> findWindow(CMFSettingsDialog.class));
		// The Browse button for Delivery is found by its component name, not its text.
		AbstractButton browse = waitFor(() -> find(dialog, AbstractButton.class, b -> "BDelivery".equals(b.getName())));
		// each Browse button has its own mnemonic
		assertEquals('B', onEdt(() -> find(dialog, AbstractButton.class, b -> "BSource".equals(b.getName())).getMnemonic()));
		clickLater(browse);
		choose(delivery);
		onEdt(() -> find(dialog, AbstractButton.class, b -> button.equals(b.getText())).doClick());
		flush();
	}

	@Test
	void projectSettingsKeepTheFolderOnOkAndDropItOnCancel() throws Exception {
		File delivery = new File(CMFTestApplication.sWorkspace, "delivery");
		File other = new File(CMFTestApplication.sWorkspace, "other");
		delivery.mkdirs();
		other.mkdirs();
		settings(delivery, "OK");
		assertEquals(delivery.getAbsolutePath(), CMFApplication.sApp.getCurrentWorkspace().getDelivery());
		// OK also writes the folder to the options file.
		assertTrue(Files.readString(new File(GMFGlobals.getOptionsFile()).toPath()).contains("<Delivery>" + delivery.getAbsolutePath() + "</Delivery>"));
		CMFResourceView tree = sFrame.mResourceView.getFileSystemViewer();
		assertTrue(onEdt(() -> {
			// The workspace tree then shows a row whose text holds the delivery path.
			for (int i = 0; i < tree.getRowCount(); ++ i) {
				TreePath path = tree.getPathForRow(i);
				if (path.getLastPathComponent().toString().contains(delivery.getAbsolutePath())) {
					return true;
				}
			}
			return false;
		}));
		settings(other, "Cancel");
		// Cancel after browsing leaves the stored folder unchanged.
		assertEquals(delivery.getAbsolutePath(), CMFApplication.sApp.getCurrentWorkspace().getDelivery());

		// a folder typed into the field, without Browse, is saved on OK too
		clickLater(control("project.settings"));
		CMFSettingsDialog dialog = waitFor(() -> findWindow(CMFSettingsDialog.class));
		JTextField field = waitFor(() -> find(dialog, JTextField.class, f -> "TDelivery".equals(f.getName())));
		onEdt(() -> {
			// The path is set without its first character and the caret is put at the start;
			// typing '/' there rebuilds it, for example /w/other becomes w/other and then /w/other
			// again, as a real key press in the field would.
			field.setText(other.getAbsolutePath().substring(1));
			field.setCaretPosition(0);
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_TYPED, System.currentTimeMillis(), 0, KeyEvent.VK_UNDEFINED, '/'));
			find(dialog, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		flush();
		// The typed folder reaches the options file without Browse.
		assertTrue(Files.readString(new File(GMFGlobals.getOptionsFile()).toPath()).contains("<Delivery>" + other.getAbsolutePath() + "</Delivery>"));
	}
}
