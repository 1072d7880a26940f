package com.renradex;

/**
 * Global object interface. To have a unique identifier, objects must derive from the interface.
 *
 */
public interface IMFGlobalItem {
	/**
	 * The method returns unique ID of object.
	 * @return  Unique ID of object.
	 */
	int  getId();
	/**
	 * Sets the unique identifier of objects.
	 * @param newId  Object ID
	 */
	void setId(int newId);
}
