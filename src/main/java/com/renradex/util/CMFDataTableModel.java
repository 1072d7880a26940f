package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAttributeElement;
import com.jidesoft.grid.DefaultContextSensitiveTableModel;

/**
 * Class of data table model. Supports base operations on elements.
 * @see {@link CMFDataTable}
 * @see {@link DefaultContextSensitiveTableModel}
 *
 */
public class CMFDataTableModel extends DefaultContextSensitiveTableModel {

	/******************************************************************************************
	 * Private members
	 ******************************************************************************************/
	
	/** Force serialize ID */
	private static final long serialVersionUID = 5753704965344894100L;
	
	/** The container of elements. */
	protected IMFElementContainer		mDataContainer;
	
	/******************************************************************************************
	 * Constructors and column setup
	 ******************************************************************************************/

	/**
	 * Creates data table model object.
	 * @param container			The container of elements.
	 */
	public CMFDataTableModel(IMFElementContainer container) {
		this(null, container);
	}

	/**
	 * Creates data table model object.
	 * @param columns				The list of columns.
	 * @param container				The container of elements.
	 */
	public CMFDataTableModel(String[] columns, IMFElementContainer container ) {
		// The row count is taken from the container, so a null container gives an empty model.
		super(columns, container != null ? container.getChildCount() : 0);
		
		mDataContainer = container;
				
		if ( columns != null ) {
			setColumnCount( 0 );
			for ( int i = 0; i < columns.length; ++i ) {
				addColumn( columns[i] );
			}
		}
		if ( container != null ) {
			// Adds one empty row per child. The cells are not filled here.
			setRowCount( container.getChildCount() );
		}
	}

	/**
	 * Forces to refresh elements. Triggered after the columns are set.
	 */
	public void refresh() {

	}
	
	/**
	 * Sets columns.
	 * @param columns			The array of column names.
	 */
	public void setColumns(String[] columns){
		// A null array leaves the columns as they are and skips refresh.
		if(columns != null){
			setColumnCount(0);
			for(int i=0; i < columns.length; ++i){
				addColumn(columns[i]);
			}
		}else
			return;
		// Refresh runs only after the columns exist, so the rows are filled against the new column
		// layout.
		refresh();
	}
	
	/******************************************************************************************
	 * Public methods
	 ******************************************************************************************/

	/**
	 * Returns the container of data objects.
	 * @return			The container of data objects.
	 */
	public final IMFElementContainer getDataContainer() {
		return mDataContainer;
	}

	/**
	 * Sets the container of data objects.
	 * @param container		The container to set.
	 */
	public final void setDataContainer(IMFElementContainer container) {
		mDataContainer = container;
	}
	
	/**
	 * Finds the element in list. If not found returns -1.
	 * @param element			The element to find.
	 * @return					The found element position. If not found returns -1.
	 */
	public int findElement( IMFElement element ) {
		// The first row whose column-0 value equals the element wins. Uses equals, so the element
		// must not be null.
		int rows = getRowCount();
		for (int i = 0; i < rows; ++i) {
			IMFElement obj = (IMFElement) getValueAt(i, 0);
			if (element.equals(obj)) {
				return i;
			}
		}
		return -1;
	}	
		
	/**
	 * Moves element to new position. If move is -1 the element is moved up,  
	 * if move is +1, the element moved down. If new location is invalid, does nothing.
	 * @param element		The element to move.
	 * @param move			Relative number of movement.
	 * @return				Returns the new position of element. If does not move, returns -1.
	 */
	public final int moveElement( CMFAttributeElement element, int move ) {
		// The target is clamped to the table bounds. With 5 rows, row 1 moved by -3 goes to 0, and
		// row 3 moved by +4 goes to 4.
		int row = findElement(element);
		int newPosition = row;
		if ( row >= 0 ) {
			
			int count = getRowCount();
			newPosition = row + move;

			if ( move < 0 ) {
				newPosition = newPosition < 0 ? 0 : newPosition;
			} else {
				newPosition = newPosition >= count ?  count - 1 : newPosition;
			}
			
			// An element already at the bound is not moved. Neither the container nor the table
			// changes.
			if ( newPosition != row ) {

				mDataContainer.moveElement(element, move);
				// The container is updated first, then the row is moved within the table.
				moveRow(row, row, newPosition);
			}
		}
		// Returns -1 both when the element is not found and when it is not moved.
		return row != newPosition ? newPosition : -1;
	}
	
	/**
	 * Remove from the list the specified element. If the element is not in the list, does nothing.
	 * @param element		The element to remove from data table.
	 * @return				Returns the location of removed element. If does not found returns -1.
	 */
	public final int removeElement( IMFElement element ) {
		// Removes the element from the container by id, then removes the table row. The returned
		// index lets the caller pick the next row to select.
		int row = findElement(element);
		if (row != -1) {
			// removed from container
			mDataContainer.removeElement(element.getId());
			// remove from table model
			removeRow(row);
		}
		return row;
	}
	
}
