package com.renradex.ui.comp;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFRequestedServiceElement;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.Row;

/**
 * Fictional node representing Services.
 *
 */
public class CMFNodeRoledService extends CMFDataTreeTableModel.CMFTableNodeRow {

    /**
     * Creates Services node for the given requested named service.
     * 
     * @param container the requested named service. Cannot be {@code null}.
     */
    public CMFNodeRoledService(CMFRequestedNamedService container) {
        super(container);
    }

   /**
    * Returns {@code true} if the service is marked as used. Otherwise returns {@code false}.
    * @return {@code true} if the service is marked as used. Otherwise returns {@code false}.
    */
   public boolean isUsed(){
	   return getService().isInUse();
   }

   /**
    * Sets usage status of the service.
    * @param isUsed new usage status of the service.
    */
   public void setUsed(boolean isUsed){
	   getService().setUsed(isUsed);
   }
    
    /**
     * Creates and returns new requested service element.
     * @return new requested service element.
     */
    public CMFRequestedServiceElement newChildElement() {
        CMFRequestedServiceElement result = null;
        IMFElementContainer container = getContainer();
        if( container != null ) {
            // The cast expects the named service to produce requested service elements.
            result = (CMFRequestedServiceElement) getService().newElement(true);
            container.addElement(result);
        }
        return result;
    }

	@Override
	protected Row createRow(IMFElement element) {
		return element instanceof CMFRequestedServiceElement ?
				new CMFLeafServiceRequired((CMFRequestedServiceElement) element) : null;
	}

	@Override
    public Object getValueAt(int column) {
    	// Column layout: 0 is the service element, 2 its deprecated flag, 3 the usage flag.
    	// Columns 1 and 4 and any other index show an empty string.
    	switch( column ) {
    		case 0: return getService();
    		case 2: return getService().isDeprecated();
    		case 3: return isUsed();
    		
    		case 1: 
    		case 4: 
    		default: return "";
    	}
    }

	@Override
	public Class<?> getCellClassAt(int column) {
    	// Must match getValueAt. Columns 2 and 3 hold Boolean values; column 0 reports the runtime
    	// class of the service element.
    	switch( column ) {
    		case 0: return this.getService().getClass();
    		case 2:
    		case 3: return Boolean.class;
    		case 1:
    		case 4:
    		default: return null;
    	}
    }

    @Override
    public ConverterContext getConverterContextAt(int column) {
    	// Converters follow the same columns: name, deprecated flag and usage flag.
    	switch( column ) {
    		case 0: return CMFContextConverter.CONTEXT_ELEM_NAME_CONVERTER;
    		case 2: return CMFContextConverter.CONTEXT_ELEM_DEPRECATE_CONVERTER;
    		case 3: return CMFContextConverter.CONTEXT_ELEM_USED_CONVERTER;
    		case 1:
    		case 4: 
    		default: return null;
    	}
    }
    
    @Override
    public EditorContext getEditorContextAt(int column) {
    	switch( column ) {
    		// Only column 3 has an editor, in line with isCellEditable; the usage flag is the only
    		// editable cell.
    		case 3: return CMFContextConverter.CONTEXT_ELEM_USED_EDITOR;
    		case 1:
    		case 0: 
    		case 2: 
    		case 4: 
    		default: return null;
    	}
    }
    
	@Override
	public boolean isCellEditable(int column) {
    	switch( column ) {
    		case 3: return true;
    		case 1:
    		case 0: 
    		case 2: 
    		case 4: 
    		default: return false;
    	}
    }

	public final CMFRequestedNamedService getService() {
		return (CMFRequestedNamedService)mElement;
	}	
}
