// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A row with an ordered list of child rows and an expanded flag. Rows start collapsed. Every
 * change of the children or of the flags updates the model that shows the row.
 */
public abstract class ExpandableRow extends AbstractRow implements Expandable {
	private final List<Object> _children = new ArrayList<>();
	private boolean _expandable = true;
	boolean _expanded;
	/** Set on the root row of a model only. */
	TreeTableModel<?> _model;

	/** Creates a collapsed row without children. */
	public ExpandableRow() {
	}

	/** Returns whether the row offers an expand toggle; true unless changed by setExpandable. */
	public boolean isExpandable() {
		return _expandable;
	}

	/** Sets the flag returned by the default {@link #isExpandable()}. */
	@Override
	public void setExpandable(boolean expandable) {
		if (_expandable != expandable) {
			_expandable = expandable;
			treeChanged();
		}
	}

	/** Returns true if the children are shown. */
	public boolean isExpanded() {
		return _expanded;
	}

	/** Shows or hides the children. */
	@Override
	public void setExpanded(boolean expanded) {
		if (_expanded != expanded) {
			_expanded = expanded;
			treeChanged();
		}
	}

	/**
	 * Returns true if the row has children. The model calls this before it lists the children of
	 * an expanded row, so a subclass may load them here.
	 */
	public boolean hasChildren() {
		return !_children.isEmpty();
	}

	/** Returns the number of child rows. */
	@Override
	public int getChildrenCount() {
		return _children.size();
	}

	/** Returns the child row at the given index. */
	@Override
	public Object getChildAt(int index) {
		return _children.get(index);
	}

	/** Appends a child row and makes this row its parent; returns the child. */
	public Object addChild(Row child) {
		_children.add(child);
		if (child instanceof AbstractRow) {
			((AbstractRow) child).setParent(this);
		}
		treeChanged();
		return child;
	}

	/** Removes the given child row; returns false if it is not a child of this row. */
	public boolean removeChild(Object child) {
		int index = indexOfChild(child);
		if (index < 0) {
			return false;
		}
		release(_children.remove(index));
		treeChanged();
		return true;
	}

	/** Removes all child rows. */
	public void removeAllChildren() {
		if (!_children.isEmpty()) {
			for (Object child : _children) {
				release(child);
			}
			_children.clear();
			treeChanged();
		}
	}

	/** Moves the given child one position up; does nothing if it is the first child. */
	public void moveUpChild(Object child) {
		int index = indexOfChild(child);
		if (index > 0) {
			Collections.swap(_children, index, index - 1);
			treeChanged();
		}
	}

	/** Moves the given child one position down; does nothing if it is the last child. */
	public void moveDownChild(Object child) {
		int index = indexOfChild(child);
		if (index >= 0 && index < _children.size() - 1) {
			Collections.swap(_children, index, index + 1);
			treeChanged();
		}
	}

	private int indexOfChild(Object child) {
		for (int i = 0; i < _children.size(); i++) {
			if (_children.get(i) == child) {
				return i;
			}
		}
		return -1;
	}

	private void release(Object child) {
		if (child instanceof AbstractRow && ((AbstractRow) child).getParent() == this) {
			((AbstractRow) child).setParent(null);
		}
	}

	private void treeChanged() {
		TreeTableModel<?> model = treeModel();
		if (model != null) {
			model.treeChanged();
		}
	}
}
