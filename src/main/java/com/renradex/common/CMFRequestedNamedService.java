package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A named service (role) of a required component, holding the services used through it.
 * XML: {@code <NamedService ID Name Deprecated Used>} with {@code <Service>} children.
 */
public class CMFRequestedNamedService extends CMFAbstractDataContainer<CMFRequestedServiceElement> {

	private boolean mUsed = false;

	/**
	 * Creates named service.
	 * @param document	The document it belongs to.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFRequestedNamedService(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public CMFRequestedServiceElement newElement(boolean createId) {
		CMFRequestedServiceElement result = new CMFRequestedServiceElement(createId);
		result.setName(uniqueName("NewService"));
		return result;
	}

	/**
	 * Returns true if the named service is used.
	 * @return The used flag.
	 */
	public boolean isInUse() {
		return mUsed;
	}

	/**
	 * Marks the named service as used or unused.
	 * @param used	The used flag.
	 */
	public void setUsed(boolean used) {
		mUsed = used;
	}

	@Override
	protected String getXmlTag() {
		return "NamedService";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		mUsed = Boolean.parseBoolean(CMFUtilities.getNodeAttrValue(elemNode, "Used"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Used", String.valueOf(mUsed));
	}
}
