/*
 * Shows a service interface document's data type list as a three-column tree table of name, data
 * type and default value. The model builds a root row from the list, and root and node rows create
 * child rows by element kind: containers become expandable nodes and params become leaf rows. Each
 * row class decides per column what a cell shows, whether it can be edited and which converter and
 * editor contexts apply. Cells report CMFDataTypeTable.class as their cell class, which ties them
 * to the converters and renderer the constructor registers under that class. The converters'
 * callbacks look up the current data types tab through a static lookup and forward name, type and
 * value edits to it.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractDataTypeCustom;
import com.renradex.common.CMFAbstractDataTypeElementContainer;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFDataTypeList;
import com.renradex.common.CMFFieldElement;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFAbstractElementNameConverter;
import com.renradex.util.CMFAbstractParamTypeConverter;
import com.renradex.util.CMFAbstractParamValueConverter;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTable;
import com.renradex.util.CMFDataTreeTableModel;
import com.renradex.util.CMFDataTypesCombo;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.Row;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Abstract tree table whose constructor builds the model from the document's data type list and,
 * on first construction only, registers the shared static converters and renderer.
 */
abstract class CMFDataTypeTable extends CMFDataTreeTable {

	private static final long serialVersionUID = -7209354543103031469L;

	/**
	 * Top-level row. Containers are checked first, so an element that is both a container and a
	 * custom type gets an expandable node; other custom types get a leaf; any other element gets
	 * null.
	 */
	class CMFDataTypeRoot extends CMFDataTreeTableModel.CMFTableRootNode {
		public CMFDataTypeRoot(final CMFDataTreeTableModel model,
				IMFElementContainer elemList) {
			super(model, elemList);
		}

		@Override
		protected Row createRow(IMFElement element) {
			if (element instanceof CMFAbstractDataTypeElementContainer) {
				return new CMFDataTypeNode(element);
			} else if (element instanceof CMFAbstractDataTypeCustom) {
				return new CMFDataTypeSimple(element);
			}
			return null;
		}
	}

	/**
	 * Leaf row for a top-level custom type that has no children. Only the name column carries a
	 * value, and it is editable only when the type reports isDefined().
	 */
	class CMFDataTypeSimple extends CMFDataTreeTableModel.CMFTableLeafRow {

		public CMFDataTypeSimple(IMFElement element) {
			super(element);
		}

		/**
		 * Casts without checking; the root only creates this row for CMFAbstractDataTypeCustom
		 * elements.
		 */
		private CMFAbstractDataType getData() {
			return (CMFAbstractDataType) mElement;
		}

		private boolean isDefinedType() {
			CMFAbstractDataType data = getData();
			if (data != null && data.isDefined()) {
				return true;
			} else {
				return false;
			}
		}

		private boolean isImportedType() {
			CMFAbstractDataType data = getData();
			if (data != null && data.isImported()) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		public Object getValueAt(int column) {
			// The name column returns the element itself rather than a string, so the renderer can
			// pick an icon from its kind and the name converter can read and rename it.
			switch (column) {
			case COLUMN_NAME:
				return mElement;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		/**
		 * Returning CMFDataTypeTable.class selects the editors and renderer registered under that
		 * class in the constructor; a null class leaves the cell to the table's defaults.
		 */
		public Class<?> getCellClassAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return CMFDataTypeTable.class;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		/**
		 * Only defined types get the name converter context; other simple types fall back to no
		 * context, matching isCellEditable below.
		 */
		public ConverterContext getConverterContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isDefinedType() ? CMFContextConverter.CONTEXT_NAME_CONVERTER
						: null;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		public EditorContext getEditorContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isDefinedType() ? CMFContextConverter.CONTEXT_NAME_EDITOR
						: null;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		public boolean isCellEditable(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isDefinedType();
			case COLUMN_TYPE:
				return false;
			case COLUMN_VALUE:
				return false;
			}
			return false;
		}
	}

	/**
	 * Leaf row for a param inside a container. Every CMFFieldElement is treated as a param (it is
	 * cast to CMFAbstractParam), so a struct field uses all three columns, while a param that is
	 * not a field uses only name and value.
	 */
	class CMFDataTypeParameter extends CMFDataTreeTableModel.CMFTableLeafRow {

		private boolean isParameter() {
			return (mElement instanceof CMFAbstractParam);
		}

		private boolean isStructField() {
			return (mElement instanceof CMFFieldElement);
		}

		public CMFDataTypeParameter(IMFElement element) {
			super(element);
		}

		@Override
		public Object getValueAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return mElement;
			case COLUMN_TYPE:
				// The cast is only reached when the element is a CMFFieldElement, which this code
				// treats as a CMFAbstractParam.
				return isStructField() ? ((CMFAbstractParam) mElement)
						.getDataType() : null;
			case COLUMN_VALUE:
				// Shows the param's default value for any param; the value converter context below
				// renders and edits it.
				return isParameter() ? ((CMFAbstractParam) mElement).getValue() : null;
			}
			return null;
		}

		/**
		 * The class, converter context, editor context and editability checks for each column use
		 * the same predicate, so a cell is either fully wired for editing or left with nulls
		 * throughout.
		 */
		public Class<?> getCellClassAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return CMFDataTypeTable.class;
			case COLUMN_TYPE:
				return isStructField() ? CMFDataTypeTable.class : null;
			case COLUMN_VALUE:
				return isParameter() ? CMFDataTypeTable.class : null;
			}
			return null;
		}

		public ConverterContext getConverterContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isParameter() ? CMFContextConverter.CONTEXT_NAME_CONVERTER
						: null;
			case COLUMN_TYPE:
				return isStructField() ? CMFContextConverter.CONTEXT_DATATYPE_CONVERTER
						: null;
			case COLUMN_VALUE:
				return isParameter() ? CMFContextConverter.CONTEXT_VALUE_CONVERTER
						: null;
			}
			return null;
		}

		public EditorContext getEditorContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isParameter() ? CMFContextConverter.CONTEXT_NAME_EDITOR
						: null;
			case COLUMN_TYPE:
				return isStructField() ? CMFContextConverter.CONTEXT_DATATYPE_EDITOR
						: null;
			case COLUMN_VALUE:
				return isParameter() ? CMFContextConverter.CONTEXT_VALUE_EDITOR
						: null;
			}
			return null;
		}

		/**
		 * Example: a struct field is editable in all three columns; a param that is not a field is
		 * editable in name and value, and its type cell stays read-only.
		 */
		public boolean isCellEditable(int column) {
			switch (column) {
			case COLUMN_NAME:
				return isParameter();
			case COLUMN_TYPE:
				return isStructField();
			case COLUMN_VALUE:
				return isParameter();
			}
			return false;
		}

	}

	/**
	 * Expandable row for a container or, when built by the model, any custom type. Nested
	 * containers become nested nodes and params become parameter rows.
	 */
	class CMFDataTypeNode extends CMFDataTreeTableModel.CMFTableNodeRow {

		public CMFDataTypeNode(IMFElement element) {
			super(element);
		}

		/**
		 * Checks the element type before casting, because the model also creates nodes for custom
		 * types.
		 */
		private CMFAbstractDataType getData() {
			return mElement instanceof CMFAbstractDataType ? (CMFAbstractDataType) mElement
					: null;
		}

		private boolean isDefinedType() {
			CMFAbstractDataType data = getData();
			if (data != null && data.isDefined()) {
				return true;
			} else {
				return false;
			}
		}

		private boolean isImportedType() {
			CMFAbstractDataType data = getData();
			if (data != null && data.isImported()) {
				return true;
			} else {
				return false;
			}
		}

		@Override
		protected Row createRow(IMFElement element) {
			if (element instanceof CMFAbstractDataTypeElementContainer) {
				return new CMFDataTypeNode(
						(CMFAbstractDataTypeElementContainer) element);
			} else if (element instanceof CMFAbstractParam) {
				return new CMFDataTypeParameter(element);
			}
			return null;
		}

		public Class<?> getCellClassAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return CMFDataTypeTable.class;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		/**
		 * The name column gets converter and editor contexts, yet isCellEditable below returns
		 * false for every column, so node names are rendered through the converter but not edited
		 * in place.
		 */
		public ConverterContext getConverterContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return CMFContextConverter.CONTEXT_NAME_CONVERTER;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		public EditorContext getEditorContextAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return CMFContextConverter.CONTEXT_NAME_EDITOR;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}

		public boolean isCellEditable(int column) {
			switch (column) {
			case COLUMN_NAME:
				return false;
			case COLUMN_TYPE:
				return false;
			case COLUMN_VALUE:
				return false;
			}
			return false;
		}

		@Override
		public Object getValueAt(int column) {
			switch (column) {
			case COLUMN_NAME:
				return mElement;
			case COLUMN_TYPE:
				return null;
			case COLUMN_VALUE:
				return null;
			}
			return null;
		}
	}

	/**
	 * Model with a fixed three columns whose headers are the localized forms of sColumnNames,
	 * indexed by the column constants so headers and cells stay aligned.
	 */
	class CMFDataTypeTableModel extends CMFDataTreeTableModel {

		private static final long serialVersionUID = 1L;

		public CMFDataTypeTableModel(CMFDataTypeList dataTypeList) {
			super(
					dataTypeList,
					new String[] {
							CMFApplication.sApp
									.localize(CMFDataTypeTable.sColumnNames[COLUMN_NAME]),
							CMFApplication.sApp
									.localize(CMFDataTypeTable.sColumnNames[COLUMN_TYPE]),
							CMFApplication.sApp
									.localize(CMFDataTypeTable.sColumnNames[COLUMN_VALUE]) });
			// Runs after super() has stored the data type list and column names.
			initialize();
		}

		@Override
		public int getColumnCount() {
			return COLUMN_COUNT;
		}

		/**
		 * Builds the root from the container passed to super, which is the data type list given to
		 * the constructor.
		 */
		protected ExpandableRow createRoot() {
			return new CMFDataTypeRoot(this, mElemContainer);
		}

		/**
		 * Unlike the root, this maps every custom type to a node row, so a type keeps a row that
		 * can hold fields when its kind is switched.
		 */
		@Override
		protected Row createRow(IMFElement element) {
			if (element instanceof CMFAbstractDataTypeElementContainer) {
				return new CMFDataTypeNode(
						(CMFAbstractDataTypeElementContainer) element);
			} else if (element instanceof CMFAbstractDataTypeCustom) {
				return new CMFDataTypeNode(element);
			}
			return null;
		}
	}

	/**
	 * Renderer shared by every registered editor. It adds a per-kind icon to the name cell and
	 * icon slots to the type and value cells of param rows.
	 */
	private static class CMFTableCellRenderer extends
			ContextSensitiveCellRenderer {

		private static final long serialVersionUID = 1L;
		private static final Icon IconStructure = CMFIconFactory
				.loadIcon("icons/table/struct.png");
		private static final Icon IconStructField = CMFIconFactory
				.loadIcon("icons/table/field-struct.png");
		private static final Icon IconEnumerate = CMFIconFactory
				.loadIcon("icons/table/enum.png");
		private static final Icon IconEnumEntry = CMFIconFactory
				.loadIcon("icons/table/field-enum.png");
		private static final Icon IconDefined = CMFIconFactory
				.loadIcon("icons/table/typedef.gif");
		private static final Icon IconImported = CMFIconFactory
				.loadIcon("icons/table/import.png");
		private static final Icon IconBlank = CMFIconFactory
				.loadIcon("icons/blank.png");

		@Override
		public Component getTableCellRendererComponent(JTable table,
				Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {
			// Passes false for hasFocus, so the base renderer never paints its focus state.
			JLabel result = (JLabel) super.getTableCellRendererComponent(
					table, value, isSelected, false, row, column);

			try {
				// Reads the element from the name column of the same row whatever column is being
				// painted, so type and value cells can tell param rows from type rows.
				IMFElement element = (IMFElement) table.getValueAt(row,
						COLUMN_NAME);

				switch (column) {

				case COLUMN_NAME:

					// Every name cell gets a line border in the table's grid color.
					result.setBorder(BorderFactory.createLineBorder(table
							.getGridColor()));

					if (element instanceof CMFAbstractDataType) {
						CMFAbstractDataType.eDataType dataType = ((CMFAbstractDataType) element)
								.getDataType();
						switch (dataType) {
						case DataTypeImported:
							result.setIcon(IconImported);
							break;
						case DataTypeDefined:
							result.setIcon(IconDefined);
							break;
						case DataTypeEnumerate:
							result.setIcon(IconEnumerate);
							break;
						case DataTypeStructure:
							result.setIcon(IconStructure);
							break;
						default:
							// An unlisted data type kind is logged and drawn with the blank icon
							// instead of failing.
							sLog.warn(new StringBuilder(
									"Unexpected data type [ ").append(dataType)
									.append(" ]").toString());
							result.setIcon(IconBlank);
							break;
						}
					} else if (element instanceof CMFAbstractParam) {
						CMFAbstractParam.eParamType paramType = ((CMFAbstractParam) element)
								.getParameterType();

						switch (paramType) {
						case StructureField:
							result.setIcon(IconStructField);
							break;
						case EnumerationField:
							result.setIcon(IconEnumEntry);
							break;
						default:
							result.setIcon(IconBlank);
							break;
						}
					} else {

						// If element is null, getClass() throws here and the outer catch logs it.
						sLog.warn(new StringBuilder(
								"Unexpected instance of object [ ").append(
								element.getClass().toString()).append(" ]")
								.toString());
						result.setIcon(IconBlank);
					}

					break;

				case COLUMN_TYPE:
					// Param rows get the blank icon in type and value cells; type rows get no icon
					// there.
					result.setIcon((element instanceof CMFAbstractParam) ? IconBlank
							: null);
					break;

				case COLUMN_VALUE:
					result.setIcon((element instanceof CMFAbstractParam) ? IconBlank
							: null);
					break;
				}
			} catch (Exception e) {
				// Any failure while choosing an icon is only logged; the label from the base
				// renderer is still returned.
				sLog.err(new StringBuilder("Failed to set icon for element ")
						.append(value.toString()).toString());
			}
			return result;
		}

	}

	/**
	 * Data type converter for a struct field's type. Its callbacks resolve the current data types
	 * tab each time instead of keeping a reference.
	 */
	private static class CMFDataTypeConverter extends
			CMFAbstractParamTypeConverter {

		@Override
		protected void onElementDataTypeChanged(CMFAbstractParam param,
				CMFAbstractDataType newDataType) {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			// Reports a type change only when a new type was chosen and a data types tab is
			// current.
			if (newDataType != null && dataTypes != null) {
				dataTypes.onFieldTypeChanged(newDataType);
			}
		}

		@Override
		protected CMFAbstractParam getCurrentParam() {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			IMFElement elem = dataTypes != null ? dataTypes.getCurrentElement()
					: null;

			// Only struct fields count as the current param; other selections yield null.
			return elem instanceof CMFFieldElement ? (CMFFieldElement) elem
					: null;
		}

		@Override
		protected void initializeCellEditor(
				ContextSensitiveCellEditor cellEditor, IMFElement element) {
			// For a field, marks its parent type as the combo's exception element and reloads the
			// combo data before the base initialization. The casts assume the editor is a
			// ListComboBoxCellEditor holding a CMFDataTypesCombo and that the field's parent is a
			// data type.
			if (element instanceof CMFFieldElement && cellEditor != null) {
				CMFFieldElement field = (CMFFieldElement) element;
				CMFAbstractDataType removeType = (CMFAbstractDataType) field
						.getParent();
				final CMFDataTypesCombo combo = (CMFDataTypesCombo) ((ListComboBoxCellEditor) cellEditor)
						.getComboBox();

				combo.setExceptionElement(removeType);
				combo.updateData();
			}

			super.initializeCellEditor(cellEditor, element);
		}

		@Override
		protected IMFElementContainer getElementContainer() {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			// The types offered come from the current tab's document, or null when no tab is
			// current.
			return dataTypes != null ? dataTypes.getDocument()
					.getDataTypeList() : null;
		}
	}

	/**
	 * Value converter for a param's default value, forwarding edits to the current data types tab.
	 */
	private static class CMFParamValueConverter extends
			CMFAbstractParamValueConverter {

		@Override
		protected CMFAbstractParam getCurrentParam() {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			IMFElement elem = dataTypes != null ? dataTypes.getCurrentElement()
					: null;

			return elem instanceof CMFAbstractParam ? (CMFAbstractParam) elem
					: null;
		}

		@Override
		protected void onParameterValueChanged(CMFAbstractParam param,
				String newValue) {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			if (dataTypes != null) {
				dataTypes.onFieldValueChanged(newValue);
			}
		}

		@Override
		protected void onParameterValueChanging(CMFAbstractParam param,
				String newValue) {
			// Intermediate edits are forwarded through the same onFieldValueChanged call as
			// committed ones, so the tab sees every keystroke-level change as well as the final
			// value.
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			if (dataTypes != null) {
				dataTypes.onFieldValueChanged(newValue);
			}
		}
	}

	/**
	 * Name converter for params; rows whose element is not a param get a null current element.
	 */
	private static class CMFElementNameConverter extends
			CMFAbstractElementNameConverter {

		@Override
		protected IMFElement getCurrentElement() {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			IMFElement elem = dataTypes != null ? dataTypes.getCurrentElement()
					: null;

			return elem instanceof CMFAbstractParam ? elem : null;
		}

		@Override
		protected void onElementNameChanged(IMFElement element, String newName) {
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			if (dataTypes != null && element != null) {
				dataTypes.onFieldNameChanged(newName);
			}
		}

		@Override
		protected IMFElementContainer getElementContainer() {
			// Returns no container for names.
			return null;
		}

		@Override
		protected void onElementNameChanging(IMFElement element, String newValue) {
			// As with values, in-progress and committed name edits both go to onFieldNameChanged.
			CMFServiceInterfaceDataTypes dataTypes = CMFServiceInterfaceDataTypes
					.getCurrentDataTypesTab();
			if (dataTypes != null && element != null) {
				dataTypes.onFieldNameChanged(newValue);
			}
		}
	}

	private static final CMFLogger sLog = new CMFLogger(
			CMFDataTypeTable.class.getName());
	/**
	 * Column indices; they index both sColumnNames and the header array, and COLUMN_COUNT matches
	 * the length of both.
	 */
	private static final int COLUMN_NAME = 0;
	private static final int COLUMN_TYPE = 1;
	private static final int COLUMN_VALUE = 2;
	private static final int COLUMN_COUNT = 3;

	/**
	 * Localization keys for the column headers, in column order.
	 */
	private static final String[] sColumnNames = { "common.name",
			"common.data_type", "common.data_default_value" };

	private static final CMFElementNameConverter sEditorName = new CMFElementNameConverter();
	/**
	 * sConverterDataType and sConverterDataDefine are separate instances of the same class,
	 * registered as the param type editor and the data define editor respectively.
	 */
	private static final CMFDataTypeConverter sConverterDataType = new CMFDataTypeConverter();
	private static final CMFDataTypeConverter sConverterDataDefine = new CMFDataTypeConverter();
	private static final CMFParamValueConverter sConverterValue = new CMFParamValueConverter();
	private static final CMFTableCellRenderer sCellRenderer = new CMFTableCellRenderer();
	/**
	 * Static flag so that registration under CMFDataTypeTable.class happens once per class load,
	 * no matter how many tables are built.
	 */
	private static boolean sIsRegistered = false;

	public CMFDataTypeTable(CMFServiceInterfaceDocument document) {
		super();
		setName("SIDataTypeTable");
		// The model is set before registration, so the converters are registered only once a model
		// has been built from the document's list.
		setModel(new CMFDataTypeTableModel(document.getDataTypeList()));

		if (!sIsRegistered) {
			// Each registration is keyed by CMFDataTypeTable.class, the value the rows return from
			// getCellClassAt, and pairs its converter with the shared renderer.
			CMFContextConverter.registerElementNameEditor(
					CMFDataTypeTable.class, sEditorName, sCellRenderer);
			CMFContextConverter.registerDataDefineEditor(
					CMFDataTypeTable.class, sConverterDataDefine, sCellRenderer);
			CMFContextConverter.registerParamTypeEditor(CMFDataTypeTable.class,
					sConverterDataType, sCellRenderer);
			CMFContextConverter.registerParamValueEditor(
					CMFDataTypeTable.class, sConverterValue, sCellRenderer);
			sIsRegistered = true;
		}
	}

}
