/*
 * Shows the details of the requested component that is currently selected in the parent resource
 * view. The panel has a read-only target location field, an open-target button and a table of the
 * component's named services with their role name, a deprecated note and an editable used check
 * box. The component is taken from the parent's current element the first time it is needed and
 * then cached. The table model reads every row from that component on each call. Ticking a used
 * box updates the named service and then reports the change back to the parent through the table.
 * The parent calls updateData to refresh the panel after the selection changes.
 */
package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataContainer;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.util.CMFDataTable;
import com.renradex.util.CMFDataTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverter;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.BooleanCheckBoxCellEditor;
import com.jidesoft.grid.EditorContext;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

/**
 * This class represents the details of the Requested Component in the 
 * Component Resource of Service Components Application.
 * It contains the details of the open target button, target location
 * and a table of requested named services, their names (roles),
 * whether they deprecated and whether they are used.
 * The table of named services, is the table that displays the data on the data 
 * container model {@link CMFDataTableModel}. 
 * 
 */
public class CMFDetailsComponentRequired extends JPanel {

    private static final long serialVersionUID = 5608005866216113806L;
    /**
     * Column indices, used both to pick the header keys from sColumnNames and in the model's
     * switches, so their order must match that array.
     */
    private static final int COLUM_ROLE_NAMES = 0;
    private static final int COLUM_DETAILS = 1;
    private static final int COLUMN_USED = 2;

    /**
     * The converter that renders the deprecated data of named service. 
     * If the service is deprecated, the text will be the localized deprecated info, 
     * otherwise an empty text.
     */
    private static class CMFDeprecateConverter implements ObjectConverter {

        /**
         * The converter is registered under this context in the panel constructor, and the model
         * returns it only for the details column. Other Boolean cells keep their default
         * rendering.
         */
        public static final ConverterContext CONTEXT = new ConverterContext("DeprecatedInfo");

        public String toString(Object object, ConverterContext context) {
            // For example, TRUE becomes the localized deprecated note, while FALSE or null becomes
            // an empty string.
            return Boolean.TRUE.equals(object) ? CMFApplication.sApp.localize("common.info.deprecated") : "";
        }

        public boolean supportToString(Object object, ConverterContext context) {
            return true;
        }

        /**
         * Display only: the details column is not editable, so no text is ever parsed back.
         */
        public Object fromString(String string, ConverterContext context) {
            return null;
        }

        public boolean supportFromString(String string, ConverterContext context) {
            return false;
        }
    }
    /**
     * Table model that represents requested component names (roles) 
     */
    private class CMFRoleNamesModel extends CMFDataTableModel {

        private static final long serialVersionUID = 7099493656888470786L;

        public CMFRoleNamesModel(IMFElementContainer dataContainer) {
            // Headers are localized from the keys in sColumnNames, looked up by the column
            // constants.
            super(new String[]{CMFApplication.sApp.localize(sColumnNames[COLUM_ROLE_NAMES]),
                    CMFApplication.sApp.localize(sColumnNames[COLUM_DETAILS]),
                    CMFApplication.sApp.localize(sColumnNames[COLUMN_USED])}, dataContainer);
        }

        /**
         * Reads the current component on every call instead of keeping the container passed in, so
         * rows follow setComponent. Returns null when there is no component, no list, or the row
         * is past the end, for example row 2 of a two-entry list.
         */
        private CMFRequestedNamedService getRowElement(int row) {
            CMFRequestedComponent component = getComponent();
            CMFAbstractDataContainer<CMFRequestedNamedService> list = component != null ? component.getNamedServiceList() : null;
            return list != null && row < list.size() ? list.get(row) : null;
        }

        @Override
        public void setValueAt(Object value, int rowIndex, int columnIndex) {
            // Only the used column is written. TRUE sets the flag, and any other value, including
            // null, clears it. The table is then told, and it notifies the parent that the details
            // changed.
            CMFRequestedNamedService namedService = getRowElement(rowIndex);
            if (namedService != null && columnIndex == COLUMN_USED) {
                namedService.setUsed(Boolean.TRUE.equals(value));
                _getTable().onNamedServiceUpdated(namedService);
            }
        }

        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            CMFRequestedNamedService namedService = getRowElement(rowIndex);
            // A row with no named service shows an empty string in every column.
            if (namedService == null) {
                return "";
            }

            switch (columnIndex) {
                case COLUM_ROLE_NAMES :
                    // The named service itself, as CMFDataTable reads column 0; it shows its name.
                    return namedService;
                case COLUM_DETAILS :
                    // Returned as a Boolean so that the deprecate converter, selected by the
                    // details column's context, turns it into text.
                    return namedService.isDeprecated() ? Boolean.TRUE : Boolean.FALSE;
                case COLUMN_USED :
                    return namedService.isInUse() ? Boolean.TRUE : Boolean.FALSE;
                default :
                    return "";
            }
        }

        @Override
        public int getRowCount() {
            // Zero when no requested component or list is present. This uses the same bounds as
            // getRowElement.
            CMFRequestedComponent component = getComponent();
            CMFAbstractDataContainer<CMFRequestedNamedService> list = component != null ? component.getNamedServiceList() : null;
            return list != null ? list.size() : 0;
        }

        /**
         * The details and used columns both report Boolean, so their contexts decide the
         * difference: the details column gets a converter and the used column gets the check box
         * editor.
         */
        public Class<?> getCellClassAt(int row, int column) {
            switch (column) {
                case COLUM_ROLE_NAMES :
                    return String.class;
                case COLUM_DETAILS :
                    return Boolean.class;
                case COLUMN_USED :
                    return Boolean.class;
                default :
                    return null;
            }
        }

        /**
         * Only the used column gets the check box editor context.
         */
        public EditorContext getEditorContextAt(int row, int column) {
            return column == COLUMN_USED ? BooleanCheckBoxCellEditor.CONTEXT : null;
        }

        public ConverterContext getConverterContextAt(int row, int column) {
            return column == COLUM_DETAILS ? CMFDeprecateConverter.CONTEXT : null;
        }

        /**
         * Matches setValueAt, which writes only the used column.
         */
        @Override
        public boolean isCellEditable(int row, int colum) {
            return colum == COLUMN_USED ? true : false;
        }

        /**
         * Kept the same as getCellClassAt for each column.
         */
        @Override
        public Class<?> getColumnClass(int column) {
            switch (column) {
                case COLUM_ROLE_NAMES :
                    return String.class;
                case COLUM_DETAILS :
                    return Boolean.class;
                case COLUMN_USED :
                    return Boolean.class;
                default :
                    return null;
            }
        }
    }

    /**
     * The table widget displays the data of requested component
     */
    private class CMFRoleNames extends CMFDataTable {

        private static final long serialVersionUID = -2564957992757982097L;

        /**
         * No setup here; initComponents sets the model after construction.
         */
        protected CMFRoleNames() {
        }

        /**
         * Called when the named service has been updated in the table.
         * @param namedService The named service that has been changed.
         */
        protected void onNamedServiceUpdated(CMFRequestedNamedService namedService) {
            // The parent decides how to react to the changed detail.
            mParent.dataDetailChanged();
        }
    }

    /**
     * Localization keys for the headers, in the same order as the column index constants.
     */
    private static final String[] sColumnNames = {"comp.data.column.role_name", "comp.data.column.details", "comp.data.colum.used"};
    /**
     * Supplies the current element and receives the change notifications.
     */
    private final CMFServiceComponentResource mParent;
    private final CMFServiceComponentDocument mDocument;
    /**
     * Cached target. It stays null until the parent's current element is a requested component.
     */
    private CMFRequestedComponent mComponent;


    
    private ButtonGroup buttonGroup1;
    private JScrollPane jScrollPane2;
    private JButton mButtonOpenTarget;
    private JPanel mPanelDetails;
    private JTable mTableRoleNames;
    /**
     * Read-only; it is refreshed by updateData.
     */
    private JTextField mTextTargetLocation;

    /**
     * Creates new form CMFDetailsComponentRequired
     */
    public CMFDetailsComponentRequired(CMFServiceComponentResource parent, CMFServiceComponentDocument document) {
        mParent = parent;
        mDocument = document;
        // Registered for Boolean only under the DeprecatedInfo context, so it affects only cells
        // that ask for that context. This runs on every construction of the panel.
        ObjectConverterManager.registerConverter(Boolean.class, new CMFDeprecateConverter(), CMFDeprecateConverter.CONTEXT);

        // Runs after the fields above are set, because it reads the component through mParent.
        initComponents();
    }

    /**
     * Returns the target Requested Component to show on details.
     * @return The requested component, or null if the current element is not a requested component.
     */
    public final CMFRequestedComponent getComponent() {
        // Looked up lazily and only while the cache is null. Once a requested component is found
        // it stays until setComponent replaces it. A non-matching current element leaves null, and
        // the lookup is retried on the next call.
        if (mComponent == null) {
            mComponent = mParent.getCurrentElement() instanceof CMFRequestedComponent ? (CMFRequestedComponent) mParent.getCurrentElement() : null;
        }

        return mComponent;
    }

    /**
     * Sets the target Required Component to show on details
     * @param newComponent The Requested Component to be shown on the details panel.
     */
    public final void setComponent(CMFRequestedComponent newComponent) {
        // Passing null makes the next getComponent read the parent's current element again.
        mComponent = newComponent;
    }

    private String getTargetLocation() {
        CMFRequestedComponent component = getComponent();
        // An empty string when there is no target component.
        return component != null ? component.getLocation() : "";
    }

    /**
     * Enables the open button only when a target exists, refreshes the location, and then redraws
     * the table so its row count is read again from the current component.
     */
    public void updateData() {
        mButtonOpenTarget.setEnabled(getComponent() != null);
        mTextTargetLocation.setText(getTargetLocation());
        updateTableRoleNames();
        updateUI();
    }

    private void updateTableRoleNames() {
        // Re-installs the table's UI, which repaints it; the rows are read again from the current
        // component.
        _getTable().updateUI();
    }

    private CMFRoleNames _getTable() {
        // The cast holds because initComponents creates mTableRoleNames as a CMFRoleNames.
        return (CMFRoleNames) mTableRoleNames;
    }
    
    private void initComponents() {

        buttonGroup1 = new ButtonGroup();
        mPanelDetails = new JPanel();
        JPanel jPanelLabels = new JPanel();
        JLabel jLabelTarget = new JLabel();
        JLabel jLabelRoleNames = new JLabel();
        JPanel jPanelData = new JPanel();
        mTextTargetLocation = new JTextField();
        mButtonOpenTarget = new JButton();
        jScrollPane2 = new JScrollPane();
        // Must be a CMFRoleNames, because _getTable casts to it.
        mTableRoleNames = new CMFRoleNames();

        mPanelDetails.setBorder(BorderFactory.createTitledBorder(CMFApplication.sApp.localize("comp.resource.component.details")));

        jLabelTarget.setText(CMFApplication.sApp.localize("comp.resource.component.details.target"));

        jLabelRoleNames.setText(CMFApplication.sApp.localize("comp.overview.roles"));

        GroupLayout jPanelLabelsLayout = new GroupLayout(jPanelLabels);
        jPanelLabels.setLayout(jPanelLabelsLayout);
        // The label column has a preferred width of 88 and may grow.
        jPanelLabelsLayout.setHorizontalGroup(
            jPanelLabelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jLabelTarget, GroupLayout.DEFAULT_SIZE, 88, Short.MAX_VALUE)
            .addComponent(jLabelRoleNames, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // The labels stack with an 18 pixel gap between them. The trailing gap, preferred 147,
        // pushes them to the top.
        jPanelLabelsLayout.setVerticalGroup(
            jPanelLabelsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelLabelsLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabelTarget)
                .addGap(18, 18, 18)
                .addComponent(jLabelRoleNames)
                .addContainerGap(147, Short.MAX_VALUE))
        );

        mTextTargetLocation.setEditable(false);
        // Set once here from the component known at construction; updateData refreshes it later.
        mTextTargetLocation.setText(getTargetLocation());

        mButtonOpenTarget.setText(CMFApplication.buttonText(mButtonOpenTarget, "common.action.open_target", null).toString());
        mButtonOpenTarget.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                onButtonOpenTargetClicked(evt);
            }
        });

        // The model gets the component known at construction, but its rows are read through
        // getComponent on every call.
        mTableRoleNames.setModel(new CMFRoleNamesModel(getComponent()));
        jScrollPane2.setViewportView(mTableRoleNames);

        GroupLayout jPanelDataLayout = new GroupLayout(jPanelData);
        jPanelData.setLayout(jPanelDataLayout);
        // The location field and the button share a row, and the table below has a preferred width
        // of 358.
        jPanelDataLayout.setHorizontalGroup(
            jPanelDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDataLayout.createSequentialGroup()
                .addComponent(mTextTargetLocation)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(mButtonOpenTarget))
            .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 358, Short.MAX_VALUE)
        );
        // The table's preferred height is 0 and it stretches to fill the remaining vertical space.
        jPanelDataLayout.setVerticalGroup(
            jPanelDataLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanelDataLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanelDataLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(mTextTargetLocation, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(mButtonOpenTarget))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
        );

        GroupLayout mPanelDetailsLayout = new GroupLayout(mPanelDetails);
        mPanelDetails.setLayout(mPanelDetailsLayout);
        // The labels keep their preferred width, while the data panel takes all the extra width.
        mPanelDetailsLayout.setHorizontalGroup(
            mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(mPanelDetailsLayout.createSequentialGroup()
                .addComponent(jPanelLabels, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jPanelData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        mPanelDetailsLayout.setVerticalGroup(
            mPanelDetailsLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanelLabels, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(jPanelData, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // The titled details panel fills the whole component in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(mPanelDetails, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }
    
    private void onButtonOpenTargetClicked(ActionEvent evt) {
        // The open action is handled entirely by the parent.
        mParent.mButtonOpenTargetClicked(evt);
    }
}
