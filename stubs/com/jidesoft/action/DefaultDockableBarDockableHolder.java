// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.action;

import com.jidesoft.docking.DockingManager;
import com.jidesoft.swing.LayoutPersistence;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.swing.JFrame;
import javax.swing.JPanel;

/**
 * A frame with command bars at the top (PAGE_START) and a docking area in the centre. The content
 * pane keeps its BorderLayout, so PAGE_END stays free for a status bar.
 */
public class DefaultDockableBarDockableHolder extends JFrame {
	private static final long serialVersionUID = 1L;

	private final DockableBarManager dockableBarManager;
	private final DockingManager dockingManager;
	private final LayoutPersistence layoutPersistence = new FrameLayoutPersistence();

	/**
	 * Creates the frame with an empty bar area and docking area; it is shown by
	 * {@code getLayoutPersistence().loadLayoutData()}.
	 * @param title the frame title
	 */
	public DefaultDockableBarDockableHolder(String title) {
		super(title);
		JPanel barArea = new JPanel();
		JPanel dockingArea = new JPanel();
		dockableBarManager = new DockableBarManager(barArea);
		dockingManager = new DockingManager(dockingArea);
		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(barArea, BorderLayout.PAGE_START);
		getContentPane().add(dockingArea, BorderLayout.CENTER);
	}

	/**
	 * @return the manager of the dockable frames and the workspace, never null
	 */
	public DockingManager getDockingManager() {
		return dockingManager;
	}

	/**
	 * @return the manager of the command bars, never null
	 */
	public DockableBarManager getDockableBarManager() {
		return dockableBarManager;
	}

	/**
	 * @return the object that saves and restores the frame layout, never null
	 */
	public LayoutPersistence getLayoutPersistence() {
		return layoutPersistence;
	}

	/**
	 * Keeps the frame bounds and maximized state in the user preferences, under the profile key.
	 */
	private class FrameLayoutPersistence implements LayoutPersistence {
		private String profileKey = "default";

		@Override
		public void setProfileKey(String key) {
			if (key != null && !key.isEmpty()) {
				profileKey = key;
			}
		}

		@Override
		public void setXmlFormat(boolean xml) {
			// The preferences store has its own format.
		}

		private Preferences node() {
			return Preferences.userNodeForPackage(LayoutPersistence.class).node(profileKey);
		}

		@Override
		public void loadLayoutData() {
			Preferences prefs = node();
			Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
			Rectangle bounds = new Rectangle(prefs.getInt("x", 0), prefs.getInt("y", 0),
					prefs.getInt("width", 0), prefs.getInt("height", 0));
			if (bounds.width > 100 && bounds.height > 100 && screen.intersects(bounds)) {
				setBounds(bounds);
			} else {
				pack();
				Dimension size = new Dimension(Math.max(getWidth(), 1024), Math.max(getHeight(), 768));
				setSize(Math.min(size.width, screen.width), Math.min(size.height, screen.height));
				setLocationRelativeTo(null);
			}
			if (prefs.getBoolean("maximized", false)) {
				setExtendedState(getExtendedState() | MAXIMIZED_BOTH);
			}
			setVisible(true);
		}

		@Override
		public void saveLayoutData() {
			Preferences prefs = node();
			boolean maximized = (getExtendedState() & MAXIMIZED_BOTH) == MAXIMIZED_BOTH;
			prefs.putBoolean("maximized", maximized);
			if (!maximized && (getExtendedState() & ICONIFIED) == 0) {
				Rectangle bounds = getBounds();
				prefs.putInt("x", bounds.x);
				prefs.putInt("y", bounds.y);
				prefs.putInt("width", bounds.width);
				prefs.putInt("height", bounds.height);
			}
			try {
				prefs.flush();
			} catch (BackingStoreException ex) {
				// The layout is only a convenience; the next start falls back to the default size.
			}
		}
	}
}
