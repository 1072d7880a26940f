package com.renradex;

import java.io.File;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * File and XML helpers.
 */
public class CMFUtilities {

	/**
	 * Returns the folder of a path: the path itself when it names a folder, else its parent.
	 * @param path	The path of a file or a folder.
	 * @return The folder.
	 */
	public static String getFileFolder(String path) {
		File file = new File(path);
		if (file.isDirectory()) {
			return file.getAbsolutePath();
		}
		String parent = file.getAbsoluteFile().getParent();
		return parent == null ? "" : parent;
	}

	/**
	 * Returns the file name of a path, or an empty string when the path names a folder.
	 * @param path	The path.
	 * @return The file name.
	 */
	public static String extractFileName(String path) {
		File file = new File(path);
		return file.isDirectory() ? "" : file.getName();
	}

	/**
	 * Returns the current working folder.
	 * @return The current folder.
	 */
	public static String getCurrentFolder() {
		return new File("").getAbsolutePath();
	}

	/**
	 * Returns the name of an XML node.
	 * @param node	The node.
	 * @return The node name, or an empty string.
	 */
	public static String getNodeName(Node node) {
		return node == null ? "" : node.getNodeName();
	}

	/**
	 * Returns the value of an attribute of an XML node.
	 * @param node		The node.
	 * @param attrName	The attribute name.
	 * @return The attribute value, or an empty string when the node or attribute is missing.
	 */
	public static String getNodeAttrValue(Node node, String attrName) {
		return node instanceof Element ? ((Element) node).getAttribute(attrName) : "";
	}

	/**
	 * Returns the integer value of an attribute of an XML node.
	 * @param node		The node.
	 * @param attrName	The attribute name.
	 * @return The value, or 0 when the attribute is missing, empty or not a number.
	 */
	public static int getNodeAttrIntegerValue(Node node, String attrName) {
		try {
			return Integer.parseInt(getNodeAttrValue(node, attrName).trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}
}
