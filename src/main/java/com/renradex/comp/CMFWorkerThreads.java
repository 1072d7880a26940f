package com.renradex.comp;

import com.renradex.common.CMFAbstractDataContainer;
import com.renradex.common.CMFThreadElement;

/**
 * Group of the worker threads of the component. XML: {@code <WorkerThreads>} with
 * {@code <Thread>} children.
 */
public class CMFWorkerThreads extends CMFAbstractDataContainer<CMFThreadElement> {

	/**
	 * Creates the group.
	 * @param document	The component document.
	 */
	public CMFWorkerThreads(CMFServiceComponentDocument document) {
		super(document, true);
		setName("WorkerThreads");
	}

	@Override
	public CMFThreadElement newElement(boolean createId) {
		CMFThreadElement result = new CMFThreadElement(createId);
		result.setName(uniqueName("NewThread"));
		return result;
	}

	@Override
	protected String getXmlTag() {
		return "WorkerThreads";
	}
}
