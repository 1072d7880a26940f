/*
 * Holds named JIDE converter and editor contexts that tell table columns apart, and registers
 * renderers, converters and editors against them. initialize() loads JIDE's default renderers,
 * converters and editors once. Each register method then binds a class type to one context pair
 * through registerEditor(). Every CMFAbstractTypeConverter is both an ObjectConverter and a
 * CellEditorFactory. So one converter object is registered for string conversion under the
 * converter context and as the editor factory under the editor context. The renderer is registered
 * under the editor context.
 */
package com.renradex.util;

import com.jidesoft.converter.ConverterContext;
import com.jidesoft.converter.ObjectConverterManager;
import com.jidesoft.grid.CellEditorManager;
import com.jidesoft.grid.CellRendererManager;
import com.jidesoft.grid.EditorContext;

import javax.swing.table.TableCellRenderer;

/**
 * CMFContextConverter is a utilities class that register editor, renderer and 
 * converter in JIDE framework for various types of objects. The classes are 
 * required to customize tables in open document views. <br>
 * 
 * 
 */
public class CMFContextConverter {

	/**
	 * Each converter context below is paired with an editor context of the same name; a
	 * registration uses one pair to key its converter, editor and renderer.
	 */
	public static final ConverterContext CONTEXT_DATA_DEFINE_CONVERTER = new ConverterContext("DataDefine");
	public static final EditorContext CONTEXT_DATA_DEFINE_EDITOR = new EditorContext("DataDefine");
	
	public static final ConverterContext CONTEXT_DATATYPE_CONVERTER = new ConverterContext("DataType");
	public static final EditorContext CONTEXT_DATATYPE_EDITOR = new EditorContext("DataType");

	public static final ConverterContext CONTEXT_CUSTOM_DATA_CONVERTER = new ConverterContext("CustomData");
	public static final EditorContext CONTEXT_CUSTOM_DATA_EDITOR = new EditorContext("CustomData");

	/**
	 * Pair used by registerParamValueEditor for parameter value cells.
	 */
	public static final ConverterContext CONTEXT_VALUE_CONVERTER = new ConverterContext("ParamtValue");
	public static final EditorContext CONTEXT_VALUE_EDITOR = new EditorContext("ParamtValue");

	/**
	 * Pair used by registerRequestResponseEditor for the response column of request methods.
	 */
	public static final ConverterContext CONTEXT_RESPONSE_CONVERTER = new ConverterContext("Response");
	public static final EditorContext CONTEXT_RESPONSE_EDITOR = new EditorContext("Response");
	
	/**
	 * Pair used by registerBroadcastEditor.
	 */
	public static final ConverterContext CONTEXT_NOTIFY_CONVERTER = new ConverterContext("Notify");
	public static final EditorContext CONTEXT_NOTIFY_EDITOR = new EditorContext("Notify");
	
	public static final ConverterContext CONTEXT_NAME_CONVERTER = new ConverterContext("ElementName");
	public static final EditorContext CONTEXT_NAME_EDITOR = new EditorContext("ElementName");

	public static final ConverterContext CONTEXT_PARAM_NAME_CONVERTER = new ConverterContext("ParamName");
	public static final EditorContext CONTEXT_PARAM_NAME_EDITOR = new EditorContext("ParamName");

	public static final ConverterContext CONTEXT_ELEM_NAME_CONVERTER = new ConverterContext("ElementName");
	public static final EditorContext CONTEXT_ELEM_NAME_EDITOR = new EditorContext("ElementName");

	public static final ConverterContext CONTEXT_ELEM_VERSION_CONVERTER = new ConverterContext("ElementVersion");
	public static final EditorContext CONTEXT_ELEM_VERSION_EDITOR = new EditorContext("ElementVersion");

	public static final ConverterContext CONTEXT_ELEM_DEPRECATE_CONVERTER = new ConverterContext("ElemDeprecated");
	public static final EditorContext CONTEXT_ELEM_DEPRECATE_EDITOR = new EditorContext("ElemDeprecated");

	public static final ConverterContext CONTEXT_ELEM_USED_CONVERTER = new ConverterContext("ElemUsed");
	public static final EditorContext CONTEXT_ELEM_USED_EDITOR = new EditorContext("ElemUsed");
	
	public static final ConverterContext CONTEXT_THREAD_PRIO_CONVERTER = new ConverterContext("ElemUsed");
	public static final EditorContext CONTEXT_THREAD_PRIO_EDITOR = new EditorContext("ElemUsed");

	/**
	 * Guards initialize() so JIDE's default setup runs at most once.
	 */
	private static boolean sInitialized = false;
	
	/**
	 * Initialize default converters, editors and renderers in JIDE framework.
	 * Should be initialized before using converters and editors.
	 */
	public static void initialize() {
		
		if ( !sInitialized ) {
			// The flag is set first, so every later call skips the default registrations.
			sInitialized = true;

			// Loads JIDE's built-in renderers, then converters, then editors.
			CellRendererManager.initDefaultRenderer();
			ObjectConverterManager.initDefaultConverter();
			CellEditorManager.initDefaultEditor();
		}
	}
	
	/**
	 * Registers DataDefine editor
	 * @param classType DataDefine class type
	 * @param converter Converter for translation strings in the editor into object and vice versa
	 * @param renderer Renderer to use in the editor
	 */
	public static void registerDataDefineEditor(Class<?> classType, CMFAbstractTypeConverter converter, TableCellRenderer renderer) {
		// Each wrapper below only chooses the context pair and passes its arguments through to
		// registerEditor.
		registerEditor(classType, converter, renderer, CONTEXT_DATA_DEFINE_CONVERTER, CONTEXT_DATA_DEFINE_EDITOR);
	}
	/**
	 * Deprecated-flag cells use the ElemDeprecated pair.
	 */
	public static void registerElementDeprecatedEditor(Class<?> classType, CMFAbstractTypeConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_ELEM_DEPRECATE_CONVERTER, CONTEXT_ELEM_DEPRECATE_EDITOR);
	}
	/**
	 * Used-flag cells use the ElemUsed pair.
	 */
	public static void registerElementUsedEditor(Class<?> classType, CMFAbstractTypeConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_ELEM_USED_CONVERTER, CONTEXT_ELEM_USED_EDITOR);
	}
	/**
	 * Parameter data type cells use the DataType pair.
	 */
	public static void registerParamTypeEditor(Class<?> classType, CMFAbstractParamTypeConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_DATATYPE_CONVERTER, CONTEXT_DATATYPE_EDITOR);
	}
	public static void registerBroadcastEditor(Class<?> classType, CMFAbstractBroadcastConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_NOTIFY_CONVERTER, CONTEXT_NOTIFY_EDITOR);
	}
	public static void registerRequestResponseEditor(Class<?> classType, CMFAbstractRequestResponseConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_RESPONSE_CONVERTER, CONTEXT_RESPONSE_EDITOR);
	}
	public static void registerParamValueEditor(Class<?> classType, CMFAbstractParamValueConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_VALUE_CONVERTER, CONTEXT_VALUE_EDITOR);
	}
	/**
	 * Element name cells use the CONTEXT_NAME pair.
	 */
	public static void registerElementNameEditor(Class<?> classType, CMFAbstractElementNameConverter converter, TableCellRenderer renderer) {
		registerEditor(classType, converter, renderer, CONTEXT_NAME_CONVERTER, CONTEXT_NAME_EDITOR);
	}

	/**
	 * Register row in table editor for the specified class type and table cell renderer, converter and editor context.
	 * @param classType          class type
	 * @param converter          data converter
	 * @param cellRenderer       cell renderer
	 * @param coverterContext    converter context
	 * @param editorContext      editor context
	 */
	public static void registerEditor(Class<?> classType,
			CMFAbstractTypeConverter converter, TableCellRenderer cellRenderer,
			ConverterContext coverterContext, EditorContext editorContext) {
		
		// A null renderer or editor context skips only the renderer registration; the other two
		// registrations still run.
		if (cellRenderer != null && editorContext != null)
			CellRendererManager.registerRenderer(classType, cellRenderer, editorContext);

		// String conversion is registered only when both a converter and a converter context are
		// given.
		if (converter != null && coverterContext != null)
			ObjectConverterManager.registerConverter(classType, converter, coverterContext);
		
		// The same converter is registered as the cell editor factory, so its create() builds
		// editors for this class type under the editor context. A null converter registers neither
		// a converter nor an editor.
		if (converter != null && editorContext != null)
			CellEditorManager.registerEditor(classType, converter, editorContext);
	}
	
}
