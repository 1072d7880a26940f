// Stand-in for the commercial JIDE interface of this name (no registry serves it); it holds only
// what this program calls.
package com.jidesoft.document;

/**
 * A pane that shows documents, each known by its name.
 */
public interface IDocumentPane {

	/**
	 * @param name the document name
	 * @return true if the document is shown in a floating window
	 */
	boolean isDocumentFloating(String name);

	/**
	 * @param name the document name
	 * @return the open document of that name, or null
	 */
	DocumentComponent getDocument(String name);

	/**
	 * Closes a document unless one of its listeners forbids it.
	 * @param name the document name
	 */
	void closeDocument(String name);

	/**
	 * @param name the document name
	 * @return true if a document of that name is open
	 */
	boolean isDocumentOpened(String name);

	/**
	 * Shows the document's current title, icon, tooltip and component.
	 * @param name the document name
	 */
	void updateDocument(String name);

	/**
	 * @return the names of the open documents, in tab order
	 */
	String[] getDocumentNames();
}
