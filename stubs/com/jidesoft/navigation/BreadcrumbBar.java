// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.navigation;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.Arrays;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.MenuSelectionManager;
import javax.swing.event.MenuEvent;
import javax.swing.event.MenuListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

/**
 * Shows the selected path of a tree model as a row of buttons, one per node. Clicking a button
 * selects the path up to that node; the arrow after a button lists the node's children to pick
 * from. Every change of the selected path fires the property change "selectedPath".
 */
public class BreadcrumbBar extends JPanel {
	private static final long serialVersionUID = 1L;
	private TreeModel _model;
	private TreePath _selectedPath;
	private boolean _dropDownAllowed = true;
	private boolean _cascadeMenuAllowed = true;

	/** Creates an empty bar. */
	public BreadcrumbBar() {
		super(new FlowLayout(FlowLayout.LEADING, 0, 0));
	}

	/** Sets the tree model and selects its root. */
	public void setModel(TreeModel model) {
		_model = model;
		Object root = model != null ? model.getRoot() : null;
		setSelectedPath(root != null ? new TreePath(root) : null);
	}

	/** Returns the selected path, or null. */
	public TreePath getSelectedPath() {
		return _selectedPath;
	}

	/** Selects the path, shows it and fires the property change "selectedPath". */
	public void setSelectedPath(TreePath path) {
		TreePath old = _selectedPath;
		_selectedPath = path;
		rebuild();
		firePropertyChange("selectedPath", old, path);
	}

	/** Sets whether each node offers a drop-down list of its children. */
	public void setDropDownAllowed(boolean dropDownAllowed) {
		_dropDownAllowed = dropDownAllowed;
		rebuild();
	}

	/** Sets whether the drop-down lists show the children of non-leaf children as submenus. */
	public void setCascadeMenuAllowed(boolean cascadeMenuAllowed) {
		_cascadeMenuAllowed = cascadeMenuAllowed;
	}

	/** Returns the text of a node: the name of a File, else its toString(). */
	protected String getNodeString(Object node) {
		if (node instanceof File && !((File) node).getName().isEmpty()) {
			return ((File) node).getName();
		}
		return String.valueOf(node);
	}

	private void rebuild() {
		removeAll();
		Object[] nodes = _selectedPath != null ? _selectedPath.getPath() : new Object[0];
		for (int i = 0; i < nodes.length; i++) {
			TreePath path = new TreePath(Arrays.copyOf(nodes, i + 1));
			JButton crumb = flat(new JButton(getNodeString(nodes[i])));
			crumb.addActionListener(e -> setSelectedPath(path));
			add(crumb);
			if (_dropDownAllowed && _model != null && !_model.isLeaf(nodes[i])) {
				JButton arrow = flat(new JButton(">"));
				arrow.addActionListener(e -> {
					JPopupMenu popup = new JPopupMenu();
					fillMenu(popup, path);
					popup.show(arrow, 0, arrow.getHeight());
				});
				add(arrow);
			}
		}
		revalidate();
		repaint();
	}

	private void fillMenu(JComponent menu, TreePath parent) {
		Object node = parent.getLastPathComponent();
		for (int i = 0; i < _model.getChildCount(node); i++) {
			Object child = _model.getChild(node, i);
			TreePath path = parent.pathByAddingChild(child);
			if (_cascadeMenuAllowed && !_model.isLeaf(child)) {
				JMenu submenu = new JMenu(getNodeString(child));
				submenu.addMenuListener(new MenuListener() {
					@Override
					public void menuSelected(MenuEvent e) {
						submenu.removeAll();
						fillMenu(submenu.getPopupMenu(), path);
					}

					@Override
					public void menuDeselected(MenuEvent e) {
					}

					@Override
					public void menuCanceled(MenuEvent e) {
					}
				});
				submenu.addMouseListener(new MouseAdapter() {
					@Override
					public void mouseReleased(MouseEvent e) {
						MenuSelectionManager.defaultManager().clearSelectedPath();
						setSelectedPath(path);
					}
				});
				menu.add(submenu);
			} else {
				JMenuItem item = new JMenuItem(getNodeString(child));
				item.addActionListener(e -> setSelectedPath(path));
				menu.add(item);
			}
		}
	}

	private static <B extends AbstractButton> B flat(B button) {
		button.setMargin(new Insets(1, 3, 1, 3));
		button.setContentAreaFilled(false);
		button.setBorderPainted(false);
		button.setFocusable(false);
		return button;
	}
}
