package com.renradex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Interface represents option item.
 *
 */
public interface IMFOption extends IMFGlobalItem {

	/**
	 * Option item type
	 */
	public enum eOptionType {
		/**
		 * Adding or reordering constants changes their ordinal() values and the order of values(),
		 * so any code relying on either shifts with them.
		 */
		OptionWorkspace,			// Single workspace option item.
		OptionWorkspaceList,		// Workspace list option item.
		OptionRoot,					// Root option item.
		OptionUnknown				// Unknown option item.
	}
	
	/**
	 * Returns name of option item.
	 * @return Name of option item.
	 */
	String getName();
	
	/**
	 * Sets name of option item.
	 * @param name Name of option item to set.
	 */
	void   setName(String name);

	/**
	 * Parses option item and it's containing sub items.
	 * @param nodeOption XML document option node. 
	 * @return true parsed option item and all sub items successfully.
	 */
	boolean parseOption(Node nodeOption);
	
	/**
	 * Creates option item and all containing sub items to XML document file.
	 * @param xmlDocument Instance of XML document.
	 * @return XML element of this option item or null if the function failed.
	 */
	Element createOption(Document xmlDocument);

	/**
	 * Returns option item type.
	 * @return Option item type.
	 */
	eOptionType getOptionType();
}
