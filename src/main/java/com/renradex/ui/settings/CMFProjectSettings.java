/*
 * Dialog page that edits the current workspace's project root, source, include and delivery
 * folders and its description. The components are built only when the dialog framework calls
 * lazyInitialize, which fills each field from the current workspace, or with empty text when none
 * is open. Typing in any field, or approving a folder through a browse button, enables the owning
 * dialog's Apply button. Nothing reaches the workspace until the dialog calls saveSettings, which
 * copies all five values at once. The page relies on the MultiplePageDialog given at construction
 * for that Apply button.
 */
package com.renradex.ui.settings;

import com.renradex.CMFApplication;
import com.renradex.CMFFileDialog;
import com.renradex.CMFIconFactory;
import com.renradex.opt.CMFWorkspace;
import com.jidesoft.dialog.AbstractDialogPage;
import com.jidesoft.dialog.MultiplePageDialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

public class CMFProjectSettings extends AbstractDialogPage {

	/**
	 * Generated serial version UID.
	 */
	private static final long serialVersionUID = -5625830541390359364L;
	// GUI variables declaration
	private JScrollPane jScrollPane1;
	/**
	 * Null until initComponents runs, so getWorkspaceDescriptionText and saveSettings must only be
	 * called after the page has been initialized.
	 */
	private JTextArea mTextDescription;
	/**
	 * The four folder fields hold free text; a typed path is kept even if it does not exist,
	 * because only the browse chooser checks for existence.
	 */
	private JTextField mTextDirDelivery;
	private JTextField mTextDirInclude;
	private JTextField mTextDirRoot;
	private JTextField mTextDirSource;
	// End of variables declaration
	
	MultiplePageDialog mMainDialog;
	
	
	/**
	 * Only stores the parent dialog; every component is created later in lazyInitialize.
	 */
	public CMFProjectSettings(MultiplePageDialog parent) {
		// The page title uses the same key as the heading label built in initComponents.
		super( CMFApplication.sApp.localize("project.settings.title"), CMFIconFactory.loadIcon("icons/settings/extensions.png") );
		mMainDialog = parent;
	}
	
	/**
	 * Returns the description as typed, which may differ from the stored workspace value until
	 * saveSettings runs.
	 */
	public String getWorkspaceDescriptionText() {
		return mTextDescription.getText();
	}

	/**
	 * Writes the folders and the description shown on the page into the workspace.
	 * @param ws	The workspace to change.
	 */
	public void saveSettings(CMFWorkspace ws) {
		// Each value is copied as typed, empty or not; no path is checked here.
		ws.setProjectRoot(mTextDirRoot.getText());
		ws.setSources(mTextDirSource.getText());
		ws.setIncludes(mTextDirInclude.getText());
		ws.setDelivery(mTextDirDelivery.getText());
		ws.setDescription(mTextDescription.getText());
	}

	/**
	 * Null when no workspace is open, which setSelectedPath allows for.
	 */
	private CMFWorkspace getWorkspace() {
		return CMFApplication.sApp.getCurrentWorkspace();
	}
	
	/**
	 * Picks a starting folder for the directory chooser: the field's text if it names an existing
	 * path, otherwise the workspace name, and if that is empty or no workspace is open, the
	 * application's current path. It returns the approved absolute path after writing it to the
	 * field, or the field's prior text when the chooser is not approved.
	 */
	private String setSelectedPath(ActionEvent evt, JTextField textField) {
		String folder = textField.getText();
		String result = folder;
		// A relative entry is tested against the process working directory; for example "src"
		// counts as missing if no such folder exists there, and the fallback is used.
		if (folder.isEmpty() || ! (new File(folder)).exists() ) {
			CMFWorkspace ws = getWorkspace();
			// With no workspace the name becomes empty text, so the next check falls through to
			// the application path.
			folder = null != ws ? ws.getName() : "";
			if ( folder.isEmpty() ) {
				folder = CMFApplication.getCurrentPath();
			}
		}
		
		// Only an approved choice from showDialog counts; any other result leaves the field
		// untouched.
		CMFFileDialog dlg = new CMFFileDialog( CMFFileDialog.DLG_OPEN | CMFFileDialog.DLG_DIRECTORY_ONLY, folder);
		if ( dlg.showDialog(this) == CMFFileDialog.APPROVE_OPTION ) {
			result = dlg.getSelectedFile().getAbsolutePath();
			textField.setText(result);
			// Enabling Apply is the page's dirty mark; the dialog's saveSettings writes only while
			// the button is enabled.
			mMainDialog.getApplyButton().setEnabled(true);
		}
		return result;
	}
	
	/**
	 * Each of these five getters looks up the current workspace afresh and returns empty text when
	 * none is open, so the fields and comparisons never start from a missing workspace.
	 */
	private String getRoot() {
		CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace();
		return null != ws ? ws.getProjectRoot() : "";
	}
	
	private String getSource() {
		CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace();
		return null != ws ? ws.getSources() : "";
	}
	
	private String getInclude() {
		CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace();
		return null != ws ? ws.getIncludes() : "";
	}

	private String getDelivery() {
		CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace();
		return null != ws ? ws.getDelivery() : "";
	}

	private String getWSDescription() {
		CMFWorkspace ws = CMFApplication.sApp.getCurrentWorkspace();
		return null != ws ? ws.getDecription() : "";
	}
	
	/**
	 * Creates and lays out the components of the page.
	 */
	@SuppressWarnings("unchecked")
	private void initComponents() {

		// Only the text components and the scroll pane are kept in fields; the labels, the buttons
		// and both inner panels are locals reachable only through the layout.
		JLabel jLabelTitle = new JLabel();

		JPanel jPanel1 = new JPanel();

		JLabel jLabelRoot = new JLabel();

		JLabel jLabelInclude = new JLabel();

		JLabel jLabelDelivery = new JLabel();

		JLabel jLabelDescribe = new JLabel();

		JLabel jLabelSource = new JLabel();

		JPanel jPanel2 = new JPanel();

		mTextDirRoot = new JTextField();

		JButton jButtonRoot = new JButton();

		mTextDirInclude = new JTextField();

		JButton jButtonInclude = new JButton();

		mTextDirDelivery = new JTextField();

		JButton jButtonDelivery = new JButton();

		jScrollPane1 = new JScrollPane();

		mTextDescription = new JTextArea();

		mTextDirSource = new JTextField();

		JButton jButtonSource = new JButton();

		// ---- jLabelTitle ----
		jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(18f));
		// The heading reuses the title key passed to the constructor.
		jLabelTitle.setText(CMFApplication.sApp.localize("project.settings.title"));

		// ---- jLabelRoot ----
		jLabelRoot.setText(CMFApplication.sApp.localize("project.settings.root"));
		// setName gives each label, field and button a fixed identifier that does not change with
		// the localized text.
		jLabelRoot.setName("LProjectRoot");

		// ---- jLabelInclude ----
		jLabelInclude.setText(CMFApplication.sApp.localize("project.settings.include"));
		jLabelInclude.setName("LInclude");

		// ---- jLabelDelivery ----
		jLabelDelivery.setText(CMFApplication.sApp.localize("project.settings.delivery"));
		jLabelDelivery.setName("LDelivery");

		// ---- jLabelDescribe ----
		jLabelDescribe.setText(CMFApplication.sApp.localize("project.workspace.description"));
		jLabelDescribe.setName("LDescription");

		// ---- jLabelSource ----
		jLabelSource.setText(CMFApplication.sApp.localize("project.settings.source"));
		jLabelSource.setName("LSource");
		// The labels sit in their own panel rather than in the field rows, so their vertical match
		// with the fields in jPanel2 rests only on these fixed gaps; moving or resizing a field
		// row needs a matching gap change here.
		GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
		jPanel1.setLayout(jPanel1Layout);
		jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup()
				.addComponent(jLabelRoot, GroupLayout.DEFAULT_SIZE, 95,
						Short.MAX_VALUE)
				.addComponent(jLabelSource, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabelInclude, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabelDelivery, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jLabelDescribe, GroupLayout.DEFAULT_SIZE,
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup()
				.addGroup(jPanel1Layout
						.createSequentialGroup()
						.addGap(9, 9, 9)
						.addComponent(jLabelRoot)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabelSource)
						.addGap(18, 18, 18)
						.addComponent(jLabelInclude)
						.addGap(13, 13, 13)
						.addComponent(jLabelDelivery)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(jLabelDescribe).addContainerGap(
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// ---- mTextDirRoot ----
		mTextDirRoot.setText(getRoot());
		mTextDirRoot.setName("TProjectRoot");

		// ---- jButtonRoot ----
		jButtonRoot.setText(CMFApplication.buttonText(jButtonRoot, "common.browse", null).toString());
		jButtonRoot.setName("BProjectRoot");
		// Each browse button shows its choice in the field; saveSettings writes it on Apply or OK.
		jButtonRoot.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onRootDirectoryBrowseClicked(evt);
			}
		});

		// ---- mTextDirInclude ----
		mTextDirInclude.setText(getInclude());
		mTextDirInclude.setName("TInclude");

		// ---- jButtonInclude ----
		jButtonInclude.setText(CMFApplication.buttonText(jButtonInclude, "common.browse", null).toString());
		jButtonInclude.setName("BInclude");
		jButtonInclude.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onIncludeDirectoryBrowseClicked(evt);
			}
		});

		// ---- mTextDirDelivery ----
		mTextDirDelivery.setText(getDelivery());
		mTextDirDelivery.setName("TDelivery");

		// ---- jButtonDelivery ----
		jButtonDelivery
				.setText(CMFApplication.buttonText(jButtonDelivery, "common.browse", null).toString());
		jButtonDelivery.setName("BDelivery");
		jButtonDelivery.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onDeliveryDirectoryBrowseClicked(evt);
			}
		});

		// ---- mTextDescription ----
		mTextDescription.setColumns(20);
		mTextDescription.setRows(5);
		mTextDescription.setTabSize(4);
		mTextDescription.setText(getWSDescription());
		mTextDescription.setName("TDescription");
		// Every typed key in the description or a folder field can enable Apply; saveSettings reads
		// them all back.
		KeyAdapter changeListener = new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				onDescriptionChanged(evt);
			}
		};
		// One listener instance serves all five text components; onDescriptionChanged does not ask
		// which one fired and compares every field.
		mTextDescription.addKeyListener(changeListener);
		mTextDirRoot.addKeyListener(changeListener);
		mTextDirSource.addKeyListener(changeListener);
		mTextDirInclude.addKeyListener(changeListener);
		mTextDirDelivery.addKeyListener(changeListener);
		// Only the scroll pane, not the text area itself, is added to the layout below.
		jScrollPane1.setViewportView(mTextDescription);

		// ---- mTextDirSource ----
		mTextDirSource.setText(getSource());
		mTextDirSource.setName("TSource");

		// ---- jButtonSource ----
		jButtonSource.setText(CMFApplication.buttonText(jButtonSource, "common.browse",null).toString());
		jButtonSource.setName("BSource");
		jButtonSource.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onSourceDirectoryBrowseClicked(evt);
			}
		});
		// jPanel2 lays out four field-and-button rows over the description; the fields share one
		// column and the buttons a second, both trailing-aligned.
		GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
		jPanel2.setLayout(jPanel2Layout);
		jPanel2Layout
				.setHorizontalGroup(jPanel2Layout
						.createParallelGroup()
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGroup(
												jPanel2Layout
														.createParallelGroup()
														.addComponent(
																mTextDirSource,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																mTextDirRoot,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																mTextDirInclude,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																mTextDirDelivery,
																GroupLayout.Alignment.TRAILING))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup()
														.addComponent(
																jButtonDelivery,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																jButtonInclude,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																jButtonSource,
																GroupLayout.Alignment.TRAILING)
														.addComponent(
																jButtonRoot,
																GroupLayout.Alignment.TRAILING)))
						.addComponent(jScrollPane1));
		// Rows use baseline alignment so field text and button labels line up, and the fields keep
		// their preferred height while the description pane takes the rest (preferred 125, growing
		// without limit).
		jPanel2Layout
				.setVerticalGroup(jPanel2Layout
						.createParallelGroup()
						.addGroup(
								jPanel2Layout
										.createSequentialGroup()
										.addGap(4, 4, 4)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																jButtonRoot)
														.addComponent(
																mTextDirRoot,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																mTextDirSource,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jButtonSource))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																mTextDirInclude,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jButtonInclude))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addGroup(
												jPanel2Layout
														.createParallelGroup(
																GroupLayout.Alignment.BASELINE)
														.addComponent(
																mTextDirDelivery,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addComponent(
																jButtonDelivery))
										.addPreferredGap(
												LayoutStyle.ComponentPlacement.RELATED)
										.addComponent(jScrollPane1,
												GroupLayout.DEFAULT_SIZE, 125,
												Short.MAX_VALUE)));
		// The page places the heading on top, then the label panel at its preferred width beside
		// the field panel, which takes the remaining width; the heading prefers 380 wide and both
		// panels stretch vertically.
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup().addGroup(
				layout.createSequentialGroup()
						.addContainerGap()
						.addGroup(
								layout.createParallelGroup()
										.addComponent(jLabelTitle,
												GroupLayout.DEFAULT_SIZE, 380,
												Short.MAX_VALUE)
										.addGroup(
												layout.createSequentialGroup()
														.addComponent(jPanel1,
																GroupLayout.PREFERRED_SIZE,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.PREFERRED_SIZE)
														.addPreferredGap(
																LayoutStyle.ComponentPlacement.RELATED)
														.addComponent(
																jPanel2,
																GroupLayout.DEFAULT_SIZE,
																GroupLayout.DEFAULT_SIZE,
																Short.MAX_VALUE)))
						.addContainerGap()));
		layout.setVerticalGroup(layout
				.createParallelGroup()
				.addGroup(
						layout.createSequentialGroup()
								.addContainerGap()
								.addComponent(jLabelTitle)
								.addPreferredGap(
										LayoutStyle.ComponentPlacement.UNRELATED)
								.addGroup(
										layout.createParallelGroup()
												.addComponent(jPanel2,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE)
												.addComponent(jPanel1,
														GroupLayout.DEFAULT_SIZE,
														GroupLayout.DEFAULT_SIZE,
														Short.MAX_VALUE))
								.addContainerGap()));
	}

	/**
	 * The chosen path is shown in the field; saveSettings writes it to the workspace.
	 */
	private void onRootDirectoryBrowseClicked(ActionEvent evt) {
		setSelectedPath(evt, mTextDirRoot);
	}

	/**
	 * Same browse flow as the other folder fields, writing to the include field.
	 */
	private void onIncludeDirectoryBrowseClicked(ActionEvent evt) {
		setSelectedPath(evt, mTextDirInclude);
	}

	/**
	 * A plain keystroke always enables Apply. With Alt or Ctrl held, as in shortcuts, Apply is
	 * enabled only if the description or a folder field differs from the stored workspace value.
	 */
	private void onDescriptionChanged(KeyEvent evt) {
		// Apply is never disabled here; with Ctrl held and every field equal to its stored value,
		// the button keeps whatever state it already had.
		if (evt.isAltDown() || evt.isControlDown()) {
			// With no workspace open each stored value is empty text, so any non-empty field
			// counts as a change.
			if (!getWSDescription().equals(mTextDescription.getText())
					|| !mTextDirRoot.getText().equals(getRoot())
					|| !mTextDirSource.getText().equals(getSource())
					|| !mTextDirInclude.getText().equals(getInclude())
					|| !mTextDirDelivery.getText().equals(getDelivery())) {
				mMainDialog.getApplyButton().setEnabled(true);
			}
		} else {
			mMainDialog.getApplyButton().setEnabled(true);
		}
	}

	/**
	 * Same browse flow, writing to the source field.
	 */
	private void onSourceDirectoryBrowseClicked(ActionEvent evt) {
		setSelectedPath(evt, mTextDirSource);
	}
	
	/**
	 * Same browse flow, writing to the delivery field.
	 */
	private void onDeliveryDirectoryBrowseClicked(ActionEvent evt) {
		setSelectedPath(evt, mTextDirDelivery);
	}
	
	/**
	 * Called by the dialog framework when the page is first needed; the text fields exist only
	 * after this runs.
	 */
	@Override
	public void lazyInitialize() {
		initComponents();
	}
}
