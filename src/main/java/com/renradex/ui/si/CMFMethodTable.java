/*
 * Shows the methods of a service interface document in a tree table, with each method as an
 * expandable row and its parameters as leaf rows, across three columns: name, type or response,
 * and value. The constructor builds the model from the document's method list. The first table
 * also registers four converter/editor pairs and a shared renderer under the CMFMethodTable.class
 * context. Rows return that class as their cell class, and the per-column converter and editor
 * contexts then pick which pair handles a cell. The converters hold no element of their own: each
 * looks up the current methods tab through a static accessor, reads its current element, and
 * forwards edits back to that tab.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFParamElement;
import com.renradex.si.CMFAbstractSIMethod;
import com.renradex.si.CMFRequestMethod;
import com.renradex.si.CMFResponseMethod;
import com.renradex.si.CMFSIMethodList;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFAbstractElementNameConverter;
import com.renradex.util.CMFAbstractParamTypeConverter;
import com.renradex.util.CMFAbstractParamValueConverter;
import com.renradex.util.CMFAbstractRequestResponseConverter;
import com.renradex.util.CMFContextConverter;
import com.renradex.util.CMFDataTreeTable;
import com.renradex.util.CMFDataTreeTableModel;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.ContextSensitiveCellRenderer;
import com.jidesoft.grid.EditorContext;
import com.jidesoft.grid.ExpandableRow;
import com.jidesoft.grid.Row;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JTable;

/**
 * Table to present methods of Service Interface.
 * 
 * @see CMFDataTreeTable
 * @see CMFTableCellRenderer
 */
abstract class CMFMethodTable extends CMFDataTreeTable {
	/** Serial version ID */
	private static final long serialVersionUID = -6431145349610984697L;
	/** Logger of class */
	private static final CMFLogger sLog = new CMFLogger(CMFMethodTable.class.getName());

	/** The index of name column */
	private static final int COLUMN_NAME	= 0x00;
	/** The index of type column */
	private static final int COLUMN_TYPE	= 0x01;
	/** The index of parameter value column */
	private static final int COLUMN_VALUE	= 0x02;
	/** The total amount of columns */
	private static final int COLUMN_COUNT	= 0x03;

	/** The table captions */
	private static final String [] sColumnNames	=
	{
		"common.name"
		, "si.method.resoinse_datatype"
		, "common.data_value"
	};
	
	/**
	 * Cell editor converters, registered in the context of this class.
	 * Element name converter for parameters.
	 */
	private static final CMFElementNameConverter		sEditorName			= new CMFElementNameConverter();
	/** Data type converter for parameters */
	private static final CMFParamTypeConverter			sConverterDataType	= new CMFParamTypeConverter();
	/** Request-response converter for methods */
	private static final CMFRequestResponseConverter	sConverterResponse	= new CMFRequestResponseConverter();
	/** Parameter value converter for parameters */
	private static final CMFParamValueConverter			sConverterValue		= new CMFParamValueConverter();

	/**
	 * The flag indicates whether the cell editors are registered in the context of class.
	 */
	private static boolean sIsRegistered = false;
	
	/**
	 * The cell renderer class
	 */
	private static final CMFTableCellRenderer sCellRenderer = new CMFTableCellRenderer();
	
	/**
	 * Constructs and initialize the tree table for Service Interface methods.
	 * 
	 * @param document		The Service Interface document.
	 */
	public CMFMethodTable(final CMFServiceInterfaceDocument document)
	{
		setName("SIMethodsTable");
		setModel( new CMFMethodTableModel(document.getMethodList()) );
		
		// The converters and the renderer are static and registered against the class rather than
		// the instance, so only the first table created runs this block and later tables reuse the
		// same registrations.
		if (sIsRegistered == false)
		{
			// Each converter is paired with the one shared renderer, so every cell whose class is
			// CMFMethodTable.class is drawn by CMFTableCellRenderer whichever editor context it
			// uses.
			CMFContextConverter.registerElementNameEditor(CMFMethodTable.class, sEditorName, sCellRenderer);
			CMFContextConverter.registerRequestResponseEditor(CMFMethodTable.class, sConverterResponse, sCellRenderer);
			CMFContextConverter.registerParamTypeEditor(CMFMethodTable.class, sConverterDataType, sCellRenderer);
			CMFContextConverter.registerParamValueEditor(CMFMethodTable.class, sConverterValue, sCellRenderer);
	
			sIsRegistered = true;
		}
	}
	
	/**
	 * This is the root class of the tree table. Contains all elements of Service Interface Methods.
	 */
	class CMFMethodRoot extends CMFDataTreeTableModel.CMFTableRootNode
	{

		/**
		 * Constructs the root element to contain Service Interface methods.
		 * 
		 * @param tableModel		The tree table model of Service Interface methods
		 * @param elemList			The element container.
		 */
		public CMFMethodRoot(CMFDataTreeTableModel tableModel, IMFElementContainer elemList) {
			super(tableModel, elemList);
		}

		/**
		 * Containers become expandable method nodes and any other non-null element becomes a
		 * parameter leaf. A null element yields a null row. The method node and the model repeat
		 * this same rule, so a row is typed the same way wherever it is created.
		 */
		@Override
		protected final Row createRow(IMFElement element) {
			Row result = null;
			if (element instanceof IMFElementContainer)
				result = new CMFMethodNode(element);
			else if (element != null)
				result = new CMFMethodParameter(element);

			return result;
		}

	}

	/**
	 * Expandable row for a method. Only requests get an editable response cell, and the name cell
	 * is read-only.
	 */
	class CMFMethodNode extends CMFDataTreeTableModel.CMFTableNodeRow
	{

		public CMFMethodNode(IMFElement element) {
			super(element);
		}

		/**
		 * Yields null when the wrapped element is not a CMFAbstractSIMethod, so the two helpers
		 * below fall back to false and null instead of failing on a cast.
		 */
		private CMFAbstractSIMethod getMehodElement()	{ return mElement instanceof CMFAbstractSIMethod ? (CMFAbstractSIMethod)mElement : null; }

		private boolean isRequest()	{ CMFAbstractSIMethod element = getMehodElement(); return element != null ? element.isRequest() : false; }

		private CMFResponseMethod getRequestResponse() { CMFAbstractSIMethod element = getMehodElement(); return element != null ? element.getRequestResponse() : null; }
		
		/**
		 * Column 0 returns the element itself, which lets the renderer read the row's element back
		 * through table.getValueAt(row, 0). Column 1 shows the response linked to the method. The
		 * value column is always empty for methods.
		 */
		@Override
		public Object getValueAt(int column) {
			Object value = null;
			switch (column) {
			case 0:
				value = mElement;
				break;
			case 1:
				value = getRequestResponse();
				break;
			default:
				break;
			}
			return value;
		}

		@Override
		protected Row createRow(IMFElement element) {
			Row result = null;
			if (element instanceof IMFElementContainer)
				result = new CMFMethodNode(element);
			else if (element != null)
				result = new CMFMethodParameter(element);

			return result;
		}
		
		/**
		 * A null cell class keeps a cell out of the registered context. For example, a response
		 * method row has isRequest() false, so its type cell gets null here and no response editor
		 * or renderer.
		 */
		@Override
		public Class<?> getCellClassAt(int column) {
			switch (column) {
			case COLUMN_NAME:	return CMFMethodTable.class;
			case COLUMN_TYPE :	return isRequest() ? CMFMethodTable.class : null;
			default :	return null;
			}
		}
		
		@Override
		public ConverterContext getConverterContextAt(int column) {
			switch (column) {
			case COLUMN_NAME : return CMFContextConverter.CONTEXT_NAME_CONVERTER;
			case COLUMN_TYPE : return CMFContextConverter.CONTEXT_RESPONSE_CONVERTER;
			default : return null;
			}
		}

		@Override
		public EditorContext getEditorContextAt(int column) {
			switch (column) {
			case COLUMN_NAME : return CMFContextConverter.CONTEXT_NAME_EDITOR;
			case COLUMN_TYPE : return CMFContextConverter.CONTEXT_RESPONSE_EDITOR;
			default : return null;
			}
		}

		/**
		 * Matches getCellClassAt: the response cell is editable exactly when the method is a
		 * request, so the response editor only ever opens on request rows.
		 */
		@Override
		public boolean isCellEditable(int column) {
			switch (column) {
			case COLUMN_NAME	: return false;
			case COLUMN_TYPE	: return isRequest();
			default : return false;
			}
		}
		
	}

	/**
	 * The class represents a parameter element of methods.
	 */
	class CMFMethodParameter extends CMFDataTreeTableModel.CMFTableLeafRow
	{
		/**
		 * Constructs the leaf element specifying the parameter element.
		 * 
		 * @param element	The parameter element.
		 */
		public CMFMethodParameter(IMFElement element) {
			super(element);
		}

		/**
		 * Column 0 returns the element for the same read-back the renderer relies on. Column 1 is
		 * the parameter's data type. Column 2 is its value only when hasValue() is true, otherwise
		 * the cell stays empty.
		 */
		@Override
		public Object getValueAt(final int column)
		{
			switch (column)
			{
			case COLUMN_NAME:
				return mElement;
				
			case COLUMN_TYPE:
				return mElement instanceof CMFParamElement ? ((CMFParamElement)mElement).getDataType() : null;
			
			case COLUMN_VALUE:
				return mElement instanceof CMFParamElement
						&& ((CMFParamElement)mElement).hasValue() ? ((CMFParamElement)mElement).getValue() : null;
			
			default :
				return null;
			}
		}

		/**
		 * All three columns use the class context, so name, data type and value cells of
		 * parameters all go through the registered converters and the shared renderer.
		 */
		@Override
		public Class<?> getCellClassAt(int column) {
			switch (column) {
			case COLUMN_NAME	:
				return CMFMethodTable.class;
			case COLUMN_TYPE	:
				return CMFMethodTable.class;
			case COLUMN_VALUE	:
				return CMFMethodTable.class;
			default : return null;
			}
		}

		@Override
		public ConverterContext getConverterContextAt(int column) {
			switch (column) {
			case COLUMN_NAME	: return CMFContextConverter.CONTEXT_NAME_CONVERTER;
			case COLUMN_TYPE	: return CMFContextConverter.CONTEXT_DATATYPE_CONVERTER;
			case COLUMN_VALUE	: return CMFContextConverter.CONTEXT_VALUE_CONVERTER;
			default : return null;
			}
		}

		@Override
		public EditorContext getEditorContextAt(int column) {
			switch (column) {
			case COLUMN_NAME	: return CMFContextConverter.CONTEXT_NAME_EDITOR;
			case COLUMN_TYPE	: return CMFContextConverter.CONTEXT_DATATYPE_EDITOR;
			case COLUMN_VALUE	: return CMFContextConverter.CONTEXT_VALUE_EDITOR;
			default : return null;
			}
		}

		/**
		 * The name and type of a parameter are always editable. The value cell opens only when the
		 * parameter reports that it holds a value, matching the empty value cell from getValueAt.
		 */
		@Override
		public boolean isCellEditable(int column) {
			switch (column) {
			case COLUMN_NAME	: return true;
			case COLUMN_TYPE	: return true;
			case COLUMN_VALUE	: return ((CMFAbstractParam)mElement).hasValue();
			default : return false;
			}
		}
		
	}

	/**
	 * The tree table model of method elements.
	 */
	class CMFMethodTableModel extends CMFDataTreeTableModel {
		/** Serial version ID */
		private static final long serialVersionUID = 1L;

		/**
		 * The column headers are localized from the sColumnNames keys in column order, once, when
		 * the model is built. The resulting strings go to the base model together with the method
		 * list.
		 */
		public CMFMethodTableModel(final CMFSIMethodList methodList) {
			super(methodList,
					new String[] {
					CMFApplication.sApp.localize(sColumnNames[0]),
					CMFApplication.sApp.localize(sColumnNames[1]),
					CMFApplication.sApp.localize(sColumnNames[2])
					});
		
			initialize();
		}

		/**
		 * Fixed at three, which matches the three localized headers passed to the base
		 * constructor.
		 */
		@Override
		public int getColumnCount() {
			return COLUMN_COUNT;
		}
		
		@Override
		protected ExpandableRow createRoot() {
			// The root row wraps the element container held by the base model, which is the method
			// list given to the constructor.
			return new CMFMethodRoot(this, mElemContainer);	
		}

		@Override
		protected Row createRow(IMFElement element) {
			Row result = null;
			if (element instanceof IMFElementContainer)
				result = new CMFMethodNode(element);
			else if (element != null)
				result = new CMFMethodParameter(element);
			
			return result;
		}
	}

	/**
	 * The cell renderer of method table.
	 * 
	 * @see ContextSensitiveCellRenderer
	 *
	 */
	private static class CMFTableCellRenderer
		extends ContextSensitiveCellRenderer
	{
		/** Serial version ID */
		private static final long serialVersionUID = 1L;

		/*
		 * Icons to present method and parameter elements.
		 */
		private static final Icon	IconMethodGeneric			= CMFIconFactory.loadIcon("icons/table/method.png");
		private static final Icon	IconMethodEmptyRequest		= CMFIconFactory.loadIcon("icons/table/method-empty-request.png");
		private static final Icon	IconMethodRequest			= CMFIconFactory.loadIcon("icons/table/method-request.png");
		private static final Icon	IconMethodResponse			= CMFIconFactory.loadIcon("icons/table/method-response.png");
		private static final Icon	IconMethodInformation		= CMFIconFactory.loadIcon("icons/table/method-information.png");
		private static final Icon	IconMethodParam				= CMFIconFactory.loadIcon("icons/table/parameter.png");
		private static final Icon	IconParamValue				= CMFIconFactory.loadIcon("icons/table/has_value.png");
		private static final Icon	IconBlank					= CMFIconFactory.loadIcon("icons/blank.png");

		/**
		 * The focus flag is passed to the base renderer as false. Column 0 then gets its own
		 * grid-coloured line border instead.
		 */
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row,
				int column) {

			JLabel result = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
		
			try {
				// The element is always taken from column 0 of the same row, whichever column is
				// being drawn, because both row types return their element there.
				IMFElement element = (IMFElement)table.getValueAt(row, 0);

				switch (column) {
				case 0 :
					result.setBorder(BorderFactory.createLineBorder(table.getGridColor()));
					if (element instanceof CMFAbstractSIMethod) {
						switch(((CMFAbstractSIMethod)element).getMethodType()) {
						// A request with a linked response gets the request icon. A request
						// without one gets the empty-request icon, so unlinked requests stand out
						// in the tree.
						case MethodRequest : result.setIcon(((CMFAbstractSIMethod)element).getRequestResponse() != null ? IconMethodRequest : IconMethodEmptyRequest); break;
						case MethodResponse : result.setIcon(IconMethodResponse); break;
						case MethodBroadcast : result.setIcon(IconMethodInformation);break;
						default : result.setIcon(IconMethodGeneric); break;
						}
					}
					else if (element instanceof CMFParamElement) {
						result.setIcon(IconMethodParam);
					}
					else {
						result.setIcon(IconBlank);
					}
					break;

				case 1 :
					// The type column always gets the blank icon, which keeps its text aligned
					// with other cells that carry icons.
					result.setIcon(IconBlank);
					break;
					
				case 2 :
					if (element instanceof CMFParamElement) {
						// A parameter holding a value shows the value icon. Otherwise the icon is
						// cleared with null, so an icon left from an earlier use of this shared
						// label does not carry over.
						result.setIcon(((CMFParamElement)element).hasValue() ? IconParamValue : null);
					}
					break;
					
				default : break;				
				}

			}
			catch(Exception e) {
				sLog.err("Failed to set icon for element " + value.toString());
			}

			return result;
		}
		
	}
	
	/**
	 * Supplies the data type editor for parameter rows. It reads the edited parameter and the list
	 * of choices from the currently active methods tab, and it does nothing when no tab is
	 * current.
	 */
	private static class CMFParamTypeConverter extends CMFAbstractParamTypeConverter {
		@Override
		protected void onElementDataTypeChanged(CMFAbstractParam param, CMFAbstractDataType newDataType) {
			// Only a non-null new type is forwarded. The param argument is not passed on, because
			// the tab applies the change to its own current element.
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			if (newDataType != null && methodTab != null) {
				methodTab.onParamTypeChanged(newDataType, true);
			}
		}
		
		@Override
		protected CMFAbstractParam getCurrentParam()	{
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			IMFElement element = methodTab != null ? methodTab.getCurrentElement() : null;
			return element instanceof CMFAbstractParam ? (CMFAbstractParam)element : null;
		}
		
		@Override
		protected IMFElementContainer getElementContainer() {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			// The data type choices are the data type list of the document shown by the current
			// tab, so they follow whichever tab is active.
			return methodTab != null ? methodTab.getDocument().getDataTypeList() : null;
		}
	}

	/**
	 * Supplies the response editor for request rows. It forwards the chosen response to the
	 * current methods tab.
	 */
	private static class CMFRequestResponseConverter extends CMFAbstractRequestResponseConverter {

		@Override
		protected CMFAbstractSIMethod getCurrentMethod() {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			IMFElement element = methodTab != null ? methodTab.getCurrentElement() : null;
			// Returns null when the tab's current element is not a method, which leaves the
			// converter with no method to edit.
			return element instanceof CMFAbstractSIMethod ? (CMFAbstractSIMethod)element : null;
		}

		@Override
		protected void onRequestResponseChanged(CMFRequestMethod request, CMFResponseMethod newResponse) {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			// The change is forwarded only when a request is given. The new response itself may be
			// null and is passed on as it is.
			if (request != null && methodTab != null) {
				methodTab.onRequestResponseChanged(newResponse, true);
			}
			
		}
	}

	/**
	 * Supplies the value editor for parameter rows, again resolving the parameter through the
	 * current methods tab.
	 */
	private static class CMFParamValueConverter extends CMFAbstractParamValueConverter {

		@Override
		protected CMFAbstractParam getCurrentParam()	{
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			IMFElement element = methodTab != null ? methodTab.getCurrentElement() : null;
			return element instanceof CMFAbstractParam ? (CMFAbstractParam)element : null;
		}

		@Override
		protected void onParameterValueChanged(CMFAbstractParam param, String newValue) {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			if (param != null && methodTab != null) {
				methodTab.onParamValueChanged(newValue, true);
			}
		}

		@Override
		protected void onParameterValueChanging(CMFAbstractParam param, String newValue) {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			if (param != null && methodTab != null) {
				methodTab.onParamValueChanged(newValue, true);
			}
		}
	}

	/**
	 * Supplies the name editor. Both name callbacks forward to the tab's parameter-name handler
	 * with false, unlike the type, response and value converters, which pass true.
	 */
	private static class CMFElementNameConverter extends CMFAbstractElementNameConverter {
		@Override
		protected IMFElement getCurrentElement() {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			IMFElement element = methodTab != null ? methodTab.getCurrentElement() : null;
			// Only parameter elements are returned, so a method selected in the tab gives this
			// editor no element to rename.
			return element instanceof CMFParamElement ? element : null;
		}

		@Override
		protected void onElementNameChanged(IMFElement element, String newName) {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			if (methodTab != null && element != null)	{
				methodTab.onParamNameChanged(newName, false);
			}
		}

		@Override
		protected IMFElementContainer getElementContainer() {
			return null;
		}

		@Override
		protected void onElementNameChanging(IMFElement element, String newValue) {
			CMFServiceInterfaceMethods methodTab = CMFServiceInterfaceMethods.getCurrentMethodsTab();
			if (methodTab != null && element != null)	{
				methodTab.onParamNameChanged(newValue, false);
			}
		}
	}

}
