package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Custom definition of a container type with key and value types. The references are written
 * as the names in the attributes Container, KeyType and ValueType.
 */
public class CMFDataTypeDefinedType extends CMFAbstractDataTypeCustom {

	private static final CMFDataTypeContainer sNoDocumentContainer = new CMFDataTypeContainer(-14, "array", false, true);

	private final CMFDataTypeRef mContainer	= new CMFDataTypeRef();
	private final CMFDataTypeRef mKeyType	= new CMFDataTypeRef();
	private final CMFDataTypeRef mValueType	= new CMFDataTypeRef();

	/**
	 * Creates defined type with the default container of the document's list; not inserted.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	public CMFDataTypeDefinedType(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
		mContainer.set(defaultContainer());
	}

	private CMFDataTypeContainer defaultContainer() {
		return getDocument() != null ? getDocument().getDataTypeList().getDefaultContainer() : sNoDocumentContainer;
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeDefined;
	}

	/**
	 * Returns the container type.
	 * @return The container, never null.
	 */
	public CMFDataTypeContainer getContainer() {
		CMFAbstractDataType container = mContainer.get(getDocument());
		return container instanceof CMFDataTypeContainer ? (CMFDataTypeContainer) container : defaultContainer();
	}

	/**
	 * Sets the container type.
	 * @param container	The container; null sets the default container.
	 */
	public void setContainer(CMFDataTypeContainer container) {
		mContainer.set(container != null ? container : defaultContainer());
	}

	/**
	 * Returns the key type; used when the container has a key type.
	 * @return The key type or null.
	 */
	public CMFAbstractDataType getKeyType() {
		return mKeyType.get(getDocument());
	}

	/**
	 * Sets the key type.
	 * @param keyType	The key type, may be null.
	 */
	public void setKeyType(CMFAbstractDataType keyType) {
		mKeyType.set(keyType);
	}

	/**
	 * Returns the value type; used when the container has a value type.
	 * @return The value type or null.
	 */
	public CMFAbstractDataType getValueType() {
		return mValueType.get(getDocument());
	}

	/**
	 * Sets the value type.
	 * @param valueType	The value type, may be null.
	 */
	public void setValueType(CMFAbstractDataType valueType) {
		mValueType.set(valueType);
	}

	@Override
	public void normalize() {
		mContainer.resolve(getDocument());
		mKeyType.resolve(getDocument());
		mValueType.resolve(getDocument());
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		mContainer.setName(CMFUtilities.getNodeAttrValue(elemNode, "Container"));
		mKeyType.setName(CMFUtilities.getNodeAttrValue(elemNode, "KeyType"));
		mValueType.setName(CMFUtilities.getNodeAttrValue(elemNode, "ValueType"));
	}

	@Override
	protected void writeAttributes(Element elem) {
		super.writeAttributes(elem);
		elem.setAttribute("Container", getContainer().getName());
		elem.setAttribute("KeyType", mKeyType.getName(getDocument()));
		elem.setAttribute("ValueType", mValueType.getName(getDocument()));
	}
}
