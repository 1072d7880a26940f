package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataType.eDataType;
import com.renradex.common.CMFDataTypeList;

import javax.swing.DefaultComboBoxModel;

/**
 * Data type filter. The filtered data can be set in the ComboBoxModel and bind
 * with ComboBox.
 */
public class CMFDataTypeFilterModel {

    /**
     * Filter Type. The returned result contains container types only.
     */
    public final static int FILTER_CONTAINER_ONLY = CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeContainer);

    /**
     * Filter Type. The returned result contains all data types, but container
     * type.
     */
    public final static int FILTER_ALL_BUT_CONTAINER = CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeBasic) |
            CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeDefined) |
            CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeEnumerate) |
            CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeImported) |
            CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypePrimitive) |
            CMFAbstractDataType.getDataTypeInteger(eDataType.DataTypeStructure);

    /**
     * Filter Type. The returned result contains all data type elements.
     */
    public final static int FILTER_ALL = FILTER_CONTAINER_ONLY | FILTER_ALL_BUT_CONTAINER;

    /**
     * Bit mask of accepted kinds. Changes apply only on the next updateData.
     */
    private int mFilter;

    /**
     * Held by reference, so each updateData reads the list's current contents.
     */
    private CMFDataTypeList mDataTypeList;

    /**
     * Creates data type filter, allowing all elements in the list.
     * @param dataTypes List of all data types.
     */
    public CMFDataTypeFilterModel(CMFDataTypeList dataTypes) {
        this(FILTER_ALL, dataTypes);
    }

    /**
     * Creates data type filter.
     *
     * @param filter Combination of flags for filtered data.
     * @param dataTypes List of all data types.
     */
    public CMFDataTypeFilterModel(int filter, CMFDataTypeList dataTypes) {
        this.mFilter = filter;
        this.mDataTypeList = dataTypes;
    }

    /**
     * Retrieves integer value of the filter.
     *
     * @return Value of integer representing filter of data types.
     */
    public int getFilter() {
        return mFilter;
    }

    /**
     * Sets integer value for the filter.
     *
     * @param filter Value of integer representing filter of data types.
     */
    public void setFilter(int filter) {
        this.mFilter = filter;
    }

    /**
     * Add specific data type filter.
     * 
     * @param dataType Data Type to add to filter
     */
    public void addFilter(eDataType dataType) {
        // Bits of other kinds stay as they are, and adding a kind twice has no further effect.
        mFilter |= CMFAbstractDataType.getDataTypeInteger(dataType);
    }

    /**
     * Remove the specific data type from filter.
     * 
     * @param dataType Data Type to remove from filter.
     */
    public void removeFilter(eDataType dataType) {
        // Clears only the bits of that kind.
        mFilter &= ~CMFAbstractDataType.getDataTypeInteger(dataType);
    }

    /**
     * Updates data type list in the specified model.
     * 
     * @param model Combo box model
     */
    public void updateData(DefaultComboBoxModel<CMFAbstractDataType> model) {
        // Cleared first so that repeated calls do not add elements twice.
        model.removeAllElements();
        for (CMFAbstractDataType dataType : mDataTypeList) {
            // An element stays if its kind shares any bit with the filter. A filter of 0 leaves
            // the model empty.
            if ((mFilter & CMFAbstractDataType.getDataTypeInteger(dataType.getDataType())) != 0)
                model.addElement(dataType);
        }
    }

    /**
     * Hides a data type from the list. If the specified dataType parameter is not 
     * a data type the method will call without effect.
     * 
     * @param dataType the data type to hide
     * @param model Data model bound to combo box.
     */
    public void hideElement(IMFElement dataType, DefaultComboBoxModel<?> model) {
        if (dataType != null && dataType instanceof CMFAbstractDataType) {
            // Only the model loses the element and the list keeps it, so the next updateData shows
            // it again. Elements that are not data types are ignored.
            model.removeElement(dataType);
        }
    }
}
