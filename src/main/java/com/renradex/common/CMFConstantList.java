package com.renradex.common;

/**
 * Constants of a service interface in display order.
 */
public class CMFConstantList extends CMFAbstractDataContainer<CMFConstantElement> {

	/**
	 * Creates empty list.
	 * @param document	The document of the list.
	 */
	public CMFConstantList(CMFAbstractDataDocument document) {
		super(document, false);
	}

	/**
	 * Creates a new constant with a unique default name such as NewConstant1 and the default data type; not inserted.
	 */
	@Override
	public CMFConstantElement newElement(boolean createId) {
		CMFConstantElement elem = new CMFConstantElement(getDocument(), createId);
		elem.setName(uniqueName("NewConstant"));
		return elem;
	}

	/**
	 * Resolves the data type names read from XML.
	 */
	@Override
	public void normalize() {
		for (CMFConstantElement elem : mElements) {
			elem.normalize();
		}
	}

	@Override
	protected String getXmlTag() {
		return "ConstantList";
	}
}
