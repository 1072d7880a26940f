package com.renradex.comp;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFDocumentFactory;
import com.renradex.CMFLogger;
import com.renradex.common.CMFAbstractDataContainer;
import com.renradex.common.CMFImplementedServiceElement;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFRequestedServiceElement;

import java.io.File;

/**
 * Group of the components the component requires. XML: {@code <RequiredServices>} with
 * {@code <Component>} children.
 */
public class CMFServicesRequested extends CMFAbstractDataContainer<CMFRequestedComponent> {

	private static final CMFLogger sLog = new CMFLogger(CMFServicesRequested.class.getName());

	/**
	 * Creates the group.
	 * @param document	The component document.
	 */
	public CMFServicesRequested(CMFServiceComponentDocument document) {
		super(document, true);
		setName("RequiredServices");
	}

	@Override
	public CMFRequestedComponent newElement(boolean createId) {
		CMFRequestedComponent result = new CMFRequestedComponent(getDocument(), createId);
		result.setName(uniqueName("NewComponent"));
		return result;
	}

	/**
	 * Creates the entry of a component file, not inserted. The entry takes the name, deprecation and
	 * description of the file's overview and gets one named service, named like the component,
	 * with a copy of every service the file implements.
	 * @param rootFolder	The folder the location is relative to.
	 * @param location		The location of the component file.
	 * @return The new entry, or null when the file does not exist in the folder or is no component.
	 */
	public CMFRequestedComponent newElement(String rootFolder, String location) {
		File file = rootFolder == null || location == null || location.isEmpty() ? null : new File(rootFolder, location);
		CMFAbstractDocument doc = file != null && file.isFile() ? CMFDocumentFactory.createDocument(rootFolder, location) : null;
		if (!(doc instanceof CMFServiceComponentDocument)) {
			sLog.info(String.format("No service component [ %s ] in folder [ %s ]", location, rootFolder));
			return null;
		}
		CMFServiceComponentDocument target	= (CMFServiceComponentDocument) doc;
		CMFCompOverview overview			= target.getDocumentOverview();
		CMFRequestedComponent result		= newElement(true);
		result.setLocation(location);
		result.setName(overview.getName().isEmpty() ? result.getName() : overview.getName());
		result.setDescription(overview.getDescription());
		result.markDeprecated(overview.isDeprecated(), overview.getDeprecatedHint());
		if (target.getImplementedServices().size() > 0) {
			CMFRequestedNamedService named = result.newElement(true);
			named.setName(result.getName());
			for (CMFImplementedServiceElement service : target.getImplementedServices()) {
				CMFRequestedServiceElement copy = named.newElement(true);
				copy.setName(service.getName());
				copy.setDescription(service.getDescription());
				copy.markDeprecated(service.isDeprecated(), service.getDeprecatedHint());
				copy.setLocation(service.getLocation());
				copy.getVersion().mMajor = service.getVersion().mMajor;
				copy.getVersion().mMinor = service.getVersion().mMinor;
				copy.getVersion().mPatch = service.getVersion().mPatch;
				named.addElement(copy);
			}
			result.addElement(named);
		}
		return result;
	}

	@Override
	protected String getXmlTag() {
		return "RequiredServices";
	}
}
