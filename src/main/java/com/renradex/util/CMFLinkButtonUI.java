/*
 * Paints a link button's text in a colour chosen from its model state and link properties, then
 * underlines it by link behaviour. One shared instance serves every button and reads all state
 * from the button at paint time, so the foreground is set before the text is painted and the
 * underline reuses that colour.
 */
package com.renradex.util;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.AbstractButton;
import javax.swing.ButtonModel;
import javax.swing.JComponent;
import javax.swing.plaf.ComponentUI;
import javax.swing.plaf.basic.BasicButtonUI;

/**
 * UI of the control button.
 */
public class CMFLinkButtonUI extends BasicButtonUI {

	private static final CMFLinkButtonUI sLinkButtonUI = new CMFLinkButtonUI();

	/**
	 * Creates LinkButton UI.
	 */
	public static ComponentUI createUI(JComponent jcomponent) {
		return sLinkButtonUI;
	}
	
	/**
	 * The cast means only CMFLinkButton components may use this UI; pressed takes precedence over
	 * visited, which takes precedence over the normal colour.
	 */
	protected void paintText (Graphics g, JComponent comp, Rectangle rect, String text) {
		CMFLinkButton btn = (CMFLinkButton) comp;
		ButtonModel bnModel = btn.getModel();
		if (bnModel.isEnabled()) {
			if (bnModel.isPressed())
				btn.setForeground(btn.getActiveLinkColor());
			else
				if (btn.isLinkVisited())
					btn.setForeground(btn.getVisitedLinkColor());
			else
				btn.setForeground(btn.getLinkColor());
		}
		else if (btn.getDisabledLinkColor() != null)
			btn.setForeground(btn.getDisabledLinkColor());
		
		super.paintText(g, comp, rect, text);
		int behaviour = btn.getLinkBehavior();
		boolean drawLine = false;
		// SYSTEM_DEFAULT underlines like ALWAYS_UNDERLINE; NEVER_UNDERLINE, or HOVER_UNDERLINE
		// without rollover, draws no line.
		drawLine |= behaviour == IMFLinkComponent.ALWAYS_UNDERLINE;
		drawLine |= behaviour == IMFLinkComponent.SYSTEM_DEFAULT;
		drawLine |= behaviour == IMFLinkComponent.HOVER_UNDERLINE && bnModel.isRollover();
		
		if (drawLine) {
			underline (g, btn, rect, text, bnModel);
		}		
	}
	
	// Draws the line under the text; a disabled button gets a brighter background colour.
	private void underline (Graphics g, AbstractButton b, Rectangle rect, String text, ButtonModel bnModel) {
        FontMetrics fm = g.getFontMetrics();
        int x = rect.x + getTextShiftOffset();
        // The line sits on the last pixel row of the text height, e.g. rect.y 10, ascent 12,
        // descent 3 and shift 0 give y = 24.
        int y = rect.y + fm.getAscent() + fm.getDescent() + getTextShiftOffset() -1;
        if (bnModel.isEnabled()) {
            g.setColor (b.getForeground());
            g.drawLine (x, y, x + rect.width-1, y);
        }
        else {
            g.setColor (b.getBackground().brighter());
            g.drawLine (x, y, x + rect.width-1, y);
        }
        
    }
}
