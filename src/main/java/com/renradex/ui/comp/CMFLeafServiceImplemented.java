/*
 * Leaf row that shows one implemented service in the component resource tree table. Each cell
 * query switches on the shared column indices of CMFComponentResourceTable and returns the service
 * itself, its version, its deprecated flag or its location, together with a matching cell class
 * and converter context. The used column is left blank, and no cell of this row can be edited.
 */
package com.renradex.ui.comp;

import com.renradex.IMFElementContainer;
import com.renradex.common.CMFImplementedServiceElement;
import com.renradex.util.CMFAbstractTypeConverter;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

import javax.swing.CellEditor;

/**
 * This class implements the leaf in the Tree Table of implemented services.
 * The leaf represents the attributes of the implemented services
 * and the column responses on data model changing.
 * 
 */
public class CMFLeafServiceImplemented extends CMFDataTreeTableModel.CMFTableLeafRow {

    public class CMFConverter extends CMFAbstractTypeConverter {

        @Override
        protected IMFElementContainer getElementContainer() {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public String toString(Object object, ConverterContext context) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public boolean supportToString(Object object, ConverterContext context) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public Object fromString(String string, ConverterContext context) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public boolean supportFromString(String string, ConverterContext context) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public CellEditor create() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    /**
     * The base row keeps the element as mElement, and getService reads it back.
     */
    public CMFLeafServiceImplemented(CMFImplementedServiceElement element) {
        super(element);
    }
    
    @Override
    public Object getValueAt(int column) {
        // The name column returns the element itself, so the name converter can render it. The
        // used column is blank because an implemented service carries no used flag here.
        CMFImplementedServiceElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return service.getVersion();
            case CMFComponentResourceTable.COLUMN_DETAILS:
                // The boolean is autoboxed to Boolean, matching the cell class and the deprecate
                // converter context.
                return service.isDeprecated();
            case CMFComponentResourceTable.COLUMN_USED:
                return "";
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return service.getLocation();
            default:
                return "";
        }
    }

    /**
     * The version column reports the runtime class of the version object, so getVersion must
     * return a non-null value when this column is queried.
     */
    public Class<?> getCellClassAt(int column) {
        CMFImplementedServiceElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service.getClass();
            case CMFComponentResourceTable.COLUMN_VERSION:
                return service.getVersion().getClass();
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return Boolean.class;
            case CMFComponentResourceTable.COLUMN_USED:
                return null;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return null;
            default:
                return null;
        }
    }

    /**
     * Each context pairs with the class returned for the same column; the used and location
     * columns get default rendering.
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
                return null;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return null;
            default:
                return null;
        }
    }

    /**
     * No editor context is given; together with isCellEditable, this makes the whole row
     * read-only.
     */
    public EditorContext getEditorContextAt(int column) {
        return null;
    }

    public boolean isCellEditable(int column) {
        return false;
    }
    
    /**
     * The cast holds because the constructor accepts only CMFImplementedServiceElement.
     */
    public final CMFImplementedServiceElement getService() {
        return (CMFImplementedServiceElement) mElement;
    }
}
