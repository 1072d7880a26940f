// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.document;

/**
 * A {@link DocumentComponentListener} that does nothing, to extend.
 */
public class DocumentComponentAdapter implements DocumentComponentListener {

	/**
	 * Does nothing.
	 * @param e the event
	 */
	@Override
	public void documentComponentActivated(DocumentComponentEvent e) {
	}

	/**
	 * Does nothing.
	 * @param e the event
	 */
	@Override
	public void documentComponentDeactivated(DocumentComponentEvent e) {
	}

	/**
	 * Does nothing, so the document may close.
	 * @param e the event
	 */
	@Override
	public void documentComponentClosing(DocumentComponentEvent e) {
	}
}
