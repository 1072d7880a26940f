/*
 * Forwards activation, deactivation and closing events from JIDE document components to views that
 * implement IMFDocumentView, while other components get the adapter's default handling. On
 * closing, the view's viewClosing answer becomes the component's allow-closing flag, so a view can
 * veto its own close.
 */
package com.renradex.ui.listeners;

import com.renradex.ui.IMFDocumentView;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentAdapter;
import com.jidesoft.document.DocumentComponentEvent;

/**
 * Document listener, the class that listens documents activation,
 * deactivation and closing.
 */
public class CMFDocumentListener extends DocumentComponentAdapter {

	@Override
	public void documentComponentActivated(DocumentComponentEvent evt) {
		DocumentComponent src = evt.getDocumentComponent();
		if ( src instanceof IMFDocumentView )
			((IMFDocumentView)src).viewActivated();
		super.documentComponentActivated(evt);
	}

	@Override
	public void documentComponentClosing(DocumentComponentEvent evt) {
		DocumentComponent src = evt.getDocumentComponent();
		// For a view the superclass closing handler is skipped, so the view's answer alone
		// decides.
		if ( src instanceof IMFDocumentView ) 
			src.setAllowClosing( ((IMFDocumentView)src).viewClosing() );
		else 
			super.documentComponentClosing(evt);
	}

	@Override
	public void documentComponentDeactivated(DocumentComponentEvent evt) {
		DocumentComponent src = evt.getDocumentComponent();
		if ( src instanceof IMFDocumentView )
			((IMFDocumentView)src).viewDeactivated();
		super.documentComponentDeactivated(evt);
	}
}
