/*
 * Keeps an element container and a JIDE tree table in step. The root row holds the top-level
 * container, node rows wrap elements and build one child row per element of their own container
 * through the abstract createRow, and leaf rows wrap single elements. Each edit (add, remove,
 * replace, move) is applied both to the data container and to the matching row. The model-level
 * edit methods first find the element's row by scanning the model's rows, then hand the work to
 * that row's parent. Subclasses supply createRow and a root that is a CMFTableRootNode, and
 * initialize() must be called to build the top-level rows.
 */
package com.renradex.util;

import com.renradex.CMFPosition;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.jidesoft.grid.AbstractRow;
import com.jidesoft.grid.DefaultExpandableRow;
import com.jidesoft.grid.RootExpandableRow;
import com.jidesoft.grid.Row;
import com.jidesoft.grid.TreeTableModel;

import java.util.ArrayList;

public abstract class CMFDataTreeTableModel extends TreeTableModel<Row> implements
		IMFDataTreeTableModel {
	/**
	 * Generated serial version UID for serialization.
	 */
	private static final long serialVersionUID = -2450162203547851226L;
	/**
	 * Column titles; the array length sets the column count, and a null array means zero columns.
	 */
	protected String[] mColumnNames;
	/**
	 * Top-level element container; the constructor also hands it to the root row, and initialize()
	 * builds the top-level rows from its list.
	 */
	protected IMFElementContainer mElemContainer;

	/**
	 * Row for one element with no child rows: every container-edit method returns false, null or
	 * -1, so recursive searches from node rows pass through it without effect.
	 */
	public static abstract class CMFTableLeafRow extends AbstractRow implements Comparable<CMFTableLeafRow>, IMFElementData {
		protected IMFElement mElement;
		public CMFTableLeafRow(IMFElement element) {
			this.mElement = element;
		}

		@Override
		public int compareTo(CMFTableLeafRow other) {
			int result = 0;
			// Gives 0 when both rows hold the same object or elements with the same id; otherwise
			// orders by name ignoring case, so "alpha" sorts before "Beta", and elements with
			// different ids named "x" and "X" also compare as 0.
			if ((other.mElement != this.mElement) && (other.mElement.getId() != this.mElement.getId())){
				result = this.mElement.getName().compareToIgnoreCase(other.mElement.getName());
			}

			return result;
		}

		@Override
		public final IMFElement getElement() {
			return mElement;
		}

		@Override
		public final void setElement(IMFElement element) {
			mElement = element;
		}
		
		@Override
		public final IMFElementContainer getContainer() {
			return null;
		}

		@Override
		public final boolean isContainer() {
			return false;
		}

		@Override
		public final boolean moveElement(IMFElement child, int steps) {
			return false;
		}

		@Override
		public boolean removeElement(IMFElement child) {
			return false;
		}

		@Override
		public boolean replaceElement(IMFElement oldElement,
				IMFElement newElement) {
			return false;
		}

		@Override
		public int findChildElement(IMFElement element) {
			return -1;
		}

		@Override
		public Object addElement(IMFElement newElement) {
			return null;
		}

		@Override
		public boolean moveElementUp(IMFElement element) {
			return false;
		}

		@Override
		public boolean moveElementDown(IMFElement element) {
			return false;
		}

		@Override
		public Object initChildElement(IMFElement childElement) {
			return null;
		}
	}

	/**
	 * Expandable row for one element; when that element is itself a container, its elements become
	 * child rows, and edits aimed at it or at any descendant are routed through here.
	 */
	public static abstract class CMFTableNodeRow extends DefaultExpandableRow implements Comparable<CMFTableNodeRow>, IMFElementData{
		protected IMFElement mElement;
		public CMFTableNodeRow(IMFElement element) {
			this.mElement = element;
			// Runs from the constructor, so a subclass's createRow is called before that
			// subclass's own fields are initialized.
			createChilds();
		}

		@Override
		public boolean isExpandable() {
			// Computed from the live container on each call, so it follows additions and removals
			// without being reset.
			final IMFElementContainer container = getContainer();
			return ((container != null) && (container.getChildCount() != 0));
		}

		protected abstract Row createRow(final IMFElement element);

		protected final  void createChilds() {
			final IMFElementContainer container = getContainer();
			if (container != null) {
				final ArrayList<?> childList = container.getElementList();
				for (Object child : childList) {
					// Entries that are not IMFElement reach createRow as null, and null rows from
					// createRow are skipped, so there can be fewer child rows than container
					// elements.
					Row row = createRow((child instanceof IMFElement) ? (IMFElement)child : null);
					if (row != null) {
						addChild(row);
					}
				}
			}
		}
		
		/**
		 * Drops every child row and builds new ones from the current element's container.
		 */
		public void updateData() {
			removeAllChildren();
			createChilds();
		}

		@Override
		public final int compareTo(CMFTableNodeRow other) {
			int result = 0;
			if ((other.mElement != this.mElement) && (other.mElement.getId() != this.mElement.getId())){
				result = this.mElement.getName().compareToIgnoreCase(other.mElement.getName());
			}

			return result;
		}

		@Override
		public final IMFElement getElement() {
			return mElement;
		}

		@Override
		public void setElement(final IMFElement element) {
			mElement = element;
			// A rebuild is needed because the new element may hold a different container, or none.
			updateData();
		}
		
		@Override
		public final IMFElementContainer getContainer() {
			return isContainer() ? (IMFElementContainer)mElement : null;
		}

		@Override
		public final boolean isContainer() {
			return (mElement instanceof IMFElementContainer);
		}

		@Override
		public final boolean moveElement(final IMFElement child, final int steps) {
			final IMFElementContainer container = getContainer();
			if (container != null) {
				// The container reports the element's old and new index, and the child row at the
				// old index is then shifted one slot per step to match; a null result means the
				// element is not a direct child, so each child row is asked in turn below.
				CMFPosition pos = container.moveElement(child, steps);
				if (pos != null) {
					if (pos.oldPosition != pos.newPosition) {
						Object obj = getChildAt(pos.oldPosition);
						if (pos.newPosition > pos.oldPosition) {
							// Counts steps by incrementing pos.oldPosition itself (pos.newPosition
							// in the other branch), so pos no longer holds the original indexes
							// afterwards; e.g. old 1, new 3: the checks 3>1 and 3>2 succeed,
							// giving two moveDownChild calls.
							while(pos.newPosition > pos.oldPosition++) {
								moveDownChild(obj);
							}
						} else if (pos.oldPosition > pos.newPosition) {
							while(pos.oldPosition > pos.newPosition++) {
								moveUpChild(obj);
							}
						}
					}
					return true;
				}
				// else it may be another node
				IMFElementData elData;
				// Every child row must implement IMFElementData, or the cast throws
				// ClassCastException.
				final int count = getChildrenCount();
				for (int i = 0 ; i < count; ++i) {
					elData = (IMFElementData)getChildAt(i);
					if (elData.moveElement(child, steps)) {
						return true;
					}
				}
			}
			return false;
		}

		@Override
		public final boolean removeElement(final IMFElement child) {
			IMFElementData elData;
			final IMFElementContainer container = getContainer();
			if (container != null) {
				final int count = getChildrenCount();
				IMFElement elem;
				// child must be non-null, since its id is read before any matching.
				final int id = child.getId();
				for (int i = 0 ; i < count; ++i) {
					elData = (IMFElementData)getChildAt(i);
					elem = elData.getElement();
					// match by reference or by id, since different objects may stand for the same element.
					if ((elem == child)|| (id == elem.getId())) {
						// The row is removed first, then the element is removed by id from the
						// container.
						removeChild(elData);
						container.removeElement(child.getId());
						// A container left empty also leaves this row collapsed and not
						// expandable.
						if (container.getChildCount() == 0) {
							setExpanded(false);
							setExpandable(false);
						}
						return true;
					} else {
						// Not this child, so the search goes on inside it, which makes elements at
						// any depth below this row reachable.
						if (elData.removeElement(child)) {
							return true;
						}
					}
				}
			}
			return false;
		}

		@Override
		public boolean replaceElement(final IMFElement oldElement, final IMFElement newElement) {
			IMFElementData elData;
			final IMFElementContainer container = getContainer();
			if (container != null) {
				final int count = getChildrenCount();
				IMFElement elem;
				for (int i = 0 ; i < count; ++i) {
					elData = (IMFElementData)getChildAt(i);
					elem = elData.getElement();
					// match by reference or by id, since different objects may stand for the same element.
					if (elem != null && ((oldElement == elem)|| (oldElement.getId() == elem.getId()))) {
						// The row object is kept and only its element is swapped; a node row
						// rebuilds its child rows from the new element.
						container.replaceElement(oldElement.getId(), newElement);
						// On a node row setElement also rebuilds the children from newElement; on
						// a leaf row it only swaps the element.
						elData.setElement(newElement);
						return true;
					} else {
						if (elData.replaceElement(oldElement, newElement)) {
							return true;
						}
					}
				}
			}
			return false;
		}

		@Override
		public int findChildElement(final IMFElement element) {
			final IMFElementContainer container = getContainer();
			// A position within this row's own container, not a table row index; -1 when this
			// row's element is not a container.
			int result = (container != null) ? container.getElementPosition(element) : -1;
			return result;
		}

		@Override
		public Object addElement(final IMFElement newElement) {
			final IMFElementContainer container = getContainer();
			// Without a container, or when createRow returns null, nothing changes and null is
			// returned; otherwise the element is added to the container and the row is expanded so
			// the new child is visible.
			final Row row = (container != null) ? createRow(newElement) : null;
			if (row != null) {
				container.addElement(newElement);
				addChild(row);
				setExpandable(true);
				setExpanded(true);
			}
			return row;
		}

		@Override
		public boolean moveElementUp(IMFElement element) {
			return moveElement(element, -1);
		}
		
		@Override
		public boolean moveElementDown(IMFElement element) {
			return moveElement(element, 1);
		}

		@Override
		public Object initChildElement(IMFElement childElement) {
			// Adds only a row and leaves the container untouched, for an element the container
			// already holds.
			final Row row = createRow(childElement);
			if (row != null) addChild(row);
			return row;
		}

	}
	
	/**
	 * Top row of the tree table; its container is the model's top-level container, and unlike node
	 * rows it has no element of its own.
	 */
	public static abstract class CMFTableRootNode extends RootExpandableRow implements IMFElementData {
		protected IMFElementContainer mElementList;
		
		public CMFTableRootNode(final CMFDataTreeTableModel model, final IMFElementContainer elemList) {
			super(model);
			mElementList = elemList;
			setExpandable(true);
		}
		
		protected abstract Row createRow(final IMFElement element);

		@Override
		public IMFElement getElement() {
			return null;
		}

		@Override
		public void setElement(final IMFElement element) {
			
		}

		@Override
		public IMFElementContainer getContainer() {
			return mElementList;
		}
		
		protected void setContainer(final IMFElementContainer container) {
			mElementList = container;
		}

		@Override
		public boolean isContainer() {
			return (mElementList != null) ? true : false; 
		}

		@Override
		public boolean moveElement(final IMFElement child,final int steps) {
			// Mirrors the move the same way as CMFTableNodeRow, but does not search deeper: the
			// element must be a direct child of the root.
			CMFPosition pos = (mElementList != null) ?mElementList.moveElement(child, steps) : null;
			if (pos != null) {
				if (pos.oldPosition != pos.newPosition) {
					Object obj = getChildAt(pos.oldPosition);
					if (pos.newPosition > pos.oldPosition) {
						while(pos.newPosition > pos.oldPosition++) {
							moveDownChild(obj);
						}
					} else if (pos.oldPosition > pos.newPosition) {
						while(pos.oldPosition > pos.newPosition++) {
							moveUpChild(obj);
						}
					}
				}
				return true;
			}
			return false;
		}

		@Override
		public boolean removeElement(final IMFElement child) {
			// Only direct children are matched; the model's removeElement finds the element's
			// parent row first and calls it there.
			int count = getChildrenCount();
			IMFElementData elData;
			IMFElement elem;
			final int id = child.getId();
			for (int i = 0; i < count; ++i) {
				elData = (IMFElementData)getChildAt(i);
				elem = elData.getElement();
				// match by reference or by id, since different objects may stand for the same element.
				if ((elem == child)|| (id == elem.getId())) {
					removeChild(elData);
					mElementList.removeElement(child.getId());
					return true;
				}
			}
			return false;
		}

		@Override
		public boolean replaceElement(final IMFElement oldElement, final IMFElement newElement) {
			int count = getChildrenCount();
			IMFElementData elData;
			IMFElement elem;
			for (int i = 0; i < count; ++i) {
				elData = (IMFElementData)getChildAt(i);
				elem = elData.getElement();
				// match by reference or by id, since different objects may stand for the same element.
				if ((elem != null) && ((oldElement == elem)|| (oldElement.getId() == elem.getId()))) {
					mElementList.replaceElement(oldElement.getId(), newElement);
					elData.setElement(newElement);
					return true;
				}
			}
			return false;
		}

		@Override
		public int findChildElement(IMFElement element) {
			return (mElementList != null) ? mElementList.getElementPosition(element) : -1;
		}

		@Override
		public Object addElement(IMFElement newElement) {
			Row row = null;
			// Without a container nothing is created and null is returned.
			if (mElementList != null) {
				row = createRow(newElement);
				mElementList.addElement(newElement);
				addChild(row);
			}
			return row;
		}

		@Override
		public boolean moveElementUp(IMFElement element) {
			return moveElement(element, -1);
		}
		
		@Override
		public boolean moveElementDown(IMFElement element) {
			return moveElement(element, 1);
		}

		@Override
		public Object initChildElement(IMFElement childElement) {
			Row row = createRow(childElement);
			if (row != null) addChild(row);
			return row;
		}
	}
	
	/**
	 * getRoot() must return a CMFTableRootNode, or this cast throws ClassCastException; the root
	 * then shares mElemContainer.
	 */
	public CMFDataTreeTableModel(final IMFElementContainer elemContainer, final String []columnNames) {
		mColumnNames = columnNames;
		mElemContainer = elemContainer;
		CMFTableRootNode root = (CMFTableRootNode)getRoot();
		root.setContainer(mElemContainer);
	}
	
	protected abstract Row createRow(final IMFElement element);

	/**
	 * Builds one top-level row per element already in the container, without adding the elements
	 * to it again; does nothing when the container is null, and each entry must be an IMFElement.
	 */
	public void initialize() {
		if (mElemContainer == null) return;
		final ArrayList<?> nodes = mElemContainer.getElementList();
		for (Object obj : nodes) {
			initChildElement((IMFElement)obj);
		}
	}
	
	@Override
	public int getColumnCount() {
		return (mColumnNames != null) ? mColumnNames.length : 0;
	}
	
	@Override
	public String getColumnName(int column) {
		// A null array, or an index at or beyond its length, gives an empty name.
		return ((mColumnNames != null) && (column < mColumnNames.length)) ? mColumnNames[column] : "";
	}

	@Override
	public final IMFElementContainer getElementContainer() {
		return mElemContainer;
	}

	@Override
	public boolean moveElement(final IMFElement child, final int steps) {
		// A flat row index, used only to reach the row's parent, which then moves the element
		// inside its own container.
		int pos = findChildElement(child);
		if (pos >= 0) {
			Row row = getRowAt(pos);
			IMFElementData parent = (IMFElementData)row.getParent();
			return parent.moveElement(child, steps);
		}
		return false;
	}
	
	@Override
	public boolean removeElement(final IMFElement child) {
		int pos = findChildElement(child);
		if (pos >= 0) {
			Row row = getRowAt(pos);
			IMFElementData parent = (IMFElementData)row.getParent();
			return parent.removeElement(child);
		}
		return false;
	}

	@Override
	public boolean replaceElement(final IMFElement oldElement, final IMFElement newElement) {
		int pos = findChildElement(oldElement);
		if (pos >= 0) {
			Row row = getRowAt(pos);
			IMFElementData parent = (IMFElementData)row.getParent();
			return parent.replaceElement(oldElement, newElement);
		}
		return false;
	}

	@Override
	public int findChildElement(final IMFElement element) {
		if (element != null) {
			// Linear scan over the rows reported by getRowCount and getRowAt, matching by
			// reference or id; returns the first matching index, or -1 for a null element or no
			// match.
			int count = getRowCount();
			IMFElementData elData;
			IMFElement child;
			final int id = element.getId();

			for (int i = 0; i < count; ++i) {
				elData = (IMFElementData)getRowAt(i);
				child = elData.getElement();
				// match by reference or by id, since different objects may stand for the same element.
				if ((child != null) && ((child == element) || (id == child.getId()))) {
					return i;
				}
			}
		}
		return -1;
	}

	@Override
	public void addElement(IMFElement newElement) {
		// The element goes into the root's container and its row is appended at the top level;
		// nothing happens if createRow returns null.
		CMFTableRootNode root= (CMFTableRootNode)getRoot();
		Row row = createRow(newElement);
		if (row != null) {
			root.mElementList.addElement(newElement);
			addRow(row);
		}
	}

	@Override
	public boolean moveElementUp(IMFElement element) {
		return moveElement(element, -1);
	}
	
	@Override
	public boolean moveElementDown(IMFElement element) {
		return moveElement(element, 1);
	}

	@Override
	public void addChildElement(IMFElementContainer parent, IMFElement child) {
		// The parent must itself be an element whose row findChildElement can find; otherwise the
		// call does nothing.
		int pos = findChildElement((IMFElement)parent);
		if (pos >= 0) {
			IMFElementData parentRow = (IMFElementData)getRowAt(pos);
			parentRow.addElement(child);
		}
	}

	@Override
	public IMFElement getElementAtRow(int row) {
		// Relies on subclass rows returning their element as the column 0 value.
		return (IMFElement)getValueAt(row, 0);
	}
	
	@Override
	public void tableRowsUpdated(int row) {
		// Fires an update for the single-row range row..row.
		fireTableRowsUpdated(row, row);
	}

	/**
	 * Appends a top-level row without touching the container; initialize() uses it for each
	 * existing element.
	 */
	public void initChildElement(IMFElement childElement) {
		Row row = createRow(childElement);
		if (row != null) addRow(row);
	}

}
