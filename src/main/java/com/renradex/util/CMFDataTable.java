package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.common.CMFAttributeElement;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.ContextSensitiveTable;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Base class of data table. And it provides 
 * universal features, applicable to all data tables.
 * 
 * The class is the advanced version of {@link JTable} class.
 * @see {@link CMFDataTreeTable}
 * @see {@link JTable}
 *
 */
public class CMFDataTable extends ContextSensitiveTable {
	
	/******************************************************************************************
	 * Private members
	 ******************************************************************************************/
	
	/** Force serialize ID */
	private static final long serialVersionUID = 134989265134013874L;
	
	/******************************************************************************************
	 * Constructor and protected methods
	 ******************************************************************************************/

	/**
	 * Creates new data table object.
	 */
	public CMFDataTable() {
		// Initialize default cell renderers.
		CellRendererManager.initDefaultRenderer();
	
		// Runs on every selection change. When the selection is cleared, onElementSelected
		// receives null.
		getSelectionModel().addListSelectionListener(new ListSelectionListener(){
			@Override
			public void valueChanged(ListSelectionEvent lse) {
				onElementSelected(getSelectedElement());
			}
		});
	}
	
	/**
	 * Notifies when element is selected. 
	 * @param element		The selected element.
	 */
	protected void onElementSelected(IMFElement element) {
		
	}
	
	/******************************************************************************************
	 * Public methods
	 ******************************************************************************************/
	/**
	 * Returns true if there is selected element. Otherwise returns false.
	 * @return If is selected, returns true.
	 */
	public final boolean hasSelection() {
		return getSelectedRow() != -1 ? true : false;
	}
	
	
	/**
	 * Returns selected element.
	 * @return Selected element.
	 */
	public final IMFElement getSelectedElement( ) {
		IMFElement result = null;
		int row = getSelectedRow();
		if (row >= 0) {
			// Column 0 must hold the IMFElement itself, because the value is cast directly.
			result = (IMFElement) getValueAt( row, 0 );
		}
		return result;		
	}
	
	/**
	 * Selects the element and return true if the element is selected.
	 * @param element	The element to select.
	 * @return			Returns true if element is selected.
	 */
	public final boolean selectElement( IMFElement element ) {
		// The index comes from CMFDataTableModel, so it is -1 when the element is not listed.
		int index = findElement( element );
		if ( index != -1 ) {
			getSelectionModel( ).setSelectionInterval( index, index );
		}
		return index != -1 ? true : false;
	}
	
	/**
	 * Returns the row of element. If the element is not in list returns -1.
	 * @param element	The element to search.
	 * @return			The row of element. If not found returns -1.
	 */
	public final int findElement( IMFElement element ) {
		// The table's model must be a CMFDataTableModel, or this cast fails.
		return ((CMFDataTableModel) getModel()).findElement(element);
	}
	
	/**
	 * Updates the element. If the element is not found does nothing.
	 * @param element		The element to update.
	 */
	public final void updateElement( IMFElement element ) {
		int row = findElement( element );
		if ( row != -1 ) {
			((CMFDataTableModel) getModel()).fireTableRowsUpdated(row, row);
		}
	}
	
	/**
	 * Removes the element from list. If the element is not found does nothing.
	 * @param element		The element to remove from list.
	 */
	public final void removeElement( IMFElement element ) {
		// After removal, the row now at the removed position is selected, or the previous row if
		// the last row was removed. With 5 rows, removing row 4 leaves 4 rows and selects row 3.
		// Removing the only row gives -1, and nothing is selected.
		int row = ((CMFDataTableModel) getModel()).removeElement(element);
		if ( row != -1 ) {
			int count = getRowCount();
			row = row < count ? row : row - 1;
			if ( row >= 0 ) {
				getSelectionModel( ).setSelectionInterval( row, row );
			}
		}		
	}
	
	/**
	 * Forces to update current row.
	 */
	public final void updateCurrentRow() {
		int row = getSelectedRow();
		if ( row >= 0 ) {
			((CMFDataTableModel) getModel()).fireTableRowsUpdated(row, row);
		}
	}
	
	/**
	 * Move selected element to new location.
	 * @param element		The element to move.
	 * @param move			The relative position to move element. May be negative (to move up) or positive (to move down).
	 * @return				Returns true if element is successfully moved.
	 */
	public boolean moveElement( CMFAttributeElement element, int move ) {
		// The result is -1 when the element is not found or is already at the limit. In that case
		// the selection is left alone.
		int newPosition = ((CMFDataTableModel) getModel()).moveElement(element, move);
		if ( newPosition >= 0 ) {
			getSelectionModel().setSelectionInterval(newPosition, newPosition);
		}
		return newPosition >= 0 ? true : false;
	}

}
