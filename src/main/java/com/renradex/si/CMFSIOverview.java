package com.renradex.si;

import com.renradex.CMFUtilities;
import com.renradex.CMFVersion;
import com.renradex.common.CMFAbstractElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Overview of a service interface: name (the document name), version, remote flag, description
 * and deprecation. XML: {@code <Overview ID Name Deprecated Version Remote>}.
 */
public class CMFSIOverview extends CMFAbstractElement {

	private final CMFVersion	mVersion	= new CMFVersion(1, 0, 0);
	private boolean				mRemote		= false;

	/**
	 * Creates overview with version 1.0.0, not remote.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFSIOverview(boolean createId) {
		super(createId);
	}

	/**
	 * Returns the live version of the service interface.
	 * @return The version, never null.
	 */
	public CMFVersion getVersion() {
		return mVersion;
	}

	/**
	 * Returns true if the service interface can be reached from other processes.
	 * @return The remote flag.
	 */
	public boolean getRemote() {
		return mRemote;
	}

	/**
	 * Sets whether the service interface can be reached from other processes.
	 * @param remote	The remote flag.
	 */
	public void setRemote(boolean remote) {
		mRemote = remote;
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
		mRemote			= Boolean.parseBoolean(CMFUtilities.getNodeAttrValue(elemNode, "Remote"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Version", mVersion.toString());
		elem.setAttribute("Remote", String.valueOf(mRemote));
	}
}
