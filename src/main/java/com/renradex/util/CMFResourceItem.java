package com.renradex.util;

import com.renradex.CMFApplication;
import com.renradex.consts.CMFConstApp;

import java.io.File;
import java.util.Date;

import javax.swing.Icon;
import javax.swing.filechooser.FileSystemView;

public class CMFResourceItem implements Comparable<CMFResourceItem> {
	
	// Shared file system view
	private static FileSystemView sFileSystemView = null;
	// Returns the shared file system view, creating it on first use
	protected static FileSystemView getFileSystemView() {
		// Created on first use and reused by all items afterwards.
		if (sFileSystemView == null) {
			sFileSystemView = FileSystemView.getFileSystemView();
		}
		
		return sFileSystemView;
	}
	
	// Retrieves type description of file
	private static String _getTypeDescription(File file) {
		FileSystemView fs = getFileSystemView();
		String desc = fs.getSystemTypeDescription(file);
		// When the system gives no description, a localized "folder" or "file" label is used
		// instead.
		if (desc == null || desc.isEmpty()) {
			if (file.isDirectory()) {
				desc = CMFApplication.sApp.localize("filebrowse.type.folder");
			} else {
				desc = CMFApplication.sApp.localize("filebrowse.type.file");
			}
		}
		
		return desc;
	}
	
	// Item data object
	protected Object mItem;
	// Flag indicating whether this item is leaf
	protected boolean mIsLeaf;
	// Item name
	protected String mName;
	// Item icon
	protected Icon mIcon;
	// Item description
	protected String mDescription;
	// Item date last modified
	protected Date mDate;
	// Item size, valid only for leaf items
	protected long mLength;
	
	
	public CMFResourceItem() {
		mItem = null;
		mIsLeaf = false;
		mName = "";
		mIcon = null;
		mDescription = "";
		mDate = null;
		// sInvalidSize marks the size as unknown. Folders and items without a file keep this
		// value.
		mLength = CMFConstApp.sInvalidSize;
	}
	
	public CMFResourceItem(Object item, boolean isLeaf, String name, Icon icon) {
		mItem = item;
		mIsLeaf = isLeaf;
		mName = name;
		mIcon = icon;
		mDescription = "";
		mDate = null;
		mLength = CMFConstApp.sInvalidSize;
	}
	
	/**
	 * A null file leaves the empty defaults set by this().
	 */
	public CMFResourceItem(File file) {
		this();
		if (file != null) {
			_retreiveFileData(file);
		}
	}
	
	/**
	 * Returns the data object of file item.
	 * 
	 * @return Object	The data object.
	 */
	public final Object getItem() {
		return mItem;
	}
	
	/**
	 * Sets the data object of file item
	 * 
	 * @param	item	The data object of file item. 
	 */
	public final void setItem(Object item) {
		mItem = item;
	}
	
	/**
	 * Returns leaf flag of file item.
	 * 
	 * @return	boolean	The flag indicating whether this file item represents a leaf.
	 */
	public final boolean getLeaf() {
		return mIsLeaf;
	}
	
	/**
	 * Sets whether this file item is a leaf.
	 * 
	 * @param isLeaf	The flag indicating whether this file item is leaf.
	 */
	public final void setLeaf(boolean isLeaf) {
		mIsLeaf = isLeaf;
	}
	
	/**
	 * Returns the file item name. 
	 * 
	 * @return	String	Item name.
	 */
	public final String getName() {
		return mName;
	}
	
	/**
	 * Sets the file item name.
	 * 
	 * @param	name	The item name.
	 */	public final void setName(String name) {
		mName = name;
	}
	
	/**
	 * Returns the file item icon.
	 * 
	 * @return	Icon	The item icon.
	 */
	public final Icon getIcon() {
		return mIcon;
	}
	
	/**
	 * Sets the file item icon.
	 * 
	 * @param icon	Item icon.
	 */
	public final void setIcon(Icon icon) {
		mIcon = icon;
	}
	
	/**
	 * Returns the file item description. 
	 * 
	 * @return	Item description.
	 */
	public final String getDescription() {
		return mDescription;
	}
	
	/**
	 * Sets file item description.
	 * 
	 * @param description
	 */
	public final void setDescription(String description) {
		mDescription = description;
	}
	
	/**
	 * Returns file item last modified date.
	 * 
	 * @return Date		Item date.
	 */
	public final Date getDate() {
		return mDate;
	}
	
	/**
	 * Sets the file item date modified.
	 * 
	 * @param date	Date modified
	 */
	public final void setDate(long date) {
		setDate(new Date(date));
	}
	
	
	/**
	 * Sets the file item date modified.
	 * 
	 * @param date	Date modified
	 */
	public final void setDate(Date date) {
		mDate = date;
	}

	/**
	 * Returns the file item size. Valid only for file.
	 * 
	 * @return long	File size
	 */
	public final long getSize() {
		return mLength;
	}

	/**
	 * Sets the file item size.
	 * 
	 * @param size	File size
	 */
	public final void setSize(long size) {
		mLength = size;
	}

	/**
	 * Returns whether the item is a file objects.
	 * 
	 * @return boolean	Returns true if object is file. Otherwise returns false.
	 */
	public boolean isFile() {
		// False for data that is not a File, and for a File that is a directory or does not exist.
		if (mItem instanceof File) {
			if (((File)mItem).isFile()) {
				return true;
			}
		}
		
		return false;
	}

	/**
	 * Returns file object. If item does not support file object, returns null.
	 * 
	 * @return File	File object.
	 */
	public File getFile() {
		return (mItem instanceof File) ? (File) mItem : null;
	}

	/**
	 * Sets new file object.
	 * 
	 * @param file	File object.
	 */
	public void setFile(File file) {
		if (file != null) {
			_retreiveFileData(file);
		} else {
			mItem = null;
			mIsLeaf = false;
			mName = "";
			mIcon = null;
			mDescription = "";
			mDate = null;
			mLength = CMFConstApp.sInvalidSize;
		}
	}
	
	@Override
	public int compareTo(CMFResourceItem item) {
		// Non-leaf items sort before leaves: a folder against a leaf gives -1 and a leaf against a
		// folder gives 1. Items of the same kind compare by name with case, while equals ignores
		// case, so "a" and "A" are equal yet compare non-zero.
		int result = -1;
		if (mIsLeaf) {
			result = 1;
			if (item.getLeaf()) {
				result = mName.compareTo(item.getName());
			}
		} else if (!item.getLeaf()){
			result = mName.compareTo(item.getName());
		}
		
		return result;
	}
	
	@Override
	public String toString() {
		return getName();
	}
	
	@Override
	public boolean equals(Object obj) {
		// Items of two files are equal when the files are, so same-named folders stay apart in the
		// tree's node map. Other items compare names, ignoring case. Leaf flag and size play no part.
		CMFResourceItem item= (obj instanceof CMFResourceItem) ? (CMFResourceItem) obj : null;
		if (item != null && (mItem instanceof File || item.getItem() instanceof File)) {
			return mItem instanceof File && item.getItem() instanceof File
					&& ((File) mItem).getAbsoluteFile().equals(((File) item.getItem()).getAbsoluteFile());
		}
		return (item != null) ? mName.equalsIgnoreCase(((CMFResourceItem) obj).getName()) : false; 
	}

	@Override
	public int hashCode() {
		// Items of a file hash as the file, other items as the name ignoring case, as equals compares.
		return mItem instanceof File ? ((File) mItem).getAbsoluteFile().hashCode() : mName.toLowerCase().hashCode();
	}

	private void _retreiveFileData(File file) {
		FileSystemView fs = getFileSystemView();
		mItem = file;
		// Anything that is not a directory is a leaf, including a path that does not exist.
		mIsLeaf = !file.isDirectory();
		mName = fs.getSystemDisplayName(file);
		mIcon = fs.getSystemIcon(file);
		mDescription = _getTypeDescription(file);
		// File.lastModified returns 0 for a missing file, which gives the epoch date.
		mDate = new Date(file.lastModified());
		// Only regular files get a real length; everything else keeps sInvalidSize.
		mLength = file.isFile() ? file.length() : CMFConstApp.sInvalidSize;
	}
	
}
