// Stand-in for the commercial JIDE type of this name (no registry serves it; jide-oss lacks it); it
// holds only what this program calls.
package com.jidesoft.swing;

/**
 * Saves a window layout at exit and restores it at the next start.
 */
public interface LayoutPersistence {

	/**
	 * Sets the name the layout is saved under.
	 * @param key the profile key
	 */
	void setProfileKey(String key);

	/**
	 * Chooses XML as the storage format, where supported.
	 * @param xml true for XML
	 */
	void setXmlFormat(boolean xml);

	/**
	 * Restores the saved layout (or a default one) and shows the window.
	 */
	void loadLayoutData();

	/**
	 * Saves the current layout for the next start.
	 */
	void saveLayoutData();
}
