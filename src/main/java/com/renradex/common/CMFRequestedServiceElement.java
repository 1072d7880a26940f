package com.renradex.common;

import com.renradex.CMFUtilities;
import com.renradex.CMFVersion;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A service used through a named service of a required component.
 * XML: {@code <Service ID Name Deprecated Version Location Used>}.
 */
public class CMFRequestedServiceElement extends CMFAbstractElement {

	private final CMFVersion	mVersion	= new CMFVersion(1, 0, 0);
	private String				mLocation	= "";
	private boolean				mUsed		= false;

	/**
	 * Creates requested service.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFRequestedServiceElement(boolean createId) {
		super(createId);
	}

	/**
	 * Returns the live version of the service.
	 * @return The version, never null.
	 */
	public CMFVersion getVersion() {
		return mVersion;
	}

	/**
	 * Returns the location of the service interface file.
	 * @return The location, never null.
	 */
	public String getLocation() {
		return mLocation;
	}

	/**
	 * Sets the location of the service interface file.
	 * @param location	The location.
	 */
	public void setLocation(String location) {
		mLocation = location == null ? "" : location;
	}

	/**
	 * Returns true if the service is used.
	 * @return The used flag.
	 */
	public boolean isUsed() {
		return mUsed;
	}

	/**
	 * Marks the service as used or unused.
	 * @param used	The used flag.
	 */
	public void setUsed(boolean used) {
		mUsed = used;
	}

	@Override
	protected String getXmlTag() {
		return "Service";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		CMFImplementedServiceElement.copyVersion(mVersion, CMFUtilities.getNodeAttrValue(elemNode, "Version"));
		setLocation(CMFUtilities.getNodeAttrValue(elemNode, "Location"));
		mUsed = Boolean.parseBoolean(CMFUtilities.getNodeAttrValue(elemNode, "Used"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Version", mVersion.toString());
		elem.setAttribute("Location", mLocation);
		elem.setAttribute("Used", String.valueOf(mUsed));
	}
}
