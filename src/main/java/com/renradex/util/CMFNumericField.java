/*
 * A text field that drops typed characters its number type does not allow and reports edits
 * through two empty hooks for subclasses: onValueChanging when an allowed character is typed,
 * onValueChanged when any key is released.
 */
package com.renradex.util;

import com.renradex.util.CMFUtilities.eNumberType;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

public class CMFNumericField extends JTextField {
	private static final long serialVersionUID = 1L;
	private static final String ZERO = "0";
	
	private eNumberType mNumberType;
	
	public CMFNumericField(eNumberType numberType) {
		super();
		mNumberType = numberType;
		
		addKeyListener(new KeyAdapter() {
			@Override
			public void keyTyped(KeyEvent evt) {
				// Keys typed with Alt or Ctrl held are neither filtered nor reported.
				if (!evt.isAltDown() && !evt.isControlDown()) {
					if (isCharAllowed(evt.getKeyChar())) {
						onValueChanging(((JTextField) evt.getComponent()).getText());
					} else {
						evt.consume();
					}
				}
			}
			
			@Override
			public void keyReleased(KeyEvent evt) {
				String text = ((JTextField) evt.getComponent()).getText();
				// Empty text is reported as "0", so a cleared field reads as zero; text of only
				// spaces trims to an empty string instead.
				onValueChanged(text.isEmpty() ? ZERO : text.trim());
			}
		});
		
		addFocusListener(new FocusListener() {
			@Override	public void focusLost(FocusEvent evt) { }
			@Override	public void focusGained(FocusEvent evt) { ((JTextField) evt.getComponent()).selectAll();}
		});
	}
	
	public final eNumberType getNumberType() {
		return mNumberType;
	}
	
	public final void setNumberType(eNumberType newType) {
		mNumberType = newType;
	}
	
	protected boolean isCharAllowed(char ch) {
		return CMFUtilities.isAllowedNumberChangingKey(ch, mNumberType); 
	}

	protected void onValueChanged(String newValue) {
		
	}
	
	protected void onValueChanging(String newValue) {
		
	}
}
