package com.renradex;

import java.util.ArrayList;

/**
 * Interface defines and should be inherited by container options.
 *
 */
public interface IMFOptionContainer extends IMFOption {
	/**
	 * Returns list of options.
	 * @return List of options.
	 */
	ArrayList<IMFOption> getOptionList();
	
	/**
	 * Returns an option by given index.
	 * @param index Index of option.
	 * @return Option by index or null if the index is out of range.
	 */
	IMFOption            getOption(int index);
	
	/**
	 * Returns an option by given name.
	 * @param  optionName Name of option.
	 * @return Option with given name or null if not found.
	 */
	IMFOption            getOption(String optionName);

	/**
	 * Adds an option in option list.
	 * @param option Option to add.
	 * @return true added option successfully.
	 */
	boolean addOption(IMFOption option);
	
	/**
	 * Removes an option from option list.
	 * @param option Option to remove.
	 * @return true if removed option successfully, otherwise returns false.
	 */
	boolean removeOption(IMFOption option);
	
	/**
	 * Returns number of child options.
	 * @return Number of child options.
	 */
	int      getChildCount();
	
	/**
	 * Replaces option in sub list.
	 * @param index     Index of the option to replace.
	 * @param newOption New option replacing.
	 * @return true if replace operation succeeded.
	 */
	boolean replaceOption(int index, IMFOption newOption);
	
	/**
	 * Creates new empty option item.
	 * @param createGlobalId Flag to enable creation of global ID.
	 * @param type   Option type to create.
	 * @return New option item.
	 */
	IMFOption newOption(boolean createGlobalId, eOptionType type);
}
