package com.renradex.common;

import com.renradex.CMFUtilities;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A worker thread of the component. XML: {@code <Thread ID Name Deprecated Priority>}, the priority
 * without its "Priority" prefix, for example "Normal".
 */
public class CMFThreadElement extends CMFAbstractElement {

	/**
	 * Priority of a worker thread.
	 */
	public enum eThreadPriority {
		PriorityLowest,		// Lowest priority.
		PriorityLow,		// Below normal.
		PriorityNormal,		// Normal priority, the default.
		PriorityHigh,		// Above normal.
		PriorityHighest		// Highest priority.
	}

	private static final String	sPrefix		= "Priority";

	private eThreadPriority		mPriority	= eThreadPriority.PriorityNormal;

	/**
	 * Creates worker thread with normal priority.
	 * @param createId	true assigns a new unique ID.
	 */
	public CMFThreadElement(boolean createId) {
		super(createId);
	}

	/**
	 * Returns the priority of the thread.
	 * @return The priority, never null.
	 */
	public eThreadPriority getThreadPriority() {
		return mPriority;
	}

	/**
	 * Sets the priority of the thread.
	 * @param priority	The priority; null sets normal priority.
	 */
	public void setThreadPriority(eThreadPriority priority) {
		mPriority = priority == null ? eThreadPriority.PriorityNormal : priority;
	}

	@Override
	protected String getXmlTag() {
		return "Thread";
	}

	@Override
	protected void parseAttributes(Node elemNode) {
		String text	= CMFUtilities.getNodeAttrValue(elemNode, "Priority").trim();
		mPriority	= eThreadPriority.PriorityNormal;
		for (eThreadPriority prio : eThreadPriority.values()) {
			if (prio.name().equalsIgnoreCase(text) || prio.name().equalsIgnoreCase(sPrefix + text)) {
				mPriority = prio;
			}
		}
	}

	@Override
	protected void writeAttributes(Element elem) {
		elem.setAttribute("Priority", mPriority.name().substring(sPrefix.length()));
	}
}
