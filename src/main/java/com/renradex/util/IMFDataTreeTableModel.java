/*
 * Declares what a tree-table model offers: mapping a row index to its IMFElement and grid Row,
 * moving, removing, replacing and adding elements within an IMFElementContainer, and refreshing
 * rows.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.grid.Row;

public interface IMFDataTreeTableModel {
	
	IMFElement getElementAtRow(int rowIdx);
	Row getRowAt(int rowIdx);
	IMFElementContainer getElementContainer();
	boolean moveElement(IMFElement elem, int offset);
	boolean removeElement(IMFElement elem);
	boolean replaceElement(IMFElement current, IMFElement replacement);
	void addElement(IMFElement elem);
	boolean moveElementUp(IMFElement elem);
	boolean moveElementDown(IMFElement elem);
	void addChildElement(IMFElementContainer parent, IMFElement child);
	int findChildElement(IMFElement parent);
	void refresh();
	/**
	 * Takes one row index, whereas refresh takes none.
	 */
	void tableRowsUpdated(int row);
}
