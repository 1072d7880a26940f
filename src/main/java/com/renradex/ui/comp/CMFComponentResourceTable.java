package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.util.CMFDataTreeTable;
import com.renradex.util.CMFDataTreeTableModel;
import com.renradex.util.IMFElementData;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;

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

    public CMFComponentResourceTable(CMFServiceComponentDocument document) {
        mDocument = document;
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
