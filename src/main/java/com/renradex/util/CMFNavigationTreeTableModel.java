package com.renradex.util;

import com.renradex.CMFApplication;
import com.jidesoft.grid.AbstractRow;
import com.jidesoft.grid.DefaultExpandableRow;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.RootExpandableRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;

/**
 * Abstract tree-table model whose root row must be a CMFTableRootNode, because the constructor and
 * several methods cast getRoot() to it. Subclasses decide the row types for every level through
 * createChildLeaf and createChildNode.
 */
public abstract class CMFNavigationTreeTableModel extends TreeTableModel<Row>  {
	private static final long serialVersionUID = -1812876041105670979L;

	/**
	 * CMF Table Leaf Row
	 * It is child leaf of node table
	 */
	protected abstract class CMFTableLeafRow extends AbstractRow implements Comparable<CMFTableLeafRow> {
		
		protected CMFResourceItem mResourceLeaf;
		
		public CMFTableLeafRow(CMFResourceItem resourceLeaf) {
			mResourceLeaf = resourceLeaf;
		}

		/**
		 * The same resource instance gives 0 without reading names. Otherwise names are compared
		 * ignoring case, so "a.txt" and "A.TXT" order as equal.
		 */
		@Override
		public int compareTo(CMFTableLeafRow other) {
			int result = 0;
			if (other.mResourceLeaf != mResourceLeaf) {
				result = mResourceLeaf.getName().compareToIgnoreCase(other.mResourceLeaf.getName());
			}
			return result;
		}
	}
	
	/**
	 * CMF Table Node Row
	 * It is node of node table
	 */
	protected abstract class CMFTableNodeRow extends DefaultExpandableRow implements Comparable<CMFTableNodeRow>, IMFNodeElement {
		
		protected CMFResourceItem mResourceNode;
		
		public CMFTableNodeRow(CMFResourceItem resourceNode) {
			mResourceNode = resourceNode;
		}

		/**
		 * Compare to other node 
		 */
		@Override
		public final int compareTo(CMFTableNodeRow other) {
			int result = 0;
			if (other.mResourceNode != mResourceNode) {
				result = mResourceNode.getName().compareToIgnoreCase(other.mResourceNode.getName());
			}
			return result;
		}
		
		/**
		 * Refresh table
		 */
		@Override
		public void refresh() {
			// Children are cleared first so that a repeated refresh does not add the same rows
			// twice. Rows follow the order of createChildItemList: non-leaf items become
			// expandable node rows and leaf items become leaf rows.
			this.removeAllChildren();
			ArrayList<CMFResourceItem> itemList = createChildItemList();
			for (CMFResourceItem item : itemList) {
				Row row;
				if (!item.getLeaf()) {
					row = createChildNode(item);
				} else {
					row = createChildLeaf(item);
				}
				this.addChild(row);
			}
		}
		
		/**
		 * Returns the file item filter.
		 * 
		 * @return CMFResourceFilter	Resource filter
		 */
		@Override
		public final CMFResourceFilter getNodeFilter() {
			return mFilter;
		}

		/**
		 * Retrieves the index of file item, or -1 if file was not found
		 *  
		 * @param childItem		File item to find
		 * @return int	Index of file item (or file item row), or -1 if not found
		 */
		@Override
		public int findItem(CMFResourceItem childItem) {
			// Depth-first search that stops at the first match. Matching uses
			// CMFResourceItem.equals, which compares the files of file items. The value in column 0
			// of every child row must be a CMFResourceItem, or the cast throws.
			int result = -1, count = this.getChildrenCount(), offset = 0;
			for (int i = 0; i < count && result == -1; ++i) {
				Row row = (Row) this.getChildAt(i);
				CMFResourceItem item = (CMFResourceItem) row.getValueAt(0);
				
				if (item.equals(childItem)) {
					result = offset;
				} else if (row instanceof CMFTableNodeRow) {
					result = ((CMFTableNodeRow) row).findItem(childItem);
					// A hit inside a child node adds the row index just past that child. For
					// example, found at 2 inside the child at row 3 gives 6.
					result += (result != -1) ? offset + 1 : 0;
				}
				offset += visibleRowCount(row);
			}
			
			return result;
		}
		
		/**
		 * Create leaf for table
		 * 
		 * @param leaf	Resource table item leaf
		 * @return Table node leaf
		 */
		@Override
		public CMFTableLeafRow createChildLeaf(CMFResourceItem leaf) {
			// Delegates to the outer model so that one factory builds the rows at every depth.
			return CMFNavigationTreeTableModel.this.createChildLeaf(leaf);
		}

		/**
		 * Create node for table
		 * 
		 * @param node	Table resource node
		 * @return Table resource node
		 */
		@Override
		public CMFTableNodeRow createChildNode(CMFResourceItem node) {
			return CMFNavigationTreeTableModel.this.createChildNode(node);
		}

	}

	/**
	 * Root Node of node table
	 *
	 */
	protected abstract class CMFTableRootNode extends RootExpandableRow implements IMFNodeElement {
		protected CMFResourceItem mRootItem;
		
		public CMFTableRootNode(CMFNavigationTreeTableModel model) {
			super(model);
			mRootItem = null;
		}
		
		/**
		 * Old children are dropped here but are rebuilt only by refresh(), so the root shows no
		 * rows until then.
		 */
		public void setRootItem(CMFResourceItem rootItem) {
			mRootItem = rootItem;
			this.removeAllChildren();
		}

		public CMFResourceItem getRootItem() {
			return mRootItem;
		}
		
		/**
		 * The root is always expandable, so it can be opened even before any children exist.
		 */
		public boolean isExpandable() {
			return true;
		}
		
		/**
		 * Refresh table
		 */
		@Override
		public void refresh() {
			this.removeAllChildren();
			ArrayList<CMFResourceItem> itemList = createChildItemList();
			for (CMFResourceItem item : itemList) {
				Row row;
				if (!item.getLeaf()) {
					row = createChildNode(item);
				} else {
					row = createChildLeaf(item);
				}
				this.addChild(row);
			}
		}
		
		@Override
		public final CMFResourceFilter getNodeFilter() {
			// Returns the model's filter, so a filter set with setFilter on the model takes effect
			// at the next refresh.
			return mFilter;
		}

		/**
		 * Retrieves the index of file item, or -1 if file was not found
		 *  
		 * @param childItem		File item to find
		 * @return int	Index of file item (or file item row), or -1 if not found
		 */
		@Override
		public int findItem(CMFResourceItem childItem) {
			int result = -1, count = this.getChildrenCount(), offset = 0;
			for (int i = 0; i < count && result == -1; ++i) {
				Row row = (Row) this.getChildAt(i);
				CMFResourceItem item = (CMFResourceItem) row.getValueAt(0);
				
				if (item.equals(childItem)) {
					result = offset;
				} else if (row instanceof CMFTableNodeRow) {
					result = ((CMFTableNodeRow) row).findItem(childItem);
					result += (result != -1) ? offset + 1 : 0;
				}
				offset += visibleRowCount(row);
			}
			
			return result;
		}
		
		/**
		 * Creates child leaf item.
		 * 
		 * @param leaf	Leaf item (File items)
		 * @return Row of leaf (file items)
		 */
		@Override
		public CMFTableLeafRow createChildLeaf(CMFResourceItem leaf) {
			return CMFNavigationTreeTableModel.this.createChildLeaf(leaf);
		}

		/**
		 * Create node for table
		 * 
		 * @param node	Table resource node
		 * @return Table resource node
		 */
		@Override
		public CMFTableNodeRow createChildNode(CMFResourceItem node) {
			return CMFNavigationTreeTableModel.this.createChildNode(node);
		}
	}
	
	/**
	 * Common contract of the root row and the node rows. createChildItemList supplies the items
	 * shown directly under a row.
	 */
	protected interface IMFNodeElement {
		public CMFTableLeafRow createChildLeaf(CMFResourceItem leaf);
		
		public CMFTableNodeRow createChildNode(CMFResourceItem node);
		
		public ArrayList<CMFResourceItem> createChildItemList();
		
		public void refresh();
		
		public CMFResourceFilter getNodeFilter();
		
		public int findItem(CMFResourceItem childItem);
	}

	protected CMFResourceItem mRootItem;
	protected CMFResourceFilter mFilter;
	protected String[] mColumnNames;
	
	/**
	 * A null or empty columnNames array gives zero columns. Names are localized into a new array,
	 * so the caller's array is not changed. getRoot() must already return a CMFTableRootNode at
	 * this point, or the final cast throws.
	 */
	public CMFNavigationTreeTableModel(CMFResourceItem rootItem, String[] columnNames,  CMFResourceFilter filter) {
		super();
		mRootItem = rootItem;
		mFilter = filter;
		mColumnNames = (columnNames != null && columnNames.length > 0) ? new String[columnNames.length] : null;
		if (mColumnNames != null) {
			for (int i = 0; i < columnNames.length; ++i) {
					mColumnNames[i] = CMFApplication.sApp.localize(columnNames[i]);
			}
		}
		
		((CMFTableRootNode) getRoot()).setRootItem(rootItem);
	}

	private static int visibleRowCount(Row row) {
		int count = 1;
		if (row instanceof ExpandableRow && ((ExpandableRow) row).isExpanded()) {
			ExpandableRow expandable = (ExpandableRow) row;
			for (int i = 0; i < expandable.getChildrenCount(); ++i) {
				count += visibleRowCount((Row) expandable.getChildAt(i));
			}
		}
		return count;
	}

	protected abstract CMFTableLeafRow createChildLeaf(CMFResourceItem leaf);
		
	protected abstract CMFTableNodeRow createChildNode(CMFResourceItem node);

	/**
	 * Refresh table
	 */		
	@Override
	public void refresh() {
		// The base model refresh runs first, and then the root rebuilds its children from
		// createChildItemList.
		super.refresh();
		((CMFTableRootNode) this.getRoot()).refresh();
	}

	/**
	 * Returns number of columns
	 * 
	 * @return int	Number of columns
	 */
	@Override
	public int getColumnCount() {
		return mColumnNames != null ? mColumnNames.length : 0;
	}

	/**
	 * Returns column name of given column index
	 * 
	 * @param column	Column index
	 * @return column name
	 */
	@Override
	public String getColumnName(int column) {
		// An index at or past the column count gives an empty name instead of throwing.
		return (mColumnNames != null && column < mColumnNames.length) ? mColumnNames[column] : "";
	}

	/**
	 * Retrieves the index of file item, or -1 if file was not found
	 *  
	 * @param childItem		File item to find
	 * @return int	Index of file item (or file item row), or -1 if not found
	 */
	public int findItem(CMFResourceItem childItem) {
		Object root = getRoot();
		return ((CMFTableRootNode) root).findItem(childItem);
	}

	/**
	 * Returns the file item filter.
	 * 
	 * @return CMFResourceFilter	Resource filter
	 */
	public final CMFResourceFilter getFilter() {
		return mFilter;
	}
	
	/**
	 * Sets new file filter.
	 * 
	 * @param newFilter	New file filter
	 */
	public final void setFilter(CMFResourceFilter newFilter) {
		mFilter = newFilter;
	}

	/**
	 * Returns root item of navigation tree model.
	 * 
	 * @return CMFResourceItem	Root item
	 */
	public final CMFResourceItem getRootItem() {
		return mRootItem;
	}

	/**
	 * Sets new root item. Returns true if root item sets. Otherwise returns false.
	 * When new root item is the same as old root item, root item does not change and return false.
	 * 
	 * @param newRootItem	New root item
	 * @return boolean	Returns true if root item sets. 
	 */
	public final boolean setRootItem(CMFResourceItem newRootItem) {
		boolean result = false;
		// mRootItem must not be null here. Nothing changes for the same instance or for an item
		// of the same file. The root row is cleared but not refreshed, so callers refresh()
		// afterwards to show the new children.
		if (mRootItem != newRootItem && java.util.Objects.equals(mRootItem.getFile(), newRootItem.getFile()) == false) {
			mRootItem = newRootItem;
			((CMFTableRootNode) this.getRoot()).setRootItem(newRootItem);
			result = true;
		}
		
		return result;
	}

	
}
