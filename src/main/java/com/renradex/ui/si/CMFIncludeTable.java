/*
 * A single-column tree table that lists the include entries of a service interface document. The
 * constructor installs a model built on the document's include list. That model's root row wraps
 * the list and makes one leaf per non-null element. Each leaf returns its element for the name
 * column and reports CMFIncludeTable.class as the cell class. The renderer registered under that
 * class draws the cell with an include icon and a border. No cell is editable.
 */
package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.CMFLogger;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFIncludeList;
import com.renradex.si.CMFServiceInterfaceDocument;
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

abstract class CMFIncludeTable extends CMFDataTreeTable {
	private static final long							serialVersionUID		= -6107859864731807141L;

	// Logger for debug
	private static final CMFLogger						sLog					= new CMFLogger( CMFIncludeTable.class.getName() ); 

	// Static column indices and number
	private static final int 							COLUMN_NAME				= 0;
	private static final int 							COLUMN_COUNT			= 1;
	
	// Static array of the column name localization keys
	private static final String[]						sColumnNames			= { 
			"common.name" };
	
	// Cell renderer, which graphically represents the include entries
	static private CMFTableCellRenderer					sCellRenderer			= new CMFTableCellRenderer();
	
	/**
	 * Shared by all instances, so the renderer and editor are registered once, by the first table
	 * constructed.
	 */
	static private boolean								sIsRegistered			= false;

	public CMFIncludeTable( CMFServiceInterfaceDocument document ) {
		super();
		
		setName("SIIncludesTable");
		
		setModel(new CMFIncludeTableModel(document.getIncludeList()));
		if ( !sIsRegistered ) {
			// The registration is keyed on CMFIncludeTable.class, which is the class each leaf
			// reports from getCellClassAt, so the name cells find this renderer.
			CMFContextConverter.registerElementNameEditor(CMFIncludeTable.class, null, sCellRenderer);
			sIsRegistered = true;
		}
	}
	
	// Include table cell renderer
	private static class CMFTableCellRenderer extends ContextSensitiveCellRenderer {
		private static final long serialVersionUID = 1L;
		
		private static final Icon IconInclude = CMFIconFactory.loadIcon("icons/table/include.png");
		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
			// false is passed for hasFocus so the focused cell is drawn without focus styling.
			JLabel result = (JLabel) super.getTableCellRendererComponent(table, value, isSelected, false, row, column);
			try {
				// Column 0 holds the element itself. Rows whose element is null keep the plain
				// label without an icon or border.
				IMFElement  element = (IMFElement)table.getValueAt(row, 0);
				if ( element != null ) {
					switch (column) {
					case COLUMN_NAME:
						result.setBorder(BorderFactory.createLineBorder(table.getGridColor()));
						result.setIcon( IconInclude );
						break;
						
					default:
						break;
					}
				}
			} catch (Exception e) {
				sLog.err( new StringBuilder("Failed to set icon for element ").append( value.toString() ).toString() );
			}
			return result;
		}
		
	}

	/**********************************************************************
	 * 
	 * Inner class, which works as model of the includes table
	 *
	 **********************************************************************/
	class CMFIncludeTableModel extends CMFDataTreeTableModel {
		private static final long serialVersionUID = -3018172643818222086L;
		/**
		 * Only stored and returned here; nothing in this class reads it.
		 */
		private boolean mAutosort = false;
		private CMFIncludeList mIncludeList;

		public CMFIncludeTableModel( CMFIncludeList includeList ) {
			// The single header is localized once, when the model is built.
			super( includeList, new String[]{ CMFApplication.sApp.localize(sColumnNames[COLUMN_NAME] ) } );
			
			mIncludeList = includeList;
			// mIncludeList is assigned before initialize() so that createRoot, which reads it,
			// sees the list if it is called from there.
			initialize();
		}
		
		public final boolean getAutosort() {
			return mAutosort;
		}
		
		public final void setAutosort( boolean isAutosort ) {
			mAutosort = isAutosort;
		}
		
		@Override
		public int getColumnCount() {
			return COLUMN_COUNT;
		}
		
		@Override
		protected ExpandableRow createRoot( ) {
			// The root wraps the include list; it is built from the model's mIncludeList field
			// rather than the list passed to the superclass.
			return new CMFIncludeRoot( this, mIncludeList );
		}

		@Override
		protected CMFTableLeafRow createRow( IMFElement element ) {
			// A null element yields no row.
			return element != null ? new CMFIncludeLeaf(element) : null;
		}

	}
	
	/*****************************************************************************
	 * 
	 * Inner class. Root node of the table model
	 * 
	 *****************************************************************************/
	class CMFIncludeRoot extends CMFDataTreeTableModel.CMFTableRootNode {

		public CMFIncludeRoot( CMFDataTreeTableModel model, IMFElementContainer elemList ) {
			super(model, elemList);
		}
	
		@Override
		protected Row createRow( IMFElement element ) {
			return element != null ? new CMFIncludeLeaf(element) : null;
		}
	
	}
	
	/*****************************************************************************
	 * 
	 * Inner class. Models row of an include element
	 * 
	 *****************************************************************************/
	class CMFIncludeLeaf extends CMFDataTreeTableModel.CMFTableLeafRow {
	
		public CMFIncludeLeaf( IMFElement element ) {
			super( element );
		}

		@Override
		public Object getValueAt( int column ) {
			switch ( column ) {
			case COLUMN_NAME:
				return mElement;
				
			default:
				return null;
			}
		}

		@Override
		public Class<?> getCellClassAt( int column ) {
			switch ( column ) {
			case COLUMN_NAME:
				// The table class is returned as a lookup key, matching the registration made in
				// the constructor.
				return CMFIncludeTable.class;
				
			default:
				return null;
			}
		}

		@Override
		public ConverterContext getConverterContextAt( int column ) {
			switch ( column ) {
			case COLUMN_NAME:
				// The name column uses the shared name converter and name editor context from
				// CMFContextConverter.
				return CMFContextConverter.CONTEXT_NAME_CONVERTER;

			default:
				return null;
			}
		}

		@Override
		public EditorContext getEditorContextAt( int column ) {
			switch ( column ) {
			case COLUMN_NAME:
				return CMFContextConverter.CONTEXT_NAME_EDITOR;

			default:
				return null;
			}
		}

		@Override
		public boolean isCellEditable( int column) {
			switch ( column ) {
			case COLUMN_NAME:
				return false;

			default:
				return false;
			}
		}
		
	}

}
