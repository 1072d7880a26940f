package com.renradex.util;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;

/**
 * Directories are always accepted so that the tree can be navigated. A file is accepted only when
 * it is not hidden and either the list is empty or its name ends with one of the listed
 * extensions.
 */
public class CMFResourceFilter implements FileFilter {
	
	ArrayList<String> mExtensionList;
	
	public CMFResourceFilter() {
		mExtensionList = new ArrayList<String>();
	}
	
	public CMFResourceFilter(ArrayList<String> extensions) {
		mExtensionList = new ArrayList<String>();
		addFilter(extensions);
	}
	
	public CMFResourceFilter(String[] extensions) {
		mExtensionList = new ArrayList<String>();
		addFilter(extensions);
	}
	
	public CMFResourceFilter(String extension) {
		mExtensionList = new ArrayList<String>();
		addFilter(extension);
	}
	
	/**
	 * Adds extension list to filter.
	 *  
	 * @param extensions	Extension list
	 */
	public void addFilter(ArrayList<String> extensions) {
		for (int i = 0; i < extensions.size(); ++i) {
			addFilter(extensions.get(i));
		}
	}
	
	/**
	 * Adds extension array to filter.
	 * 
	 * @param extensions	Extension array
	 */
	public void addFilter(String[] extensions) {
		if (extensions != null) {
			for (int i = 0; i < extensions.length; ++i) {
				addFilter(extensions[i]);
			}
			return;
		}
	}
	
	/**
	 * Adds extension to views filtered files and folders.
	 * 
	 * @param extension	File extension. 
	 */
	public void addFilter(String extension) {
		// Duplicates are ignored. Matching is a case-sensitive suffix test on the whole name:
		// ".txt" does not match "A.TXT", and "txt" also matches "notetxt".
		if (!mExtensionList.contains(extension)) {
			mExtensionList.add(extension);
		}
	}
	
	/**
	 * Removes extension from the list of filters of views.
	 * 
	 * @param extension		File extension
	 */
	public void removeFilter(String extension) {
		mExtensionList.remove(extension);
	}
	
	/**
	 * Removes all extensions and set filter not activated.
	 */
	public void removeAllFilters() {
		mExtensionList.clear();
	}
	
	@Override
	public boolean accept(File pathName) {
		boolean result = false;
		if (pathName.isDirectory()) {
			result = true;
		} else if (pathName.isFile() && !pathName.isHidden()) {
			result = true;
			if (!mExtensionList.isEmpty()) {
				result = false;
				String name = pathName.getName();
				for (int i = 0; i < mExtensionList.size(); ++i) {
					if (name.endsWith(mExtensionList.get(i))) {
						result = true;
						break;
					}
				}
			}
		}
		
		return result;
	}
}
