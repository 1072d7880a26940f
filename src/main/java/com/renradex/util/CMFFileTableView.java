/*
 * Shows a folder's contents as a sortable tree table, with one row per file or folder and four
 * columns: name, modified date, type and size. Each row returns its whole CMFResourceItem for
 * every column, so four shared renderers each take the item and draw their own part of it: the
 * name with an icon, the short date-time, the description, or a readable size. The constructor
 * builds the model from the root path, adds quick search by item name, sets column widths and
 * renderers, and turns on sorting. Double-clicking a folder makes it the new root.
 */
package com.renradex.util;

import com.renradex.consts.CMFConstApp;
import com.jidesoft.swing.TableSearchable;

import java.awt.Component;
import java.awt.Point;
import java.text.DateFormat;
import java.text.NumberFormat;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableColumnModel;

public class CMFFileTableView extends CMFNavigationTreeTableBase {

	// ----------------------------------------------------------------------------------------------
	// Class CMFFileSizeCellRenderer implementation
	// ----------------------------------------------------------------------------------------------

	public static class CMFFileSizeCellRenderer extends DefaultTableCellRenderer {

		// ------------------------------------------------------------------------------------------
		// Constants definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Class version number.
		 */
		private static final long serialVersionUID = 1661491251969806870L;

		/**
		 * Number formatter instance.
		 */
		private static NumberFormat sNumberFormat = NumberFormat.getInstance();

		// ------------------------------------------------------------------------------------------
		// Enumeration definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Enumeration is used to specify the unit name of file size.
		 */
		private enum eByteUnit {
			/** Undefined file size unit */
			UnitUndefined,
			/** Byte file size unit */
			UnitByte,
			/** Kilobyte file size unit */
			UnitKilobyte,
			/** Megabyte file siz unit */
			UnitMegabyte,
			/** Gigabyte file size unit */
			UnitGigabyte,
			/** Terabyte file size unit */
			UnitTerabyte
		}

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		public CMFFileSizeCellRenderer() {

			// The formatter is static and shared by all instances, so each construction sets the
			// same limit again. With at most two fraction digits, 1.234 prints as "1.23" and 1.5
			// prints as "1.5".
			sNumberFormat.setMaximumFractionDigits(2);
		}

		/**
		 * Returns only the unit suffix, with a leading space so it can follow the number directly.
		 * nSize matters only for bytes: 1 gives " Byte", while 0 or 2 give " Bytes". UnitUndefined
		 * also falls through to the byte labels.
		 */
		private static String convertToString(eByteUnit unit, long nSize) {

			String strRet;
			switch (unit) {
			case UnitKilobyte:
				strRet = " KB";
				break;
			case UnitMegabyte:
				strRet = " MB";
				break;
			case UnitGigabyte:
				strRet = " GB";
				break;
			case UnitTerabyte:
				strRet = " TB";
				break;
			case UnitByte:
			default:
				strRet = nSize != 1 ? " Bytes" : " Byte";
				break;
			}
			return strRet;
		}

		/**
		 * Moves one step up the unit scale. Terabyte and Undefined both map to Undefined, and
		 * formatFileSize uses that result as its signal to stop dividing.
		 */
		private static eByteUnit getNexUnit(eByteUnit unit) {
			eByteUnit eRet = eByteUnit.UnitUndefined;
			switch (unit) {
			case UnitByte:
				eRet = eByteUnit.UnitKilobyte;
				break;
			case UnitKilobyte:
				eRet = eByteUnit.UnitMegabyte;
				break;
			case UnitMegabyte:
				eRet = eByteUnit.UnitGigabyte;
				break;
			case UnitGigabyte:
				eRet = eByteUnit.UnitTerabyte;
				break;
			default:
				break;
			}
			return eRet;
		}

		/**
		 * Divides recursively until the value drops below the kilobyte constant or no larger unit
		 * exists. The value is then printed with its current unit. A size still above the
		 * threshold at terabytes prints in TB without further scaling.
		 */
		private static String formatFileSize(double fSize, eByteUnit unit) {

			// Negative sizes render as an empty cell.
			if (fSize < 0)
				return "";

			eByteUnit eNext = getNexUnit(unit);
			if (eNext == eByteUnit.UnitUndefined || (fSize < CMFConstApp.s1Kilobyte.longValue())) {
				StringBuffer sbBuff = new StringBuffer(sNumberFormat.format(fSize));
				// The cast truncates toward zero, so it only affects the singular/plural choice
				// for bytes. A value of exactly 1 prints as "1 Byte".
				sbBuff.append(convertToString(unit, (long)fSize));
				return sbBuff.toString();
			} else
				return formatFileSize(fSize / CMFConstApp.sByteConversion.longValue(), eNext);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// The value must be a CMFResourceItem, because the model rows supply the item itself.
			// Folders get an empty cell, and so does any column other than COLUMN_SIZE, even if
			// this renderer is attached to it.
			CMFResourceItem nItem = (CMFResourceItem)value;
			String strValue = column == CMFFileTreeTableModel.COLUMN_SIZE && nItem.isFile()
					? formatFileSize(nItem.getSize(), eByteUnit.UnitByte) : "";
			// The base renderer sets colours, font and focus state and returns this same label for
			// every cell. Alignment and border are therefore applied again on each call.
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, strValue, isSelected, hasFocus, row, column);
			label.setHorizontalAlignment(JLabel.RIGHT);
			// Gives 2 pixels of padding above and below, and 3 pixels left and right. The other
			// renderers use the same values so the columns line up.
			label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			return label;
		}			// method for getTableCellRendererComponent
	}				// class for CMFFileSizeCellRenderer

	private static class CMFFileNameCellRenderer extends DefaultTableCellRenderer {

		// ------------------------------------------------------------------------------------------
		// Constants definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Class version number.
		 */
		private static final long serialVersionUID = -121198043666307864L;

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		public CMFFileNameCellRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// The base class sets the text from the value's toString and handles selection
			// colours.
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
			// The icon is set only when the column index is 0, which matches COLUMN_NAME.
			if (column == 0) {
				CMFResourceItem itemFile = (CMFResourceItem)value;
				label.setIcon(itemFile.getIcon());
			}
			label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			return label;
		}			// method for getTableCellRendererComponent
	}				// class for CMFFileNameCellRenderer

	// ----------------------------------------------------------------------------------------------
	// Class CMFFileDateCellRenderer implementation
	// ----------------------------------------------------------------------------------------------

	public static class CMFFileDateCellRenderer extends DefaultTableCellRenderer {

		// ------------------------------------------------------------------------------------------
		// Constants definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Class version number.
		 */
		private static final long serialVersionUID = 8361453868257511917L;

		/**
		 * Data format instance.
		 */
		private static DateFormat sDateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		public CMFFileDateCellRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			// The date-time formatter is static and shared. It uses the default locale's short
			// date and short time styles.
			String strDate = sDateFormat.format(((CMFResourceItem)value).getDate());
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, strDate, isSelected, hasFocus, row, column);
			label.setHorizontalAlignment(JLabel.RIGHT);
			label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			return label;
		}			// method for getTableCellRendererComponent
	}				// class for CMFFileDateCellRenderer

	public static class CMFFileTypeCellRenderer extends DefaultTableCellRenderer {

		// ------------------------------------------------------------------------------------------
		// Constants definition
		// ------------------------------------------------------------------------------------------

		/**
		 * Class version number.
		 */
		private static final long serialVersionUID = 8361453868257511918L;

		/*************************************************************************************************/
		/******************************** END CLASS DECLARATION ******************************************/
		/*************************************************************************************************/

		public CMFFileTypeCellRenderer() {
			super();
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {

			// Shows the item's description, right-aligned like the size and date columns.
			String strValue = ((CMFResourceItem)value).getDescription();
			JLabel label = (JLabel)super.getTableCellRendererComponent(table, strValue, isSelected, hasFocus, row, column);
			label.setHorizontalAlignment(JLabel.RIGHT);
			label.setBorder(BorderFactory.createEmptyBorder(2, 3, 2, 3));
			return label;
		}			// method for getTableCellRendererComponent
	}				// class for CMFFileTypeCellRenderer

	// ------------------------------------------------------------------------------------------
	// Constants Definition used in CMFFileTableView
	// ------------------------------------------------------------------------------------------

	/**
	 * Class implementation version.
	 */
	private static final long serialVersionUID = -1077489724957877875L;

	/**
	 * Instance of name core celle renderer.
	 */
	private static final CMFFileNameCellRenderer sFileNameRenderer = new CMFFileNameCellRenderer();

	/**
	 * Instance of file size cell renderer.
	 */
	private static final CMFFileSizeCellRenderer sFileSizeRenderer = new CMFFileSizeCellRenderer();

	/**
	 * Instance of file modification date cell renderer.
	 */
	private static final CMFFileDateCellRenderer sFileDateRenderer = new CMFFileDateCellRenderer();

	/**
	 * All four renderers are static, so every view instance shares them. The constructor assigns
	 * them to columns by the model's column constants.
	 */
	private static final CMFFileTypeCellRenderer sFileTypeRenderer = new CMFFileTypeCellRenderer();

	/*************************************************************************************************/
	/******************************** END CLASS DECLARATION ******************************************/
	/*************************************************************************************************/

	/**
	 * Creates and instance of file table view. 
	 * @param strRootFolder The path of root folder represented in the view.
	 * @param strDescription The optional description of the root item.
	 */
	public CMFFileTableView(String strRootFolder, String strDescription) {
		// The root path and description go straight into a new tree table model, with null passed
		// as the filter.
		super(new CMFFileTreeTableModel(strRootFolder, strDescription, null));
		// enable quick search
		TableSearchable mTableSearchable = new TableSearchable(this) {

			// Quick search compares typed text with the item's name rather than the default string
			// form of the cell value. Any other element type falls back to the library's
			// conversion.
			@Override
			protected String convertElementToString(Object element) {
				if (element instanceof CMFResourceItem) {
					CMFResourceItem nItem = (CMFResourceItem)element;
					return nItem.getName();
				} else
					return super.convertElementToString(element);
			}

		};
		// Typing searches the name column.
		mTableSearchable.setMainIndex(CMFFileTreeTableModel.COLUMN_NAME);

		// setup colum and cell renderer
		TableColumnModel tCModel = getColumnModel();
		// Preferred widths are 250 for name and 100 for size and modified. Type gets 100 + (100 >>
		// 1) = 150.
		final int MIN_COLUMN_WIDTH = 100;
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_NAME).setPreferredWidth(250);
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_SIZE).setPreferredWidth(MIN_COLUMN_WIDTH);
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_TYPE).setPreferredWidth(MIN_COLUMN_WIDTH + (MIN_COLUMN_WIDTH >> 1));
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_MODIFIED).setPreferredWidth(MIN_COLUMN_WIDTH);
		// Each renderer is bound through the model's column index constants. This keeps it on the
		// column whose part of the item it draws, whatever the numeric order of the columns.
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_NAME).setCellRenderer(sFileNameRenderer);
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_SIZE).setCellRenderer(sFileSizeRenderer);
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_TYPE).setCellRenderer(sFileTypeRenderer);
		tCModel.getColumn(CMFFileTreeTableModel.COLUMN_MODIFIED).setCellRenderer(sFileDateRenderer);

		// enable sorting
		super.setSortable(true);
	}

	/**
	 * This view takes no action when an element is selected.
	 */
	@Override
	protected void onElementSelected(CMFResourceItem selectedItem) {
	}

	@Override
	protected void onMouseDoubleClicked(CMFResourceItem selectedItem, Object source, Point where) {
		// Double-clicking a folder drills into it by making it the table's new root. Null
		// selections and leaf items are ignored.
		if (selectedItem != null && selectedItem.getLeaf() == false)
			super.setRootItem(selectedItem);
	}

	/**
	 * Single clicks are ignored in this view.
	 */
	@Override
	protected void onMouseClicked(CMFResourceItem selectedItem, Object source, Point where) {
	}

	/**
	 * Right clicks open nothing in this view.
	 */
	@Override
	protected void onMouseRightButtonClicked(CMFResourceItem selectedItem, Object source, Point where) {
	}
}
