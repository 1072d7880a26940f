package com.renradex.common;

/**
 * Custom enumeration type; its children are entries (CMFEnumEntryElement).
 */
public class CMFDataTypeEnumerate extends CMFAbstractDataTypeElementContainer {

	/**
	 * Creates enumeration without entries; not inserted in the document's list.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFDataTypeEnumerate(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeEnumerate;
	}

	@Override
	public CMFEnumEntryElement newElement(boolean createId) {
		CMFEnumEntryElement entry = new CMFEnumEntryElement(getDocument(), createId);
		entry.setName(uniqueName("NewEntry"));
		return entry;
	}
}
