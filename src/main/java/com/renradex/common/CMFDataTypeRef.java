package com.renradex.common;

import com.renradex.IMFElement;

/**
 * Reference to a data type that survives the replacement of the type by a new object with the
 * same ID: it is resolved by ID through the document's data type list on every get. A reference
 * read from XML holds the type name until resolve is called.
 */
final class CMFDataTypeRef {

	private CMFAbstractDataType	mType	= null;
	private String				mName	= "";

	/**
	 * Returns the current object of the referenced type.
	 * @param document	The document; null returns the stored object.
	 * @return The type, or the last known object if it is no longer in the list, or null.
	 */
	CMFAbstractDataType get(CMFAbstractDataDocument document) {
		if (mType != null && document != null) {
			IMFElement elem = document.getDataTypeList().getElement(mType.getId());
			if (elem instanceof CMFAbstractDataType) {
				mType = (CMFAbstractDataType) elem;
			}
		}
		return mType;
	}

	/**
	 * Sets the referenced type.
	 * @param dataType	The type, may be null.
	 */
	void set(CMFAbstractDataType dataType) {
		mType = dataType;
		mName = "";
	}

	/**
	 * Sets the name read from XML; resolve finds the type later.
	 * @param name	The type name.
	 */
	void setName(String name) {
		mType = null;
		mName = name == null ? "" : name;
	}

	/**
	 * Returns the name to write to XML.
	 * @param document	The document.
	 * @return The type name, or the unresolved name.
	 */
	String getName(CMFAbstractDataDocument document) {
		CMFAbstractDataType dataType = get(document);
		return dataType != null ? dataType.getName() : mName;
	}

	/**
	 * Resolves the name read from XML through the document's list.
	 * @param document	The document.
	 */
	void resolve(CMFAbstractDataDocument document) {
		if (mType == null && !mName.isEmpty() && document != null) {
			IMFElement elem = document.getDataTypeList().getElement(mName);
			if (elem instanceof CMFAbstractDataType) {
				mType = (CMFAbstractDataType) elem;
			}
		}
	}
}
