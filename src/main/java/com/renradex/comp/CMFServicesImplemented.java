package com.renradex.comp;

import com.renradex.common.CMFAbstractDataContainer;
import com.renradex.common.CMFImplementedServiceElement;

/**
 * Group of the services the component implements. XML: {@code <ImplementedServices>} with
 * {@code <Service>} children.
 */
public class CMFServicesImplemented extends CMFAbstractDataContainer<CMFImplementedServiceElement> {

	/**
	 * Creates the group.
	 * @param document	The component document.
	 */
	public CMFServicesImplemented(CMFServiceComponentDocument document) {
		super(document, true);
		setName("ImplementedServices");
	}

	@Override
	public CMFImplementedServiceElement newElement(boolean createId) {
		CMFImplementedServiceElement result = new CMFImplementedServiceElement(createId);
		result.setName(uniqueName("NewService"));
		return result;
	}

	@Override
	protected String getXmlTag() {
		return "ImplementedServices";
	}
}
