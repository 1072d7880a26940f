package com.renradex.comp;

import com.renradex.CMFUtilities;
import com.renradex.CMFVersion;
import com.renradex.common.CMFAbstractElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Overview of a service component: name, version, description and deprecation.
 * XML: {@code <Overview ID Name Deprecated Version>}.
 */
public class CMFCompOverview extends CMFAbstractElement {

	private final CMFVersion mVersion = new CMFVersion(1, 0, 0);

	/**
	 * Creates overview with version 1.0.0.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFCompOverview(boolean createId) {
		super(createId);
	}

	/**
	 * Returns the live version of the component.
	 * @return The version, never null.
	 */
	public CMFVersion getVersion() {
		return mVersion;
	}

	@Override
	protected String getXmlTag() {
		return "Overview";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		CMFVersion read	= new CMFVersion(CMFUtilities.getNodeAttrValue(elemNode, "Version"));
		mVersion.mMajor	= read.mMajor;
		mVersion.mMinor	= read.mMinor;
		mVersion.mPatch	= read.mPatch;
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Version", mVersion.toString());
	}
}
