/*
 * Shows one service component document in a closable, movable document tab whose content is the
 * tabbed service component pane. The document held in a field is the state shared by every method.
 * The constructor, setDocument and updateData push it into the pane, then set the title from its
 * toString, the tooltip from its relative path and the name from its full path. When no usable
 * document is given, a new empty service component document is created at the workspace root.
 */
package com.renradex.ui.comp;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFApplication;
import com.renradex.CMFDocumentFactory;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.ui.IMFDocumentView;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.DocumentComponentListener;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.JOptionPane;

public class CMFServiceComponentView extends DocumentComponent implements IMFDocumentView {

	private CMFServiceComponentDocument mServiceComponentDoc;
	private CMFServiceComponentPane	mServiceComponentPane;
    
	public CMFServiceComponentView() {
		this(null);
	}
	public CMFServiceComponentView(CMFServiceComponentDocument document) {
		super(null, "");

		// The factory fallback guarantees a non-null document, which the calls below dereference
		// without checks.
		mServiceComponentDoc = document != null ? document :
							   (CMFServiceComponentDocument)CMFDocumentFactory.createDocument(CMFAbstractDocument.eDocumentType.DocumentServiceComponent, CMFApplication.sApp.getWorkspaceRoot(), "");

		mServiceComponentPane = new CMFServiceComponentPane(mServiceComponentDoc);

		setComponent(mServiceComponentPane);
		setTitle(mServiceComponentDoc.toString());
		setTooltip(mServiceComponentDoc.getRelativePath());
		setName(mServiceComponentDoc.getFullPath());
		setAllowMoving(true);
		setClosable(true);
		setDefaultFocusComponent(mServiceComponentPane);
	}

	public CMFAbstractDocument getDocument() {
		return mServiceComponentDoc;
	}
	public void setDocument(CMFAbstractDocument document) {
		// Any other document type, including null, is replaced by a fresh empty service component
		// document, so the pane is never handed a mismatched type.
		this.mServiceComponentDoc = document instanceof CMFServiceComponentDocument ? (CMFServiceComponentDocument)document :
													(CMFServiceComponentDocument)CMFDocumentFactory.createDocument(CMFAbstractDocument.eDocumentType.DocumentServiceComponent,
															CMFApplication.sApp.getWorkspaceRoot(),
															"");
		mServiceComponentPane.updateData(mServiceComponentDoc);
		setTitle(mServiceComponentDoc.toString());
		setTooltip(mServiceComponentDoc.getRelativePath());
		setName(mServiceComponentDoc.getFullPath());
	}
	public void updateData() {
		mServiceComponentPane.updateData(mServiceComponentDoc);
		setTitle(mServiceComponentDoc.toString());
		setTooltip(mServiceComponentDoc.getRelativePath());
		setName(mServiceComponentDoc.getFullPath());
	}
	public DocumentComponent getDocumentComponent() {
		return this;
	}
	public void addDocumentListener(DocumentComponentListener listener) {
		this.addDocumentComponentListener(listener);
	}
	public void removeDocumentListener(DocumentComponentListener listener) {
		this.removeDocumentComponentListener(listener);
	}
	public void viewActivated() {
		CMFApplication.sApp.getMainFrame().setTitle(this);
	}
	public void viewDeactivated() {
	}

	public boolean viewClosing() {
		boolean result = true;
		if( mServiceComponentDoc.isModified() ) {
			// Prompts only for a modified document. Yes saves and then closes, and No closes
			// without saving. Dismissing the dialog returns CLOSED_OPTION, which matches neither
			// branch, so the view still closes unsaved.
			int value = JOptionPane.showConfirmDialog(
					mServiceComponentPane,
					CMFApplication.sApp.localize("dialog.confirm.save_document"),
					getTitle(),
					JOptionPane.YES_NO_CANCEL_OPTION);

			if( value == JOptionPane.YES_OPTION ) {
				mServiceComponentDoc.saveDocument(null);
			}
			else if( value == JOptionPane.CANCEL_OPTION ) {
				result = false;
			}
		}

		// closingDocument runs only when the view will really close, never after Cancel.
		if( result ) {
			mServiceComponentDoc.closingDocument();
		}
		return result;
	}

	public JideTabbedPane getViewPane() {
		return mServiceComponentPane;
	}
}
