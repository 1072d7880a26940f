/*
 * Main window: a JIDE dockable-bar holder that hosts the menu bar, the standard toolbar, a docked
 * resource view, the status bar and a document pane. The fields stay null until initWindow builds
 * them through CMFBarFactory; initDefaultListeners then wires command keys to handlers, and
 * showMainFrame loads the saved layout. registerControl maps each string key to its controls, so
 * listeners and enabled state apply to all of them at once. Document calls go to the document
 * pane, keyed by full path; closing the window saves the layout, tears down the parts and exits
 * the process.
 */
package com.renradex;

import com.renradex.ui.CMFBarFactory;
import com.renradex.ui.CMFMenuBar;
import com.renradex.ui.CMFResourceFrame;
import com.renradex.ui.CMFStatusBar;
import com.renradex.ui.CMFToolbarStandard;
import com.renradex.ui.IMFDocumentView;
import com.renradex.ui.listeners.CMFCloseFile;
import com.renradex.ui.listeners.CMFEditClipboard;
import com.renradex.ui.listeners.CMFExitApplication;
import com.renradex.ui.listeners.CMFNewServiceComponent;
import com.renradex.ui.listeners.CMFNewServiceInterface;
import com.renradex.ui.listeners.CMFOpenFile;
import com.renradex.ui.listeners.CMFProjectSettings;
import com.renradex.ui.listeners.CMFSaveAsFile;
import com.renradex.ui.listeners.CMFSaveAllFiles;
import com.renradex.ui.listeners.CMFSaveFile;
import com.jidesoft.action.DefaultDockableBarDockableHolder;
import com.jidesoft.docking.DockableFrame;
import com.jidesoft.docking.DockingManager;
import com.jidesoft.docking.PopupMenuCustomizer;
import com.jidesoft.document.DocumentComponent;
import com.jidesoft.document.IDocumentPane;
import com.jidesoft.icons.JideIconsFactory;
import com.jidesoft.status.ButtonStatusBarItem;

import java.awt.BorderLayout;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.HashMap;

import javax.swing.AbstractAction;
import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JPopupMenu;
import javax.swing.TransferHandler;

/**
 * Implements IMFMainWindow, so the frame itself is the window, focus and state listener that
 * initDefaultListeners registers.
 */
public class CMFMainFrame extends DefaultDockableBarDockableHolder implements IMFMainWindow {
	private static final long serialVersionUID = 234567L;
		
	/**
	 * Adds a "Move to Document Area" entry to each docking popup menu; it takes a dockable frame
	 * out of the docking layout and reopens its content as a document tab.
	 */
	private class CMFDockingPopupMenu implements PopupMenuCustomizer {
		@Override
		public void customizePopupMenu(JPopupMenu menu, final DockingManager dockingManager, final DockableFrame dockableFrame, boolean onTab) {
			menu.add(new AbstractAction("Move to Document Area") {
				private static final long serialVersionUID = 1L;
				@Override
				public void actionPerformed(ActionEvent e) {
					// The frame is removed first, then its content pane is wrapped in a
					// DocumentComponent named by the frame key, so setActiveDocument below finds
					// it by that same name. The cast requires the frame's content pane to be a
					// JComponent.
					dockingManager.removeFrame(dockableFrame.getKey(), true);
					DocumentComponent documentComponent = new DocumentComponent(
							(JComponent) dockableFrame.getContentPane(),
							dockableFrame.getKey(),
							dockableFrame.getTitle(), 
							dockableFrame.getFrameIcon());
					mDocumentPane.openDocument(documentComponent);
					mDocumentPane.setActiveDocument(documentComponent.getName());
				}
			});
		}
	}

	private static final CMFLogger sLog = new CMFLogger(CMFMainFrame.class.getName());
	private CMFDocumentPane			mDocumentPane;
	private CMFMenuBar				mMenuBar;
	private CMFToolbarStandard		mStandardToolbar;
	private CMFStatusBar			mStatusBar;
	/**
	 * Public so other code can reach the resource view; onSaveModel adds newly saved files to it.
	 */
	public CMFResourceFrame		mResourceView;
	/**
	 * Maps a command key to the controls bound to it, such as a menu item and a toolbar button for
	 * the same action; no list holds a control twice.
	 */
	private HashMap<String, ArrayList<JComponent> >  mControlList;
	
	public CMFMainFrame() throws HeadlessException {
		super("System Interface Designer");
		
		// Only the control map exists after construction; every UI part stays null until
		// initWindow runs.
		mControlList    = new HashMap<String, ArrayList<JComponent> >();
		mDocumentPane 	= null;
		mMenuBar		= null;
		mStandardToolbar= null;	
		mStatusBar		= null;
		mResourceView	= null;
	}

	public CMFAbstractDocument getActiveDocument() {
		IMFDocumentView docView = getActiveDocumentView();
		return docView != null ? docView.getDocument() : null;
	}
	
	public IMFDocumentView getActiveDocumentView() {
		// Reads mDocumentPane without a null check, so initWindow must have run and cleanWindow
		// must not have. Returns null when nothing is active or the active tab is not an
		// IMFDocumentView.
		DocumentComponent docObj = mDocumentPane.getActiveDocument();
		return docObj instanceof IMFDocumentView ? (IMFDocumentView)docObj : null;
	}

	public IDocumentPane getDocumentPane() {
		return mDocumentPane;
	}
	
	public DocumentComponent getDocumentComponent(String fullPath) {
		return mDocumentPane.getDocument(fullPath);
	}

	public DocumentComponent getDocumentComponent(CMFAbstractDocument document) {
		return getDocumentComponent(document.getFullPath());
	}
	
	public void registerControl(String key, JComponent ctrl) {
		// Null or empty keys and null controls are ignored. Registering the same control twice
		// under one key keeps one entry, so a listener added later reaches it once.
		if (key != null && !key.isEmpty() && ctrl != null) {
			if (mControlList.containsKey(key) == true) {
				ArrayList<JComponent> ctrlList = mControlList.get(key);
				if (!ctrlList.contains(ctrl)) {
					ctrlList.add(ctrl);
				}
			} else {
				ArrayList<JComponent> ctrlList = new ArrayList<JComponent>();
				ctrlList.add(ctrl);
				mControlList.put(key, ctrlList);
			}
		}
	}
	
	public void setControlEnabled(String key, boolean enabled) {
		if (key != null && !key.isEmpty()) {
			// The key must already be registered, because the list from the map is iterated
			// without a null check.
			ArrayList<JComponent> ctrlList = mControlList.get(key);
			for (JComponent ctrl : ctrlList) {
				ctrl.setEnabled(enabled);
			}
		}
	}
	
	public void addActionListener(String key, ActionListener l) {
		if (key != null && !key.isEmpty()) {
			ArrayList<JComponent> ctrlList = mControlList.get(key);
			for (JComponent ctrl : ctrlList) {
				// Only AbstractButton and ButtonStatusBarItem controls can take listeners; any
				// other registered component is skipped.
				if (ctrl instanceof AbstractButton) {
					((AbstractButton)ctrl).addActionListener(l);
				} else if (ctrl instanceof ButtonStatusBarItem) {
					((ButtonStatusBarItem)ctrl).addActionListener(l);
				}
			}
		}
	}

	public void removeActionListener(String key, ActionListener l) {
		if (key != null && !key.isEmpty()) {
			ArrayList<JComponent> ctrlList = mControlList.get(key);
			for (JComponent ctrl : ctrlList) {
				if (ctrl instanceof AbstractButton) {
					((AbstractButton)ctrl).removeActionListener(l);
				} else if (ctrl instanceof ButtonStatusBarItem) {
					((ButtonStatusBarItem)ctrl).removeActionListener(l);
				}
			}
		}
	}
	
	public void removeAllActionListener(String key) {
		if (key != null && !key.isEmpty()) {
			ArrayList<JComponent> ctrlList = mControlList.get(key);
			for (JComponent ctrl : ctrlList) {
				if (ctrl instanceof AbstractButton) {
					// Removes every listener from each AbstractButton control of the key,
					// including listeners added outside this class.
					final ActionListener[] listeners = ((AbstractButton)ctrl).getActionListeners();
					if (listeners != null) {
						for (int i = 0; i < listeners.length; ++ i) {
							((AbstractButton)ctrl).removeActionListener(listeners[i]);
						}
					}
				}
			}
		}
	}
	
	public void initWindow() {
		Image frameIcon = JideIconsFactory.getImageIcon("jide/jide32.png").getImage();
        // DISPOSE_ON_CLOSE makes a close dispose the frame, which fires windowClosed, where the
        // process exits.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setIconImage(frameIcon);
        
		// The layout persistence here and the dockable bar manager below share one profile key, so
		// frame and bar layouts are saved under the same profile.
		this.getLayoutPersistence().setProfileKey("sidesinger-profile");
		this.getLayoutPersistence().setXmlFormat(true);
		// The factory creates the parts; the adding steps below place them: bars through the
		// dockable bar manager, the resource view as a docked frame, the status bar at the page
		// end of the content pane, and the document pane in the workspace centre.
		mMenuBar			= CMFBarFactory.createMenuBar();
		mStandardToolbar 	= CMFBarFactory.createStandardToolbar();
		mStatusBar			= CMFBarFactory.createStatusBar();
		mResourceView		= CMFBarFactory.createResourceView();
		mDocumentPane 	    = CMFBarFactory.createDocumentPane();

		this.getDockableBarManager().setProfileKey("sidesinger-profile");
		this.getDockableBarManager().addDockableBar(mMenuBar);
		this.getDockableBarManager().addDockableBar(mStandardToolbar);

		getDockingManager().addFrame(mResourceView);
		getContentPane().add(mStatusBar, BorderLayout.PAGE_END);

		getDockingManager().getWorkspace().setLayout(new BorderLayout());
		getDockingManager().getWorkspace().add(mDocumentPane, BorderLayout.CENTER);
		getDockingManager().getWorkspace().setAdjustOpacityOnFly(true);

		// Up to 50 docking layout changes can be undone.
		getDockingManager().setUndoLimit(50);
		// Starts a layout load that showMainFrame finishes with loadLayoutData, so initWindow must
		// run before showMainFrame.
		getDockingManager().beginLoadLayoutData();
		getDockingManager().setShowGripper(true);
		getDockingManager().setPopupMenuCustomizer(new CMFDockingPopupMenu());
		
	}

	public void initDefaultListeners() {
		// The frame passes itself, since it implements the window, focus and state listener
		// interfaces.
		addWindowListener(this);
		addWindowFocusListener(this);
		addWindowStateListener(this);

		// Each key must already be registered with registerControl, because addActionListener
		// iterates its control list without a null check.
		addActionListener("file.new.service_interface", new CMFNewServiceInterface());
		addActionListener("file.new.service_component", new CMFNewServiceComponent());

		addActionListener("file.open", new CMFOpenFile());
		addActionListener("file.save", new CMFSaveFile());
		addActionListener("file.save_as", new CMFSaveAsFile());
		addActionListener("file.save_all", new CMFSaveAllFiles());
		// Close and close-all share CMFCloseFile, told apart only by the flag.
		addActionListener("file.close", new CMFCloseFile(false));
		addActionListener("file.close_all", new CMFCloseFile(true));
		addActionListener("file.exit", new CMFExitApplication());
		// The three clipboard keys share CMFEditClipboard, each wrapping the matching Swing
		// TransferHandler action.
		addActionListener("edit.cut", new CMFEditClipboard(TransferHandler.getCutAction()));
		addActionListener("edit.copy", new CMFEditClipboard(TransferHandler.getCopyAction()));
		addActionListener("edit.paste", new CMFEditClipboard(TransferHandler.getPasteAction()));
		addActionListener("project.settings", new CMFProjectSettings());
	}

	public void showMainFrame() {
		getLayoutPersistence().loadLayoutData();
		toFront();
	}

	public void openDocument(String rootPath, String relativePath) {
		// These guarded document methods do nothing once cleanWindow has set mDocumentPane to
		// null.
		if (mDocumentPane != null) {
			mDocumentPane.openDocument(rootPath, relativePath);
		}
	}
	
	public void openDocument(String fullPath) {
		if (mDocumentPane != null) {
			mDocumentPane.openDocument(fullPath);
		}		
	}
	
	public void newDocument(CMFAbstractDocument.eDocumentType docType) {
		if (mDocumentPane != null) {
			mDocumentPane.newDocument(docType);
		}
	}

	public void closeDocument(CMFAbstractDocument document) {
		if (mDocumentPane != null) {
			mDocumentPane.closeDocument(document.getFullPath());
		}
	}
	
	public boolean isDocumentOpened(String fullPath) {
		return mDocumentPane != null ? mDocumentPane.isDocumentOpened(fullPath) : false;
	}

	public void activateDocument(String fullPath) {
		if (mDocumentPane != null) {
			mDocumentPane.setActiveDocument(fullPath);
		}
	}

	/**
	 * Hides the frame, detaches every part from its container, disposes the document pane and
	 * drops all references; windowClosed runs it just before System.exit.
	 */
	private void cleanWindow() {
		sLog.info("Cleaning all data");
		setVisible(false);

		if (getDockingManager() != null && getDockingManager().getWorkspace() != null) {
			getDockingManager().getWorkspace().remove(mDocumentPane);
			getDockingManager().getWorkspace().removeAll();
		}

		if (getContentPane() != null) {
			getContentPane().remove(mStatusBar);
			getContentPane().removeAll();

		}

		if (getDockableBarManager() != null) {
			getDockableBarManager().removeAllDockableBars();
		}

		if (mDocumentPane != null) {
			mDocumentPane.dispose();
		}
		
		mMenuBar         = null;
		mStandardToolbar = null;
		mStatusBar       = null;
		mResourceView    = null;
		mDocumentPane 	 = null;
		
		dispose();
		removeAll();
	}

	@Override
	public void setTitle(String title) {
		// null gives just the base title; a name such as "model" gives "System Interface Designer
		// | model".
		if (title == null) {
			super.setTitle("System Interface Designer");
		} else {
			super.setTitle("System Interface Designer | " + title);
		}
	}
	
	public void setTitle(IMFDocumentView activeView) {
		// The title text comes from the document's toString.
		setTitle(activeView == null ? null : activeView.getDocument().toString());
	}

	@Override
	public void windowOpened(WindowEvent e) {
		// Creates two buffers for page flipping; by windowOpened the frame is displayable, which
		// createBufferStrategy requires.
		createBufferStrategy(2);
		sLog.info("Main frame: windowOpened");
	}

	@Override
	public void windowClosing(WindowEvent e) {
		sLog.info("Main frame: windowClosing");
		if (getLayoutPersistence() != null) {
			sLog.info("Persisting layout data");
			// Saved here, while the docking parts still exist, because windowClosed tears them
			// down before exiting.
			getLayoutPersistence().saveLayoutData();
		}
	}

	@Override
	public void windowClosed(WindowEvent e) {
		sLog.info("Main frame: windowClosed");
		setExtendedState(JFrame.ICONIFIED);
		cleanWindow();
		// Every window close ends the process with status 0; exitWindow is the path for other exit
		// codes.
		System.exit(0);
	}

	@Override
	public void windowIconified(WindowEvent e) {
		sLog.info("Main frame: windowIconified");
	}

	@Override
	public void windowDeiconified(WindowEvent e) {
		sLog.info("Main frame: windowDeiconified");
	}

	@Override
	public void windowActivated(WindowEvent e) {
		sLog.info("Main frame: windowActivated");
	}

	@Override
	public void windowDeactivated(WindowEvent e) {
		sLog.info("Main frame: windowDeactivated");
	}

	@Override
	public void windowGainedFocus(WindowEvent e) {
		sLog.info("Main frame: windowGainedFocus");
	}

	@Override
	public void windowLostFocus(WindowEvent e) {
		sLog.info("Main frame: windowLostFocus");
	}

	@Override
	public void exitWindow(int exitCode) {
		sLog.info("Eixts window");
		System.exit(exitCode);
	}

	@Override
	public void windowStateChanged(WindowEvent e) {
		sLog.info("Main frame: windowStateChanged");
	}

	public void onNewModel(ActionEvent evt, CMFAbstractDocument.eDocumentType docType) {
		newDocument(docType);
	}

	public void onOpenModel(ActionEvent evt) {
        // DLG_OPEN and DLG_FILE_ONLY are bit flags combined into one mode value.
        CMFFileDialog dlgOpen = new CMFFileDialog(CMFFileDialog.DLG_OPEN | CMFFileDialog.DLG_FILE_ONLY, "");
        // An approved result means a file was selected.
        if (dlgOpen.showDialog(this) == CMFFileDialog.APPROVE_OPTION) {
        	mDocumentPane.openDocument(dlgOpen.getSelectedFile().getAbsolutePath());
        }
	}

	/**
	 * With openDialog true this acts as Save As and always shows the dialog; with false it saves
	 * in place unless the document is new.
	 */
	public void onSaveModel(ActionEvent evt, boolean openDialog) {
		DocumentComponent docObj = mDocumentPane.getActiveDocument();
		if ( docObj == null || docObj instanceof IMFDocumentView == false) {
			return;
		}
		CMFAbstractDocument document = ((IMFDocumentView) docObj).getDocument();
		String oldPath = document.getFullPath();
		// A new document gets an empty path, which forces the save dialog below.
		String filePath = document.isNewDocument() == true ? "" : document.getPath();
		
		if (filePath.isEmpty() || openDialog == true) {
	        CMFFileDialog dlgSave = new CMFFileDialog(CMFFileDialog.DLG_SAVE, document);
			if ( dlgSave.showDialog(this) == CMFFileDialog.APPROVE_OPTION ) {
				filePath = dlgSave.getSelectedFile().getAbsolutePath();
			} else {
				// Cancelling empties the path, so nothing is saved.
				filePath = "";
			}
		}

		if (!filePath.isEmpty() && document.saveDocument(filePath) == true) {
			// Saving may change the document's full path, so the pane entry is re-keyed from the
			// old path to the new one and lookups by path keep working.
			String newPath = document.getFullPath();
			mDocumentPane.renameDocument(oldPath, newPath);
			// The resource view gets the file only when the path really changed: saving "C:/a/M"
			// over "c:/a/m" compares equal when case is ignored and adds nothing.
			if (oldPath == null || newPath.equalsIgnoreCase(oldPath) == false) {
				mResourceView.addFile(filePath);
			}
		}
	}

}
