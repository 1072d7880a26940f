// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Container;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;

/**
 * A panel that a {@link DockingManager} docks beside the workspace, shown as a tab with its title
 * and icon. The frame is its own content pane.
 */
public class DockableFrame extends JPanel {
	private static final long serialVersionUID = 1L;

	private final String key;
	private final Icon frameIcon;
	private final DockContext context = new DockContext();
	private String tabTitle;

	/**
	 * Creates an empty frame.
	 * @param key the unique key, also the title
	 * @param frameIcon the icon shown on the tab, may be null
	 */
	public DockableFrame(String key, Icon frameIcon) {
		super(new BorderLayout());
		this.key = key;
		this.frameIcon = frameIcon;
		setName(key);
	}

	/**
	 * @return the key that identifies the frame in its docking manager
	 */
	public String getKey() {
		return key;
	}

	/**
	 * @return the title, which is the key
	 */
	public String getTitle() {
		return key;
	}

	/**
	 * @return the icon shown on the tab, or null
	 */
	public Icon getFrameIcon() {
		return frameIcon;
	}

	/**
	 * @return the container for the frame's content: the frame itself
	 */
	public Container getContentPane() {
		return this;
	}

	/**
	 * Sets the text of the frame's tab.
	 * @param title the tab text; null shows the title
	 */
	public void setTabTitle(String title) {
		tabTitle = title;
		if (getParent() instanceof JTabbedPane) {
			JTabbedPane tabs = (JTabbedPane) getParent();
			int index = tabs.indexOfComponent(this);
			if (index >= 0) {
				tabs.setTitleAt(index, getTabTitle());
			}
		}
	}

	/**
	 * Sets the tab position of the frame among the frames on its side.
	 * @param index the tab index
	 */
	public void setInitIndex(int index) {
		context.setInitIndex(index);
	}

	/**
	 * Sets the side the frame is docked on (see {@link DockContext}).
	 * @param side the side flag
	 */
	public void setInitSide(int side) {
		context.setInitSide(side);
	}

	/**
	 * Sets the starting mode (see {@link DockContext}).
	 * @param mode the mode
	 */
	public void setInitMode(int mode) {
		context.setInitMode(mode);
	}

	/**
	 * @return the docking hints of this frame
	 */
	public DockContext getContext() {
		return context;
	}

	String getTabTitle() {
		return tabTitle != null ? tabTitle : getTitle();
	}
}
