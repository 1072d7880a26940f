package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A component that this component depends on, holding its named services.
 * XML: {@code <Component ID Name Deprecated Location>} with {@code <NamedService>} children.
 */
public class CMFRequestedComponent extends CMFAbstractDataContainer<CMFRequestedNamedService> {

	private String mLocation = "";

	/**
	 * Creates requested component.
	 * @param document	The document it belongs to.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFRequestedComponent(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public CMFRequestedNamedService newElement(boolean createId) {
		CMFRequestedNamedService result = new CMFRequestedNamedService(getDocument(), createId);
		result.setName(uniqueName("NewNamedService"));
		return result;
	}

	/**
	 * Returns the list of named services: this component itself.
	 * @return The named services.
	 */
	public CMFAbstractDataContainer<CMFRequestedNamedService> getNamedServiceList() {
		return this;
	}

	/**
	 * Returns the location of the component file.
	 * @return The location, never null.
	 */
	public String getLocation() {
		return mLocation;
	}

	/**
	 * Sets the location of the component file.
	 * @param location	The location.
	 */
	public void setLocation(String location) {
		mLocation = location == null ? "" : location;
	}

	@Override
	protected String getXmlTag() {
		return "Component";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		setLocation(CMFUtilities.getNodeAttrValue(elemNode, "Location"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Location", mLocation);
	}
}
