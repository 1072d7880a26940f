/*
 * Provides the Swing panel that lists a service interface document's attributes and edits the
 * selected one's name, data type, notification mode, description and deprecation. The attribute
 * table, the name field and the data type combo are anonymous subclasses whose callbacks feed back
 * into this panel's on... handlers, which write straight into the selected CMFAttributeElement and
 * then ask the table to refresh the selected row. The field mCurrentAttribute is the shared
 * selection state: null disables the editor fields and most buttons, and updateData re-reads every
 * field from it. The constructor must run initComponents before it swaps the deprecation
 * placeholder and calls updateData, because both need the built components.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAttributeElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.IMFDocumentView;
import com.renradex.util.CMFDataTypeFilterModel;
import com.renradex.util.CMFDataTypesCombo;
import com.renradex.util.CMFDeprecatePanel;
import com.renradex.util.CMFNameField;
import com.jidesoft.combobox.ListExComboBox;
import com.jidesoft.swing.JideTabbedPane;

import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * The panel window is to update the list of service interface attributes.
 *
 */
public class CMFServiceInterfaceAttributes extends JPanel {

    /** Serial version ID. */
    private static final long serialVersionUID = -3508871538544155050L;

    /**
     * Returns the Attributes panel of the active document view, or null if the active view has no attributes panel.
     * @return Current Attributes panel..
     */
    public static CMFServiceInterfaceAttributes getCurrentAttributeTab( ) {
        // Stays null unless every step of the chain succeeds: there is an active document view,
        // and its view pane is a CMFServiceInterfacePane.
        CMFServiceInterfaceAttributes result = null;
        IMFDocumentView docView = CMFApplication.sApp.getMainFrame( ).getActiveDocumentView( );
        if ( docView != null ) {
            JideTabbedPane pane = docView.getViewPane( );
            // The instanceof check filters out views of other document kinds, whose panes have no
            // attributes panel, so the cast below cannot fail.
            if ( pane instanceof CMFServiceInterfacePane ) {
                result = ( (CMFServiceInterfacePane)pane ).getPanelAttributes( );
            }
        }
        
        return result;
    }

    /**
     * This class is used to set up the notification values according notification type enumeration.
     */
    private static class CMFNotifyComboModel extends DefaultComboBoxModel<String> {
        /**
         * Two string entries, in a fixed order: notify on change first, then notify always.
         */
        private static final long serialVersionUID = 8004483815666004275L;

        protected CMFNotifyComboModel( ) {
            super( );
            // Entries are built with notifyOnToString, the same conversion updateData uses when it
            // selects an attribute's mode. The item listener turns the chosen string back with
            // getNotifyOnFromString, so the text on both sides comes from one conversion.
            addElement( CMFAttributeElement.notifyOnToString( CMFAttributeElement.eNotifyOn.NotifyOnChange ) );
            addElement( CMFAttributeElement.notifyOnToString( CMFAttributeElement.eNotifyOn.NotifyAlways ) );
        }
    }

    /** Currently selected attribute. */
    private CMFAttributeElement     mCurrentAttribute;
    /** Deprecation panel of the selected attribute. */
    private final CMFDeprecatePanel mPanelDeprecate;
    /** Current document. */
    private CMFServiceInterfaceDocument mDocument;

    // Variables declaration - do not modify                     
    private javax.swing.JScrollPane     jScrollPane1;
    /**
     * The move and remove buttons are enabled or disabled only by updateButtons, according to the
     * selection and its position in the list.
     */
    private javax.swing.JButton         mButtonMoveDown;
    private javax.swing.JButton         mButtonMoveUp;
    private javax.swing.JButton         mButtonNewAttribute;
    private javax.swing.JButton         mButtonRemoveAttribute;
    private javax.swing.JCheckBox       mCheckAutoSort;
    /**
     * Built in initComponents as a CMFDataTypesCombo, which is why updateData(doc) can cast it to
     * call updateData on the combo.
     */
    private com.jidesoft.combobox.ListExComboBox mComboDataType;
    private com.jidesoft.combobox.ListExComboBox mComboNotify;
    /**
     * Despite its name, this is the scroll pane that wraps mTextDescription. It is not a text
     * holder.
     */
    private javax.swing.JScrollPane     mDescription;
    /**
     * Placeholder that sits in mPanelDeprecateHolder's GroupLayout only until the constructor
     * replaces it with mPanelDeprecate.
     */
    private javax.swing.JLabel          mLabelDummyDeprecate;
    private javax.swing.JPanel          mPanelDeprecateHolder;
    /**
     * Built in initComponents as an anonymous CMFAttributeTable, which getDataTable relies on when
     * it casts.
     */
    private com.jidesoft.grid.NavigationTreeTable mTableAttributes;
    private javax.swing.JTextField      mTextAttributeName;
    private javax.swing.JTextArea       mTextDescription;
    // End of variables declaration                   

    /**
     * Consturcts service interface attribute panel.
     * @param doc             The document to update attributes.
     */
    public CMFServiceInterfaceAttributes( CMFServiceInterfaceDocument doc) {
        // mDocument must be set before initComponents, because the attribute table and the data
        // type combo are built with it.
        super( );
        mDocument = doc;
        mCurrentAttribute = null;
        // The deprecation panel starts with no attribute, because nothing is selected yet.
        // updateData later passes it the real selection.
        mPanelDeprecate = new CMFDeprecatePanel( mCurrentAttribute, false );

        // Builds every component and layout. mPanelDeprecateHolder and its layout do not exist
        // before this call.
        initComponents( );
        
        // The holder's GroupLayout is asked to replace the placeholder label with the real
        // deprecation panel. The new panel takes over the label's horizontal and vertical slot, so
        // the generated layout code never has to know about CMFDeprecatePanel.
        GroupLayout lVisualLayout = (GroupLayout)mPanelDeprecateHolder.getLayout( );
        lVisualLayout.replace( mLabelDummyDeprecate, mPanelDeprecate );

        // With mCurrentAttribute still null, this leaves the editor fields empty and disabled.
        // Only the new attribute button is enabled.
        updateData( );
    }
    
    public final CMFAttributeElement getCurrentAttribute( ) {
        return mCurrentAttribute;
    }
    
    public final CMFServiceInterfaceDocument getDocument( ) {
        return mDocument;
    }

    /**
     * Called after any edit to the selected attribute, so the table row shows the new name, type
     * or notification mode.
     */
    public void dataDetailChanged() {
        getDataTable( ).udpateSelected( );
    }
    
    /**
     * Rebinds the panel to a document, which may be the same one after a reload. A null argument
     * skips the rebinding and only refreshes the editor from the current state.
     */
    public void updateData( CMFServiceInterfaceDocument doc ) {
        if ( doc != null ) {
            // The old selection is kept only when the same document comes back. An attribute from
            // another document is dropped, so the editor never shows an element the new document
            // does not own.
            CMFAttributeElement attr = mDocument != doc ? null : mCurrentAttribute;

            // Clearing the selection while the combo reloads means any onDataChanged callback
            // fired by the reload reaches onAttributeTypeChanged with no current attribute. That
            // call then changes nothing on the attribute.
            mCurrentAttribute = null;
            mDocument = doc;
            ( (CMFDataTypesCombo)mComboDataType ).updateData( );
            
            // Keeps the combo on the attribute's type only if the document's data type list still
            // contains it; otherwise the combo shows no selection. Example: the attribute's type
            // was removed from the document, so existElement returns false and null is selected.
            // With no kept attribute, null is selected as well.
            mComboDataType.setSelectedItem( attr == null || mDocument.getDataTypeList( ).existElement( attr.getDataType( ) ) == false ? null : attr.getDataType( ) );

            mTableAttributes.updateUI( );
            // The selection is restored only after the combo and table are refreshed, so the
            // updateData call below fills the editor from it.
            mCurrentAttribute = attr;
        }
        
        updateData( );
    }
    
    /**
     * Pushes the state of mCurrentAttribute into every editor control, the buttons and the
     * deprecation panel. It is final because the constructor calls it.
     */
    public final void updateData( ) {
        updateButtons( );
        
        // With no selection, every field is cleared and disabled, so no edit callback can run
        // against a null attribute.
        if ( mCurrentAttribute == null ) {            
            mTextAttributeName.setEnabled( false );
            mTextAttributeName.setText( "" ); //$NON-NLS-1$
            
            mTextDescription.setEnabled( false );
            mTextDescription.setText( "" ); //$NON-NLS-1$
            
            mComboDataType.setSelectedItem( null );
            mComboDataType.setEnabled( false );
            
            // Clearing the notify combo only sends a DESELECTED item event, which
            // onAttributeNotifyChanged ignores.
            mComboNotify.setSelectedItem( null );
            mComboNotify.setEnabled( false );
        } else {
            mTextAttributeName.setEnabled( true );
            mTextAttributeName.setText( mCurrentAttribute.getName( ) );

            mTextDescription.setEnabled( true );
            mTextDescription.setText( mCurrentAttribute.getDescription( ) );
            
            mComboDataType.setEnabled( true );
            // If the combo reports this selection made by code through onDataChanged,
            // onAttributeTypeChanged sees the attribute's own type and writes nothing.
            mComboDataType.setSelectedItem( mCurrentAttribute.getDataType( ) );
            
            mComboNotify.setEnabled( true );
            // Selecting the mode's string fires a SELECTED event. The handler gets back the mode
            // the attribute already has and returns without change, so refreshing the editor never
            // marks the data changed.
            mComboNotify.setSelectedItem( CMFAttributeElement.notifyOnToString( mCurrentAttribute.getNotifyOn() ) );
        }
        
        // Receives null when nothing is selected, as in the constructor.
        mPanelDeprecate.updateData( mCurrentAttribute );
        updateUI( );
    }
    
    /**
     * Enables buttons from the selection and its position in the document's attribute list. New is
     * always available, and remove needs a selection.
     */
    protected void updateButtons( ) {
        if ( mCurrentAttribute == null ) {
            mButtonNewAttribute.setEnabled( true );
            mButtonRemoveAttribute.setEnabled( false );
            mButtonMoveUp.setEnabled( false );
            mButtonMoveDown.setEnabled( false );
        } else {
            // A position below zero means the selection is not in the document's attribute list.
            int index = mDocument.getAttributeList( ).getElementPosition( mCurrentAttribute );
            
            mButtonNewAttribute.setEnabled( true );
            mButtonRemoveAttribute.setEnabled( true );
            mButtonMoveUp.setEnabled( index > 0 );
            // Down needs a valid position that is not the last one. Example: with 3 attributes and
            // the selection at position 2, up is enabled (2 > 0) but down is not (2 < 2 fails). At
            // position -1 both stay disabled.
            mButtonMoveDown.setEnabled( index >= 0 && index < ( mDocument.getAttributeList( ).size( ) - 1 ) );
        }
    }

    /**
     * The updateUI flag tells whether the combo must be synced. Callers reacting to the combo
     * itself pass false, so the combo is not set again from inside its own change notification.
     */
    protected void onAttributeTypeChanged( CMFAbstractDataType newDataType, boolean updateUI ) {
        // Skips the update when nothing is selected or the type is unchanged (same reference), so
        // no change is reported for a selection that changes nothing.
        if ( mCurrentAttribute != null && mCurrentAttribute.getDataType( ) != newDataType ) {
            mCurrentAttribute.setDataType( newDataType );
            if ( updateUI ) mComboDataType.setSelectedItem( newDataType );
            dataDetailChanged( );
        }
    }
    
    /**
     * The name field calls this with updateUI false on each value change. The name is written and
     * the row refreshed, but the text field is not touched, because the user is typing in it.
     */
    protected void onAttributeNameChanged( String newName, boolean updateUI ) {
        if ( mCurrentAttribute != null ) {
            mCurrentAttribute.setName( newName );
            dataDetailChanged( );
            if ( updateUI ) {
                mTextAttributeName.setText( newName );
	            // A sortable table is rebuilt, because a new name can change the row order. With
	            // updateUI false this is skipped, so typing does not re-sort rows under the
	            // cursor.
	            if ( getDataTable( ).isSortable( ) ) {
                    getDataTable( ).updateData( );
                }
            }
        } else if ( getDataTable( ).isSortable( ) ) {
            getDataTable( ).updateData( );
        }
    }

    /**
     * Same pattern as the type handler: no selection or an unchanged mode is ignored, and updateUI
     * decides whether the notify combo is set to the new mode's string.
     */
    protected void onAttrbuteNotifyChanged( CMFAttributeElement.eNotifyOn newNotify, boolean updateUI ) {
        if ( mCurrentAttribute != null && mCurrentAttribute.getNotifyOn( ) != newNotify ) {
            mCurrentAttribute.setNotifyOn( newNotify );
            if ( updateUI ) mComboNotify.setSelectedItem( CMFAttributeElement.notifyOnToString( newNotify ) );
            dataDetailChanged( );
        }
    }

    /**
     * Called by the table whenever it reports a selection. Reselecting the current attribute (same
     * reference) skips the full editor refresh.
     */
    protected void onTreeDataSelected( IMFElement element ) {
        if ( element != mCurrentAttribute ) {
            // The table must report only attribute elements or null; any other IMFElement makes
            // this cast throw ClassCastException.
            mCurrentAttribute = (CMFAttributeElement)element;
            updateData( );
        }
    }
    
    /**
     * Safe cast only because initComponents always builds mTableAttributes as a CMFAttributeTable
     * subclass.
     */
    private CMFAttributeTable getDataTable( ) {
        return (CMFAttributeTable)mTableAttributes;
    }
    
    /**
     * Builds three columns under a large title: the attribute table on the left, a column of
     * action buttons in the middle, and the detail editor on the right. It also connects every
     * control to its handler.
     */
    private void initComponents( ) {
        JLabel jLabelTitle = new JLabel( );
        JPanel jPanelTypeTree = new JPanel( );
        JLabel jLabelDataTypeSubtitle = new JLabel( );
        jScrollPane1 = new JScrollPane( );
        // Table selections go to onTreeDataSelected, which is the main way mCurrentAttribute
        // changes besides adding and removing attributes.
        mTableAttributes = new CMFAttributeTable( mDocument ) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void onElementSelected( IMFElement element ) {
                CMFServiceInterfaceAttributes.this.onTreeDataSelected( element );
            }
        };
        JPanel jPanelAction = new JPanel( );
        mButtonNewAttribute = new JButton( );
        mButtonRemoveAttribute = new JButton( );
        mButtonMoveUp = new JButton( );
        mButtonMoveDown = new JButton( );
        mCheckAutoSort = new JCheckBox( );
        JPanel jPanelEditor = new JPanel( );
        JLabel jLabelEditorTitle = new JLabel( );
        JPanel jPanelLabelEditorName = new JPanel( );
        JLabel jLabelEditorName = new JLabel( );
        JPanel jPanelEditorName = new JPanel( );
        // Name edits go to onAttributeNameChanged with updateUI false, because the text is already
        // in the field.
        mTextAttributeName = new CMFNameField( ) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void onValueChanged( String newValue ) {
                CMFServiceInterfaceAttributes.this.onAttributeNameChanged( newValue, false );
            }
        };
        JPanel jPanelLabelDetails = new JPanel( );
        JLabel jLabelDetails = new JLabel( );
        JPanel jPanelDetails = new JPanel( );
        JPanel jPanelAttributeDetails = new JPanel( );
        JPanel jPanelDetailLabels = new JPanel( );
        JLabel jLabelDataType = new JLabel( );
        JLabel jLabelNotify = new JLabel( );
        JPanel jPanelDetailData = new JPanel( );
        // The filter constant limits which of the document's data types the combo offers. A chosen
        // type goes to onAttributeTypeChanged without syncing the combo back.
        mComboDataType = new CMFDataTypesCombo( CMFDataTypeFilterModel.FILTER_ALL_BUT_CONTAINER, mDocument ) {
            private static final long serialVersionUID = 1L;

            @Override
            protected void onDataChanged( CMFAbstractDataType changedDataType ) {
                    CMFServiceInterfaceAttributes.this.onAttributeTypeChanged( changedDataType, false );
            }
        };
        mComboNotify = new ListExComboBox( );
        JPanel jPanelLabelDescription = new JPanel( );
        JLabel jLabelDescription = new JLabel( );
        JPanel jPanelDescription = new JPanel( );
        mDescription = new JScrollPane( );
        mTextDescription = new JTextArea( );
        mPanelDeprecateHolder = new JPanel( );
        mLabelDummyDeprecate = new JLabel( );
        JPanel jPanelLabelDeprecate = new JPanel( );
        JLabel jLabelDeprecate = new JLabel( );

        // The title keeps the label's style with italic added and is 14 points larger; a 12-point
        // base font becomes 26.
        jLabelTitle.setFont( jLabelTitle.getFont( ).deriveFont( jLabelTitle.getFont( ).getStyle( ) | Font.ITALIC, jLabelTitle.getFont( ).getSize( ) + 14 ) );
        jLabelTitle.setText( CMFApplication.sApp.localize( "attribute_eidtor.title" ) ); //$NON-NLS-1$
        jLabelDataTypeSubtitle.setFont( jLabelDataTypeSubtitle.getFont( ).deriveFont( jLabelDataTypeSubtitle.getFont( ).getStyle( ) | Font.ITALIC, 15.0f ) );
        jLabelDataTypeSubtitle.setText( CMFApplication.sApp.localize( "attribute_eidtor.subtitle.all_atrributes" ) ); //$NON-NLS-1$
        // The table sits in a scroll pane, which the left column's layout lets shrink to zero
        // width and grow without limit.
        jScrollPane1.setViewportView( mTableAttributes );

        GroupLayout jPanelTypeTreeLayout = new GroupLayout( jPanelTypeTree );
        jPanelTypeTree.setLayout( jPanelTypeTreeLayout );
        jPanelTypeTreeLayout.setHorizontalGroup( jPanelTypeTreeLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelTypeTreeLayout.createSequentialGroup( )
                .addContainerGap( )
                .addGroup( jPanelTypeTreeLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( jLabelDataTypeSubtitle, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE )
                    .addComponent( jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE ) ) ) );
        jPanelTypeTreeLayout.setVerticalGroup( jPanelTypeTreeLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelTypeTreeLayout.createSequentialGroup( )
                .addComponent( jLabelDataTypeSubtitle )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( jScrollPane1 )
                .addContainerGap( ) ) );

        // buttonText receives the button as well as the resource key, and its result is turned
        // into the caption. The same call is used for each action button and the checkbox below.
        mButtonNewAttribute.setText( CMFApplication.buttonText( mButtonNewAttribute, "attribute_editor.action.new_attribute", null ).toString( ) ); //$NON-NLS-1$
        mButtonNewAttribute.setHorizontalTextPosition( SwingConstants.CENTER );
        mButtonNewAttribute.setMargin( new Insets( 2, 4, 2, 4 ) );
        // Each button listener forwards to a private handler near the end of the class. Those
        // handlers act on mCurrentAttribute and then refresh the buttons.
        mButtonNewAttribute.addActionListener( new ActionListener( ) {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                onButtonNewAttributeClicked( evt );
            }
        } );
        mButtonRemoveAttribute.setText( CMFApplication.buttonText( mButtonRemoveAttribute, "attribute_editor.action.delete_attribute", null ).toString( ) ); //$NON-NLS-1$
        mButtonRemoveAttribute.setHorizontalTextPosition( SwingConstants.CENTER );
        mButtonRemoveAttribute.setMargin( new Insets( 2, 4, 2, 4 ) );
        mButtonRemoveAttribute.addActionListener( new ActionListener( ) {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                onButtonDeleteAttributeClicked( evt );
            }
        } );
        mButtonMoveUp.setText( CMFApplication.buttonText( mButtonMoveUp, "common.action.move_up", null ).toString( ) ); //$NON-NLS-1$
        mButtonMoveUp.setHorizontalTextPosition( SwingConstants.CENTER );
        mButtonMoveUp.setMargin( new Insets( 2, 4, 2, 4 ) );
        mButtonMoveUp.addActionListener( new ActionListener( ) {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                onButtonAttributeMoveUpClicked( evt );
            }
        } );
        mButtonMoveDown.setText( CMFApplication.buttonText( mButtonMoveDown, "common.action.move_down", null ).toString( ) ); //$NON-NLS-1$
        mButtonMoveDown.setHorizontalTextPosition( SwingConstants.CENTER );
        mButtonMoveDown.setMargin( new Insets( 2, 4, 2, 4 ) );
        mButtonMoveDown.addActionListener( new ActionListener( ) {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                onButtonAttributeMoveDownClicked( evt );
            }
        } );
        // The checkbox state is passed straight to the table by onButtonAutosortCliecked. It is
        // not stored in this panel.
        mCheckAutoSort.setText( CMFApplication.buttonText( mCheckAutoSort, "common.action.autosort", null ).toString( ) ); //$NON-NLS-1$
        mCheckAutoSort.addActionListener( new ActionListener( ) {
            @Override
            public void actionPerformed( ActionEvent evt ) {
                onButtonAutosortCliecked( evt );
            }
        } );

        GroupLayout jPanelActionLayout = new GroupLayout( jPanelAction );
        jPanelAction.setLayout( jPanelActionLayout );
        // Every action control is stretchable and shares one column, so the buttons line up at
        // equal width.
        jPanelActionLayout.setHorizontalGroup( jPanelActionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mButtonNewAttribute, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( mButtonRemoveAttribute, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( mButtonMoveUp, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( mButtonMoveDown, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( mCheckAutoSort, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelActionLayout.setVerticalGroup( jPanelActionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelActionLayout.createSequentialGroup( )
                .addGap( 25, 25, 25 )
                .addComponent( mButtonNewAttribute )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( mButtonRemoveAttribute )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( mButtonMoveUp )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( mButtonMoveDown )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( mCheckAutoSort )
                .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        jLabelEditorTitle.setFont( jLabelEditorTitle.getFont( ).deriveFont( jLabelEditorTitle.getFont( ).getStyle( ) | Font.ITALIC, 15.0f ) );
        jLabelEditorTitle.setText( CMFApplication.sApp.localize( "attribute_eidtor.subtitle.details" ) ); //$NON-NLS-1$
        jLabelEditorName.setText( CMFApplication.sApp.localize( "common.name" ) ); //$NON-NLS-1$

        GroupLayout jPanelLabelEditorNameLayout = new GroupLayout( jPanelLabelEditorName );
        jPanelLabelEditorName.setLayout( jPanelLabelEditorNameLayout );
        jPanelLabelEditorNameLayout.setHorizontalGroup( jPanelLabelEditorNameLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelLabelEditorNameLayout.setVerticalGroup( jPanelLabelEditorNameLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );

        GroupLayout jPanelEditorNameLayout = new GroupLayout( jPanelEditorName );
        jPanelEditorName.setLayout( jPanelEditorNameLayout );
        jPanelEditorNameLayout.setHorizontalGroup( jPanelEditorNameLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mTextAttributeName ) );
        jPanelEditorNameLayout.setVerticalGroup( jPanelEditorNameLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mTextAttributeName, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) );

        jLabelDetails.setText( CMFApplication.sApp.localize( "common.details" ) ); //$NON-NLS-1$
        jLabelDetails.setVerticalAlignment( SwingConstants.TOP );

        GroupLayout jPanelLabelDetailsLayout = new GroupLayout( jPanelLabelDetails );
        jPanelLabelDetails.setLayout( jPanelLabelDetailsLayout );
        jPanelLabelDetailsLayout.setHorizontalGroup( jPanelLabelDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        // The label column is given a preferred height of 173 pixels, so the details row has room
        // for both settings without crowding.
        jPanelLabelDetailsLayout.setVerticalGroup( jPanelLabelDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDetails, GroupLayout.DEFAULT_SIZE, 173, Short.MAX_VALUE ) );
        // An empty titled border frames the inner settings panel without a caption of its own.
        jPanelDetails.setBorder( BorderFactory.createTitledBorder( "" ) ); //$NON-NLS-1$
        jPanelAttributeDetails.setBorder( BorderFactory.createTitledBorder( CMFApplication.sApp.localize( "attribute_eidtor.details.settings" ) ) ); //$NON-NLS-1$
        jLabelDataType.setText( CMFApplication.sApp.localize( "common.data_type" ) ); //$NON-NLS-1$
        jLabelNotify.setText( CMFApplication.sApp.localize( "attribute_eidtor.details.notification" ) ); //$NON-NLS-1$

        GroupLayout jPanelDetailLabelsLayout = new GroupLayout( jPanelDetailLabels );
        jPanelDetailLabels.setLayout( jPanelDetailLabelsLayout );
        jPanelDetailLabelsLayout.setHorizontalGroup( jPanelDetailLabelsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDataType, GroupLayout.DEFAULT_SIZE, 69, Short.MAX_VALUE )
            .addComponent( jLabelNotify, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelDetailLabelsLayout.setVerticalGroup( jPanelDetailLabelsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelDetailLabelsLayout.createSequentialGroup( )
                .addContainerGap( )
                .addComponent( jLabelDataType )
                .addGap( 18, 18, 18 )
                .addComponent( jLabelNotify )
                .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        // The model is installed before the listener is added, so filling the combo does not
        // trigger a notification change.
        mComboNotify.setModel( new CMFNotifyComboModel( ) );
        mComboNotify.addItemListener( new ItemListener( ) {
            @Override
            public void itemStateChanged( ItemEvent evt ) {
                onAttributeNotifyChanged( evt );
            }
        } );

        GroupLayout jPanelDetailDataLayout = new GroupLayout( jPanelDetailData );
        jPanelDetailData.setLayout( jPanelDetailDataLayout );
        jPanelDetailDataLayout.setHorizontalGroup( jPanelDetailDataLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mComboDataType, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( mComboNotify, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelDetailDataLayout.setVerticalGroup( jPanelDetailDataLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelDetailDataLayout.createSequentialGroup( )
                .addContainerGap( )
                .addComponent( mComboDataType, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addComponent( mComboNotify, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                .addContainerGap( GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );

        GroupLayout jPanelAttributeDetailsLayout = new GroupLayout( jPanelAttributeDetails );
        jPanelAttributeDetails.setLayout( jPanelAttributeDetailsLayout );
        jPanelAttributeDetailsLayout.setHorizontalGroup( jPanelAttributeDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelAttributeDetailsLayout.createSequentialGroup( )
                .addComponent( jPanelDetailLabels, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( jPanelDetailData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
        jPanelAttributeDetailsLayout.setVerticalGroup( jPanelAttributeDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jPanelDetailLabels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addComponent( jPanelDetailData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );

        GroupLayout jPanelDetailsLayout = new GroupLayout( jPanelDetails );
        jPanelDetails.setLayout( jPanelDetailsLayout );
        jPanelDetailsLayout.setHorizontalGroup( jPanelDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelDetailsLayout.createSequentialGroup( )
                .addContainerGap( )
                .addComponent( jPanelAttributeDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                .addContainerGap( ) ) );
        jPanelDetailsLayout.setVerticalGroup( jPanelDetailsLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelDetailsLayout.createSequentialGroup( )
                .addContainerGap( )
                .addComponent( jPanelAttributeDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                .addContainerGap( ) ) );

        jLabelDescription.setText( CMFApplication.sApp.localize( "common.description" ) ); //$NON-NLS-1$
        jLabelDescription.setVerticalAlignment( SwingConstants.TOP );

        GroupLayout jPanelLabelDescriptionLayout = new GroupLayout( jPanelLabelDescription );
        jPanelLabelDescription.setLayout( jPanelLabelDescriptionLayout );
        jPanelLabelDescriptionLayout.setHorizontalGroup( jPanelLabelDescriptionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelLabelDescriptionLayout.setVerticalGroup( jPanelLabelDescriptionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );

        mTextDescription.setColumns( 20 );
        mTextDescription.setRows( 5 );
        // The description is copied into the attribute on every key release. Only changes that end
        // with a key release reach the attribute.
        mTextDescription.addKeyListener( new KeyAdapter( ) {
            @Override
            public void keyReleased( KeyEvent evt ) {
                onDescriptionTextUpdated( evt );
            }
        } );
        mDescription.setViewportView( mTextDescription );

        GroupLayout jPanelDescriptionLayout = new GroupLayout( jPanelDescription );
        jPanelDescription.setLayout( jPanelDescriptionLayout );
        jPanelDescriptionLayout.setHorizontalGroup( jPanelDescriptionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mDescription, GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE ) );
        jPanelDescriptionLayout.setVerticalGroup( jPanelDescriptionLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mDescription ) );

        // The holder's layout is made around the placeholder label so the constructor's replace
        // call has an entry to swap out.
        GroupLayout mPanelDeprecateHolderLayout = new GroupLayout( mPanelDeprecateHolder );
        mPanelDeprecateHolder.setLayout( mPanelDeprecateHolderLayout );
        mPanelDeprecateHolderLayout.setHorizontalGroup( mPanelDeprecateHolderLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mLabelDummyDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        mPanelDeprecateHolderLayout.setVerticalGroup( mPanelDeprecateHolderLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( mLabelDummyDeprecate, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );

        jLabelDeprecate.setText( CMFApplication.sApp.localize( "common.deprecated" ) ); //$NON-NLS-1$

        GroupLayout jPanelLabelDeprecateLayout = new GroupLayout( jPanelLabelDeprecate );
        jPanelLabelDeprecate.setLayout( jPanelLabelDeprecateLayout );
        jPanelLabelDeprecateLayout.setHorizontalGroup( jPanelLabelDeprecateLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) );
        jPanelLabelDeprecateLayout.setVerticalGroup( jPanelLabelDeprecateLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelDeprecate, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE ) );

        GroupLayout jPanelEditorLayout = new GroupLayout( jPanelEditor );
        jPanelEditor.setLayout( jPanelEditorLayout );
        jPanelEditorLayout.setHorizontalGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelEditorLayout.createSequentialGroup( )
                .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( jLabelEditorTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addGroup( jPanelEditorLayout.createSequentialGroup( )
                        .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.TRAILING )
                            .addComponent( jPanelLabelDescription, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( jPanelLabelDetails, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( jPanelLabelEditorName, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                            .addComponent( jPanelLabelDeprecate, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE ) )
                        .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                        .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                            .addComponent( jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                            .addComponent( jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                            .addComponent( jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                            .addComponent( mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) ) )
                .addContainerGap( ) ) );
        jPanelEditorLayout.setVerticalGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( jPanelEditorLayout.createSequentialGroup( )
                .addComponent( jLabelEditorTitle )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING, false )
                    .addComponent( jPanelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( jPanelLabelEditorName, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING, false )
                    .addComponent( jPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( jPanelLabelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.UNRELATED )
                .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( jPanelLabelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( jPanelDescription, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup( jPanelEditorLayout.createParallelGroup( GroupLayout.Alignment.LEADING, false )
                    .addComponent( mPanelDeprecateHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addComponent( jPanelLabelDeprecate, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) )
                .addGap( 11, 11, 11 ) ) );

        // The panel's own layout places the title above the three columns. Only the middle button
        // column is held at its preferred width; the table and editor columns stretch.
        GroupLayout layout = new GroupLayout( this );
        setLayout( layout );
        layout.setHorizontalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addComponent( jLabelTitle, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
            .addGroup( layout.createSequentialGroup( )
                .addComponent( jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( jPanelAction, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addComponent( jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) );
        layout.setVerticalGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
            .addGroup( layout.createSequentialGroup( )
                .addComponent( jLabelTitle )
                .addPreferredGap( LayoutStyle.ComponentPlacement.RELATED )
                .addGroup( layout.createParallelGroup( GroupLayout.Alignment.LEADING )
                    .addComponent( jPanelTypeTree, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                    .addGroup( layout.createSequentialGroup( )
                        .addComponent( jPanelAction, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE )
                        .addContainerGap( ) )
                    .addComponent( jPanelEditor, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE ) ) ) );
    }
    
    /**
     * moveElement is given an offset of -1 and reports whether the attribute moved. Only after a
     * successful move are the buttons recalculated from the new position.
     */
    private void onButtonAttributeMoveUpClicked( ActionEvent evt ) {
        if ( getDataTable( ).moveElement( mCurrentAttribute, -1 ) ) {
            updateButtons( );
            // Focus returns to the name field with the caret at the end of the text, ready for
            // further editing.
            mTextAttributeName.requestFocus( );
            mTextAttributeName.setCaretPosition( mTextAttributeName.getText( ).length( ) );
        }
    }
    
    private void onButtonAttributeMoveDownClicked( ActionEvent evt ) {
        // An offset of +1 moves the attribute one place down. As with moving up, nothing changes
        // if the table reports no move.
        if ( getDataTable( ).moveElement( mCurrentAttribute, 1 ) ) {
            updateButtons( );
            mTextAttributeName.requestFocus( );
            mTextAttributeName.setCaretPosition( mTextAttributeName.getText( ).length( ) );
        }
    }
    
    private void onButtonDeleteAttributeClicked( ActionEvent evt ) {
        // Nothing is removed unless an attribute is selected.
        if ( evt.getSource( ) != null && mCurrentAttribute != null ) {
            CMFAttributeElement elem = mCurrentAttribute;
            // The selection is cleared before the row is removed, so callbacks fired during
            // removal never see an attribute that is being deleted.
            mCurrentAttribute = null;
            getDataTable( ).removeElement( elem );
            updateButtons( );
            mTextAttributeName.setCaretPosition( mTextAttributeName.getText( ).length( ) );
            // If the table reported a new selection while removing the row, onTreeDataSelected
            // already refreshed the editor for it. Otherwise the selection is still null and the
            // editor is cleared here.
            if ( mCurrentAttribute == null ) {
                updateData( );
            }
        }
    }
    
    private void onButtonNewAttributeClicked( ActionEvent evt ) {
        if ( mDocument != null ) {
            // Creates the element through the document's attribute list and makes it the selection
            // before the table shows it.
            mCurrentAttribute = mDocument.getAttributeList( ).newElement( true );
            getDataTable( ).addElement( mCurrentAttribute );
            // Fills and enables the editor for the new attribute before focusing the name field,
            // because a disabled field cannot take focus.
            updateData( );
            mTextAttributeName.requestFocus( );
            // The whole default name is selected, so typing replaces it.
            mTextAttributeName.selectAll( );
        }
    }
    
    private void onDescriptionTextUpdated( KeyEvent evt ) {
        // Without a selection, typing in the description field writes nothing to the model.
        if ( evt.getSource( ) != null && mCurrentAttribute != null ) {
            mCurrentAttribute.setDescription( mTextDescription.getText( ) );
        }
    }
    
    private void onButtonAutosortCliecked( ActionEvent evt ) {
        getDataTable( ).setAutosort( mCheckAutoSort.isSelected( ) );
    }

    /**
     * A combo selection change produces a DESELECTED event for the old item and a SELECTED event
     * for the new one. Only SELECTED is handled, so each change is applied once.
     */
    private void onAttributeNotifyChanged( ItemEvent evt ) {
        if ( evt.getStateChange( ) == ItemEvent.SELECTED ) {
            // The item is the display string from CMFNotifyComboModel, converted back to the enum
            // before the model is changed. updateUI is false because the combo already shows it.
            CMFAttributeElement.eNotifyOn notify = CMFAttributeElement.getNotifyOnFromString( (String)evt.getItem( ) );
            onAttrbuteNotifyChanged( notify, false );
        }
    }
}
