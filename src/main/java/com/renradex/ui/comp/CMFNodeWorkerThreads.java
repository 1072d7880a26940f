package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFThreadElement;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.comp.CMFWorkerThreads;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.grid.Row;

/**
 * Fictional node representing Worker Threads.
 *
 */
public class CMFNodeWorkerThreads extends CMFDataTreeTableModel.CMFTableNodeRow {

	/** Localization key of the node name. */
	private static final String sName = "comp.services.thread";

    /**
     * Creates node under component item.
     * 
     * @param document the document that contains worker threads. Cannot be {@code null}.
     */
    public CMFNodeWorkerThreads(CMFServiceComponentDocument document) {
        // Wraps the document's worker-threads container, which getService() casts back.
        super(document.getWorkerThreads());
    }

    /**
     * Creates and returns new worker thread element.
     * @return new worker thread element.
     */
    public CMFThreadElement newChildElement() {
        // Returns null when the node has no container; otherwise the new thread is added to the
        // container before it is returned.
        CMFThreadElement result = null;
        IMFElementContainer container = getContainer();
        if( container != null ) {
            result = getService().newElement(true);
            container.addElement(result);
        }
        
        return result;
    }
    
	@Override
    protected Row createRow(IMFElement element) {
    	// Only thread elements get a leaf row; other elements get no row.
    	return element instanceof CMFThreadElement ?
    			new CMFLeafWorkerThread((CMFThreadElement) element) : null;
    }
    
    @Override
    public Object getValueAt(int column) {
        // Only column 0 carries a value, the node itself; the node is not editable in any column.
        return column == 0 ? this : null;
    }

	@Override
	public Class<?> getCellClassAt(int column) {
		return column == 0 ? this.getClass() : null;
	}

	@Override
	public boolean isCellEditable(int column) {
		return false;
	}
    
    protected final CMFWorkerThreads getService() {
        return (CMFWorkerThreads)mElement;
    }
    
    @Override
    public String toString() {
        // The name is looked up by localization key on every call and is not cached.
        return CMFApplication.sApp.localize(sName);
    }
}
