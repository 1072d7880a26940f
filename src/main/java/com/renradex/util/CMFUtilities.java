package com.renradex.util;

import com.renradex.CMFApplication;
import com.renradex.opt.CMFWorkspace;

import java.io.File;

/**
 * This is utility class. It contains reusable static functions.
 */
public class CMFUtilities {

	public enum eNumberType {
		NumberDecimal,
		NumberHex,
		NumberFloat
	}

	/**
	 * This static function defines character is number or not by type of the number.
	 * @param c		Character to define whether this is number or not.
	 * @param numType		Context type of the number.
	 * @return		Returns true if character is number.
	 */
	public static final boolean isNumeric (char c, eNumberType numType) {
		// Digits 0-9 pass for every number type; any other character is accepted only by the
		// type-specific checks below.
		if (c < '0' || c > '9') {
			if (numType == eNumberType.NumberHex) {
				// Hex also accepts 'x' and 'X' so a "0x" prefix can be typed. Where the character
				// sits in the number is not checked.
				if (!((c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F') || c == 'x' || c == 'X'))
					return false;
				else
					return true;
			} else if (numType == eNumberType.NumberFloat) {
				// Float accepts '.' with no limit on how many times it appears.
				if (c != '.')
					return false;
				else
					return true;
			} else {
				return false;
			}
		}
		return true;
	}

	/**
	 * This static function defines character is alphabetic (english letter) or not.
	 * @param c		Character to define whether this is alphabetic or not.
	 * @return		Returns true if character is alphabetic.
	 */
	public static final boolean isAlpha (char c) {
		if (!((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z'))) {
			return false;
		}
		return true;
	}

	/**
	 * This static function defines character is alphanumeric (english letter or number) or not.
	 * @param c		Character to define whether this is alphanumeric (english letter or number) or not.
	 * @return		Returns true if character is alphanumeric.
	 */
	public static final boolean isAlphanumeric (char c) {
		if (!(isNumeric(c, eNumberType.NumberDecimal) || isAlpha(c))) {
			return false;
		}
		return true;
	}

	/**
	 * This static function defines character is allowed to set a program name. Allowed characters are alphanumeric (english letter or number) and underscore ('_')
	 * @param c		Character to define whether this is allowable character or not.
	 * @return		Returns true if character is allowed to set a program name.
	 */
	public static final boolean isAllowedName (char c) {
		if (!(isAlphanumeric(c) || c == '_')) {
			return false;
		}
		return true;
	}

	/**
	 * This static function defines character is allowed to change a program name. Allowed characters are alphanumeric (english letter or number),
	 * underscore ('_'), backspace ('\b'), del (0x7F), 0x9B, and special symbols '$' and '#'.
	 * @param c		Character to define whether this is allowable character or not.
	 * @return		Returns true if character is allowed to change a program name.
	 */
	public static final boolean isAllowedNameChangingKey (char c) {
		// Besides name characters, accepts editing keys (DEL 0x7F, backspace, 0x9B) and '$', '#',
		// so key input while renaming is not blocked.
		if (!(isAllowedName(c) || c == '\177' || c == '\b' || c == '\233' || c == '$' || c == '#')) {
			return false;
		}
		return true;
	}

	/**
	 * This static function defines character is allowed to change number. Allowed characters are numeric (number) and based on type the characters A-F.
	 * @param c		Character to define whether this is allowable character or not.
	 * @param numType		Context type of the number.
	 * @return		Returns true if character is allowed to change a number.
	 */
	public static boolean isAllowedNumberChangingKey(char c, eNumberType numType) {
		// Accepts the editing keys of the name check, on top of the characters the number type
		// allows.
		if (!(isNumeric(c, numType)|| c == '\177' || c == '\b' || c == '\233')) {
			return false;
		}
		return true;
	}

	/**
	 * This static function returns root directory of the given resource name, for example: a font, or an image resource name.
	 * @param resName		The resource name to search to find the root directory.
	 * @return		Returns the root directory, if succeeded or returns empty string (root directory was not found).
	 */
	public static String getResourceRoot(String resName) {
		String path_name = "";
		// A null or empty name returns "" without asking the application for a workspace.
		CMFWorkspace space = resName != null && !resName.isEmpty() ? CMFApplication.sApp.getCurrentWorkspace() : null; 

		if (space != null) {
			// Directories are tried in order: project root, sources, includes, delivery; the first
			// that contains resName wins. Empty settings are skipped because new File("", name)
			// would resolve against the system default directory.
			if (!(path_name = space.getProjectRoot()).isEmpty()) {
				if (new File(path_name, resName).exists()) {
					return path_name;
				}
			}
			if (!(path_name = space.getSources()).isEmpty()) {
				if (new File(path_name, resName).exists()) {
					return path_name;
				}
			}
			if (!(path_name = space.getIncludes()).isEmpty()) {
				if (new File(path_name, resName).exists()) {
					return path_name;
				}
			}
			if (!(path_name = space.getDelivery()).isEmpty()) {
				if (new File(path_name, resName).exists()) {
					return path_name;
				}
			}
		}
		return "";
	}
}
