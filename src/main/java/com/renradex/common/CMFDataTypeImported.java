package com.renradex.common;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Custom type that comes from elsewhere: a namespace and an include path relative to a workspace
 * folder, written as the child elements Namespace and Include.
 */
public class CMFDataTypeImported extends CMFAbstractDataTypeCustom {

	private String mNamespace	= "";
	private String mInclude		= "";

	/**
	 * Creates imported type; not inserted in the document's list.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFDataTypeImported(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeImported;
	}

	/**
	 * Returns the namespace.
	 * @return The namespace, never null.
	 */
	public String getNamespace() {
		return mNamespace;
	}

	/**
	 * Sets the namespace.
	 * @param namespace	The namespace.
	 */
	public void setNamespace(String namespace) {
		mNamespace = namespace == null ? "" : namespace;
	}

	/**
	 * Returns the include path.
	 * @return The path, never null.
	 */
	public String getInclude() {
		return mInclude;
	}

	/**
	 * Sets the include path.
	 * @param include	The path relative to a workspace folder.
	 */
	public void setInclude(String include) {
		mInclude = include == null ? "" : include;
	}

	@Override
	protected void parseChild(Node childNode) {
		if ("Namespace".equalsIgnoreCase(childNode.getNodeName())) {
			mNamespace = childNode.getTextContent();
		} else if ("Include".equalsIgnoreCase(childNode.getNodeName())) {
			mInclude = childNode.getTextContent();
		}
	}

	@Override
	protected void writeChildren(Document xmlDocument, Element elem) {
		appendText(xmlDocument, elem, "Namespace", mNamespace);
		appendText(xmlDocument, elem, "Include", mInclude);
	}
}
