package com.renradex;

import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.si.CMFServiceInterfaceDocument;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashSet;

import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamReader;

/**
 * Creates new documents and opens document files. The class of a file is chosen by the name of
 * its XML root element.
 */
public final class CMFDocumentFactory {

	private static final CMFLogger			sLog		= new CMFLogger(CMFDocumentFactory.class.getName());
	private static final HashSet<String>	sNewNames	= new HashSet<String>();

	private CMFDocumentFactory() {
	}

	/**
	 * Creates a new, empty document with a unique default name such as NewServiceInterface1 and
	 * the full path {@code <root>/<relativePath>/<name>.siml}; the name is unique among the names
	 * handed out in this run and the files in that folder.
	 * @param docType		The type of document.
	 * @param root			The root folder; null is the current folder.
	 * @param relativePath	The folder relative to the root; null or empty is the root.
	 * @return The new document, or null for an unknown type.
	 */
	public static synchronized CMFAbstractDocument createDocument(eDocumentType docType, String root, String relativePath) {
		CMFAbstractDocument result = newDocument(docType);
		if (result != null) {
			String rootFolder	= root == null ? CMFUtilities.getCurrentFolder() : root;
			File folder			= new File(rootFolder, relativePath == null ? "" : relativePath);
			String prefix		= docType == eDocumentType.DocumentServiceInterface ? "NewServiceInterface" : "NewServiceComponent";
			String name;
			int i = 0;
			do {
				name = prefix + (++ i);
			} while (sNewNames.contains(name.toLowerCase()) || new File(folder, name + CMFAbstractDocument.FILE_EXTENSION).exists());
			sNewNames.add(name.toLowerCase());
			result.setName(name);
			result.initDocument(rootFolder, new File(folder, name + CMFAbstractDocument.FILE_EXTENSION).getPath(), true);
		}
		return result;
	}

	/**
	 * Opens a document file; its folder becomes the root of the relative path.
	 * @param fullPath	The path of the file.
	 * @return The loaded document, or null when the file is missing, not XML or not a document.
	 */
	public static CMFAbstractDocument createDocument(String fullPath) {
		if (fullPath == null || fullPath.isEmpty()) {
			return null;
		}
		File file = new File(fullPath).getAbsoluteFile();
		return openDocument(file.getParent(), file);
	}

	/**
	 * Opens the document file {@code <root>/<relativePath>}, keeping the relative path.
	 * @param root			The root folder.
	 * @param relativePath	The path of the file relative to the root.
	 * @return The loaded document, or null when the file is missing, not XML or not a document.
	 */
	public static CMFAbstractDocument createDocument(String root, String relativePath) {
		if (relativePath == null || relativePath.isEmpty()) {
			return null;
		}
		return openDocument(root, new File(root, relativePath).getAbsoluteFile());
	}

	private static CMFAbstractDocument openDocument(String root, File file) {
		if (!file.isFile()) {
			sLog.warn(String.format("Document [ %s ] does not exist", file.getPath()));
			return null;
		}
		String rootTag = readRootTag(file);
		for (eDocumentType docType : eDocumentType.values()) {
			CMFAbstractDocument result = newDocument(docType);
			if (result != null && result.getRootTag().equalsIgnoreCase(rootTag)) {
				result.initDocument(root, file.getPath(), false);
				return result.loadDocument() ? result : null;
			}
		}
		sLog.warn(String.format("File [ %s ] is not a document, root element [ %s ]", file.getPath(), rootTag));
		return null;
	}

	private static CMFAbstractDocument newDocument(eDocumentType docType) {
		switch (docType) {
		case DocumentServiceInterface:	return new CMFServiceInterfaceDocument();
		case DocumentServiceComponent:	return new CMFServiceComponentDocument();
		default:						return null;
		}
	}

	/**
	 * Returns the name of the XML root element of the file, or an empty string if it is no XML.
	 */
	private static String readRootTag(File file) {
		XMLInputFactory factory = XMLInputFactory.newInstance();
		factory.setProperty(XMLInputFactory.SUPPORT_DTD, false);
		factory.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
		try (InputStream in = new FileInputStream(file)) {
			XMLStreamReader reader = factory.createXMLStreamReader(in);
			try {
				while (reader.hasNext()) {
					if (reader.next() == XMLStreamConstants.START_ELEMENT) {
						return reader.getLocalName();
					}
				}
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			sLog.warn(String.format("Failed to read file [ %s ], error message [ %s ]", file.getPath(), e.getMessage()));
		}
		return "";
	}
}
