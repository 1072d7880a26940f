/*
 * Collects classpath paths of action, tool-window, dialog and table icons as string constants, and
 * turns such a path into an ImageIcon. loadIcon reads the resource bytes itself, first through
 * CMFApplication's class and then through the thread's context class loader. Only when that gives
 * no image does it fall back to JIDE's JideIconsFactory and then IconsFactory lookups. Callers get
 * null for a null or empty path, or when every lookup fails.
 */
package com.renradex;

import com.jidesoft.icons.IconsFactory;
import com.jidesoft.icons.JideIconsFactory;

import java.io.IOException;
import java.io.InputStream;

import javax.swing.ImageIcon;

/**
 * Customized factory to load icons
 *
 */
public class CMFIconFactory {

	/**
	 * Resource constants of default action icons. 
	 *
	 */
	public static class Standard{
		/**
		 * Paths from the vsnet/standard folder for the standard action icons; like every constant
		 * here, they are meant as the resourceName argument of loadIcon.
		 */
		public static final String	ADD_NEW_ITEMS					= "icons/vsnet/standard/add_new_items.gif";
		public static final String	OPEN							= "icons/vsnet/standard/open.gif";
		public static final String	SAVE							= "icons/vsnet/standard/save.gif";
		public static final String	SAVE_ALL						= "icons/vsnet/standard/save_all.gif";
		public static final String	CUT								= "icons/vsnet/standard/cut.gif";
		public static final String	COPY							= "icons/vsnet/standard/copy.gif";
		public static final String	PASTE							= "icons/vsnet/standard/paste.gif";
		public static final String	UNDO							= "icons/vsnet/standard/undo.gif";
		public static final String	REDO							= "icons/vsnet/standard/redo.gif";
		public static final String	NAVIGATE_BACKWARD				= "icons/vsnet/standard/navigate_backward.gif";
		public static final String	NAVIGATE_FORWARD				= "icons/vsnet/standard/navigate_forward.gif";
		public static final String	START							= "icons/vsnet/standard/start.gif";
		public static final String	FIND_IN_FILES					= "icons/vsnet/standard/find_in_files.gif";
		
		/**
		 * Paths from the vsnet/toolwindows folder for tool-window icons, kept in the same class as
		 * the action icons.
		 */
		public static final String	SOLUTION					    = "icons/vsnet/toolwindows/solution_explorer.gif";
		public static final String	PROPERTY						= "icons/vsnet/toolwindows/property.gif";
		public static final String	TOOLBOX							= "icons/vsnet/toolwindows/toolbox.gif";
		public static final String	CLASSVIEW					    = "icons/vsnet/toolwindows/class_view.gif";
		public static final String	SERVER					    	= "icons/vsnet/toolwindows/server_explorer.gif";
		public static final String	RESOURCEVIEW					= "icons/vsnet/toolwindows/resource_view.gif";
		public static final String	MACRO					    	= "icons/vsnet/toolwindows/macro_explorer.gif";
		public static final String	OBJECT					    	= "icons/vsnet/toolwindows/object_browser.gif";
		public static final String	DOCUMENTOUTLINE				    = "icons/vsnet/toolwindows/document_outline.gif";
		public static final String	TASKLIST					    = "icons/vsnet/toolwindows/tasklist.gif";
		public static final String	COMMAND					    	= "icons/vsnet/toolwindows/command.gif";
		public static final String	OUTPUT					    	= "icons/vsnet/toolwindows/output.gif";
		public static final String	FINDRESULT1					    = "icons/vsnet/toolwindows/find_result_1.gif";
		public static final String	FINDRESULT2					    = "icons/vsnet/toolwindows/find_result_2.gif";
		public static final String	FINDSYMBOL					    = "icons/vsnet/toolwindows/find_symbol_result.gif";
		public static final String	FAVORITES					    = "icons/vsnet/toolwindows/favorites.gif";
		/**
		 * EMPTY is a GIF and BLANK a PNG; loadIcon treats both the same, since ImageIcon decodes
		 * either from raw bytes.
		 */
		public static final String	EMPTY							= "icons/empty.gif";
		public static final String  BLANK							= "icons/blank.png";

		public static final String	SETTINGS						= "icons/vsnet/property/options.png";
	}
	
	/**
	 * Dialog resources.
	 *
	 */
	public static class Dialogs {
		public static final String	PROJECT_SETTINGS				= "icons/settings/extensions.png";
	}
	
	/**
	 * Paths of icons shown in table rows. ATTRIBUTE points at require.png and TYPEDEF is the only
	 * GIF in this group, so a constant name does not always match its file name.
	 */
	public static class TableFields {
		public static final String  CONSTANT						= "icons/table/constant.png";
		public static final String  INCLUDE							= "icons/table/include.png";
		public static final String  FIELD							= "icons/table/field.png";
		public static final String  HAS_VALUE						= "icons/table/has_value.png";
		public static final String  METHOD							= "icons/table/method.png";
		public static final String  METHOD_EMPTY_REQUEST			= "icons/table/method-empty-request.png";
		public static final String  METHOD_REQUEST					= "icons/table/method-request.png";
		public static final String  METHOD_RESPONSE					= "icons/table/method-response.png";
		public static final String  METHOD_INFORMATION				= "icons/table/method-information.png";
		public static final String  NODE							= "icons/table/node.png";
		public static final String  ATTRIBUTE						= "icons/table/require.png";
		public static final String  PARAMETER						= "icons/table/parameter.png";
		public static final String  STRUCTURE						= "icons/table/struct.png";
		public static final String  ENUMERATE						= "icons/table/enum.png";
		public static final String  FIELD_STRUCT					= "icons/table/field-struct.png";
		public static final String  FIELD_ENUM						= "icons/table/field-enum.png";
		public static final String  TYPEDEF							= "icons/table/typedef.gif";
		public static final String  IMPORT							= "icons/table/import.png";

	}
	/**
	 * Internal logger of the class.
	 */
	private static CMFLogger		sLog	= new CMFLogger(CMFIconFactory.class.getName());


	/**
	 * Loads an icon from given resource name. 
	 * @param resourceName	Resource name of icon to load
	 * @return Retrieved icon, or null if the resource name is null or empty.
	 */
	public static ImageIcon loadIcon(String resourceName) {
		ImageIcon result = null;
		// A null or empty name skips every lookup, including the library fallbacks, and returns
		// null.
		if (resourceName != null && !resourceName.isEmpty()) {
			try {
				// Class.getResourceAsStream resolves a name without a leading slash relative to
				// that class's package, so the plain paths above are found here only if they sit
				// beside that class.
				InputStream stream = CMFApplication.class.getResourceAsStream(resourceName);
				if (stream == null) {
					// The context class loader treats the name as relative to the classpath root,
					// so the same path is retried from there when the first lookup returns null.
					stream = Thread.currentThread().getContextClassLoader().getResourceAsStream(resourceName);
				}
				
				// A missing stream or an empty resource leaves result null, so
				// the library fallbacks below still run.
				byte[] data  = null;
				if (stream != null) {
					// try-with-resources closes the stream even if readAllBytes throws, and that
					// IOException then reaches the catch below.
					try (InputStream resource = stream) {
						data = resource.readAllBytes();
					}
				}
				if (data != null && data.length > 0) {
					// ImageIcon(byte[]) decodes the bytes through the AWT toolkit, which handles
					// both the GIF and PNG data used by the constants above.
					result = new ImageIcon(data);
				}
			} catch (IOException e) {
				// A read failure is logged and printed but not rethrown, so result stays null and
				// the library lookups still run.
				sLog.warn("Failed to load image resource " + resourceName, e);
				e.printStackTrace();
			}
			
			if (result == null) {
				// JideIconsFactory looks the same path up on its own terms, as initWindow does for
				// the frame icon.
				result = JideIconsFactory.getImageIcon(resourceName);
			}
			
			if (result == null) {
				// The last attempt goes through IconsFactory, again with CMFApplication as the
				// base class for the lookup.
				result = IconsFactory.getImageIcon(CMFApplication.class, resourceName);
			}
		}
		return result;
	}
}
