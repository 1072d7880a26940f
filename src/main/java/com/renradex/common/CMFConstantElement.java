package com.renradex.common;

/**
 * Constant of a service interface: name, data type and value.
 */
public class CMFConstantElement extends CMFAbstractParam {

	/**
	 * Creates constant; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID and the default data type.
	 */
	public CMFConstantElement(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eParamType getParameterType() {
		return eParamType.Constant;
	}

	@Override
	protected String getXmlTag() {
		return "Constant";
	}
}
