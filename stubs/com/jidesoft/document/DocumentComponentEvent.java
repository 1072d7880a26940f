// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.document;

import java.util.EventObject;

/**
 * Tells a listener that a document was activated, deactivated or is closing.
 */
public class DocumentComponentEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	/**
	 * @param document the document concerned
	 */
	public DocumentComponentEvent(DocumentComponent document) {
		super(document);
	}

	/**
	 * @return the document concerned
	 */
	public DocumentComponent getDocumentComponent() {
		return (DocumentComponent) getSource();
	}
}
