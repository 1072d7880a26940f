package com.renradex.common;

/**
 * Attributes of a service interface in display order.
 */
public class CMFAttributeList extends CMFAbstractDataContainer<CMFAttributeElement> {

	/**
	 * Creates empty list.
	 * @param document	The document of the list.
	 */
	public CMFAttributeList(CMFAbstractDataDocument document) {
		super(document, false);
	}

	/**
	 * Creates a new attribute with a unique default name such as NewAttribute1 and the default data type; not inserted.
	 */
	@Override
	public CMFAttributeElement newElement(boolean createId) {
		CMFAttributeElement elem = new CMFAttributeElement(getDocument(), createId);
		elem.setName(uniqueName("NewAttribute"));
		return elem;
	}

	/**
	 * Resolves the data type names read from XML.
	 */
	@Override
	public void normalize() {
		for (CMFAttributeElement elem : mElements) {
			elem.normalize();
		}
	}

	@Override
	protected String getXmlTag() {
		return "AttributeList";
	}
}
