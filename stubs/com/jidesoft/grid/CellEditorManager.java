// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The registry of editor factories by class key and {@link EditorContext}. A
 * {@link ContextSensitiveTable} asks the factory of a cell for a new editor each time editing
 * starts.
 */
public class CellEditorManager {
	private static final Map<List<Object>, CellEditorFactory> FACTORIES = new HashMap<>();

	private CellEditorManager() {
	}

	/** Registers the factory for the class key and context; a null factory removes the entry. */
	public static void registerEditor(Class<?> clazz, CellEditorFactory factory, EditorContext context) {
		FACTORIES.put(Arrays.asList(clazz, context), factory);
	}

	/** Registers the default editors: a check box for Boolean under BooleanCheckBoxCellEditor.CONTEXT. */
	public static void initDefaultEditor() {
		registerEditor(Boolean.class, BooleanCheckBoxCellEditor::new, BooleanCheckBoxCellEditor.CONTEXT);
	}

	/** The factory registered for the class key, or its nearest superclass, and the context. */
	static CellEditorFactory getEditorFactory(Class<?> clazz, EditorContext context) {
		for (Class<?> type = clazz; type != null; type = type.getSuperclass()) {
			CellEditorFactory factory = FACTORIES.get(Arrays.asList(type, context));
			if (factory != null) {
				return factory;
			}
		}
		return null;
	}
}
