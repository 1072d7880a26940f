/*
 * Drives the Attributes, Constants and Includes pages of a new service interface document as a
 * user would, reaching private buttons, fields and tables by reflection. It then saves the
 * document to the workspace and reads the file back to check what was stored. Each test opens its
 * page with openDocument, which starts the shared test application and shows one tab, and every
 * edit then runs in one onEdt block on the Swing event thread. That block returns the reloaded
 * document, so the assertions after it see only what survived a save and a load, not the objects
 * the page still holds.
 */
package com.renradex.ui.si;

import static com.renradex.CMFTestApplication.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFTestApplication;
import com.renradex.common.CMFAbstractElement;
import com.renradex.common.CMFAttributeElement;
import com.renradex.common.CMFConstantElement;
import com.renradex.common.CMFIncludeElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.Test;

/**
 * Attributes, Constants and Includes pages: add, edit, move and delete through the page's own
 * buttons, fields and table cells; the saved and reloaded document holds the result.
 */
class CMFListPagesTest {

	@Test
	void attributesEditedInDetailsAreSaved() throws Exception {
		CMFServiceInterfaceAttributes page = openDocument(CMFServiceInterfacePane.TAB_ATTRIBUTES).getPanelAttributes();
		CMFServiceInterfaceDocument loaded = onEdt(() -> {
			CMFServiceInterfaceDocument doc = page.getDocument();
			// The new attribute becomes the one the detail fields edit, so the name, type, notify,
			// description and deprecation below all land on it, as the assertions on Speed
			// confirm.
			click(page, "mButtonNewAttribute");
			type(field(page, "mTextAttributeName"), "Speed");
			((JComboBox<?>) field(page, "mComboDataType")).setSelectedItem(doc.getDataTypeList().getElement("double"));
			((JComboBox<?>) field(page, "mComboNotify")).setSelectedItem(CMFAttributeElement.notifyOnToString(CMFAttributeElement.eNotifyOn.NotifyAlways));
			type(field(page, "mTextDescription"), "km/h");
			deprecate(page, "use Velocity");
			// A second attribute is added and moved up above Speed, which leaves Speed at index 1,
			// where the assertions look for it.
			click(page, "mButtonNewAttribute");
			click(page, "mButtonMoveUp");
			// A third attribute is added and removed again, so the saved list holds exactly two.
			click(page, "mButtonNewAttribute");
			click(page, "mButtonRemoveAttribute");
			return saveAndReload(doc, "Attributes");
		});
		assertEquals(2, loaded.getAttributeList().size());
		assertNotEquals("Speed", loaded.getAttributeList().get(0).getName());
		CMFAttributeElement speed = loaded.getAttributeList().get(1);
		assertEquals("Speed", speed.getName());
		assertEquals("double", speed.getDataType().getName());
		assertEquals(CMFAttributeElement.eNotifyOn.NotifyAlways, speed.getNotifyOn());
		assertDescribedAndDeprecated(speed, "km/h", "use Velocity");
	}

	@Test
	void constantsEditedInTableCellsAreSaved() throws Exception {
		CMFServiceInterfaceConstants page = openDocument(CMFServiceInterfacePane.TAB_CONSTANTS).getPanelConstants();
		CMFServiceInterfaceDocument loaded = onEdt(() -> {
			CMFServiceInterfaceDocument doc = page.getDocument();
			click(page, "mButtonNewConstant");
			click(page, "mButtonNewConstant");
			JTable table = field(page, "mTableContants");
			// Row 1 is the second constant, and column 0 takes its name; stopCellEditing commits
			// the typed text to the model.
			table.editCellAt(1, 0);
			((TextFieldCellEditor) table.getCellEditor()).getTextField().setText("MaxCount");
			table.getCellEditor().stopCellEditing();
			// No stopCellEditing follows the type combo, because JTable.editCellAt stops the
			// active editor before it opens the next cell, and that commits the uint16 choice.
			table.editCellAt(1, 1);
			((ListComboBoxCellEditor) table.getCellEditor()).getComboBox().setSelectedItem(doc.getDataTypeList().getElement("uint16"));
			table.editCellAt(1, 2);
			((TextFieldCellEditor) table.getCellEditor()).getTextField().setText("1F");
			table.getCellEditor().stopCellEditing();
			// The description and the deprecation go to the constant still selected in row 1,
			// which is MaxCount.
			type(field(page, "mTextDescription"), "limit");
			deprecate(page, "unlimited now");
			// Moving MaxCount up leaves the other, blank constant in row 1, which is then selected
			// and removed, so only one constant is saved.
			click(page, "mButtonMoveUp");
			table.setRowSelectionInterval(1, 1);
			click(page, "mButtonRemoveConstant");
			return saveAndReload(doc, "Constants");
		});
		assertEquals(1, loaded.getConstantList().size());
		CMFConstantElement constant = loaded.getConstantList().get(0);
		assertEquals("MaxCount", constant.getName());
		assertEquals("uint16", constant.getDataType().getName());
		assertEquals("1F", constant.getValue());
		assertDescribedAndDeprecated(constant, "limit", "unlimited now");
	}

	@Test
	void includesTypedMovedAndDeletedAreSavedAndAutosortOrdersTheTable() throws Exception {
		CMFServiceInterfaceIncludes page = openDocument(CMFServiceInterfacePane.TAB_INCLUDES).getPanelIncludes();
		CMFServiceInterfaceDocument loaded = onEdt(() -> {
			CMFServiceInterfaceDocument doc = field(page, "mDocument");
			click(page, "mButtonNewInclude");
			type(field(page, "mTextIncludeName"), "api/socket.h");
			type(field(page, "mTextDescription"), "sockets");
			deprecate(page, "use io.h");
			// Two more includes are added and one is removed, leaving two. Row 0, which holds the
			// socket include, is then moved down, so it is saved at index 1.
			click(page, "mButtonNewInclude");
			click(page, "mButtonNewInclude");
			click(page, "mButtonRemoveInclude");
			((JTable) field(page, "mTableIncludes")).setRowSelectionInterval(0, 0);
			click(page, "mButtonMoveDown");
			return saveAndReload(doc, "Includes");
		});
		assertEquals(2, loaded.getIncludeList().size());
		CMFIncludeElement include = loaded.getIncludeList().get(1);
		assertEquals("api/socket.h", include.getName());
		assertDescribedAndDeprecated(include, "sockets", "use io.h");

		// Four clicks on the auto sort check leave it as it was before this block, and the first
		// row is read after each of the first three clicks. With sorting on, api/socket.h must
		// come first; with it off, row 0 must match the first include of the saved list.
		String[] firstRows = onEdt(() -> {
			assertEquals(KeyEvent.VK_N, ((AbstractButton) field(page, "mButtonNewInclude")).getMnemonic());
			assertEquals(KeyEvent.VK_B, ((AbstractButton) field(page, "mButtonBrowse")).getMnemonic());
			assertEquals(KeyEvent.VK_L, ((AbstractButton) field(page, "mButtonRemoveInclude")).getMnemonic());
			JTable table = field(page, "mTableIncludes");
			click(page, "mCheckAutoSort");
			String sorted = table.getValueAt(0, 0).toString();
			click(page, "mCheckAutoSort");
			String unsorted = table.getValueAt(0, 0).toString();
			click(page, "mCheckAutoSort");
			String sortedAgain = table.getValueAt(0, 0).toString();
			click(page, "mCheckAutoSort");
			return new String[] { sorted, unsorted, sortedAgain };
		});
		assertEquals("api/socket.h", firstRows[0]);
		assertEquals(loaded.getIncludeList().get(0).getName(), firstRows[1]);
		assertEquals("api/socket.h", firstRows[2]);
	}

	/**
	 * Checks the description and deprecation state that each list element carries through
	 * CMFAbstractElement.
	 */
	private static void assertDescribedAndDeprecated(CMFAbstractElement element, String description, String hint) {
		assertEquals(description, element.getDescription());
		assertTrue(element.isDeprecated());
		assertEquals(hint, element.getDeprecatedHint());
	}

	/**
	 * Starts the shared test application, opens a new service interface through the main frame and
	 * selects the given tab on its pane; the caller takes its page from the returned pane.
	 */
	private static CMFServiceInterfacePane openDocument(int tab) throws Exception {
		CMFTestApplication.start();
		return onEdt(() -> {
			CMFApplication.sApp.getMainFrame().newDocument(CMFAbstractDocument.eDocumentType.DocumentServiceInterface);
			CMFServiceInterfacePane pane = (CMFServiceInterfacePane) CMFApplication.sApp.getMainFrame().getActiveDocumentView().getViewPane();
			pane.setSelectedIndex(tab);
			return pane;
		});
	}

	private static CMFServiceInterfaceDocument saveAndReload(CMFServiceInterfaceDocument doc, String name) {
		// The file goes to src under the test workspace as name.siml. A failed save fails the test
		// before the file is read back through CMFDocumentFactory.
		String path = new File(CMFTestApplication.sWorkspace, "src/" + name + ".siml").getPath();
		assertTrue(doc.saveDocument(path));
		return (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(path);
	}

	@SuppressWarnings("unchecked")
	static <T> T field(Object owner, String name) throws Exception {
		// getDeclaredField looks only at the owner's own class, so a field declared in a
		// superclass is not found and NoSuchFieldException is thrown. Because the cast is
		// unchecked, a wrong type shows up as a ClassCastException where the caller uses the
		// value.
		Field field = owner.getClass().getDeclaredField(name);
		field.setAccessible(true);
		return (T) field.get(owner);
	}

	/**
	 * doClick fires the button's action listeners at once, as a press and release would.
	 */
	static void click(Object owner, String button) throws Exception {
		((AbstractButton) field(owner, button)).doClick();
	}

	/** Sets the text and releases a key, as typing does. */
	static void type(JTextComponent text, String value) {
		// The text is set first, so each key listener reads the new value. The key itself is
		// arbitrary, and the listeners are called directly rather than through event dispatch.
		text.setText(value);
		for (KeyListener listener : text.getKeyListeners()) {
			listener.keyReleased(new KeyEvent(text, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		}
	}

	private static void deprecate(Object page, String hint) throws Exception {
		// The deprecation controls sit in a nested panel, so their fields are read from that
		// panel; the check is set before the hint is typed.
		Object panel = field(page, "mPanelDeprecate");
		click(panel, "mCheckDeprecated");
		type(field(panel, "mTextDeprecateHint"), hint);
	}
}
