// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.awt.Component;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * The registry of cell renderers by class key and {@link EditorContext}, consulted by a
 * {@link ContextSensitiveTable} for each cell.
 */
public class CellRendererManager {
	private static final Map<List<Object>, TableCellRenderer> RENDERERS = new HashMap<>();

	private CellRendererManager() {
	}

	/** Registers the renderer for the class key and context; a null renderer removes the entry. */
	public static void registerRenderer(Class<?> clazz, TableCellRenderer renderer, EditorContext context) {
		RENDERERS.put(Arrays.asList(clazz, context), renderer);
	}

	/** Registers the default renderers: a check box for Boolean under BooleanCheckBoxCellEditor.CONTEXT. */
	public static void initDefaultRenderer() {
		registerRenderer(Boolean.class, new CheckBoxRenderer(), BooleanCheckBoxCellEditor.CONTEXT);
	}

	/** The renderer registered for the class key, or its nearest superclass, and the context. */
	static TableCellRenderer getRenderer(Class<?> clazz, EditorContext context) {
		for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
			TableCellRenderer renderer = RENDERERS.get(Arrays.asList(type, context));
			if (renderer != null) {
				return renderer;
			}
		}
		return null;
	}

	/** Shows a Boolean cell as a centred check box. */
	private static final class CheckBoxRenderer extends JCheckBox implements TableCellRenderer {
		private static final long serialVersionUID = 1L;

		CheckBoxRenderer() {
			setHorizontalAlignment(SwingConstants.CENTER);
			setOpaque(true);
		}

		@Override
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
				boolean hasFocus, int row, int column) {
			setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
			setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
			setSelected(Boolean.TRUE.equals(value));
			return this;
		}
	}
}
