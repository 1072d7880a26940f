package com.renradex.util;

import com.renradex.CMFLogger;

import java.awt.Component;
import java.io.File;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

/**
 * The View of the file tree. This view is file browser that manage the file
 * hierarchy.
 */
public class CMFFileTreeView extends CMFNavigationTreeBase {
	private static final long serialVersionUID = -4993126641639454320L;

	/**
	 * The custom resource cell renderer.
	 */
	protected static class CMFResourceCellRenderer extends DefaultTreeCellRenderer {
		private static final long serialVersionUID = 8898049670558514157L;

		@Override
		public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
			// The model returns null for nodes that carry no resource item; those fall through to
			// default rendering with the original value.
			CMFResourceItem cur = CMFFileTreeModel.getResourceObject(value);
			if (cur != null) {
				// The item's string is passed as the value so it becomes the label text, and
				// hasFocus is forced to false so the focus border is never drawn.
				JLabel label = (JLabel) super.getTreeCellRendererComponent(tree, cur.toString(), sel, expanded, leaf, row, false);
				// An icon lookup that throws is only logged, and the label keeps whatever icon the
				// default renderer gave it.
				try {
					label.setIcon(cur.getIcon());
				} catch (Exception e) {
					sLog.err(new StringBuilder("Failed to set icon for element ").append(cur.toString()).toString());
				}
				// Pads each row by 2 pixels top and bottom and 3 pixels left and right.
				label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
				return label;
			}

			return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}
	}

	private static final CMFLogger sLog = new CMFLogger(CMFFileTreeView.class.getName());

	/**
	 * Create file tree view object with default setting initialization. The
	 * view object will be initialized with model object with root file and
	 * description.
	 * 
	 * @param rootFile
	 *            The folder of the file tree.
	 * @param descriptor
	 *            The name of the displayed tree. May be <code>null</code>.
	 */
	public CMFFileTreeView(String rootFile, String descriptor) {
		super();
		initialize(new CMFFileTreeModel(rootFile != null ? rootFile : null, descriptor, null), null, new CMFResourceCellRenderer());
		// Only one node can be selected at a time, which is what getSelectedFile relies on.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setEditable(false);
	}

	/**
	 * Creates file tree view object with default setting of initialization.
	 * Uses this(null, null) constructor.
	 */
	public CMFFileTreeView() {
		this(null, null);
	}
	
	/**
	 * Initializes CMFFileTreeView object with the list of root folders.
	 * 
	 * @param pathList
	 *            The array of root folders.
	 * @param nameList
	 *            The array of folder names.
	 * @param extensionList
	 *            The array of file extensions to filter.
	 */
	public CMFFileTreeView(String [] pathList, String [] nameList, String [] extensionList) {
		// pathList and nameList are read by the same index, so nameList must be at least as long
		// as pathList. A null pathList throws NullPointerException.
		this(null, null);
		CMFFileTreeModel model = getFileTreeModel();
		for (int i = 0; i < pathList.length; i++){
			model.addRootItem(pathList[i], nameList[i]);
		}
		model.addFilter(extensionList);
	}

	/**
	 * Returns the file tree model object.
	 * 
	 * @return The file tree model object.
	 */
	protected final CMFFileTreeModel getFileTreeModel() {
		// Every constructor here passes a CMFFileTreeModel to initialize, which is what makes this
		// cast hold.
		return (CMFFileTreeModel) mModel;
	}
	
	/**
	 * Adds a new root representing file folder, and append it into the list of
	 * root elements.
	 * 
	 * @param rootFile
	 *            The path of root folder.
	 * @param descriptor
	 *            The name of root folder. May be <code>null</code>.
	 */
	public final void addRootElement(String rootFile, String descriptor) {
		getFileTreeModel().addRootItem(rootFile, descriptor);
	}
	
	/**
	 * Remove root element folder from the list of roots.
	 * 
	 * @param rootFile
	 *            The path of root folder to be removed.
	 */
	public final void removeRootElement(String rootFile) {
		getFileTreeModel().removeRootItem(rootFile);
	}
	
	/**
	 * Refreshes the file tree model.
	 */
	public void refreshFileTree() {
		getFileTreeModel().refresh();
	}
	
	/**
	 * Removes all roots of file tree view.
	 */
	public void removeAllRootElements() {
		getFileTreeModel().removeAllRoots();
	}
	
	/**
	 * Removes all filters.
	 */
	public void removeAllFilters() {
		getFileTreeModel().removeAllFilters();
	}
	
	/**
	 * Adds files extension and appends it to the list of filter.
	 * 
	 * @param extension
	 *            The extension of the file needs to be filtered.
	 */
	public void addFilter(String extension) {
		getFileTreeModel().addFilter(extension);
	}

	/**
	 * Adds files extensions and appends them to the list of filter.
	 * 
	 * @param extensionList
	 *            The array of file's extension needs to be filtered.
	 */
	public void addFilters(String [] extensionList) {
		getFileTreeModel().addFilter(extensionList);
	}
	
	/**
	 * Checks if the element of file tree view is in expanded state.
	 * 
	 * @param rootPath
	 *            The link to file or folder.
	 * @return <code>TRUE</code> if link is in opened state, otherwise returns
	 *         <code>FALSE</code>.
	 */
	public boolean isElementExpanded(String rootPath) {
		return getFileTreeModel().isNodeExpanded(new File(rootPath));
	}
	
	/**
	 * Adds file object to the tree by refreshing its node in the model.
	 * 
	 * @param filePath
	 *            The path of the file to added in tree.
	 */
	public void addFile(String filePath) {
		getFileTreeModel().refreshdNode(new File(filePath));
	}
	
	/**
	 * Removes node from tree by refreshing the node of its parent folder.
	 * 
	 * @param filePath
	 *            The path of the removed file.
	 */
	public void removeFile(String filePath) {
		// The removed file no longer exists, so its parent folder is refreshed instead. For a path
		// with no parent, getParentFile returns null.
		getFileTreeModel().refreshdNode(new File(filePath).getParentFile());
	}
	
	/**
	 * Returns selected file.
	 * 
	 * @return The selected file object, or <code>null</code> if no file is
	 *         selected.
	 */
	public File getSelectedFile() {
		CMFResourceItem item = CMFFileTreeModel.getResourceObject(getSelectedElement());
		// When nothing is selected, or the selection carries no resource item, the result is null.
		return item != null ? item.getFile() : null;
	}
}
