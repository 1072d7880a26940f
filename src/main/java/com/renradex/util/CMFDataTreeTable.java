package com.renradex.util;

import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.grid.Expandable;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.grid.Row;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Base class of tree-table to show in tree-view the data object of {@link IMFElement} type.
 * The table hierarchically arranges data objects.
 * @see {@link IMFElement}
 * @see {@link NavigationTreeTable}
 *
 */
public abstract class CMFDataTreeTable extends NavigationTreeTable {
	
	private static final long serialVersionUID = 6219905810780608752L;
	
	/******************************************************************************************
	 * Inner classes
	 ******************************************************************************************/
	/**
	 * Listener to capture if some other element 
	 * is selected in structure data view.
	 *
	 */
	protected class CMDTableSelectionListener implements ListSelectionListener {
		@Override
		public void valueChanged(ListSelectionEvent lse) {
			// The selection model is the event source. The minimum index is the first selected
			// row, or -1 when nothing is selected.
			ListSelectionModel model = (ListSelectionModel) lse.getSource();
			int row = model.getMinSelectionIndex();
			
			sLog.info(this.toString() + " object has selected row " + row);
			
			// The row is a view index. When the sorting wrapper is installed, it is resolved
			// through the sorted order.
			IMFElement elem = row >= 0 ? getTableModel().getElementAtRow(row) : null;
			
			// Notifies only when the element differs by identity. Repeated events for the same row
			// notify once, and deselection notifies once with null.
			if (_setSelectedElement(elem)) {
			    // calls notification
				onElementSelected(elem);
			}
		}
	}

	/******************************************************************************************
	 * Private/Protected members.
	 ******************************************************************************************/
	
	/** The class logger. */
	private static final CMFLogger sLog = new CMFLogger(CMFDataTreeTable.class.getName());
	
	/** Reference on container of top level Data elements. */
	protected IMFElementContainer mDataContainer = null;
	
	/** Reference on latest selected element. */
	protected IMFElement mLastSelected = null;

	/** Listener to catch selected rows. */
	protected CMDTableSelectionListener mListener = new CMDTableSelectionListener();
	
	/**
	 * The sorting wrapper around the data model, created the first time autosort is switched on.
	 */
	protected CMFDataSortableTreeTableModel mSortModel = null;
	
	/**
	 * Autosort is off by default. The constructor passes this flag to setSortable.
	 */
	protected boolean mAutosort = false;
	
	/******************************************************************************************
	 * Constructors and private/protected methods
	 ******************************************************************************************/
	/**
	 * Notifies when element is selected. 
	 * @param element		The selected element.
	 */
	protected abstract void onElementSelected(IMFElement element);
	
	/**
	 * Creates tree-table object without model.
	 */
	public CMFDataTreeTable() {
		this(null);
	}
	
	/**
	 * Creates tree-table object.
	 * @param model	The data table model object.
	 */
	public CMFDataTreeTable(CMFDataTreeTableModel model) {
		// With no model, getTableModel returns null, and the methods that check for null do
		// nothing.
		if ( model != null ) {
			setModel(model);
		}
		
		setSortable( mAutosort );
		setRowHeight( 22 );
		setExpandable( true );
		setShowGrid( true );
		setShowTreeLines( false );
		setExpandableColumn( 0 );
		setMultiColumnSortable( false );
		setSelectInsertedRows( true );
		getTableHeader().setReorderingAllowed( false );
		setAutoResizeMode( JTable.AUTO_RESIZE_ALL_COLUMNS );
		
		setRowSelectionAllowed( true );
		setFadeIcon( false );
		
		// Single-interval mode. The listener reads only the first index of the interval.
		getSelectionModel().setSelectionMode( ListSelectionModel.SINGLE_INTERVAL_SELECTION );
		getSelectionModel().addListSelectionListener( this.mListener );

		CMFContextConverter.initialize();
	}
	
	/**
	 * Sets and returns true if selected element has been changed.
	 * @param elem The selected element.
	 * @return If selection has been changed, returns true. Otherwise false.
	 */
	private boolean _setSelectedElement(IMFElement elem) {
		sLog.info("setting selected element " + (elem != null ? elem.toString() : "<NULL>"));
		
		// Compares by identity, not by equals or id.
		boolean result = this.mLastSelected != elem;
		this.mLastSelected  = elem;
		return result;
	}
	
	/**
	 * Finds in table the item and returns its location. If not found, returns -1.
	 * @param elem	The item to find.
	 * @return		The location of item in table.
	 */
	protected final int _findElementRow(IMFElement elem) {
		int result = -1;
		IMFDataTreeTableModel model = getTableModel();
		if (model != null) {
			int i = 0;
			// Compares by identity over view rows and stops at the first match.
			while (result == -1 && i < getRowCount()) {
				result = model.getElementAtRow(i) == elem ? i : -1;
				++i;
			}
		}
		return result;
	}
	

	/******************************************************************************************
	 * Protected and public methods
	 ******************************************************************************************/
	
	protected IMFDataTreeTableModel getTableModel() {
		TableModel model = getModel();
		// Returns null for any model that does not implement IMFDataTreeTableModel.
		return model instanceof IMFDataTreeTableModel ? (IMFDataTreeTableModel) model : null;
	}
	
	/**
	 * Switching autosort on wraps the current model, which must be a CMFDataTreeTableModel.
	 * Switching off expects the sorting wrapper to be installed and restores the model it wraps.
	 */
	public void setAutosort(boolean isAutosort) {
		if (isAutosort != mAutosort) {
			TableModel model = getModel();

			mAutosort = isAutosort;
			
			if (mAutosort) {
				this.setSortable(true);
				if (this.mSortModel == null) {
					this.mSortModel = new CMFDataSortableTreeTableModel((CMFDataTreeTableModel) model);
					this.setModel(this.mSortModel);
				}
				// Sorts by the first column, the only sort column used in this class.
				this.sortColumn(0);
			} else {
				model = ((CMFDataSortableTreeTableModel)model).getActualModel();
				this.mSortModel = null;
				this.unsort();
				this.setSortable(false);
				this.setModel(model);
			}
			// Called after setModel, so it refreshes whichever model is now installed.
			getTableModel().refresh();
			this.updateUI();
		}
	}
	
	/**
	 * Reports the autosort flag. updateData uses it to decide whether to re-sort.
	 */
	public boolean isSortable() {
		return mAutosort;
	}
	
	public boolean isMultiColumnSortable() {
		return false;
	}
	
	/**
	 * Returns true if there are no elements. Otherwise false.
	 * @return If there are no elements returns true. Otherwise returns false.
	 */
	public final boolean isEmpty() {
		return getRowCount() == 0 ? true : false;
	}
	
	/**
	 * Returns latest selected element or null if not found.
	 * @return Latest selected element.
	 */
	public final IMFElement getSelectedElement( ) {
		// A cached element takes precedence over the selected row. The table is read only when
		// nothing is cached.
		if (this.mLastSelected == null) {
			int row;
			IMFDataTreeTableModel model = getTableModel();
			row = model != null ? getSelectedRow() : -1;
			if (row >= 0) {
				this.mLastSelected = model.getElementAtRow(row);
			}

			sLog.info("The selected element in table " + this.toString() + " was null, have got selected row " + row);
		}
		return this.mLastSelected;		
	}

	/**
	 * Walks up from the given row and returns the first element that is an instance of the given class.
	 */
	private static IMFElement getElementByClass(Class<?> classType, Row row) {
		// Climbs parent rows until a row's element is an instance of the class. Returns null when
		// the top is passed or a row has no element.
		IMFElementData elData = (IMFElementData) row;
		if (row != null && elData.getElement() != null) {
			if (classType.isInstance(elData.getElement())) {
				return elData.getElement();
			} else {
				Row parent = (Row) row.getParent();
				return getElementByClass(classType, parent);
			}
		}
		return null;
	}
	/**
	 * Returns selected element.
	 * @return Selected element.
	 */
	public final IMFElement getSelectedElement( Class<?> classType ) {			
		IMFDataTreeTableModel model = getTableModel();
		int selected = model != null ? getSelectedRow() : -1;
		return selected >= 0 ? getElementByClass(classType, getTableModel().getRowAt(selected)) : null;
	}
	
	/**
	 * Returns true if there is selected element.
	 * @return Returns true if selected. Otherwise returns false.
	 */
	public final boolean hasSelection() {
		return getSelectedRow() >= 0 ? true : false;
	}
	
	public final void replaceElement(IMFElement oldElement, IMFElement newElement) {
		IMFDataTreeTableModel model = getTableModel();
		if (model != null) {
			model.replaceElement(oldElement, newElement);
		}
	}
	
	/**
	 * Selects the element. If the element is not found in list returns false.
	 * @param element			The element to find.
	 * @return					Returns true if the element is found.
	 */
	public final boolean selectElement( IMFElement element ) {
		IMFDataTreeTableModel model = getTableModel();
		// A null element gives -1 without searching, because findChildElement reads the element's
		// id.
		int index = (model != null) && (element != null) ? model.findChildElement(element) : -1;
		if (index >= 0) {
			// findChildElement returns a view row, so the selection lines up with the sorted
			// order.
			getSelectionModel().setSelectionInterval(index, index);
		}
		return index != -1 ? true : false;
	}
	
	/**
	 * Updates the element. If the element is not found, does nothing.
	 * @param element		The element to update.
	 */
	public final void updateElement( IMFElement element ) {
		IMFDataTreeTableModel model = getTableModel();
		int row = model != null ? model.findChildElement(element) : -1;
		if (row != -1) {
			model.tableRowsUpdated(row);
		}
	}
	
	/**
	 * Force to refresh the selected element.
	 */
	public final void udpateSelected() {
		int row = getSelectedRow();
		if (row != -1) {
			// The listener is detached so that selection events raised while the row is refreshed
			// do not call onElementSelected or change mLastSelected.
			getSelectionModel().removeListSelectionListener( this.mListener );
			getRowAt(row).rowUpdated();
			getSelectionModel().addListSelectionListener( this.mListener );
		}
	}
	
	/**
	 * Removes element from list.
	 * @param element			The element to remove.
	 */
	public final void removeElement(IMFElement element) {
		
		IMFDataTreeTableModel model = getTableModel();
		// A model must already be set, because it is used without a null check.
		int pos = model.findChildElement(element);
		if ( pos >= 0 ) {
			
			Row row = model.getRowAt(pos);
			Expandable parent = row.getParent();
			// The child position is read before removal and used to pick the neighbour to select
			// next.
			int childPos = ((IMFElementData) parent).findChildElement(element);
			((IMFElementData) parent).removeElement(element);
			// Refresh before reading the parent's children, so the count reflects the removal.
			model.refresh();
			
			int childCount = parent.getChildrenCount();
			// An emptied container parent is collapsed and selected. A non-container parent gets
			// no selection.
			if (childCount == 0) {
				if (((IMFElementData) parent).isContainer()) {
					parent.setExpanded( false );
					parent.setExpandable( false );
					selectElement( ((IMFElementData) parent).getElement());
				}
			} else if (childCount > childPos) {
				IMFElementData data = (IMFElementData) parent.getChildAt(childPos);
				selectElement(data.getElement());
			} else {
				IMFElementData data = (IMFElementData) parent.getChildAt(childPos - 1);
				selectElement(data.getElement());
			}
		}		
	}
	
	/**
	 * Move selected element to new location performing relative movement.
	 * @param element		The element to move.
	 * @param move			The relative position to move element. May be negative (to move up) or positive (to move down).
	 * @return				Returns true if element is successfully moved.
	 */
	public boolean moveElement( IMFElement element, int move ) {
		IMFDataTreeTableModel model = getTableModel();
		// A model must already be set, because it is used without a null check.
		if (model.moveElement(element, move)) {
			// Refresh before selecting, so the element is found at its new row.
			model.refresh();
			selectElement(element);
			return true;
		}
		return false;
	}
	
	/**
	 * Adds element to the list and selects it.
	 * @param element	The element to add.
	 */
	public void addElement(IMFElement element) {
		IMFDataTreeTableModel model = getTableModel();
		if (model != null) {
			model.addElement(element);
			selectElement(element);
		}
	}
	
	/**
	 * Adds the child element to the parent container and selects it.
	 * @param parent		The parent container. 
	 * @param child			The child element.
	 */
	public void addChildElement(IMFElementContainer parent, IMFElement child) {
		IMFDataTreeTableModel model = getTableModel();
		if (model != null) {
			model.addChildElement(parent, child);
			// Refresh first, so the new child has a row before it is selected.
			model.refresh();
			selectElement(child);
		}
	}
	
	/**
	 * Moves element up.
	 * @param element		The element to move up.
	 * @return				Returns true if performed. Otherwise false.
	 */
	public boolean moveElementUp(IMFElement element) {
		return moveElement(element, -1);
	}

	/**
	 * Moves element down.
	 * @param element	The element to move down.
	 * @return			Returns true if performed. Otherwise false.
	 */
	public boolean moveElementDown(IMFElement element) {
		return moveElement(element, 1);
	}
	
	/**
	 * Updates the table. If previous selected element is not found, none is selected.
	 */
	public void updateData() {
		
		// Taken before refresh, because refresh and sorting can change which row holds the
		// element.
		IMFElement selected = getSelectedElement();
		
		getTableModel().refresh();
		updateUI();
		
		// Reselects only after a sort, since sorting reorders the rows.
		if (isSortable()) {
			sortColumn(0);
			selectElement(selected);
		}
	}
}
