/*
 * Names the XML element tags and attribute names of the desktop options file, for classes that
 * implement this interface or read the constants through it; interface fields are implicitly
 * static.
 */
package com.renradex;

/**
 * Interface with pre-defined XML TAGs
 *
 */
public interface IMFXmlTags {
	/**
	 * Desktop option file pre-defined XML TAG constants.
	 */
	public final String	TAG_OPTION_LIST			= "OptionList";
	public final String TAG_OPTION				= "Option";
	public final String TAG_WORKSPACE_LIST		= "WorspaceList";
	public final String	TAG_WORKSPACE			= "Workspace";
	public final String TAG_PATH				= "Path";
	public final String	TAG_DESCRIPTION			= "Description";
	public final String	TAG_DIR_LIST			= "Directories";
	public final String	TAG_PROJECT_ROOT		= "ProjectRoot";
	public final String	TAG_PROJECT_SOURCES		= "Sources";
	public final String	TAG_PROJECT_INCLUDES	= "Includes";
	public final String TAG_PROJECT_DELIVERY	= "Delivery";
	
	/**
	 * ATTR_ constants name attributes rather than elements; ATTR_PATH and TAG_PATH share the text
	 * Path, so that word can appear in either role.
	 */
	public final String	ATTR_ID					= "ID";
	public final String	ATTR_NAME				= "Name";
	public final String	ATTR_PATH				= "Path";
	public final String	ATTR_DEFAULT			= "Default";
	public final String	ATTR_LAST_ACTIVE		= "Last";
	public final String	ATTR_VERSION			= "Version";
}
