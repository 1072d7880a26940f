// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

/**
 * A row that has child rows and can be expanded to show them.
 */
public interface Expandable {
	/** Sets whether the row offers an expand toggle. */
	void setExpandable(boolean expandable);

	/** Expands (shows the children) or collapses the row. */
	void setExpanded(boolean expanded);

	/** Returns the number of child rows. */
	int getChildrenCount();

	/** Returns the child row at the given index. */
	Object getChildAt(int index);
}
