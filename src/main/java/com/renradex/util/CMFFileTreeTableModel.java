package com.renradex.util;

import com.jidesoft.grid.ExpandableRow;

import java.io.File;
import java.util.ArrayList;

/**
 * Tree table model of one folder. The root row lists the root folder's filtered contents, folder
 * rows list their own on demand, and every cell carries the whole CMFResourceItem.
 */
public class CMFFileTreeTableModel extends CMFNavigationTreeTableModel {

	/**
	 * Class version.
	 */
	private static final long serialVersionUID = -3811506101986865329L;

	// ----------------------------------------------------------------------------------------------
	// Class CMFSortedList implementation
	// ----------------------------------------------------------------------------------------------

	private static class CMFSortedList extends ArrayList<CMFResourceItem> {

		// ------------------------------------------------------------------------------------------
		// Constants definition
		// ------------------------------------------------------------------------------------------
		/**
		 * Class version.
		 */
		private static final long serialVersionUID = 956659606743733716L;

		/**
		 * The flag indicating whether sorting is enabled of disabled.
		 */
		private boolean mSortEnabled;

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		/**
		 * Creates instance of sorted list of file entries. The
		 * sorting is enabled by default.
		 */
		public CMFSortedList() {
			this(true);
		}

		/**
		 * Creates instance of sorted list. The sorting is controlled by flag.
		 * @param isSorted If true sorting is enabled, otherwise disabled.
		 */
		public CMFSortedList(boolean isSorted) {
			// call super
			super();
			// save flag
			mSortEnabled = isSorted;
		}

		@Override
		public boolean add(CMFResourceItem newItem) {
			// make sorting if necessary
			if (mSortEnabled) {
				// Same insertion scheme as the tree model's list, ordered by
				// CMFResourceItem.compareTo. An item comparing equal is not added, and true is
				// still returned. With sorting off, items are appended unchecked.
				for (int i = 0; i < this.size(); ++i) {
					int nId = newItem.compareTo(this.get(i));
					if (nId < 0) {
						super.add(i,newItem);
						return true;
					}else if( 0 == nId )
						return true;
				}				// for
			}					// if
			// append to the end of the list
			return super.add(newItem);
		}

		/**
		 * Checks whether the item already exists in the list.
		 * @param fileNode The item to check.
		 * @return Returns <code>true</code> if there is an equal item,
		 *         otherwise <code>false</code>.
		 * @see CMFResourceItem#equals(Object)
		 */
		public boolean exists(CMFResourceItem fileNode) {
			boolean isExist = false;
			// Uses equals, not compareTo, so it can disagree with what add treats as a duplicate.
			for (int nLoop = 0; false == isExist && nLoop < this.size(); ++nLoop) {
				Object fileItem = this.get(nLoop);
				isExist = fileNode.equals(fileItem);
			}				// for
			return isExist;
		}					// method for exists
	}						// class for CMFSortedList

	//	 ----------------------------------------------------------------------------------------------
	//	 Class CMFFileRootNode implementation
	//	 ----------------------------------------------------------------------------------------------

	/**
	 * Class implements the table model row for root node.
	 * The root node is always expandable. The children are the
	 * files of the root item, which match the filter criteria.
	 * @see CMFFileNodeRow
	 */
	private class CMFFileRootNode extends CMFTableRootNode {

		// ------------------------------------------------------------------------------------------
		// Members definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Tree items are represented as sorted list of <code>CMFResourceItem</code>
		 * instances. The files in the list should match the filter of table model.
		 */
		private CMFSortedList mChildList = new CMFSortedList();

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		/**
		 * Create instance of CMFFileRootNode.
		 * @param model The table model of the root node.
		 */
		public CMFFileRootNode(CMFNavigationTreeTableModel model) {
			// call super already created
			super(model);
			// set expandable flag
			this.setExpandable(true);
		}						// method CMFFileRootNode

		// ------------------------------------------------------------------------------------------
		// Method "createChildItemList" implementation
		// ------------------------------------------------------------------------------------------

		@Override
		public ArrayList<CMFResourceItem> createChildItemList() {

			// The same list object is cleared and refilled on every call, so a caller holding the
			// previous result sees it change. A missing root item or an unreadable folder gives an
			// empty list.
			mChildList.clear();
			File rootFile = mRootItem != null ? mRootItem.getFile() : null;
			// Uses the enclosing model's filter.
			File[] fileList = rootFile != null ? rootFile.listFiles(CMFFileTreeTableModel.this.mFilter) : null;
			if (fileList != null) {
				for (int i = 0; i < fileList.length; ++i)
					mChildList.add(new CMFResourceItem(fileList[i]));
			}
			return mChildList;
		}						// method for createChildItemList
	}							// class for CMFFileRootNode

	// ----------------------------------------------------------------------------------------------
	// Class CMFFileNodeRow implementation
	// ----------------------------------------------------------------------------------------------

	/**
	 * Class implements the table model row for tree node.
	 * This node is used to create rows in case of
	 * expandable folder.
	 */
	private class CMFFileNodeRow extends CMFTableNodeRow {

		// ------------------------------------------------------------------------------------------
		// Members definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Tree items are represented as sorted list of <code>CMFResourceItem</code>
		 * instances. The files in the list should match the filter of table model.
		 */
		private CMFSortedList mChildList = null;

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		// ------------------------------------------------------------------------------------------
		// Method "hasChildren" implementation
		// ------------------------------------------------------------------------------------------

		@Override
		public boolean hasChildren() {
			// mChildList stays null until createChildItemList runs. The null check makes refresh
			// run only for a row whose list was never built.
			if (mChildList == null)
				refresh();
			return super.hasChildren();
		}					// method for hasChildren

		// ------------------------------------------------------------------------------------------
		// Method "isExpandable" implementation
		// ------------------------------------------------------------------------------------------

		public boolean isExpandable() {
			// Only folders expand. mResourceNode must not be null here, unlike in
			// createChildItemList.
			return (mResourceNode.getLeaf() == false);
		}					// method for isExpandable

		// ------------------------------------------------------------------------------------------
		// Method "createChildItemList" implementation
		// ------------------------------------------------------------------------------------------

		@Override
		public ArrayList<CMFResourceItem> createChildItemList() {

			// The list is created on first use and reused afterwards, with the same reuse rule as
			// the root row.
			if (mChildList == null)
				mChildList = new CMFSortedList();
			mChildList.clear();
			File rootFile = mResourceNode != null ? mResourceNode.getFile() : null;
			File[] fileList = rootFile != null ? rootFile.listFiles(CMFFileTreeTableModel.this.mFilter) : null;
			if (fileList != null) {
				for (int i = 0; i < fileList.length; ++i)
					mChildList.add(new CMFResourceItem(fileList[i]));
			}
			return mChildList;
		}						// method for createChildItemList

		/**
		 * Creates instance of node row based on resource node.
		 * @param resourceNode the resource node of table row.
		 */
		public CMFFileNodeRow(CMFResourceItem resourceNode) {
			// call super already created
			super(resourceNode);
		}						// method for CMFFileNodeRow

		@Override
		public Object getValueAt(int nColumn) {
			// Returns the item for every column; the view's renderers choose the field to show.
			return mResourceNode;
		}

		public Class<?> getCellClassAt(int nColumn) {
			// Every column reports CMFResourceItem, matching what getValueAt returns.
			return CMFResourceItem.class;
		}
	}							// class for CMFFileNodeRow

	//	 ----------------------------------------------------------------------------------------------
	//	 Class CMFFileLeafRow implementation
	//	 ----------------------------------------------------------------------------------------------

	/**
	 * Class implements the table model row for leaf.
	 * This node is used to create rows for not 
	 * expandable items, which are only files.
	 */
	private class CMFFileLeafRow extends CMFTableLeafRow {

		// ------------------------------------------------------------------------------------------
		// Method "CMFFileLeafRow" implementation
		// ------------------------------------------------------------------------------------------

		/**
		 * Creates instance of leaf row based on resource leaf.
		 * @param resourceLeaf the resource leaf of table row.
		 */
		public CMFFileLeafRow(CMFResourceItem resourceLeaf) {
			// call super already created
			super(resourceLeaf);
		}						// method for CMFFileLeafRow

		@Override
		public Object getValueAt(int nColumn) {
			// Same as for folder rows: one item for every column.
			return mResourceLeaf;
		}

		public Class<?> getCellClassAt(int nColumn) {
			return CMFResourceItem.class;
		}
	}							// class for CMFFileLeafRow

	// ----------------------------------------------------------------------------------------------
	// Constants definition for CMFFileTreeTableModel
	// ----------------------------------------------------------------------------------------------

	/** Column index of file name */
	public static final int COLUMN_NAME = 0;
	/** Column index of file modification date */
	public static final int COLUMN_MODIFIED = 1;
	/** Column index of file type */
	public static final int COLUMN_TYPE = 2;
	/** Column index of file size */
	public static final int COLUMN_SIZE = 3;

	/**
	 * Column names of the table. The table string should be a resource key.
	 * Column "name" represents file and folder names, column "modified" represents
	 * modification date, "type" represents file type and folder indicator and "size"
	 * represents size of the file. The size of the folder is undefined.
	 */
	public static final String[] COLUMN_NAMES = {
		"dialog.filebrowse.column.name",
		"dialog.filebrowse.column.modified",
		"dialog.filebrowse.column.type",
		"dialog.filebrowse.column.size"
	};

	// ----------------------------------------------------------------------------------------------
	// Method "CMFFileTreeTableModel" implementation
	// ----------------------------------------------------------------------------------------------
	/**
	 * Creates instance of file tree table model. This root node is based on resource root node.
	 * @param rootItem The root resource node of the table model.
	 * @param filter The file filter used in file system.
	 */
	public CMFFileTreeTableModel(CMFResourceItem rootItem, CMFResourceFilter filter) {
		// call super
		super(rootItem, COLUMN_NAMES, filter);
	}					// method for class CMFFileTreeTableModel

	/**
	 * Creates instance of <code>CMFFileTreeTableModel</code> class.
	 * @param strAbsolutePath The absolute path of the root
	 * @param strDescription The description or user defined name
	 * @param filter File Filter
	 */
	public CMFFileTreeTableModel(String strAbsolutePath, String strDescription, CMFResourceFilter filter) {
		// call super with created root item
		this(new CMFResourceRoot(new File(strAbsolutePath), strDescription), filter);
	}						// method for CMFFileTreeTableModel

	// ----------------------------------------------------------------------------------------------
	// Method "createChildLeaf" implementation
	// ----------------------------------------------------------------------------------------------

	@Override
	protected CMFTableLeafRow createChildLeaf(CMFResourceItem itemLeaf) {
		// Leaf rows only expose their item.
		return new CMFFileLeafRow(itemLeaf);
	}						// method for createChildLeaf

	// ----------------------------------------------------------------------------------------------
	// Method "createChildNode" implementation
	// ----------------------------------------------------------------------------------------------

	@Override
	protected CMFTableNodeRow createChildNode(CMFResourceItem itemNode) {
		// Node rows list their folder's filtered contents lazily.
		return new CMFFileNodeRow(itemNode);
	}						// method for createChildNode

	@Override
	public int getColumnCount() {
		// Four columns. COLUMN_NAMES must stay in the order of the index constants: 0 name, 1
		// modified, 2 type, 3 size.
		return COLUMN_NAMES.length;
	}						// method for getColumnCount

	protected ExpandableRow createRoot() {
		// The root row is always expandable and lists the root item's folder.
		return new CMFFileRootNode(this);
	}						// method for createRoot
}
