/*
 * Contract for a view that shows a CMFAbstractDocument: it holds and refreshes the document,
 * exposes its DocumentComponent and listener registration, reacts to activation, deactivation and
 * closing, and provides its tabbed pane.
 */
package com.renradex.ui;

import com.renradex.CMFAbstractDocument;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.swing.JideTabbedPane;

public interface IMFDocumentView 
{
	CMFAbstractDocument getDocument( );
	void setDocument( CMFAbstractDocument document );
	void updateData( );
	
	DocumentComponent getDocumentComponent( );
	void addDocumentListener( DocumentComponentListener listener );
	void removeDocumentListener( DocumentComponentListener listener );

	void viewActivated( );
	void viewDeactivated( );
	boolean viewClosing( );
	
	JideTabbedPane getViewPane( );
}
