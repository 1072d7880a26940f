/*
 * Declares what a holder of one IMFElement offers: access to its container, and moving, removing,
 * replacing, finding and adding elements.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;

public interface IMFElementData {
	IMFElement getElement();
	void setElement(IMFElement element);
	IMFElementContainer getContainer();
	boolean isContainer();
	boolean moveElement(IMFElement element, int offset);
	boolean removeElement(IMFElement element);
	boolean replaceElement(IMFElement current, IMFElement replacement);
	int findChildElement(IMFElement element);
	/**
	 * Both adding methods return Object, so callers must cast the result themselves.
	 */
	Object addElement(IMFElement element);
	boolean moveElementUp(IMFElement element);
	boolean moveElementDown(IMFElement element);
	Object initChildElement(IMFElement child);
}
