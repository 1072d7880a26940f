/*
 * Text field that rejects typed characters not passing CMFUtilities.isAllowedNameChangingKey and
 * caps the length, calling onValueChanging with the pre-keystroke text for accepted keys and
 * onValueChanged after every key release; subclasses override those hooks.
 */
package com.renradex.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

import javax.swing.JTextField;

/**
 * CMFNameField is a text field that accepts allowed symbols in file and folder
 * name.
 */
public class CMFNameField extends JTextField {
	private static final long serialVersionUID = 1L;

	private static final int TEXT_MAX_LENGTH = 255;

	private final int mTextLength;

	public CMFNameField() {
		this(TEXT_MAX_LENGTH);
	}

	public CMFNameField(int textMaxLength) {
		mTextLength = textMaxLength;
		addKeyListener(new KeyAdapter() {
			public void keyTyped(KeyEvent evt) {
				// Alt and Control combinations are never filtered or counted.
				if (!evt.isAltDown() && !evt.isControlDown()) {
					if (isCharAllowed(evt.getKeyChar())) {
						String text = ((JTextField) evt.getComponent()).getText();
						// Selected text gets replaced, so it is not counted: limit 255, 255
						// characters with 3 selected gives 252 < 255 and accepts.
						if (text.length() - (getSelectionEnd() - getSelectionStart()) < mTextLength) {
							onValueChanging(text);
						} else {
							evt.consume();
						}
					} else {
						evt.consume();
					}
				}
			}

			public void keyReleased(KeyEvent evt) {
				onValueChanged(((JTextField) evt.getComponent()).getText());
			}
		});
	}

	protected boolean isCharAllowed(char ch) {
		return CMFUtilities.isAllowedNameChangingKey(ch);
	}
	
	protected void onValueChanging(String newValue) {
	}
	
	protected void onValueChanged(String newValue) {
	}
}
