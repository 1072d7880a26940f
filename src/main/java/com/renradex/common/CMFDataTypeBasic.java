package com.renradex.common;

/**
 * Predefined basic non-primitive data type, e.g. string.
 */
public class CMFDataTypeBasic extends CMFAbstractDataType {

	/**
	 * Creates predefined basic type.
	 * @param id	The fixed (negative) ID.
	 * @param name	The type name.
	 */
	CMFDataTypeBasic(int id, String name) {
		super(false);
		setId(id);
		setName(name);
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeBasic;
	}
}
