package com.renradex;

import java.io.File;

/**
 * Global utilities class.
 *
 */
public class GMFGlobals {
	
	private static final CMFLogger	sLog 			= new CMFLogger(GMFGlobals.class.getName());
	/**
	 * Highest ID seen so far. For example, after items with IDs 3 and 7 are reported, the next
	 * getGlobalUniqueId returns 8.
	 */
	private static 		 int 		sUniqueId		= 0;
	private static final String		sOptionsFile 	= "options.xml";
	private static final String     sAppName        = "sidesign";
	private static final String     sOSName         = System.getProperty("os.name").toUpperCase();
    private static final String     sUserData       = "user.data";
	private static       String     sAppPath 		= "." + File.separator;
    
	/**
     * Invokes when new global item is created. The method is responsible to detect the last unique ID.
	 * @param globalItem	The created global item, which derives from {@link IMFGlobalItem} interface.
	 */
	public static void globalItemCreated(IMFGlobalItem globalItem) {
		// A null item or a lower ID leaves the counter as it is, so IDs handed out only increase.
		sUniqueId = globalItem != null  && sUniqueId < globalItem.getId() ? globalItem.getId() : sUniqueId;
	}
	
	/**
	 * Returns the free unique ID.
	 * @return	Assign the unique ID to Global Item, returns its value.
	 */
	public static int getGlobalUniqueId() {
		return ++sUniqueId;
	}

    /**
     * Returns the path to options file.
     * The options file contains options and preferences of user work session.
     * @return Path to options file.
     */
    public static final String getOptionsFile() {
        return getApplicationDataFolder() + sOptionsFile;
    }	
        
    /**
     * Returns folder to application's data directory.
     * @return  Path to application data directory.
     */
    public static final String getApplicationDataFolder() {
        // On Windows the AppData variable is the base folder; elsewhere it is user.home. For
        // example, /home/u gives /home/u/sidesign/.
        String result = sOSName.contains("WIN") ? System.getenv("AppData") : System.getProperty("user.home");
        return result + File.separatorChar + sAppName + File.separatorChar;
    }

    /**
     * Returns path to user data file.
     * @return  Path to user data file.
     */
    public static final String getUserDataFile() {
        return getApplicationDataFolder() + sUserData;
    }
    
    /**
     * Sets application path.
     * @param appPath   Application's path.
     */
    public static final void setApplicationPath(String appPath) {
    	String separator = "";
    	separator += File.separatorChar;
    	// A trailing separator is added when missing, so "/opt/app" becomes "/opt/app/"; a null
    	// path falls back to the current directory.
    	sAppPath = appPath != null && appPath.endsWith(separator) == false ? appPath + separator : appPath;
    	if (sAppPath == null) {
    		sAppPath = "." + separator;
    	}
    }
    
    /**
     * Returns application's path.
     * Application's path is used to open options and global files, which are located in the directory where the application is installed.
     * @return Application's path.
     */
    public static final String getApplicationPath() {
    	return sAppPath;
    }
    
    /**
     * Returns path and name to default options file.
     * @return Path to default options file.
     */
    public static final String getDefaultOptionFile() {
        return sAppPath + sOptionsFile;
    }

    /**
     * Returns handle to user data file.
     * In write mode the application data folder is created first, if it does not exist.
     * @param forWrite true to open user data file in write mode, otherwise the file will be in read mode.
     * @return  Handle to user data file.
     */
    public static final File openUserDataFile(boolean forWrite) {
        if (forWrite) {
            String folderName = getApplicationDataFolder();
            try {
                File folder = new File(folderName);
                if (folder.exists() == false) {
                    // mkdir creates only the final folder level. The file handle is returned
                    // whether or not the folder exists.
                    folder.mkdir();
                }
            } catch (SecurityException e) {
            	sLog.warn("Failed to create user data folder, error msg = [ " + e.getMessage() + " ]");
            }
        }
        return new File(getUserDataFile());    
    }
}
