package com.renradex.common;

import com.renradex.CMFPosition;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Custom type with child parameters: structure fields or enumeration entries. The children are
 * kept in an internal container that makes this type their parent.
 */
public abstract class CMFAbstractDataTypeElementContainer extends CMFAbstractDataTypeCustom implements IMFElementContainer {

	private final CMFAbstractDataContainer<CMFAbstractParam> mParams;

	/**
	 * Creates type without children; not inserted in the document's list.
	 * @param document	The document of the type.
	 * @param createId	true assigns a new unique ID and a unique default name.
	 */
	protected CMFAbstractDataTypeElementContainer(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
		mParams = new CMFAbstractDataContainer<CMFAbstractParam>(document, false) {
			@Override
			public CMFAbstractParam newElement(boolean newId) {
				return CMFAbstractDataTypeElementContainer.this.newElement(newId);
			}

			@Override
			protected void adopt(IMFElement elem) {
				((CMFAbstractElement) elem).setParent(CMFAbstractDataTypeElementContainer.this);
			}

			@Override
			protected String getXmlTag() {
				return "";
			}
		};
	}

	/**
	 * Creates a new child with a unique default name; not inserted.
	 * @param createId	true assigns a new unique ID.
	 * @return The new child.
	 */
	public abstract CMFAbstractParam newElement(boolean createId);

	/**
	 * Returns a child name made of the prefix and the lowest free number.
	 * @param prefix	The name prefix.
	 * @return The unique name.
	 */
	protected String uniqueName(String prefix) {
		return mParams.uniqueName(prefix);
	}

	@Override
	public IMFElement getElement(int elemId) {
		return mParams.getElement(elemId);
	}

	@Override
	public IMFElement getElement(String elemName) {
		return mParams.getElement(elemName);
	}

	@Override
	public IMFElement createElement() {
		return newElement(true);
	}

	@Override
	public boolean removeElement(int elemId) {
		return mParams.removeElement(elemId);
	}

	@Override
	public boolean removeElement(String elemName) {
		return mParams.removeElement(elemName);
	}

	@Override
	public void addElement(IMFElement newElement) {
		if (newElement instanceof CMFAbstractParam) {
			mParams.addElement(newElement);
		}
	}

	@Override
	public ArrayList<CMFAbstractParam> getElementList() {
		return mParams.getElementList();
	}

	@Override
	public CMFPosition moveElement(int whichElement, int moveSteps) {
		return mParams.moveElement(whichElement, moveSteps);
	}

	@Override
	public CMFPosition moveElement(IMFElement element, int moveSteps) {
		return mParams.moveElement(element, moveSteps);
	}

	@Override
	public boolean canMoveElement(IMFElement element, int moveSteps) {
		return mParams.canMoveElement(element, moveSteps);
	}

	@Override
	public int getElementPosition(IMFElement element) {
		return mParams.getElementPosition(element);
	}

	@Override
	public int getChildCount() {
		return mParams.getChildCount();
	}

	@Override
	public void replaceElement(int elemId, IMFElement newElement) {
		if (newElement instanceof CMFAbstractParam) {
			mParams.replaceElement(elemId, newElement);
		}
	}

	@Override
	public boolean existElement(IMFElement element) {
		return mParams.existElement(element);
	}

	@Override
	public void normalize() {
		for (CMFAbstractParam param : mParams) {
			param.normalize();
		}
	}

	@Override
	protected void parseChild(Node childNode) {
		mParams.parseChild(childNode);
	}

	@Override
	protected void writeChildren(Document xmlDocument, Element elem) {
		mParams.writeChildren(xmlDocument, elem);
	}
}
