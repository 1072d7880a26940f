/*
 * The table shows a service interface document's constant list as a tree with three columns: name,
 * data type and value. The inner model builds a root row over that list, and both the model and
 * the root wrap each non-null element in a leaf row that supplies each column's value, converter
 * and editor context, and editability. Each leaf cell reports this table's class as its cell
 * class, and the constructor registers name, data type and value editors under that class, with
 * one shared renderer, only for the first table built. The editors never hold a table; each call
 * looks up the current constants tab statically and acts on its selected constant. The model also
 * keeps an autosort flag that callers can read and set.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFConstantElement;
import com.renradex.common.CMFConstantList;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFAbstractElementNameConverter;
import com.renradex.util.CMFAbstractParamTypeConverter;
import com.renradex.util.CMFAbstractParamValueConverter;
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
 * Constants table class, where global constants of Service Interface definitions are listed. 
 */
abstract class CMFConstantTable extends CMFDataTreeTable
{
////////////////////////////////////////////////////////////////
// Constant members
////////////////////////////////////////////////////////////////

	/**  Serial version ID.      */
	private static final long serialVersionUID = -6107859864731807141L;

////////////////////////////////////////////////////////////////
// Embedded classes
////////////////////////////////////////////////////////////////

	/**
	 * Table model class of constants table.
	 *
	 */
	class CMFConstantTableModel extends CMFDataTreeTableModel 
	{
		////////////////////////////////////////////////////////////////
		// Constant members
		////////////////////////////////////////////////////////////////

		/**  Serial version ID. */
		private static final long serialVersionUID = -3018172643818222086L;

		////////////////////////////////////////////////////////////////
		// Member variables
		////////////////////////////////////////////////////////////////

		private CMFConstantList mConstantList;
		/**
		 * The autosort flag starts off false and is changed only through setAutosort.
		 */
		private boolean mAutosort = false;
		
		public CMFConstantTableModel( CMFConstantList constantList ) 
		{
			// Headers are localized from the key array in COLUMN_NAME, COLUMN_TYPE, COLUMN_VALUE
			// order, so header index 0, 1 and 2 line up with the column constants used by the leaf
			// rows.
			super( constantList, new String[] { CMFApplication.sApp.localize( sColumnNames[COLUMN_NAME] ), 
												CMFApplication.sApp.localize( sColumnNames[COLUMN_TYPE] ),
												CMFApplication.sApp.localize( sColumnNames[COLUMN_VALUE] ) } );
			// The field is set before initialize(), so createRoot, which reads it, sees the list
			// if initialize() builds the root.
			mConstantList = constantList;
			initialize();
		}

		public final boolean getAutosort()
		{
			// Returns the stored flag as is; nothing in this model reorders rows based on it.
			return mAutosort;
		}
		
		public final void setAutosort( boolean isAutosort )
		{
			// Only stores the flag and does not rebuild or resort existing rows.
			mAutosort = isAutosort;
		}
		
		@Override
		public int getColumnCount() 
		{
			// The count comes from the shared constant rather than the header array, so both must
			// stay at three together.
			return COLUMN_COUNT;
		}

		@Override
		protected ExpandableRow createRoot() 
		{
			// The root is built over the same constant list that was passed to the base model.
			return new CMFConstantRoot( this, mConstantList );
		}
		
		@Override
		protected Row createRow( IMFElement element )
		{
			// A null element produces no row instead of an empty leaf.
			return element != null ? new CMFConstantLeaf( element ) : null;
		}
	}
	
	/**
	 * Unlike the attribute table's rows, this root and the leaf class are inner (non-static)
	 * classes, so each instance is tied to an enclosing table.
	 */
	class CMFConstantRoot extends CMFDataTreeTableModel.CMFTableRootNode
	{
		public CMFConstantRoot( CMFDataTreeTableModel model, IMFElementContainer elemList )
		{
			super( model, elemList );
		}

		@Override
		protected Row createRow( IMFElement element )
		{
			// The root makes the same leaf type as the model, so rows built through either path
			// answer columns identically.
			return element != null ? new CMFConstantLeaf( element ) : null;
		}
	}

	
	class CMFConstantLeaf extends CMFDataTreeTableModel.CMFTableLeafRow 
	{
		public CMFConstantLeaf( IMFElement element )
		{
			super( element );
		}

		@Override
		public Object getValueAt( int column ) 
		{
			switch ( column )
			{
			case COLUMN_NAME:
				// The name column returns the element itself, not its name; the name converter
				// turns it into text, and the renderer relies on column 0 holding an IMFElement.
				return mElement;

			case COLUMN_TYPE:
				// Elements that are not constants show no data type (null).
				return mElement instanceof CMFConstantElement ? ((CMFConstantElement)mElement).getDataType() : null;
			
			case COLUMN_VALUE:
				// The value column returns the constant's stored value; elements that are not
				// constants show an empty string rather than null.
				return mElement instanceof CMFConstantElement ? ((CMFConstantElement)mElement).getValue() : "";
				
			default:
				break;
			}

			return null;
		}

		@Override
		public Class<?> getCellClassAt(int column) 
		{
			switch (column) 
			{
			case COLUMN_NAME:
			case COLUMN_TYPE:
			case COLUMN_VALUE:
				// All three columns report the table class, which is the key the constructor
				// registers editors and the renderer under; any other column index returns null.
				return CMFConstantTable.class;
			
			default:
				return null;
			}
		}

		@Override
		public ConverterContext getConverterContextAt( int column )
		{
			switch( column )
			{
			case COLUMN_NAME:
				// Each converter context pairs with a converter registered in the constructor:
				// name, data type, value.
				return CMFContextConverter.CONTEXT_NAME_CONVERTER;
			
			case COLUMN_TYPE:
				return CMFContextConverter.CONTEXT_DATATYPE_CONVERTER;
			
			case COLUMN_VALUE:
				return CMFContextConverter.CONTEXT_VALUE_CONVERTER;
				
			default:
				return null;
			}
		}

		@Override
		public EditorContext getEditorContextAt( int column )
		{
			switch( column )
			{
			case COLUMN_NAME:
				// Editor contexts follow the same column mapping as the converter contexts above.
				return CMFContextConverter.CONTEXT_NAME_EDITOR;
			
			case COLUMN_TYPE:
				return CMFContextConverter.CONTEXT_DATATYPE_EDITOR;

			case COLUMN_VALUE:
				return CMFContextConverter.CONTEXT_VALUE_EDITOR;
			
			default:
				return null;
			}
		}

		@Override
		public boolean isCellEditable( int column ) 
		{
			// Name, type and value cells are all editable; any other column index is read-only.
			switch( column )
			{
			case COLUMN_NAME:
				return true;
			
			case COLUMN_TYPE:
				return true;
				
			case COLUMN_VALUE:
				return true;
				
			default:
				return false;
			}
		}
	}

	/**
	 * Table cell renderer.
	 * Every table cell owns renderer. if there is no renderer specified for specific cell,
	 * default JTable renderer is used.
	 *
	 */
	private static class CMFTableCellRenderer extends ContextSensitiveCellRenderer
	{
		////////////////////////////////////////////////////////////////
		// Constant members
		////////////////////////////////////////////////////////////////

		/**  Serial version ID. */
		private static final long serialVersionUID = 1L;

		/**  Constant icon  */
		private static final Icon IconConstant     = CMFIconFactory.loadIcon( "icons/table/constant.png" );
		/**  Blank icon */
		private static final Icon IconBlank = CMFIconFactory.loadIcon( "icons/blank.png" );

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value,
                boolean isSelected, boolean hasFocus, int row, int column)
		{
			// hasFocus is passed as false, so the base renderer never draws a focus state; the
			// grid-colored border below is applied instead for the three known columns.
			Component renderer = super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
			JLabel label = (JLabel)renderer;

			try 
			{
				// The element is read from column 0 of the same row whatever column is being
				// drawn; if that cell is not an IMFElement the cast throws and the catch logs it.
				IMFElement element = (IMFElement)table.getValueAt( row, 0 );
				if ( element != null )
				{
					switch ( column )
					{
					case COLUMN_NAME:
						label.setBorder( BorderFactory.createLineBorder( table.getGridColor() ) );
						// The name cell gets the constant icon, while type and value cells get a
						// blank icon so their text keeps the same indent.
						label.setIcon( IconConstant );
						break;

					case COLUMN_TYPE:
					case COLUMN_VALUE:
						label.setBorder( BorderFactory.createLineBorder( table.getGridColor() ) );
						label.setIcon( IconBlank );
						break;

					}
				}
			} 
			catch (Exception e) 
			{
				// A failure is only logged; the label from the base renderer is still returned,
				// without the border or icon.
				CMFConstantTable.sLog.err( "Failed to set icon for element " + value.toString() );
			}

			return label;
		}
	}

	/**
	 * Constant name editor.
	 *
	 */
	private static class CMFElementNameConverter extends CMFAbstractElementNameConverter
	{
		@Override
		protected IMFElement getCurrentElement() 
		{
			// The element being renamed is the current constants tab's selected constant, or null
			// when no such tab is current.
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			return consts != null ? consts.getCurrentConstant() : null;
		}

		@Override
		protected void onElementNameChanged( IMFElement element, String newName )
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The new name is forwarded with true; the element argument is not used.
			if ( consts != null )
				consts.onConstantNameChanged( newName, true );
		}

		@Override
		protected IMFElementContainer getElementContainer()
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The container returned is the document's constant list, presumably the set against
			// which a new name is checked by the base converter.
			return consts != null ? consts.getDocument().getConstantList() : null;
		}

		@Override
		protected void onElementNameChanging( IMFElement element, String newValue )
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The in-progress notification forwards the same call as the final one, so the tab
			// receives each intermediate name as well.
			if ( consts != null )
				consts.onConstantNameChanged( newValue, true );
		}
	}

	/**
	 * Constant data type name editor.
	 *
	 */
	private static class CMFDataTypeConverter extends CMFAbstractParamTypeConverter 
	{
		@Override
		protected void onElementDataTypeChanged(CMFAbstractParam param, CMFAbstractDataType newDataType) 
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The current tab is fetched on every call; a null data type or no open tab makes the
			// change a no-op.
			if ( newDataType != null && consts != null )
				consts.onConstantTypeChanged( newDataType, true );
		}

		@Override
		protected CMFAbstractParam getCurrentParam() 
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The parameter whose type is edited is the current tab's selected constant.
			return consts != null ? consts.getCurrentConstant() : null;
		}

		@Override
		protected IMFElementContainer getElementContainer() 
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// Data types offered for selection come from the current tab's document, not from the
			// table that started the edit.
			return consts != null ? consts.getDocument().getDataTypeList() : null;
		}

	}

	/**
	 * Constant value editor.
	 *
	 */
	private static class CMFParamValueConverter extends CMFAbstractParamValueConverter 
	{
		@Override
		protected CMFAbstractParam getCurrentParam() 
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The value editor works on the same selected constant as the name and type editors.
			return consts != null ? consts.getCurrentConstant() : null;
		}

		@Override
		protected void onParameterValueChanged( CMFAbstractParam param, String newValue )
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The new value is passed to the tab as a string with true; the param argument is not
			// used.
			if ( consts != null )
				consts.onConstantValueChanged( newValue, true );
		}

		@Override
		protected void onParameterValueChanging( CMFAbstractParam param, String newValue )
		{
			CMFServiceInterfaceConstants consts = CMFServiceInterfaceConstants.getCurrentConstantsTab();
			// The in-progress value is forwarded exactly like the final one, so the tab sees each
			// intermediate value too.
			if ( consts != null )
				consts.onConstantValueChanged( newValue, true );
		}
	}

////////////////////////////////////////////////////////////////
// Static members
////////////////////////////////////////////////////////////////

	/**  Logger */
	private static final CMFLogger sLog = new CMFLogger( CMFConstantTable.class.getName() );

	/**  Column name  */
	private static final int     	COLUMN_NAME     = 0;
	/**  Column data type     */
	private static final int     	COLUMN_TYPE    	= 1;
	/**  Column value */
	private static final int     	COLUMN_VALUE    = 2;
	
	/**  Number of columns  */
	private static final int 	 	COLUMN_COUNT    = 3;

	/**  Column names  */
	private static final String sColumnNames[] = { "common.name", "common.data_type", "common.data_default_value" };

	/**
	 * One converter and renderer instance is shared by every constants table; this works because
	 * none of them holds table state and all resolve the current tab at call time.
	 */
	private static final CMFElementNameConverter 		sEditorName		  = new CMFElementNameConverter();
	private static final CMFDataTypeConverter			sConverterDataType= new CMFDataTypeConverter();
	private static final CMFParamValueConverter 		sConverterValue   = new CMFParamValueConverter();

	private static final CMFTableCellRenderer sCellRenderer = new CMFTableCellRenderer();

	/**  Is converter and renderer registered? */
	private static boolean  	sIsRegistered = false;

////////////////////////////////////////////////////////////////
// Constructor / Destructor
////////////////////////////////////////////////////////////////

	/**
	 * Initializes constants table data model.
	 * @param document	Service interface document owns the constants table model.
	 */
	public CMFConstantTable( CMFServiceInterfaceDocument document )
	{
		// The component name is fixed, so every constants table carries the same name.
		setName( "SIConstantsTable" );
		// The model takes the document's constant list, so the rows show that document's
		// constants.
		setModel( new CMFConstantTableModel( document.getConstantList() ) );

		// Registration is keyed on the class, not the instance, so later tables reuse what the
		// first constructor registered.
		if ( ! sIsRegistered )
		{
			CMFContextConverter.registerElementNameEditor( CMFConstantTable.class,       sEditorName,        sCellRenderer );
			CMFContextConverter.registerParamTypeEditor( CMFConstantTable.class,       sConverterDataType, sCellRenderer );
			CMFContextConverter.registerParamValueEditor( CMFConstantTable.class,      sConverterValue,    sCellRenderer );
			sIsRegistered = true;
		}
	}
}
