package com.renradex.common;

/**
 * Custom structure type; its children are fields (CMFFieldElement).
 */
public class CMFDataTypeStructure extends CMFAbstractDataTypeElementContainer {

	/**
	 * Creates structure without fields; not inserted in the document's list.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFDataTypeStructure(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeStructure;
	}

	@Override
	public CMFFieldElement newElement(boolean createId) {
		CMFFieldElement field = new CMFFieldElement(getDocument(), createId);
		field.setName(uniqueName("NewField"));
		return field;
	}
}
