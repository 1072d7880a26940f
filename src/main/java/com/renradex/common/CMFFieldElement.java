package com.renradex.common;

/**
 * Field of a structure; its parent is a CMFDataTypeStructure.
 */
public class CMFFieldElement extends CMFAbstractParam {

	/**
	 * Creates field; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID and the default data type.
	 */
	public CMFFieldElement(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eParamType getParameterType() {
		return eParamType.StructureField;
	}

	@Override
	protected String getXmlTag() {
		return "Field";
	}
}
