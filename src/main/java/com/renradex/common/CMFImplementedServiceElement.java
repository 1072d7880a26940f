package com.renradex.common;

import com.renradex.CMFUtilities;
import com.renradex.CMFVersion;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A service interface that the component implements: name, version and location of its .siml file.
 * XML: {@code <Service ID Name Deprecated Version Location>}.
 */
public class CMFImplementedServiceElement extends CMFAbstractElement {

	private final CMFVersion	mVersion	= new CMFVersion(1, 0, 0);
	private String				mLocation	= "";

	/**
	 * Creates implemented service.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFImplementedServiceElement(boolean createId) {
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

	@Override
	protected String getXmlTag() {
		return "Service";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		copyVersion(mVersion, CMFUtilities.getNodeAttrValue(elemNode, "Version"));
		setLocation(CMFUtilities.getNodeAttrValue(elemNode, "Location"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Version", mVersion.toString());
		elem.setAttribute("Location", mLocation);
	}

	/**
	 * Sets the numbers of a live version from its text.
	 * @param version	The version to change.
	 * @param text		The text "major.minor.patch".
	 */
	static void copyVersion(CMFVersion version, String text) {
		CMFVersion read	= new CMFVersion(text);
		version.mMajor	= read.mMajor;
		version.mMinor	= read.mMinor;
		version.mPatch	= read.mPatch;
	}
}
