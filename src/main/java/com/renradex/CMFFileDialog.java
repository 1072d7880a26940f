/*
 * Wraps JFileChooser for the application's open and save dialogs using a bit mask: one bit picks
 * open or save, and the rest pick file, directory or both selection modes. The starting folder
 * comes from the given path or document and falls back to the project root, then to the
 * application path. Save dialogs ask before overwriting an existing file, and showDialog opens
 * whichever kind was configured.
 */
package com.renradex;

import java.awt.Component;
import java.io.File;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

public class CMFFileDialog extends JFileChooser {

	private static final long serialVersionUID = 2443405849892867980L;
	public static final int DLG_OPEN		= 0x01;
	public static final int DLG_SAVE		= 0x02;
	public static final int DLG_FILE_ONLY	= 0x04;
	public static final int DLG_DIRECTORY_ONLY	= 0x08;
	
	/**
	 * Combined mask 0x0C, matched by the constructor as a whole to allow both files and
	 * directories.
	 */
	public static final int DLG_FILE_AND_DIRECTORY	= DLG_FILE_ONLY | DLG_DIRECTORY_ONLY;

	/**
	 * An existing document yields its full path; a new one yields root plus separator plus file
	 * name, such as "/proj" and "a.txt" giving "/proj/a.txt"; no document yields only the root.
	 */
	private static String getPath(CMFAbstractDocument doc) {
		String result = "";
		if (doc != null) {
			if (doc.isNewDocument()) {
				result = newFile(doc);
			}else {
				result = doc.getFullPath();
			}
			
		} else {
			result = getRoot();
		}
		
		return result;
	}
	private static String newFile(CMFAbstractDocument doc) {
		return getRoot() + File.separator + doc.getFileName();
	}
	private static String getRoot() {
		String result =  CMFApplication.sApp.getProjectRoot();
		return (result == null || result.isEmpty()) ? GMFGlobals.getApplicationPath() : result; 
	}
	public CMFFileDialog(int dialogType, CMFAbstractDocument doc) {
		this(dialogType, getPath(doc));
	}
	public CMFFileDialog(int dialogType, String currentPath) {
		super();

		// The save bit is checked first, so a mask with both open and save set builds a save
		// dialog.
		if ((dialogType & DLG_SAVE) != 0) {
			setDialogType(JFileChooser.SAVE_DIALOG);
			setCurrentDirectory(new File(!currentPath.isEmpty() ? CMFUtilities.getFileFolder(currentPath) : getRoot()));
			// A file is preselected only when the path ends in a file name, not when it names just
			// a folder.
			if (!CMFUtilities.extractFileName(currentPath).isEmpty()) {
				setSelectedFile(new File(currentPath));
			}
			// The open and save bits are cleared so only mode bits reach the checks below. If none
			// match, JFileChooser keeps its default mode.
			dialogType &= ~(DLG_SAVE | DLG_OPEN); 
		} else if ((dialogType & DLG_OPEN) != 0) {
			setDialogType(JFileChooser.OPEN_DIALOG);
			setCurrentDirectory(new File(!currentPath.isEmpty() ? CMFUtilities.getFileFolder(currentPath) : CMFUtilities.getCurrentFolder()));
			// Clearing the open bit turns DLG_OPEN | DLG_FILE_ONLY, 0x05, into 0x04, which then
			// selects FILES_ONLY below.
			dialogType &= ~DLG_OPEN; 
		}

		// The checks compare the whole remaining mask, so any extra bit leaves the default mode.
		if (dialogType == DLG_FILE_AND_DIRECTORY) {
			setFileSelectionMode(JFileChooser.FILES_AND_DIRECTORIES);
		} else if (dialogType == DLG_FILE_ONLY) {
			setFileSelectionMode(JFileChooser.FILES_ONLY);
		} else if (dialogType == DLG_DIRECTORY_ONLY) {
			setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
		}
	}
	
	public void setCurrentDirectory(String currentPath) {
		setCurrentDirectory(new File(!currentPath.isEmpty() ? CMFUtilities.getFileFolder(currentPath) : CMFUtilities.getCurrentFolder()));
	}
	
	@Override
	public void approveSelection() {
		if(getDialogType() == JFileChooser.SAVE_DIALOG) {
			File file = getSelectedFile();
			// For an existing file only Yes approves; No, Cancel or closing the prompt keeps the
			// chooser open.
			if ( file.exists() ){
				int result = JOptionPane.showConfirmDialog(this, "The file exists, overwrite?", "Existing file", JOptionPane.YES_NO_CANCEL_OPTION );
				switch(result){
					case JOptionPane.YES_OPTION:
						super.approveSelection();
						return;
					case JOptionPane.NO_OPTION:
						return;
					case JOptionPane.CLOSED_OPTION:
						return;
					case JOptionPane.CANCEL_OPTION:
						return;
				}
			}
		}
		super.approveSelection();
	}
	public int showDialog(Component parent) {
		
		int result = -1;
		
		// Any type other than open, including custom dialogs, is shown as a save dialog.
		if (getDialogType() == JFileChooser.OPEN_DIALOG) {
			result = showOpenDialog(parent);
		} else {
			result = showSaveDialog(parent);
		}
		
		return result; 
	}
}
