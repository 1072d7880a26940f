package com.renradex.util;

import com.renradex.common.CMFAbstractDataDocument;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataType.eDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFDataTypeDefinedType;
import com.renradex.common.CMFDataTypeEnumerate;
import com.renradex.common.CMFDataTypeImported;
import com.renradex.common.CMFDataTypeStructure;

/**
 * Data type factory class. It works as a holder of the
 * data types and creator of the new data types.
 */
public class CMFDataTypeFactory {

	/**
	 * Owner of the data type list; every type created here is built for this document and
	 * registered in its list.
	 */
	private final CMFAbstractDataDocument mDocument;

	/** Current data type */
	private CMFAbstractDataType.eDataType mDataType;
	/** the defined type data, can be null */
	private CMFDataTypeDefinedType mDataTypeDefinedType;
	/** the enumerate type data, can be null */
	private CMFDataTypeEnumerate mDataTypeEnumerate;
	/** the imported type data, can be null */
	private CMFDataTypeImported mDataTypeImported;
	/** the structure type data, can be null */
	private CMFDataTypeStructure mDataTypeStructure;

	/**
	 * Creates a data type factory
	 * @param document The document of the data types. Cannot be null.
	 */
	public CMFDataTypeFactory( CMFAbstractDataDocument document) {
		this.mDocument = document;
		resetData();		
	}
	/**
	 * Reset all data types.
	 */
	public final void resetData() {
		this.mDataType = eDataType.DataTypeUnknown;
		this.mDataTypeDefinedType = null;
		this.mDataTypeEnumerate = null;
		this.mDataTypeImported = null;
		this.mDataTypeStructure = null;	
	}
	/**
	 * Retrieves current data type. Can be null if no current type created.
	 * @return Data type or null.
	 * @see #createDataType()
	 * @see #createDataType(eDataType)
	 */
	public CMFAbstractDataTypeCustom getCurrentDataType() {		
		// Only the instance matching mDataType is returned. Other cached instances stay until
		// resetData but are not current.
		switch (mDataType) {
		case DataTypeImported:
			return mDataTypeImported;
		case DataTypeDefined:
			return mDataTypeDefinedType;
		case DataTypeEnumerate:
			return mDataTypeEnumerate;
		case DataTypeStructure:
			return mDataTypeStructure;
		default:
			break;
		}			
		return null;
	}
	
	/**
	 * Sets current data type and all data type field 
	 * with basic properties.
	 * @param dataType The new data type, it cannot be {@link eDataType#DataTypeUnknown}
	 * 
	 * @return New current data type or null
	 */
	public CMFAbstractDataTypeCustom setCurrentDataType(eDataType dataType) {

		CMFAbstractDataTypeCustom oldDataType = getCurrentDataType();
		CMFAbstractDataTypeCustom newDataType = oldDataType;		
		// Asking for the kind that is already current changes nothing, not even the document list,
		// and returns the current instance.
		if ( dataType != mDataType ) {
			switch (dataType) {
			case DataTypeImported:
				if ( mDataTypeImported == null ) {
					// The flag is true only when no type was current. Each kind is created once
					// and then reused, so switching away and back returns the earlier instance.
					mDataTypeImported = new CMFDataTypeImported(mDocument, (oldDataType == null) );	
				}
				
				newDataType = mDataTypeImported;
				break;
			case DataTypeDefined:
				if ( mDataTypeDefinedType == null ) {
					mDataTypeDefinedType = new CMFDataTypeDefinedType(mDocument, (oldDataType == null) );
				}
				
				newDataType = mDataTypeDefinedType;
				break;
			case DataTypeEnumerate:
				if ( mDataTypeEnumerate == null ) {
					mDataTypeEnumerate = new CMFDataTypeEnumerate(mDocument, (oldDataType == null) );
				}
				
				newDataType = mDataTypeEnumerate;
				break;
			case DataTypeStructure:
				if ( mDataTypeStructure == null ) {
					mDataTypeStructure = new CMFDataTypeStructure(mDocument, (oldDataType == null) );
				}
					
				newDataType = mDataTypeStructure;
				break;
			default:
				newDataType = null;	// unknown data type, clear all
				break;			
			}

			// An unsupported kind yields null and leaves mDataType, the cached instances and the
			// list untouched.
			if ( newDataType != null ) {
				if ( oldDataType != null ) {
					// Copying the id keeps the new instance under the same id as the one it
					// replaces in the list.
					newDataType.setName( oldDataType.getName() );
					newDataType.setDescription(oldDataType.getDescription() );
					newDataType.setId( oldDataType.getId() );
					newDataType.markDeprecated( oldDataType.isDeprecated(), oldDataType.getDeprecatedHint() );
				}
				
				// Without a previous type, Integer.MAX_VALUE is passed as the id to replace.
				mDocument.getDataTypeList().replaceElement( oldDataType != null ? oldDataType.getId() : Integer.MAX_VALUE, newDataType );
				
				mDataType = dataType;
			}		
		} 

		return newDataType;
	}
	
	/**
	 * Replaces the current data type with new data type.
	 * @param dataType New data type.
	 */
	public void replaceCurrentDataType(CMFAbstractDataTypeCustom dataType) {
		// Cached instances of other kinds are dropped here. The document list is not touched.
		resetData();		
		
		if ( dataType != null )	{
			switch ( dataType.getDataType() ) {
			case DataTypeImported:
				// The cast relies on getDataType matching the concrete class; a mismatch throws
				// ClassCastException.
				mDataTypeImported = (CMFDataTypeImported) dataType;
				mDataType = dataType.getDataType();
				break;
			
			case DataTypeDefined:
				mDataTypeDefinedType = (CMFDataTypeDefinedType) dataType;
				mDataType = dataType.getDataType();
				break;
			
			case DataTypeEnumerate:
				mDataTypeEnumerate = (CMFDataTypeEnumerate) dataType;
				mDataType = dataType.getDataType();
				break;
				
			case DataTypeStructure:
				mDataTypeStructure = (CMFDataTypeStructure) dataType;
				mDataType = dataType.getDataType();
				break;
				
			// Kinds without a field here leave the factory at DataTypeUnknown.
			default:
				break;			
			}			
		}			
	}
	
	/**
	 * Creates new data type and saves it in the document's data type list.
	 * @return New data type. Can be null if creation failed.
	 */
	public CMFAbstractDataTypeCustom createDataType(eDataType dataType) {
		// With nothing current, the new type starts as a fresh instance. It copies no properties
		// and gets the constructor flag true.
		resetData();			// clear data
		return setCurrentDataType(dataType);
	}
	
	/**
	 * Creates new data type. The default data type is structure.
	 * @return New data type.
	 */
	public CMFAbstractDataTypeCustom createDataType() {
		return createDataType(CMFAbstractDataType.eDataType.DataTypeStructure);
	}
}
