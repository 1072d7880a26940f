// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * A tree table: the model is a {@link TreeTableModel}, or a {@link SortableTreeTableModel} over
 * one, and is used as given. The expandable column indents each row by its depth and shows an
 * expand/collapse toggle for expandable rows; a click on the toggle expands or collapses the row.
 */
public class NavigationTreeTable extends ContextSensitiveTable {
	private static final long serialVersionUID = 1L;
	private static final int INDENT = 16;
	private boolean _sortable;
	private boolean _expandable = true;
	private int _expandableColumn;
	private boolean _selectRowWhenToggling = true;

	/** Creates a table without a tree model. */
	public NavigationTreeTable() {
	}

	/** Returns the row shown at the given view row, read through the installed model. */
	public Row getRowAt(int row) {
		return rowOf(row);
	}

	/** Allows or forbids sorting with {@link #sortColumn(int)}. */
	public void setSortable(boolean sortable) {
		_sortable = sortable;
	}

	/** Sorts ascending by the given column if sorting is allowed and the model is sortable. */
	public void sortColumn(int column) {
		if (_sortable && getModel() instanceof SortableTreeTableModel) {
			((SortableTreeTableModel<?>) getModel()).sortColumn(column, true);
		}
	}

	/** Restores the unsorted order if the model is sortable. */
	public void unsort() {
		if (getModel() instanceof SortableTreeTableModel) {
			((SortableTreeTableModel<?>) getModel()).unsort();
		}
	}

	/** Has no effect: sorting is always by one column. */
	public void setMultiColumnSortable(boolean multiColumnSortable) {
	}

	/** Shows or hides the tree indentation and toggles. */
	public void setExpandable(boolean expandable) {
		_expandable = expandable;
		repaint();
	}

	/** Sets the model column that shows the tree indentation and toggles. */
	public void setExpandableColumn(int column) {
		_expandableColumn = column;
		repaint();
	}

	/** Has no effect: tree lines are not drawn. */
	public void setShowTreeLines(boolean showTreeLines) {
	}

	/** Has no effect: inserted rows are selected by the caller. */
	public void setSelectInsertedRows(boolean selectInsertedRows) {
	}

	/** Sets whether a click on a toggle also selects the row. */
	public void setSelectRowWhenToggling(boolean selectRowWhenToggling) {
		_selectRowWhenToggling = selectRowWhenToggling;
	}

	/** Has no effect: toggle icons are always shown. */
	public void setFadeIcon(boolean fadeIcon) {
	}

	/** Has no effect: column widths are set with {@link TableUtils#autoResizeAllColumns}. */
	public void setColumnAutoResizable(boolean columnAutoResizable) {
	}

	/** Allows or forbids resizing the columns by dragging the header. */
	public void setColumnResizable(boolean columnResizable) {
		if (getTableHeader() != null) {
			getTableHeader().setResizingAllowed(columnResizable);
		}
	}

	/** Indents the renderer of the expandable column and adds the toggle. */
	@Override
	public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
		return indent(super.prepareRenderer(renderer, row, column), row, column);
	}

	/** Indents the editor of the expandable column like its renderer. */
	@Override
	public Component prepareEditor(TableCellEditor editor, int row, int column) {
		return indent(super.prepareEditor(editor, row, column), row, column);
	}

	/** Toggles a row when its toggle is pressed. */
	@Override
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED && SwingUtilities.isLeftMouseButton(e) && toggleAt(e.getPoint())
				&& !_selectRowWhenToggling) {
			e.consume();
		}
		super.processMouseEvent(e);
	}

	private boolean toggleAt(Point point) {
		int row = rowAtPoint(point);
		int column = columnAtPoint(point);
		Row target = row >= 0 && column >= 0 && isTreeColumn(column) ? getRowAt(row) : null;
		if (!(target instanceof ExpandableRow) || !((ExpandableRow) target).isExpandable()) {
			return false;
		}
		int x = point.x - getCellRect(row, column, false).x - depth(target) * INDENT;
		if (x < 0 || x >= INDENT) {
			return false;
		}
		if (isEditing()) {
			getCellEditor().stopCellEditing();
		}
		ExpandableRow expandable = (ExpandableRow) target;
		expandable.setExpanded(!expandable.isExpanded());
		return true;
	}

	private boolean isTreeColumn(int column) {
		return _expandable && convertColumnIndexToModel(column) == _expandableColumn;
	}

	private static int depth(Row row) {
		int depth = 0;
		for (Expandable parent = row.getParent(); parent instanceof Row && ((Row) parent).getParent() != null;
				parent = ((Row) parent).getParent()) {
			depth++;
		}
		return depth;
	}

	private Component indent(Component component, int row, int column) {
		Row target = isTreeColumn(column) ? getRowAt(row) : null;
		if (target != null && component instanceof JComponent) {
			JComponent c = (JComponent) component;
			Border inner = c.getBorder() instanceof TreeBorder ? ((TreeBorder) c.getBorder())._inner : c.getBorder();
			Icon icon = null;
			if (target instanceof ExpandableRow && ((ExpandableRow) target).isExpandable()) {
				icon = UIManager.getIcon(((ExpandableRow) target).isExpanded() ? "Tree.expandedIcon" : "Tree.collapsedIcon");
				icon = icon != null ? icon : new ArrowIcon(((ExpandableRow) target).isExpanded());
			}
			c.setBorder(new TreeBorder(inner, depth(target) * INDENT, icon));
		}
		return component;
	}

	/** Keeps the cell's own border and adds the indentation with the toggle on the left. */
	private static final class TreeBorder implements Border {
		final Border _inner;
		private final int _indent;
		private final Icon _icon;

		TreeBorder(Border inner, int indent, Icon icon) {
			_inner = inner;
			_indent = indent;
			_icon = icon;
		}

		@Override
		public Insets getBorderInsets(Component c) {
			Insets insets = _inner != null ? _inner.getBorderInsets(c) : new Insets(0, 0, 0, 0);
			return new Insets(insets.top, insets.left + _indent + INDENT, insets.bottom, insets.right);
		}

		@Override
		public boolean isBorderOpaque() {
			return false;
		}

		@Override
		public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
			if (_inner != null) {
				_inner.paintBorder(c, g, x, y, width, height);
			}
			if (_icon != null) {
				_icon.paintIcon(c, g, x + _indent + (INDENT - _icon.getIconWidth()) / 2,
						y + (height - _icon.getIconHeight()) / 2);
			}
		}
	}

	/** A small triangle for look and feels without tree icons. */
	private static final class ArrowIcon implements Icon {
		private final boolean _expanded;

		ArrowIcon(boolean expanded) {
			_expanded = expanded;
		}

		@Override
		public void paintIcon(Component c, Graphics g, int x, int y) {
			g.setColor(c.getForeground());
			if (_expanded) {
				g.fillPolygon(new int[] { x, x + 8, x + 4 }, new int[] { y + 2, y + 2, y + 7 }, 3);
			} else {
				g.fillPolygon(new int[] { x + 2, x + 7, x + 2 }, new int[] { y, y + 4, y + 8 }, 3);
			}
		}

		@Override
		public int getIconWidth() {
			return 9;
		}

		@Override
		public int getIconHeight() {
			return 9;
		}
	}
}
