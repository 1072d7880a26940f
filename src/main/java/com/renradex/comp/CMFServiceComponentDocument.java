package com.renradex.comp;

import com.renradex.CMFUtilities;
import com.renradex.common.CMFAbstractDataDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Service component document. Root element {@code <ServiceComponent>}; after the overview and
 * the data types it holds {@code <ImplementedServices>}, {@code <RequiredServices>} and
 * {@code <WorkerThreads>}.
 */
public class CMFServiceComponentDocument extends CMFAbstractDataDocument {

	private final CMFCompOverview			mOverview		= new CMFCompOverview(true);
	private final CMFServicesImplemented	mImplemented	= new CMFServicesImplemented(this);
	private final CMFServicesRequested		mRequired		= new CMFServicesRequested(this);
	private final CMFWorkerThreads			mThreads		= new CMFWorkerThreads(this);

	/**
	 * Creates an empty service component document; its path is set by initDocument.
	 */
	public CMFServiceComponentDocument() {
		super();
	}

	@Override
	public eDocumentType getDocumentType() {
		return eDocumentType.DocumentServiceComponent;
	}

	@Override
	public CMFCompOverview getDocumentOverview() {
		return mOverview;
	}

	/**
	 * Returns the services the component implements.
	 * @return The implemented services group.
	 */
	public CMFServicesImplemented getImplementedServices() {
		return mImplemented;
	}

	/**
	 * Returns the components the component requires.
	 * @return The required services group.
	 */
	public CMFServicesRequested getRequiredServices() {
		return mRequired;
	}

	/**
	 * Returns the worker threads of the component.
	 * @return The worker threads group.
	 */
	public CMFWorkerThreads getWorkerThreads() {
		return mThreads;
	}

	@Override
	protected String getRootTag() {
		return "ServiceComponent";
	}

	@Override
	protected void writeContent(Document xmlDoc, Element root) {
		super.writeContent(xmlDoc, root);
		root.appendChild(mImplemented.createElement(xmlDoc));
		root.appendChild(mRequired.createElement(xmlDoc));
		root.appendChild(mThreads.createElement(xmlDoc));
	}

	@Override
	protected void readContent(Node node) {
		super.readContent(node);
		String tag = CMFUtilities.getNodeName(node);
		if ("ImplementedServices".equalsIgnoreCase(tag)) {
			mImplemented.parseElement(node);
		} else if ("RequiredServices".equalsIgnoreCase(tag)) {
			mRequired.parseElement(node);
		} else if ("WorkerThreads".equalsIgnoreCase(tag)) {
			mThreads.parseElement(node);
		}
	}

	@Override
	protected void normalize() {
		super.normalize();
		mImplemented.normalize();
		mRequired.normalize();
		mThreads.normalize();
	}
}
