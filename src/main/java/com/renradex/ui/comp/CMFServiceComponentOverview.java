/*
 * Builds the Swing overview page for a service component document. The page has a name field,
 * three version fields, a description area, a deprecation panel and three link buttons that switch
 * the parent pane to other tabs. The constructor reads the document's overview once, and
 * initComponents copies its name, version and description into the widgets. After that, edits flow
 * the other way: each widget's hook writes straight into the shared overview object, or, for the
 * name, into the document and the main frame's document title. mOverview and mCanChangeName must
 * be set before initComponents runs, and the deprecation panel is swapped in only after the layout
 * holding its placeholder exists.
 */
package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.comp.CMFCompOverview;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFLinkButton;
import com.renradex.util.CMFNameField;
import com.renradex.util.CMFNumericField;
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
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.TitledBorder;

public class CMFServiceComponentOverview extends JPanel {

	private static final long serialVersionUID = -3508871538544155050L;

	/**
	 * Document being edited. updateData(document) replaces it when given a non-null document. The
	 * rename handler reads its current name, full path and title text from it.
	 */
	private CMFServiceComponentDocument mDocument;
	/**
	 * Overview model shared with the widgets. The version and description handlers write into it
	 * and skip the write when it is null. In that case initComponents falls back to an empty name,
	 * zero for each version part and an empty description.
	 */
	private CMFCompOverview mOverview;
	/**
	 * Pane that owns this page; the three link buttons ask it to switch to tab 1, 2 or 3.
	 */
	private final CMFServiceComponentPane mParent;
	/**
	 * Deprecation editor built from the overview held at construction. It takes the slot of
	 * mLabelDeprecateDummy inside mPanelDeprecateHolder and is not rebuilt when updateData
	 * switches documents.
	 */
	private final CMFDeprecatePanel mDepcrecatePanel;
	/**
	 * Taken from isNewDocument at construction and never changed. It decides whether the rename
	 * checkbox is enabled, so only a new document's name can be edited from this page.
	 */
	private final boolean mCanChangeName;
	// -------------------------------------------------------------------
	// Variable declarations - do not modify//GEN-BEGIN:variables
	private JPanel jPanel7;
	private JScrollPane jScrollPane1;
	private JButton mButtonAttributes;
	private JButton mButtonConstants;
	private JButton mButtonMethods;
	private JCheckBox mCheckChangeName;
	/**
	 * Placeholder that exists only so the holder's GroupLayout has a component to replace; once
	 * the constructor finishes it is no longer in that layout.
	 */
	private JLabel mLabelDeprecateDummy;
	/**
	 * Holder panel whose GroupLayout gives the deprecation editor its slot in the description box.
	 */
	private JPanel mPanelDeprecateHolder;
	private JTextArea mTextDescription;
	private JTextField mTextMajor;
	private JTextField mTextMinor;
	private JTextField mTextPatch;

	/**
	 * Name field. It starts disabled because the checkbox starts unselected, and each value it
	 * reports goes to onServiceInterfaceNameChanged.
	 */
	private JTextField mTextSIName;
	// End of variables declaration//GEN-END:variables

	// Creates new overview form
	public CMFServiceComponentOverview(CMFServiceComponentDocument doc, CMFServiceComponentPane parent) {
		// These four fields are assigned first because initComponents reads mOverview for the
		// initial texts and mCanChangeName for the checkbox's enabled state.
		this.mDocument	 = doc;
		this.mParent	 = parent;
		this.mOverview    = doc.getDocumentOverview();
		this.mCanChangeName  = doc.isNewDocument();

		initComponents();
		// The deprecation panel is created after initComponents so that the holder panel and its
		// placeholder label already exist. GroupLayout.replace then puts the panel into the dummy
		// label's slot; it throws IllegalArgumentException if the dummy is not managed by the
		// holder's layout.
		mDepcrecatePanel  = new CMFDeprecatePanel(mOverview, false);
		((GroupLayout)mPanelDeprecateHolder.getLayout()).replace(mLabelDeprecateDummy, mDepcrecatePanel);
		// This call only reinstalls the look-and-feel delegate through updateUI; the field texts
		// were already filled by initComponents.
		updateData();
	}

	/**
	 * Renames the document only when the field reports a value different from the current name; an
	 * equal value does nothing. newName must not be null, since equals is called on it.
	 */
	private void onServiceInterfaceNameChanged(String newName) {
		if (newName.equals(mDocument.getName()) == false) {
			// The full path is read before setName, so the frame's document component is looked up
			// under the path as it was before the rename.
			String fullPath = mDocument.getFullPath();
			DocumentComponent thisDoc  = CMFApplication.sApp.getMainFrame().getDocumentComponent(fullPath);
			mDocument.setName(newName);
			// After the rename the open document's title is reset from the document's toString, so
			// the frame shows the new name.
			thisDoc.setTitle(mDocument.toString());
		}
	}
	
	/**
	 * Writes the parsed major number straight into the overview's version object, with no range
	 * check; without an overview the value is dropped. The minor and patch handlers below follow
	 * the same rule for their own part.
	 */
	private void onVersionMajorChanged(int major) {
		if (mOverview != null) {
			mOverview.getVersion().mMajor = major;
		}
	}
	
	private void onVersionMinorChanged(int minor) {
		if (mOverview != null) {
			mOverview.getVersion().mMinor = minor;
		}
	}

	private void onVersionPatchChanged(int patch) {
		if (mOverview != null) {
			mOverview.getVersion().mPatch = patch;
		}
	}

	public void dataDetailChanged() {
	}

 	/**
 	 * Switches the page to another document when one is given; null keeps the current document and
 	 * overview. Only mDocument and mOverview change. The widget texts, the deprecation panel and
 	 * mCanChangeName stay as built, and the trailing call only refreshes the look and feel.
 	 */
 	public void updateData(CMFServiceComponentDocument document) {
 		if (document != null) {
 			this.mDocument = document;
 			this.mOverview = document.getDocumentOverview();
 		}

		updateData();
	}
	
	/**
	 * Being final, it cannot be overridden, so the constructor's call always runs this body even
	 * for a subclass.
	 */
	public final void updateData() {
		updateUI();
	}


	// -------------------------------------------------------------------
	// init component generated code
	@SuppressWarnings("unchecked")
	private void initComponents() {
		// <editor-fold defaultstate="collapsed" desc="Generated Code">
		
		JLabel jLabelTitle = new JLabel();
		JPanel jPanelOverviewDetails = new JPanel();
		JLabel jLabelDataTypeSubtitle = new JLabel();
		JPanel jPanelOverviewGeneral = new JPanel();
		JLabel jLabelSIName = new JLabel();
		// The anonymous subclass routes each value the name field reports, through its
		// onValueChanged hook, to the rename handler.
		mTextSIName = new CMFNameField() {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onValueChanged(String newValue) {
				onServiceInterfaceNameChanged(newValue);
			}
		};
		JPanel jPanelSIVersion = new JPanel();
		JLabel jLabelMajor = new JLabel();
		// Each version field is a decimal CMFNumericField whose onValueChanged hook parses the
		// text and hands the number to the matching handler.
		mTextMajor = new CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onValueChanged(String newValue) {
				// The field is built for decimal numbers, but Integer.valueOf still throws
				// NumberFormatException for empty text, for text that is not a decimal integer, or
				// for a value outside the int range such as 2147483648. Such text is ignored and the
				// overview keeps its last value.
				try {
					onVersionMajorChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}
		};
		JLabel jLabelMinor = new JLabel();
		mTextMinor = new CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onValueChanged(String newValue) {
				// Same parsing rule as the major field: empty or out-of-range text is ignored and
				// the overview is not touched.
				try {
					onVersionMinorChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}
		};
		mTextPatch = new CMFNumericField(CMFUtilities.eNumberType.NumberDecimal) {
			private static final long serialVersionUID = 1L;
			@Override
			protected void onValueChanged(String newValue) {
				// Same parsing rule as the major field: empty or out-of-range text is ignored and
				// the overview is not touched.
				try {
					onVersionPatchChanged(Integer.valueOf(newValue));
				} catch (NumberFormatException e) {
				}
			}
		};
		JLabel jLabelPatch = new JLabel();
		JLabel jLabelDot1 = new JLabel();
		JLabel jLabelDot2 = new JLabel();
		// A new JCheckBox starts unselected; the name field's enabled state below depends on that.
		mCheckChangeName = new JCheckBox();
		JPanel jPanelDescription = new JPanel(); 
		JPanel jPanelAction = new JPanel();
		JPanel jPanelDetails = new JPanel();
		JLabel jLabelEditorTitle = new JLabel();
		JPanel jPanelLinks = new JPanel();
		JPanel jPanelLinkGroup = new JPanel();
		// Each link button gets a localized text and icon here; the text is later replaced by
		// setText with a tab caption.
		mButtonAttributes = new CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_attributes"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelAttributes = new JLabel();
		mButtonMethods = new CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_methods"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelMethods = new JLabel();
		mButtonConstants = new CMFLinkButton(CMFApplication.sApp.localize("si.overview.link_constants"), CMFIconFactory.loadIcon("jide/file_html.png"), false);
		JLabel jLabelConstants = new JLabel();
		JPanel jPanelBottomLinks = new JPanel();
		JPanel jPanelDecribe = new JPanel();
		JPanel jPanelDescrLabel = new JPanel();
		JLabel jLabelDescription = new JLabel();
		JPanel jPanelDescribeText = new JPanel();
		jScrollPane1 = new JScrollPane();
		mTextDescription = new JTextArea();
		JPanel jPanelDeprecate = new JPanel();
		jPanel7 = new JPanel();
		JLabel jLabelDeprecate = new JLabel();
		mPanelDeprecateHolder = new JPanel();
		mLabelDeprecateDummy = new JLabel();
		// </editor-fold>
		// -------------------------------------------------------------------

		//
		// general panel
		//
		// p1 title
		
		jLabelTitle.setFont(jLabelTitle.getFont().deriveFont(jLabelTitle.getFont().getStyle() | Font.ITALIC, jLabelTitle.getFont().getSize() + 14));
		jLabelTitle.setText(CMFApplication.sApp.localize("comp.overview.title"));

		// The subtitle uses an absolute 15-point italic font, while the title above is 14 points
		// larger than the label's default size.
		jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont().deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | Font.ITALIC, 15.0F));
		jLabelDataTypeSubtitle.setText(CMFApplication.sApp.localize("comp.overview.subtitle.general"));

		jPanelOverviewGeneral.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("comp.overview.panel.details")));

		jLabelSIName.setText(CMFApplication.sApp.localize("common.name"));
		// Initial texts are read from the overview only here. With no overview, the name and
		// description start empty and each version field shows 0.
		mTextSIName.setText(mOverview != null ? mOverview.getName() : "");
		// The checkbox is still unselected at this point, so the name field stays disabled until
		// the user ticks it.
		mTextSIName.setEnabled(mCheckChangeName.isSelected());

		// The version panel's titled border is centered, unlike the left-justified borders of the
		// other boxes.
		jPanelSIVersion.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("common.version.details"), TitledBorder.CENTER, TitledBorder.DEFAULT_POSITION));

		jLabelMajor.setText(CMFApplication.sApp.localize("common.version.major"));
		mTextMajor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMajor : 0));

		jLabelMinor.setText(CMFApplication.sApp.localize("common.version.minor"));
		mTextMinor.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mMinor : 0));

		mTextPatch.setText(String.valueOf(mOverview != null ? mOverview.getVersion().mPatch : 0));
		
		jLabelPatch.setText(CMFApplication.sApp.localize("common.version.patch"));

		// Style 1 is Font.BOLD. Each dot label is pinned to 4 by 14 pixels so the separators stay
		// narrow between the version fields.
		jLabelDot1.setFont(new Font("Tahoma", 1, 14));
		jLabelDot1.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelDot1.setText(".");
		jLabelDot1.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabelDot1.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelDot1.setMaximumSize(new Dimension(4, 14));
		jLabelDot1.setMinimumSize(new Dimension(4, 14));
		jLabelDot1.setPreferredSize(new Dimension(4, 14));

		jLabelDot2.setFont(new Font("Tahoma", 1, 14));
		jLabelDot2.setHorizontalAlignment(SwingConstants.CENTER);
		jLabelDot2.setText(".");
		jLabelDot2.setVerticalAlignment(SwingConstants.BOTTOM);
		jLabelDot2.setHorizontalTextPosition(SwingConstants.CENTER);
		jLabelDot2.setMaximumSize(new Dimension(4, 14));
		jLabelDot2.setMinimumSize(new Dimension(4, 14));
		jLabelDot2.setPreferredSize(new Dimension(4, 14));

		// Horizontally the version panel has five columns: the major label over its field, the
		// first dot, the minor field over its label, the second dot, and then the patch field and
		// label. The patch label is indented by a fixed 10 pixel gap. The three field columns grow
		// while the dots keep a 9 pixel width.
		GroupLayout jPanelSIVersionLayout = new GroupLayout(jPanelSIVersion);
		jPanelSIVersion.setLayout(jPanelSIVersionLayout);
		jPanelSIVersionLayout.setHorizontalGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelSIVersionLayout.createSequentialGroup()
				.addContainerGap().addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelMajor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mTextMajor, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jLabelDot1, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mTextMinor, GroupLayout.DEFAULT_SIZE, 92, Short.MAX_VALUE)
						.addComponent(jLabelMinor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jLabelDot2, GroupLayout.PREFERRED_SIZE, 9, GroupLayout.PREFERRED_SIZE).addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanelSIVersionLayout.createSequentialGroup().addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
								.addComponent(mTextPatch, GroupLayout.DEFAULT_SIZE, 91, Short.MAX_VALUE))
						.addGroup(jPanelSIVersionLayout.createSequentialGroup().addGap(10, 10, 10)
								.addComponent(jLabelPatch, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))).addContainerGap()));
		// Vertically the labels sit in one row above a baseline-aligned row of fields. Beside them
		// the dots sit in a trailing column that ends 3 pixels above the bottom of the fields row.
		jPanelSIVersionLayout.setVerticalGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelSIVersionLayout.createSequentialGroup().addContainerGap()
				.addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addGroup(GroupLayout.Alignment.LEADING, jPanelSIVersionLayout.createSequentialGroup()
						.addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelMajor)
								.addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabelMinor).addComponent(jLabelPatch)))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mTextMajor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(mTextMinor, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent(mTextPatch, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
						.addGroup(jPanelSIVersionLayout.createSequentialGroup().addGroup(jPanelSIVersionLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jLabelDot1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabelDot2, GroupLayout.DEFAULT_SIZE, 40, Short.MAX_VALUE)).addGap(3, 3, 3))).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		mCheckChangeName.setText(CMFApplication.sApp.localize("comp.overview.change_name"));
		// For an existing document the checkbox stays disabled, and therefore so does the name
		// field for the life of this page.
		mCheckChangeName.setEnabled(mCanChangeName);
		mCheckChangeName.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onCanChangeName(evt);
			}
		});

		
		GroupLayout jPanelOverviewGeneralLayout = new GroupLayout(jPanelOverviewGeneral);
		jPanelOverviewGeneral.setLayout(jPanelOverviewGeneralLayout);
		// Name label and field share one row; below them come the checkbox, a fixed 28 pixel gap
		// and the version panel, all in one left-aligned column.
		jPanelOverviewGeneralLayout.setHorizontalGroup(jPanelOverviewGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelOverviewGeneralLayout.createSequentialGroup().addContainerGap()
				.addGroup(jPanelOverviewGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addGroup(jPanelOverviewGeneralLayout.createSequentialGroup().addComponent(jLabelSIName).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mTextSIName))
						.addComponent(jPanelSIVersion, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.addComponent(mCheckChangeName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		jPanelOverviewGeneralLayout.setVerticalGroup(jPanelOverviewGeneralLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelOverviewGeneralLayout.createSequentialGroup().addGroup(jPanelOverviewGeneralLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
						.addComponent(jLabelSIName).addComponent(mTextSIName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mCheckChangeName).addGap(28, 28, 28)
						.addComponent(jPanelSIVersion, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
				);

		//
		// description
		//
		GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
		// Empty filler that takes the leftover height under the general panel and asks for 392
		// pixels of width, which widens the left column.
		jPanelDescription.setLayout(jPanelDescriptionLayout);
		jPanelDescriptionLayout.setHorizontalGroup(jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 392, Short.MAX_VALUE));
		jPanelDescriptionLayout.setVerticalGroup(jPanelDescriptionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

		GroupLayout jPanelOverviewDetailsLayout = new GroupLayout(jPanelOverviewDetails);
		jPanelOverviewDetails.setLayout(jPanelOverviewDetailsLayout);
		// Left column: the subtitle held at 19 pixels high, then the general details box at
		// preferred height, then the empty filler stretching to the bottom.
		jPanelOverviewDetailsLayout.setHorizontalGroup(jPanelOverviewDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(jPanelOverviewDetailsLayout.createSequentialGroup().addContainerGap().addGroup(jPanelOverviewDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelOverviewGeneral, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
				).addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				);
		jPanelOverviewDetailsLayout.setVerticalGroup(jPanelOverviewDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanelOverviewDetailsLayout.createSequentialGroup()
				.addComponent(jLabelDataTypeSubtitle, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
				.addComponent(jPanelOverviewGeneral, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		
		//
		// Action Panel
		//
		GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
		// Empty spacer whose 79 pixel preferred width separates the left and right columns; the
		// top layout keeps it at preferred width.
		jPanelAction.setLayout(jPanelActionLayout);
		jPanelActionLayout.setHorizontalGroup(jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 79, Short.MAX_VALUE));
		jPanelActionLayout.setVerticalGroup(jPanelActionLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGap(0, 0, Short.MAX_VALUE));

		// links group
		jLabelEditorTitle.setFont(jLabelEditorTitle.getFont().deriveFont(jLabelEditorTitle.getFont().getStyle() | Font.ITALIC, 15.0F));
		jLabelEditorTitle.setText(CMFApplication.sApp.localize("comp.overview.label_all_links"));

		jPanelLinkGroup.setBorder(BorderFactory.createTitledBorder(null, CMFApplication.sApp.localize("common.shortcuts"), TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.TOP));

		// mButtonAttributes shows the services caption, with its tip label beside it, and opens
		// tab 1 through onServicesClicked.
		mButtonAttributes.setText(CMFApplication.sApp.localize("comp.tab.services"));
		mButtonAttributes.setAlignmentX(0.5F);
		mButtonAttributes.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonAttributes.setIconTextGap(8);
		mButtonAttributes.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onServicesClicked(evt);
			}
		});

		jLabelAttributes.setText(CMFApplication.sApp.localize("comp.tab.services.tip"));

		// mButtonMethods shows the constants caption and opens tab 2 through onConstantsClicked.
		mButtonMethods.setText(CMFApplication.sApp.localize("comp.tab.constants"));
		mButtonMethods.setAlignmentX(0.5F);
		mButtonMethods.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonMethods.setIconTextGap(8);
		mButtonMethods.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onConstantsClicked(evt);
			}
		});

		jLabelMethods.setText(CMFApplication.sApp.localize("comp.tab.constants.tip"));

		// mButtonConstants shows the includes caption and opens tab 3 through onIncludesClicked.
		mButtonConstants.setText(CMFApplication.sApp.localize("comp.tab.includes"));
		mButtonConstants.setAlignmentX(0.5F);
		mButtonConstants.setHorizontalAlignment(SwingConstants.LEADING);
		mButtonConstants.setIconTextGap(8);
		mButtonConstants.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				onIncludesClicked(evt);
			}
		});

		jLabelConstants.setText(CMFApplication.sApp.localize("comp.tab.includes.tip"));

		GroupLayout jPanelLinkGroupLayout = new GroupLayout(jPanelLinkGroup);
		jPanelLinkGroup.setLayout(jPanelLinkGroupLayout);
		// The button column is a non-resizable parallel group, so all three buttons take the
		// widest button's width, and the tip labels start on one common edge to their right.
		jPanelLinkGroupLayout.setHorizontalGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanelLinkGroupLayout.createSequentialGroup().addGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false).addComponent(mButtonConstants, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mButtonMethods, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(mButtonAttributes, GroupLayout.Alignment.LEADING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelAttributes, GroupLayout.DEFAULT_SIZE, 305, Short.MAX_VALUE).addComponent(jLabelMethods, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabelConstants, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
		// Each row pairs a button with its tip on a shared baseline; a flexible gap preferring 74
		// pixels below the last row absorbs spare height.
		jPanelLinkGroupLayout.setVerticalGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelLinkGroupLayout.createSequentialGroup().addGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mButtonAttributes).addComponent(jLabelAttributes)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mButtonMethods).addComponent(jLabelMethods)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(jPanelLinkGroupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(mButtonConstants).addComponent(jLabelConstants)).addGap(0, 74, Short.MAX_VALUE)));

		jPanelBottomLinks.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("comp.overview.description")));

		jLabelDescription.setText(CMFApplication.sApp.localize("common.description"));

		GroupLayout jPanelDescrLabelLayout = new GroupLayout(jPanelDescrLabel);
		jPanelDescrLabel.setLayout(jPanelDescrLabelLayout);
		jPanelDescrLabelLayout.setHorizontalGroup(jPanelDescrLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE, 106, Short.MAX_VALUE));
		jPanelDescrLabelLayout.setVerticalGroup(jPanelDescrLabelLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDescrLabelLayout.createSequentialGroup().addComponent(jLabelDescription).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		// Accessibility tools see the description label, and the text area further down, as
		// children of jPanelOverviewDetails, not of the right-column panels they are laid out in.
		jLabelDescription.getAccessibleContext().setAccessibleParent(jPanelOverviewDetails);

		// With 5 rows and 20 columns the area's preferred size inside the scroll pane follows its
		// font metrics.
		mTextDescription.setColumns(20);
		mTextDescription.setRows(5);
		mTextDescription.setText(mOverview != null ? mOverview.getDescription() : "");
		// Every key release copies the whole text into the overview, so the model follows typing
		// one key at a time.
		mTextDescription.addKeyListener(new KeyAdapter() {
			public void keyReleased(KeyEvent evt) {
				onDecriptionChanged(evt);
			}
		});
		jScrollPane1.setViewportView(mTextDescription);

		mTextDescription.getAccessibleContext().setAccessibleParent(jPanelOverviewDetails);

		GroupLayout jPanelDescribeTextLayout = new GroupLayout(jPanelDescribeText);
		jPanelDescribeText.setLayout(jPanelDescribeTextLayout);
		// The scroll pane fills the text panel in both directions.
		jPanelDescribeTextLayout.setHorizontalGroup(jPanelDescribeTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1));
		jPanelDescribeTextLayout.setVerticalGroup(jPanelDescribeTextLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane1));

		GroupLayout jPanelDecribeLayout = new GroupLayout(jPanelDecribe);
		jPanelDecribe.setLayout(jPanelDecribeLayout);
		// The description caption keeps its preferred width, and the text panel beside it takes
		// the remaining width; both fill the row's height.
		jPanelDecribeLayout.setHorizontalGroup(jPanelDecribeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDecribeLayout.createSequentialGroup().addComponent(jPanelDescrLabel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanelDescribeText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		jPanelDecribeLayout.setVerticalGroup(jPanelDecribeLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelDescrLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelDescribeText, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		jLabelDeprecate.setText(CMFApplication.sApp.localize("common.deprecated"));

		// jPanel7 holds the deprecated caption at a preferred 108 by 25 pixels, to the left of the
		// holder.
		GroupLayout jPanel7Layout = new GroupLayout(jPanel7);
		jPanel7.setLayout(jPanel7Layout);
		jPanel7Layout.setHorizontalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 108, Short.MAX_VALUE));
		jPanel7Layout.setVerticalGroup(jPanel7Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

		// The holder's 100 pixel minimum width and 20 pixel preferred height bound the slot the
		// deprecation panel receives.
		mPanelDeprecateHolder.setMinimumSize(new Dimension(100, 20));
		mPanelDeprecateHolder.setPreferredSize(new Dimension(297, 20));

		GroupLayout mPanelDeprecateHolderLayout = new GroupLayout(mPanelDeprecateHolder);
		mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
		// The holder's GroupLayout manages only the dummy label, stretched both ways; this is the
		// slot the constructor later hands to the deprecation panel.
		mPanelDeprecateHolderLayout.setHorizontalGroup(mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDeprecateDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		mPanelDeprecateHolderLayout.setVerticalGroup(mPanelDeprecateHolderLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mLabelDeprecateDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		GroupLayout jPanelDeprecateLayout = new GroupLayout(jPanelDeprecate);
		jPanelDeprecate.setLayout(jPanelDeprecateLayout);
		jPanelDeprecateLayout.setHorizontalGroup(jPanelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDeprecateLayout.createSequentialGroup().addComponent(jPanel7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, 294, Short.MAX_VALUE)));
		jPanelDeprecateLayout.setVerticalGroup(jPanelDeprecateLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE).addComponent(jPanel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));

		mPanelDeprecateHolder.getAccessibleContext().setAccessibleName("");

		GroupLayout jPanelBottomLinksLayout = new GroupLayout(jPanelBottomLinks);
		jPanelBottomLinks.setLayout(jPanelBottomLinksLayout);
		// The description row fills the box's spare height, while the deprecation row below keeps
		// its preferred height, followed by a 1 pixel bottom gap.
		jPanelBottomLinksLayout.setHorizontalGroup(jPanelBottomLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelDecribe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanelBottomLinksLayout.setVerticalGroup(jPanelBottomLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelBottomLinksLayout.createSequentialGroup().addComponent(jPanelDecribe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanelDeprecate, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(1, 1, 1)));

		GroupLayout jPanelLinksLayout = new GroupLayout(jPanelLinks);
		jPanelLinks.setLayout(jPanelLinksLayout);
		// The shortcut box sits at preferred height on top, and the description box takes the rest
		// of the height.
		jPanelLinksLayout.setHorizontalGroup(jPanelLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelLinkGroup, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelBottomLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanelLinksLayout.setVerticalGroup(jPanelLinksLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelLinksLayout.createSequentialGroup().addComponent(jPanelLinkGroup, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanelBottomLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(1, 1, 1)));

		GroupLayout jPanelDetailsLayout = new GroupLayout(jPanelDetails);
		jPanelDetails.setLayout(jPanelDetailsLayout);
		// Right column: the links title above the links panel, with a container gap on the right
		// edge only.
		jPanelDetailsLayout.setHorizontalGroup(jPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, jPanelDetailsLayout.createSequentialGroup().addGroup(jPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.TRAILING).addComponent(jPanelLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		jPanelDetailsLayout.setVerticalGroup(jPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(jPanelDetailsLayout.createSequentialGroup().addComponent(jLabelEditorTitle).addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED).addComponent(jPanelLinks, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGap(1, 1, 1)));

		
		GroupLayout layout = new GroupLayout(this);
		this.setLayout(layout);
		// Top level: the title spans the full width. Below it, the left details column and the
		// right links column both stretch horizontally around the fixed spacer, and all three fill
		// the remaining height.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(jPanelOverviewDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabelTitle).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jPanelOverviewDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))));
				
	}

	private void onCanChangeName(ActionEvent evt) {
		// Only events from the rename checkbox act here. Ticking it enables the name field and
		// unticking disables it again, without undoing a rename already written to the document.
		if (evt.getSource() == mCheckChangeName) {
			mTextSIName.setEnabled(mCheckChangeName.isSelected());
		}
	}

	/**
	 * Reads the area's full text rather than anything from the key event, so it does not matter
	 * which key was released; with no overview nothing is stored.
	 */
	private void onDecriptionChanged(KeyEvent evt) {
		if (mOverview != null) {
			mOverview.setDescription(mTextDescription.getText());
		}
	}

	/**
	 * Each link passes a fixed tab index. Which tab it opens depends on the order in which
	 * CMFServiceComponentPane holds its tabs, so reordering those tabs means changing 1, 2 and 3
	 * here.
	 */
	private void onServicesClicked(ActionEvent evt) {
		mParent.activateTab(1);
	}

	private void onConstantsClicked(ActionEvent evt) {
		mParent.activateTab(2);
	}

	private void onIncludesClicked(ActionEvent evt) {
		mParent.activateTab(3);
	}

}
