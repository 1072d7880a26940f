/*
 * Collects the editor's shared constants: a localization folder and properties file path, dotted
 * key strings for window titles, menus, statuses and file dialogs, the supported model file
 * extension, layout fractions for the main frame, byte-size units with their display labels, and
 * two dialog result codes. Every field is public static final and is read directly from the class.
 */
package com.renradex.consts;

/**
 * Design Editor application constant class.
 * 
 */
public class CMFConstApp {

	// property resource files
	public static final String FOLDER_LOCALIZE						= "localize/";
	/**
	 * Equals FOLDER_LOCALIZE followed by "languages.properties", but is written as a separate
	 * literal, so changing the folder means changing both values.
	 */
	public static final String PROPERTY_LANGUAGE					= "localize/languages.properties";
	public static final String DEFAULT_LANGUAGE						= "default.langauge";
	public static final String DEFAULT_LOCALIZATION					= "default.localization";
	/**
	 * Wrapped around a name, these two give a file name: "localize." + "en" + ".properties" is
	 * "localize.en.properties".
	 */
	public static final String KEY_PREFIX_LOCALIZE					= "localize.";
	public static final String KEY_SUFFIX_PROPERTY					= ".properties";

	/**
	 * Plain display text rather than a key, unlike the dotted strings that follow.
	 */
	public static final String MAIN_FRAME_TITLE						= "System Interface Designer";
	public static final String PROFILE_NAME							= "sidesinger-profile";

	// title key string
	public static final String TITLE_BAR_STANDARD_MENU				= "title.bar.standard_menu";
	public static final String TITLE_BAR_STANDARD_TOOLBAR			= "title.bar.standard_toolbar";
	public static final String TITLE_BAR_EXPLORE_WORKSPACE			= "title.bar.explore_workspace";
	/**
	 * The file browser titles use the "dialog.filebrowse." prefix, which differs from the
	 * "dialog.file." prefix of the dialog keys further down, so the two groups are distinct keys.
	 */
	public static final String TITLE_BROWSER_SELECT_FILE			= "dialog.filebrowse.title.select";
	public static final String TITLE_BROWSER_OPEN_MODEL				= "dialog.filebrowse.title.open";
	public static final String TITLE_BROWSER_SAVE_MODEL				= "dialog.filebrowse.title.save";

	// main menu file items keyword
	public static final String MENU_FILE							= "file";
	/**
	 * Item keys extend their menu key with a dot: MENU_FILE is "file" and MENU_FILE_NEW is
	 * "file.new", and the service entries nest one level deeper under "file.new", so renaming a
	 * menu key means renaming its items too.
	 */
	public static final String MENU_FILE_NEW						= "file.new";
	public static final String MENU_FILE_OPEN						= "file.open";
	public static final String MENU_FILE_SAVE						= "file.save";
	public static final String MENU_FILE_SAVE_ALL					= "file.save_all";
	public static final String MENU_FILE_SAVE_AS					= "file.save_as";
	public static final String MENU_FILE_CLOSE						= "file.close";
	public static final String MENU_FILE_CLOSE_ALL					= "file.close_all";
	public static final String MENU_FILE_EXIT						= "file.exit";

	public static final String MENU_FILE_NEW_SI						= "file.new.service_interface";
	public static final String MENU_FILE_NEW_SC						= "file.new.service_component";

	// main menu edit items keyword
	public static final String MENU_EDIT							= "edit";
	public static final String MENU_EDIT_COPY						= "edit.copy";
	public static final String MENU_EDIT_PASTE						= "edit.paste";
	public static final String MENU_EDIT_CUT						= "edit.cut";
	public static final String MENU_EDIT_UNDO						= "edit.undo";
	public static final String MENU_EDIT_REDO						= "edit.redo";

	// main menu view keyword
	public static final String MENU_VIEW							= "view";
	
	/**
	 * The four status keys share the "status." prefix.
	 */
	public static final String STATUS_CANCELED						= "status.canceled";
	public static final String STATUS_INITIALIZING					= "status.initializing";
	public static final String STATUS_RUNNING						= "status.running";
	public static final String STATUS_COMPLITING					= "status.compliting";
	// common dialogs
	public static final String DIALOG_FILE_TITLE_SAVE				= "dialog.file.title_save";
	public static final String DIALOG_FILE_TITLE_OPEN				= "dialog.file.title_open";
	public static final String DIALOG_FILE_BUTTON_OPEN				= "dialog.file.button.open";
	public static final String DIALOG_FILE_BUTTON_SAVE				= "dialog.file.button.save";
	public static final String DIALOG_FILE_BUTTON_CANCEL			= "dialog.file.button.cancel";
	public static final String DIALOG_FILE_BUTTON_NEW_FOLDER		= "dialog.file.button.new_folde";
	public static final String DIALOG_FILE_BUTTON_REFRESH			= "dialog.file.button.refresh";
	public static final String DIALOG_FILE_LABEL_FILTER				= "dialog.file.label_filter";
	public static final String DIALOG_FILE_BROWSE_WORKSPACE			= "dialog.file.browse.workspace";
	public static final String DIALOG_FILE_BROWSE_ALL				= "dialog.file.browse.all";
	public static final String DIALOG_FILE_BROWSE_WORKSPACE_ALL		= "dialog.file.browse.workspace.all";

	public static final String DIALOG_CONFIRM_SAVE_DOCUMENT			= "dialog.confirm.save_document";
	public static final String DIALOG_CONFIRM_OVERWRITE_DOCUMENT	= "dialog.confirm.overwrite_document";

	/**
	 * Extensions are listed without a leading dot, and the array holds one entry; the reference is
	 * final but its elements can still be assigned.
	 */
	public static final String[] SUPPORTED_EXTENSIONS	= {
															"siml",
													};
	// main frame constants
	public static final double WIDTH_EXPLORER			= 0.10;
	/**
	 * Layout sizes are given as fractions: the explorer width 0.10 and the status width 0.90 add
	 * up to 1.00, and the explorer height 1.00 takes the whole span.
	 */
	public static final double HEIGHT_EXPLORER			= 1.00;
	public static final double WIDTH_STATUS				= 0.90;
	public static final double HEIGHT_STATUS			= 0.10;

	// file size constants
	public static final Long		sInvalidSize					= -1L;			// Invalid text file size.
	/**
	 * Each unit is 1024 times the one before: 1 KB is 1024, 1 MB is 1,048,576, 1 GB is
	 * 1,073,741,824 and 1 TB is 1,099,511,627,776 bytes, which fits easily in a long.
	 */
	public static final Long		sByteConversion					= 1024L;		// Byte conversion value constant.
	public static final Long		s1Byte							= 1L;			// Byte constant.
	/**
	 * Each unit refers to the one declared just above it, so this order must be kept; Java rejects
	 * a static initializer that reads a later field by its simple name.
	 */
	public static final Long		s1Kilobyte						= sByteConversion * s1Byte;			// 1 Kilobyte constant.
	public static final Long		s1Megabyte						= sByteConversion * s1Kilobyte;		// 1 Megabyte constant.
	public static final Long		s1Gigabyte						= sByteConversion * s1Megabyte;		// 1 Gigabyte constant.
	public static final Long		s1Terabyte						= sByteConversion * s1Gigabyte;		// 1 Terabyte constant.
	/**
	 * Each label starts with a space so it can follow a number directly, e.g. 3 + sKiloBytesName
	 * gives "3 KB".
	 */
	public static final String		sByteName						= " Byte";		// The name of 1 byte.
	public static final String		sBytesName						= " Bytes";		// The name of more then 1 byte.
	public static final String		sKiloBytesName					= " KB";		// The name of 1 kilobyte.
	public static final String		sMegBytesName					= " MB";		// The name of 1 megabyte.
	public static final String		sGigaBytesName					= " GB";		// The name of 1 gigabyte.
	public static final String		sTeraBytesName					= " TB";		// The name of 1 terabyte.

	// statuses
	public static final int RESULT_CANCEL	= 0;
	public static final int RESULT_OK		= 1;

}
