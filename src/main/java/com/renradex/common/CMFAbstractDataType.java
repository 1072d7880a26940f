package com.renradex.common;

/**
 * Base of the data types: the predefined primitive, basic and container types and the custom
 * types defined in a document. Every data type is written with the XML tag DataType.
 */
public abstract class CMFAbstractDataType extends CMFAbstractElement {

	/**
	 * Kind of data type.
	 */
	public enum eDataType {
		DataTypeUnknown,	// Unknown kind.
		DataTypePrimitive,	// Predefined primitive type, e.g. int32.
		DataTypeBasic,		// Predefined basic type, e.g. string.
		DataTypeContainer,	// Predefined container type, e.g. array.
		DataTypeStructure,	// Custom structure.
		DataTypeEnumerate,	// Custom enumeration.
		DataTypeImported,	// Custom type imported from elsewhere.
		DataTypeDefined		// Custom definition of a container type.
	}

	/**
	 * Creates data type.
	 * @param createId	true assigns a new unique ID.
	 */
	protected CMFAbstractDataType(boolean createId) {
		super(createId);
	}

	/**
	 * Returns the kind of the data type.
	 * @return The kind; it matches the concrete class.
	 */
	public abstract eDataType getDataType();

	/**
	 * Returns the filter bit of a kind: a distinct single bit per kind, 0 for unknown.
	 * @param dataType	The kind.
	 * @return The bit mask.
	 */
	public static int getDataTypeInteger(eDataType dataType) {
		return dataType == null || dataType == eDataType.DataTypeUnknown ? 0 : 1 << (dataType.ordinal() - 1);
	}

	/**
	 * Returns the display label of a kind.
	 * @param dataType	The kind.
	 * @return The label, e.g. "Structure".
	 */
	public static String getDataTypeString(eDataType dataType) {
		switch (dataType == null ? eDataType.DataTypeUnknown : dataType) {
		case DataTypePrimitive:	return "Primitive";
		case DataTypeBasic:		return "Basic";
		case DataTypeContainer:	return "Container";
		case DataTypeStructure:	return "Structure";
		case DataTypeEnumerate:	return "Enumeration";
		case DataTypeImported:	return "Imported";
		case DataTypeDefined:	return "Defined type";
		default:				return "Unknown";
		}
	}

	/**
	 * Returns true for a defined (container) type.
	 * @return The kind test.
	 */
	public boolean isDefined() {
		return getDataType() == eDataType.DataTypeDefined;
	}

	/**
	 * Returns true for an imported type.
	 * @return The kind test.
	 */
	public boolean isImported() {
		return getDataType() == eDataType.DataTypeImported;
	}

	/**
	 * Returns true for an enumeration.
	 * @return The kind test.
	 */
	public boolean isEnumerate() {
		return getDataType() == eDataType.DataTypeEnumerate;
	}

	/**
	 * Returns true for a structure.
	 * @return The kind test.
	 */
	public boolean isStructure() {
		return getDataType() == eDataType.DataTypeStructure;
	}

	@Override
	protected String getXmlTag() {
		return "DataType";
	}
}
