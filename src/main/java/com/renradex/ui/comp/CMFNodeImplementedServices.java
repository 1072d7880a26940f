package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFImplementedServiceElement;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.comp.CMFServicesImplemented;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.grid.Row;

/**
 * Fictional node representing Implemented Services.
 *
 */
public class CMFNodeImplementedServices extends CMFDataTreeTableModel.CMFTableNodeRow {

	/** Localization key of the node name. */
	private static final String sName = "comp.services.implemented";

    /**
     * Creates node under component item.
     * 
     * @param document the document that contains services. Cannot be {@code null}.
     */
    public CMFNodeImplementedServices(CMFServiceComponentDocument document) {
        // Wraps the document's implemented-services container, which later casts in getService()
        // rely on.
        super(document.getImplementedServices());
    }

    /**
     * Creates and returns new implemented service element.
     * @return new implemented service element.
     */
    public CMFImplementedServiceElement newChildElement() {
        // Returns null when the node has no container; otherwise the new element is added to the
        // container before it is returned.
        CMFImplementedServiceElement result = null;
        IMFElementContainer container = getContainer();
        if( container != null ) {
            // The cast expects newElement(true) of the implemented services to yield an
            // implemented service element; any other type throws ClassCastException.
            result = (CMFImplementedServiceElement) getService().newElement(true);
            container.addElement(result);
        }
        
        return result;
    }
    
	@Override
    protected Row createRow(IMFElement element) {
    	// Only implemented service elements get a leaf row; other elements get no row.
    	return element instanceof CMFImplementedServiceElement ?
    			new CMFLeafServiceImplemented((CMFImplementedServiceElement) element) : null;
    }
	
    @Override
    public Object getValueAt(int column) {
        // Only column 0 carries a value, the node itself; every other column is empty.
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
    
    public final CMFServicesImplemented getService() {
        return (CMFServicesImplemented)mElement;
    }
    
    @Override
    public String toString() {
        return CMFApplication.sApp.localize(sName);
    }
}
