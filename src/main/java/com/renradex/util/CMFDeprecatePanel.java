/*
 * Shows a check box and a text field that let the user mark an element as deprecated and edit its
 * deprecation hint. initComponents sets the widgets' first state through deprecateHint and
 * deprecateHintColor, and updateData resets them whenever the element or its flag changes. Edits
 * go straight into the element: ticking the box calls markDeprecated and refreshes, and each key
 * release copies the field text into the hint. When a deprecated element has an empty hint, the
 * field shows a gray localized placeholder; focusing the field clears it, and leaving the field
 * restores it through updateData.
 */
package com.renradex.util;

import com.renradex.CMFApplication;
import com.renradex.IMFElement;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;

/**
 * Deprecate hint and check box combo.
 */
public class CMFDeprecatePanel extends JPanel {

	private static final long serialVersionUID = 4674176550380879886L;

    /**
     * Element changed in place by the listeners; when it is null, the check box and the hint field
     * are disabled.
     */
    private IMFElement mElement;
    private boolean mSetLabel;
    private final Color mEmptyHint;
    
    private javax.swing.JCheckBox mCheckDeprecated;
    private javax.swing.JTextField mTextDeprecateHint;
    
	/**
	 * setLabel decides whether the check box shows its localized label and which preferred size it
	 * gets; element may be null.
	 */
	public CMFDeprecatePanel(IMFElement element, boolean setLabel) {
		this.mElement = element;
		this.mSetLabel = setLabel;
		this.mEmptyHint = Color.GRAY;
		
		initComponents();
	}

	public void updateData(IMFElement element) {
		this.mElement = element;
		updateData();
	}

	/**
	 * The hint field is enabled only for a deprecated element, and with a null element the check
	 * box is disabled as well.
	 */
	public void updateData() {
		if (mElement != null) {
			mCheckDeprecated.setEnabled(true);
			if ( mElement.isDeprecated() ) {
				mCheckDeprecated.setSelected(true);
				mTextDeprecateHint.setEnabled(true);
				// An empty hint shows the localized placeholder in gray, so it reads as a prompt
				// rather than as text saved in the element.
				if ( mElement.getDeprecatedHint().isEmpty() ) {
					mTextDeprecateHint.setText(CMFApplication.sApp.localize("common.deprecate_hint") );
					mTextDeprecateHint.setForeground(mEmptyHint);
				} else {
					mTextDeprecateHint.setText(mElement.getDeprecatedHint());
					mTextDeprecateHint.setForeground(Color.RED);
				}
			} else {
				mCheckDeprecated.setSelected(false);
				mTextDeprecateHint.setText("");
				mTextDeprecateHint.setEnabled(false);
			}
			
		} else {
			mCheckDeprecated.setEnabled(false);
			mCheckDeprecated.setSelected(false);
			mTextDeprecateHint.setText("");
			mTextDeprecateHint.setEnabled(false);
		}
	}

	private String deprecateLabel() {
		return mSetLabel ? CMFApplication.sApp.localize("common.deprecate_check_label") : "";
	}
	
	private String deprecateHint() {
		return mElement != null && mElement.isDeprecated() ? 
				(mElement.getDeprecatedHint().isEmpty() ? CMFApplication.sApp.localize("common.deprecate_hint")  : mElement.getDeprecatedHint())
				: "";		
	}

	/**
	 * Black for a null or non-deprecated element, gray for the placeholder and red for a real
	 * hint, the same colors updateData sets for a deprecated element.
	 */
	private Color deprecateHintColor() {
		return mElement != null && mElement.isDeprecated() ? 
				(mElement.getDeprecatedHint().isEmpty() ? mEmptyHint : Color.RED)
				: Color.BLACK;
	}
	
	/**
	 * Sets element as default.
	 * It does not call update data.
	 * @param element Default element to set.
	 */
	public final void setElement(IMFElement element) {
		this.mElement = element;
	}
	
	/**
	 * Retrieves the default element.
	 * @return The default element. Can be null.
	 */
	public final IMFElement getElement() {
		return mElement;
	}

	public final void enableLabel(boolean setLabel) {
		mSetLabel = setLabel;
		mCheckDeprecated.setText(deprecateLabel());
	}
	
    private void initComponents() {

        mTextDeprecateHint = new javax.swing.JTextField();
        mCheckDeprecated = new javax.swing.JCheckBox();

        setMinimumSize(new java.awt.Dimension(100, 20));
        
        mTextDeprecateHint.setForeground(deprecateHintColor());
        mTextDeprecateHint.setText(deprecateHint());
        mTextDeprecateHint.setEnabled(mElement != null && mElement.isDeprecated());
        mTextDeprecateHint.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusGained(java.awt.event.FocusEvent evt) {
                onDeprecateHintFocused(evt);
            }
            public void focusLost(java.awt.event.FocusEvent evt) {
                onDeprecateHintFocusLost(evt);
            }
        });
        mTextDeprecateHint.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                onDeprecateHintChanged(evt);
            }
        });

        mCheckDeprecated.setSelected(mElement != null && mElement.isDeprecated());
        mCheckDeprecated.setText(deprecateLabel());
        mCheckDeprecated.setEnabled(mElement != null);
        mCheckDeprecated.setMinimumSize(new java.awt.Dimension(17, 21));
        // The wider preferred size leaves room for the label text; the size is chosen once here
        // from mSetLabel.
        mCheckDeprecated.setPreferredSize(mSetLabel ? new java.awt.Dimension(91, 23) : new java.awt.Dimension(17, 21));
        mCheckDeprecated.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onChekcedDeprecated(evt);
            }
        });
        
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(mCheckDeprecated, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(mTextDeprecateHint, GroupLayout.DEFAULT_SIZE, 218, Short.MAX_VALUE))
        );
        // The 3-pixel gap places the text field slightly lower than the check box in the vertical
        // layout.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup().addGap(3, 3, 3)
                .addComponent(mTextDeprecateHint))
            .addComponent(mCheckDeprecated, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        );
        
    }

    /**
     * Runs on every key release, so the element's hint follows the field text as the user types,
     * with no separate commit step.
     */
    private void onDeprecateHintChanged(KeyEvent evt) {
    	if (mElement != null) {
    		mElement.setDeprecatedHint(mTextDeprecateHint.getText());
    	}
    }

    /**
     * Calling updateData on focus loss puts the gray placeholder back if the user left the field
     * empty.
     */
    private void onDeprecateHintFocusLost(FocusEvent evt) {
    	if (evt.getSource() == mTextDeprecateHint) {
    		updateData();
    	}
    }

    /**
     * Clears the field only while it shows the placeholder (deprecated element with an empty
     * hint), so typing starts in a blank red field rather than after the prompt text.
     */
    private void onDeprecateHintFocused(FocusEvent evt) {
    	if (evt.getSource() == mTextDeprecateHint && mElement != null && mElement.isDeprecated() && mElement.getDeprecatedHint().isEmpty()) {
			mTextDeprecateHint.setText("");
			mTextDeprecateHint.setForeground(Color.RED);
    	}
    }

    /**
     * The hint argument is null; updateData then enables or disables the field and shows the
     * placeholder to match the new flag.
     */
    private void onChekcedDeprecated(ActionEvent evt) {
    	if ( evt.getSource() == mCheckDeprecated && mElement != null ) {
    		mElement.markDeprecated(mCheckDeprecated.isSelected(), null);
    		updateData();
    	}
    }
}
