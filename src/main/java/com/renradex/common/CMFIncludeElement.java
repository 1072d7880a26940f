package com.renradex.common;

/**
 * Include of a service interface; the name is the include path, relative to a workspace folder.
 */
public class CMFIncludeElement extends CMFAbstractElement {

	/**
	 * Creates include; not inserted in a container.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFIncludeElement(boolean createId) {
		super(createId);
	}

	@Override
	protected String getXmlTag() {
		return "Include";
	}
}
