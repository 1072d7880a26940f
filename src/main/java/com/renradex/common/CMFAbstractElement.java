package com.renradex.common;

import com.renradex.CMFUtilities;
import com.renradex.GMFGlobals;
import com.renradex.IMFChildElement;
import com.renradex.IMFElementContainer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Base of the document elements: ID, name, description, deprecation and the parent container.
 * The XML element holds ID, Name and Deprecated as attributes, Description and DeprecateHint as
 * child elements.
 */
public abstract class CMFAbstractElement implements IMFChildElement {

	private int						mId				= 0;
	private String					mName			= "";
	private String					mDescription	= "";
	private boolean					mDeprecated		= false;
	private String					mDeprecatedHint	= "";
	private IMFElementContainer		mParent			= null;

	/**
	 * Creates element.
	 * @param createId	true assigns a new unique ID.
	 */
	protected CMFAbstractElement(boolean createId) {
		mId = createId ? GMFGlobals.getGlobalUniqueId() : 0;
	}

	/**
	 * Returns the name of the XML element of this element.
	 * @return The XML tag.
	 */
	protected abstract String getXmlTag();

	@Override
	public int getId() {
		return mId;
	}

	@Override
	public void setId(int newId) {
		mId = newId;
	}

	@Override
	public String getName() {
		return mName;
	}

	@Override
	public void setName(String name) {
		mName = name == null ? "" : name;
	}

	@Override
	public String getDescription() {
		return mDescription;
	}

	@Override
	public void setDescription(String description) {
		mDescription = description == null ? "" : description;
	}

	@Override
	public boolean isDeprecated() {
		return mDeprecated;
	}

	@Override
	public String getDeprecatedHint() {
		return mDeprecatedHint;
	}

	@Override
	public void setDeprecatedHint(String hint) {
		mDeprecatedHint = hint == null ? "" : hint;
	}

	@Override
	public void markDeprecated(boolean deprecated, String hint) {
		mDeprecated = deprecated;
		if (hint != null) {
			mDeprecatedHint = hint;
		}
	}

	@Override
	public IMFElementContainer getParent() {
		return mParent;
	}

	/**
	 * Sets the container of the element.
	 * @param parent	The parent container.
	 */
	public void setParent(IMFElementContainer parent) {
		mParent = parent;
	}

	@Override
	public String toString() {
		return mName;
	}

	@Override
	public boolean parseElement(Node elemNode) {
		if (elemNode == null || !getXmlTag().equalsIgnoreCase(CMFUtilities.getNodeName(elemNode))) {
			return false;
		}
		mId			= CMFUtilities.getNodeAttrIntegerValue(elemNode, "ID");
		mName		= CMFUtilities.getNodeAttrValue(elemNode, "Name");
		mDeprecated	= Boolean.parseBoolean(CMFUtilities.getNodeAttrValue(elemNode, "Deprecated"));
		GMFGlobals.globalItemCreated(this);
		parseAttributes(elemNode);
		NodeList nodeList = elemNode.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); ++ i) {
			Node node = nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String name = node.getNodeName();
				if ("Description".equalsIgnoreCase(name)) {
					mDescription = node.getTextContent();
				} else if ("DeprecateHint".equalsIgnoreCase(name)) {
					mDeprecatedHint = node.getTextContent();
				} else {
					parseChild(node);
				}
			}
		}
		return true;
	}

	@Override
	public Element createElement(Document xmlDocument) {
		Element result = xmlDocument.createElement(getXmlTag());
		result.setAttribute("ID", String.valueOf(mId));
		result.setAttribute("Name", mName);
		result.setAttribute("Deprecated", String.valueOf(mDeprecated));
		writeAttributes(result);
		appendText(xmlDocument, result, "Description", mDescription);
		appendText(xmlDocument, result, "DeprecateHint", mDeprecatedHint);
		writeChildren(xmlDocument, result);
		return result;
	}

	/**
	 * Reads the attributes of the derived element. Does nothing by default.
	 * @param elemNode	The XML node of the element.
	 */
	protected void parseAttributes(Node elemNode) {
	}

	/**
	 * Reads a child element other than Description and DeprecateHint. Does nothing by default.
	 * @param childNode	The XML child element.
	 */
	protected void parseChild(Node childNode) {
	}

	/**
	 * Writes the attributes of the derived element. Does nothing by default.
	 * @param elem	The XML element of this element.
	 */
	protected void writeAttributes(Element elem) {
	}

	/**
	 * Writes the child elements of the derived element. Does nothing by default.
	 * @param xmlDocument	The XML document.
	 * @param elem			The XML element of this element.
	 */
	protected void writeChildren(Document xmlDocument, Element elem) {
	}

	/**
	 * Appends a child element with text.
	 * @param xmlDocument	The XML document.
	 * @param parent		The parent XML element.
	 * @param tag			The name of the child.
	 * @param text			The text of the child.
	 */
	protected static void appendText(Document xmlDocument, Element parent, String tag, String text) {
		Element child = xmlDocument.createElement(tag);
		child.setTextContent(text);
		parent.appendChild(child);
	}
}
