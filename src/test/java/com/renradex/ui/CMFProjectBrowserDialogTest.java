/*
 * Checks the project browser dialog that Browse opens on the Includes page. Each test opens a new
 * service interface document in the shared application, adds an include through the page's New
 * button and opens the dialog from outside the event thread, because the dialog is modal. Inside
 * one onEdt block, the test walks folders in the file table, picks a file and presses OK or
 * Cancel. Afterwards it reads the page's current include through reflection. The files created
 * once before all tests give a folder, a same-named sub folder and a file in the page root.
 */
package com.renradex.ui;

import static com.renradex.CMFTestApplication.find;
import static com.renradex.CMFTestApplication.findWindow;
import static com.renradex.CMFTestApplication.onEdt;
import static com.renradex.CMFTestApplication.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFTestApplication;
import com.renradex.common.CMFIncludeElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.si.CMFServiceInterfaceIncludes;
import com.renradex.ui.si.CMFServiceInterfacePane;
import com.renradex.util.CMFResourceItem;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Project browser dialog, opened by Browse on the Includes page: enter a folder, go back to the
 * page root through the breadcrumb, enter a folder named like its parent, pick a file; OK gives
 * the path relative to the page root, Cancel gives nothing.
 */
class CMFProjectBrowserDialogTest {

	@BeforeAll
	static void createIncludeFile() throws Exception {
		CMFTestApplication.start();
		File folder = new File(CMFTestApplication.sWorkspace, "inc/net");
		// inc/net/net has the same name as its parent, for the test that enters both folders.
		new File(folder, "net").mkdirs();
		Files.writeString(new File(folder, "socket.h").toPath(), "");
		Files.writeString(new File(folder, "net/deep.h").toPath(), "");
		Files.writeString(new File(CMFTestApplication.sWorkspace, "inc/top.h").toPath(), "");
	}

	@Test
	void okAfterBackToPageRootGivesPathRelativeToPageRoot() throws Exception {
		CMFServiceInterfaceIncludes page = openIncludesPageWithNewInclude();
		CMFProjectBrowserDialog dialog = openBrowser(page);
		onEdt(() -> {
			// The Includes page is rooted at the workspace inc folder that the test options name
			// as Includes.
			CMFProjectBrowser browser = (CMFProjectBrowser) dialog.getPageList().getPageByFullTitle("Includes");
			dialog.getPageList().setCurrentPage(browser);
			JTable table = field(browser, "mFileTable");
			doubleClick(table, "net");
			// The breadcrumb button goes back to the page root, and the full path field then shows
			// that root.
			find(dialog, JButton.class, b -> "[ Includes ]".equals(b.getText())).doClick();
			assertEquals(browser.getRootPath(), ((JTextField) field(browser, "mTextFullPath")).getText());
			doubleClick(table, "net");
			table.setRowSelectionInterval(row(table, "socket.h"), row(table, "socket.h"));
			dialog.getOkButton().doClick();
			return null;
		});
		// The dialog sets the include after it closes, so the test polls until the name becomes
		// the path relative to the page root.
		CMFIncludeElement include = waitFor(() -> "net/socket.h".equals(include(page).getName()) ? include(page) : null);
		CMFServiceInterfaceDocument doc = field(page, "mDocument");
		String path = new File(CMFTestApplication.sWorkspace, "src/Browse.siml").getPath();
		// Saving and loading again checks that the picked path is stored as the include name.
		assertTrue(doc.saveDocument(path));
		CMFServiceInterfaceDocument loaded = (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(path);
		assertEquals(include.getName(), loaded.getIncludeList().get(0).getName());
	}

	@Test
	void cancelAfterEnteringSameNamedFolderLeavesIncludeUnchanged() throws Exception {
		CMFServiceInterfaceIncludes page = openIncludesPageWithNewInclude();
		String name = onEdt(() -> include(page).getName());
		CMFProjectBrowserDialog dialog = openBrowser(page);
		onEdt(() -> {
			// The Root page starts above inc, so three double clicks reach inc/net/net, where
			// deep.h lies.
			CMFProjectBrowser browser = (CMFProjectBrowser) dialog.getPageList().getPageByFullTitle("Root");
			dialog.getPageList().setCurrentPage(browser);
			JTable table = field(browser, "mFileTable");
			doubleClick(table, "inc");
			doubleClick(table, "net");
			doubleClick(table, "net");
			table.setRowSelectionInterval(row(table, "deep.h"), row(table, "deep.h"));
			dialog.getCancelButton().doClick();
			return null;
		});
		// Waits until the dialog no longer shows, then flushes events, so a late change to the
		// include would be seen.
		waitFor(() -> findWindow(CMFProjectBrowserDialog.class) == null ? Boolean.TRUE : null);
		CMFTestApplication.flush();
		assertEquals(name, onEdt(() -> include(page).getName()));
	}

	@Test
	void browserReopensAfterAFileInThePageRootWasPicked() throws Exception {
		CMFServiceInterfaceIncludes page = openIncludesPageWithNewInclude();
		CMFProjectBrowserDialog dialog = openBrowser(page);
		onEdt(() -> {
			CMFProjectBrowser browser = (CMFProjectBrowser) dialog.getPageList().getPageByFullTitle("Includes");
			dialog.getPageList().setCurrentPage(browser);
			JTable table = field(browser, "mFileTable");
			// top.h lies in the page root, so the expected name has no folder part.
			table.setRowSelectionInterval(row(table, "top.h"), row(table, "top.h"));
			dialog.getOkButton().doClick();
			return null;
		});
		waitFor(() -> "top.h".equals(include(page).getName()) ? Boolean.TRUE : null);
		// The dialog must open again after a pick in the page root; Cancel then keeps top.h.
		CMFProjectBrowserDialog again = openBrowser(page);
		onEdt(() -> again.getCancelButton().doClick());
		assertEquals("top.h", onEdt(() -> include(page).getName()));
	}

	private static CMFServiceInterfaceIncludes openIncludesPageWithNewInclude() throws Exception {
		return onEdt(() -> {
			// newDocument makes the new document the active view, whose pane is read on the next
			// line.
			CMFApplication.sApp.getMainFrame().newDocument(CMFAbstractDocument.eDocumentType.DocumentServiceInterface);
			CMFServiceInterfacePane pane = (CMFServiceInterfacePane) CMFApplication.sApp.getMainFrame().getActiveDocumentView().getViewPane();
			pane.setSelectedIndex(CMFServiceInterfacePane.TAB_INCLUDES);
			((AbstractButton) field(pane.getPanelIncludes(), "mButtonNewInclude")).doClick();
			return pane.getPanelIncludes();
		});
	}

	/** Presses Browse from outside the event thread, since the dialog is modal. */
	private static CMFProjectBrowserDialog openBrowser(CMFServiceInterfaceIncludes page) throws Exception {
		JButton browse = onEdt(() -> field(page, "mButtonBrowse"));
		// invokeLater keeps this thread free while the modal dialog runs its own event loop.
		SwingUtilities.invokeLater(browse::doClick);
		CMFProjectBrowserDialog dialog = waitFor(() -> findWindow(CMFProjectBrowserDialog.class));
		// The flush lets the dialog finish handling the events posted when it opened before the
		// test uses it.
		CMFTestApplication.flush();
		return dialog;
	}

	private static CMFIncludeElement include(CMFServiceInterfaceIncludes page) throws Exception {
		return field(page, "mCurrentInclude");
	}

	private static int row(JTable table, String name) {
		// Searches from the last row up and gives -1 when no row has that name.
		int row = table.getRowCount() - 1;
		while (row >= 0 && !name.equals(((CMFResourceItem) table.getValueAt(row, 0)).getName())) {
			-- row;
		}
		return row;
	}

	/** Selects the row and double-clicks it, as the user enters a folder. */
	private static void doubleClick(JTable table, String name) {
		int row = row(table, name);
		table.setRowSelectionInterval(row, row);
		Rectangle cell = table.getCellRect(row, 0, true);
		// The click count is 2, and the event is sent straight to the table at the middle of the
		// cell, so the table's listeners see a double click without a press or release.
		table.dispatchEvent(new MouseEvent(table, MouseEvent.MOUSE_CLICKED, 0, 0, cell.x + cell.width / 2, cell.y + 5, 2, false, MouseEvent.BUTTON1));
	}

	@SuppressWarnings("unchecked")
	private static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class of the owner, so a field declared in a
		// super class is not found.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		// The cast is unchecked: a wrong type only fails where the caller uses the result.
		return (T) field.get(owner);
	}
}
