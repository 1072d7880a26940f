package com.renradex.common;

/**
 * Parameter of a method, with a data type and an optional default value (hasValue). Its parent is the method.
 */
public class CMFParamElement extends CMFAbstractParam {

	/**
	 * Creates parameter; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID and the default data type.
	 */
	public CMFParamElement(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eParamType getParameterType() {
		return eParamType.MethodParameter;
	}

	@Override
	protected String getXmlTag() {
		return "Parameter";
	}
}
