package com.renradex.util;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

import javax.swing.tree.DefaultMutableTreeNode;

/**
 * Class represents File system tree model.
 * The class is devised based on <code>CMFNavigationTreeModel</code>.
 * Based on <code>CMFResourceFilter</code> the class allows navigating in
 * the file system.
 * @see CMFResourceFilter
 * @see CMFNavigationTreeModel
 */
public class CMFFileTreeModel extends CMFNavigationTreeModel {

	// --------------------------------------------------------------------------------------------------------
	// Constants definition
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The version number of the class.
	 */
	private static final long serialVersionUID = 7862370026446683505L;

	// --------------------------------------------------------------------------------------------------------
	// Class CMFSortedList declaration
	// --------------------------------------------------------------------------------------------------------

	/**
	 * This class represents sorted list of file nodes. The sorting in the list
	 * is set automatically based on name and type. Sorting rules:<br>
	 * <code> - Folders should be always first.</code><br>
	 * <code> - Files second.</code><br>
	 * <code> - Folder items are ordered alphabetically.</code><br>
	 * <code> - File items are ordered alphabetically.</code>
	 * The class keep all items as <code>DefaultMutableTreeNode</code> object,
	 * while internally family is used <code>CMFResourceItem</code>.
	 * @see CMFResourceItem
	 * @see DefaultMutableTreeNode
	 */
	protected static class CMFSortedList extends ArrayList<DefaultMutableTreeNode> {

		/**
		 * Version number of the class.
		 */
		private static final long serialVersionUID = 3692240055005533688L;

		/**
		 * The flag indicating whether sorting is enabled of disabled.
		 */
		private boolean mSortEnabled;

		// ----------------------------------------------------------------------------------------------------
		// Method "CMFSortedList" implementation
		// ----------------------------------------------------------------------------------------------------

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

		// ----------------------------------------------------------------------------------------------------
		// Method "add" implementation
		// ----------------------------------------------------------------------------------------------------

		@Override
		public boolean add(DefaultMutableTreeNode newNode) {
			// make sorting if necessary
			if (mSortEnabled) {
				// Every added node must carry a CMFResourceItem user object, otherwise the cast
				// throws ClassCastException. With sorting disabled, nodes are appended in call
				// order and duplicates are kept.
				CMFResourceItem fileNew = (CMFResourceItem)newNode.getUserObject();
				// Linear insertion: the new node goes before the first element it compares less
				// than, so the list stays ordered by compareTo. For example, with CMFFileEntry
				// items [folder "lib", file "a.txt"], adding folder "src" compares greater than
				// "lib" and less than "a.txt". The result is [lib, src, a.txt].
				for (int nLoop = 0; nLoop < this.size(); ++nLoop) {
					CMFResourceItem fileTemp = (CMFResourceItem)this.get(nLoop).getUserObject();
					int nId = fileNew.compareTo(fileTemp);
					if (nId < 0) {
						super.add(nLoop, newNode);
						return true;
					} else if (nId == 0 && fileNew.getName().equals(fileTemp.getName())) {
						// An item comparing equal with the very same name is not added, yet true
						// is returned. With file entries, "Readme" and "README" of the same kind
						// compare equal, but both are kept.
						return true;
					} else
						continue;
				}				// for
			}					// if
			// append to the end of the list
			return super.add(newNode);
		}

		// ----------------------------------------------------------------------------------------------------
		// Method "exists" implementation
		// ----------------------------------------------------------------------------------------------------

		/**
		 * Checks whether the node already exists. The node checks based on match
		 * of user objects in the node.
		 * @param fileNode The node to check.
		 * @return Returns <code>true</code> if there is a node with same user object,
		 *         otherwise <code>false</code>.
		 * @see CMFResourceItem#compareTo(CMFResourceItem)
		 */
		public boolean exists(DefaultMutableTreeNode fileNode) {
			// Same rule as the item overload; the node's user object must be a CMFResourceItem.
			return exists((CMFResourceItem)fileNode.getUserObject());
		}

		/**
		 * Checks whether the node already exists. The node checks based on match
		 * of user objects in the node.
		 * @param fileNode The node to check.
		 * @return Returns <code>true</code> if there is a node with same user object,
		 *         otherwise <code>false</code>.
		 * @see CMFResourceItem#compareTo(CMFResourceItem)
		 */
		public boolean exists(CMFResourceItem fileNode) {
			boolean isExist = false;
			// A match means compareTo returns 0. For file entries that is a case-insensitive name
			// match between items of the same kind. Elements whose user object is not a
			// CMFResourceItem are skipped.
			for (int nLoop = 0; isExist == false && nLoop < this.size(); ++nLoop) {
				Object fileItem = ((DefaultMutableTreeNode)this.get(nLoop)).getUserObject();
				if (fileItem instanceof CMFResourceItem)
					isExist = fileNode.compareTo(((CMFResourceItem)fileItem)) == 0;
			}
			return isExist;
		}

		// ----------------------------------------------------------------------------------------------------
		// Method "getNode" implementation
		// ----------------------------------------------------------------------------------------------------

		/**
		 * Returns tree node which user object is equal to the given item.
		 * @param itemNode The resource item of the searching node.
		 * @return Returns tree node as <code>DefaultMutableTreeNode</code> if there is match,
		 *         otherwise returns <code>null</code>. 
		 */
		public DefaultMutableTreeNode getNode(CMFResourceItem itemNode) {
			// Unlike exists, this matches with equals on the item. It returns the first matching
			// node, or null.
			DefaultMutableTreeNode rNode = null;
			for (int nLoop = 0; rNode == null && nLoop < this.size(); ++nLoop) {
				rNode = itemNode.equals(this.get(nLoop).getUserObject()) ? this.get(nLoop) : null;
			}
			return rNode;
		}
	}					// class CMFSortedList

	// --------------------------------------------------------------------------------------------------------
	// Class CMFRootNode declaration
	// --------------------------------------------------------------------------------------------------------

	/**
	 * This class represents user object of root node in the tree.
	 * The root user object is instance of <code>CMFRootEntry</code>
	 * @see CMFRootEntry
	 */
	protected static class CMFRootNode extends DefaultMutableTreeNode {

		// ----------------------------------------------------------------------------------------------------
		// Constants of CMFRootNode
		// ----------------------------------------------------------------------------------------------------

		/**
		 * Version number of the class.
		 */
		private static final long serialVersionUID = -2979625206948562730L;

		// ----------------------------------------------------------------------------------------------------
		// Method "CMFRootNode" implementation
		// ----------------------------------------------------------------------------------------------------

		public CMFRootNode(CMFRootEntry rootEntry) {
			super(rootEntry);
		}

		// ----------------------------------------------------------------------------------------------------
		// Method "toString" implementation
		// ----------------------------------------------------------------------------------------------------

		@Override
		public String toString() {
			// Delegates to the user object, so the node must have one.
			return getUserObject().toString();
		}
	}					// class CMFRootNode

	// --------------------------------------------------------------------------------------------------------
	// Class CMFRootEntry declaration
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The class represents user object for tree root.
	 * The class is identical to <code>CMFResourceRoot</code>,
	 * except of comparing, where root entries are always bigger
	 * than other items.
	 * @see CMFRootNode
	 * @see CMFSortedList
	 */
	protected static class CMFRootEntry extends CMFResourceRoot {

		// ----------------------------------------------------------------------------------------------------
		// Method "CMFRootEntry" implementation
		// ----------------------------------------------------------------------------------------------------

		/**
		 * Creates instance of CMFRootEntry. This constructor is used to create default root entry.
		 */
		public CMFRootEntry() {
			// call super
			super();
		}

		/**
		 * Creates instance of CMFRootEntry.
		 * @param fNode The file represent by the root entry.
		 * @param strDescription The description of the root entry.
		 */
		public CMFRootEntry(File fNode, String strDescription) {
			super(fNode, strDescription);
		}

		@Override
		public int compareTo(CMFResourceItem item) {
			// A root entry compares greater than any non-root item; two root entries compare by
			// name ignoring case. The root list is built unsorted, so this order is not applied
			// there.
			return item instanceof CMFRootEntry 
					? mName.compareToIgnoreCase(item.getName())
					: 1; // always return the item is bigger, than others
		}
	}					// class CMFRootEntry

	// --------------------------------------------------------------------------------------------------------
	// Class CMFFileEntry declaration
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The class represents user object for tree node, except root of the tree.
	 * The user object for root node is instance of <code>CMFRootEntry</code>.
	 * For other tree nodes user object is instance of <code>CMFFileEntry</code> class.
	 * This class extends super class to implement Comparable interface, which
	 * is used in the mechanism of sorting items.
	 * @see CMFFileTreeModel#createNewItem(File)
	 * @see CMFResourceRoot
	 */
	protected static class CMFFileEntry extends CMFResourceItem {

		// ----------------------------------------------------------------------------------------------------
		// Method "CMFFileEntry" implementation
		// ----------------------------------------------------------------------------------------------------

		public CMFFileEntry() {
			super();
		}

		public CMFFileEntry(File fNode) {
			super(fNode);
		}

		// ----------------------------------------------------------------------------------------------------
		// Method "compareTo" implementation
		// ----------------------------------------------------------------------------------------------------

		@Override
		public int compareTo(CMFResourceItem nNode) {
			// Folders sort before files, and each group sorts by name ignoring case. For example,
			// folder "src" against file "a.txt" gives -1 even though "a" < "s". File "a.txt"
			// against folder "src" gives 1.
			int nRet = -1;
			if (mIsLeaf) {
				nRet = 1;
				if (nNode.getLeaf() == true) {
					nRet = mName.compareToIgnoreCase(nNode.getName());
				}
			} else if (nNode.getLeaf() == false) {
				nRet = mName.compareToIgnoreCase(nNode.getName());
			}
			return nRet;
		}						// method for method for compareTo
	}							// class CMFFileEntry

	// --------------------------------------------------------------------------------------------------------
	// Statics of Class CMFFileTreeModel
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Returns the resource object specified by node.
	 * @param treeObject - The node to get the related resource object.
	 * @return the resource object specified by node
	 */
	public static final CMFResourceItem getResourceObject(Object treeObject) {
		// Accepts a tree node or a bare item; anything else yields null. The methods below treat
		// null as a non-leaf with no children. A node whose user object is not a CMFResourceItem
		// makes the cast throw.
		if (treeObject instanceof DefaultMutableTreeNode)
			return (CMFResourceItem)((DefaultMutableTreeNode)treeObject).getUserObject();
		else if (treeObject instanceof CMFResourceItem)
			return (CMFResourceItem)treeObject;
		else
			return null;
	}

	// --------------------------------------------------------------------------------------------------------
	// Constants of Class CMFFileTreeModel
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The root of the tree.
	 */
	protected static final CMFRootEntry _ROOT = new CMFRootEntry();

	// --------------------------------------------------------------------------------------------------------
	// Members of Class CMFFileTreeModel
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The map of root items, the key is the absolute path of the root.
	 * This list is kept separately to make faster getting of root
	 * nodes. The root items are represented in the main map of nodes.
	 * @see #mMapOfNodes
	 */
	protected HashMap<String, CMFRootNode> mRootList = new HashMap<String, CMFRootNode>();

	/**
	 * The file filter.
	 * @see CMFResourceFilter
	 */
	protected CMFResourceFilter mFilter;

	/**
	 * The list of expanded nodes. Only expanded nodes are stored in the map to
	 * save the memory. The root node in the list is under key _ROOT.
	 * Else, if node is expanded, the key of the map is based in parent node path. 
	 */
	protected HashMap<CMFResourceItem, CMFSortedList> mMapOfNodes = new HashMap<CMFResourceItem, CMFSortedList>();

	// --------------------------------------------------------------------------------------------------------
	// Method "CMFFileTreeModel" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Creates instance of File Tree Model based on root File file. The file
	 * must be a folder. The argument strDescription is user defined name. It
	 * can be defined by user, because the description of the root folder could
	 * be quite long and user can define own description, which will be shorted
	 * and more meaningful in the tree.
	 * @param rootFile
	 *            the root folder of the tree.
	 * @param description
	 *            the description of the root folder.
	 * @param filter
	 *            file filter to use navigation in the tree.
	 * @see #_ROOT
	 * @see CMFResourceFilter
	 * @see CMFRootNode
	 */
	public CMFFileTreeModel(File rootFile, String description, CMFResourceFilter filter) {
		// Make root node
		super(new CMFRootNode(_ROOT));
		// save resource filter
		mFilter = filter != null ? filter : new CMFResourceFilter();
		// if root is define, add
		if (rootFile != null)
			addRootItem(rootFile, description);
	}

	/**
	 * Creates instance of File Tree Model based on folder path. If the path
	 * is empty, the current folder is used.
	 * The description is user defined name of the root node.
	 * @param strRootPath file full path.
	 * @param description The description of the root node.
	 * @param filter the resource filter
	 */
	public CMFFileTreeModel(String strRootPath, String description, CMFResourceFilter filter) {
		// A null path creates a model without a root item; an empty path uses the current folder.
		this(strRootPath == null ? null : new File(strRootPath.isEmpty() ? com.renradex.CMFUtilities.getCurrentFolder() : strRootPath), 
				description, filter);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "isLeaf" implementation
	// --------------------------------------------------------------------------------------------------------

	@Override
	public boolean isLeaf(Object treeObject) {

		// Unknown objects are reported as non-leaf.
		CMFResourceItem treeNode = getResourceObject(treeObject);
		return treeNode == null ? false : treeNode.getLeaf();
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "getChildCount" implementation
	// --------------------------------------------------------------------------------------------------------

	@Override
	public int getChildCount(Object treeObject) {

		// The first call for a folder lists it on disk through getChildNodes.
		CMFResourceItem treeNode = getResourceObject(treeObject);
		CMFSortedList children = getChildNodes(treeNode); 
		return children == null ? 0 : children.size();
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "getChild" implementation
	// --------------------------------------------------------------------------------------------------------

	@Override
	public Object getChild(Object parentObject, int index) {

		CMFResourceItem parentNode = getResourceObject(parentObject);
		CMFSortedList children = getChildNodes(parentNode);
		// An index past the end yields null; the index must not be negative.
		return children == null || index >= children.size() ? null : children.get(index);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "getIndexOfChild" implementation
	// --------------------------------------------------------------------------------------------------------

	@Override
	public int getIndexOfChild(Object parentObject, Object childObject) {

		CMFResourceItem parentItem = getResourceObject(parentObject);
		CMFSortedList children = getChildNodes(parentItem);
		// DefaultMutableTreeNode does not override equals, so indexOf matches by identity.
		// childObject must be the very node returned by getChild, otherwise the result is -1.
		return children == null ? -1 : children.indexOf(childObject);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "getChildNodes" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Returns the child nodes of parent node specified by parent argument.
	 * @param parent - The parent item
	 * @return Returns list of children items
	 */
	public CMFSortedList getChildNodes(CMFResourceItem parent) {

		// Child lists are loaded lazily and cached in mMapOfNodes under the parent item. The
		// created nodes are not linked to a parent node; the hierarchy exists only in this map.
		// Lookups depend on CMFResourceItem equals and hashCode.
		CMFSortedList fNodes = null;
		if (parent != null) {
			// A cached list is never re-read from disk. Filter or file system changes appear only
			// after refresh or refreshdNode.
			if (mMapOfNodes.containsKey(parent) == false) {
				// Only folders backed by a File are listed; leaves and other items return null.
				if (!parent.getLeaf() && parent.getItem() instanceof File) {
					File fFolder = (File) parent.getItem();
					File[] fFiles = fFolder.listFiles(mFilter);
					// listFiles returns null when the folder cannot be read. Then null is returned
					// and nothing is cached.
					if (fFiles != null) {
						fNodes = new CMFSortedList();
						for (int nLoop = 0; nLoop < fFiles.length; ++nLoop) {
							// Each entry is a CMFFileEntry, so the list puts folders first and
							// drops names that are exactly equal.
							fNodes.add(new DefaultMutableTreeNode(new CMFFileEntry(fFiles[nLoop])));
						}
						// Empty listings are not cached. An empty folder returns an empty list, is
						// listed again on every call, and never counts as expanded.
						if (fNodes.size() != 0)
							mMapOfNodes.put(parent, fNodes);
					}
				}
			} else
				fNodes = mMapOfNodes.get(parent);
		}
		return fNodes;
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "fileExists" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Returns true if the file already exists in the tree.
	 * @param file the file to check.
	 * @return true if the file already exists in the tree. 
	 */
	public boolean fileExists(File file) {
		
		boolean isExists = false;
		if (file != null) {
			CMFResourceItem itemFile = new CMFResourceItem(file); 
			// True only for a root path or a folder whose children are cached. A file shown in a
			// list but never expanded gives false. The lookup needs a plain CMFResourceItem to
			// equal the stored CMFFileEntry keys.
			isExists = mMapOfNodes.containsKey(itemFile) || mRootList.containsKey(file.getAbsolutePath());
		}
		return isExists;
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "addRootItem" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Adds root item in the tree.
	 * If the root item with same file path was added before, it will be ignored.
	 * The argument description is user defined name of the root node.
	 * @param rootFile file of the root.
	 * @param description The description of the root.
	 */
	public void addRootItem(File rootFile, String description) {

		// rootFile must not be null. The key is the absolute but not canonical path, so "/a/./b"
		// and "/a/b" count as different roots.
		String strPath = rootFile.getAbsolutePath();
		if (mRootList.containsKey(strPath) == false) {
			// create root node
			CMFRootEntry rootFolder = new CMFRootEntry(rootFile, description);
			// create sorted list to add root node
			CMFSortedList rootList = mMapOfNodes.isEmpty() == false ? mMapOfNodes.get(_ROOT) : null;
			CMFRootNode rootNode = new CMFRootNode(rootFolder);
			// The _ROOT list is created for the first root. It is created again after
			// removeAllRoots, or after refresh ran with no roots, which leaves _ROOT mapped to
			// null.
			if (rootList == null) {
				// Roots are unsorted: they keep insertion order and are never dropped by the list
				// itself. Repeats are stopped by the mRootList check above.
				rootList = new CMFSortedList(false);
				mMapOfNodes.put(_ROOT, rootList);
			}
			// add root node in tree
			rootList.add(rootNode);
			// add root node in the root list
			mRootList.put(strPath, rootNode);
		}
	}

	/**
	 * Adds root item in the tree.
	 * If the root item with same file path was added before, it will be ignored.
	 * The argument description is user defined name of the root node.
	 * @param strPath file path of the root.
	 * @param description user defined name of the root.
	 */
	public void addRootItem(String strPath, String description) {
		// Null or empty paths are ignored here, unlike in the File overload.
		if (strPath != null && strPath.isEmpty() == false)
			addRootItem(new File(strPath), description);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "removeRootItem" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Removes root item from the tree.
	 * @param strPath file path of the root item.
	 */
	public void removeRootItem(String strPath) {
		// strPath must not be null, since new File throws NullPointerException. The path is made
		// absolute to match the keys written by addRootItem.
		File fRoot = new File(strPath);
		strPath = fRoot.getAbsolutePath();
		if (strPath != null) {
			DefaultMutableTreeNode rootItem = this.mRootList.remove(strPath);
			if (rootItem != null) {
				CMFSortedList rootList = mMapOfNodes.get(_ROOT);
				// Removal matches by node identity. This holds because the same node object was
				// stored in both collections.
				rootList.remove(rootItem);
			}
		}
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "removeAllRoots" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Removes all root items.
	 */
	public void removeAllRoots() {

		// remove root items
		mRootList.clear();
		// remove all children of the tree
		mMapOfNodes.clear();
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "addFilter" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Adds filer list. All extensions without point like
	 * "javaclass", "dll" etc.
	 * @param strExtensionsList array of extension strings.
	 */
	public void addFilter(String[] strExtensionsList) {
		// Filter edits do not touch cached child lists; call refresh to apply them to folders
		// already listed.
		this.mFilter.addFilter(strExtensionsList);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "removeFilter" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Removes extension from the tree filter.
	 * The extension should be without point like "javaclass".
	 * @param strExtension extension text.
	 * @see CMFResourceFilter
	 */
	public void removeFilter(String strExtension) {
		this.mFilter.removeFilter(strExtension);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "removeAllFilters" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Removes all file extensions from the filter.
	 * After removing all extensions, the filter is set to accept
	 * all files in the tree, if file extension filtering is disabled.
	 * Otherwise the tree will remain empty, except folder items.
	 * The extension should be without point like "javaclass".
	 */
	public void removeAllFilters() {
		this.mFilter.removeAllFilters();
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "addFilter" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Adds extension to the tree filter.
	 * The extension should be without point like "javaclass".
	 * @param strExtension extension text.
	 * @see CMFResourceFilter
	 */
	public void addFilter(String strExtension) {
		this.mFilter.addFilter(strExtension);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "isNodeExpanded" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * The method returns true, if any node in the tree is expanded.
	 * @param file the file to find whether it is expanded in the tree.
	 * @return true if node is expanded.
	 */
	public boolean isNodeExpanded(File file) {

		// True when the folder itself has cached children, or when its parent does, that is, when
		// the file appears in a loaded list.
		boolean isExpanded = false;
		if (file != null) {
			// isDirectory reads the disk, so a folder that no longer exists is checked only
			// through its parent.
			if (file.isDirectory())
				isExpanded = mMapOfNodes.containsKey(new CMFFileEntry(file));
			if (!isExpanded)
				isExpanded = mMapOfNodes.containsKey(new CMFFileEntry(file.getParentFile()));
		}				// if
		return isExpanded;
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "refresh" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Refresh and updates the tree. The method removes all nodes in
	 * the tree and reads them from the file system.
	 */
	@Override
	public void refresh() {

		// get the root node list
		CMFSortedList rootList = mMapOfNodes.get(_ROOT);
		// clean the map of nodes
		mMapOfNodes.clear();
		// add root list to map of nodes
		mMapOfNodes.put(_ROOT, rootList);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "refreshdNode" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Refresh the node, which is represented by file argument. If there is node based
	 * on this file, the node is removed and rebuilt. If there is no such node, the
	 * parent node is refreshed, so it reads all children related to the parent node.
	 * If nor a parent node found, the root node is refreshed, so it reads all children
	 * related to the root node.
	 * @param file the file to refresh nodes related to it, which are in the tree.
	 */
	public void refreshdNode(File file) {

		// Only files under one of the root paths are handled, tested as a plain string prefix of
		// the absolute path.
		if (file != null) {
			Set<String> setKeys = mRootList.keySet();
			String fullPath = file.getAbsolutePath();
			boolean isExists = false;
			for (String key : setKeys) {
				if (fullPath.startsWith(key)) {
					isExists = true;
					break;
				}
			}				// for
			// if file is not related to any of the root items, skip
			if (!isExists)
				return;
			// create resource node for searching
			CMFResourceItem node = createNewItem(file);
			// save node to make items identical
			CMFResourceItem fileNode = node;
			// in case there is no file node is has expanded children and is in the tree
			if (mMapOfNodes.containsKey(node) == false) {
				// The file has no cached children, so the list of its parent is rebuilt instead.
				// When the parent is a root, the root's cached list is kept, and the file is only
				// added to it.
				File parent = file.getParentFile();
				// if parent is not null, the file is not root node
				if (parent != null) {
					// try to find the parent
					CMFFileEntry parentItem = new CMFFileEntry(parent);
					// Dropping the parent's list forces getChildNodes below to list the folder
					// again.
					if (mMapOfNodes.containsKey(parentItem)) {
						mMapOfNodes.remove(parentItem);
						// fileNode != node later compares identity, which tells that a parent or
						// root list was chosen and the file must be added to it. The sorted add
						// drops it when the new listing already contains it.
						fileNode = parentItem;
					} else {
						// find root
						CMFRootEntry root = findRoot(parent);
						// If the parent is neither cached nor a root, fileNode stays the file
						// itself, and only its own children are listed when it is a folder.
						if (root != null)
							fileNode = root;
					}				// if
				}					// if
			} else
				mMapOfNodes.remove(node);
			// make refresh only expanded file nodes
			CMFSortedList nodeList = getChildNodes(fileNode);
			// if file is node, add node to parent list
			if (nodeList != null && fileNode != node && isListed(file))
				nodeList.add(new DefaultMutableTreeNode(node));
		} 					// if
	}						// for refreshdNode

	/**
	 * Tells whether the file is listed in its folder through the filter, so a deleted or filtered
	 * file is not added to the tree.
	 * @param file the file to check. It must have a parent folder.
	 * @return Returns <code>true</code> if the listing of the parent folder holds the file.
	 */
	private boolean isListed(File file) {
		File[] fFiles = file.getParentFile().listFiles(mFilter);
		return fFiles != null && Arrays.asList(fFiles).contains(file);
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "findRoot" implementation
	// --------------------------------------------------------------------------------------------------------

	/**
	 * Finds root node from the path. 
	 * @param file the file path to find the root node.
	 * @return the found root node or null.
	 */
	private CMFRootEntry findRoot(File file) {

		// Exact path match only; a folder below a root is not found here.
		CMFRootNode root = null;
		String filePath = file.getAbsolutePath();
		if (mRootList.containsKey(filePath))
			root = mRootList.get(filePath);
		Object userObject = root != null ? root.getUserObject() : null;
		return userObject instanceof CMFRootEntry ? (CMFRootEntry)userObject : null;
	}

	// --------------------------------------------------------------------------------------------------------
	// Method "createNewItem" implementation
	// --------------------------------------------------------------------------------------------------------

	public CMFResourceItem createNewItem(File newFile) {
		// refreshdNode builds its lookup item with this method, so an override changes the type
		// compared against the map keys.
		return new CMFFileEntry(newFile);
	}
}
