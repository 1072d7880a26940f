package com.renradex.common;

import java.util.ArrayList;

/**
 * Named method with parameters (CMFParamElement) in order; the method is their parent.
 */
public abstract class CMFAbstractMethod extends CMFAbstractDataContainer<CMFParamElement> {

	/**
	 * Creates method without parameters; not inserted in a container.
	 * @param document	The document of the method.
	 * @param createId	true assigns a new unique ID.
	 */
	protected CMFAbstractMethod(CMFAbstractDataDocument document, boolean createId) {
		super(document, createId);
	}

	/**
	 * Creates a new parameter with a unique default name such as NewParam1 and the default data
	 * type; not inserted.
	 */
	@Override
	public CMFParamElement newElement(boolean createId) {
		CMFParamElement param = new CMFParamElement(getDocument(), createId);
		param.setName(uniqueName("NewParam"));
		return param;
	}

	/**
	 * Returns the live list of the parameters.
	 * @return The parameters in order.
	 */
	public ArrayList<CMFParamElement> getParameterList() {
		return mElements;
	}

	/**
	 * Moves the parameters of the list into this method, which becomes their parent.
	 * @param paramList	The parameters; null removes all parameters.
	 */
	public void setParamterList(ArrayList<CMFParamElement> paramList) {
		if (paramList == mElements) {
			return;
		}
		mElements.clear();
		if (paramList != null) {
			for (CMFParamElement param : paramList) {
				mElements.add(param);
				adopt(param);
			}
		}
	}

	@Override
	public void normalize() {
		for (CMFParamElement param : mElements) {
			param.normalize();
		}
	}
}
