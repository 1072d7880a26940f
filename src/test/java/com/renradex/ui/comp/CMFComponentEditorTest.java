/*
 * Exercises the service component editor end to end through its own controls. Each Resources test
 * writes a component file with fixture and opens it in the main frame with open. It then drives
 * the page by reaching private buttons, fields and tables through get and clicking or typing into
 * them on the event thread via onEdt. It checks the result on a fresh document read back by
 * saveAndReload. The program is started once for the whole class, so every test shares one main
 * frame, and fixture files are written into the shared workspace.
 */
package com.renradex.ui.comp;

import static com.renradex.CMFTestApplication.find;
import static com.renradex.CMFTestApplication.findWindow;
import static com.renradex.CMFTestApplication.onEdt;
import static com.renradex.CMFTestApplication.waitFor;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFMainFrame;
import com.renradex.CMFTestApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFThreadElement;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFFileTableView;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ListComboBoxCellEditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Path;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Service component editor: the Overview and the Resources tab, driven through their own handlers,
 * then saved and reloaded.
 */
class CMFComponentEditorTest {

	/**
	 * JUnit gives each test its own folder, so the saved.siml written by saveAndReload never
	 * collides with the fixture files in the workspace.
	 */
	@TempDir
	Path mDir;

	/**
	 * BeforeAll needs a static method under the default per-method test lifecycle; the program
	 * starts once and serves every test.
	 */
	@BeforeAll
	static void startProgram() throws Exception {
		CMFTestApplication.start();
	}

	@SuppressWarnings("unchecked")
	private static <T> T get(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the runtime class of owner, not its superclasses, so the
		// named field must be declared on that exact class or NoSuchFieldException is thrown.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		// The unchecked cast takes its type from the caller's target, so a field of the wrong type
		// fails with ClassCastException at the caller's assignment, not here.
		return (T) field.get(owner);
	}

	/** Types the text as a user does: the field changes, then a key is released. */
	private static void type(JTextComponent field, String text) {
		// The text is set before the listeners run, so handlers that read the field see the new
		// value; they are called directly, so they finish before type returns.
		field.setText(text);
		for (KeyListener listener : field.getKeyListeners()) {
			listener.keyReleased(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		}
	}

	private static void click(CMFServiceComponentResource page, String button) throws Exception {
		// The field is read on the calling thread, and only the click is moved onto the event
		// thread.
		AbstractButton target = get(page, button);
		onEdt(() -> target.doClick());
	}

	/** Writes a component with two implemented services, one used required component and a thread. */
	private static File fixture(String name) {
		// The document is built in memory and written to the workspace at the end, so open and the
		// project browser can find the file by name.
		CMFServiceComponentDocument doc = (CMFServiceComponentDocument) CMFDocumentFactory.createDocument(
				CMFAbstractDocument.eDocumentType.DocumentServiceComponent, CMFTestApplication.sWorkspace.getPath(), "");
		doc.setName(name);
		doc.getImplementedServices().addElement(doc.getImplementedServices().newElement(true));
		doc.getImplementedServices().addElement(doc.getImplementedServices().newElement(true));
		// Elements are created with newElement and attached with addElement as two separate steps;
		// the named service below is set used before being attached to the component.
		CMFRequestedComponent comp = doc.getRequiredServices().newElement(true);
		comp.setLocation("Codec.siml");
		doc.getRequiredServices().addElement(comp);
		CMFRequestedNamedService named = comp.newElement(true);
		named.setUsed(true);
		comp.addElement(named);
		named.addElement(named.newElement(true));
		doc.getWorkerThreads().addElement(doc.getWorkerThreads().newElement(true));
		// Writing into the workspace rather than mDir lets the Codec file appear in the project
		// browser; writing fixture("Codec") twice in a run writes the same file again.
		File file = new File(CMFTestApplication.sWorkspace, name + CMFAbstractDocument.FILE_EXTENSION);
		// A failed save fails the test here instead of later, when the file is opened.
		assertTrue(doc.saveDocument(file.getPath()));
		return file;
	}

	/** Opens the file in the document area and returns its Resources page with all groups expanded. */
	private static CMFServiceComponentResource open(File file) throws Exception {
		return onEdt(() -> {
			// The opened document is expected to become the active view, since the page is then
			// taken from getActiveDocumentView.
			CMFApplication.sApp.getMainFrame().openDocument(file.getPath());
			CMFServiceComponentResource page = ((CMFServiceComponentPane) CMFApplication.sApp.getMainFrame()
					.getActiveDocumentView().getViewPane()).getPanelComponentResources();
			CMFServiceComponentDocument doc = page.getDocument();
			// Expanding the three groups fixes the row layout the tests rely on: 0 implemented
			// group, 1 and 2 services, 3 required group, 4 component, 5 thread group, 6 thread.
			// The component row stays collapsed, so its named service shows only after row 4 is
			// expanded.
			for (IMFElement group : new IMFElement[] { doc.getImplementedServices(), doc.getRequiredServices(), doc.getWorkerThreads() }) {
				((ExpandableRow) table(page).getElementRow(group)).setExpanded(true);
			}
			return page;
		});
	}

	private static CMFComponentResourceTable table(CMFServiceComponentResource page) throws Exception {
		return get(page, "mTableResources");
	}

	private CMFServiceComponentDocument saveAndReload(CMFAbstractDocument doc) {
		// Each call overwrites the same file in this test's folder, so only the latest save is
		// checked.
		String path = mDir.resolve("saved.siml").toString();
		assertTrue(doc.saveDocument(path));
		// The document is read back through the factory, so the assertions see only what the file
		// holds and not the in-memory state of the edited document.
		return (CMFServiceComponentDocument) CMFDocumentFactory.createDocument(path);
	}

	@Test
	void overviewRenamesVersionsDescribesDeprecatesAndLinksToResources() throws Exception {
		CMFMainFrame frame = CMFApplication.sApp.getMainFrame();
		// A new, unsaved document is used, so the overview edits start from its defaults.
		CMFServiceComponentPane pane = onEdt(() -> {
			frame.newDocument(CMFAbstractDocument.eDocumentType.DocumentServiceComponent);
			return (CMFServiceComponentPane) frame.getActiveDocumentView().getViewPane();
		});
		CMFServiceComponentOverview overview = pane.getPanelOverview();
		CMFDeprecatePanel deprecate = get(overview, "mDepcrecatePanel");
		onEdt(() -> {
			((JCheckBox) get(overview, "mCheckChangeName")).doClick();
			type(get(overview, "mTextSIName"), "Player");
			type(get(overview, "mTextMinor"), "4");
			type(get(overview, "mTextDescription"), "Plays media");
			// The always-true predicate takes the first checkbox found in the deprecate panel.
			find(deprecate, JCheckBox.class, c -> true).doClick();
			((AbstractButton) get(overview, "mButtonAttributes")).doClick();
			return null;
		});
		assertEquals("Player", frame.getActiveDocumentView().getDocumentComponent().getTitle());
		assertEquals(CMFServiceComponentPane.TAB_SERVICES, pane.getSelectedIndex());
		assertEquals("Services", pane.getTitleAt(CMFServiceComponentPane.TAB_SERVICES));
		CMFServiceComponentDocument saved = saveAndReload(frame.getActiveDocument());
		assertEquals("Player", saved.getName());
		// The minor field text "4" is expected to be stored as the number 4 in the version.
		assertEquals(4, saved.getDocumentOverview().getVersion().mMinor);
		assertEquals("Plays media", saved.getDocumentOverview().getDescription());
		assertTrue(saved.getDocumentOverview().isDeprecated());
	}

	@Test
	void resourcesTabShowsTheGroupsOfTheDocumentUnderMatchingHeaders() throws Exception {
		// The fixture gives two services, one component and one thread, which is where the
		// expected five-column table and seven rows come from.
		CMFServiceComponentResource page = open(fixture("Groups"));
		JTable table = table(page);
		assertEquals(5, table.getColumnCount());
		assertEquals("Used", table.getColumnName(CMFComponentResourceTable.COLUMN_USED));
		assertEquals("Location", table.getColumnName(CMFComponentResourceTable.COLUMN_LOCATION));
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < table.getRowCount(); ++ i) {
			// table(page) is looked up by reflection again on each pass; the simple class names
			// are joined with a trailing space to match the expected string.
			rows.append(table(page).getRowAt(i).getClass().getSimpleName()).append(' ');
		}
		assertEquals("CMFNodeImplementedServices CMFLeafServiceImplemented CMFLeafServiceImplemented "
				+ "CMFNodeRequiredServices CMFNodeComponentService CMFNodeWorkerThreads CMFLeafWorkerThread ", rows.toString());
		// Row 4 is the required component under the layout set by open, so its Location cell shows
		// the location set in fixture.
		assertEquals("Codec.siml", table.getValueAt(4, CMFComponentResourceTable.COLUMN_LOCATION));
	}

	@Test
	void selectingARowFollowsItAndThreadNameAndDescriptionAreKept() throws Exception {
		CMFServiceComponentResource page = open(fixture("Select"));
		CMFServiceComponentDocument doc = page.getDocument();
		CMFDeprecatePanel deprecate = get(page, "mPanelDeprecate");
		// A group row is selected first: removing is expected to be disabled for it.
		onEdt(() -> table(page).selectElement(doc.getWorkerThreads()));
		assertFalse(((AbstractButton) get(page, "mButtonRemoveSelected")).isEnabled());
		// The first service can only move down, because it sits at index 0 and a second service
		// follows it; its name is not editable here.
		onEdt(() -> table(page).selectElement(doc.getImplementedServices().get(0)));
		assertFalse(((AbstractButton) get(page, "mButtonMoveUp")).isEnabled());
		assertTrue(((AbstractButton) get(page, "mButtonMoveDown")).isEnabled());
		assertFalse(((JTextComponent) get(page, "mTextEditName")).isEditable());
		onEdt(() -> {
			// The thread is selected before typing, so the name, description and deprecation edits
			// go to the thread.
			table(page).selectElement(doc.getWorkerThreads().get(0));
			type(get(page, "mTextEditName"), "Decoder");
			type(get(page, "mTextDescription"), "Decodes");
			find(deprecate, JCheckBox.class, c -> true).doClick();
			return null;
		});
		// Row 6 is the thread row, so the renamed thread shows there at once.
		assertEquals("Decoder", table(page).getValueAt(6, 0).toString());
		CMFServiceComponentDocument saved = saveAndReload(doc);
		assertEquals("Decoder", saved.getWorkerThreads().get(0).getName());
		assertEquals("Decodes", saved.getWorkerThreads().get(0).getDescription());
		assertTrue(saved.getWorkerThreads().get(0).isDeprecated());
	}

	@Test
	void addInterfaceAndAddThreadAddNewResources() throws Exception {
		CMFServiceComponentResource page = open(fixture("Add"));
		// The fixture has two services, so the added one lands at index 2 and becomes the current
		// element.
		click(page, "mButtonAddInterface");
		assertSame(page.getDocument().getImplementedServices().get(2), page.getCurrentElement());
		click(page, "mButtonAddThread");
		// The fixture has one thread, so the new thread is at index 1; its saved name NewThread2
		// is checked after reload.
		assertSame(page.getDocument().getWorkerThreads().get(1), page.getCurrentElement());
		CMFServiceComponentDocument saved = saveAndReload(page.getDocument());
		assertEquals(3, saved.getImplementedServices().size());
		assertEquals("NewThread2", saved.getWorkerThreads().get(1).getName());
	}

	@Test
	void moveAndRemoveReorderAndDropResources() throws Exception {
		CMFServiceComponentResource page = open(fixture("Move"));
		CMFServiceComponentDocument doc = page.getDocument();
		IMFElement second = doc.getImplementedServices().get(1);
		// Moving the second service up makes it first in the list and puts it in table row 1,
		// right under the group row 0.
		onEdt(() -> table(page).selectElement(second));
		click(page, "mButtonMoveUp");
		assertSame(second, doc.getImplementedServices().get(0));
		assertSame(second, table(page).getValueAt(1, 0));
		// Moving down restores the order, and removal then drops that same service, leaving the
		// first as current, one service saved and the name NewService1.
		click(page, "mButtonMoveDown");
		click(page, "mButtonRemoveSelected");
		assertSame(doc.getImplementedServices().get(0), page.getCurrentElement());
		CMFServiceComponentDocument saved = saveAndReload(doc);
		assertEquals(1, saved.getImplementedServices().size());
		assertEquals("NewService1", saved.getImplementedServices().get(0).getName());
	}

	@Test
	void addComponentTakesTheFilePickedInTheProjectBrowser() throws Exception {
		// This writes Codec.siml into the workspace, so the browser lists it for picking.
		fixture("Codec");
		CMFServiceComponentResource page = open(fixture("Picker"));
		AbstractButton add = get(page, "mButtonAddComponent");
		// The browser reopens in the folder picked last; start this pick from the page roots.
		java.lang.reflect.Field last = CMFProjectBrowserDialog.class.getDeclaredField("sLastSelectedRelativePath");
		last.setAccessible(true);
		last.set(null, "");
		// The click is posted with invokeLater rather than onEdt, so the test thread stays free to
		// find and answer the browser while the click is still running.
		SwingUtilities.invokeLater(() -> add.doClick());
		CMFProjectBrowserDialog dialog = waitFor(() -> findWindow(CMFProjectBrowserDialog.class));
		// The browser fills its file table after it shows, so the wait continues until at least
		// one row is present.
		JTable files = waitFor(() -> find(dialog, CMFFileTableView.class, t -> t.getRowCount() > 0));
		onEdt(() -> {
			for (int i = 0; i < files.getRowCount(); ++ i) {
				// Rows are matched on the text of column 0; every row whose text equals the name
				// is selected in turn.
				if ("Codec.siml".equals(String.valueOf(files.getValueAt(i, 0)))) {
					files.setRowSelectionInterval(i, i);
				}
			}
			dialog.getOkButton().doClick();
			return null;
		});
		// The fixture holds one required component, so a size of two means the picked file was
		// added.
		waitFor(() -> page.getDocument().getRequiredServices().size() == 2 ? Boolean.TRUE : null);
		CMFServiceComponentDocument saved = saveAndReload(page.getDocument());
		CMFRequestedComponent added = saved.getRequiredServices().get(1);
		assertEquals("Codec", added.getName());
		assertEquals("Codec.siml", added.getLocation());
		assertEquals(2, added.get(0).size());
	}

	@Test
	void openTargetOpensTheComponentOfTheSelectedRow() throws Exception {
		File target = fixture("Codec");
		CMFServiceComponentResource page = open(fixture("Opener"));
		CMFComponentResourceTable table = table(page);
		// Row 4, the component, is expanded so its named service becomes a row that selectElement
		// can select.
		onEdt(() -> ((ExpandableRow) table.getRowAt(4)).setExpanded(true));
		onEdt(() -> table.selectElement(page.getDocument().getRequiredServices().get(0).get(0)));
		// Opening the target makes the picked component the active document, whose path must equal
		// the file fixture wrote.
		click(page, "mButtonOpenTarget");
		assertEquals(target.getPath(), CMFApplication.sApp.getMainFrame().getActiveDocument().getFullPath());
	}

	@Test
	void aSelectedComponentShowsItsDetailsWhereUsedIsTickedAndKept() throws Exception {
		CMFServiceComponentResource page = open(fixture("Details"));
		CMFServiceComponentDocument doc = page.getDocument();
		CMFRequestedComponent comp = doc.getRequiredServices().get(0);
		// Used is cleared before the component is selected, so the checkbox click below turns it
		// back on.
		comp.get(0).setUsed(false);
		onEdt(() -> table(page).selectElement(comp));
		CMFDetailsComponentRequired details = get(page, "mDetailComponent");
		JTextField location = get(details, "mTextTargetLocation");
		JTable roles = get(details, "mTableRoleNames");
		assertEquals("Codec.siml", location.getText());
		assertEquals(1, roles.getRowCount());
		assertEquals(3, roles.getColumnCount());
		onEdt(() -> {
			roles.setRowSelectionInterval(0, 0);
			// The renderer is prepared for cell (0, 0), and its label must show the name of the
			// component's first named service.
			assertEquals(comp.get(0).getName(), ((JLabel) roles.prepareRenderer(roles.getCellRenderer(0, 0), 0, 0)).getText());
			assertTrue(roles.editCellAt(0, 2));
			((JCheckBox) roles.getEditorComponent()).doClick();
			return null;
		});
		assertTrue(comp.get(0).isInUse());
		assertTrue(saveAndReload(doc).getRequiredServices().get(0).get(0).isInUse());
		onEdt(() -> table(page).selectElement(doc.getWorkerThreads().get(0)));
		// Selecting a thread swaps the details area back to the placeholder label, so both fields
		// then refer to the same object.
		assertSame(get(page, "mLabelDummy"), get(page, "mDetailComponent"));
	}

	/** Edits the cell of the element's row with its editor, as a double click does, and picks the value. */
	private static void edit(CMFComponentResourceTable table, IMFElement element, int column, Object value) throws Exception {
		onEdt(() -> {
			// The element is selected first, so getSelectedRow gives its row for editCellAt.
			table.selectElement(element);
			assertTrue(table.editCellAt(table.getSelectedRow(), column));
			((ListComboBoxCellEditor) table.getCellEditor()).getComboBox().setSelectedItem(value);
			assertEquals(value, table.getValueAt(table.getSelectedRow(), column));
			return null;
		});
	}

	@Test
	void usedAndPriorityCellsAreEditedInTheTableAndKept() throws Exception {
		CMFServiceComponentResource page = open(fixture("Used"));
		CMFServiceComponentDocument doc = page.getDocument();
		CMFComponentResourceTable table = table(page);
		// The component row is expanded so its named service has a row to edit.
		onEdt(() -> ((ExpandableRow) table.getRowAt(4)).setExpanded(true));
		edit(table, doc.getRequiredServices().get(0).get(0), CMFComponentResourceTable.COLUMN_USED, Boolean.FALSE);
		// An edit made in a cell must mark the document as modified.
		assertTrue(doc.isModified());
		// For a thread row the details column holds the priority, edited with the same combo box
		// editor.
		edit(table, doc.getWorkerThreads().get(0), CMFComponentResourceTable.COLUMN_DETAILS, CMFThreadElement.eThreadPriority.PriorityHigh);
		CMFServiceComponentDocument saved = saveAndReload(doc);
		assertFalse(saved.getRequiredServices().get(0).get(0).isInUse());
		assertEquals(CMFThreadElement.eThreadPriority.PriorityHigh, saved.getWorkerThreads().get(0).getThreadPriority());
	}

	@Test
	void reopeningAnOpenComponentRefreshesItsView() throws Exception {
		File file = fixture("Reopen");
		CMFServiceComponentResource page = open(file);
		click(page, "mButtonAddThread");
		// Opening a file already open returns the same page instead of a new one, and the page
		// keeps the unsaved added thread.
		assertSame(page, open(file));
		assertSame(page, onEdt(() -> CMFServiceComponentResource.getCurrentComponentTab()));
		// The fixture's thread plus the one just added gives two threads.
		assertEquals(2, saveAndReload(page.getDocument()).getWorkerThreads().size());
	}
}
