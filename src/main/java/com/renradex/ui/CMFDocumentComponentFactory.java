/*
 * Turns a document type or a file path into the matching document view. The path overloads first
 * build the document through CMFDocumentFactory and then choose the view class from that
 * document's own type. The type-only overload builds a view with no document behind it.
 */
package com.renradex.ui;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFAbstractDocument.eDocumentType;
import com.renradex.CMFDocumentFactory;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.comp.CMFServiceComponentView;
import com.renradex.ui.si.CMFServiceInterfaceView;

public class CMFDocumentComponentFactory {

	/**
	 * Creates UI View of document interface.
	 * @param docType {@link eDocumentType} Specifies type of document to create.
	 * @param document {@link CMFAbstractDocument} Specifies document representing project entry. 
	 * @return Returns the new instance of {@link IMFDocumentView}.
	 */
	private static IMFDocumentView createDocument(eDocumentType docType, CMFAbstractDocument document ) {
		// Stays null for any type other than the two handled cases, so every public overload can
		// return null.
		IMFDocumentView result = null;
		switch ( docType ) {
		case DocumentServiceInterface:
			// A document of the wrong class, or the null passed by the type-only overload, gives
			// the view a null document instead of throwing ClassCastException.
			CMFServiceInterfaceDocument siDocument = document instanceof CMFServiceInterfaceDocument ? (CMFServiceInterfaceDocument)document : null;
			result = new CMFServiceInterfaceView( siDocument );
			break;
		case DocumentServiceComponent:
			CMFServiceComponentDocument sDocument = document instanceof CMFServiceComponentDocument ? (CMFServiceComponentDocument)document : null;
			result = new CMFServiceComponentView( sDocument );
			break;
                default: break;
		}
		
		return result;
	}
	
	public static IMFDocumentView createDocument( eDocumentType docType ) {
		// The view is built with a null document, so it starts empty for the given type.
		return createDocument( docType, null );
	}
	
	public static IMFDocumentView createDocument( String workspaceRoot, String relativePath ) {
		CMFAbstractDocument doc = CMFDocumentFactory.createDocument( workspaceRoot, relativePath );
		// When CMFDocumentFactory returns null for the path, no view is created and null is
		// returned.
		return doc != null ? createDocument( doc.getDocumentType(), doc ) : null;
	}

	public static IMFDocumentView createDocument( String fullPath ) {
		CMFAbstractDocument doc = CMFDocumentFactory.createDocument( fullPath );
		return doc != null ? createDocument( doc.getDocumentType(), doc ) : null;
	}
	
}
