package com.renradex.util;

import com.renradex.CMFLogger;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.grid.TableModelWrapperUtils;
import com.jidesoft.grid.TableUtils;

import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.TableModel;

/**
 * Class defines the controller of custom implementation of navigation tree
 * table. The class managed NavigationTreeTable and
 * CMFNavigationTreeTableModel, provide functionality of selection, filtering
 * and sorting. Should be extended and defined behavior for the application.
 * 
 */
public abstract class CMFNavigationTreeTableBase extends NavigationTreeTable
{
	/** default serial id. */
	private static final long	serialVersionUID	= 6219905810780608752L;
	/**
	 * Table listener to receive new table selection.
	 */
	class CMDTableSelectionListener implements ListSelectionListener
	{
		@Override
		public void valueChanged(ListSelectionEvent lse)
		{
			// In single-interval mode the minimum index is the top row of the selection, and -1
			// means nothing is selected. valueIsAdjusting is not checked, so onElementSelected can
			// fire several times during one drag.
			ListSelectionModel model = (ListSelectionModel) lse.getSource();
			int row = model.getMinSelectionIndex();
			sLog.info(toString() + " object has selected row " + row);
			// Column 0 of every row must hold a CMFResourceItem.
			CMFResourceItem item = row >= 0 ? (CMFResourceItem) getRowAt(row).getValueAt(0) : null;
			onElementSelected(item);
		}
	}
	/** common logger. */
	private final static CMFLogger	sLog				= new CMFLogger(	CMFNavigationTreeTableBase.class.getName());
	/** Selection listener. */
	protected CMDTableSelectionListener	mListener			= new CMDTableSelectionListener();
	/** Sortable table model. */
	protected CMFDataSortableTreeTableModel mSortModel          = null;
	/** The flag is set to autosort. */
	protected boolean			mAutosort			= false;
	
	/**
	 * Constructor.
	 */
	public CMFNavigationTreeTableBase()
	{
		this(null);
	}
	/**
	 * Constructor.
	 */
	public CMFNavigationTreeTableBase(CMFNavigationTreeTableModel model)
	{
		if (model != null)
			setModel(model);
		
		// Field initializers run before this body, so mAutosort is always false here and the table
		// starts unsorted.
		setSortable(mAutosort);
		setRowHeight(22);
		setExpandable(true);
		setShowGrid(false);
		setShowTreeLines(false);
		setSelectRowWhenToggling(false);
		setExpandableColumn(0);
		setMultiColumnSortable(false);
		setSelectInsertedRows(true);
		setRowSelectionAllowed(true);
		setColumnAutoResizable(true);
		getTableHeader().setReorderingAllowed(false);
		setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		setFadeIcon(false);
		
		// Only the lowest selected index is ever reported, both here and in getSelectedElement.
		getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
		getSelectionModel().addListSelectionListener(mListener);
		addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent me) 
			{
				super.mouseClicked(me);
				if (SwingUtilities.isLeftMouseButton(me))
				{
					// A double click first delivers a count-1 event, so onMouseClicked runs before
					// onMouseDoubleClicked.
					if (me.getClickCount() == 2)
						onMouseDoubleClicked(getSelectedElement(), me.getSource(), me.getPoint());
					else if (me.getClickCount() == 1)
						onMouseClicked(getSelectedElement(), me.getSource(), me.getPoint());
				}
				else if (SwingUtilities.isRightMouseButton(me) && me.getClickCount() == 1)
				{
					onMouseRightButtonClicked(getSelectedElement(), me.getSource(), me.getPoint());
				}
			}
		});
		
		CMFContextConverter.initialize();
		
        // Runs after all settings so the column widths reflect the final configuration.
        TableUtils.autoResizeAllColumns(this);
	}

	/**
	 * Override to set the behavior of element on selected. 
	 * @param selected The selected element
	 */
	protected abstract void onElementSelected(CMFResourceItem selected);
	
	/**
	 * Set the behavior when mouse is double clicked over the selected element in the tree.
	 * 
	 * @param item selected element.
	 * @param source the mouse event source.
	 * @param point the location of mouse event occurred.
	 */
	protected abstract void onMouseDoubleClicked(CMFResourceItem item, Object source, Point point);

	/**
	 * Set the behavior when mouse is clicked over the selected element in the tree.
	 * 
	 * @param item selected element.
	 * @param source the mouse event source.
	 * @param point the location of mouse event occurred.
	 */
	protected abstract void onMouseClicked(CMFResourceItem item, Object source, Point point);

	/**
	 * Set the behavior when mouse right button is clicked over the selected element in the tree.
	 * 
	 * @param item selected element.
	 * @param source the mouse event source.
	 * @param point the location of mouse event occurred.
	 */
	protected abstract void onMouseRightButtonClicked(CMFResourceItem item, Object source, Point point);

	/**
	 * Enables or disables automatic sorting of the table.
	 * @param isAutosort flag indicating whether the table should be sorted.
	 */
	public void setAutosort(boolean isAutosort)
	{
		// Repeating the current value does nothing, and no model is swapped.
		if (isAutosort != mAutosort)
		{
			TableModel model = getModel();
			mAutosort = isAutosort;
			if (isAutosort)
			{
				setSortable(true);
				// if sortable model is not created yet, create and set it
				if (mSortModel == null)
				{
					mSortModel = new CMFDataSortableTreeTableModel((CMFNavigationTreeTableModel)model);
					setModel(mSortModel);
				}
				sortColumn(0);
			}
			else
			{
				// Disabling needs the current model to be the sortable wrapper, otherwise this
				// cast throws. Sorting is undone before the unwrapped model is put back.
				model = ((CMFDataSortableTreeTableModel)model).getActualModel();
				mSortModel = null;
				unsort();
				setSortable(false);
				setModel(model);
			}
			
			updateUI();
		}
	}

	/**
	 * Checks whether the table is sortable.
	 * @return True if table allows sorting.
	 */
	public boolean isSortable()
	{
		// Reports the autosort flag, not the table's own sortable state.
		return mAutosort;
	}
	
	/**
	 * Is overridden to disable the feature sorting multi columns together.
	 */
	public boolean isMultiColumnSortable()
	{
		return false;
	}
	
	/**
	 * Check whether model is empty.
	 * @return True if model is empty.
	 */
	public final boolean isEmpty()
	{
		if (getRowCount() == 0)
			return true;
		
		return false;
	}

	/**
	 * Get currently selected element. If no element, return null.
	 * @return current selected element.
	 */
	public final CMFResourceItem getSelectedElement()
	{
		int index = getSelectionModel().getMinSelectionIndex();
		return index != -1 ? (CMFResourceItem)getRowAt(index).getValueAt(0) : null;
	}

	/**
	 * Checks whether an element selected.
	 * @return <code>true</code> if an element is selected.
	 */
	public final boolean hasSelection()
	{
		if (getSelectedRow() >= 0)
			return true;
		return false;
	}

	/**
	 * Sets selected the specific element, if exists.
	 * @param element The element to be selected.
	 * @return <code>true</code> if element is selected.
	 */
	public final boolean selectElement(CMFResourceItem element)
	{
		CMFNavigationTreeTableModel model = getTableModel();
		// A missing model is treated the same as an element not being found.
		int index = model != null ? model.findItem(element) : -1;
		int row = index >= 0 ? TableModelWrapperUtils.getVisualRowAt(getModel(), index) : -1;
		if (row >= 0)
			getSelectionModel().setSelectionInterval(row, row);


		if (index != -1)
			return true;
		return false;
	}

	/**
	 * Returns current table model. The table model can define sorting and filtering information.
	 * @return current table model.
	 */
	public final CMFNavigationTreeTableModel getTableModel()
	{
		TableModel model = getModel();
		// A plain model is returned as is, and the sortable wrapper is unwrapped. Any other model
		// type gives null, which the filter, root and refresh methods would dereference.
		if (model instanceof CMFNavigationTreeTableModel)
			return (CMFNavigationTreeTableModel)model;
		else if (model instanceof CMFDataSortableTreeTableModel)
			return (CMFNavigationTreeTableModel)((CMFDataSortableTreeTableModel)model).getActualModel();
		
		return null;
	}
	
	/**
	 * Sets new table model
	 * @param newModel new model of the table.
	 */
	public final void setTableModel(CMFNavigationTreeTableModel newModel)
	{
		TableModel model = getModel();
		// If sorting is active, the new model gets a fresh sortable wrapper so sorting stays
		// active after the swap.
		if (model instanceof CMFDataSortableTreeTableModel)
		{
			mSortModel = new CMFDataSortableTreeTableModel(newModel);
			setModel(mSortModel);
		}
		else
		{
			setModel(newModel);
		}
		updateUI();
	}
	
	/**
	 * Returns current set filter
	 * @return current set filter
	 */
	public final CMFResourceFilter getFilter()
	{
		return getTableModel().getFilter();
	}
	
	/**
	 * Sets new filter in table model. The current filter is replaced with new one.
	 * @param newFilter new filter to be used.
	 */
	public final void setFilter(CMFResourceFilter newFilter)
	{
		CMFNavigationTreeTableModel model = getTableModel(); 
		model.setFilter(newFilter);
		// The new filter takes effect only after refresh rebuilds the rows.
		model.refresh();
		updateUI();
	}
	
	/**
	 * Returns current root item in the tree table.
	 * @return current root item.
	 */
	public final CMFResourceItem getRootItem()
	{
		return getTableModel().getRootItem();
	}
	
	/**
	 * Sets new root item in the tree table.
	 * @param rootPath The full root path. If null or empty, the request is ignored.
	 */
	public final void setRootItem(String rootPath)
	{
		// Null or empty paths are ignored, and the current root is kept.
		if (rootPath != null && !rootPath.isEmpty())
		{
			File rootFile = new File(rootPath);
			setRootItem(rootFile);
		}
	}
	
	/**
	 * Sets new root item.
	 * @param rootFile new root item in the tree table.
	 */
	public final void setRootItem(File rootFile)
	{
		if (rootFile != null)
		{
			CMFResourceItem rootItem = new CMFResourceItem(rootFile);
			setRootItem(rootItem);
		}
	}
	
	/**
	 * Sets new root item.
	 * @param newRootItem new root item in the tree table.
	 */
	public final void setRootItem(CMFResourceItem newRootItem)
	{
		// Refreshes only when the model reports that the root actually changed.
		if (getTableModel().setRootItem(newRootItem))
			getTableModel().refresh();
	}

	/**
	 * Refreshes navigation table
	 */
	public void refresh() 
	{
		getTableModel().refresh();
	}
}
