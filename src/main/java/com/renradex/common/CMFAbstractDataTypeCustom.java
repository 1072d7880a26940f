package com.renradex.common;

import org.w3c.dom.Element;

/**
 * Base of the data types defined in a document. The XML element DataType holds the kind in the
 * attribute Type (Structure, Enumerate, Imported or Defined).
 */
public abstract class CMFAbstractDataTypeCustom extends CMFAbstractDataType {

	private final CMFAbstractDataDocument mDocument;

	/**
	 * Creates custom type; not inserted in the document's list.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	protected CMFAbstractDataTypeCustom(CMFAbstractDataDocument document, boolean createId) {
		super(createId);
		mDocument = document;
		if (createId && document != null) {
			setName(document.getDataTypeList().uniqueName("NewType"));
		}
	}

	/**
	 * Returns the document of the type.
	 * @return The document, may be null.
	 */
	public CMFAbstractDataDocument getDocument() {
		return mDocument;
	}

	/**
	 * Returns the value of the XML attribute Type of a kind.
	 * @param dataType	The kind.
	 * @return The kind name without the DataType prefix, e.g. Structure.
	 */
	static String kindToXml(eDataType dataType) {
		return dataType.name().substring("DataType".length());
	}

	/**
	 * Resolves the references by name after the document is read. Does nothing by default.
	 */
	public void normalize() {
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Type", kindToXml(getDataType()));
	}
}
