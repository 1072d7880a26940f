package com.renradex.si;

import com.renradex.CMFUtilities;
import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAttributeElement;
import com.renradex.common.CMFAttributeList;
import com.renradex.common.CMFConstantElement;
import com.renradex.common.CMFConstantList;
import com.renradex.common.CMFIncludeList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Service interface document. Root element {@code <ServiceInterface>}; after the overview and
 * the data types it holds {@code <AttributeList>}, {@code <MethodList>}, {@code <ConstantList>}
 * and {@code <IncludeList>}. Created through CMFDocumentFactory, which sets its path.
 */
public class CMFServiceInterfaceDocument extends CMFAbstractDataDocument {

	private final CMFSIOverview		mOverview	= new CMFSIOverview(true);
	private final CMFAttributeList	mAttributes	= new CMFAttributeList(this);
	private final CMFSIMethodList	mMethods	= new CMFSIMethodList(this);
	private final CMFConstantList	mConstants	= new CMFConstantList(this);
	private final CMFIncludeList	mIncludes	= new CMFIncludeList(this);

	/**
	 * Creates an empty service interface document; its path is set by initDocument.
	 */
	public CMFServiceInterfaceDocument() {
		super();
	}

	@Override
	public eDocumentType getDocumentType() {
		return eDocumentType.DocumentServiceInterface;
	}

	@Override
	public CMFSIOverview getDocumentOverview() {
		return mOverview;
	}

	/**
	 * Returns the attributes.
	 * @return The attribute list.
	 */
	public CMFAttributeList getAttributeList() {
		return mAttributes;
	}

	/**
	 * Returns the requests, responses and broadcasts.
	 * @return The method list.
	 */
	public CMFSIMethodList getMethodList() {
		return mMethods;
	}

	/**
	 * Returns the constants.
	 * @return The constant list.
	 */
	public CMFConstantList getConstantList() {
		return mConstants;
	}

	/**
	 * Returns the includes.
	 * @return The include list.
	 */
	public CMFIncludeList getIncludeList() {
		return mIncludes;
	}

	@Override
	protected String getRootTag() {
		return "ServiceInterface";
	}

	@Override
	protected void writeContent(Document xmlDoc, Element root) {
		super.writeContent(xmlDoc, root);
		root.appendChild(mAttributes.createElement(xmlDoc));
		root.appendChild(mMethods.createElement(xmlDoc));
		root.appendChild(mConstants.createElement(xmlDoc));
		root.appendChild(mIncludes.createElement(xmlDoc));
	}

	@Override
	protected void readContent(Node node) {
		super.readContent(node);
		String tag = CMFUtilities.getNodeName(node);
		if ("AttributeList".equalsIgnoreCase(tag)) {
			mAttributes.parseElement(node);
		} else if ("MethodList".equalsIgnoreCase(tag)) {
			mMethods.parseElement(node);
		} else if ("ConstantList".equalsIgnoreCase(tag)) {
			mConstants.parseElement(node);
		} else if ("IncludeList".equalsIgnoreCase(tag)) {
			mIncludes.parseElement(node);
		}
	}

	/**
	 * Resolves the data types of the attributes, parameters and constants and the responses of the requests.
	 */
	@Override
	protected void normalize() {
		super.normalize();
		for (CMFAttributeElement attribute : mAttributes) {
			attribute.normalize();
		}
		mMethods.normalize();
		for (CMFConstantElement constant : mConstants) {
			constant.normalize();
		}
	}
}
