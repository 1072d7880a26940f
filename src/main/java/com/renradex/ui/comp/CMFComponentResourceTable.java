package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFRequestedServiceElement;
import com.renradex.common.CMFThreadElement;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.util.CMFAbstractTypeConverter;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTable;
import com.renradex.util.CMFDataTreeTableModel;
import com.renradex.util.IMFElementData;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.Row;

import javax.swing.CellEditor;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Component resource tree view table, that shows component resources, such as
 * implemented services, required services and worker threads. The root is 
 * a target component, while the children are resources.
 * The root additionally contains properties of component, including version,
 * details and location.
 * 
 */
public class CMFComponentResourceTable extends CMFDataTreeTable {

    private final static long serialVersionUID = -1221920195595526971L;

    /**
     * The root of the Component table.
     * It is the name of the component itself and displays version, details and location.
     */
    class CMFComponentRoot extends CMFDataTreeTableModel.CMFTableRootNode {

        /**
         * The root keeps the document and its three resource group nodes. All are created once in
         * the constructor and never replaced.
         */
        private final CMFServiceComponentDocument mDocument;
        private final CMFNodeImplementedServices mImplementedServices;
        private final CMFNodeRequiredServices mRequiredServices;
        private final CMFNodeWorkerThreads mWorkerThreads;

        public CMFComponentRoot(CMFDataTreeTableModel model, CMFServiceComponentDocument document) {
            super(model, null);
            mDocument = document;

            mImplementedServices = new CMFNodeImplementedServices(mDocument);
            mRequiredServices = new CMFNodeRequiredServices(mDocument);
            mWorkerThreads = new CMFNodeWorkerThreads(mDocument);

            // Children are added in this order, so implemented services, required services and
            // worker threads always appear in this order under the root.
            addChild(mImplementedServices);
            addChild(mRequiredServices);
            addChild(mWorkerThreads);
        }

        /**
         * The root builds no rows from elements; its only children are the three group nodes added
         * in the constructor.
         */
        @Override
        protected final Row createRow(IMFElement element) {
            return null;
        }

        @Override
        protected void setContainer(IMFElementContainer container) {
        }

        /**
         * The root's children are fixed. Move, remove, replace and add all report failure, and
         * find always reports -1.
         */
        @Override
        public boolean moveElement(IMFElement child, int steps) {
            return false;
        }

        @Override
        public boolean removeElement(IMFElement child) {
            return false;
        }

        @Override
        public boolean replaceElement(IMFElement oldElement, IMFElement newElement) {
            return false;
        }

        @Override
        public int findChildElement(IMFElement element) {
            return -1;
        }

        @Override
        public Object addElement(IMFElement newElement) {
            return null;
        }

        @Override
        public Object initChildElement(IMFElement childElement) {
            return null;
        }
    }
    /**
     * Header texts are localized once, when the class is loaded, so a later locale change does not
     * update them.
     */
    private static final String[] COLUMN_NAMES = {CMFApplication.sApp.localize("common.component"),
        CMFApplication.sApp.localize("common.version"),
        CMFApplication.sApp.localize("common.details"),
        CMFApplication.sApp.localize("common.used"),
        CMFApplication.sApp.localize("common.location")};
    /**
     * Column of the component name
     */
    public static final int COLUMN_NAME = 0;
    /**
     * Column of the component version
     */
    public static final int COLUMN_VERSION = 1;
    /**
     * Column of the component details
     */
    public static final int COLUMN_DETAILS = 2;
    /**
     * Column of the used flag
     */
    public static final int COLUMN_USED = 3;
    /**
     * Column of Location
     */
    public static final int COLUMN_LOCATION = 4;
    /**
     * Number of Columns
     */
    public static final int COLUMN_COUNT = 5;
    private final CMFServiceComponentDocument mDocument;

    /**
     * Editor of the used flag and of the thread priority, which share the ElemUsed context. It
     * offers true and false for a named or required service, the priorities for a worker thread,
     * and writes the choice to the selected element when editing stops.
     */
    private static class CMFUsedPriorityConverter extends CMFAbstractTypeConverter {

        @Override
        public CellEditor create() {
            CMFServiceComponentResource tab = CMFServiceComponentResource.getCurrentComponentTab();
            IMFElement element = tab != null ? tab.getCurrentElement() : null;
            ListComboBoxCellEditor result = new ListComboBoxCellEditor();
            result.setPossibleValues(element instanceof CMFThreadElement ? CMFThreadElement.eThreadPriority.values() : new Object[] {Boolean.TRUE, Boolean.FALSE});
            result.addCellEditorListener(new CellEditorListener() {
                @Override
                public void editingStopped(ChangeEvent e) {
                    Object value = result.getCellEditorValue();
                    if (element instanceof CMFThreadElement) {
                        ((CMFThreadElement) element).setThreadPriority((CMFThreadElement.eThreadPriority) value);
                    } else if (element instanceof CMFRequestedNamedService) {
                        ((CMFRequestedNamedService) element).setUsed(Boolean.TRUE.equals(value));
                    } else if (element instanceof CMFRequestedServiceElement) {
                        ((CMFRequestedServiceElement) element).setUsed(Boolean.TRUE.equals(value));
                    }
                    if (tab != null) {
                        tab.dataDetailChanged();
                    }
                }

                @Override
                public void editingCanceled(ChangeEvent e) {
                }
            });
            initializeCellEditor(result, element);
            return result;
        }

        /** The edited element is the selected one, so no element list is needed. */
        @Override
        protected IMFElementContainer getElementContainer() {
            return null;
        }

        @Override
        public String toString(Object object, ConverterContext context) {
            return ObjectConverterManager.toString(object);
        }

        @Override
        public boolean supportToString(Object object, ConverterContext context) {
            return true;
        }

        @Override
        public Object fromString(String string, ConverterContext context) {
            return null;
        }

        @Override
        public boolean supportFromString(String string, ConverterContext context) {
            return false;
        }
    }

    /** The converter of the used and priority cells, registered once for every table. */
    private static final CMFUsedPriorityConverter sConverterUsed = new CMFUsedPriorityConverter();

    /** The flag indicates whether the cell editors are registered. */
    private static boolean sIsRegistered = false;

    public CMFComponentResourceTable(CMFServiceComponentDocument document) {
        mDocument = document;
        // The cells report Boolean or the priority class as their class, so the converter is
        // registered under both.
        if (!sIsRegistered) {
            CMFContextConverter.registerElementUsedEditor(Boolean.class, sConverterUsed, null);
            CMFContextConverter.registerElementUsedEditor(CMFThreadElement.eThreadPriority.class, sConverterUsed, null);
            sIsRegistered = true;
        }
        setModel(new CMFDataTreeTableModel(null, COLUMN_NAMES) {
            private static final long serialVersionUID = 1L;

            @Override
            protected ExpandableRow createRoot() {
                return new CMFComponentRoot(this, mDocument);
            }

            @Override
            protected Row createRow(IMFElement element) {
                return null;
            }

            /**
             * The group node rows show themselves in column 0, so the element is taken from the row.
             */
            @Override
            public IMFElement getElementAtRow(int row) {
                return ((IMFElementData) getRowAt(row)).getElement();
            }
        });
    }

    /**
     * Returns the row of the element, for example the group node row of a resource group.
     * @param element The element of the row.
     * @return The row, or null if the element has no row shown.
     */
    public Row getElementRow(IMFElement element) {
        return getRowAt(_findElementRow(element));
    }

    /**
     * Notifies on that the element in the tree has been selected. This can be component, service or thread.
     * @param element The element, which has been selected.
     */
    @Override
    protected void onElementSelected(IMFElement element) {
    }
}
