package com.renradex.common;

/**
 * Includes of a service interface in display order.
 */
public class CMFIncludeList extends CMFAbstractDataContainer<CMFIncludeElement> {

	/**
	 * Creates empty list.
	 * @param document	The document of the list.
	 */
	public CMFIncludeList(CMFAbstractDataDocument document) {
		super(document, false);
	}

	/**
	 * Creates a new include with a unique default name such as NewInclude1; not inserted.
	 */
	@Override
	public CMFIncludeElement newElement(boolean createId) {
		CMFIncludeElement elem = new CMFIncludeElement(createId);
		elem.setName(uniqueName("NewInclude"));
		return elem;
	}

	@Override
	protected String getXmlTag() {
		return "IncludeList";
	}
}
