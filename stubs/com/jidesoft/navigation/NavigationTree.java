// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.navigation;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Rectangle;

import javax.swing.JTree;
import javax.swing.UIManager;
import javax.swing.tree.TreeModel;

/**
 * A tree for navigation. With wide selection on, a selected row is highlighted across the whole
 * width of the tree.
 */
public class NavigationTree extends JTree {
	private static final long serialVersionUID = 1L;
	private boolean _wideSelection;

	/** Creates a tree showing the given model (may be null). */
	public NavigationTree(TreeModel model) {
		super(model);
		addTreeSelectionListener(e -> {
			if (_wideSelection) {
				repaint();
			}
		});
	}

	/** Shows or hides the lines between nodes, where the look and feel supports it. */
	public void setShowTreeLines(boolean showTreeLines) {
		putClientProperty("JTree.lineStyle", showTreeLines ? "Angled" : "None");
	}

	/** Has no effect: the expand icons are always shown. */
	public void setFadeIcon(boolean fadeIcon) {
	}

	/** Sets whether the selection is highlighted across the whole width. */
	public void setWideSelection(boolean wideSelection) {
		_wideSelection = wideSelection;
		repaint();
	}

	/** Paints the full-width selection under the tree when wide selection is on. */
	@Override
	protected void paintComponent(Graphics g) {
		if (!_wideSelection || ui == null) {
			super.paintComponent(g);
			return;
		}
		Graphics scratch = g.create();
		try {
			if (isOpaque()) {
				scratch.setColor(getBackground());
				scratch.fillRect(0, 0, getWidth(), getHeight());
			}
			int[] rows = getSelectionRows();
			Color selection = UIManager.getColor("Tree.selectionBackground");
			if (rows != null && selection != null) {
				scratch.setColor(selection);
				for (int row : rows) {
					Rectangle bounds = getRowBounds(row);
					if (bounds != null) {
						scratch.fillRect(0, bounds.y, getWidth(), bounds.height);
					}
				}
			}
			ui.paint(scratch, this);
		} finally {
			scratch.dispose();
		}
	}
}
