package com.renradex.util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.swing.event.EventListenerList;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Lazy tree model: a folder's children are listed on first request and cached in mMapFolders.
 * Later changes on disk are not picked up, and no listener events are fired.
 */
public class CMFSimpleFileTreeModel 
	implements TreeModel {

	/**
	 * With sorting enabled, add performs an insertion sort. An entry with the same path as an
	 * existing one is dropped, yet add still returns true. With sorting disabled, entries keep the
	 * order in which they were listed.
	 */
	private static class CMFSortedList extends ArrayList<CMFFileEntry> {
		private static final long serialVersionUID = 956659606743733716L;
		
		private boolean mSortEnabled;
		
		public CMFSortedList() {
			this(true);
		}
		
		public CMFSortedList(boolean sortEnabled) {
			super();
			mSortEnabled = sortEnabled;
		}
		
		@Override
		public boolean add(CMFFileEntry node) {
			if (mSortEnabled) {
				int result;
				// The linear scan costs up to n comparisons per insert. For example, listing a
				// folder of 1000 entries can take about 500,000 comparisons.
				for (int i = 0; i < size(); ++i) {
					result = node.compareTo(get(i));
					if (result < 0) {
						super.add(i, node);
						return true;
					} else if (result == 0 && node.getPath().equals(get(i).getPath())) {
						return true;
					}
				}
			}
			
			return super.add(node);
		}
		
		/**
		 * Uses CMFFileEntry.equals, so paths match ignoring case.
		 */
		public int getIndex(File node) {
			int result = -1;
			for (int i = 0; i < size() && result == -1; ++i) {
				result = (get(i).equals(node)) ? i : -1;
			}
			
			return result;
		}
	}
	
	protected static class CMFFileEntry extends File {
		private static final long serialVersionUID = 4595740316194007852L;

		public CMFFileEntry(String pathname) {
			super(pathname);
		}
		
		public CMFFileEntry(File parent, String child) {
			super(parent, child);
		}

		/**
		 * Compares file to given file. Files are sorted before directories,
		 * entries of the same kind are compared by path ignoring case.
		 */
		@Override
		public int compareTo(File pathname) {
			
			int result = 0;
			if (isDirectory()) {
				result = (pathname.isDirectory()) ? getAbsolutePath().compareToIgnoreCase(pathname.getAbsolutePath()) : 1;
			} else {
				result = (!pathname.isDirectory()) ? getAbsolutePath().compareToIgnoreCase(pathname.getAbsolutePath()) : -1;
			}
			
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			// The argument must be a File, or the cast throws. Equality follows compareTo: same
			// kind and same absolute path ignoring case.
			if (compareTo((File) obj) == 0) {
				return true;
			}
			
			return false;
		}
	}
	
	/**
	 * The root shows its description in brackets instead of its path, through both toString() and
	 * getName().
	 */
	private static class CMFRootItem extends CMFFileEntry {
		private static final long serialVersionUID = -6299072742894632143L;
		
		String mDescription;
		
		public CMFRootItem(String rootPath, String description) {
			super(rootPath);
			mDescription = description;
		}
		
		@Override
		public String toString() {
			return new StringBuilder("[ ").append(mDescription).append(" ]").toString();
		}
		
		@Override
		public int compareTo(File pathname) {
			int result = 0;
			if ((pathname != null) && (pathname != this))
			{
				String rootPath = getAbsolutePath();
				String filePath = pathname.getAbsolutePath();
				// Gives 1 only for paths strictly under the root path and 0 for anything else.
				// With root "/data", "/data/x" gives 1, while "/other" and "/data" give 0.
				// "/database" also gives 1, because the test is a plain prefix check.
				result = (filePath.startsWith(rootPath) && (filePath.compareToIgnoreCase(rootPath) != 0)) ? 1 : 0;
			}
			
			return result;
		}

		@Override
		public String getName() {
			return toString();
		}
		
	}
	
	/**
	 * Shared empty list that marks a leaf; isLeaf tests it by identity, so it must never be added
	 * to.
	 */
	private final static CMFSortedList _LEAF = new CMFSortedList();
	// The root directory
	protected final CMFRootItem mRootFolder;
	// The file filter
	protected CMFResourceFilter mFilter;
	// Flag indicating whether only folders are listed
	protected boolean mOnlyFolders;
	// Flag indicating that list is sortable
	protected boolean mIsSortable;
	// List of listeners
	protected EventListenerList mListeners;
	// Lists of files
	protected HashMap<File, CMFSortedList> mMapFolders;

	public CMFSimpleFileTreeModel(final String filePath, final String description, final boolean sorted) {
		this(filePath, description, sorted, null, false);
	}
	
	public CMFSimpleFileTreeModel(final String filePath, final String description, final boolean sorted, 
			final CMFResourceFilter filter, final boolean onlyFolders) {
		mRootFolder = new CMFRootItem(filePath, description);
		mFilter = filter;
		mOnlyFolders = onlyFolders;
		mIsSortable = sorted;
		mListeners = new EventListenerList();
		mMapFolders = new HashMap<File, CMFSimpleFileTreeModel.CMFSortedList>();
		// A root that is not a directory is marked as a leaf from the start.
		if (!mRootFolder.isDirectory()) {
			mMapFolders.put(mRootFolder, _LEAF);		
		}
	}

	/**
	 * Returns created file entry.
	 * @param parent	The parent directory of the file entry
	 * @param filePath The name of file. If parent directory is <code>null</code> this is full path of file. 
	 * @return The file entry.
	 */
	public static File createEntry(final File parent, final String filePath) {
		return (parent != null) ? new CMFFileEntry(parent, filePath) : new CMFFileEntry(filePath);
	}

	/**
	 * Returns the root entry of file tree
	 * 
	 * @return Object	The root of file tree
	 */
	@Override
	public Object getRoot() {
		return mRootFolder;
	}

	/**
	 * Tells whether specific node is a leaf or not.
	 * 
	 * @param node	The node to check.
	 * @return Returns true if node is leaf. Otherwise returns false.
	 */
	@Override
	public boolean isLeaf(Object node) {
		// Nodes stored with _LEAF and nodes that are not directories are leaves.
		if (mMapFolders.get(node) == _LEAF || !((File) node).isDirectory()) {
			return true;
		}
		
		return false;
	}

	/**
	 * Returns number of children in parent.
	 * 
	 * @param parent	The parent node.
	 * @return int		The number of nodes in parent. If element is leaf, parent is not in parent's map. 
	 */
	@Override
	public int getChildCount(Object parent) {
		return children(parent).size();
	}

	/**
	 * Returns the child object for specific parent according given index.
	 * 
	 * @param parent	The parent object
	 * @param index		The index of child
	 * @return Object	The child object
	 */
	@Override
	public Object getChild(Object parent, int index) {
		return children(parent).get(index);
	}

	/**
	 * Retrieves the index of child object.
	 * 
	 * @param parent	The parent object
	 * @param child		The object to find
	 */
	@Override
	public int getIndexOfChild(Object parent, Object child) {
		// indexOf relies on CMFFileEntry.equals, so a plain File with the same path ignoring case
		// is found as well.
		return children(parent).indexOf(child);
	}

	@Override
	public void addTreeModelListener(TreeModelListener l) {
		mListeners.add(TreeModelListener.class, l);
	}

	@Override
	public void removeTreeModelListener(TreeModelListener l) {
		mListeners.remove(TreeModelListener.class, l);
	}

	/**
	 * Edits from the tree are ignored.
	 */
	@Override
	public void valueForPathChanged(TreePath path, Object newValue) {
	}
	
	/**
	 * Returns the list of children for parent.
	 * 
	 * @param parent The parent of children item
	 * @return The list of children item
	 */
	private CMFSortedList children(Object parent) {
		// A non-directory gets _LEAF, and that result is not cached. A directory is listed once
		// and cached, even when it cannot be read, so an unreadable folder stays empty afterwards.
		// A null filter lists every entry.
		CMFSortedList result = mMapFolders.get(parent);
		File p = (File) parent;
		if (result == null) {
			result = _LEAF;
			if (p.isDirectory()) {
				result = new CMFSortedList(mIsSortable);
				File[] fileList = p.listFiles(mFilter);
				// listFiles returns null if the directory cannot be read
				if (fileList != null) {
					for (int i = 0; i < fileList.length; ++i) {
						// Rebuilt as CMFFileEntry under p, so sorting and equality follow
						// CMFFileEntry rules.
						CMFFileEntry file = new CMFFileEntry(p, fileList[i].getName());
						// The only-folders rule is applied after the filter, so filtered files
						// never reach this check.
						if (!mOnlyFolders || file.isDirectory()) {
							result.add(file);
						}
					}
				}

				mMapFolders.put(p, result);
			}
		}
		
		return result;
	}

	/**
	 * Returns the cached instance equal to whichFile. It looks first among listed folders, then
	 * among the cached children of its parent. Returns null if neither has been cached; the disk
	 * is never read.
	 */
	public File fileExists(File whichFile) {
		
		CMFSortedList list;
		File result = null;
		
		list = mMapFolders.get(whichFile);
		if (list != null) {
			Set<File> keySet = mMapFolders.keySet();
			Iterator<File> iterator = keySet.iterator();
			File f;
			while(iterator.hasNext()) {
				f = iterator.next();
				if (f.equals(whichFile)) {
					result = f;
					break;
				}
			}
			return result;
		}
			
		// getParentFile gives null for a top-level path, and the lookup then finds nothing.
		list = mMapFolders.get(whichFile.getParentFile());
		if (list != null) {
			int index = list.getIndex(whichFile);
			result = (index != -1) ? list.get(index) : null;
			return  result;
		}
		
		return result;
	}
}
