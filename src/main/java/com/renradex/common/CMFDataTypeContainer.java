package com.renradex.common;

/**
 * Predefined generic container type, e.g. array (values) or map (keys and values).
 */
public class CMFDataTypeContainer extends CMFAbstractDataType {

	private final boolean mHasKey;
	private final boolean mHasValue;

	/**
	 * Creates predefined container.
	 * @param id		The fixed (negative) ID.
	 * @param name		The type name.
	 * @param hasKey	true if the container has a key type.
	 * @param hasValue	true if the container has a value type.
	 */
	CMFDataTypeContainer(int id, String name, boolean hasKey, boolean hasValue) {
		super(false);
		setId(id);
		setName(name);
		mHasKey		= hasKey;
		mHasValue	= hasValue;
	}

	/**
	 * Returns true if the container has a key type.
	 * @return The key flag.
	 */
	public boolean hasKeyType() {
		return mHasKey;
	}

	/**
	 * Returns true if the container has a value type.
	 * @return The value flag.
	 */
	public boolean hasValueType() {
		return mHasValue;
	}

	@Override
	public eDataType getDataType() {
		return eDataType.DataTypeContainer;
	}
}
