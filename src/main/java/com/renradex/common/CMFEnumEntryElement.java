package com.renradex.common;

/**
 * Entry of an enumeration: name and value, no data type. Its parent is a CMFDataTypeEnumerate.
 */
public class CMFEnumEntryElement extends CMFAbstractParam {

	/**
	 * Creates entry; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFEnumEntryElement(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eParamType getParameterType() {
		return eParamType.EnumerationField;
	}

	@Override
	protected String getXmlTag() {
		return "Entry";
	}
}
