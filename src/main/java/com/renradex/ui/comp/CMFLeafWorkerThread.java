/*
 * Leaf row that shows one worker thread in the component resource tree table. It reuses the shared
 * column layout of CMFComponentResourceTable but shows only the thread itself in the name column
 * and its priority in the details column; the other columns are blank. The priority cell is the
 * only editable cell and uses the thread priority converter and editor contexts.
 */
package com.renradex.ui.comp;

import com.renradex.common.CMFThreadElement;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;

/**
 * This class implements the leaf in the Tree Table of worker threads.
 * The leaf represents the attributes of the worker threads
 * and the column responses on data model changing.
 * 
 */
public class CMFLeafWorkerThread extends CMFDataTreeTableModel.CMFTableLeafRow {

    /**
     * The element is stored as mElement by the base row.
     */
    public CMFLeafWorkerThread(CMFThreadElement element) {
        super(element);
    }

    @Override
    public Object getValueAt(int column) {
        // The details column carries the thread priority instead of a deprecated flag. The
        // version, used and location columns do not apply to threads and show empty text.
        CMFThreadElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return "";
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return service.getThreadPriority();
            case CMFComponentResourceTable.COLUMN_USED:
                return "";
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return "";
            default:
                return "";
        }
    }

    /**
     * The details column reports the priority enum class so that priority rendering and editing
     * are chosen for it.
     */
    public Class<?> getCellClassAt(int column) {
        CMFThreadElement service = getService(); 
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return service.getClass();
            case CMFComponentResourceTable.COLUMN_VERSION:
                return null;
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return CMFThreadElement.eThreadPriority.class;
            case CMFComponentResourceTable.COLUMN_USED:
                return null;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return null;
            default:
                return null;
        }
    }

    public ConverterContext getConverterContextAt(int column) {
        switch (column) {
            case CMFComponentResourceTable.COLUMN_NAME:
                return CMFContextConverter.CONTEXT_ELEM_NAME_CONVERTER;
            case CMFComponentResourceTable.COLUMN_VERSION:
                return null;
            case CMFComponentResourceTable.COLUMN_DETAILS:
                return CMFContextConverter.CONTEXT_THREAD_PRIO_CONVERTER;
            case CMFComponentResourceTable.COLUMN_USED:
                return null;
            case CMFComponentResourceTable.COLUMN_LOCATION:
                return null;
            default:
                return null;
        }
    }

    /**
     * Only the priority cell gets an editor context, matching isCellEditable.
     */
    public EditorContext getEditorContextAt(int column) {
        return column == CMFComponentResourceTable.COLUMN_DETAILS ? CMFContextConverter.CONTEXT_THREAD_PRIO_EDITOR : null;
    }

    public boolean isCellEditable(int column) {
        return column == CMFComponentResourceTable.COLUMN_DETAILS ? true : false;
    }
    
    /**
     * The cast holds because the constructor accepts only CMFThreadElement.
     */
    public final CMFThreadElement getService() {
        return (CMFThreadElement) mElement;
    }
}
