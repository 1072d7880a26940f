package com.renradex.common;

import com.renradex.CMFPosition;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;

import java.util.ArrayList;
import java.util.Iterator;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Element that holds child elements in display order. New children are created by
 * newElement and are not inserted until addElement is called.
 * @param <T> The type of the child elements.
 */
public abstract class CMFAbstractDataContainer<T extends IMFElement> extends CMFAbstractElement implements IMFElementContainer, Iterable<T> {

	/**
	 * The child elements in display order.
	 */
	protected final ArrayList<T>			mElements	= new ArrayList<T>();
	private final CMFAbstractDataDocument	mDocument;

	/**
	 * Creates container.
	 * @param document	The document the container belongs to.
	 * @param createId	true assigns a new unique ID.
	 */
	protected CMFAbstractDataContainer(CMFAbstractDataDocument document, boolean createId) {
		super(createId);
		mDocument = document;
	}

	/**
	 * Returns the document the container belongs to.
	 * @return The document.
	 */
	public CMFAbstractDataDocument getDocument() {
		return mDocument;
	}

	/**
	 * Creates a new child element with a unique default name. The element is not inserted.
	 * @param createId	true assigns a new unique ID.
	 * @return The new element.
	 */
	public abstract T newElement(boolean createId);

	/**
	 * Returns a name made of the prefix and the lowest number that no child has.
	 * @param prefix	The name prefix.
	 * @return The unique name.
	 */
	protected String uniqueName(String prefix) {
		int i = 1;
		while (getElement(prefix + i) != null) {
			++ i;
		}
		return prefix + i;
	}

	/**
	 * Returns the number of child elements.
	 * @return The number of children.
	 */
	public int size() {
		return mElements.size();
	}

	/**
	 * Returns the child element at the position.
	 * @param index	The position.
	 * @return The child element.
	 */
	public T get(int index) {
		return mElements.get(index);
	}

	@Override
	public Iterator<T> iterator() {
		return mElements.iterator();
	}

	@Override
	public IMFElement getElement(int elemId) {
		for (T elem : mElements) {
			if (elem.getId() == elemId) {
				return elem;
			}
		}
		return null;
	}

	@Override
	public IMFElement getElement(String elemName) {
		for (T elem : mElements) {
			if (elem.getName().equals(elemName)) {
				return elem;
			}
		}
		return null;
	}

	@Override
	public IMFElement createElement() {
		return newElement(true);
	}

	@Override
	public boolean removeElement(int elemId) {
		return mElements.remove(getElement(elemId));
	}

	@Override
	public boolean removeElement(String elemName) {
		return mElements.remove(getElement(elemName));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void addElement(IMFElement newElement) {
		if (newElement != null && !existElement(newElement)) {
			mElements.add((T) newElement);
			adopt(newElement);
		}
	}

	/**
	 * Makes this container the parent of the element.
	 * @param elem	The child element.
	 */
	protected void adopt(IMFElement elem) {
		if (elem instanceof CMFAbstractElement) {
			((CMFAbstractElement) elem).setParent(this);
		}
	}

	@Override
	public ArrayList<T> getElementList() {
		return mElements;
	}

	@Override
	public CMFPosition moveElement(int whichElement, int moveSteps) {
		if (whichElement < 0 || whichElement >= mElements.size()) {
			return null;
		}
		int newPos = Math.max(0, Math.min(mElements.size() - 1, whichElement + moveSteps));
		mElements.add(newPos, mElements.remove(whichElement));
		return new CMFPosition(whichElement, newPos);
	}

	@Override
	public CMFPosition moveElement(IMFElement element, int moveSteps) {
		return moveElement(getElementPosition(element), moveSteps);
	}

	@Override
	public boolean canMoveElement(IMFElement element, int moveSteps) {
		int pos = getElementPosition(element);
		return pos >= 0 && pos + moveSteps >= 0 && pos + moveSteps < mElements.size();
	}

	@Override
	public int getElementPosition(IMFElement element) {
		for (int i = 0; element != null && i < mElements.size(); ++ i) {
			if (mElements.get(i) == element || mElements.get(i).getId() == element.getId()) {
				return i;
			}
		}
		return -1;
	}

	@Override
	public int getChildCount() {
		return mElements.size();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void replaceElement(int elemId, IMFElement newElement) {
		int pos = getElementPosition(getElement(elemId));
		if (pos >= 0 && newElement != null) {
			mElements.set(pos, (T) newElement);
			adopt(newElement);
		}
	}

	@Override
	public boolean existElement(IMFElement element) {
		return getElementPosition(element) >= 0;
	}

	@Override
	public void normalize() {
		for (T elem : mElements) {
			if (elem instanceof IMFElementContainer) {
				((IMFElementContainer) elem).normalize();
			}
		}
	}

	@Override
	protected void parseChild(Node childNode) {
		T elem = newElement(false);
		if (elem.parseElement(childNode)) {
			addElement(elem);
		}
	}

	@Override
	protected void writeChildren(Document xmlDocument, Element elem) {
		for (T child : mElements) {
			elem.appendChild(child.createElement(xmlDocument));
		}
	}
}
