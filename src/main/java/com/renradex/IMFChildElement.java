package com.renradex;

/**
 * Interface of an element that lies in a container.
 */
public interface IMFChildElement extends IMFElement {

	/**
	 * Returns the container of the element.
	 * @return The parent container, or null if the element is not in a container.
	 */
	IMFElementContainer getParent();
}
