package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.SortableTreeTableModel;

import javax.swing.table.TableModel;

/**
 * Sortable tree-table data model. The class keeps reference on {@link CMFDataTreeTableModel} 
 * object and sorts only wrapper, the changes in {@link CMFDataTreeTableModel} will not effect 
 * the item's positions.
 * @see {@link SortableTreeTableModel}
 * @see {@link CMFDataTreeTableModel}
 * @see {@link CMFDataTreeTable}
 *
 */
public class CMFDataSortableTreeTableModel extends SortableTreeTableModel<Row> implements
		IMFDataTreeTableModel {

	/******************************************************************************************
	 * Private members
	 ******************************************************************************************/
	
	private static final long serialVersionUID = 6730206423844436339L;
	
	/******************************************************************************************
	 * Constructor and private methods
	 ******************************************************************************************/

	/**
	 * Creates new tree-table data model object.
	 * @param model The {@link CMFDataTreeTableModel} model object.
	 */
	public CMFDataSortableTreeTableModel(TableModel model) {
		// The model must be a CMFDataTreeTableModel: every delegating method casts the wrapped
		// model to that class and fails on any other type.
		super(model);
	}
	
	/**
	 * Returns reference on model object converted to the object of {@link CMFDataTreeTableModel} class.
	 * @return The data tree-table model object.
	 */
	private final CMFDataTreeTableModel _getDataTableModel() {
		// Returns the wrapped, unsorted model. All edits go there, and this wrapper only holds the
		// sorted order of its rows.
		return (CMFDataTreeTableModel) getActualModel();
	}
	
	/******************************************************************************************
	 * Overriding methods IMFDataTreeTableModel
	 ******************************************************************************************/

	@Override
	public IMFElement getElementAtRow(int row) {
		// The row index is a position in the sorted view. Every row must be an IMFElementData.
		IMFElementData entry = (IMFElementData) getRowAt(row);
		return entry != null ? entry.getElement() : null;
	}
	
	@Override
	public IMFElementContainer getElementContainer() {
		return _getDataTableModel().getElementContainer();
	}

	@Override
	public boolean moveElement(IMFElement child, int steps) {
		return _getDataTableModel().moveElement(child, steps);
	}

	@Override
	public boolean removeElement(IMFElement child) {
		return _getDataTableModel().removeElement(child);
	}
	
	@Override
	public boolean replaceElement(IMFElement oldElement, IMFElement newElement) {
		return _getDataTableModel().replaceElement(oldElement, newElement);
	}
	
	@Override	
	public void addElement(IMFElement newElement) {
		_getDataTableModel().addElement(newElement);
	}
	
	@Override
	public boolean moveElementUp(IMFElement element) {
		return _getDataTableModel().moveElementUp(element);
	}

	@Override
	public boolean moveElementDown(IMFElement element) {
		return _getDataTableModel().moveElementDown(element);
	}
	
	@Override
	public void addChildElement(IMFElementContainer parent, IMFElement child) {
		_getDataTableModel().addChildElement(parent, child);
	}

	@Override
	public int findChildElement(IMFElement element) {
		// Scans in sorted-view order, so the index it returns can be used directly for selection.
		// A row matches by identity or by equal id, and the first match wins. The element must not
		// be null once any non-identical row is checked.
		int count = getRowCount();
		for ( int i = 0; i < count; ++i ) {
			IMFElement found = getElementAtRow(i);
			if ( found != null && (found == element || element.getId() == found.getId() ) ) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public void refresh() {
		_getDataTableModel().refresh();
	}
	
	@Override
	public void tableRowsUpdated(int row) {
		// The row is a view index of this wrapper, not of the underlying model.
		super.fireTableRowsUpdated(row, row);
	}
	
	@Override
	protected int compare(int row1, int row2) {
		return super.compare(row1, row2);
	}

}
