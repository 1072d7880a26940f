package com.renradex.ui.comp;

/**
 * Interface to define constants for the service component view.
 *
 */
interface IMFCompConstants {

	/** Name of Overview tab title. */
	static final String TAB_OVERVIEW		= "comp.tab.overview";
	/** Title of Services tab. */
	static final String TAB_SERVICES    = "comp.tab.services";
	/** Tab title of Constants tab. */
	static final String TAB_CONSTANTS	= "comp.tab.constants";
	/** View title of Include tab. */
	static final String TAB_INCLUDES		= "comp.tab.includes";

	/**
	 * These are resource paths for CMFIconFactory.loadIcon, and all four icons use the same path.
	 * The TAB_ constants are localization keys; tooltips use the key plus ".tip".
	 */
	static final String ICON_OVERVIEW   = "jide/file_html.png";
	static final String ICON_SERVICE    = "jide/file_html.png";
	static final String ICON_CONSTANTS  = "jide/file_html.png";
	static final String ICON_INCLUDES   = "jide/file_html.png";

}
