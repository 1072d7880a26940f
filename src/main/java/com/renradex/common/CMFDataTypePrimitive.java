package com.renradex.common;

/**
 * Predefined primitive data type, e.g. bool, int32 or double.
 */
public class CMFDataTypePrimitive extends CMFAbstractDataType {

	/**
	 * Kind of primitive.
	 */
	public enum ePrimitiveType {
		BooleanType, CharType, Int8Type, UInt8Type, Int16Type, UInt16Type, Int32Type, UInt32Type, Int64Type, UInt64Type, FloatType, DoubleType
	}

	private final ePrimitiveType mPrimitiveType;

	/**
	 * Creates predefined primitive.
	 * @param id			The fixed (negative) ID.
	 * @param name			The type name.
	 * @param primitiveType	The kind of primitive.
	 */
	CMFDataTypePrimitive(int id, String name, ePrimitiveType primitiveType) {
		super(false);
		setId(id);
		setName(name);
		mPrimitiveType = primitiveType;
	}

	/**
	 * Returns the kind of a primitive.
	 * @param dataType	The primitive, may be null.
	 * @return The kind, or null.
	 */
	public static ePrimitiveType getPrimitiveType(CMFDataTypePrimitive dataType) {
		return dataType == null ? null : dataType.mPrimitiveType;
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypePrimitive;
	}
}
