package com.renradex.si;

/**
 * Response: the reply of the service to a request. XML tag {@code <Response>}.
 */
public class CMFResponseMethod extends CMFAbstractSIMethod {

	/**
	 * The "no response" entry of the response combos: without document, named "", with the ID -1
	 * that no element has; never in a list and never saved.
	 */
	public static final CMFResponseMethod sEmptyResponse = new CMFResponseMethod(null, false);

	static {
		sEmptyResponse.setId(-1);
	}

	/**
	 * Creates response; not inserted in the method list.
	 * @param document	The document of the method; may be null.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFResponseMethod(CMFServiceInterfaceDocument document, boolean createId) {
		super(document, createId);
	}

	@Override
	public eMethod getMethodType() {
		return eMethod.MethodResponse;
	}

	@Override
	protected String getXmlTag() {
		return "Response";
	}
}
