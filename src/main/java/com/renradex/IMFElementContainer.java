package com.renradex;

import java.util.ArrayList;

/**
 * Interface of a container of elements, kept in display order.
 */
public interface IMFElementContainer {

	/**
	 * Returns the child element with the given ID.
	 * @param elemId	The element ID.
	 * @return The element or null.
	 */
	IMFElement getElement(int elemId);

	/**
	 * Returns the child element with the given name.
	 * @param elemName	The element name.
	 * @return The element or null.
	 */
	IMFElement getElement(String elemName);

	/**
	 * Creates a new child element with a new ID and a unique name. The element is not inserted.
	 * @return The new element.
	 */
	IMFElement createElement();

	/**
	 * Removes the child element with the given ID.
	 * @param elemId	The element ID.
	 * @return true if removed.
	 */
	boolean removeElement(int elemId);

	/**
	 * Removes the child element with the given name.
	 * @param elemName	The element name.
	 * @return true if removed.
	 */
	boolean removeElement(String elemName);

	/**
	 * Appends an element to the container.
	 * @param newElement	The element to append.
	 */
	void addElement(IMFElement newElement);

	/**
	 * Returns the child elements in order.
	 * @return The list of child elements.
	 */
	ArrayList<?> getElementList();

	/**
	 * Moves the element at the given position.
	 * @param whichElement	The position of the element.
	 * @param moveSteps		The steps to move, negative moves up.
	 * @return The old and new position, or null if there is no such element.
	 */
	CMFPosition moveElement(int whichElement, int moveSteps);

	/**
	 * Moves the element; the new position is clamped to the container.
	 * @param element	The element to move.
	 * @param moveSteps	The steps to move, negative moves up.
	 * @return The old and new position, or null if the element is not a child.
	 */
	CMFPosition moveElement(IMFElement element, int moveSteps);

	/**
	 * Checks whether the element can be moved by the given steps.
	 * @param element	The element.
	 * @param moveSteps	The steps to move.
	 * @return true if the element is a child and the new position lies in the container.
	 */
	boolean canMoveElement(IMFElement element, int moveSteps);

	/**
	 * Returns the position of the element.
	 * @param element	The element.
	 * @return The position or -1.
	 */
	int getElementPosition(IMFElement element);

	/**
	 * Returns the number of child elements.
	 * @return The number of child elements.
	 */
	int getChildCount();

	/**
	 * Replaces the child element with the given ID, keeping its position. An unknown ID does nothing.
	 * @param elemId		The ID of the element to replace.
	 * @param newElement	The new element.
	 */
	void replaceElement(int elemId, IMFElement newElement);

	/**
	 * Checks whether the element is in the container.
	 * @param element	The element.
	 * @return true if found by identity or ID.
	 */
	boolean existElement(IMFElement element);

	/**
	 * Resolves references after loading and drops invalid entries.
	 */
	void normalize();
}
