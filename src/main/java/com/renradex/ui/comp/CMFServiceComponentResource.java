/*
 * Builds a Swing panel that shows a service component document's resources in a navigation tree
 * table, with a column of action buttons and an editor for the selected element's name,
 * description, details and deprecation state. Selections arrive from the table through
 * onTreeDataSelected and are stored in mCurrentElement, which updateData, updateButtons and
 * updateDetails all read. Those methods set buttons, fields and the details slot from the
 * element's runtime type. Edits flow the other way: the name field and description area write into
 * the selected element, and button handlers ask the table to add, move or remove rows.
 */
package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFChildElement;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFImplementedServiceElement;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFRequestedServiceElement;
import com.renradex.common.CMFThreadElement;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.comp.CMFServicesImplemented;
import com.renradex.comp.CMFServicesRequested;
import com.renradex.comp.CMFWorkerThreads;
import com.renradex.ui.CMFProjectBrowserDialog;
import com.renradex.ui.IMFDocumentView;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFNameField;
import com.renradex.util.CMFUtilities;
import com.jidesoft.grid.NavigationTreeTable;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * The form is built with GroupLayout, and two placeholder labels hold layout slots that are later
 * swapped for the real details and deprecation panels. The layout code therefore stays fixed while
 * the contents change at run time.
 */
public class CMFServiceComponentResource extends JPanel {
	private static final long serialVersionUID = 7806522638005271785L;

	/**
	 * Gets the component resource tab of the active document view. If there is no active document view or its
	 * pane is not a service component pane, this function returns {@code null}.
	 * 
	 * @return The component resource tab of the active document view, or {@code null}.
	 */
	public static CMFServiceComponentResource getCurrentComponentTab() {
		CMFServiceComponentResource result = null;
		// Walks from the application's main frame to its active view. The instanceof check on the
		// pane makes views of other document kinds return null rather than fail a cast.
		IMFDocumentView docView = CMFApplication.sApp.getMainFrame().getActiveDocumentView();
		if (docView != null) {
			JideTabbedPane pane = docView.getViewPane();
			if (pane instanceof CMFServiceComponentPane) {
				result = ((CMFServiceComponentPane) pane).getPanelComponentResources();
			}
		}
		return result;

	}

	// /////////////////////////////////////////////////////////////////////////
	// member variables
	// /////////////////////////////////////////////////////////////////////////

	private CMFServiceComponentDocument mDocument;
	/**
	 * The element selected in the table, or null when nothing is selected. Every update method
	 * chooses its behaviour from this element's runtime type.
	 */
	private IMFElement mCurrentElement;
	/**
	 * Whatever currently sits in mPanelDetails' layout slot. GroupLayout.replace must be given the
	 * exact current child, so this field has to follow every swap.
	 */
	private Component mDetailComponent;
	/**
	 * Created on the first requested-component selection and reused for every later one.
	 */
	private CMFDetailsComponentRequired mComponentDetails;
	/**
	 * Created before initComponents so that it already exists when the constructor swaps it into
	 * the deprecation holder.
	 */
	private final CMFDeprecatePanel mPanelDeprecate;

	/** Argument constructor */
	public CMFServiceComponentResource(CMFServiceComponentDocument doc) {
		mDocument = doc;
		mCurrentElement = null;
		// Starts with no selection. onTreeDataSelected and updateData(document) supply the
		// selection later.
		mPanelDeprecate = new CMFDeprecatePanel(null, false);
		initComponents();

		// initComponents placed mLabelDummy in the details slot, so it is the first occupant that
		// updateDetails will replace.
		mDetailComponent = mLabelDummy;

		((GroupLayout) mPanelDeprecateHolder.getLayout()).replace(mLabelDummyDeprecate, mPanelDeprecate);
		// With no selection, this disables the remove, synchronize and move buttons and blanks and
		// disables both text fields.
		updateData();
	}

	/**
	 * Returns {@code true} if the name of currently selected element is editable; otherwise {@code false}.
	 * 
	 * @return {@code true} if the name of currently selected element is editable; otherwise {@code false}.
	 */
	protected final boolean isNameEditable() {
		// Only worker-thread elements get an editable name. updateData shows every other named
		// element read-only or not at all.
		return mCurrentElement instanceof CMFThreadElement;
	}

	/**
	 * Returns {@code true} if the name of currently selected element should be shown; otherwise {@code false}.
	 * 
	 * @return {@code true} if the name of currently selected element should be shown; otherwise {@code false}.
	 */
	protected final boolean isNameEnabled() {
		// False for no selection and for the implemented-services, requested-services and
		// worker-threads containers. Any other element is true, including a thread, which is why
		// updateData checks isNameEditable first.
		return mCurrentElement != null
			&& !(mCurrentElement instanceof CMFServicesImplemented
				|| mCurrentElement instanceof CMFServicesRequested || mCurrentElement instanceof CMFWorkerThreads);
	}

	/**
	 * Return the document of this pane.
	 * 
	 * @return The document of this pane.
	 */
	public final CMFServiceComponentDocument getDocument() {
		return mDocument;
	}

	/**
	 * returns currently selected element.
	 * 
	 * @return currently selected element.
	 */
	public final IMFElement getCurrentElement() {
		return mCurrentElement;
	}

	/** Notifies the table UI about the changes. Does not save the values. */
	public void dataDetailChanged() {
		// Only redraws the selected table row. The element must already hold the new value, as
		// onElementNameChanged ensures by setting the name before calling this.
		getDataTable().udpateSelected();
	}

	/** Sets the document, if given, and updates the buttons and details. */
	public void updateData(CMFServiceComponentDocument document) {
		if (document != null) {
			// The selection survives only if the same document object is passed again; a different
			// document clears it. For example, passing doc A again keeps the element, while
			// passing doc B sets it to null.
			mCurrentElement = mDocument != document ? null : mCurrentElement;
			mDocument = document;
			// The deprecation panel is given the element even when the selection is kept, so it
			// follows the current document.
			mPanelDeprecate.setElement(mCurrentElement);
		}
		// Also runs for a null argument, so passing null just refreshes from the document already
		// held.
		updateData();
	}

	/** Updates the buttons and the details of the selected element. */
	public final void updateData() {
		// Buttons are set first. The three field branches below then read the same
		// mCurrentElement.
		updateButtons();

		// There are three cases: a thread gets an editable name, other named elements get a
		// read-only name, and containers or no selection get both fields cleared and disabled.
		if (isNameEditable()) {
			mTextEditName.setEnabled(true);
			mTextEditName.setEditable(true);
			mTextEditName.setText(mCurrentElement.getName());
			mTextDescription.setEnabled(true);
			mTextDescription.setText(mCurrentElement.getDescription());
		} else if (isNameEnabled()) {
			mTextEditName.setEnabled(true);
			mTextEditName.setEditable(false);
			mTextEditName.setText(mCurrentElement.getName());
			mTextDescription.setEnabled(true);
			mTextDescription.setText(mCurrentElement.getDescription());
		} else {
			// Clearing the text keeps the previous element's name and description from staying
			// visible in the disabled fields.
			mTextEditName.setEnabled(false);
			mTextEditName.setText("");
			mTextDescription.setEnabled(false);
			mTextDescription.setText("");
		}
		// The details slot is updated after the fields. updateUI then applies the look and feel to
		// this panel again.
		updateDetails();
		updateUI();
	}

	/** Shows the details of a selected requested component, and the placeholder for any other selection. */
	private void updateDetails() {
		// The placeholder label is the default for every element that is not a requested
		// component, null included.
		Component details = mLabelDummy;
		if (mCurrentElement instanceof CMFRequestedComponent) {
			// The panel is created once, on first use, and then shows every selected component.
			if (mComponentDetails == null) {
				mComponentDetails = new CMFDetailsComponentRequired(this, mDocument);
			}
			// The panel is pointed at the new element first and only then asked to refresh its own
			// contents.
			mComponentDetails.setComponent((CMFRequestedComponent) mCurrentElement);
			mComponentDetails.updateData();
			details = mComponentDetails;
		}
		// The slot is swapped only when its occupant changes. Moving from one requested component
		// to another keeps the same panel and skips the replace call.
		if (details != mDetailComponent) {
			((GroupLayout) mPanelDetails.getLayout()).replace(mDetailComponent, details);
			// Must hold the new occupant, because the next replace looks this component up in the
			// layout.
			mDetailComponent = details;
		}
	}

	/**
	 * Service and component entries enable remove, synchronize and both moves. Threads and named
	 * services enable remove and moves but not synchronize. Anything else, including no selection,
	 * disables all four. The add and open-target buttons are not changed here.
	 */
	protected void updateButtons() {
		if (mCurrentElement == null) {
			mButtonRemoveSelected.setEnabled(false);
			mButtonSynchronize.setEnabled(false);
			mButtonMoveUp.setEnabled(false);
			mButtonMoveDown.setEnabled(false);
		} else if (mCurrentElement instanceof CMFImplementedServiceElement
			|| mCurrentElement instanceof CMFRequestedServiceElement
			|| mCurrentElement instanceof CMFRequestedComponent) {
			// Move availability comes from the parent container; an element that is not an
			// IMFChildElement has no parent, so both moves stay off. Move up asks canMoveElement
			// with offset -1 and move down with 1.
			IMFElementContainer parent = mCurrentElement instanceof IMFChildElement ? ((IMFChildElement) mCurrentElement).getParent() : null;
			mButtonRemoveSelected.setEnabled(true);
			mButtonSynchronize.setEnabled(true);
			mButtonMoveUp.setEnabled(parent != null && parent.canMoveElement(mCurrentElement, -1));
			mButtonMoveDown.setEnabled(parent != null && parent.canMoveElement(mCurrentElement, 1));
		} else if (mCurrentElement instanceof CMFThreadElement || mCurrentElement instanceof CMFRequestedNamedService) {
			// Same parent lookup as the branch above; only the synchronize state differs.
			IMFElementContainer parent = mCurrentElement instanceof IMFChildElement ? ((IMFChildElement) mCurrentElement).getParent() : null;
			mButtonRemoveSelected.setEnabled(true);
			mButtonSynchronize.setEnabled(false);
			mButtonMoveUp.setEnabled(parent != null && parent.canMoveElement(mCurrentElement, -1));
			mButtonMoveDown.setEnabled(parent != null && parent.canMoveElement(mCurrentElement, 1));
		} else {
			mButtonRemoveSelected.setEnabled(false);
			mButtonSynchronize.setEnabled(false);
			mButtonMoveUp.setEnabled(false);
			mButtonMoveDown.setEnabled(false);
		}
	}

	/**
	 * Records the new selection and shows it in the buttons, the fields and the deprecation panel.
	 */
	protected void onTreeDataSelected(IMFElement element) {
		// Re-selecting the current element does nothing, so repeated selection events do not
		// refresh the panel again.
		if (element != mCurrentElement) {
			mCurrentElement = element;
			updateData();
			// The deprecation panel is refreshed after updateData and is passed the new element
			// explicitly.
			mPanelDeprecate.updateData(mCurrentElement);
		}
	}

	/**
	 * Returns the position of a custom data type in the data type list, or of a parameter in its parent.
	 * 
	 * @param element
	 *            The element to check.
	 * @return The position of the element, or -1 if the element is neither a custom data type nor a parameter.
	 */
	private int getElementIndex(IMFElement element) {
		int result = -1;
		if (element instanceof CMFAbstractDataTypeCustom) {
			// Custom data types are located in the document-wide data type list, not through a
			// parent.
			result = mDocument.getDataTypeList().getElementPosition(element);
		} else if (element instanceof CMFAbstractParam) {
			// A parameter is located within its own parent, so the result is a position inside
			// that parent.
			result = ((CMFAbstractParam) element).getParent().getElementPosition(element);
		}
		return result;
	}

	/**
	 * Called from the name field's onValueChanged. It writes the name into the element before
	 * asking the table to redraw the row. It uses mCurrentElement without a null check, and the
	 * field is only editable while a thread is selected, as set by updateData.
	 */
	protected void onElementNameChanged(String newName) {
		mCurrentElement.setName(newName);
		dataDetailChanged();
	}

	private CMFComponentResourceTable getDataTable() {
		// The field is declared with the library type, but initComponents is the only place it is
		// assigned, and it always assigns a CMFComponentResourceTable subclass there, so this cast
		// holds.
		return (CMFComponentResourceTable) mTableResources;
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {

		JLabel jLabelTitle = new JLabel();
		JPanel jPanelTypeTree = new JPanel();
		JLabel jLabelDataTypeSubtitle = new JLabel();
		jScrollPane1 = new JScrollPane();
		// The anonymous subclass sends the table's selection callback to onTreeDataSelected, which
		// is how table selections reach this panel.
		mTableResources = new CMFComponentResourceTable(mDocument) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onElementSelected(IMFElement element) {
				CMFServiceComponentResource.this.onTreeDataSelected(element);
			}
		};
		JPanel jPanelAction = new JPanel();
		mButtonAddInterface = new JButton();
		mButtonRemoveSelected = new JButton();
		mButtonMoveUp = new JButton();
		mButtonMoveDown = new JButton();
		mButtonAddComponent = new JButton();
		mButtonOpenTarget = new JButton();
		mButtonAddThread = new JButton();
		mButtonSynchronize = new JButton();
		mPanelEditor = new JPanel();
		JLabel jLabelEditorTitle = new JLabel();
		JPanel jPanelLabelEditorName = new JPanel();
		JLabel jLabelEditorName = new JLabel();
		JPanel jPanelEditorName = new JPanel();
		// A name field 32 columns wide whose value-changed callback writes back through
		// onElementNameChanged.
		mTextEditName = new CMFNameField(32) {
			private static final long serialVersionUID = 1L;

			@Override
			protected void onValueChanged(String newValue) {
				CMFServiceComponentResource.this.onElementNameChanged(newValue);
			}
		};
		JPanel jPanelLabelDetails = new JPanel();
		JLabel jLabelDetails = new JLabel();
		mPanelDetails = new JPanel();
		// The first occupant of mPanelDetails; updateDetails swaps it in and out.
		mLabelDummy = new JLabel();
		JPanel jPanelLabelDescription = new JPanel();
		JLabel jLabelDescription = new JLabel();
		JPanel jPanelDescription = new JPanel();
		mDescription = new JScrollPane();
		mTextDescription = new JTextArea();
		mPanelDeprecateHolder = new JPanel();
		// Only reserves the deprecation slot until the constructor replaces it.
		mLabelDummyDeprecate = new JLabel();
		JPanel jPanelLabelDeprecate = new JPanel();
		JLabel jLabelDeprecate = new JLabel();

		// Keeps the label's current style, adds italic and enlarges the font by 14 points; a
		// 12-point default, for example, becomes 26.
		jLabelTitle.setFont(jLabelTitle.getFont()
			.deriveFont(jLabelTitle.getFont().getStyle() | Font.ITALIC, jLabelTitle.getFont().getSize() + 14));
		jLabelTitle.setText(CMFApplication.sApp.localize("comp.resource.title"));
		// Subtitles use a fixed 15-point italic size, not a size relative to the default.
		jLabelDataTypeSubtitle.setFont(jLabelDataTypeSubtitle.getFont()
			.deriveFont(jLabelDataTypeSubtitle.getFont().getStyle() | Font.ITALIC, 15.0F));
		jLabelDataTypeSubtitle.setText(CMFApplication.sApp.localize("comp.resource.subtitle.allresource"));
		jScrollPane1.setViewportView(mTableResources);
		GroupLayout jPanelTypeTreeLayout = new GroupLayout(jPanelTypeTree);
		jPanelTypeTree.setLayout(jPanelTypeTreeLayout);
		// The subtitle and the table share one column. The scroll pane's minimum and preferred
		// widths are 0 and its maximum is unbounded, so the subtitle's preferred 377 pixels and
		// the available space set the width.
		jPanelTypeTreeLayout.setHorizontalGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				jPanelTypeTreeLayout.createSequentialGroup()
					.addContainerGap()
					.addGroup(
						jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, 377, Short.MAX_VALUE)
							.addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))));
		// Vertically the subtitle is fixed at 19 pixels and the table takes the remaining height.
		jPanelTypeTreeLayout.setVerticalGroup(jPanelTypeTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				GroupLayout.Alignment.TRAILING,
				jPanelTypeTreeLayout
					.createSequentialGroup()
					.addComponent(jLabelDataTypeSubtitle, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1)
					.addContainerGap()));
		// buttonText receives the button itself and a resource key; only its toString result is
		// used as the label.
		mButtonAddInterface.setText(CMFApplication.buttonText(mButtonAddInterface,
			"comp.resource.button.add.interface", null).toString());
		mButtonAddInterface.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonAddInterface.setMargin(new Insets(2, 4, 2, 4));
		// Each button's listener only forwards the event to a handler method of this class.
		mButtonAddInterface.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onButtonAddInterfaceClicked(evt);
			}
		});

		mButtonRemoveSelected.setText(CMFApplication.buttonText(mButtonRemoveSelected,
			"comp.resource.button.remove.selected", null).toString());
		mButtonRemoveSelected.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonRemoveSelected.setMargin(new Insets(2, 4, 2, 4));
		mButtonRemoveSelected.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onButtonRemoveSelectedClicked(evt);
			}
		});

		mButtonMoveUp.setText(CMFApplication.buttonText(mButtonMoveUp, "common.action.move_up", null).toString());
		mButtonMoveUp.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonMoveUp.setMargin(new Insets(2, 4, 2, 4));
		mButtonMoveUp.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onButtonMoveUpClicked(evt);
			}
		});

		mButtonMoveDown.setText(CMFApplication.buttonText(mButtonMoveDown, "common.action.move_down", null).toString());
		mButtonMoveDown.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonMoveDown.setMargin(new Insets(2, 4, 2, 4));
		mButtonMoveDown.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				onButtonMoveDownClicked(evt);
			}
		});

		mButtonAddComponent.setText(CMFApplication.buttonText(mButtonAddComponent,
			"comp.resource.button.add.component", null).toString());
		mButtonAddComponent.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonAddComponent.setMargin(new Insets(2, 4, 2, 4));
		mButtonAddComponent.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				mButtonAddComponentClicked(evt);
			}
		});

		mButtonOpenTarget.setText(CMFApplication.buttonText(mButtonOpenTarget, "common.action.open_target", null)
			.toString());
		mButtonOpenTarget.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonOpenTarget.setMargin(new Insets(2, 4, 2, 4));
		mButtonOpenTarget.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				mButtonOpenTargetClicked(evt);
			}
		});

		mButtonAddThread.setText(CMFApplication.buttonText(mButtonAddThread, "comp.resource.button.add.thread", null)
			.toString());
		mButtonAddThread.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonAddThread.setMargin(new Insets(2, 4, 2, 4));
		mButtonAddThread.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				mButtonAddThreadClicked(evt);
			}
		});

		mButtonSynchronize.setText(CMFApplication.buttonText(mButtonSynchronize, "common.action.synchronize", null)
			.toString());
		mButtonSynchronize.setHorizontalTextPosition(SwingConstants.CENTER);
		mButtonSynchronize.setMargin(new Insets(2, 4, 2, 4));
		mButtonSynchronize.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent evt) {
				mButtonSynchronizeClicked(evt);
			}
		});

		// All buttons share one column and stretch to its width, so they line up whatever the
		// length of their labels.
		GroupLayout jPanelActionLayout = new GroupLayout(jPanelAction);
		jPanelAction.setLayout(jPanelActionLayout);
		jPanelActionLayout
			.setHorizontalGroup(jPanelActionLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(mButtonAddInterface, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addComponent(mButtonRemoveSelected, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
					Short.MAX_VALUE)
				.addComponent(mButtonMoveUp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonMoveDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonAddComponent, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonAddThread, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonSynchronize, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(mButtonOpenTarget, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// The vertical order differs from the horizontal listing: after a fixed 25-pixel top gap
		// come the three add buttons, then remove, the moves, open target and synchronize.
		jPanelActionLayout
			.setVerticalGroup(jPanelActionLayout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
					jPanelActionLayout
						.createSequentialGroup()
						.addGap(25, 25, 25)
						.addComponent(mButtonAddInterface)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(mButtonAddComponent)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(mButtonAddThread)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(mButtonRemoveSelected)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonMoveUp)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonMoveDown)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonOpenTarget)
						.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(mButtonSynchronize)
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

		jLabelEditorTitle.setFont(jLabelEditorTitle.getFont()
			.deriveFont(jLabelEditorTitle.getFont().getStyle() | Font.ITALIC, 15.0F));
		jLabelEditorTitle.setText(CMFApplication.sApp.localize("comp.resource.subtitle.details"));
		jLabelEditorName.setText(CMFApplication.sApp.localize("common.name"));
		GroupLayout jPanelLabelEditorNameLayout = new GroupLayout(jPanelLabelEditorName);
		jPanelLabelEditorName.setLayout(jPanelLabelEditorNameLayout);
		jPanelLabelEditorNameLayout.setHorizontalGroup(jPanelLabelEditorNameLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanelLabelEditorNameLayout.setVerticalGroup(jPanelLabelEditorNameLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelEditorName, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Runs while mCurrentElement is still null, so the field starts read-only until updateData
		// sets its real state.
		mTextEditName.setEditable(isNameEditable());
		GroupLayout jPanelEditorNameLayout = new GroupLayout(jPanelEditorName);
		jPanelEditorName.setLayout(jPanelEditorNameLayout);
		jPanelEditorNameLayout.setHorizontalGroup(jPanelEditorNameLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mTextEditName));
		jPanelEditorNameLayout.setVerticalGroup(jPanelEditorNameLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mTextEditName));
		jLabelDetails.setText(CMFApplication.sApp.localize("common.details"));
		jLabelDetails.setVerticalAlignment(SwingConstants.TOP);
		GroupLayout jPanelLabelDetailsLayout = new GroupLayout(jPanelLabelDetails);
		jPanelLabelDetails.setLayout(jPanelLabelDetailsLayout);
		jPanelLabelDetailsLayout.setHorizontalGroup(jPanelLabelDetailsLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// Gives the details label a preferred height of 173 pixels, which helps size the details
		// row.
		jPanelLabelDetailsLayout.setVerticalGroup(jPanelLabelDetailsLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDetails, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE));
		// A border with an empty title just draws a frame around whatever the details slot holds.
		mPanelDetails.setBorder(BorderFactory.createTitledBorder(""));
		GroupLayout mPanelDetailsLayout = new GroupLayout(mPanelDetails);
		mPanelDetails.setLayout(mPanelDetailsLayout);
		mPanelDetailsLayout.setHorizontalGroup(mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mLabelDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		mPanelDetailsLayout.setVerticalGroup(mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addComponent(mLabelDummy, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jLabelDescription.setText(CMFApplication.sApp.localize("common.description"));
		jLabelDescription.setVerticalAlignment(SwingConstants.TOP);
		GroupLayout jPanelLabelDescriptionLayout = new GroupLayout(jPanelLabelDescription);
		jPanelLabelDescription.setLayout(jPanelLabelDescriptionLayout);
		jPanelLabelDescriptionLayout.setHorizontalGroup(jPanelLabelDescriptionLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jPanelLabelDescriptionLayout.setVerticalGroup(jPanelLabelDescriptionLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDescription, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		mTextDescription.setColumns(20);
		mTextDescription.setRows(5);
		// The description is written back on each key release rather than when the area loses
		// focus.
		mTextDescription.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent evt) {
				onDescriptionTextUpdated(evt);
			}
		});
		mDescription.setViewportView(mTextDescription);

		GroupLayout jPanelDescriptionLayout = new GroupLayout(jPanelDescription);
		jPanelDescription.setLayout(jPanelDescriptionLayout);
		jPanelDescriptionLayout.setHorizontalGroup(jPanelDescriptionLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mDescription, GroupLayout.DEFAULT_SIZE, 354, Short.MAX_VALUE));
		jPanelDescriptionLayout.setVerticalGroup(jPanelDescriptionLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mDescription));
		// The holder is built around the placeholder label so that the constructor's replace call
		// has a child to find.
		GroupLayout mPanelDeprecateHolderLayout = new GroupLayout(mPanelDeprecateHolder);
		mPanelDeprecateHolder.setLayout(mPanelDeprecateHolderLayout);
		mPanelDeprecateHolderLayout.setHorizontalGroup(mPanelDeprecateHolderLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mLabelDummyDeprecate, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		mPanelDeprecateHolderLayout.setVerticalGroup(mPanelDeprecateHolderLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(mLabelDummyDeprecate, GroupLayout.Alignment.TRAILING,
			GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		jLabelDeprecate.setText(CMFApplication.sApp.localize("common.deprecated"));

		GroupLayout jPanelLabelDeprecateLayout = new GroupLayout(jPanelLabelDeprecate);
		jPanelLabelDeprecate.setLayout(jPanelLabelDeprecateLayout);
		jPanelLabelDeprecateLayout.setHorizontalGroup(jPanelLabelDeprecateLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE,
			GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE));
		// The deprecation label has a preferred height of 25 pixels.
		jPanelLabelDeprecateLayout.setVerticalGroup(jPanelLabelDeprecateLayout.createParallelGroup(
			GroupLayout.Alignment.LEADING).addComponent(jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));
		// The editor is a two-column grid: labels on the left at their preferred widths, and value
		// panels on the right that stretch. Its rows are name, details, description and
		// deprecation.
		GroupLayout mPanelEditorLayout = new GroupLayout(mPanelEditor);
		mPanelEditor.setLayout(mPanelEditorLayout);
		mPanelEditorLayout.setHorizontalGroup(mPanelEditorLayout
			.createParallelGroup(GroupLayout.Alignment.LEADING)
			.addGroup(
				mPanelEditorLayout
					.createSequentialGroup()
					.addGroup(
						mPanelEditorLayout
							.createParallelGroup(GroupLayout.Alignment.LEADING)
							.addComponent(jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
								Short.MAX_VALUE)
							.addGroup(
								mPanelEditorLayout
									.createSequentialGroup()
									.addGroup(
										mPanelEditorLayout
											.createParallelGroup(GroupLayout.Alignment.TRAILING)
											.addComponent(jPanelLabelDescription, GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
											.addComponent(jPanelLabelDetails, GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
											.addComponent(jPanelLabelEditorName, GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE)
											.addComponent(jPanelLabelDeprecate, GroupLayout.Alignment.LEADING,
												GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
												GroupLayout.PREFERRED_SIZE))
									.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
									.addGroup(
										mPanelEditorLayout
											.createParallelGroup(GroupLayout.Alignment.LEADING)
											.addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addComponent(mPanelDetails, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
											.addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE,
												GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))).addContainerGap()));
		// The name, details and deprecation rows are built with resizable set to false, so each
		// keeps its preferred height. The description row takes any extra height, and an 11-pixel
		// gap ends the column.
		mPanelEditorLayout
			.setVerticalGroup(
				mPanelEditorLayout
					.createParallelGroup(GroupLayout.Alignment.LEADING)
					.addGroup(
						mPanelEditorLayout
							.createSequentialGroup()
							.addComponent(jLabelEditorTitle)
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(
								mPanelEditorLayout
									.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addComponent(jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
									.addComponent(jPanelLabelEditorName, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(
								mPanelEditorLayout
									.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addComponent(mPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
									.addComponent(jPanelLabelDetails, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
							.addGroup(
								mPanelEditorLayout
									.createParallelGroup(GroupLayout.Alignment.LEADING)
									.addComponent(jPanelLabelDescription, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(jPanelDescription, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
							.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
							.addGroup(
								mPanelEditorLayout
									.createParallelGroup(GroupLayout.Alignment.LEADING, false)
									.addComponent(mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
									.addComponent(jPanelLabelDeprecate, GroupLayout.DEFAULT_SIZE,
										GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addGap(11, 11, 11)));

		// At the top level, the title spans the full width. Below it sit the table panel, the
		// fixed-width button column and the editor, side by side.
		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout
			.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addComponent(jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addGroup(
					layout
						.createSequentialGroup()
						.addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE,
							GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(mPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE)));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(
			layout
				.createSequentialGroup()
				.addComponent(jLabelTitle)
				.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
				.addGroup(
					layout
						.createParallelGroup(GroupLayout.Alignment.LEADING)
						.addComponent(jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE)
						.addGroup(
							layout.createSequentialGroup().addComponent(jPanelAction, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addContainerGap())
						.addComponent(mPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
							Short.MAX_VALUE))));
	}

	/**
	 * The move is done by the table. mCurrentElement does not change, so only the button states,
	 * which depend on position, are refreshed. Focus then returns to the name field with the caret
	 * at the end.
	 */
	private void onButtonMoveUpClicked(ActionEvent evt) {
		if (getDataTable().moveElementUp(mCurrentElement)) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}

	/**
	 * The mirror of move up, in the opposite direction.
	 */
	private void onButtonMoveDownClicked(ActionEvent evt) {
		if (getDataTable().moveElementDown(mCurrentElement)) {
			updateButtons();
			mTextEditName.requestFocus();
			mTextEditName.setCaretPosition(mTextEditName.getText().length());
		}
	}

	/**
	 * The table's own selection decides what is removed. mCurrentElement is cleared first so that
	 * this panel no longer refers to the removed element.
	 */
	private void onButtonRemoveSelectedClicked(ActionEvent evt) {
		if (evt.getSource() != null) {
			IMFElement element = getDataTable().getSelectedElement(IMFElement.class);
			if (element != null) {
				mCurrentElement = null;
				getDataTable().removeElement(element);
				// This method refreshes the panel only when the table is left empty; otherwise it
				// does no refresh of its own.
				if (getDataTable().isEmpty()) {
					updateData();
					mTextEditName.requestFocus();
					mTextEditName.setCaretPosition(mTextEditName.getText().length());
				}
			}
		}
	}

	private void onButtonAddInterfaceClicked(ActionEvent evt) {
		// Looks up the row for the document's implemented-services container and casts it to its
		// node type, so that row must be a CMFNodeImplementedServices.
		CMFNodeImplementedServices node = (CMFNodeImplementedServices) getDataTable().getElementRow(mDocument.getImplementedServices());
		// The node creates the new child, and the table inserts it under the node's service.
		getDataTable().addChildElement(node.getService(), node.newChildElement());
		updateData();
		mPanelDeprecate.updateData(mCurrentElement);
		// Focus moves to the name field with all of its text selected, so typing replaces the
		// whole name.
		mTextEditName.requestFocus();
		mTextEditName.selectAll();
	}

	private void onDescriptionTextUpdated(KeyEvent evt) {
		// Ignored when nothing is selected. Otherwise, the full text of the area replaces the
		// element's description on every key release.
		if (mCurrentElement != null) {
			mCurrentElement.setDescription(((JTextArea) evt.getSource()).getText());
		}
	}

	/**
	 * Swing fields assigned in initComponents. The constructor's replace calls and every update
	 * method use them, so initComponents must run before anything else touches them.
	 */
	private JButton mButtonAddComponent;
	private JButton mButtonAddInterface;
	private JButton mButtonAddThread;
	private JButton mButtonMoveDown;
	private JButton mButtonMoveUp;
	private JButton mButtonOpenTarget;
	private JButton mButtonRemoveSelected;
	private JButton mButtonSynchronize;
	private JScrollPane mDescription;
	private JLabel mLabelDummy;
	private JLabel mLabelDummyDeprecate;
	private JPanel mPanelDeprecateHolder;
	private JPanel mPanelDetails;
	private JPanel mPanelEditor;
	private JScrollPane jScrollPane1;
	/**
	 * Holds a CMFComponentResourceTable; getDataTable casts it back to that type.
	 */
	private NavigationTreeTable mTableResources;
	private JTextArea mTextDescription;
	private JTextField mTextEditName;

	private void mButtonAddComponentClicked(ActionEvent evt) {
		// Opens a project file dialog. A requested component is built from the chosen file and
		// added only when doModal returns 1.
		CMFProjectBrowserDialog dlg = new CMFProjectBrowserDialog("", CMFProjectBrowserDialog.eDialogStyle.DialogSelectFile);
		if (dlg.doModal() == 1) {
			// The same row lookup as for interfaces, this time for the requested-services
			// container.
			CMFNodeRequiredServices node = (CMFNodeRequiredServices) getDataTable().getElementRow(mDocument.getRequiredServices());
			getDataTable().addChildElement(node.getService(), node.newChildElement(dlg.getSelectedFile()));
		}
	}

	/**
	 * Adds a worker thread without a dialog. Unlike the interface handler, it does not refresh the
	 * panel or move focus.
	 */
	private void mButtonAddThreadClicked(ActionEvent evt) {
		CMFNodeWorkerThreads node = (CMFNodeWorkerThreads) getDataTable().getElementRow(mDocument.getWorkerThreads());
		getDataTable().addChildElement(node.getService(), node.newChildElement());
	}

	private void mButtonSynchronizeClicked(ActionEvent evt) {
	}

	/**
	 * Opens the target of the selected requested component, passing the main frame both the
	 * resource root derived from its location and the location itself. Nothing happens when
	 * getSelectedElement returns null.
	 */
	void mButtonOpenTargetClicked(ActionEvent evt) {
		CMFRequestedComponent target = (CMFRequestedComponent) getDataTable().getSelectedElement(CMFRequestedComponent.class);
		if (target != null) {
			CMFApplication.sApp.getMainFrame().openDocument(CMFUtilities.getResourceRoot(target.getLocation()), target.getLocation());
		}
	}
}
