/*
 * Tests the Methods page of the service interface editor: adding and deleting methods, switching a
 * method's kind, linking a request to a response, and adding, renaming, moving, typing and
 * defaulting parameters. The program starts once for the class in startProgram, and each test
 * opens a fresh document through openPage. Each helper wraps its own onEdt call, so a test runs on
 * the JUnit thread and can check the model between single UI steps. Most tests end with
 * saveAndReload, which writes a file named after the document and reads it back, so the assertions
 * cover the stored form.
 */
package com.renradex.ui.si;

import static com.renradex.CMFTestApplication.onEdt;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFTestApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFParamElement;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFAbstractSIMethod.eMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;
import javax.swing.text.JTextComponent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Methods page of the service interface editor: methods, kinds, response links, parameters,
 * default values, description and deprecation, driven through the page's own buttons, fields and
 * table cells; the saved and reopened document holds the change.
 */
class CMFMethodsPageTest {

	@BeforeAll
	static void startProgram() throws Exception {
		CMFTestApplication.start();
	}

	/** Opens a new service interface through the main frame and shows its Methods tab. */
	private static CMFServiceInterfaceMethods openPage() throws Exception {
		return onEdt(() -> {
			CMFApplication.sApp.getMainFrame().newDocument(eDocumentType.DocumentServiceInterface);
			CMFServiceInterfacePane pane = (CMFServiceInterfacePane) CMFApplication.sApp.getMainFrame().getActiveDocumentView().getViewPane();
			// Index 3 is the Methods tab, the same index the Overview page's Methods link selects.
			pane.setSelectedIndex(3);
			return pane.getPanelMethods();
		});
	}

	/** Reads a private field. */
	private static Object get(Object owner, String name) {
		try {
			// Reflection errors are rethrown as an unchecked IllegalStateException, so callers
			// need no throws clause for the lookup.
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	private static void click(Object owner, String button) throws Exception {
		onEdt(() -> ((AbstractButton) get(owner, button)).doClick());
	}

	private static boolean enabled(Object owner, String control) throws Exception {
		return onEdt(() -> ((JComponent) get(owner, control)).isEnabled());
	}

	/** Types the text into the field as its key listeners see it. */
	private static void type(JTextComponent field, String text) throws Exception {
		onEdt(() -> {
			field.setText(text);
			// dispatchEvent sends the release through the component's normal event processing, so
			// its registered key listeners see it after the new text is in place. The key code
			// carries no content.
			field.dispatchEvent(new KeyEvent(field, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_A, 'a'));
		});
	}

	private static void select(CMFServiceInterfaceMethods page, IMFElement element) throws Exception {
		// The method table holds parameters as well as methods, so either kind can be selected
		// here, and the selected element becomes the page's current element, which the tests rely
		// on before delete and move.
		onEdt(() -> ((CMFMethodTable) get(page, "mTableMethods")).selectElement(element));
	}

	/** Saves the document of the page and opens the saved file again. */
	private static CMFServiceInterfaceDocument saveAndReload(CMFServiceInterfaceMethods page) throws Exception {
		CMFServiceInterfaceDocument doc = page.getDocument();
		// The file name comes from the document's own name, so the reload opens whatever name the
		// page left it with.
		File file = new File(CMFTestApplication.sWorkspace, "src/" + doc.getName() + ".siml");
		assertTrue(doc.saveDocument(file.getPath()));
		return (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(file.getPath());
	}

	@Test
	void newMethodIsAddedOnceAndDeleteRemovesIt() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		click(page, "mButtonNewMethod");
		CMFSIMethodList list = page.getDocument().getMethodList();
		assertEquals(2, list.size());
		// Each new method becomes the current element, so the second one is current here.
		assertSame(list.get(1), page.getCurrentElement());
		select(page, list.get(0));
		// Deleting the selected first method moves the current element to the method that is left,
		// which is now at index 0.
		click(page, "mButtonDeleteMethod");
		assertEquals(1, list.size());
		assertSame(list.get(0), page.getCurrentElement());
		CMFSIMethodList reloaded = saveAndReload(page).getMethodList();
		assertEquals(1, reloaded.size());
		assertEquals(list.get(0).getName(), reloaded.get(0).getName());
	}

	@Test
	void kindSwitchKeepsNameIdDescriptionDeprecationAndParameters() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		CMFAbstractSIMethod method = (CMFAbstractSIMethod) page.getCurrentElement();
		type((JTextComponent) get(page, "mTextEditName"), "Finished");
		type((JTextComponent) get(page, "mTextDescription"), "Sent when done");
		click(get(page, "mPanelDeprecate"), "mCheckDeprecated");
		type((JTextComponent) get(get(page, "mPanelDeprecate"), "mTextDeprecateHint"), "Use Done");
		// New parameters become current, so the method is selected again before its kind is
		// switched through the method details panel.
		click(page, "mButtonNewParam");
		click(page, "mButtonNewParam");
		select(page, method);
		Object details = get(page, "mMethodDetails");
		// The title is read from the border of the first panel inside the details structure and
		// must read Method details while the method is selected.
		assertEquals("Method details", onEdt(() -> ((TitledBorder) ((JPanel) ((JPanel) get(details, "mPanelDetailsStructure")).getComponent(0)).getBorder()).getTitle()));
		// Switching through Response and then Information must end as a broadcast, as asserted on
		// eMethod below.
		click(details, "mRadioResponse");
		click(details, "mRadioInformation");

		// The method is read from the list again rather than through method, and is compared by id
		// and by the parent of its parameters. That way the check holds whether the kind switch
		// kept the object or put a new one in its place.
		CMFAbstractSIMethod now = (CMFAbstractSIMethod) page.getDocument().getMethodList().get(0);
		assertEquals(eMethod.MethodBroadcast, now.getMethodType());
		assertEquals(method.getId(), now.getId());
		assertSame(now, now.get(1).getParent());
		CMFAbstractSIMethod reloaded = (CMFAbstractSIMethod) saveAndReload(page).getMethodList().get(0);
		assertEquals(eMethod.MethodBroadcast, reloaded.getMethodType());
		assertEquals("Finished", reloaded.getName());
		assertEquals("Sent when done", reloaded.getDescription());
		assertTrue(reloaded.isDeprecated());
		assertEquals("Use Done", reloaded.getDeprecatedHint());
		assertEquals(2, reloaded.size());
	}

	@Test
	void requestIsLinkedToResponseThroughDetailsComboAndTableCell() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		click(get(page, "mMethodDetails"), "mRadioResponse");
		// The method just switched to a response is still current, so the cast holds, and the next
		// new method starts as a request.
		CMFResponseMethod response = (CMFResponseMethod) page.getCurrentElement();
		click(page, "mButtonNewMethod");
		CMFRequestMethod request = (CMFRequestMethod) page.getCurrentElement();
		JComboBox<?> combo = (JComboBox<?>) get(get(page, "mMethodDetails"), "mComboResponse");
		onEdt(() -> combo.setSelectedItem(response));
		assertSame(response, request.getResponse());
		// Choosing the empty response entry in the combo clears the link to null.
		onEdt(() -> combo.setSelectedItem(CMFResponseMethod.sEmptyResponse));
		assertNull(request.getResponse());

		CMFMethodTable table = (CMFMethodTable) get(page, "mTableMethods");
		onEdt(() -> {
			// Row 0 is the response and row 1 is the request, and column 1 holds the response
			// cell. Its combo editor applies the choice without stopCellEditing, as the next
			// checks on the request and on the details combo show.
			assertTrue(table.editCellAt(1, 1));
			((ListComboBoxCellEditor) table.getCellEditor()).getComboBox().setSelectedItem(response);
		});
		assertSame(response, request.getResponse());
		assertSame(response, combo.getSelectedItem());
		CMFSIMethodList reloaded = saveAndReload(page).getMethodList();
		// In the reloaded list the request is still at index 1. Its link is matched by name
		// because the objects differ after loading.
		assertEquals(response.getName(), ((CMFRequestMethod) reloaded.get(1)).getResponse().getName());
	}

	@Test
	void parametersAreAddedRenamedMovedAndDeleted() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		CMFAbstractSIMethod method = (CMFAbstractSIMethod) page.getCurrentElement();
		click(page, "mButtonNewParam");
		click(page, "mButtonNewParam");
		click(page, "mButtonNewParam");
		assertEquals(3, method.size());
		// The last added parameter is at index 2 and is also current, so editing the name cell of
		// the selected row renames it.
		CMFParamElement last = method.get(2);
		assertSame(last, page.getCurrentElement());
		CMFMethodTable table = (CMFMethodTable) get(page, "mTableMethods");
		onEdt(() -> {
			assertTrue(table.editCellAt(table.getSelectedRow(), 0));
			TextFieldCellEditor editor = (TextFieldCellEditor) table.getCellEditor();
			editor.getTextField().setText("count");
			editor.stopCellEditing();
		});
		assertEquals("count", last.getName());
		assertEquals("count", ((JTextComponent) get(page, "mTextEditName")).getText());
		// Moving up puts count at index 1. Deleting index 0 then leaves count first and still
		// current.
		click(page, "mButtonMoveUp");
		assertSame(last, method.get(1));
		select(page, method.get(0));
		click(page, "mButtonDeleteParam");
		assertEquals(2, method.size());
		assertSame(last, page.getCurrentElement());

		CMFAbstractSIMethod reloaded = (CMFAbstractSIMethod) saveAndReload(page).getMethodList().get(0);
		assertEquals(2, reloaded.size());
		assertEquals("count", reloaded.get(0).getName());
		// The other remaining parameter sat at index 1 before saving and must still follow count.
		assertEquals(method.get(1).getName(), reloaded.get(1).getName());
	}

	@Test
	void parameterTypeAndDefaultValueAreSet() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		click(page, "mButtonNewParam");
		CMFParamElement param = (CMFParamElement) page.getCurrentElement();
		Object details = get(page, "mParamDetails");
		// The bool type object is taken from the document's own data type list, so assertSame can
		// check that the parameter holds that exact object.
		CMFAbstractDataType bool = (CMFAbstractDataType) page.getDocument().getDataTypeList().getElement("bool");
		onEdt(() -> ((JComboBox<?>) get(details, "mComboParamType")).setSelectedItem(bool));
		assertSame(bool, param.getDataType());
		// The default value check is set before the text is typed, and hasValue then reports a
		// value.
		click(details, "mCheckDefaultValue");
		type((JTextComponent) get(details, "mTextParamDefaultValue"), "true");
		assertTrue(param.hasValue());

		CMFParamElement reloaded = ((CMFAbstractSIMethod) saveAndReload(page).getMethodList().get(0)).get(0);
		assertEquals("bool", reloaded.getDataType().getName());
		assertTrue(reloaded.hasValue());
		assertEquals("true", reloaded.getValue());
	}

	@Test
	void responseListOfARequestHoldsOnlyOtherResponsesAndKeepsTheLink() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		click(get(page, "mMethodDetails"), "mRadioResponse");
		CMFResponseMethod first = (CMFResponseMethod) page.getCurrentElement();
		click(page, "mButtonNewMethod");
		click(get(page, "mMethodDetails"), "mRadioResponse");
		click(get(page, "mMethodDetails"), "mRadioRequest");
		JComboBox<?> combo = (JComboBox<?>) get(get(page, "mMethodDetails"), "mComboResponse");
		// The method that was a response a moment ago is no choice for itself.
		assertEquals(2, combo.getItemCount());
		assertSame(first, combo.getItemAt(1));
		click(page, "mButtonNewMethod");
		click(get(page, "mMethodDetails"), "mRadioResponse");
		CMFResponseMethod second = (CMFResponseMethod) page.getCurrentElement();
		// The request is the second method. Selecting it before setting the combo makes the combo
		// edit its link.
		CMFRequestMethod request = (CMFRequestMethod) page.getDocument().getMethodList().get(1);
		select(page, request);
		onEdt(() -> combo.setSelectedItem(second));
		// Reloading the combo for another method and back must not relink to the first response.
		select(page, first);
		select(page, request);
		assertSame(second, request.getResponse());
		assertSame(second, combo.getSelectedItem());
	}

	@Test
	void defaultValuesStayATrailingBlock() throws Exception {
		CMFServiceInterfaceMethods page = openPage();
		click(page, "mButtonNewMethod");
		CMFAbstractSIMethod method = (CMFAbstractSIMethod) page.getCurrentElement();
		click(page, "mButtonNewParam");
		click(page, "mButtonNewParam");
		Object details = get(page, "mParamDetails");
		// The second parameter is current, so it gets the default value, and the block of
		// defaulted parameters is just that last one.
		click(details, "mCheckDefaultValue");
		assertTrue(method.get(1).hasValue());
		// A parameter with a default value cannot move before one without.
		assertFalse(enabled(page, "mButtonMoveUp"));
		// The first parameter may not move down past the defaulted one, yet it may still take a
		// default value, which extends the block to both parameters.
		select(page, method.get(0));
		assertFalse(enabled(page, "mButtonMoveDown"));
		assertTrue(enabled(details, "mCheckDefaultValue"));
		click(details, "mCheckDefaultValue");
		select(page, method.get(1));
		// Only the first parameter of the block may drop its default value.
		assertFalse(enabled(details, "mCheckDefaultValue"));
		// The value field of the second parameter stays enabled even though its check is locked.
		assertTrue(enabled(details, "mTextParamDefaultValue"));
	}
}
