/*
 * The table shows a service interface document's attribute list as a tree with three columns:
 * name, data type and notification setting. The inner model builds a root row over that list, and
 * both the model and the root wrap each non-null element in a leaf row that supplies each column's
 * value, converter and editor context, and editability. Every leaf cell reports this table's class
 * as its cell class, and the constructor registers the name, data type and notify editors under
 * that class, with one shared renderer, only for the first table built. The editors never hold a
 * table; each call looks up the current attributes tab statically and acts on its selected
 * attribute.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFAttributeElement;
import com.renradex.common.CMFAttributeList;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.util.CMFAbstractBroadcastConverter;
import com.renradex.util.CMFAbstractElementNameConverter;
import com.renradex.util.CMFAbstractParamTypeConverter;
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
 * Attributes table, where attributes of service interface are defined in a tree structure.
 */
abstract class CMFAttributeTable extends CMFDataTreeTable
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
	 * Table model class of attributes table.
	 *
	 */
	private class CMFAttributeTableModel extends CMFDataTreeTableModel
	{
		////////////////////////////////////////////////////////////////
		// Constant members
		////////////////////////////////////////////////////////////////

		/**  Serial version ID. */
		private static final long serialVersionUID = -3018172643818222086L;

		////////////////////////////////////////////////////////////////
		// Member variables
		////////////////////////////////////////////////////////////////

		private final CMFAttributeList mAttributeList;

		////////////////////////////////////////////////////////////////
		// Constructor / Destructor
		////////////////////////////////////////////////////////////////
		
		public CMFAttributeTableModel( CMFAttributeList attributeList ) 
		{
			// Headers are localized from the key array in COLUMN_NAME, COLUMN_TYPE, COLUMN_NOTIFY
			// order, so header index 0, 1 and 2 line up with the column constants used by the leaf
			// rows.
			super( attributeList, new String[] { CMFApplication.sApp.localize( sColumnNames[COLUMN_NAME] ), 
													CMFApplication.sApp.localize( sColumnNames[COLUMN_TYPE] ),
													CMFApplication.sApp.localize( sColumnNames[COLUMN_NOTIFY] ) } );
			// The field is set before initialize(), so createRoot, which reads it, sees the list
			// if initialize() builds the root.
			mAttributeList = attributeList;
			initialize();
		}

		@Override
		public int getColumnCount() 
		{
			// The count comes from the shared constant rather than the header array, so both must
			// stay at three together.
			return CMFAttributeTable.COLUMN_COUNT;
		}

		@Override
		protected ExpandableRow createRoot() 
		{
			// The root is built over the same attribute list that was passed to the base model.
			return new CMFAttributeRoot( this, mAttributeList );
		}
		
		@Override
		protected Row createRow( IMFElement element )
		{
			// A null element produces no row instead of an empty leaf.
			return element != null ? new CMFAttributeLeaf( element ) : null;
		}
	}

	/**
	 * Attributes table root row.
	 *
	 */
	private static class CMFAttributeRoot extends CMFDataTreeTableModel.CMFTableRootNode
	{
		public CMFAttributeRoot( CMFDataTreeTableModel model, IMFElementContainer elemList )
		{
			// Model and element container are passed straight to the base root node, which owns
			// the child rows.
			super( model, elemList );
		}

		@Override
		protected Row createRow( IMFElement element )
		{
			// The root makes the same leaf type as the model, so rows built through either path
			// answer columns identically.
			return element != null ? new CMFAttributeLeaf( element ) : null;
		}
	}

	/**
	 * Leaf node of table
	 *
	 */
	private static class CMFAttributeLeaf extends CMFDataTreeTableModel.CMFTableLeafRow 
	{
		public CMFAttributeLeaf( IMFElement element )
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
				// Elements that are not attributes show no data type (null).
				return mElement instanceof CMFAttributeElement ? ((CMFAttributeElement)mElement).getDataType() : null;
			
			case COLUMN_NOTIFY:
				// The notify setting is turned into display text here; elements that are not
				// attributes show an empty string rather than null.
				return mElement instanceof CMFAttributeElement ? CMFAttributeElement.notifyOnToString( ((CMFAttributeElement)mElement).getNotifyOn() ) : "";
				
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
			case COLUMN_NOTIFY:
				// All three columns report the table class, which is the key the constructor
				// registers editors and the renderer under; any other column index returns null.
				return CMFAttributeTable.class;
			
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
				// name, data type, notify.
				return CMFContextConverter.CONTEXT_NAME_CONVERTER;
			
			case COLUMN_TYPE:
				return CMFContextConverter.CONTEXT_DATATYPE_CONVERTER;
			
			case COLUMN_NOTIFY:
				return CMFContextConverter.CONTEXT_NOTIFY_CONVERTER;
				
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

			case COLUMN_NOTIFY:
				return CMFContextConverter.CONTEXT_NOTIFY_EDITOR;
			
			default:
				return null;
			}
		}

		@Override
		public boolean isCellEditable( int column ) 
		{
			// Name, type and notify cells are all editable; any other column index is read-only.
			switch( column )
			{
			case COLUMN_NAME:
				return true;
			
			case COLUMN_TYPE:
				return true;
				
			case COLUMN_NOTIFY:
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
						// The name cell gets the attribute icon, while type and notify cells get a
						// blank icon so their text keeps the same indent.
						label.setBorder( BorderFactory.createLineBorder( table.getGridColor() ) );
						label.setIcon( IconAttribute );
						break;

					case COLUMN_TYPE:
					case COLUMN_NOTIFY:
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
				CMFAttributeTable.sLog.err( "Failed to set icon for element " + value.toString() );
			}

			return label;
		}

	}

	/**
	 * Data type name editor.
	 *
	 */
	private static class CMFDataTypeConverter extends CMFAbstractParamTypeConverter 
	{
		@Override
		protected void onElementDataTypeChanged(CMFAbstractParam param, CMFAbstractDataType newDataType) 
		{
			// The current tab is fetched on every call; a null data type or no open tab makes the
			// change a no-op.
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			if ( newDataType != null && attr != null )
				attr.onAttributeTypeChanged( newDataType, true );
		}

		@Override
		protected CMFAbstractParam getCurrentParam() 
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The parameter being edited is the current tab's selected attribute, or null when no
			// attributes tab is current.
			return attr != null ? attr.getCurrentAttribute() : null;
		}

		@Override
		protected IMFElementContainer getElementContainer() 
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// Data types offered for selection come from the current tab's document, not from the
			// table that started the edit.
			return attr != null ? attr.getDocument().getDataTypeList() : null;
		}
	}

	/**
	 * Attribute notify event type editor.
	 *
	 */
	private static class CMFNotifyConverter extends CMFAbstractBroadcastConverter 
	{
		@Override
		public CMFAttributeElement getCurrentAttribute() 
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The notify editor works on the same selected attribute as the other editors.
			return attr != null ? attr.getCurrentAttribute() : null;
		}

		@Override
		public void onAttributeNotificationChanged( CMFAttributeElement attribute, CMFAttributeElement.eNotifyOn notifyOn )
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// Only the new notify value and true are forwarded; the attribute argument is not
			// used, since the tab applies the value to its own current attribute.
			if ( attr != null )
				attr.onAttrbuteNotifyChanged( notifyOn, true );
		}
	}

	/**
	 * Attribute name editor.
	 *
	 */
	private static class CMFElementNameConverter extends CMFAbstractElementNameConverter
	{
		@Override
		protected IMFElement getCurrentElement() 
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The element being renamed is the current tab's selected attribute.
			return attr != null ? attr.getCurrentAttribute() : null;
		}

		@Override
		protected void onElementNameChanged( IMFElement element, String newName )
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The new name is forwarded with true; the element argument is not used.
			if ( attr != null )
				attr.onAttributeNameChanged( newName, true );
		}

		@Override
		protected IMFElementContainer getElementContainer()
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The container returned is the document's attribute list, presumably the set against
			// which a new name is checked by the base converter.
			return attr != null ? attr.getDocument().getAttributeList() : null;
		}

		@Override
		protected void onElementNameChanging( IMFElement element, String newValue )
		{
			CMFServiceInterfaceAttributes attr = CMFServiceInterfaceAttributes.getCurrentAttributeTab();
			// The in-progress notification forwards the same call as the final one, so the tab
			// receives each intermediate name as well.
			if ( attr != null )
				attr.onAttributeNameChanged( newValue, true );
		}
	}

////////////////////////////////////////////////////////////////
// Static members
////////////////////////////////////////////////////////////////

	/**  Logger */
	private static final CMFLogger sLog = new CMFLogger( CMFAttributeTable.class.getName() );

	/**  Column Name  */
	private static final int     	COLUMN_NAME     = 0;
	/**  Column Type  */
	private static final int     	COLUMN_TYPE    	= 1;
	/**  Column Notify     */
	private static final int     	COLUMN_NOTIFY   = 2;
	
	/**  Number of columns  */
	private static final int 	 	COLUMN_COUNT    = 3;

	/**  Column names  */
	private static final String sColumnNames[] = { "common.name", "common.data_type", "attribute_eidtor.details.notification" };

	/**  Attribute icon  */
	private static final Icon IconAttribute     = CMFIconFactory.loadIcon( "icons/table/require.png" );
	/**  Blank icon */
	private static final Icon IconBlank = CMFIconFactory.loadIcon( "icons/blank.png" );

	/**
	 * One converter and renderer instance is shared by every attributes table; this works because
	 * none of them holds table state and all resolve the current tab at call time.
	 */
	private static final CMFElementNameConverter 		 	sEditorName			= new CMFElementNameConverter();
	private static final CMFAbstractParamTypeConverter 		sConverterDataType	= new CMFDataTypeConverter();
	private static final CMFAbstractBroadcastConverter  	sConverterNotify	= new CMFNotifyConverter();
	private static final CMFTableCellRenderer 				sCellRenderer		= new CMFTableCellRenderer();

	/**  Is converter and renderer registered? */
	private static boolean  	sIsRegistered = false;

////////////////////////////////////////////////////////////////
// Constructor / Destructor
////////////////////////////////////////////////////////////////

	/**
	 * Initializes attributes table data model.
	 * @param document	Service interface document owns the attributes table model.
	 */
	public CMFAttributeTable( CMFServiceInterfaceDocument document )
	{
		// The component name is fixed, so every attributes table carries the same name.
		setName( "SIAttributesTable" );
		// The model takes the document's attribute list, so the rows show that document's
		// attributes.
		setModel( new CMFAttributeTableModel( document.getAttributeList() ) );

		// Registration is keyed on the class, not the instance, so later tables reuse what the
		// first constructor registered.
		if ( ! sIsRegistered )
		{
			CMFContextConverter.registerElementNameEditor( CMFAttributeTable.class,  sEditorName,        sCellRenderer );
			CMFContextConverter.registerParamTypeEditor( CMFAttributeTable.class,  sConverterDataType,  sCellRenderer );
			CMFContextConverter.registerBroadcastEditor( CMFAttributeTable.class,  sConverterNotify,    sCellRenderer );
			sIsRegistered = true;
		}
	}
}
