/*
 * Leaf row that shows one required service in the component resource tree table. For each column
 * index from CMFComponentResourceTable it returns the service itself, its version, its deprecated
 * and used flags or its location, with a cell class and converter context. Only the used column is
 * editable, through the shared used editor context.
 */
package com.renradex.ui.comp;

import com.renradex.common.CMFRequestedServiceElement;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

/**
 * This class implements the leaf in the Tree Table of required services.
 * The leaf represents the attributes of the required services
 * and the column responses on data model changing.
 * 
 */
public class CMFLeafServiceRequired extends CMFDataTreeTableModel.CMFTableLeafRow {

    /**
     * The element is stored as mElement by the base row.
     */
    public CMFLeafServiceRequired(CMFRequestedServiceElement element) {
        super(element);
    }

    @Override
    public Object getValueAt(int column) {
        // The name column returns the element itself for the name converter, and the used column
        // returns the service's used flag as a Boolean.
        CMFRequestedServiceElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return service.getVersion();
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return service.isDeprecated();
            case CMFComponentResourceTable.COLUMN_USED:
                return service.isUsed();
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return service.getLocation();
            default:
                return "";
        }
    }

    /**
     * As with implemented services, the version column reads the class of the version object,
     * which must not be null.
     */
    public Class<?> getCellClassAt(int column) {
        CMFRequestedServiceElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service.getClass();
            case CMFComponentResourceTable.COLUMN_VERSION:
                return service.getVersion().getClass();
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return Boolean.class;
            case CMFComponentResourceTable.COLUMN_USED:
                return Boolean.class;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return String.class;
            default:
                return null;
        }
    }

    /**
     * The used column renders through the used converter, so the flag is shown the same way as in
     * other used cells.
     */
    public ConverterContext getConverterContextAt(int column) {
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return CMFContextConverter.CONTEXT_ELEM_NAME_CONVERTER;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return CMFContextConverter.CONTEXT_ELEM_VERSION_CONVERTER;
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return CMFContextConverter.CONTEXT_ELEM_DEPRECATE_CONVERTER;
            case CMFComponentResourceTable.COLUMN_USED:
                return CMFContextConverter.CONTEXT_ELEM_USED_CONVERTER;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return null;
            default:
                return null;
        }
    }

    /**
     * The editor context is given only for the used column, matching isCellEditable.
     */
    public EditorContext getEditorContextAt(int column) {
        return column == CMFComponentResourceTable.COLUMN_USED ? CMFContextConverter.CONTEXT_ELEM_USED_EDITOR : null;
    }

    public boolean isCellEditable(int column) {
        return column == CMFComponentResourceTable.COLUMN_USED ? true : false;
    }
    
    /**
     * The cast holds because the constructor accepts only CMFRequestedServiceElement.
     */
    public final CMFRequestedServiceElement getService() {
        return (CMFRequestedServiceElement) mElement;
    }
}
