package com.renradex.si;

import com.renradex.CMFLogger;
import com.renradex.CMFUtilities;
import com.renradex.IMFElement;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Request: a call of a client to the service, optionally answered by a response. The link is
 * stored as the ID of the response and resolved through the document's method list on every
 * get, so it follows a response that is replaced by a new object with the same ID. XML tag
 * {@code <Request Response="name">}; the name is resolved in normalize.
 */
public class CMFRequestMethod extends CMFAbstractSIMethod {

	private static final CMFLogger sLog = new CMFLogger(CMFRequestMethod.class.getName());

	private final CMFServiceInterfaceDocument	mDocument;
	private int									mResponseId		= 0;
	private String								mResponseName	= "";

	/**
	 * Creates request without response; not inserted in the method list.
	 * @param document	The document of the method.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFRequestMethod(CMFServiceInterfaceDocument document, boolean createId) {
		super(document, createId);
		mDocument = document;
	}

	@Override
	public eMethod getMethodType() {
		return eMethod.MethodRequest;
	}

	/**
	 * Returns the linked response, the current object with the linked ID in the method list.
	 * @return The response, or null when not linked or when that method is no response now.
	 */
	public CMFResponseMethod getResponse() {
		IMFElement elem = mResponseId == 0 || mDocument == null ? null : mDocument.getMethodList().getElement(mResponseId);
		return elem instanceof CMFResponseMethod ? (CMFResponseMethod) elem : null;
	}

	/**
	 * Links the response.
	 * @param response	The response; null and CMFResponseMethod.sEmptyResponse remove the link.
	 */
	public void setResponse(CMFResponseMethod response) {
		mResponseId		= response == null || response == CMFResponseMethod.sEmptyResponse ? 0 : response.getId();
		mResponseName	= "";
	}

	@Override
	public CMFResponseMethod getRequestResponse() {
		return getResponse();
	}

	/**
	 * Resolves the response name read from XML, then the parameter types.
	 */
	@Override
	public void normalize() {
		if (!mResponseName.isEmpty() && mDocument != null) {
			CMFAbstractSIMethod response = mDocument.getMethodList().getMethod(mResponseName, eMethod.MethodResponse);
			if (response == null) {
				sLog.warn(String.format("Request [ %s ] refers to unknown response [ %s ], link dropped", getName(), mResponseName));
			}
			setResponse((CMFResponseMethod) response);
		}
		super.normalize();
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		super.parseAttributes(elemNode);
		mResponseId		= 0;
		mResponseName	= CMFUtilities.getNodeAttrValue(elemNode, "Response");
	}

	@Override
	protected void writeAttributes(Element elem) {
		super.writeAttributes(elem);
		CMFResponseMethod response = getResponse();
		elem.setAttribute("Response", response != null ? response.getName() : mResponseName);
	}

	@Override
	protected String getXmlTag() {
		return "Request";
	}
}
