package com.renradex.common;

import com.renradex.CMFUtilities;
import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType.eDataType;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Node;

/**
 * The data types of a document. Its own elements (positions, moves, count, add, remove, replace,
 * element list and XML) are the custom types only. The lookups iterator, getElement and
 * existElement also see the predefined types, predefined first. Every list creates its own
 * predefined types with fixed negative IDs; they are never written to XML.
 */
public class CMFDataTypeList extends CMFAbstractDataContainer<CMFAbstractDataType> {

	/**
	 * The XML tag of the list.
	 */
	public static final String XML_TAG = "DataTypeList";

	private static final int DEFAULT_TYPE_ID	= -7;	// int32

	private final ArrayList<CMFAbstractDataType> mPredefined = new ArrayList<CMFAbstractDataType>();

	/**
	 * Creates the list with the predefined types.
	 * @param document	The document of the list.
	 */
	public CMFDataTypeList(CMFAbstractDataDocument document) {
		super(document, false);
		String[] ints = {"char", "int8", "uint8", "int16", "uint16", "int32", "uint32", "int64", "uint64"};
		addPredefined(new CMFDataTypePrimitive(-1, "bool", CMFDataTypePrimitive.ePrimitiveType.BooleanType));
		for (int i = 0; i < ints.length; ++ i) {
			addPredefined(new CMFDataTypePrimitive(-2 - i, ints[i], CMFDataTypePrimitive.ePrimitiveType.values()[i + 1]));
		}
		addPredefined(new CMFDataTypePrimitive(-11, "float", CMFDataTypePrimitive.ePrimitiveType.FloatType));
		addPredefined(new CMFDataTypePrimitive(-12, "double", CMFDataTypePrimitive.ePrimitiveType.DoubleType));
		addPredefined(new CMFDataTypeBasic(-13, "string"));
		addPredefined(new CMFDataTypeContainer(-14, "array", false, true));
		addPredefined(new CMFDataTypeContainer(-15, "list", false, true));
		addPredefined(new CMFDataTypeContainer(-16, "map", true, true));
	}

	private void addPredefined(CMFAbstractDataType dataType) {
		dataType.setParent(this);
		mPredefined.add(dataType);
	}

	/**
	 * Returns the first predefined container, the default of a defined type.
	 * @return The default container.
	 */
	public CMFDataTypeContainer getDefaultContainer() {
		for (CMFAbstractDataType dataType : mPredefined) {
			if (dataType instanceof CMFDataTypeContainer) {
				return (CMFDataTypeContainer) dataType;
			}
		}
		return null;
	}

	/**
	 * Returns the default type of new attributes, constants, fields and parameters.
	 * @return The predefined type int32.
	 */
	public CMFAbstractDataType getDefaultType() {
		return (CMFAbstractDataType) getElement(DEFAULT_TYPE_ID);
	}

	/**
	 * Returns the custom types in order.
	 * @return A new list of the custom types.
	 */
	public ArrayList<CMFAbstractDataTypeCustom> getCustomTypes() {
		ArrayList<CMFAbstractDataTypeCustom> result = new ArrayList<CMFAbstractDataTypeCustom>();
		for (CMFAbstractDataType dataType : mElements) {
			result.add((CMFAbstractDataTypeCustom) dataType);
		}
		return result;
	}

	@Override
	public CMFAbstractDataTypeCustom newElement(boolean createId) {
		return new CMFDataTypeStructure(getDocument(), createId);
	}

	/**
	 * Iterates over the predefined types first, then the custom types.
	 */
	@Override
	public Iterator<CMFAbstractDataType> iterator() {
		ArrayList<CMFAbstractDataType> all = new ArrayList<CMFAbstractDataType>(mPredefined);
		all.addAll(mElements);
		return all.iterator();
	}

	@Override
	public IMFElement getElement(int elemId) {
		for (CMFAbstractDataType dataType : mPredefined) {
			if (dataType.getId() == elemId) {
				return dataType;
			}
		}
		return super.getElement(elemId);
	}

	@Override
	public IMFElement getElement(String elemName) {
		for (CMFAbstractDataType dataType : mPredefined) {
			if (dataType.getName().equals(elemName)) {
				return dataType;
			}
		}
		return super.getElement(elemName);
	}

	@Override
	public boolean existElement(IMFElement element) {
		return element != null && (super.existElement(element) || mPredefined.contains(element));
	}

	@Override
	public void addElement(IMFElement newElement) {
		if (newElement instanceof CMFAbstractDataTypeCustom) {
			super.addElement(newElement);
		}
	}

	@Override
	public void replaceElement(int elemId, IMFElement newElement) {
		if (newElement instanceof CMFAbstractDataTypeCustom) {
			super.replaceElement(elemId, newElement);
		}
	}

	@Override
	public void normalize() {
		for (CMFAbstractDataType dataType : mElements) {
			((CMFAbstractDataTypeCustom) dataType).normalize();
		}
	}

	@Override
	protected void parseChild(Node childNode) {
		CMFAbstractDataTypeCustom dataType = createCustomType(CMFUtilities.getNodeAttrValue(childNode, "Type"));
		if (dataType != null && dataType.parseElement(childNode)) {
			addElement(dataType);
		}
	}

	/**
	 * Creates a detached custom type of the kind named in XML.
	 * @param kind	The value of the Type attribute.
	 * @return The new type without ID, or null for an unknown kind.
	 */
	private CMFAbstractDataTypeCustom createCustomType(String kind) {
		if (CMFAbstractDataTypeCustom.kindToXml(eDataType.DataTypeStructure).equalsIgnoreCase(kind)) {
			return new CMFDataTypeStructure(getDocument(), false);
		} else if (CMFAbstractDataTypeCustom.kindToXml(eDataType.DataTypeEnumerate).equalsIgnoreCase(kind)) {
			return new CMFDataTypeEnumerate(getDocument(), false);
		} else if (CMFAbstractDataTypeCustom.kindToXml(eDataType.DataTypeImported).equalsIgnoreCase(kind)) {
			return new CMFDataTypeImported(getDocument(), false);
		} else if (CMFAbstractDataTypeCustom.kindToXml(eDataType.DataTypeDefined).equalsIgnoreCase(kind)) {
			return new CMFDataTypeDefinedType(getDocument(), false);
		}
		return null;
	}

	@Override
	protected String getXmlTag() {
		return XML_TAG;
	}
}
