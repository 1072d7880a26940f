package com.renradex.ui;

import com.renradex.util.CMFResourceItem;

import java.awt.Point;

public class CMFProjectBrowser extends com.jidesoft.dialog.AbstractDialogPage
{
	private static final long serialVersionUID = 2484073344121927246L;
	private static final com.renradex.CMFLogger sLog = new com.renradex.CMFLogger(CMFProjectBrowser.class.toString());
	private final CMFProjectBrowserDialog mMainDialog;
	private final com.renradex.util.CMFSimpleFileTreeModel mTreeModel;
	private javax.swing.JScrollPane jScrollPane1;
	private com.jidesoft.navigation.BreadcrumbBar mBreadcumpBar;
	private com.jidesoft.grid.NavigationTreeTable mFileTable;
	private javax.swing.JTextField mTextFullPath;
	private javax.swing.JTextField mTextRelativePath;
	
	public CMFProjectBrowser(CMFProjectBrowserDialog parent, String rootPath, String description)
	{
		super(description);
		
		this.mMainDialog	= parent;
		this.mTreeModel		= new com.renradex.util.CMFSimpleFileTreeModel(rootPath, description, true, null, true);
	}

	/**
	 * Returns current selected path.
	 * @return	Returns current path.
	 */
	public final String getCurrentDirectory()
	{	return getPath(mBreadcumpBar.getSelectedPath());		}
	
	/**
	 * Returns selected file reference in the table.
	 * @return Returns selected file reference in the table
	 */
	public final java.io.File getSelectedFile()
	{
		com.renradex.util.CMFFileTableView table	= getFileTable();
		// Before lazyInitialize the table is null, so this yields null rather than throwing.
		com.renradex.util.CMFResourceItem item		= table != null ? table.getSelectedElement() : null;
		return ( item != null ? item.getFile() : null );
	}
	
	/**
	 * Returns relative path of the selected file in the table, if selected, else empty string.
	 * @return Returns relative path of the selected file in the table, or empty string.
	 */
	public final java.lang.String getSelectedFileRelativePath()
	{
		java.lang.String result	= "";
		java.io.File file	= getSelectedFile();
		
		// Directories and an empty selection both yield an empty string.
		if (file != null && file.isDirectory() == false)
		{	// the file is selected, return relative path to the root.
			java.lang.String root	= getRootPath();
			// Skips the root and the separator that follows it, so the result is relative to the
			// root. For root "/p" and file "/p/src/a.c" it skips 3 characters and gives "src/a.c".
			// For root "/" it skips only 1 character, because the root already ends with a
			// separator.
			int length				= root.length() + (root.endsWith(java.io.File.separator) ? 0 : 1);
			result					= file.getAbsolutePath().substring(length);
		}
		
		return result;
	}
	
	/**
	 * Returns path of specified tree path containing files, starting from root. 
	 * Ignores the root from path.
	 * @param treePath		Tree path containing files.
	 * @return				Selected path as string.
	 */
	private String getPath(javax.swing.tree.TreePath treePath)
	{
		StringBuilder result	= new StringBuilder("");
		java.io.File root		= getRootFile();
		
		Object[] path	= treePath.getPath();
		
		for (int i = 0; i < path.length; ++ i)
		{
			java.io.File file	= path[i] instanceof java.io.File ? (java.io.File)path[i] : null;
			// The root element is skipped, so the result is relative to the root and is empty when
			// only the root is selected. For path [/p, /p/src, /p/src/ui] the result is "src" +
			// separator + "ui".
			if (root.equals(file) == false)
				result.append(result.length() != 0 ? java.io.File.separator : "").append(file.getName());
		}
		return result.toString();
	}
	
	/**
	 * Adds a child element in current path.
	 * @param newFile	New file element to add
	 */
	public void addToPath(java.lang.String newFile)
	{
		// Null or empty names leave the breadcrumb path unchanged.
		if (newFile == null || newFile.isEmpty())
			return;
		
		javax.swing.tree.TreePath path	= mBreadcumpBar.getSelectedPath();
		// This assumes every breadcrumb node is a java.io.File. The model and createEntry supply
		// those nodes.
		java.io.File last				= (java.io.File)path.getLastPathComponent();
		java.io.File node				= com.renradex.util.CMFSimpleFileTreeModel.createEntry(last, newFile);
		// Changing the selected path fires the "selectedPath" listener, which calls
		// onBreadcrumbPathSelected with the new path.
		mBreadcumpBar.setSelectedPath(path.pathByAddingChild(node));
	}

	/**
	 * The callback function. called when breadcrumb path changed.
	 * @param treePath		New path selected in the breadcrumb bar.
	 */
	protected void onBreadcrumbPathSelected(javax.swing.tree.TreePath treePath)
	{
		if (treePath != null)
		{
			// The cast assumes the breadcrumb model holds only java.io.File nodes.
			java.io.File file	= (java.io.File)treePath.getLastPathComponent();
			// Reloads the table and notifies the dialog only when the chosen directory differs
			// from the one already shown. A null file counts as already selected, so nothing
			// happens for it.
			if (isSelectedDirectory(file) == false)
			{	// the directory is not selected yet: select it.
				java.lang.String fullPath	= file.getAbsolutePath();
				getFileTable().setRootItem(fullPath);
				mTextFullPath.setText(fullPath);
				mMainDialog.onFileSelected(file, this);
			}
			
		}
	}
	
	/**
	 * Callback function called when element selected in the table.
	 * @param element		Selected element in the table.
	 */
	protected void onTableElementSelected(com.renradex.util.CMFResourceItem element)
	{
		// A null element, meaning nothing is selected, is not passed on to the dialog.
		if (element != null)
			mMainDialog.onFileSelected(element.getFile(), this);
	}
	
	/**
	 * Callback function is called when double clicked on the element in the table.
	 * @param selectedItem	Selected resource item to handle.
	 * @param source		Main panel.
	 * @param where			Position of the cursor inside the panel.
	 */
	protected void onTableMouseDoubleClicked(com.renradex.util.CMFResourceItem selectedItem, java.lang.Object source, java.awt.Point where)
	{
		// Only non-leaf items open as directories. Double-clicking a leaf does nothing here.
		if (selectedItem != null && selectedItem.getLeaf() == false)
		{
			// The table root is set before the breadcrumb path is extended, so the breadcrumb
			// listener can find this directory already shown.
			getFileTable().setRootItem(selectedItem.getFile());
			addToPath(selectedItem.getName());
		}
	}

	/**
	 * Callback function is called when single clicked on the element in the table.
	 * @param selectedItem	Selected resource item to handle.
	 * @param source		Main panel.
	 * @param where			Position of the cursor inside the panel.
	 */
	protected void onTableMouseClicked(com.renradex.util.CMFResourceItem selectedItem, java.lang.Object source, java.awt.Point where)
	{	;	}

	/**
	 * Callback function is called when single right button clicked on the element in the table.
	 * @param selectedItem	Selected resource item to handle.
	 * @param source		Main panel.
	 * @param where			Position of the cursor inside the panel.
	 */
	protected void onTableMouseRightButtonClicked(com.renradex.util.CMFResourceItem selectedItem, java.lang.Object source, java.awt.Point where)
	{	;	}
	
	/**
	 * Callback function is called when page changed.
	 * @param id	Page event ID.
	 */
	protected void onPageChanged(int id)
	{
		// Only this page event ID activates the page in the dialog. Every other ID is ignored.
		if (id == 3199)
		{	// activate current page
			mMainDialog.onPageActivated(this);
		}
	}
	
	/**
	 * Returns true if specified directory is selected in the table.
	 * @param dirFile	The reference of directory to check.
	 * @return	Returns true if specified directory is selected in the table, else returns false.
	 */
	private boolean isSelectedDirectory(java.io.File dirFile)
	{
		// The shown directory is taken from the selection. A selected file stands for its parent
		// directory, and with no selection the table's root item is used. The comparison ignores
		// case.
		boolean result	= false;
		
		if (dirFile != null)
		{	// check if directory is selected.
			java.io.File selected	= getSelectedFile();
			if (selected == null)
			{
				com.renradex.util.CMFResourceItem item = getFileTable().getRootItem();
				selected	= item != null ? item.getFile() : null;
			}
			else if (selected.isDirectory() == false)
			{	// file is selected in a selected directory: check with the parent.
				selected	= selected.getParentFile();
			}
			
			result = selected != null ? dirFile.getAbsolutePath().compareToIgnoreCase(selected.getAbsolutePath()) == 0 : false;
		}
		else
		{
			result = true;
		}
		
		return result;
	}
	
	private class CMFBreadcrumbBar	extends com.jidesoft.navigation.BreadcrumbBar
	{		
		private static final long serialVersionUID = 5593338573675602707L;

		@Override
		protected String getNodeString(Object node)
		{	return mTreeModel.getRoot() != node ? super.getNodeString(node) : node.toString();		}
	}
	
	private void initComponents()
	{
		javax.swing.JPanel jPanelBottom = new javax.swing.JPanel();
		javax.swing.JPanel jPanel2 = new javax.swing.JPanel();
		javax.swing.JPanel jPanel3 = new javax.swing.JPanel();
		javax.swing.JLabel jLabel1 = new javax.swing.JLabel();
		javax.swing.JLabel jLabel2 = new javax.swing.JLabel();
		javax.swing.JPanel jPanel4 = new javax.swing.JPanel();
		mTextFullPath = new javax.swing.JTextField();
		mTextRelativePath = new javax.swing.JTextField();
		javax.swing.JPanel JPanelBreadcumpBar = new javax.swing.JPanel();
		mBreadcumpBar = new CMFBreadcrumbBar();
		jScrollPane1 = new javax.swing.JScrollPane();
		// The anonymous subclass forwards the table callbacks to this page's protected handlers,
		// so subclasses can override them without touching the table.
		mFileTable = new com.renradex.util.CMFFileTableView(getRootFile().getAbsolutePath(), "")
		{

			private static final long serialVersionUID = 1100141066619129288L;
			@Override
			protected void onElementSelected(CMFResourceItem element) {
				CMFProjectBrowser.this.onTableElementSelected(element);
				
			}
			@Override
			protected void onMouseDoubleClicked(CMFResourceItem selectedItem, Object source, Point where) {
				CMFProjectBrowser.this.onTableMouseDoubleClicked(selectedItem, source, where);
				
			}
			@Override
			protected void onMouseClicked(CMFResourceItem selectedItem, Object source, Point where) {
				CMFProjectBrowser.this.onTableMouseClicked(selectedItem, source, where);
				
			}
			@Override
			protected void onMouseRightButtonClicked(CMFResourceItem selectedItem, Object source, Point where) {
				CMFProjectBrowser.this.onTableMouseRightButtonClicked(selectedItem, source, where);
				
			}
			
		};

		jPanel2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, com.renradex.CMFApplication.sApp.localize("common.path.selection"), javax.swing.border.TitledBorder.LEFT, javax.swing.border.TitledBorder.DEFAULT_POSITION));

		jLabel1.setText(com.renradex.CMFApplication.sApp.localize("common.path.full"));
		jLabel2.setText(com.renradex.CMFApplication.sApp.localize("common.path.relative"));

		javax.swing.GroupLayout jPanel3Layout = new javax.swing.GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(
				jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
		);
		jPanel3Layout.setVerticalGroup(
				jPanel3Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel3Layout.createSequentialGroup()
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabel2)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabel1)
						.addContainerGap()
				)
		);

		mTextFullPath.setEditable(false);
		mTextFullPath.setText(getRootPath());
		mTextFullPath.setName("FullPath"); // NOI18N

		mTextRelativePath.setEditable(false);
		mTextRelativePath.setName("RelativePath"); // NOI18N

		javax.swing.GroupLayout jPanel4Layout = new javax.swing.GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		jPanel4Layout.setHorizontalGroup(
				jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(mTextFullPath)
				.addComponent(mTextRelativePath)
		);
		jPanel4Layout.setVerticalGroup(
				jPanel4Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanel4Layout.createSequentialGroup()
						.addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mTextRelativePath, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(mTextFullPath, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(6, 6, 6)
				)
		);

		javax.swing.GroupLayout jPanel2Layout = new javax.swing.GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout.setHorizontalGroup(
				jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(jPanel2Layout.createSequentialGroup()
						.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanel4, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				)
		);
		jPanel2Layout.setVerticalGroup(
				jPanel2Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jPanel3, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				.addComponent(jPanel4, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
		);

		javax.swing.GroupLayout jPanelBottomLayout = new javax.swing.GroupLayout(jPanelBottom);
		jPanelBottom.setLayout(jPanelBottomLayout);
		jPanelBottomLayout.setHorizontalGroup(
				jPanelBottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jPanel2, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		jPanelBottomLayout.setVerticalGroup(
				jPanelBottomLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(javax.swing.GroupLayout.Alignment.TRAILING, jPanelBottomLayout.createSequentialGroup()
						.addGap(0, 6, Short.MAX_VALUE)
						.addComponent(jPanel2, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
				)
		);

		JPanelBreadcumpBar.setBackground(javax.swing.UIManager.getDefaults().getColor("ComboBox.background"));

		mBreadcumpBar.setBackground(javax.swing.UIManager.getDefaults().getColor("ComboBox.background"));
		mBreadcumpBar.setModel(mTreeModel);

		javax.swing.GroupLayout JPanelBreadcumpBarLayout = new javax.swing.GroupLayout(JPanelBreadcumpBar);
		JPanelBreadcumpBar.setLayout(JPanelBreadcumpBarLayout);
		JPanelBreadcumpBarLayout.setHorizontalGroup(
				JPanelBreadcumpBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(mBreadcumpBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		JPanelBreadcumpBarLayout.setVerticalGroup(
				JPanelBreadcumpBarLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(mBreadcumpBar, javax.swing.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE)
		);

		mFileTable.setColumnAutoResizable(true);
		mFileTable.setColumnResizable(true);
		mFileTable.setExpandableColumn(0);
		mFileTable.setGridColor(javax.swing.UIManager.getDefaults().getColor("Table.background"));
		jScrollPane1.setViewportView(mFileTable);

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addComponent(jPanelBottom, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(JPanelBreadcumpBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 554, Short.MAX_VALUE)
		);
		layout.setVerticalGroup(
				layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
						.addComponent(JPanelBreadcumpBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
						.addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelBottom, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
						.addGap(4, 4, 4)
				)
		);

	}
	/**
	 * It is called to lazy initialize.
	 */
	public void lazyInitialize()
	{	
		// Components are built here, not in the constructor, so fields such as mBreadcumpBar,
		// mFileTable and the text fields stay null until this runs.
		initComponents();
		mBreadcumpBar.setDropDownAllowed(true);
		mBreadcumpBar.setCascadeMenuAllowed(true);
		// The root is selected before the "selectedPath" listener is added, so this first
		// selection never reaches onBreadcrumbPathSelected.
		Object[] path = {mTreeModel.getRoot()};
		mBreadcumpBar.setSelectedPath(new javax.swing.tree.TreePath(path));
		mBreadcumpBar.addPropertyChangeListener("selectedPath", new java.beans.PropertyChangeListener() 
		{

			@Override
			public void propertyChange(java.beans.PropertyChangeEvent pce) {
				javax.swing.tree.TreePath treePath	= (javax.swing.tree.TreePath)pce.getNewValue();
				CMFProjectBrowser.this.onBreadcrumbPathSelected(treePath);
			}
		});
		this.addPageListener(new com.jidesoft.dialog.PageListener()
		{
			public void pageEventFired(com.jidesoft.dialog.PageEvent pe) 
			{	 CMFProjectBrowser.this.onPageChanged(pe.getID());
			}
		});
		
		com.renradex.util.CMFFileTableView fileTable	= getFileTable();
		fileTable.refresh();
		com.jidesoft.grid.TableUtils.autoResizeAllColumns(fileTable);
	}
	
	/**
	 * Selects the file with relative path to the page root directory. If the file exists, returns true. If specified
	 * file does not exist, returns false.
	 * @param relativePath		The relative path of the file to select, must not be null nor empty.
	 * @return	Returns true if file is selected, the file not selected or doesn't exist, returns false.
	 */
	public boolean selectFile(java.lang.String relativePath)
	{
		boolean result				= false;
		com.renradex.util.CMFFileTableView table		= getFileTable();
		
		// A null table, meaning the page is not yet initialized, or a null or empty path returns
		// false.
		if (table != null && relativePath != null && relativePath.isEmpty() == false)
		{
			com.renradex.util.CMFResourceItem item		= table.getSelectedElement();
			java.io.File selected		= item != null ? item.getFile() : null;
			java.lang.String rootPath	= getRootPath();
			java.lang.String fullPath	= makePath(rootPath, relativePath);
			
			// If the requested file is already selected, case-insensitively, nothing is changed
			// and true is returned.
			if (selected != null && selected.getAbsolutePath().compareToIgnoreCase(fullPath) == 0)
			{
				result	= true;
				sLog.info("Page " + _title + " already has file " + relativePath + " selected. root " + rootPath);
			}
			else
			{
				java.io.File file	= new java.io.File(fullPath);
				// check if file exists:
				if ( file.exists() )
				{	// the file exists: create an item to select.
					com.renradex.util.CMFResourceItem fileSelect		= new com.renradex.util.CMFResourceItem(file); 
					java.io.File root								= getRootFile();
					// For a file, the table shows its parent directory. For a directory, the table
					// shows the directory itself.
					java.io.File folderSelected						= file.isDirectory() ? file : file.getParentFile();
					java.util.ArrayList<java.io.File> path	= new java.util.ArrayList<java.io.File>();
					
					// Walks up from the file and inserts each directory at the front, so the
					// breadcrumb path runs from the root downward. The file itself is left out
					// when it is not a directory. For root "/p" and file "/p/src/a.c" the path is
					// [/p, /p/src].
					while (file != null && root.equals(file) == false)
					{
						if (file.isDirectory())
							path.add(0, com.renradex.util.CMFSimpleFileTreeModel.createEntry(null, file.getAbsolutePath()));
						file = file.getParentFile();
					}
					
					// The root is added last at index 0, so it heads the tree path just as the
					// model's root heads the breadcrumb.
					path.add(0, root);
					javax.swing.tree.TreePath treePath	= new javax.swing.tree.TreePath(path.toArray());
					
					// The table root is set and the file selected before the breadcrumb path
					// changes. The listener then finds the file's parent equal to the last
					// breadcrumb directory and does not reload the table a second time.
					table.setRootItem(folderSelected);
					table.selectElement(fileSelect);
					
					mBreadcumpBar.setSelectedPath(treePath);
					
					result	= true;
					sLog.info("Page " + _title + " selected file path " + relativePath + ". root " + rootPath);
				}
			}
		}
		
		return result;
	}
	/**
	 * Checks if specified file can be selected, i.e. exists. 
	 * @param relativePath		The relative path of the file to select, must not be null nor empty.
	 * @return					Returns true if file can be selected, else returns false.
	 */
	public boolean canSelectFile(java.lang.String relativePath)
	{
		boolean result	= false;
		if (relativePath != null && relativePath.isEmpty() == false)
		{
			java.io.File root	= (java.io.File)mTreeModel.getRoot();
			// The path is resolved against the model root and only checked for existence. The
			// selection never changes here.
			java.io.File file	= new java.io.File(root, relativePath);
			result	= file.exists();
		}
		
		return result;
	}
	/**
	 * Sets selected path w/o cascade notifications.
	 * @param pathRootOrFull		The full or root file paths. If empty and whichPage is null, the selected elements reset to root paths.
	 * @param relativePath			Relative path.
	 * @param whichPage				If not null, the reference of page from which the setting is initiated, else it is initiated from the
	 * 								page, which calls function.
	 */
	protected void setSelectedFile(
			java.lang.String pathRootOrFull, 
			java.lang.String relativePath,
			CMFProjectBrowser whichPage)
	{
		// The text fields exist only after lazyInitialize, so calls made before it have no effect.
		if (mTextRelativePath != null && mTextFullPath != null)
		{
			// When another page starts the change, both paths are shown exactly as given, without
			// being combined.
			if (whichPage != null)
			{	// initiated by another page: set the paths as given.
				mTextRelativePath.setText(relativePath);
				mTextFullPath.setText(pathRootOrFull);
			}
			else if (pathRootOrFull.isEmpty() == false)
			{	// the path is not empty: combine it with the relative path.
				mTextRelativePath.setText(relativePath);
				mTextFullPath.setText(makePath(pathRootOrFull, relativePath));
			}
			else
			{	// if there is no path
				mTextRelativePath.setText("");
				mTextFullPath.setText(getRootPath());
			}
		}
	}
	
	/**
	 * Returns Project Browser table.
	 * @return	Table of the browser.
	 */
	private com.renradex.util.CMFFileTableView getFileTable()
	{	return (com.renradex.util.CMFFileTableView)mFileTable;	}
	
	/**
	 * Returns the root file of the tree model.
	 * @return	Returns root file.
	 */
	private java.io.File getRootFile()
	{	return (java.io.File)mTreeModel.getRoot();			}
	/**
	 * Returns root path.
	 * @return	Root path as string.
	 */
	public final java.lang.String getRootPath()
	{	return getRootFile().getAbsolutePath();				}

	/**
	 * Combine file paths. Returns the string of combined parent and child paths.
	 * @param parent		Parent path
	 * @param child			Relative path to add to parent.
	 * @return				Returns the string of combined paths.
	 */
	private static String makePath(String parent, String child)
	{
		// Joins parent and child with exactly one separator between them. "/p" + "a" and "/p/" +
		// "/a" both give "/p/a". "/p/" + "a" and "/p" + "/a" also give "/p/a". An empty or null
		// child returns the parent unchanged.
		java.lang.StringBuilder result	= new java.lang.StringBuilder(parent != null ? parent : "");
		
		if (child != null && child.isEmpty() == false)
		{
			boolean sepParent	= parent.endsWith(java.io.File.separator);
			boolean sepChild	= child.startsWith(java.io.File.separator);
			if (sepParent == false && sepChild == false)
				result.append(java.io.File.separator).append(child);
			else if (sepParent == true && sepChild == false)
				result.append(child);
			else if (sepParent == false && sepChild == true)
				result.append(child);
			else
				result.append(child.substring(1));
		}
		
		return result.toString();
	}
}
