package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.comp.CMFServicesRequested;
import com.renradex.opt.CMFWorkspace;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.grid.Row;

/**
 * Fictional node representing Required Services.
 *
 */
public class CMFNodeRequiredServices extends CMFDataTreeTableModel.CMFTableNodeRow {

	/** Localization key of the node name. */
	private static final String sName = "comp.services.required";

	/**
	 * Creates node under component item.
	 * 
	 * @param document the document that contains services. Cannot be {@code null}.
	 */
	public CMFNodeRequiredServices(CMFServiceComponentDocument document) {
		// Wraps the document's required-services container, which getService() and the casts below
		// depend on.
		super(document.getRequiredServices());
	}

	/**
	 * Creates and returns new requested component element.
	 * @return new requested component element.
	 */
	public CMFRequestedComponent newChildElement() {
		// Returns null when the node has no container; otherwise the new element is added to the
		// container.
		CMFRequestedComponent result = null;
		IMFElementContainer container = getContainer();
		if( container != null ) {
			result = getService().newElement(true);
			container.addElement(result);
		}

		return result;
	}

	/**
	 * Creates and returns new requested component element. The location is looked up
	 * in the project root, sources, includes and delivery folders of the workspace, in this order.
	 * @param location the file location containing the component.
	 *
	 * @return new requested component element or {@code null} if none could be created.
	 */
	public CMFRequestedComponent newChildElement(String location) {
		// This variant does not check the container: a null container or workspace throws
		// NullPointerException, and a container of another type throws ClassCastException.
		CMFWorkspace workspace = CMFApplication.sApp.getCurrentWorkspace();
		CMFServicesRequested container = (CMFServicesRequested) getContainer();

		// Folders are tried in a fixed order: project root, sources, includes, delivery. The first
		// non-null result wins, so a location found in several folders resolves against the
		// earliest.
		CMFRequestedComponent result = container.newElement(workspace.getProjectRoot(), location);
		if (result == null) {
			result = container.newElement(workspace.getSources(), location);
			if (result == null) {
				result = container.newElement(workspace.getIncludes(), location);
				if (result == null) {
					result = container.newElement(workspace.getDelivery(), location);
				}
			}
		}

		// Null when the location matched none of the four folders. Unlike newChildElement(), this
		// method does not call addElement.
		return result;
	}

	@Override
	protected Row createRow(IMFElement element) {
		// Each requested component becomes a CMFNodeComponentService row; other elements get no
		// row.
		return element instanceof CMFRequestedComponent ? 
				new CMFNodeComponentService((CMFRequestedComponent) element) : null;
	}

	@Override
	public Object getValueAt(int column) {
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

	protected final CMFServicesRequested getService() {
		return (CMFServicesRequested)mElement;
	}

	@Override
    public String toString() {
        return CMFApplication.sApp.localize(sName);
    }
    
}
