package com.renradex;

import java.io.File;
import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the documents. A document is saved as XML; its full path is its key in the document
 * pane. New documents get a unique path in the workspace root, kept until the first save.
 */
public abstract class CMFAbstractDocument {

	private static final CMFLogger sLog = new CMFLogger(CMFAbstractDocument.class.getName());

	/**
	 * File extension of the documents.
	 */
	public static final String FILE_EXTENSION	= ".siml";

	/**
	 * Version of the file format.
	 */
	protected static final CMFVersion sFileVersion	= new CMFVersion(1, 0, 0);

	/**
	 * Type of document.
	 */
	public enum eDocumentType {
		DocumentServiceInterface,	// Service interface document.
		DocumentServiceComponent	// Service component document.
	}

	private String	mRoot;
	private String	mFullPath;
	private boolean	mNewDocument	= true;
	private String	mSavedXml		= "";

	/**
	 * Sets the path of the document and remembers its current content as unmodified.
	 * @param root			The root folder the relative path starts from.
	 * @param fullPath		The full path of the document file.
	 * @param newDocument	true for a document that was never saved.
	 */
	protected void initDocument(String root, String fullPath, boolean newDocument) {
		mRoot			= root == null ? "" : root;
		mFullPath		= new File(fullPath).getAbsolutePath();
		mNewDocument	= newDocument;
		mSavedXml		= toXml();
	}

	/**
	 * Returns the type of the document.
	 * @return The document type.
	 */
	public abstract eDocumentType getDocumentType();

	/**
	 * Returns the name of the document.
	 * @return The name.
	 */
	public abstract String getName();

	/**
	 * Sets the name of the document.
	 * @param name	The new name.
	 */
	public abstract void setName(String name);

	/**
	 * Returns the name of the XML root element of this document type.
	 * @return The root element name.
	 */
	protected abstract String getRootTag();

	/**
	 * Writes the content of the document into the root element.
	 * @param xmlDoc	The XML document.
	 * @param root		The root element.
	 */
	protected abstract void writeContent(Document xmlDoc, Element root);

	/**
	 * Reads a child element of the root element.
	 * @param node	The child element.
	 */
	protected abstract void readContent(Node node);

	/**
	 * Called after the whole file is read, to resolve the references.
	 */
	protected abstract void normalize();

	/**
	 * Returns the full path of the document file; the key of the document.
	 * @return The full path.
	 */
	public String getFullPath() {
		return mFullPath;
	}

	/**
	 * Returns the path of the file the document is saved in.
	 * @return The path.
	 */
	public String getPath() {
		return mFullPath;
	}

	/**
	 * Returns the path relative to the root folder the document was created with.
	 * @return The relative path.
	 */
	public String getRelativePath() {
		String root = mRoot.isEmpty() ? "" : new File(mRoot).getAbsolutePath() + File.separator;
		return !root.isEmpty() && mFullPath.startsWith(root) ? mFullPath.substring(root.length()) : mFullPath;
	}

	/**
	 * Returns the file name of the document.
	 * @return The file name with extension.
	 */
	public String getFileName() {
		return new File(mFullPath).getName();
	}

	/**
	 * Returns true if the document was never saved.
	 * @return The new document flag.
	 */
	public boolean isNewDocument() {
		return mNewDocument;
	}

	/**
	 * Returns true if the document changed since it was loaded or saved.
	 * @return The modified flag.
	 */
	public boolean isModified() {
		return !mSavedXml.equals(toXml());
	}

	/**
	 * Saves the document.
	 * @param path	The file to save into; null or empty saves to the current full path.
	 * @return true if saved.
	 */
	public boolean saveDocument(String path) {
		File file = new File(path == null || path.isEmpty() ? mFullPath : path).getAbsoluteFile();
		try {
			if (file.getParentFile() != null) {
				file.getParentFile().mkdirs();
			}
			Transformer transformer = createTransformer();
			transformer.transform(new DOMSource(createXml()), new StreamResult(file));
		} catch (Exception e) {
			sLog.err(String.format("Failed to save document [ %s ], error message [ %s ]", file.getPath(), e.getMessage()));
			return false;
		}
		mFullPath		= file.getPath();
		mNewDocument	= false;
		mSavedXml		= toXml();
		return true;
	}

	/**
	 * Loads the document from its full path.
	 * @return true if the file holds a document of this type.
	 */
	protected boolean loadDocument() {
		try {
			DocumentBuilderFactory dbf	= DocumentBuilderFactory.newInstance();
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			Element root				= dbf.newDocumentBuilder().parse(new File(mFullPath)).getDocumentElement();
			CMFVersion version			= new CMFVersion(CMFUtilities.getNodeAttrValue(root, "Version"));
			if (!getRootTag().equalsIgnoreCase(root.getNodeName()) || version.mMajor == 0 || !sFileVersion.isCompatible(version)) {
				return false;
			}
			NodeList children = root.getChildNodes();
			for (int i = 0; i < children.getLength(); ++ i) {
				if (children.item(i).getNodeType() == Node.ELEMENT_NODE) {
					readContent(children.item(i));
				}
			}
			normalize();
		} catch (Exception e) {
			sLog.warn(String.format("Failed to load document [ %s ], error message [ %s ]", mFullPath, e.getMessage()));
			return false;
		}
		mNewDocument	= false;
		mSavedXml		= toXml();
		return true;
	}

	/**
	 * Notifies the document that its view is closed.
	 */
	public void closingDocument() {
		sLog.info(String.format("Closing document [ %s ]", mFullPath));
	}

	@Override
	public String toString() {
		return getName();
	}

	private Document createXml() throws Exception {
		Document xmlDoc	= DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root	= xmlDoc.createElement(getRootTag());
		root.setAttribute("Version", sFileVersion.toString());
		xmlDoc.appendChild(root);
		writeContent(xmlDoc, root);
		xmlDoc.setXmlStandalone(true);
		return xmlDoc;
	}

	private static Transformer createTransformer() throws Exception {
		TransformerFactory transformerFactory	= TransformerFactory.newInstance();
		transformerFactory.setAttribute("indent-number", Integer.valueOf(4));
		Transformer transformer					= transformerFactory.newTransformer();
		transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
		transformer.setOutputProperty(OutputKeys.INDENT, "yes");
		transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
		transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
		return transformer;
	}

	private String toXml() {
		try {
			StringWriter writer = new StringWriter();
			createTransformer().transform(new DOMSource(createXml()), new StreamResult(writer));
			return writer.toString();
		} catch (Exception e) {
			sLog.err("Failed to serialize document: " + e.getMessage());
			return "";
		}
	}
}
