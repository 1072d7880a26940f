// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.docking;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;

/**
 * Lays out dockable frames around a {@link Workspace}: the frames of each side share a tabbed pane,
 * and split panes separate the sides from the workspace.
 */
public class DockingManager {
	private static final int NORTH = 1;
	private static final int SOUTH = 2;
	private static final int EAST = 4;
	private static final int WEST = 8;
	private static final int[] SIDES = { SOUTH, NORTH, EAST, WEST };

	private final Container area;
	private final Workspace workspace = new Workspace();
	private final Map<String, DockableFrame> frames = new LinkedHashMap<>();
	private final Map<Integer, JTabbedPane> sideTabs = new HashMap<>();
	/** The width (east, west) or height (north, south) each side had when last shown. */
	private final Map<Integer, Integer> extents = new HashMap<>();
	private PopupMenuCustomizer popupMenuCustomizer;
	private boolean allHidden;

	/**
	 * Creates a manager that lays out its frames and workspace in the given container.
	 * @param area the container to fill; its layout is replaced
	 */
	public DockingManager(Container area) {
		this.area = area;
		area.setLayout(new BorderLayout());
		// A wide document must not push the docked frames aside when the splits are built again.
		workspace.setMinimumSize(new Dimension(0, 0));
		for (int side : SIDES) {
			sideTabs.put(side, createSideTabs(side));
		}
		rebuild(null);
	}

	/**
	 * Docks a frame on the side its context asks for; a frame with the same key is replaced.
	 * @param frame the frame to add
	 */
	public void addFrame(DockableFrame frame) {
		DockableFrame old = frames.remove(frame.getKey());
		if (old != null && old.getParent() != null) {
			old.getParent().remove(old);
		}
		frames.put(frame.getKey(), frame);
		JTabbedPane tabs = sideTabs.get(sideOf(frame));
		int index = Math.max(0, Math.min(frame.getContext().getInitIndex(), tabs.getTabCount()));
		tabs.insertTab(frame.getTabTitle(), frame.getFrameIcon(), frame, frame.getTabTitle(), index);
		rebuild(null);
	}

	/**
	 * Takes a frame out of the layout, so that its content can be shown elsewhere.
	 * @param key the frame key
	 * @param removeFromLayout ignored: no layout of removed frames is kept
	 */
	public void removeFrame(String key, boolean removeFromLayout) {
		DockableFrame frame = frames.remove(key);
		if (frame != null) {
			if (frame.getParent() != null) {
				frame.getParent().remove(frame);
			}
			rebuild(null);
		}
	}

	/**
	 * Shows a frame (ending {@link #autohideAll()}) and selects its tab.
	 * @param key the frame key
	 */
	public void activateFrame(String key) {
		DockableFrame frame = frames.get(key);
		if (frame == null) {
			return;
		}
		if (allHidden) {
			allHidden = false;
			rebuild(null);
		}
		if (frame.getParent() instanceof JTabbedPane) {
			((JTabbedPane) frame.getParent()).setSelectedComponent(frame);
		}
	}

	/**
	 * @return the workspace in the centre of the layout, never null
	 */
	public Workspace getWorkspace() {
		return workspace;
	}

	/**
	 * Sets the number of layout changes that can be undone. Ignored: there is no layout undo.
	 * @param limit ignored
	 */
	public void setUndoLimit(int limit) {
		// No layout undo.
	}

	/**
	 * Starts loading a layout. Nothing to prepare: frames are laid out as they are added.
	 */
	public void beginLoadLayoutData() {
		// Frames are laid out as they are added.
	}

	/**
	 * Sets whether frames show a gripper. Ignored: frames are not dragged.
	 * @param show ignored
	 */
	public void setShowGripper(boolean show) {
		// No drag and drop here.
	}

	/**
	 * Sets the object that adds items to the popup menu of a frame tab.
	 * @param customizer the customizer, may be null
	 */
	public void setPopupMenuCustomizer(PopupMenuCustomizer customizer) {
		popupMenuCustomizer = customizer;
	}

	/**
	 * Hides all frames so that the workspace fills the area; {@link #setLayoutRawData(byte[])} with
	 * earlier data, or {@link #activateFrame(String)}, shows them again.
	 */
	public void autohideAll() {
		allHidden = true;
		rebuild(null);
	}

	/**
	 * @return a snapshot of the layout: whether the frames are hidden, and the size of each side
	 */
	public byte[] getLayoutRawData() {
		captureExtents();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try (DataOutputStream out = new DataOutputStream(bytes)) {
			out.writeBoolean(allHidden);
			out.writeInt(extents.size());
			for (Map.Entry<Integer, Integer> entry : extents.entrySet()) {
				out.writeInt(entry.getKey());
				out.writeInt(entry.getValue());
			}
		} catch (IOException ex) {
			throw new IllegalStateException(ex);
		}
		return bytes.toByteArray();
	}

	/**
	 * Restores a layout taken with {@link #getLayoutRawData()}; unreadable data is ignored.
	 * @param data the snapshot
	 */
	public void setLayoutRawData(byte[] data) {
		Map<Integer, Integer> restored = new HashMap<>();
		boolean hidden;
		try (DataInputStream in = new DataInputStream(new ByteArrayInputStream(data))) {
			hidden = in.readBoolean();
			for (int count = in.readInt(); count > 0; count--) {
				restored.put(in.readInt(), in.readInt());
			}
		} catch (IOException | RuntimeException ex) {
			return;
		}
		allHidden = hidden;
		rebuild(restored);
	}

	private static int sideOf(DockableFrame frame) {
		int side = frame.getContext().getInitSide();
		return side == NORTH || side == SOUTH || side == EAST ? side : WEST;
	}

	private JTabbedPane createSideTabs(final int side) {
		final boolean horizontal = side == EAST || side == WEST;
		final JTabbedPane tabs = new JTabbedPane() {
			private static final long serialVersionUID = 1L;

			// The split panes size each side from this: the size it had before, else at most
			// about a third of a typical window.
			@Override
			public Dimension getPreferredSize() {
				Dimension size = super.getPreferredSize();
				Integer extent = extents.get(side);
				if (horizontal) {
					return new Dimension(extent != null ? extent : Math.min(size.width, 350), size.height);
				}
				return new Dimension(size.width, extent != null ? extent : Math.min(size.height, 250));
			}
		};
		tabs.setMinimumSize(new Dimension(0, 0));
		tabs.addMouseListener(new MouseAdapter() {
			@Override
			public void mousePressed(MouseEvent e) {
				showPopup(tabs, e);
			}

			@Override
			public void mouseReleased(MouseEvent e) {
				showPopup(tabs, e);
			}
		});
		return tabs;
	}

	private void showPopup(JTabbedPane tabs, MouseEvent e) {
		int index = tabs.indexAtLocation(e.getX(), e.getY());
		if (!e.isPopupTrigger() || index < 0 || popupMenuCustomizer == null) {
			return;
		}
		JPopupMenu menu = new JPopupMenu();
		popupMenuCustomizer.customizePopupMenu(menu, this, (DockableFrame) tabs.getComponentAt(index), true);
		if (menu.getComponentCount() > 0) {
			menu.show(tabs, e.getX(), e.getY());
		}
	}

	private void captureExtents() {
		for (int side : SIDES) {
			JTabbedPane tabs = sideTabs.get(side);
			int extent = side == EAST || side == WEST ? tabs.getWidth() : tabs.getHeight();
			if (tabs.isShowing() && extent > 0) {
				extents.put(side, extent);
			}
		}
	}

	/**
	 * Builds the split panes again: the workspace in the middle, then south, north, east and west
	 * around it, leaving out empty sides (and all sides while hidden).
	 */
	private void rebuild(Map<Integer, Integer> restored) {
		captureExtents();
		if (restored != null) {
			extents.putAll(restored);
		}
		Component center = workspace;
		Map<JSplitPane, Integer> splits = new LinkedHashMap<>();
		for (int side : SIDES) {
			JTabbedPane tabs = sideTabs.get(side);
			if (allHidden || tabs.getTabCount() == 0) {
				continue;
			}
			boolean first = side == NORTH || side == WEST;
			int orientation = side == EAST || side == WEST ? JSplitPane.HORIZONTAL_SPLIT : JSplitPane.VERTICAL_SPLIT;
			JSplitPane split = new JSplitPane(orientation, true, first ? tabs : center, first ? center : tabs);
			split.setResizeWeight(first ? 0 : 1);
			split.setBorder(null);
			splits.put(split, side);
			center = split;
		}
		area.removeAll();
		area.add(center, BorderLayout.CENTER);
		area.validate();
		// Each side gets its preferred extent; the new splits do not take it from their children.
		for (Map.Entry<JSplitPane, Integer> entry : splits.entrySet()) {
			JSplitPane split = entry.getKey();
			int side = entry.getValue();
			boolean horizontal = side == EAST || side == WEST;
			Dimension pref = sideTabs.get(side).getPreferredSize();
			int extent = horizontal ? pref.width : pref.height;
			int total = horizontal ? split.getWidth() : split.getHeight();
			split.setDividerLocation(side == NORTH || side == WEST ? extent : total - extent - split.getDividerSize());
		}
		area.repaint();
	}
}
