package com.renradex.common;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFUtilities;
import com.renradex.IMFElement;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the documents that own data types: an overview element and one data type list.
 * Subclasses override writeContent, readContent and normalize, call the super method first and
 * then handle their own lists.
 */
public abstract class CMFAbstractDataDocument extends CMFAbstractDocument {

	private final CMFDataTypeList mDataTypeList;

	/**
	 * Creates document with an empty data type list.
	 */
	protected CMFAbstractDataDocument() {
		mDataTypeList = new CMFDataTypeList(this);
	}

	/**
	 * Returns the data type list: custom types as elements, predefined types in the lookups.
	 * @return The data type list.
	 */
	public CMFDataTypeList getDataTypeList() {
		return mDataTypeList;
	}

	/**
	 * Returns the custom types in order; the same count as getDataTypeList().getChildCount().
	 * @return A new list of the custom types.
	 */
	public ArrayList<CMFAbstractDataTypeCustom> getCustomTypeList() {
		return mDataTypeList.getCustomTypes();
	}

	/**
	 * Returns the overview element of the document, which holds its name.
	 * @return The overview.
	 */
	public abstract IMFElement getDocumentOverview();

	@Override
	public String getName() {
		return getDocumentOverview().getName();
	}

	@Override
	public void setName(String name) {
		getDocumentOverview().setName(name);
	}

	/**
	 * Writes the overview, then the data type list.
	 */
	@Override
	protected void writeContent(Document xmlDoc, Element root) {
		root.appendChild(getDocumentOverview().createElement(xmlDoc));
		root.appendChild(mDataTypeList.createElement(xmlDoc));
	}

	/**
	 * Reads the overview or the data type list; other elements are left to the subclass.
	 */
	@Override
	protected void readContent(Node node) {
		if (CMFDataTypeList.XML_TAG.equalsIgnoreCase(CMFUtilities.getNodeName(node))) {
			mDataTypeList.parseElement(node);
		} else {
			getDocumentOverview().parseElement(node);
		}
	}

	/**
	 * Resolves the references of the data types.
	 */
	@Override
	protected void normalize() {
		mDataTypeList.normalize();
	}
}
