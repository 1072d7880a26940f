package com.renradex.si;

/**
 * Broadcast: an event the service sends to its subscribers. XML tag {@code <Broadcast>}.
 */
public class CMFInformationMethod extends CMFAbstractSIMethod {

	/**
	 * Creates broadcast; not inserted in the method list.
	 * @param document	The document of the method.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFInformationMethod(CMFServiceInterfaceDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eMethod getMethodType() {
		return eMethod.MethodBroadcast;
	}

	@Override
	protected String getXmlTag() {
		return "Broadcast";
	}
}
