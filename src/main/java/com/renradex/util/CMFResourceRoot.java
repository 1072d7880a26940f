/*
 * A resource item for a root, named by its absolute path instead of its display name, that sorts
 * after any item that is not a root.
 */
package com.renradex.util;

import java.io.File;

public class CMFResourceRoot extends CMFResourceItem {
	/**
	 * Hides the inherited description, so getDescription still returns the file type text and only
	 * toString uses this one.
	 */
	private String mDescription;
	
	public CMFResourceRoot(File root, String description) {
		super(root);
		mName = (root != null) ? root.getAbsolutePath() : mName;
		mDescription = description;
	}
	
	public CMFResourceRoot(String filePath, String description) {
		this(new File(filePath), description);
	}
	
	public CMFResourceRoot() {
		this((File) null, "");
	}
	
	@Override
	public int compareTo(CMFResourceItem item) {
		int result = 1;
		if (item instanceof CMFResourceRoot) {
			result = super.compareTo(item);
		}
		
		return result;
	}
	
	@Override
	public void setFile(File file) {
		super.setFile(file);
		if (file != null) {
			mName = file.getAbsolutePath();
		}
	}
	
	@Override
	public String toString() {
		// With description "Docs" and name "/data" this gives "Docs: [ /data ]".
		return ((mDescription != null) && !mDescription.isEmpty()) ? new StringBuilder(mDescription).append(": [ ").append(mName).append(" ]").toString() : mName;
	}
}
