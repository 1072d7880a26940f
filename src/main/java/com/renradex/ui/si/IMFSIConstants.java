/*
 * Holds the localization keys and icon paths for the service interface editor.
 * CMFServiceInterfacePane passes the TAB_ keys to localize for tab titles. It appends ".tip" to
 * the same keys for tooltips and loads the ICON_ paths as tab icons. The interface is
 * package-private, so only classes in this package can use these implicitly static final strings.
 */
package com.renradex.ui.si;

interface IMFSIConstants {

	// constants for common definitions
	String	COMMON_DESCRIPTION					= "common.description";
	String	COMMON_BROWSE						= "common.browse";
	
	// constants for tab pages
	String 	TAB_OVERVIEW						= "si.tab.overview";
	/**
	 * The tooltip key is this key plus ".tip", for example "si.tab.data_types.tip", so both
	 * entries must exist in the resources.
	 */
	String	TAB_DATA_TYPES						= "si.tab.data_types";
	String	TAB_ATTRIBUTES						= "si.tab.attributes";
	String	TAB_METHODS							= "si.tab.methods";
	String	TAB_CONSTANTS						= "si.tab.constants";
	String	TAB_INCLUDES						= "si.tab.includes";

	// constants for Overview tab definitions
	String 	OVERVIEW_TITLE						= "si.overview.title";
	String	OVERVIEW_PANEL_OVERVIEW				= "si.overview.panel_overview";
	String	OVERVIEW_GENEAL_GROUP				= "si.overview.general";
	String	OVERVIEW_CHANGE_NAME				= "si.overview.change_name";
	String	OVERVIEW_NAME						= "si.overview.name";
	String	OVERVIEW_REMOTE						= "si.overview.remote";
	String	OVERVIEW_VERSION					= "si.overview.version";
	String	OVERVIEW_VERSION_MAJOR				= "si.overview.version_major";
	String	OVERVIEW_VERSION_MINOR				= "si.overview.version_minor";
	String	OVERVIEW_VERSION_PATCH				= "si.overview.version_patch";
	String	OVERVIEW_DEPRECATED					= "si.overview.deprecated";
	String	OVERVIEW_PANEL_DETAILS				= "si.overview.panel_details";
	/**
	 * The LINK and LABEL keys come in pairs, one pair for each tab that the Overview page refers
	 * to.
	 */
	String	OVERVIEW_LABEL_ALL_LINKS			= "si.overview.label_all_links";
	String	OVERVIEW_LINK_TYPES					= "si.overview.link_types";
	String	OVERVIEW_LABEL_TYPES				= "si.overview.label_types";
	String	OVERVIEW_LINK_ATTRIBUTES			= "si.overview.link_attributes";
	String	OVERVIEW_LABEL_ATTRIBUTES			= "si.overview.label_attributes";
	String	OVERVIEW_LINK_METHODS				= "si.overview.link_methods";
	String	OVERVIEW_LABEL_METHODS				= "si.overview.label_methods";
	String	OVERVIEW_LINK_CONSTANTS				= "si.overview.link_constants";
	String	OVERVIEW_LABEL_CONSTANTS			= "si.overview.label_constants";
	String	OVERVIEW_LINK_INCLUDES				= "si.overview.link_includes";
	String	OVERVIEW_LABEL_INCLUDES				= "si.overview.label_includes";
	String	OVERVIEW_TYPE_HING					= "si.overview.type_hint";
	
	// constants for tab icons
	String 	ICON_OVERVIEW						= "jide/file_html.png";
	/**
	 * All six tabs use the same image, so tabs differ only by their localized titles until these
	 * paths change.
	 */
	String	ICON_DATA_TYPES						= "jide/file_html.png";
	String	ICON_ATTRIBUTES						= "jide/file_html.png";
	String	ICON_METHODS						= "jide/file_html.png";
	String	ICON_CONSTANTS						= "jide/file_html.png";
	String	ICON_INCLUDES						= "jide/file_html.png";
}
