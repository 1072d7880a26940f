/*
 * Builds the JIDE table cell editor for a parameter's value, choosing its kind from the
 * parameter's data type, and forwards edits to subclass callbacks. create() asks the subclass for
 * the current parameter. createValueEditor() then picks a true/false combo for booleans, a numeric
 * field for other primitives, a literal combo for enumerations, or a plain text field otherwise.
 * The base class then sets the activation click count. Each inner editor keeps the parameter it
 * was built for. It reports typing through onParameterValueChanging and committed values through
 * onParameterValueChanged. String conversion is a pass-through, so cell values stay as the
 * parameter's value strings.
 */
package com.renradex.util;

import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataType;
import com.renradex.common.CMFAbstractParam;
import com.renradex.common.CMFDataTypeEnumerate;
import com.renradex.common.CMFDataTypePrimitive;
import com.jidesoft.combobox.ExComboBox;
import com.jidesoft.converter.ConverterContext;
import com.jidesoft.grid.BooleanCellEditor;
import com.jidesoft.grid.ContextSensitiveCellEditor;
import com.jidesoft.grid.ListComboBoxCellEditor;
import com.jidesoft.grid.TextFieldCellEditor;

import java.util.ArrayList;

import javax.swing.CellEditor;
import javax.swing.JTextField;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

public abstract class CMFAbstractParamValueConverter extends CMFAbstractTypeConverter {
	
	/**
	 * Returns the parameter whose value cell is being edited; a null result makes create() return
	 * null instead of an editor.
	 */
	protected abstract CMFAbstractParam getCurrentParam();
	/**
	 * Called while typing in a text or numeric field, and only when the field text differs from
	 * the parameter's stored value.
	 */
	protected abstract void onParameterValueChanging(CMFAbstractParam param, String newValue);
	/**
	 * Called with the committed text when editing stops, and with the value captured at
	 * construction when a text or numeric edit is cancelled. It is also called when an empty
	 * enumeration value is defaulted to its first literal.
	 */
	protected abstract void onParameterValueChanged(CMFAbstractParam param, String newValue);
	
	public CMFAbstractParamValueConverter() {
		super();
	}
	
	@Override
	public CellEditor create() {
		
		// A null parameter yields a null editor; the base initializeCellEditor skips null editors,
		// so nothing else runs on it.
		CMFAbstractParam param = getCurrentParam();
		ContextSensitiveCellEditor result = createValueEditor(param);
		initializeCellEditor(result, param);
		return result;
	}
	
	private ContextSensitiveCellEditor createValueEditor(CMFAbstractParam param) {
		
		if (param == null)
			return null;
		
		ContextSensitiveCellEditor result = null;
		CMFAbstractDataType dataType = param.getDataType();
		// A parameter without a data type is treated as unknown and falls into the default case,
		// so it gets a plain text editor.
		CMFAbstractDataType.eDataType type = dataType != null ? dataType.getDataType() : CMFAbstractDataType.eDataType.DataTypeUnknown;
		
		switch (type) {
		case DataTypePrimitive: {
			// Float and double primitives get the float number type; any other non-boolean
			// primitive kind gets the hex number type.
			CMFDataTypePrimitive.ePrimitiveType primType = CMFDataTypePrimitive.getPrimitiveType((CMFDataTypePrimitive)dataType);
			if (primType == CMFDataTypePrimitive.ePrimitiveType.BooleanType)
				result = new CMFBooleanCellEditor(CMFAbstractDataType.class, param);
			else if (primType == CMFDataTypePrimitive.ePrimitiveType.FloatType || primType == CMFDataTypePrimitive.ePrimitiveType.DoubleType)
				result = new CMFIntegerCellEditor(CMFAbstractDataType.class, param, CMFUtilities.eNumberType.NumberFloat);
			else
				result = new CMFIntegerCellEditor(CMFAbstractDataType.class, param, CMFUtilities.eNumberType.NumberHex);
		} break;

		case DataTypeEnumerate:
			// CMFEnumCellEditor casts the data type to an enumeration, which this case guarantees.
			result = new CMFEnumCellEditor(CMFAbstractDataType.class, param);
			break;
			
		default:
			result = new CMFGenericCellEditor(CMFAbstractDataType.class, param);
			break;
		
		}
		
		return result;
	}
	
	@Override
	public String toString(Object object, ConverterContext context) {
		// Identity conversion: the cell value is already the parameter's value string, so it is
		// cast back unchanged.
		return (String) object;
	}

	@Override
	public boolean supportToString(Object object, ConverterContext context) {
		return false;
	}

	@Override
	public Object fromString(String string, ConverterContext context) {
		return string;
	}

	@Override
	public boolean supportFromString(String string, ConverterContext context) {
		return false;
	}

	@Override
	protected IMFElementContainer getElementContainer() {
		// No container is needed, because each editor works only on the single parameter from
		// getCurrentParam().
		return null;
	}
	
	
	// =======================================================================
	// internal private classes 
	// =======================================================================
	private class CMFBooleanCellEditor extends BooleanCellEditor {

		private static final long serialVersionUID = 6656834733609365582L;
		
		private final CMFAbstractParam mElement;
		
		public CMFBooleanCellEditor(Class<?> whichClass, CMFAbstractParam elem) {
			super();
			
			mElement = elem;
			setType(whichClass);
			
			ExComboBox combo = getComboBox();
			// Only the two literal strings are offered, and the combo is made non-editable, so no
			// other text can be chosen.
			this.setPossibleValues(new String []{"true", "false"});
			combo.setEditable(false);
			// An empty stored value is shown as "false"; any non-empty value is selected as it is.
			combo.setSelectedItem(elem.getValue().isEmpty() ? "false" : elem.getValue());
			
			this.addCellEditorListener(
					new CellEditorListener() {
						
						@Override
						public void editingStopped(ChangeEvent e) {
							ListComboBoxCellEditor editor = (ListComboBoxCellEditor) e.getSource();
							if (editor != null) {
								// The selected "true" or "false" string is committed; cancelling
								// does nothing, so the parameter keeps its value.
								onParameterValueChanged(mElement, (String) CMFBooleanCellEditor.this.getComboBox().getSelectedItem());
							}
						}
						
						@Override
						public void editingCanceled(ChangeEvent e) {
						}
					}
					);
		}
	}
	
	private class CMFEnumCellEditor extends ListComboBoxCellEditor {
		
		private static final long serialVersionUID = 8765161559367852361L;
		
		private final CMFAbstractParam mElement;
		
		public CMFEnumCellEditor(Class<?> whichClass, CMFAbstractParam elem) {
			super();
			
			mElement = elem;
			setType(whichClass);
			
			ExComboBox combo = getComboBox();
			CMFAbstractDataType dataType = elem.getDataType();
			combo.setEditable(false);
			
			// Each entry is cast to IMFElement, and each combo item joins the type name and the
			// literal name with "::". For example, type "Mode" with literal "Fast" gives
			// "Mode::Fast".
			ArrayList<?> enumList = ((CMFDataTypeEnumerate)dataType).getElementList();
			for (Object obj : enumList) {
				IMFElement el = (IMFElement) obj;
				combo.addItem(dataType.getName() + "::" + el.getName());
			}

			// A stored value is selected only when it matches one of the "Type::Literal" items.
			String selected = elem.getValue();
			if (!selected.isEmpty())
				combo.setSelectedItem(selected);
			else if (enumList.size() > 0) {
				combo.setSelectedIndex(0);
				onParameterValueChanged(mElement, (String)getComboBox().getSelectedItem());
			}
			
			this.addCellEditorListener(
					new CellEditorListener() {
						
						@Override
						public void editingStopped(ChangeEvent e) {
							ListComboBoxCellEditor editor = (ListComboBoxCellEditor) e.getSource();
							if (editor != null) {
								onParameterValueChanged(mElement, (String) CMFEnumCellEditor.this.getComboBox().getSelectedItem());
							}
						}
						
						@Override
						public void editingCanceled(ChangeEvent e) {
						}
					}
					);
		}
	}

	private class CMFGenericCellEditor extends TextFieldCellEditor {

		private static final long serialVersionUID = -1473341325711921341L;

		/**
		 * Value captured when the editor is built; a cancelled edit commits this back through
		 * onParameterValueChanged.
		 */
		private final String mOldName;
		private final CMFAbstractParam mElement;
		
		public CMFGenericCellEditor(Class<?> whichClass, CMFAbstractParam element) {
			super(whichClass);
			mElement   = element;
			mOldName   = element != null ? element.getValue() : "";
			JTextField field = getTextField();
			if (field != null) {
				field.setText(element.getValue());
			}
		}

		@Override
		protected JTextField createTextField() {
			JTextField result = new CMFNameField() {
				private static final long serialVersionUID = -5540076834239172542L;

				@Override
				protected boolean isCharAllowed(char ch) {
					// Every character is accepted, so this field puts no character filter on
					// free-form values.
					return true;
				}

				@Override
				protected void onValueChanged(String newValue) {
					// Retyping the stored value raises no changing callback, because only
					// differing text is reported.
					if (!mElement.getValue().equals(newValue))
						onParameterValueChanging(mElement, newValue);
				}
			};
			
			this.addCellEditorListener(
					new CellEditorListener() {
						
						@Override
						public void editingStopped(ChangeEvent e) {
							// Commits whatever text the field holds when editing stops, not the
							// last value reported as changing.
							TextFieldCellEditor editor = (TextFieldCellEditor) e.getSource();
							if (editor != null)
								onParameterValueChanged(mElement, editor.getTextField().getText());
						}
						
						@Override
						public void editingCanceled(ChangeEvent e) {
							// Cancel restores the parameter by committing the value captured in
							// the constructor.
							onParameterValueChanged(mElement, mOldName);
						}
					}
					);
				
			return result;
		}
	}
	
	private class CMFIntegerCellEditor extends TextFieldCellEditor  {

		private static final long serialVersionUID = -1473341325711921341L;

		private final String mOldName;
		private final CMFAbstractParam mElement;
		/**
		 * Float for float and double primitives, hex for the other non-boolean primitives, as
		 * chosen in createValueEditor.
		 */
		private final CMFUtilities.eNumberType mNumType;
		/**
		 * Field made by createTextField, kept so the constructor can set its number type and
		 * normalise its text.
		 */
		private CMFNumericField mEditor;
		
		public CMFIntegerCellEditor(Class<?> whichClass, CMFAbstractParam element, CMFUtilities.eNumberType numType) {
			super(whichClass);
			
			mElement   = element;
			mOldName   = element != null ? element.getValue() : "";
			mNumType   = numType;
			
			if (mEditor != null) {
				String txt = mEditor.getText().trim();
				mEditor.setNumberType(numType);
				// Blank text becomes "0", so an empty value opens as zero rather than as an empty
				// numeric field.
				mEditor.setText(txt.isEmpty() ? "0" : txt);
			}
		}
		
		@Override
		protected JTextField createTextField() {
			
			mEditor = new CMFNumericField(mNumType) {
				
				private static final long serialVersionUID = -5540076834239172541L;

				@Override
				protected void onValueChanged(String newValue) {
					// Same rule as the text editor: only text that differs from the stored value
					// raises the changing callback.
					if (!mElement.getValue().equals(newValue))
						onParameterValueChanging(mElement, newValue);
				}
			};
			
			this.addCellEditorListener(
					new CellEditorListener() {
						
						@Override
						public void editingStopped(ChangeEvent e) {
							TextFieldCellEditor editor = (TextFieldCellEditor) e.getSource();
							if (editor != null)
								onParameterValueChanged(mElement, editor.getTextField().getText());
						}
						
						@Override
						public void editingCanceled(ChangeEvent e) {
							// Cancel commits the value captured at construction, restoring the
							// parameter.
							onParameterValueChanged(mElement, mOldName);
						}
					}
					);
				
			return mEditor;
		}
	}

}
