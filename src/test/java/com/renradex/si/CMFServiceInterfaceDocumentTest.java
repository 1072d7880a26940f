/*
 * Checks the Save and Open jobs for service interfaces. The first test builds a document through
 * the calls the editor pages use, saves it, opens it again and checks every part. It then saves
 * the opened copy to a second file and compares the text, so anything lost on load would show as a
 * difference. The second test checks that files holding no service interface document, and missing
 * files, open as null.
 */
package com.renradex.si;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.CMFDocumentFactory;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAttributeElement;
import com.renradex.common.CMFAttributeElement.eNotifyOn;
import com.renradex.common.CMFConstantElement;
import com.renradex.common.CMFDataTypeContainer;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeEnumerate;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.common.CMFDataTypeList;
import com.renradex.common.CMFDataTypeStructure;
import com.renradex.common.CMFEnumEntryElement;
import com.renradex.common.CMFFieldElement;
import com.renradex.common.CMFIncludeElement;
import com.renradex.common.CMFParamElement;
import com.renradex.si.CMFAbstractSIMethod.eMethod;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The Save and Open jobs: a service interface built through the calls of the pages is saved and
 * opened again with every part; files that hold no document open nothing.
 */
class CMFServiceInterfaceDocumentTest {

	/**
	 * JUnit makes a new temp folder for each test, and it serves as the root of the documents.
	 */
	@TempDir
	Path mRoot;

	@Test
	void savedDocumentOpensWithEveryPart() throws Exception {
		CMFServiceInterfaceDocument doc = (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(eDocumentType.DocumentServiceInterface, mRoot.toString(), "");
		CMFServiceInterfaceDocument other = (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(eDocumentType.DocumentServiceInterface, mRoot.toString(), "");
		// Two new documents in the same folder get different paths and names, so they cannot
		// overwrite each other when saved.
		assertNotEquals(doc.getFullPath(), other.getFullPath());
		assertNotEquals(doc.getName(), other.getName());
		assertTrue(doc.isNewDocument());
		assertFalse(doc.isModified());

		doc.setName("Lights");
		CMFSIOverview overview = doc.getDocumentOverview();
		overview.getVersion().mMajor = 2;
		overview.getVersion().mPatch = 7;
		overview.setRemote(true);
		overview.setDescription("Switches the lights");
		overview.markDeprecated(true, "Use Lamps");

		CMFDataTypeList types = doc.getDataTypeList();
		CMFDataTypeStructure point = new CMFDataTypeStructure(doc, true);
		point.setName("Point");
		CMFFieldElement x = point.newElement(true);
		x.setValue("0x10");
		point.addElement(x);
		CMFFieldElement y = point.newElement(true);
		// getElement also finds built-in types such as double by name, though they are not counted
		// among the list's children (four are expected after load).
		y.setDataType((CMFAbstractDataType) types.getElement("double"));
		point.addElement(y);
		types.addElement(point);
		CMFDataTypeEnumerate color = new CMFDataTypeEnumerate(doc, true);
		color.setName("Color");
		for (String entry : new String[] {"Red", "Green"}) {
			CMFEnumEntryElement elem = color.newElement(true);
			elem.setName(entry);
			// The value is the entry count before the entry is added: Red gets "0" and Green gets
			// "1", which the assert after load reads back.
			elem.setValue(String.valueOf(color.getChildCount()));
			color.addElement(elem);
		}
		types.addElement(color);
		CMFDataTypeImported handle = new CMFDataTypeImported(doc, true);
		handle.setNamespace("os");
		handle.setInclude("inc/handle.h");
		types.addElement(handle);
		CMFDataTypeDefinedType points = new CMFDataTypeDefinedType(doc, true);
		// The defined type is a list of Point: the container is the built-in list type and the
		// value type is the structure added above.
		points.setContainer((CMFDataTypeContainer) types.getElement("list"));
		points.setValueType(point);
		types.addElement(points);

		CMFAttributeElement attribute = doc.getAttributeList().newElement(true);
		attribute.setDataType(color);
		attribute.setNotifyOn(eNotifyOn.NotifyAlways);
		doc.getAttributeList().addElement(attribute);

		CMFRequestMethod request = new CMFRequestMethod(doc, true);
		request.setName("Switch");
		request.addElement(request.newElement(true));
		CMFResponseMethod response = new CMFResponseMethod(doc, true);
		response.setName("SwitchDone");
		// The request is linked to its response; after load the link is checked against the
		// response found by name and kind.
		request.setResponse(response);
		CMFInformationMethod broadcast = new CMFInformationMethod(doc, true);
		CMFParamElement where = broadcast.newElement(true);
		where.setDataType(point);
		broadcast.addElement(where);
		CMFParamElement level = broadcast.newElement(true);
		broadcast.addElement(level);
		// The assert expects that the parameter typed with the Point structure cannot change its
		// default value, while the untyped one can.
		assertTrue(broadcast.canChangeDefaultValue(level));
		assertFalse(broadcast.canChangeDefaultValue(where));
		level.setHasValue(true);
		level.setValue("3");
		// Once level has a value, moving it up by one place is refused.
		assertFalse(broadcast.canMoveElement(level, -1));
		doc.getMethodList().addElement(request);
		doc.getMethodList().addElement(response);
		doc.getMethodList().addElement(broadcast);

		CMFConstantElement constant = doc.getConstantList().newElement(true);
		constant.setValue("100");
		doc.getConstantList().addElement(constant);
		CMFIncludeElement include = doc.getIncludeList().newElement(true);
		include.setName("inc/common.h");
		doc.getIncludeList().addElement(include);

		assertTrue(doc.isModified());
		Path file = mRoot.resolve("Lights.siml");
		assertTrue(doc.saveDocument(file.toString()));
		assertFalse(doc.isModified());
		assertFalse(doc.isNewDocument());
		assertEquals(file.toAbsolutePath().toString(), doc.getFullPath());

		CMFServiceInterfaceDocument copy = (CMFServiceInterfaceDocument) CMFDocumentFactory.createDocument(file.toString());
		assertEquals(doc.getFullPath(), copy.getFullPath());
		assertFalse(copy.isNewDocument());
		assertFalse(copy.isModified());
		assertEquals("Lights", copy.getName());
		CMFSIOverview copyOverview = copy.getDocumentOverview();
		assertEquals("2.0.7", copyOverview.getVersion().toString());
		assertTrue(copyOverview.getRemote());
		assertEquals("Switches the lights", copyOverview.getDescription());
		assertTrue(copyOverview.isDeprecated());
		assertEquals("Use Lamps", copyOverview.getDeprecatedHint());

		CMFDataTypeList copyTypes = copy.getDataTypeList();
		// Only the four custom types added above are children of the list.
		assertEquals(4, copyTypes.getChildCount());
		CMFDataTypeStructure copyPoint = (CMFDataTypeStructure) copyTypes.getElement("Point");
		assertEquals("0x10", ((CMFFieldElement) copyPoint.getElement(x.getName())).getValue());
		// Fields can be looked up by name or by id; the loaded field keeps the id of y.
		assertEquals("double", ((CMFFieldElement) copyPoint.getElement(y.getId())).getDataType().getName());
		CMFDataTypeEnumerate copyColor = (CMFDataTypeEnumerate) copyTypes.getElement("Color");
		assertEquals("1", ((CMFEnumEntryElement) copyColor.getElement("Green")).getValue());
		CMFDataTypeImported copyHandle = (CMFDataTypeImported) copyTypes.getElement(handle.getId());
		assertEquals("inc/handle.h", copyHandle.getInclude());
		CMFDataTypeDefinedType copyPoints = (CMFDataTypeDefinedType) copyTypes.getElement(points.getId());
		assertEquals("list", copyPoints.getContainer().getName());
		// References between types point to the loaded objects themselves, checked with
		// assertSame.
		assertSame(copyPoint, copyPoints.getValueType());

		CMFAttributeElement copyAttribute = copy.getAttributeList().get(0);
		assertSame(copyColor, copyAttribute.getDataType());
		assertEquals(eNotifyOn.NotifyAlways, copyAttribute.getNotifyOn());

		CMFSIMethodList copyMethods = copy.getMethodList();
		assertEquals(3, copyMethods.size());
		CMFRequestMethod copyRequest = (CMFRequestMethod) copyMethods.get(0);
		assertEquals(1, copyRequest.getChildCount());
		assertSame(copyMethods.getMethod("SwitchDone", eMethod.MethodResponse), copyRequest.getResponse());
		// Methods keep their order, so the information method is still at index 2.
		CMFInformationMethod copyBroadcast = (CMFInformationMethod) copyMethods.get(2);
		assertSame(copyPoint, copyBroadcast.get(0).getDataType());
		assertTrue(copyBroadcast.get(1).hasValue());
		assertEquals("3", copyBroadcast.get(1).getValue());
		assertSame(copyBroadcast, copyBroadcast.get(1).getParent());

		assertEquals("100", copy.getConstantList().get(0).getValue());
		assertEquals("inc/common.h", copy.getIncludeList().get(0).getName());

		Path again = mRoot.resolve("again").resolve("Lights.siml");
		assertTrue(copy.saveDocument(again.toString()));
		// A copy saved to a sub folder must match the first file text exactly, so every part read
		// on load is written out again.
		assertEquals(Files.readString(file), Files.readString(again));
	}

	@Test
	void fileWithoutDocumentOpensNothing() throws Exception {
		// Plain text, an option list, a service interface with a higher version (9.0.0), a missing
		// file and a path in a missing folder each open as null.
		Path text = Files.writeString(mRoot.resolve("notes.siml"), "not a document");
		Path options = Files.writeString(mRoot.resolve("options.siml"), "<?xml version=\"1.0\"?><OptionList Version=\"1.0.0\"/>");
		Path future = Files.writeString(mRoot.resolve("future.siml"), "<?xml version=\"1.0\"?><ServiceInterface Version=\"9.0.0\"/>");
		assertNull(CMFDocumentFactory.createDocument(text.toString()));
		assertNull(CMFDocumentFactory.createDocument(options.toString()));
		assertNull(CMFDocumentFactory.createDocument(future.toString()));
		assertNull(CMFDocumentFactory.createDocument(mRoot.resolve("missing.siml").toString()));
		assertNull(CMFDocumentFactory.createDocument(mRoot.toString(), "missing" + File.separator + "x.siml"));
	}
}
