// Stand-in for the commercial JIDE interface of this name (no registry serves it); it holds only
// what this program calls.
package com.jidesoft.document;

import java.util.EventListener;

/**
 * Hears what happens to a document in its {@link DocumentPane}.
 */
public interface DocumentComponentListener extends EventListener {

	/**
	 * The document's tab became the selected one.
	 * @param e the event
	 */
	void documentComponentActivated(DocumentComponentEvent e);

	/**
	 * The document's tab stopped being the selected one.
	 * @param e the event
	 */
	void documentComponentDeactivated(DocumentComponentEvent e);

	/**
	 * The document is about to close; call {@code setAllowClosing(false)} on it to keep it open.
	 * @param e the event
	 */
	void documentComponentClosing(DocumentComponentEvent e);
}
