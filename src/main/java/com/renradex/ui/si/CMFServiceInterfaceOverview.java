/*
 * A Swing panel that shows and edits the general overview of a service interface document: its
 * name, major, minor and patch version, remote flag, description and deprecation state, plus
 * shortcut links that switch tabs in the owning pane. The constructor takes the CMFSIOverview from
 * the document, builds every widget in initComponents, swaps a placeholder label for a
 * CMFDeprecatePanel, and then fills the widgets through updateData. Each edit is written straight
 * into the shared overview object by a field callback or listener, so there is no separate apply
 * step. A name edit also renames the document and retitles its DocumentComponent in the main
 * frame. updateData(document) can later rebind the panel to another document and refresh it.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.si.CMFSIOverview;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFUtilities;
import com.jidesoft.document.DocumentComponent;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

/**
 * The Service Interface Overview Panel
 * 
 * @category CMF_SI
 */
public class CMFServiceInterfaceOverview extends JPanel {

	private static final long serialVersionUID = -3508871538544155050L;

	// /////////////////////////////////////////////////////////////////
	// MEMBERS
	// /////////////////////////////////////////////////////////////////

	private CMFServiceInterfaceDocument mDocument;
	/**
	 * Overview model that the widgets read and write. It is cast from the document in the
	 * constructor and replaced by updateData(document). The version and description handlers skip
	 * their write when it is null, and updateData shows zeros and empty text in that case.
	 */
	private CMFSIOverview mOverview;
	/**
	 * Owning pane; the five shortcut buttons call its activateTab with indices 1 through 5, in the
	 * order Data types, Attributes, Methods, Constants, Includes.
	 */
	private final CMFServiceInterfacePane mParent;
	/**
	 * Fixed once at construction from doc.isNewDocument() and never recomputed, not even when
	 * updateData(document) rebinds the panel. It decides whether the change-name checkbox is
	 * enabled, and the name field is editable only while that checkbox is ticked.
	 */
	private final boolean mCanChangeName;
	/**
	 * Built in the constructor after initComponents and refreshed from the current overview on
	 * every updateData call.
	 */
	private final CMFDeprecatePanel mDepcrecatePanel;

	// /////////////////////////////////////////////////////////////////
	// CONSTRUCTION
	// /////////////////////////////////////////////////////////////////
	
	public CMFServiceInterfaceOverview(CMFServiceInterfaceDocument doc, CMFServiceInterfacePane parent) {
		mDocument	= doc;
		mParent		= parent;
		// The cast requires the document overview to be a CMFSIOverview; any other runtime type
		// throws ClassCastException here, before any widget exists.
		mOverview	= (CMFSIOverview)mDocument.getDocumentOverview();
		// Must be set before initComponents runs, because initComponents reads it to enable or
		// disable mCheckChangeName; assigned later, the checkbox would see the default false.
		mCanChangeName = doc.isNewDocument();
		// init components
		initComponents();
		// Created only after initComponents, because the holder panel and its placeholder label
		// exist only then. GroupLayout.replace puts the deprecate panel into the placeholder's
		// place in both layout groups, so it takes over the stretch-to-fill constraints set for
		// the dummy label. The updateData call that follows also needs this field to be non-null.
		mDepcrecatePanel = new CMFDeprecatePanel(mOverview, false);
		((GroupLayout)mPanelDeprecateHolder.getLayout()).replace(mLabelDeprecateDummy, mDepcrecatePanel);
		// update current state
		updateData();
	}

	// /////////////////////////////////////////////////////////////////
	// PRIVATE METHODS
	// /////////////////////////////////////////////////////////////////
	
	/**
	 * Event, fired when service interface name has been changed.
	 * @param newName the new name of the service interface.
	 */
	private void onServiceInterfaceNameChanged(String newName) {
		// Equal names return early, so re-committing an unchanged value neither renames nor
		// retitles anything. newName must be non-null, since equals is called on it.
		if (!newName.equals(mDocument.getName())) {
			// The full path is read before setName, so the main-frame lookup uses the path the
			// document reports before the rename.
			String fullPath = mDocument.getFullPath();
			DocumentComponent thisDoc = CMFApplication.sApp.getMainFrame().getDocumentComponent(fullPath);
			mDocument.setName(newName);
			// The title comes from mDocument.toString() after setName, so the document tab shows
			// whatever toString produces for the new name.
			thisDoc.setTitle(mDocument.toString());			
		}
	}

	/**
	 * Event, fired when major version has been changed.
	 * @param major the new major version of the interface.
	 */
	private void onVersionMajorChanged(int major) {
		// Writes straight into the public mMajor field of the overview's version object; nothing
		// else is notified. A null overview makes the call a no-op.
		if (mOverview != null) {
			mOverview.getVersion().mMajor = major;
		}
			
	}

	/**
	 * Event, fired when minor version has been changed.
	 * @param minor the new minor version of the interface.
	 */
	private void onVersionMinorChanged(int minor) {
		// Same direct write as the major handler, targeting mMinor.
		if (mOverview != null) {
			mOverview.getVersion().mMinor = minor;
		}		
	}

	/**
	 * Event, fired when patch version has been changed.
	 * @param patch the new patch version of the interface.
	 */
	private void onVersionPatchChanged(int patch) {
		// Same direct write as the major handler, targeting mPatch.
		if (mOverview != null) {
			mOverview.getVersion().mPatch = patch;
		}		
	}

	/**
	 * This API is called when model detail has been changed.
	 */
	public void dataDetailChanged() {
		
	}

	/**
	 * Updates document and overview data.
	 * @param document the new document to be set.
	 */
	public void updateData(CMFServiceInterfaceDocument document) {
		// A null argument keeps the current document and overview, so the call then only refreshes
		// the widgets from the existing binding.
		if (document != null) {
			this.mDocument = document;
			this.mOverview = (CMFSIOverview)document.getDocumentOverview();
		}		
		// Runs in both cases, so the widgets always match the overview that is bound afterwards.
		updateData();
	}

	/**
	 * Updates document data.
	 */
	public final void updateData() {
		// update all fields and controls
		mTextSIName.setText(mOverview != null ? mOverview.getName() : "");
		// Each version number is shown as its decimal text, for example major 3 becomes "3";
		// without an overview all three fields show "0".
		mTextMajor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMajor : 0));
		mTextMinor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMinor : 0));
		mTextPatch.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mPatch : 0));
		// The short-circuit keeps getRemote from being called on a null overview and leaves the
		// box unticked.
		mCheckRemote.setSelected(mOverview != null && mOverview.getRemote());
		mTextDescription.setText(mOverview != null ? mOverview.getDescription() : "");
		// The deprecate panel receives the same overview, which may be null, so both parts of the
		// form show one model.
		mDepcrecatePanel.updateData(mOverview);
		// JComponent.updateUI reinstalls this panel's UI delegate from the current look and feel.
		updateUI();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">
	private void initComponents() {

		// Widgets that are read after construction are stored in fields; purely layout panels and
		// labels stay local to this method.
		JLabel jLabelTitle = new JLabel();
		JPanel jPanelOverviewDetails = new JPanel();
		JLabel jLabelDataTypeSubtitle = new JLabel();
		JPanel jPanelOverviewGeneral = new JPanel();
		JLabel jLabelSIName = new JLabel();
		// Anonymous CMFNameField whose onValueChanged hook sends each committed name to
		// onServiceInterfaceNameChanged.
		mTextSIName = new com.renradex.util.CMFNameField() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onValueChanged(String newValue) {
				onServiceInterfaceNameChanged(newValue);
			}
		};
		JPanel jPanelSIVersion = new JPanel();
		JLabel jLabelMajor = new JLabel();
		// Decimal numeric field; its committed text is parsed into the major version, and the
		// version fields share this pattern.
		mTextMajor = new com.renradex.util.CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onValueChanged(String newValue) {
				// Integer.valueOf() parses the committed text as a base-10 int. Text that is not
				// an integer, or that is outside the int range (for example 2147483648), is
				// ignored and the overview keeps its last value.
				try {
					onVersionMajorChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}
			
		};
		JLabel jLabelMinor = new JLabel();
		mTextMinor = new com.renradex.util.CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onValueChanged(String newValue) {
				try {
					// Same parsing rule as the major field: text that does not parse as an int is
					// dropped and the stored minor version stays as it was.
					onVersionMinorChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}			
		};
		// Patch field; the layout below places it to the right of the second dot, and parse
		// failures are ignored as in the other two fields.
		mTextPatch = new com.renradex.util.CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onValueChanged(String newValue) {
				try {
					onVersionPatchChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}			
		};
		JLabel jLabelPatch = new JLabel();
		JLabel jLabelDot1 = new JLabel();
		JLabel jLabelDot2 = new JLabel();
		// Both checkboxes are created here, and their text, state and listeners are set further
		// down once the layouts for the version panel are built.
		mCheckRemote = new JCheckBox();
		mCheckChangeName = new JCheckBox();
		JPanel jPanelDescription = new JPanel();
		JPanel jPanelAction = new JPanel();
		JPanel jPanelDetails = new JPanel();
		JLabel jLabelEditorTitle = new JLabel();
		JPanel jPanelLinks = new JPanel();
		JPanel jPanelLinkGroup = new JPanel();
		// Each link button is created with a localized link caption and an HTML-file icon. Further
		// down, setText replaces that caption with the localized tab name.
		mButtonTypes = new com.renradex.util.CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_types"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelDataTypes = new JLabel();
		mButtonAttributes = new com.renradex.util.CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_attributes"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelAttributes = new JLabel();
		mButtonMethods = new com.renradex.util.CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_methods"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelMethods = new JLabel();
		mButtonConstants = new com.renradex.util.CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_constants"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelConstants = new JLabel();
		mButtonIncludes = new com.renradex.util.CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_includes"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelIncludes = new JLabel();
		JPanel jPanelBottomLinks = new JPanel();
		JPanel jPanelDecribe = new JPanel();
		JPanel jPanelDescrLabel = new JPanel();
		JLabel jLabelDescription = new JLabel();
		JPanel jPanelDescribeText = new JPanel();
		// The scroll pane is a field, unlike most containers, and becomes the viewport holder for
		// the description text area.
		jScrollPane1 = new JScrollPane();
		mTextDescription = new JTextArea();
		JPanel jPanelDeprecate = new JPanel();
		// Small panel that holds only the deprecated label, giving it a fixed column to the left
		// of the deprecate holder.
		jPanel7 = new JPanel();
		JLabel jLabelDeprecate = new JLabel();
		// Holder whose single child, the dummy label, is swapped for the real deprecate panel in
		// the constructor.
		mPanelDeprecateHolder = new JPanel();
		mLabelDeprecateDummy = new JLabel();

		// Keeps the label font's existing style, adds italic, and enlarges it by 14 points; a
		// 12-point base font, for example, becomes 26 points.
		jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | Font.ITALIC, jLabelTitle.getFont().getSize()+14));
		jLabelTitle.setText(CMFApplication.sApp.localize("si.overview.title")); // NOI18N

		// The subtitle uses a fixed 15-point italic size instead of one derived from the base
		// size.
		jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont().deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | Font.ITALIC, 15));
		jLabelDataTypeSubtitle.setText(CMFApplication.sApp.localize("si.overview.subtitle.general")); // NOI18N

		jPanelOverviewGeneral.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("si.overview.panel.details"))); // NOI18N

		jLabelSIName.setText(CMFApplication.sApp.localize("common.name")); // NOI18N

		// These initial values are written again by updateData at the end of the constructor, so
		// both places must read the overview the same way.
		mTextSIName.setText(mOverview != null ? mOverview.getName() : ""); // NOI18N
		// A new JCheckBox starts unselected, so the name field always starts disabled until the
		// user ticks change-name.
		mTextSIName.setEnabled(mCheckChangeName.isSelected());

		// Titled border with its text centered horizontally over the version row.
		jPanelSIVersion.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("common.version.details"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION)); // NOI18N

		jLabelMajor.setText(CMFApplication.sApp.localize("common.version.major")); // NOI18N

		// Shows 0 when there is no overview, as updateData does.
		mTextMajor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMajor : 0)); // NOI18N

		jLabelMinor.setText(CMFApplication.sApp.localize("common.version.minor")); // NOI18N

		mTextMinor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMinor : 0)); // NOI18N

		mTextPatch.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mPatch : 0)); // NOI18N

		jLabelPatch.setText(CMFApplication.sApp.localize("common.version.patch")); // NOI18N

		// Style value 1 is Font.BOLD. Each dot label is pinned to 4 by 14 pixels and
		// bottom-aligned, so it acts as a separator between the version fields.
		jLabelDot1.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabelDot1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelDot1.setText("."); // NOI18N
		jLabelDot1.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabelDot1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelDot1.setMaximumSize(new Dimension(4, 14));
		jLabelDot1.setMinimumSize(new Dimension(4, 14));
		jLabelDot1.setPreferredSize(new Dimension(4, 14));

		// Second separator, sized and aligned exactly like the first so that both gaps look the
		// same.
		jLabelDot2.setFont(new java.awt.Font("Tahoma", 1, 14)); // NOI18N
		jLabelDot2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelDot2.setText("."); // NOI18N
		jLabelDot2.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabelDot2.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelDot2.setMaximumSize(new Dimension(4, 14));
		jLabelDot2.setMinimumSize(new Dimension(4, 14));
		jLabelDot2.setPreferredSize(new Dimension(4, 14));

		// Horizontal order is major, dot, minor, dot, patch, with each label stacked over its
		// field in one column. The fields prefer 91 or 92 pixels and can grow without limit, while
		// each dot column is held at 9 pixels.
		GroupLayout jPanelSIVersionLayout = new GroupLayout(jPanelSIVersion);
		jPanelSIVersion.setLayout(jPanelSIVersionLayout);
		jPanelSIVersionLayout.setHorizontalGroup(
			jPanelSIVersionLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelSIVersionLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(jLabelMajor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mTextMajor, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jLabelDot1, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(mTextMinor, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
						.addComponent(jLabelMinor , GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jLabelDot2, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE)
					.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanelSIVersionLayout.createSequentialGroup()
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(mTextPatch, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
						.addGroup(jPanelSIVersionLayout.createSequentialGroup()
							.addGap(10, 10, 10)
							.addComponent(jLabelPatch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					)
					.addContainerGap()
			)
		);
		// Vertically, the labels and fields form one stack and the dots form another, inside a
		// non-resizable trailing group. With the 3-pixel gap under them, the dots end just above
		// the bottom of the fields, close to their text line.
		jPanelSIVersionLayout.setVerticalGroup(
			jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelSIVersionLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.TRAILING, false)
						.addGroup(Alignment.LEADING, jPanelSIVersionLayout.createSequentialGroup()
							.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.LEADING)
								.addComponent(jLabelMajor)
								.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.BASELINE)
									.addComponent(jLabelMinor)
									.addComponent(jLabelPatch)
								)
							)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.BASELINE)
								.addComponent(mTextMajor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(mTextMinor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
								.addComponent(mTextPatch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							)
						)
						.addGroup(jPanelSIVersionLayout.createSequentialGroup()
							.addGroup(jPanelSIVersionLayout.createParallelGroup(Alignment.TRAILING)
								.addComponent(jLabelDot1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
								.addComponent(jLabelDot2 , GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)
							)
							.addGap(3, 3, 3))
					)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
		);
		
		// Short-circuit evaluation leaves the box unticked when there is no overview.
		mCheckRemote.setSelected(mOverview != null && mOverview.getRemote());
		mCheckRemote.setText(CMFApplication.sApp.localize("si.overview.remote")); 
		// Clicks go to onRemoteChecked, which copies the box state into the overview.
		mCheckRemote.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onRemoteChecked(evt);
			}
		});
		
		mCheckChangeName.setText(CMFApplication.sApp.localize("si.overview.change_name")); 
		// Only documents that were new when the panel was built can reach the editable-name state.
		mCheckChangeName.setEnabled(mCanChangeName);
		mCheckChangeName.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onCanChangeName(evt);
			}
		});
		
		// Top to bottom: the name row, the change-name box, the remote box, then the version
		// panel; all rows share the same left inset.
		GroupLayout jPanelOverviewGeneralLayout = new GroupLayout(jPanelOverviewGeneral);
		jPanelOverviewGeneral.setLayout(jPanelOverviewGeneralLayout);
		jPanelOverviewGeneralLayout.setHorizontalGroup(
			jPanelOverviewGeneralLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelOverviewGeneralLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelOverviewGeneralLayout.createParallelGroup(Alignment.LEADING)
						.addGroup(jPanelOverviewGeneralLayout.createSequentialGroup()
							.addComponent(jLabelSIName)
							.addPreferredGap(ComponentPlacement.RELATED)
							.addComponent(mTextSIName))
						.addComponent(jPanelSIVersion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mCheckRemote, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mCheckChangeName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
					.addContainerGap())
		);
		jPanelOverviewGeneralLayout.setVerticalGroup(
			jPanelOverviewGeneralLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelOverviewGeneralLayout.createSequentialGroup()
					.addGroup(jPanelOverviewGeneralLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(jLabelSIName)
						.addComponent(mTextSIName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(mCheckChangeName)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(mCheckRemote)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelSIVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
		);

		// Empty filler panel with a 392-pixel preferred width and no minimum height; it absorbs
		// the leftover height below the general details.
		GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
		jPanelDescription.setLayout(jPanelDescriptionLayout);
		jPanelDescriptionLayout.setHorizontalGroup(
			jPanelDescriptionLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 392, Short.MAX_VALUE)
		);
		jPanelDescriptionLayout.setVerticalGroup(
			jPanelDescriptionLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 0, Short.MAX_VALUE)
		);

		// Left column: subtitle, general details panel, then the filler, which takes whatever
		// height is left.
		GroupLayout jPanelOverviewDetailsLayout = new GroupLayout(jPanelOverviewDetails);
		jPanelOverviewDetails.setLayout(jPanelOverviewDetailsLayout);
		jPanelOverviewDetailsLayout.setHorizontalGroup(
			jPanelOverviewDetailsLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelOverviewDetailsLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(jPanelOverviewDetailsLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelOverviewGeneral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					)
				)
				.addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		jPanelOverviewDetailsLayout.setVerticalGroup(
			jPanelOverviewDetailsLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, jPanelOverviewDetailsLayout.createSequentialGroup()
					.addComponent(jLabelDataTypeSubtitle, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(jPanelOverviewGeneral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				)
		);

		// Empty spacer with a 79-pixel preferred width that separates the left column from the
		// link column.
		GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
		jPanelAction.setLayout(jPanelActionLayout);
		jPanelActionLayout.setHorizontalGroup(
			jPanelActionLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 79, Short.MAX_VALUE)
		);
		jPanelActionLayout.setVerticalGroup(
			jPanelActionLayout.createParallelGroup(Alignment.LEADING)
				.addGap(0, 0, Short.MAX_VALUE)
		);

		// Same 15-point italic treatment as the left-column subtitle, so both column headings
		// match.
		jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | Font.ITALIC, 15));
		jLabelEditorTitle.setText(CMFApplication.sApp.localize("si.overview.label_all_links")); // NOI18N

		// Titled border for the shortcut list, with its title at the top.
		jPanelLinkGroup.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("common.shortcuts"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP)); // NOI18N

		// This text replaces the caption given to the constructor above. The other four link
		// buttons are set up the same way.
		mButtonTypes.setText(CMFApplication.sApp.localize("si.tab.data_types")); // NOI18N
		mButtonTypes.setAlignmentX(0.5f);
		mButtonTypes.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonTypes.setIconTextGap(8);
		// Switches the owning pane to tab 1.
		mButtonTypes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onDataTypesClicked(evt);
			}			
		});

		jLabelDataTypes.setText(CMFApplication.sApp.localize("si.tab.data_types.tip")); // NOI18N

		mButtonAttributes.setText(CMFApplication.sApp.localize("si.tab.attributes")); // NOI18N
		mButtonAttributes.setAlignmentX(0.5f);
		mButtonAttributes.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonAttributes.setIconTextGap(8);
		// Switches the owning pane to tab 2.
		mButtonAttributes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onAttributeClicked(evt);
			}			
		});

		jLabelAttributes.setText(CMFApplication.sApp.localize("si.tab.attributes.tip")); // NOI18N

		mButtonMethods.setText(CMFApplication.sApp.localize("si.tab.methods")); // NOI18N
		mButtonMethods.setAlignmentX(0.5f);
		mButtonMethods.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonMethods.setIconTextGap(8);
		// Switches the owning pane to tab 3.
		mButtonMethods.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onMethodsClicked(evt);
			}			
		});

		jLabelMethods.setText(CMFApplication.sApp.localize("si.tab.methods.tip")); // NOI18N

		mButtonConstants.setText(CMFApplication.sApp.localize("si.tab.constants")); // NOI18N
		mButtonConstants.setAlignmentX(0.5f);
		mButtonConstants.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonConstants.setIconTextGap(8);
		// Switches the owning pane to tab 4.
		mButtonConstants.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onConstantsClicked(evt);
			}			
		});

		jLabelConstants.setText(CMFApplication.sApp.localize("si.tab.constants.tip")); // NOI18N

		mButtonIncludes.setText(CMFApplication.sApp.localize("si.tab.includes")); // NOI18N
		mButtonIncludes.setAlignmentX(0.5f);
		mButtonIncludes.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonIncludes.setIconTextGap(8);
		// Switches the owning pane to tab 5.
		mButtonIncludes.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onIncludesClicked(evt);
			}			
		});

		jLabelIncludes.setText(CMFApplication.sApp.localize("si.tab.includes.tip")); // NOI18N

		// Buttons sit in a left column and their tip labels in a right column. The button group is
		// non-resizable, and four buttons stretch to its width, while mButtonTypes, added without
		// size arguments, keeps its own sizes. The data-types tip prefers 305 pixels, which sets
		// the starting width of the tip column.
		GroupLayout jPanelLinkGroupLayout = new GroupLayout(jPanelLinkGroup);
		jPanelLinkGroup.setLayout(jPanelLinkGroupLayout);
		jPanelLinkGroupLayout.setHorizontalGroup(
			jPanelLinkGroupLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, jPanelLinkGroupLayout.createSequentialGroup()
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.TRAILING, false)
						.addComponent(mButtonIncludes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mButtonConstants, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mButtonMethods, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mButtonAttributes, Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mButtonTypes, Alignment.LEADING)
					)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.LEADING)
						.addComponent(jLabelDataTypes, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE)
						.addComponent(jLabelAttributes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelMethods, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelConstants, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelIncludes, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					)
				)
		);
		// Each button is baseline-aligned with its tip on one row, in the same order as the tab
		// indices, with at least 16 pixels below the last row.
		jPanelLinkGroupLayout.setVerticalGroup(
			jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelLinkGroupLayout.createSequentialGroup()
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(mButtonTypes)
						.addComponent(jLabelDataTypes))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(mButtonAttributes)
						.addComponent(jLabelAttributes))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(mButtonMethods)
						.addComponent(jLabelMethods))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(mButtonConstants)
						.addComponent(jLabelConstants))
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(jPanelLinkGroupLayout.createParallelGroup(Alignment.BASELINE)
						.addComponent(mButtonIncludes)
						.addComponent(jLabelIncludes))
					.addContainerGap(16, Short.MAX_VALUE)
				)
		);

		// Titled box that holds the description and deprecation rows.
		jPanelBottomLinks.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("si.overview.description"))); // NOI18N

		jLabelDescription.setText(CMFApplication.sApp.localize("common.description")); // NOI18N

		// Label-only panel with a 106-pixel preferred width; the label sits at the top and the
		// container gap pushes empty space below it.
		GroupLayout jPanelDescrLabelLayout = new GroupLayout(jPanelDescrLabel);
		jPanelDescrLabel.setLayout(jPanelDescrLabelLayout);
		jPanelDescrLabelLayout.setHorizontalGroup(
			jPanelDescrLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE)
		);
		jPanelDescrLabelLayout.setVerticalGroup(
			jPanelDescrLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelDescrLabelLayout.createSequentialGroup()
					.addComponent(jLabelDescription)
					.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			)
		);

		// Reports the overview details panel as the label's parent to accessibility tools,
		// although the label is placed inside the description panel.
		jLabelDescription.getAccessibleContext().setAccessibleParent(jPanelOverviewDetails);

		// Twenty columns and five rows set the text area's preferred size inside its scroll pane.
		mTextDescription.setColumns(20);
		mTextDescription.setRows(5);
		mTextDescription.setText(mOverview != null ? mOverview.getDescription() : ""); // NOI18N
		// On every key release, the whole current text is copied into the overview. Text changes
		// that come without a key release reach the model only at the next key release.
		mTextDescription.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				onDecriptionChanged(evt);
			}
		});
		jScrollPane1.setViewportView(mTextDescription);

		mTextDescription.getAccessibleContext().setAccessibleParent(jPanelOverviewDetails);

		// The scroll pane fills this panel in both directions.
		GroupLayout jPanelDescribeTextLayout = new GroupLayout(jPanelDescribeText);
		jPanelDescribeText.setLayout(jPanelDescribeTextLayout);
		jPanelDescribeTextLayout.setHorizontalGroup(
			jPanelDescribeTextLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(jScrollPane1)
		);
		jPanelDescribeTextLayout.setVerticalGroup(
			jPanelDescribeTextLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(jScrollPane1)
			);

		// Description label column on the left, at its preferred width; the text column takes the
		// rest of the width.
		GroupLayout jPanelDecribeLayout = new GroupLayout(jPanelDecribe);
		jPanelDecribe.setLayout(jPanelDecribeLayout);
		jPanelDecribeLayout.setHorizontalGroup(
			jPanelDecribeLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelDecribeLayout.createSequentialGroup()
					.addComponent(jPanelDescrLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelDescribeText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				)
		);
		jPanelDecribeLayout.setVerticalGroup(
			jPanelDecribeLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanelDescrLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanelDescribeText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
			);

		jLabelDeprecate.setText(CMFApplication.sApp.localize("common.deprecated")); // NOI18N

		// Fixes the deprecated label's column at a preferred 108 by 25 pixels, so it lines up with
		// the description label above it.
		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(
			jPanel7Layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE)
		);
		jPanel7Layout.setVerticalGroup(
			jPanel7Layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
			);

		// The holder is kept at least 100 pixels wide and prefers a 297 by 20 pixel area for the
		// deprecate panel.
		mPanelDeprecateHolder.setMinimumSize(new Dimension(100, 20));
		mPanelDeprecateHolder.setPreferredSize(new Dimension(297, 20));

		// The dummy label stretches to fill the holder; replace() in the constructor passes these
		// same constraints on to the deprecate panel.
		GroupLayout mPanelDeprecateHolderLayout = new GroupLayout(mPanelDeprecateHolder);
		mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
		mPanelDeprecateHolderLayout.setHorizontalGroup(
			mPanelDeprecateHolderLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(mLabelDeprecateDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		mPanelDeprecateHolderLayout.setVerticalGroup(
			mPanelDeprecateHolderLayout.createParallelGroup(Alignment.LEADING)
			.addComponent(mLabelDeprecateDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		
		// Deprecated label on the left, holder on the right, with the holder taking the extra
		// width.
		GroupLayout jPanelDeprecateLayout = new GroupLayout(jPanelDeprecate);
		jPanelDeprecate.setLayout(jPanelDeprecateLayout);
		jPanelDeprecateLayout.setHorizontalGroup(
			jPanelDeprecateLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelDeprecateLayout.createSequentialGroup()
					.addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)
				)
		);
		jPanelDeprecateLayout.setVerticalGroup(
			jPanelDeprecateLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
				.addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);

		mPanelDeprecateHolder.getAccessibleContext().setAccessibleName(""); // NOI18N

		// Description row on top, taking the spare height, and the deprecate row below it at its
		// preferred height, followed by a 1-pixel gap.
		GroupLayout jPanelBottomLinksLayout = new GroupLayout(jPanelBottomLinks);
		jPanelBottomLinks.setLayout(jPanelBottomLinksLayout);
		jPanelBottomLinksLayout.setHorizontalGroup(
			jPanelBottomLinksLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanelDecribe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		jPanelBottomLinksLayout.setVerticalGroup(
			jPanelBottomLinksLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelBottomLinksLayout.createSequentialGroup()
					.addComponent(jPanelDecribe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelDeprecate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addGap(1, 1, 1)
				)
		);

		// The shortcut group stays at its preferred height, and the description and deprecate box
		// below it takes the rest.
		GroupLayout jPanelLinksLayout = new GroupLayout(jPanelLinks);
		jPanelLinks.setLayout(jPanelLinksLayout);
		jPanelLinksLayout.setHorizontalGroup(
			jPanelLinksLayout.createParallelGroup(Alignment.LEADING)
				.addComponent(jPanelLinkGroup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(jPanelBottomLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
		);
		jPanelLinksLayout.setVerticalGroup(
			jPanelLinksLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelLinksLayout.createSequentialGroup()
					.addComponent(jPanelLinkGroup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(jPanelBottomLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(1, 1, 1)
				)
		);

		// Right column: the editor heading over the links panel, with a container gap on the right
		// edge.
		GroupLayout jPanelDetailsLayout = new GroupLayout(jPanelDetails);
		jPanelDetails.setLayout(jPanelDetailsLayout);
		jPanelDetailsLayout.setHorizontalGroup(
			jPanelDetailsLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(Alignment.TRAILING, jPanelDetailsLayout.createSequentialGroup()
					.addGroup(jPanelDetailsLayout.createParallelGroup(Alignment.TRAILING)
						.addComponent(jPanelLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					)
					.addContainerGap()
				)
		);
		jPanelDetailsLayout.setVerticalGroup(
			jPanelDetailsLayout.createParallelGroup(Alignment.LEADING)
				.addGroup(jPanelDetailsLayout.createSequentialGroup()
					.addComponent(jLabelEditorTitle)
					.addPreferredGap(ComponentPlacement.UNRELATED)
					.addComponent(jPanelLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addGap(1, 1, 1)
				)
		);

		// The title spans the full width. Below it the left details column, the fixed spacer and
		// the right links column sit side by side, all sharing the same height.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(layout.createSequentialGroup()
					.addComponent(jPanelOverviewDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				)
		);
		layout.setVerticalGroup(
			layout.createParallelGroup(Alignment.LEADING)
				.addGroup(layout.createSequentialGroup()
					.addComponent(jLabelTitle)
					.addPreferredGap(ComponentPlacement.RELATED)
					.addGroup(layout.createParallelGroup(Alignment.LEADING)
						.addComponent(jPanelOverviewDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
					)
				)
		);
	}// </editor-fold>

	///////////////////////////////////////////////////////////////////
	// EVENT HANDLER
	///////////////////////////////////////////////////////////////////

	/**
	 * Event, fired when Remote checkbox clicked 
	 */
	private void onRemoteChecked(ActionEvent evt) {
		// Acts only when the event comes from the remote checkbox, then copies its selection into
		// the overview.
		if (evt.getSource() == mCheckRemote) {
			mOverview.setRemote(mCheckRemote.isSelected());
		}
	}

	/**
	 * Event, fired when Change name checkbox clicked 
	 */
	private void onCanChangeName(ActionEvent evt) {
		// Ticking the box enables the name field and unticking it disables it again; for documents
		// that were not new the box itself stays disabled.
		if (evt.getSource() == mCheckChangeName) {
			mTextSIName.setEnabled(mCheckChangeName.isSelected());
		}
	}

	/**
	 * Event, fired when decription of the Service Interface entity has been changed. 
	 * Sets changes to overview. 
	 * @param evt
	 */
	private void onDecriptionChanged(KeyEvent evt) {
		// Copies the whole text area into the overview, unless no overview is bound.
		if (mOverview != null) {
			mOverview.setDescription(mTextDescription.getText());
		}		
	}

	/**
	 * Event, fired when Data types button clicked 
	 * @param evt
	 */
	private void onDataTypesClicked(ActionEvent evt) {
		// The meaning of each index belongs to activateTab in the parent pane; the five handlers
		// use 1 through 5 in the same order as the shortcut rows.
		mParent.activateTab(1);
	}
	
	/**
	 * Event, fired when Attribute types button clicked 
	 * @param evt
	 */
	private void onAttributeClicked(ActionEvent evt) {
		mParent.activateTab(2);
	}
	
	/**
	 * Event, fired when Methods button clicked 
	 * @param evt
	 */
	private void onMethodsClicked(ActionEvent evt) {
		mParent.activateTab(3);
	}

	/**
	 * Event, fired when Constants clicked 
	 * @param evt
	 */
	private void onConstantsClicked(ActionEvent evt) {
		mParent.activateTab(4);
	}

	/**
	 * Event, fired when Includes button clicked 
	 * @param evt
	 */
	private void onIncludesClicked(ActionEvent evt) {
		mParent.activateTab(5);
	}

	///////////////////////////////////////////////////////////////////
	// MEMBERS
	///////////////////////////////////////////////////////////////////

	private JPanel jPanel7;
	private JScrollPane jScrollPane1;
	/**
	 * Each of these JButton fields holds a CMFLinkButton created in initComponents.
	 */
	private JButton mButtonAttributes;
	private JButton mButtonConstants;
	private JButton mButtonIncludes;
	private JButton mButtonMethods;
	private JButton mButtonTypes;
	private JCheckBox mCheckChangeName;
	private JCheckBox mCheckRemote;
	/**
	 * After the constructor's replace() call, this label is no longer part of the holder's layout.
	 */
	private JLabel mLabelDeprecateDummy;
	private JPanel mPanelDeprecateHolder;
	private JTextArea mTextDescription;
	/**
	 * The three version fields hold CMFNumericField instances, declared here by their JTextField
	 * supertype.
	 */
	private JTextField mTextMajor;
	private JTextField mTextMinor;
	private JTextField mTextPatch;
	/**
	 * Holds the CMFNameField whose committed value renames the document.
	 */
	private JTextField mTextSIName;
	// End of variables declaration
}
