package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Base of the elements with a data type and a value: structure fields, enumeration entries,
 * method parameters, attributes and constants. The data type is written as its name in the
 * attribute DataType and resolved in normalize; the value is the child element Value, and the
 * flag of method parameters the attribute HasValue.
 */
public abstract class CMFAbstractParam extends CMFAbstractElement {

	/**
	 * Kind of parameter.
	 */
	public enum eParamType {
		StructureField,		// Field of a structure.
		EnumerationField,	// Entry of an enumeration.
		MethodParameter,	// Parameter of a method.
		Attribute,			// Attribute of a service interface.
		Constant			// Constant of a service interface.
	}

	private final CMFAbstractDataDocument	mDocument;
	private final CMFDataTypeRef			mDataType	= new CMFDataTypeRef();
	private String							mValue		= "";
	private boolean							mHasValue	= false;

	/**
	 * Creates parameter; not inserted in a container.
	 * @param document	The document whose data types are used.
	 * @param createId	true assigns a new unique ID and, if the parameter has a type, the default type.
	 */
	protected CMFAbstractParam(CMFAbstractDataDocument document, boolean createId) {
		super(createId);
		mDocument = document;
		if (createId && document != null && getParameterType() != eParamType.EnumerationField) {
			setDataType(document.getDataTypeList().getDefaultType());
		}
	}

	/**
	 * Returns the kind of parameter.
	 * @return The kind.
	 */
	public abstract eParamType getParameterType();

	/**
	 * Returns true for a structure field.
	 * @return The kind test.
	 */
	public boolean isStructureField() {
		return getParameterType() == eParamType.StructureField;
	}

	/**
	 * Returns true for an enumeration entry.
	 * @return The kind test.
	 */
	public boolean isEnumerationField() {
		return getParameterType() == eParamType.EnumerationField;
	}

	/**
	 * Returns the data type, the current object with the referenced ID in the document's list.
	 * @return The data type, or null (enumeration entries, unresolved names).
	 */
	public CMFAbstractDataType getDataType() {
		return mDataType.get(mDocument);
	}

	/**
	 * Sets the data type and adapts the value to it: true/false for bool, a number for the other
	 * primitives, Enum::Entry for enumerations.
	 * @param dataType	The data type.
	 */
	public void setDataType(CMFAbstractDataType dataType) {
		mDataType.set(dataType);
		mValue = adaptValue(dataType, mValue);
	}

	private static String adaptValue(CMFAbstractDataType dataType, String value) {
		if (dataType instanceof CMFDataTypePrimitive) {
			switch (CMFDataTypePrimitive.getPrimitiveType((CMFDataTypePrimitive) dataType)) {
			case BooleanType:
				return "true".equals(value) ? value : "false";
			case FloatType:
			case DoubleType:
				return value.matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?") ? value : "0";
			default:
				return value.matches("[-+]?(0[xX][0-9a-fA-F]+|\\d+)") ? value : "0";
			}
		} else if (dataType instanceof CMFDataTypeEnumerate) {
			String prefix = dataType.getName() + "::";
			CMFDataTypeEnumerate enumType = (CMFDataTypeEnumerate) dataType;
			if (value.startsWith(prefix) && enumType.getElement(value.substring(prefix.length())) != null) {
				return value;
			}
			return enumType.getChildCount() > 0 ? prefix + enumType.getElementList().get(0).getName() : "";
		}
		return value;
	}

	/**
	 * Returns the value text.
	 * @return The value, never null.
	 */
	public String getValue() {
		return mValue;
	}

	/**
	 * Sets the value text.
	 * @param value	The value; null sets an empty text.
	 */
	public void setValue(String value) {
		mValue = value == null ? "" : value;
	}

	/**
	 * Returns true if the value is set (a default value of a method parameter).
	 * @return The flag.
	 */
	public boolean hasValue() {
		return mHasValue;
	}

	/**
	 * Sets whether the value is set; clearing the flag keeps the text.
	 * @param hasValue	The flag.
	 */
	public void setHasValue(boolean hasValue) {
		mHasValue = hasValue;
	}

	/**
	 * Resolves the data type name read from XML.
	 */
	public void normalize() {
		mDataType.resolve(mDocument);
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		mDataType.setName(CMFUtilities.getNodeAttrValue(elemNode, "DataType"));
		mHasValue = Boolean.parseBoolean(CMFUtilities.getNodeAttrValue(elemNode, "HasValue"));
	}

	@Override
	protected void parseChild(Node childNode) {
		if ("Value".equalsIgnoreCase(childNode.getNodeName())) {
			mValue = childNode.getTextContent();
		}
	}

	@Override
	protected void writeAttributes(Element elem) {
		if (getParameterType() != eParamType.EnumerationField) {
			elem.setAttribute("DataType", mDataType.getName(mDocument));
		}
		if (getParameterType() == eParamType.MethodParameter) {
			elem.setAttribute("HasValue", String.valueOf(mHasValue));
		}
	}

	@Override
	protected void writeChildren(Document xmlDocument, Element elem) {
		appendText(xmlDocument, elem, "Value", mValue);
	}
}
