package com.renradex;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Interface of a document element: an item with unique ID, name, description and deprecation.
 */
public interface IMFElement extends IMFGlobalItem {

	/**
	 * Returns the name of the element.
	 * @return The name, never null.
	 */
	String getName();

	/**
	 * Sets the name of the element.
	 * @param name	The new name.
	 */
	void setName(String name);

	/**
	 * Returns the description of the element.
	 * @return The description, never null.
	 */
	String getDescription();

	/**
	 * Sets the description of the element.
	 * @param description	The new description.
	 */
	void setDescription(String description);

	/**
	 * Returns true if the element is deprecated.
	 * @return The deprecation flag.
	 */
	boolean isDeprecated();

	/**
	 * Returns the hint of the deprecated element.
	 * @return The hint, never null.
	 */
	String getDeprecatedHint();

	/**
	 * Sets the hint of the deprecated element.
	 * @param hint	The hint.
	 */
	void setDeprecatedHint(String hint);

	/**
	 * Marks or unmarks the element as deprecated.
	 * @param deprecated	The deprecation flag.
	 * @param hint			The hint; null keeps the current hint.
	 */
	void markDeprecated(boolean deprecated, String hint);

	/**
	 * Parses the element and its sub elements from XML.
	 * @param elemNode	The XML node of the element.
	 * @return true if parsed successfully.
	 */
	boolean parseElement(Node elemNode);

	/**
	 * Creates the XML element of this element and its sub elements.
	 * @param xmlDocument	The XML document.
	 * @return The XML element.
	 */
	Element createElement(Document xmlDocument);
}
