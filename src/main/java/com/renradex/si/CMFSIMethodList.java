package com.renradex.si;

import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataContainer;
import com.renradex.common.CMFAbstractMethod;
import com.renradex.si.CMFAbstractSIMethod.eMethod;

import org.w3c.dom.Node;

/**
 * Requests, responses and broadcasts of a service interface in display order. In XML the tag of
 * each child (Request, Response or Broadcast) decides its class.
 */
public class CMFSIMethodList extends CMFAbstractDataContainer<CMFAbstractMethod> {

	private final CMFServiceInterfaceDocument mDocument;

	/**
	 * Creates empty list.
	 * @param document	The document of the list.
	 */
	public CMFSIMethodList(CMFServiceInterfaceDocument document) {
		super(document, false);
		mDocument = document;
	}

	/**
	 * Returns the first method with the name and kind.
	 * @param name			The method name.
	 * @param methodType	The kind.
	 * @return The method or null.
	 */
	public CMFAbstractSIMethod getMethod(String name, eMethod methodType) {
		for (CMFAbstractMethod method : mElements) {
			if (method instanceof CMFAbstractSIMethod && method.getName().equals(name) && ((CMFAbstractSIMethod) method).getMethodType() == methodType) {
				return (CMFAbstractSIMethod) method;
			}
		}
		return null;
	}

	/**
	 * Creates a new request with a unique default name; not inserted. The UI creates methods
	 * through their constructors instead.
	 */
	@Override
	public CMFAbstractMethod newElement(boolean createId) {
		return new CMFRequestMethod(mDocument, createId);
	}

	/**
	 * Returns an unused default method name such as NewMethod1.
	 * @return The name.
	 */
	String newMethodName() {
		return uniqueName("NewMethod");
	}

	/**
	 * Appends the method; the empty response is never inserted.
	 */
	@Override
	public void addElement(IMFElement newElement) {
		if (newElement != CMFResponseMethod.sEmptyResponse) {
			super.addElement(newElement);
		}
	}

	/**
	 * Replaces the method, keeping its position; the empty response is never inserted.
	 */
	@Override
	public void replaceElement(int elemId, IMFElement newElement) {
		if (newElement != CMFResponseMethod.sEmptyResponse) {
			super.replaceElement(elemId, newElement);
		}
	}

	@Override
	protected void parseChild(Node childNode) {
		String tag = childNode.getNodeName();
		CMFAbstractSIMethod method = null;
		if ("Request".equalsIgnoreCase(tag)) {
			method = new CMFRequestMethod(mDocument, false);
		} else if ("Response".equalsIgnoreCase(tag)) {
			method = new CMFResponseMethod(mDocument, false);
		} else if ("Broadcast".equalsIgnoreCase(tag)) {
			method = new CMFInformationMethod(mDocument, false);
		}
		if (method != null && method.parseElement(childNode)) {
			addElement(method);
		}
	}

	@Override
	protected String getXmlTag() {
		return "MethodList";
	}
}
