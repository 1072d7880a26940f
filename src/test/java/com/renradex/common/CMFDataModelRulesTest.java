/*
 * Checks two rules of the data model on service interface documents. Each test builds a fresh
 * document, so the tests share no state. One test switches the kind of a custom type and checks
 * that an attribute's reference follows the new object. The other checks that enumeration values
 * are written as Type::Entry.
 */
package com.renradex.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFDocumentFactory;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFDataTypeFactory;

import org.junit.jupiter.api.Test;

/**
 * Rules of the data model that the editor pages rest on: a kind switch through the data type
 * factory keeps id, name and references, and enumeration values read as Type::Entry.
 */
class CMFDataModelRulesTest {

	/**
	 * Gives a fresh document in the system temp folder for each test, so the tests cannot affect
	 * each other.
	 */
	private static CMFServiceInterfaceDocument newDocument() {
		return (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(
				CMFAbstractDocument.eDocumentType.DocumentServiceInterface, System.getProperty("java.io.tmpdir"), "");
	}

	@Test
	void kindSwitchKeepsIdNameAndReferences() {
		CMFServiceInterfaceDocument doc = newDocument();
		CMFDataTypeFactory factory = new CMFDataTypeFactory(doc);
		CMFAbstractDataTypeCustom point = factory.createDataType();
		point.setName("Point");
		doc.getDataTypeList().addElement(point);
		CMFAttributeElement attribute = doc.getAttributeList().newElement(true);
		doc.getAttributeList().addElement(attribute);
		attribute.setDataType(point);

		// The switch returns a new object of another class that keeps the old id and name; the
		// attribute's data type is replaced by that object, not left on the old one.
		CMFAbstractDataTypeCustom defined = factory.setCurrentDataType(CMFAbstractDataType.eDataType.DataTypeDefined);
		assertTrue(defined instanceof CMFDataTypeDefinedType);
		assertEquals(point.getId(), defined.getId());
		assertEquals("Point", defined.getName());
		assertSame(defined, attribute.getDataType());
		assertTrue(doc.getDataTypeList().existElement(attribute.getDataType()));
		// The list still holds one custom type, so the switch replaced the old type and did not
		// add a second one.
		assertEquals(1, doc.getCustomTypeList().size());
	}

	@Test
	void enumerationValuesReadAsTypeAndEntry() {
		CMFServiceInterfaceDocument doc = newDocument();
		CMFDataTypeEnumerate color = new CMFDataTypeEnumerate(doc, true);
		color.setName("Color");
		doc.getDataTypeList().addElement(color);
		for (String name : new String[] { "Red", "Green" }) {
			CMFAbstractParam entry = color.newElement(true);
			entry.setName(name);
			color.addElement(entry);
		}
		CMFConstantElement constant = doc.getConstantList().newElement(true);
		doc.getConstantList().addElement(constant);
		constant.setDataType(color);
		// A constant whose data type is set to the enumeration with no value yet gets the first
		// entry, written as Type::Entry.
		assertEquals("Color::Red", constant.getValue());
		constant.setValue("Color::Green");
		// Setting the same type again keeps a value that already names an entry of it, instead of
		// resetting it to the first entry.
		constant.setDataType(color);
		assertEquals("Color::Green", constant.getValue());
	}
}
