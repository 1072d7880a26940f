/*
 * Tests the Data Types page of the service interface editor. open creates a new view with newView
 * and keeps its document and page in mDoc and mPage, so each test calls it first. Each test then
 * clicks the page's private buttons, types into its fields and picks combo items, mostly in one
 * event-thread block, and checks the types after saveAndReload writes and rereads the document.
 * Helpers borrowed from CMFOverviewPageTest supply the view, reflection access, typing and
 * reloading.
 */
package com.renradex.ui.si;

import static com.renradex.CMFTestApplication.onEdt;
import static com.renradex.ui.si.CMFOverviewPageTest.field;
import static com.renradex.ui.si.CMFOverviewPageTest.newView;
import static com.renradex.ui.si.CMFOverviewPageTest.saveAndReload;
import static com.renradex.ui.si.CMFOverviewPageTest.type;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFApplication;
import com.renradex.CMFTestApplication;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeEnumerate;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.common.CMFDataTypeList;
import com.renradex.common.CMFDataTypeStructure;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.CMFProjectBrowser;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.util.CMFDataTreeTable;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.TreeTableModel;

import java.awt.Component;
import java.io.File;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * The Data Types page of the service interface editor: types, kinds, fields and entries.
 */
class CMFDataTypesPageTest {

	/**
	 * Set only by open and, in the reload test, to the page of the opened file; every other helper
	 * reads it.
	 */
	private CMFServiceInterfaceDataTypes mPage;
	private CMFServiceInterfaceDocument mDoc;

	private void open() throws Exception {
		CMFServiceInterfaceView view = newView();
		// The document and page are taken from the same view, so edits on the page show in mDoc.
		mDoc	= (CMFServiceInterfaceDocument) view.getDocument();
		mPage	= ((CMFServiceInterfacePane) view.getViewPane()).getPanelDataTypes();
	}

	private void click(String button) throws Exception {
		((AbstractButton) field(mPage, button)).doClick();
	}

	private static void select(JComboBox<?> combo, String name) {
		for (int i = 0; i < combo.getItemCount(); ++ i) {
			// The first item whose text matches exactly is selected; if none matches, the
			// AssertionError below fails the test.
			if (combo.getItemAt(i).toString().equals(name)) {
				combo.setSelectedIndex(i);
				return;
			}
		}
		throw new AssertionError(name + " not in combo");
	}

	@Test
	void structureWithFieldsIsSavedAndReloaded() throws Exception {
		open();
		onEdt(() -> {
			// The new type starts as a structure, which is what lets fields be added to it here.
			click("mButtonNewType");
			type(field(mPage, "mTextEditName"), "Point");
			type(field(mPage, "mTextDescription"), "A point");
			click("mButtonNewField");
			type(field(mPage, "mTextEditName"), "y");
			CMFFieldDetails details = field(mPage, "mFieldDetails");
			// The field type combo lists built-in names such as uint16.
			select(field(details, "mComboFieldType"), "uint16");
			type(field(details, "mTextFieldDefaultValue"), "7");
			click("mButtonNewField");
			type(field(mPage, "mTextEditName"), "x");
			// The new field named x moves above y, which gives the saved order x, y.
			click("mButtonMoveUp");
			click("mButtonNewField");
			// A third field is added and removed again, so two fields remain.
			click("mButtonRemoveField");
			return null;
		});
		assertEquals(1, mDoc.getDataTypeList().size());
		CMFDataTypeList types = saveAndReload(mDoc, "Point.siml").getDataTypeList();
		assertEquals(1, types.size());
		CMFDataTypeStructure point = (CMFDataTypeStructure) types.get(0);
		assertEquals("Point", point.getName());
		assertEquals("A point", point.getDescription());
		assertEquals(2, point.getChildCount());
		assertEquals("x", point.getElementList().get(0).getName());
		CMFAbstractParam y = point.getElementList().get(1);
		assertEquals("y", y.getName());
		assertEquals("uint16", y.getDataType().getName());
		assertEquals("7", y.getValue());
	}

	private void kind(String radio) throws Exception {
		((AbstractButton) field(field(mPage, "mDataTypeDetails"), radio)).doClick();
	}

	@Test
	void kindsAreSwitchedAndEditedThenSavedAndReloaded() throws Exception {
		open();
		// A one-slot array holds the id, because the lambda cannot assign a local variable.
		int[] colorId = new int[1];
		onEdt(() -> {
			click("mButtonNewType");
			colorId[0] = mPage.getCurrentElement().getId();
			type(field(mPage, "mTextEditName"), "Color");
			type(field(mPage, "mTextDescription"), "Colors");
			// Once the type is switched to imported, the new-field button must be disabled.
			kind("mRadioImported");
			assertFalse(((AbstractButton) field(mPage, "mButtonNewField")).isEnabled());
			kind("mRadioEnumerate");
			click("mButtonNewField");
			type(field(mPage, "mTextEditName"), "Red");
			click("mButtonNewField");
			type(field(mPage, "mTextEditName"), "Green");
			// The default value goes to the entry currently selected, Green, which is read back as
			// entry 1.
			type(field(field(mPage, "mFieldDetails"), "mTextFieldDefaultValue"), "2");

			click("mButtonNewType");
			type(field(mPage, "mTextEditName"), "Handle");
			kind("mRadioImported");
			// The details panel is fetched once and then used for the later Names type too,
			// because the same panel object shows the details of whichever type is selected.
			CMFDataTypeDetails details = field(mPage, "mDataTypeDetails");
			type(field(details, "mTextNamespace"), "os");
			type(field(details, "mTextInclude"), "inc/handle.h");

			click("mButtonNewType");
			type(field(mPage, "mTextEditName"), "Names");
			kind("mRadioDefined");
			select(field(details, "mComboContainer"), "map");
			select(field(details, "mComboKeyBase"), "string");
			// The value base can name the user type Color defined earlier in the same document.
			select(field(details, "mComboValueBase"), "Color");
			return null;
		});
		CMFDataTypeList types = saveAndReload(mDoc, "Kinds.siml").getDataTypeList();
		assertEquals(3, types.size());
		CMFDataTypeEnumerate color = (CMFDataTypeEnumerate) types.get(0);
		// The id taken when Color was created must survive both kind switches and the reload.
		assertEquals(colorId[0], color.getId());
		assertEquals("Colors", color.getDescription());
		assertEquals("Red", color.getElementList().get(0).getName());
		assertEquals("2", color.getElementList().get(1).getValue());
		CMFDataTypeImported handle = (CMFDataTypeImported) types.get(1);
		assertEquals("os", handle.getNamespace());
		assertEquals("inc/handle.h", handle.getInclude());
		CMFDataTypeDefinedType names = (CMFDataTypeDefinedType) types.get(2);
		assertEquals("map", names.getContainer().getName());
		assertEquals("string", names.getKeyType().getName());
		assertEquals("Color", names.getValueType().getName());
	}

	@Test
	void typesAreMovedDeprecatedAndDeletedThenSavedAndReloaded() throws Exception {
		open();
		onEdt(() -> {
			for (String name : new String[] {"A", "B", "C"}) {
				click("mButtonNewType");
				type(field(mPage, "mTextEditName"), name);
			}
			// C, added last, is selected and last in the list, so it cannot move down.
			assertFalse(((AbstractButton) field(mPage, "mButtonMoveDown")).isEnabled());
			click("mButtonMoveUp");
			// Two moves up turn A, B, C into C, A, B, and C at the top can no longer move up.
			click("mButtonMoveUp");
			assertFalse(((AbstractButton) field(mPage, "mButtonMoveUp")).isEnabled());
			Component deprecate = field(mPage, "mPanelDeprecate");
			((AbstractButton) field(deprecate, "mCheckDeprecated")).doClick();
			type(field(deprecate, "mTextDeprecateHint"), "Use D");
			CMFDataTreeTable table = field(mPage, "mTableDataType");
			table.selectElement(mDoc.getDataTypeList().getElement("A"));
			// Removing A leaves C, B, with C still deprecated and holding the hint.
			click("mButtonRemoveType");
			return null;
		});
		CMFDataTypeList types = saveAndReload(mDoc, "Moved.siml").getDataTypeList();
		assertEquals(2, types.size());
		assertEquals("C", types.get(0).getName());
		assertTrue(types.get(0).isDeprecated());
		assertEquals("Use D", types.get(0).getDeprecatedHint());
		assertEquals("B", types.get(1).getName());
	}

	@Test
	void fieldNameTypeAndValueAreEditedInTheTableCells() throws Exception {
		open();
		onEdt(() -> {
			click("mButtonNewType");
			kind("mRadioEnumerate");
			click("mButtonNewField");
			CMFDataTreeTable table = field(mPage, "mTableDataType");
			// Row 1 is the enumeration's first entry under its type at row 0; column 2 holds its
			// value.
			edit(table, 1, 2, "5");
			click("mButtonNewType");
			// The second new type is a structure, so the new field's row is taken from the
			// selection.
			click("mButtonNewField");
			int row = table.getSelectedRow();
			edit(table, row, 0, "flag");
			// Type and value cells edit through combo boxes; the choice is expected to reach the
			// field without stopping the edit.
			table.editCellAt(row, 1);
			select((JComboBox<?>) table.getEditorComponent(), "bool");
			table.editCellAt(row, 2);
			select((JComboBox<?>) table.getEditorComponent(), "true");
			return null;
		});
		CMFDataTypeList types = saveAndReload(mDoc, "Cells.siml").getDataTypeList();
		assertEquals("5", ((CMFDataTypeEnumerate) types.get(0)).getElementList().get(0).getValue());
		CMFAbstractParam flag = ((CMFDataTypeStructure) types.get(1)).getElementList().get(0);
		assertEquals("flag", flag.getName());
		assertEquals("bool", flag.getDataType().getName());
		assertEquals("true", flag.getValue());
	}

	/**
	 * Edits a text cell of the table: the editor gets the text as typed, then the edit stops.
	 */
	private static void edit(CMFDataTreeTable table, int row, int column, String text) {
		// editCellAt must start an editor, or the test fails before typing.
		assertTrue(table.editCellAt(row, column));
		type((JTextComponent) table.getEditorComponent(), text);
		// Stopping the edit commits the typed text to the element.
		table.getCellEditor().stopCellEditing();
	}

	@Test
	void browsePicksTheIncludeFileOfAnImportedType() throws Exception {
		open();
		File inc = new File(CMFTestApplication.sWorkspace, "inc");
		// Both header files sit in the workspace's inc folder, which the browser is expected to
		// show.
		new File(inc, "handle.h").createNewFile();
		new File(inc, "other.h").createNewFile();
		CMFDataTypeDetails details = onEdt(() -> {
			click("mButtonNewType");
			kind("mRadioImported");
			CMFDataTypeDetails result = field(mPage, "mDataTypeDetails");
			type(field(result, "mTextInclude"), "handle.h");
			return result;
		});
		// The Browse click is posted with invokeLater so the test thread can find and answer the
		// browser; reflection errors are rethrown unchecked, since Runnable cannot throw.
		SwingUtilities.invokeLater(() -> {
			try {
				((AbstractButton) field(details, "mButtonBrowse")).doClick();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		CMFProjectBrowserDialog dialog = CMFTestApplication.waitFor(() -> CMFTestApplication.findWindow(CMFProjectBrowserDialog.class));
		onEdt(() -> {
			// selectFile must find other.h in the browser's current page; OK then returns the pick
			// to the details panel.
			assertTrue(((CMFProjectBrowser) dialog.getCurrentPage()).selectFile("other.h"));
			dialog.getOkButton().doClick();
			return null;
		});
		// The wait lasts until the dialog is hidden, and flush then lets pending events settle,
		// before the include text is read.
		CMFTestApplication.waitFor(() -> dialog.isShowing() ? null : Boolean.TRUE);
		CMFTestApplication.flush();
		// Only the file name is expected in the include field, replacing handle.h.
		assertEquals("other.h", onEdt(() -> ((JTextComponent) field(details, "mTextInclude")).getText()));
		CMFDataTypeImported imported = (CMFDataTypeImported) saveAndReload(mDoc, "Browse.siml").getDataTypeList().get(0);
		assertEquals("other.h", imported.getInclude());
	}

	@Test
	void kindSwitchOfALoadedTypeRebuildsItsRow() throws Exception {
		open();
		onEdt(() -> {
			// The first type is switched to imported, and the second stays a structure holding two
			// fields.
			click("mButtonNewType");
			kind("mRadioImported");
			click("mButtonNewType");
			click("mButtonNewField");
			click("mButtonNewField");
			return null;
		});
		String path = new File(CMFTestApplication.sWorkspace, "Loaded.siml").getPath();
		// The document is saved to the workspace, so the main frame can open it as a loaded
		// document.
		assertTrue(mDoc.saveDocument(path));
		onEdt(() -> {
			CMFApplication.sApp.getMainFrame().openDocument(path);
			CMFServiceInterfaceView view = (CMFServiceInterfaceView) CMFApplication.sApp.getMainFrame().getActiveDocumentView();
			// mDoc and mPage are replaced with the loaded view, so the later saveAndReload checks
			// the loaded document.
			mDoc	= (CMFServiceInterfaceDocument) view.getDocument();
			mPage	= ((CMFServiceInterfacePane) view.getViewPane()).getPanelDataTypes();
			CMFDataTreeTable table = field(mPage, "mTableDataType");
			// the imported type becomes a structure that takes a field
			table.selectElement(mDoc.getDataTypeList().get(0));
			kind("mRadioStructure");
			click("mButtonNewField");
			// Three rows: the new structure, its new field, and the second type still collapsed.
			assertEquals(3, table.getRowCount());
			// the structure with its two fields shown becomes an enumeration without entries
			table.selectElement(mDoc.getDataTypeList().get(1));
			((ExpandableRow) ((TreeTableModel<?>) table.getModel()).getRowAt(2)).setExpanded(true);
			// Expanding the second type at row 2 shows its two fields, giving five rows.
			assertEquals(5, table.getRowCount());
			kind("mRadioEnumerate");
			// Switching it to an enumeration drops both fields, leaving three rows again.
			assertEquals(3, table.getRowCount());
			return null;
		});
		CMFDataTypeList types = saveAndReload(mDoc, "Loaded.siml").getDataTypeList();
		// The converted imported type keeps its one field, and the enumeration keeps no entries.
		assertEquals(1, ((CMFDataTypeStructure) types.get(0)).getChildCount());
		assertEquals(0, ((CMFDataTypeEnumerate) types.get(1)).getChildCount());
	}
}
