/*
 * Node row that shows one requested component in the resource tree table, with a child row for
 * each of its named services. The row's cells show the component, its number of named services in
 * the details column and its location, and none of them is editable. New named services are
 * created through the component and added to the node's container, and createRow turns each named
 * service into a CMFNodeRoledService row.
 */
package com.renradex.ui.comp;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Row;

/**
 * This class implements the node of a requested component in the Tree Table.
 * The children of the node represent the requested named services
 * of the component.
 * 
 */
public class CMFNodeComponentService extends CMFDataTreeTableModel.CMFTableNodeRow {

    /**
     * The base node keeps the component as mElement.
     */
    public CMFNodeComponentService(CMFRequestedComponent container) {
        super(container);
    }

    /**
     * Creates a new named service of requested target and adds to the list.
     *
     * @return New created named service.
     */
    public CMFRequestedNamedService newChildElement() {
        // Nothing is created when the node has no container, and null is returned. Otherwise the
        // component creates the element and the container adds it.
        CMFRequestedNamedService result = null;
        IMFElementContainer container = getContainer();
        if (container != null) {
            result = getService().newElement(true);
            container.addElement(result);
        }
        return result;
    }

    @Override
    protected final Row createRow(IMFElement element) {
        // Only named services get a row. Any other element type yields null.
        return element instanceof CMFRequestedNamedService ? new CMFNodeRoledService((CMFRequestedNamedService) element) : null;
    }

    @Override
    public Object getValueAt(int column) {
        // The details column shows the number of named services. For example, a component with 3
        // named services shows 3.
        CMFRequestedComponent service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return "";
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return service.size();
            case CMFComponentResourceTable.COLUMN_USED:
                return "";
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return service.getLocation();
            default:
                return "";
        }
    }

    /**
     * The details cell is declared as Integer to match the count returned by size().
     */
    public Class<?> getCellClassAt(int column) {
        CMFRequestedComponent service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service.getClass();
            case CMFComponentResourceTable.COLUMN_VERSION:
                return null;
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return Integer.class;
            case CMFComponentResourceTable.COLUMN_USED:
                return null;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return String.class;
            default:
                return null;
        }
    }

    /**
     * Only the name column has a converter; all other cells use default rendering.
     */
    public ConverterContext getConverterContextAt(int column) {
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return CMFContextConverter.CONTEXT_ELEM_NAME_CONVERTER;
            default:
                return null;
        }
    }

    public EditorContext getEditorContextAt(int column) {
        return null;
    }

    /**
     * Every cell of a component node is read-only.
     */
    public boolean isCellEditable(int column) {
        return false;
    }
    
    /**
     * The cast holds because the constructor accepts only CMFRequestedComponent.
     */
    public final CMFRequestedComponent getService() {
        return (CMFRequestedComponent) mElement;
    }


}
