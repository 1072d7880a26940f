/*
 * Declares what a link-like component offers: a target URL, per-state colors, a visited flag and
 * an underline mode.
 */
package com.renradex.util;

import java.awt.Color;
import java.net.URL;

public interface IMFLinkComponent {
	/**
	 * The four underline modes are int codes 0 to 3; setLinkBehavior takes a plain int, so the
	 * type does not limit it to these values.
	 */
	public static final int SYSTEM_DEFAULT = 3;
	public static final int ALWAYS_UNDERLINE = 0;
	public static final int NEVER_UNDERLINE = 2;
	public static final int HOVER_UNDERLINE = 1;

	/**
	 * Disabled, normal, pressed, visited and rollover states each have their own color pair.
	 */
	public Color getDisabledLinkColor();
	public void setDisabledLinkColor(Color disableColor);
	public int getLinkBehavior();
	public void setLinkBehavior(int behavior);
	public Color getLinkColor();
	public void setLinkColor(Color color);
	public URL getLinkURL();
	public void setLinkURL(URL linkURL);
	public Color getPressedLinkColor();
	public void setPressedLinkColor(Color color);
	public Color getVisitedLinkColor();
	public void setVisitedLinkColor(Color color);
	public Color getRolloverColor();
	public void setRolloverColor(Color rolloverColor);
	public boolean isLinkVisited();
	public void setLinkVisited(boolean linkVisited);
}
