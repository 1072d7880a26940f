package com.renradex;

import com.renradex.consts.CMFUserSettings;
import com.renradex.opt.CMFOptionsList;
import com.renradex.opt.CMFWorkspace;
import com.renradex.opt.CMFWorkspaceChooser;
import com.renradex.opt.CMFWorkspaceList;
import com.jidesoft.plaf.LookAndFeelFactory;
import com.jidesoft.utils.PortingUtils;

import java.awt.Toolkit;
import java.awt.event.InputEvent;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Paths;
import java.util.Properties;

import javax.swing.AbstractButton;
import javax.swing.JApplet;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

/**
 * Application entry point. The single instance in sApp is what the static menu and button helpers
 * use for localization and options.
 */
public class CMFApplication extends JApplet {

	private static final long serialVersionUID = -2936163701614021444L;

	/**
	 * Result of parsing a localized label: display text, mnemonic character and its index, and
	 * accelerator key with modifier mask. The defaults (empty, 0, -1, 0, 0) each mean "not set".
	 */
	public static class CMFLocalizedItem {
		public String itemName;
		public int mnemonic;
		public int index;
		public int key;
		public int keyMask;

		public CMFLocalizedItem() {
			this.itemName = "";
			this.mnemonic = 0;
			this.index = -1;
			this.key = 0;
			this.keyMask = 0;
		}
		/**
		 * Returns only the display text, so the item can be passed wherever label text is
		 * expected.
		 */
		@Override
		public String toString() {
			return this.itemName;
		}
	}

	private static final CMFLogger sLog 			= new CMFLogger(CMFApplication.class.getName());
	/**
	 * Shared result for buttons without a localized key. Changing its fields would affect every
	 * later caller that gets it.
	 */
	private static final CMFLocalizedItem sEmptyItem= new CMFLocalizedItem();

	public static CMFApplication sApp				= null;

	private CMFMainFrame mMainFrame					= null;
	private String mLanguage						= "en_us";
	private Properties mPropLanguages				= null;		// holds user languages

	private Properties mUserLanguage				= null;		// holds language related settings
	private Properties mUserPropRead				= null;		// holds user-own loaded settings
	private Properties mUserPropWrite				= null;		// holds new settings

	private CMFOptionsList mOptionsList				= null;

	/**
	 * Parses a label such as "&Save\tCtrl+S". The '&' is dropped and marks the next character as
	 * mnemonic. A backslash followed by 't' (two characters) starts the shortcut and ends parsing.
	 * That example gives itemName "Save", mnemonic 'S', index 0, keyMask CTRL_MASK and key 'S'.
	 * The index is the position of '&' in the input. It matches the output text only while no
	 * earlier '&' was dropped and no leading whitespace is trimmed.
	 */
	public static CMFLocalizedItem normalize(final String name) {

		CMFLocalizedItem	result		= new CMFLocalizedItem();
		for (int i = 0; i < name.length(); ++i) {
			char ch = name.charAt(i);
			// A trailing '&' is dropped without setting a mnemonic. With several '&', the last one
			// wins.
			if (ch == '&') {
				// shortcut character '&' and keyboard mnemonic, not empty
				if (i + 1 < name.length()) {
					// keyboard mnemonic
					result.index = i;
					result.mnemonic = name.charAt(i + 1);
				}

			} else if (ch == '\\' && i + 1 < name.length() && name.charAt(i + 1) == 't') {
				// Modifiers may come in any order, separated by '+' or spaces, and each adds its
				// mask bit.
				String shortCut = name.substring(i + 2).trim();
				while (!shortCut.isEmpty()) {
					if (shortCut.startsWith("Ctrl")) {
						shortCut = shortCut.substring("Ctrl".length()).trim();
						result.keyMask |= InputEvent.CTRL_MASK;
						continue;
					}
					if (shortCut.startsWith("Alt")) {
						shortCut = shortCut.substring("Alt".length()).trim();
						result.keyMask |= InputEvent.ALT_MASK;
						continue;
					}
					if (shortCut.startsWith("Shift")) {
						shortCut = shortCut.substring("Shift".length()).trim();
						result.keyMask |= InputEvent.SHIFT_MASK;
						continue;
					}
					// A key is taken only after at least one modifier, so a shortcut with no
					// modifier yields no accelerator.
					if (result.keyMask != 0) {
						if (shortCut.charAt(0) == '+') {
							shortCut = shortCut.substring(1).trim();
							continue;
						} else {
							// Only the first remaining character becomes the key, as its char
							// code.
							result.key = shortCut.isEmpty() ? 0 : shortCut.charAt(0);
							shortCut = "";
						}
					} else {
						// no modifier key, the shortcut is not used
						shortCut = "";
					}
				}

				// Ends the outer loop, so nothing after the shortcut is added to the label.
				i = name.length();

			} else {
				result.itemName += name.charAt(i);
			}
		}

		// Trimming happens after the mnemonic index was recorded, so leading spaces shift the text
		// relative to that index.
		result.itemName = result.itemName.trim();
		return result;
	}
	/**
	 * Initializes menu item with specified localized name and icon and adds it to the parent menu item.
	 * <br>The method supports shortcut characters '&amp;' and string '\t'
	 * <p><b>The text uses to localize:</b>
	 * <br>The shortcut character, in text marked by character '&amp;', sets keyboard mnemonic ({@link JMenuItem#setMnemonic(int)}).
	 * <br>The string "\t" and subsequent values "Ctrl", "Alt", "Shift" combination defines shortcut combination ({@link JMenuItem#setAccelerator(KeyStroke)}).
	 * @param parent 			The parent menu item.
	 * @param menu				The menu item to localize.
	 * @param localizeKey		The key of the localized string.
	 * @param iconPath			The path to load icon.
	 * 
	 * @return					The localized menu.
	 */
	public static JMenuItem initializeMenuItem(JMenuItem parent, JMenuItem menu, String localizeKey, String iconPath) {

		// Requires sApp to be set. When no translation exists, the key itself is used as the text.
		String				strLocalized= sApp.localize(localizeKey);
		CMFLocalizedItem	item		= normalize(strLocalized);

		menu.setText(item.itemName);
		if (item.mnemonic != 0) {
			menu.setMnemonic((char) item.mnemonic);
		}
		if (item.index != -1) {
			menu.setDisplayedMnemonicIndex(item.index);
		}
		// An accelerator needs both a key and a modifier. JMenu is skipped because Swing menus do
		// not accept accelerators.
		if ((item.key != 0) && (item.keyMask != 0) && (!(menu instanceof JMenu))) {
			menu.setAccelerator(KeyStroke.getKeyStroke(item.key, item.keyMask));
		}
		if (iconPath != null && !iconPath.isEmpty()) {
			menu.setIcon(CMFIconFactory.loadIcon(iconPath));
		}

		if (parent != null) {
			parent.add(menu);
		}

		return menu;
	}

	/**
	 * initializes the button and/or menu item with localized text and icon.
	 * @param button			The button to initialize
	 * @param localizeKey		The key of the localized text. If null, the menu item text is not localized
	 * @param iconPath			The icon path to attach to the button. If null or empty, the button won't have icon that could be set externally.
	 * @param setText			This flag indicates whether need to set a butto text or not.
	 */
	public static AbstractButton initializeButtonItem(AbstractButton button, String localizeKey, String iconPath, boolean setText) {
		// Accelerator data in the parsed item is ignored for buttons. Only the text, mnemonic and
		// index are applied.
		CMFLocalizedItem	item		= buttonText(button, localizeKey, iconPath);
		if (setText) {
			button.setText(item.toString());
			if (item.index != -1) {
				button.setDisplayedMnemonicIndex(item.index);
			}
		}

		return button;
	}
	/**
	 * Localizes the button and/or menu item with localized text and sets icon.
	 * @param button			The button to initialize
	 * @param localizeKey		The key of the localized text. If null, the menu item text is not localized
	 * @param iconPath			The icon path to attach to the button. If null or empty, the button won't have icon that could be set externally.
	 * @return					Returns localized item. The caller should take care to setup button text.
	 */
	public static CMFLocalizedItem buttonText(AbstractButton button, String localizeKey, String iconPath) {
		// With a null key, sEmptyItem is used, so setText then clears the label.
		String				strLocalized= (localizeKey != null) ? sApp.localize(localizeKey) : null;
		CMFLocalizedItem	item		= (strLocalized != null) ? normalize(strLocalized) : sEmptyItem;
		if (item.mnemonic != 0) {
			button.setMnemonic((char) item.mnemonic);
		}

		if (iconPath != null && !iconPath.isEmpty()) {
			button.setIcon(CMFIconFactory.loadIcon(iconPath));
		}

		return item;
	}

	/**
	 * the applicaiton constructor.
	 */
	private CMFApplication() {
		mMainFrame		= null;
	}

	public static String getCurrentPath() {
		return Paths.get("").toAbsolutePath().toString();
	}

	public final CMFMainFrame getMainFrame() {
		return mMainFrame;
	}
	/**
	 * Returns current active workspace. If not found, returns null
	 * @return Returns current active workspace.
	 */
	public final CMFWorkspace getCurrentWorkspace() {
		CMFWorkspaceList workspaces = (mOptionsList != null) ? mOptionsList.getWorkspaceList() : null;
		return (workspaces != null) ? workspaces.getActiveWorkspace() : null;
	}
	/**
	 * Returns current workspace path. If not found, returns empty string
	 * @return Returns current workspace path.
	 */
	public final String getWorkspaceRoot() {
		CMFWorkspace workspace = getCurrentWorkspace();
		return (workspace != null) ? workspace.getWorkspacePath() : "";
	}

	/**
	 * Returns current projects root path. If not found, returns empty string
	 * @return Returns current projects root path. 
	 */
	public final String getProjectRoot() {

		String result = null;
		CMFWorkspace workspace = getCurrentWorkspace();
		if (workspace != null) {
			result = workspace.getProjectRoot();
		}

		return (result != null) ? result : ""; 
	}
	/**
	 * Returns applications option object.
	 * @return the aplication's option object
	 */
	public final CMFOptionsList getOptions() {
		return mOptionsList;
	}
	/**
	 * Returns localized item. If application failed to localize, \n
	 * returns the input item.
	 * 
	 * @param item		The item to localize
	 * @return			The localized item.
	 */
	public final String localize(String item) {
		// Falls back to the key itself when settings are not loaded or the key is absent.
		return (mUserLanguage != null) ? mUserLanguage.getProperty(item, item) : item;
	}

	/**
	 * Returns the key itself when the setting is absent or settings are not loaded.
	 */
	public final String getUserString(String item) {
		return (mUserPropRead != null) ? mUserPropRead.getProperty(item, item) : item;
	}

	/**
	 * Writes are ignored until loadSettings creates mUserPropWrite. They go to a separate set, so
	 * getUserString does not return them.
	 */
	public void setUserString(String key, String value) {
		if (mUserPropWrite != null) {
			mUserPropWrite.setProperty(key, value);
		}
	}

	/**
	 * mLanguage changes only if the fallback file loads.
	 */
	private void loadDefaultSettings(String language, String localize) {
		try {
			try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream(localize)) {
				if (stream == null) {
					throw new IOException("Resource not found: " + localize);
				}
				mUserLanguage.load(stream);
			}
			sLog.info("loaded property file " + localize + " of language " + language + ". There are " + mUserLanguage.size() + " entries in the list");
			mLanguage = language;
		} catch (IOException ex) {
			sLog.err("Failed to load fallback file " + localize);

		}
	}

	/**
	 * Loads setting file.
	 */
	private void loadSettings() {
		
		// All four sets are created before any load, so the accessors work on empty sets even if
		// every load below fails.
		mPropLanguages	= new Properties();	// language properties
		mUserLanguage	= new Properties();	// user settings default and selected language.
		mUserPropRead	= new Properties();	// property of read data from user defined file
		mUserPropWrite	= new Properties();	// property of user options.

		String 	defaulLocalize	= "";
		String	defaultLanugage	= "";
		try {
			// load available languages and set default language and localization settings.
			try (InputStream langStream = this.getClass().getClassLoader().getResourceAsStream("localize/languages.properties")) {
				mPropLanguages.load(langStream);
			}
				
			// The language comes from the user setting first, then this key, then the current
			// mLanguage ("en_us").
			defaultLanugage		= mPropLanguages.getProperty("default.langauge"	, mLanguage);
			defaulLocalize	= "localize/" + mPropLanguages.getProperty("default.localization") + ".properties";
			// try to load user defined settings and language. Language load settings if found.
			try (InputStream stream = this.getClass().getClassLoader().getResourceAsStream(CMFUserSettings.PROPERTY_USER_SETTING)) {
				if (stream != null) {
					mUserPropRead.load(stream);
	
					mLanguage = mUserPropRead.getProperty(CMFUserSettings.SETTING_LANGUAGE, defaultLanugage);
					// The file name has no extension. Language "en_us" gives
					// "localize/localize.en_us", while the fallback uses
					// "localize/<name>.properties".
					String localize = "localize/localize." + mLanguage;
	
					// try to load localized setting file
					try (InputStream locStream = this.getClass().getClassLoader().getResourceAsStream(localize)) {
						if (locStream == null) {
							throw new IOException("Resource not found: " + localize);
						}
						mUserLanguage.load(locStream);
	
					} catch (IOException ex) {
						// failed with language setting file, load default
						sLog.warn("Failed to load file " + localize + ". Going to fallback solution and load setting from file " + defaulLocalize);
						loadDefaultSettings(defaultLanugage, defaulLocalize);
					}
				} else {
					loadDefaultSettings(defaultLanugage, defaulLocalize);
				}
			} catch (IOException ex) {
				// failed with user settings, load default
				sLog.warn("Failed to load file localize/languages.properties. Going to fallback solution and load setting from file " + defaulLocalize);
				loadDefaultSettings(defaultLanugage, defaulLocalize);
			}
				
		} catch (IOException ex) {
			// If the language list cannot be read, no translation is loaded and localize returns
			// keys unchanged.
			sLog.warn("Faile to load user settings file localize/languages.properties");
		}

	}

	/**
	 * Runs application and creates application UI.
	 * @param args			The application arguments
	 */
	private void runApplication(final String[] args) {

		// All startup runs on the Swing event thread. Settings are loaded first so later localize
		// calls find the translations.
		SwingUtilities.invokeLater(new Runnable() {

			@Override
			public void run() {

				sLog.info("Run Application");
				sApp.loadSettings();
				PortingUtils.prerequisiteChecking();
				setLaf();
				if (chooseWorkspace()) {
					showUserInterface();
				}

				// Logged when this startup task returns, not when the window closes.
				sLog.info("Exit Applicaiton");
			}
		});
	}

	private void showUserInterface() {
		// Creates and initialize main frame.
		mMainFrame = new CMFMainFrame();
		mMainFrame.initWindow();
		mMainFrame.initDefaultListeners();;
		mMainFrame.showMainFrame();
	}

	/**
	 * Sets Look-And-Feel of UI components.
	 */
	private void setLaf() {
		LookAndFeelFactory.installDefaultLookAndFeelAndExtension();
	}
	/**
	 * Shows workspace chooser dialog. The dialog is visible only in case if there is no
	 * workspace list or no default workspace is set.
	 * @return						The value "true" is returned only in case if active workspace is set or chosen successfully; oherwise "false"
	 */
	private boolean chooseWorkspace() {
		// Options are created here on first use. Until then, getOptions and getCurrentWorkspace
		// return null.
		boolean result = false;
		if (mOptionsList == null) {
			mOptionsList = new CMFOptionsList();
		}

		CMFWorkspaceList workspaces = mOptionsList.getWorkspaceList();
		// The chooser appears only when there is no default workspace. Otherwise the default
		// becomes active without asking.
		if (workspaces == null || workspaces.getDefaultWorkspace() == null) {
			CMFWorkspaceChooser ws = new CMFWorkspaceChooser(mMainFrame, true);
			// position the dialog on screen
			ws.setLocation( Toolkit.getDefaultToolkit().getScreenSize().width/3 - ws.getWidth()/2, Toolkit.getDefaultToolkit().getScreenSize().height/3 - ws.getHeight()/2);
			ws.setAlwaysOnTop(false);
			ws.setVisible(true);
			// Options are saved and startup continues only when the chooser reports status 1.
			if (ws.getReturnStatus() == CMFWorkspaceChooser.RET_OK) {
				saveOptions();
				result = true;
			}
		} else {
			workspaces.setActiveWorkspace(workspaces.getDefaultWorkspace());
			result = workspaces.getActiveWorkspace() != null; 
		}

		return result;
	}

	/**
	 * Requires mOptionsList, which chooseWorkspace creates.
	 */
	public void saveOptions() {
		mOptionsList.saveOptions();
	}
	/**
	 * main procedure, which creates application and starts program.
	 * @param args			The application arguments
	 */
	public static void main(String[] args) {
		// The application path is the working directory at launch, recorded before the instance is
		// created.
		GMFGlobals.setApplicationPath(getCurrentPath());
		// Created once. The static helpers all depend on this instance.
		if (sApp == null) {
			sApp = new CMFApplication();
		}
		CMFLogger.setDebugMode(15);
		sApp.runApplication(args);
	}

}
