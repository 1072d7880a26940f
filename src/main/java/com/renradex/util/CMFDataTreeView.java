/*
 * Shows an element container as a read-only, single-selection Swing tree two levels deep:
 * top-level container elements become branch nodes with their own elements as leaves, and
 * top-level CMFAbstractDataTypeCustom elements become leaves. CMFDataRoot wraps the container as
 * the root node's user object and forwards most calls to it. CMFDataTreeModel builds the nodes
 * from that data, and CMFDataTreeCellRenderer draws each node by its element's toString, found
 * through the model's getElement.
 */
package com.renradex.util;

import com.renradex.CMFPosition;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFAbstractDataTypeCustom;

import java.awt.Component;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeCellRenderer;
import javax.swing.tree.TreeSelectionModel;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CMFDataTreeView extends CMFNavigationTreeBase {
	private static final long serialVersionUID = -5562474561060540869L;

	/**
	 * Forwards the element calls to the wrapped container; the XML, copy and move-check methods do
	 * not forward and instead return fixed results (canMoveElement false, isValid true,
	 * parseElement false, createElement null, copy does nothing).
	 */
	protected class CMFDataRoot implements IMFElementContainer {
		private final IMFElementContainer mChildContainer;
		public CMFDataRoot(final IMFElementContainer childContainer) {
			mChildContainer = childContainer;
		}
		@Override
		public IMFElement getElement(int elemId) {
			return mChildContainer.getElement(elemId);
		}
		@Override
		public IMFElement getElement(String elemName) {
			return mChildContainer.getElement(elemName);
		}
		@Override
		public IMFElement createElement() {
			return mChildContainer.createElement();
		}
		@Override
		public boolean removeElement(int elemId) {
			return mChildContainer.removeElement(elemId);
		}
		@Override
		public boolean removeElement(String elemName) {
			return mChildContainer.removeElement(elemName);
		}
		@Override
		public void addElement(IMFElement newElement) {
			mChildContainer.addElement(newElement);
		}
		@Override
		public ArrayList<?> getElementList() {
			return mChildContainer.getElementList();
		}
		public boolean isValid() {
			return true;
		}
		public boolean parseElement(Node elemNode) {
			return false;
		}
		public Element createElement(Document doc) {
			return null;
		}
		public void copy(IMFElementContainer source) {
			
		}
		@Override
		public String toString() {
			return "Inivisible Root";
		}
		@Override
		public CMFPosition moveElement(int whichElement, int moveSteps) {
			return mChildContainer.moveElement(whichElement, moveSteps);
		}
		@Override
		public int getElementPosition(IMFElement element) {
			return mChildContainer.getElementPosition(element);
		}
		@Override
		public CMFPosition moveElement(IMFElement element, int moveSteps) {
			return mChildContainer.moveElement(element, moveSteps);
		}
		@Override
		public boolean canMoveElement(IMFElement element, int moveSteps) {
			return false;
		}
		public boolean canMoveElement(int elemPosition, int moveSteps) {
			return false;
		}
		@Override
		public int getChildCount() {
			// Counted from the wrapped container's element list rather than through its own
			// getChildCount.
			return mChildContainer.getElementList().size();
		}
		@Override
		public void normalize() {
			mChildContainer.normalize();
		}
		@Override
		public void replaceElement(int elemId, IMFElement newElement) {
			mChildContainer.replaceElement(elemId, newElement);
		}
		@Override
		public boolean existElement(IMFElement element) {
			return mChildContainer.existElement(element);
		}
	}
	
	protected class CMFDataTreeModel extends CMFNavigationTreeModel {
		/**
		 * Generated serial version UID for Serialization
		 */
		private static final long serialVersionUID = 4347037257526357806L;

		public CMFDataTreeModel(final IMFElementContainer rootContainer) {
			// The root node allows children and holds a CMFDataRoot, which getRootData() casts
			// back.
			super(new DefaultMutableTreeNode(new CMFDataRoot(rootContainer), true));
			// refresh() is final, so this constructor call cannot reach an override in a subclass.
			refresh();
		}

		private CMFDataRoot getRootData() {
			return (CMFDataRoot)mRoot.getUserObject();
		}
		
		/**
		 * Rebuilds every node below the root from the current data; only two levels are built, so
		 * elements nested deeper get no nodes.
		 */
		@Override
		public final void refresh() {
			// remove all children
			mRoot.removeAllChildren();

			// create a new children list
			ArrayList<?> list = getRootData().getElementList();

			DefaultMutableTreeNode key;
			IMFElement elem;
			ArrayList<?> leafs;
			DefaultMutableTreeNode chld;
			
			// Each list entry must be an IMFElement, or the cast throws ClassCastException.
			for (int i = 0; i < list.size(); ++i) {
				key = null;
				elem = (IMFElement)list.get(i);

				// A container is checked first, so an element that is also a
				// CMFAbstractDataTypeCustom becomes a branch; elements of neither kind get no
				// node.
				if (elem instanceof IMFElementContainer) {
					// container element: node with its children as leaves
					key = new DefaultMutableTreeNode(elem, true);
					leafs = ((IMFElementContainer)elem).getElementList();
					for (int j = 0; j < leafs.size(); ++j) {
						chld = new DefaultMutableTreeNode(leafs.get(j), false);
						key.add(chld);
					}
				} else if (elem instanceof CMFAbstractDataTypeCustom) {
					// if primary data, just add in list
					key = new DefaultMutableTreeNode(elem, false);
				}
				if (key != null)
					mRoot.add(key);
			}			
		}

		@Override
		public boolean isLeaf(Object node) {
			// The root is never a leaf; any other node is a leaf unless its element is a
			// container, so an empty container still shows as a branch.
			return (node != mRoot) ? !(getElement(node) instanceof IMFElementContainer) : false;
		}

		/**
		 * Accepts either an element or a tree node whose user object is an element; anything else
		 * gives null.
		 */
		protected IMFElement getElement(Object elem) {
			if (elem instanceof IMFElement)
				return (IMFElement)elem;

			if (elem instanceof DefaultMutableTreeNode) {
				Object result = ((DefaultMutableTreeNode)elem).getUserObject();
				return (IMFElement) ((result instanceof IMFElement) ? result : null);
			}

			return null;
		}
	}

	protected class CMFDataTreeCellRenderer extends DefaultTreeCellRenderer{
		/**
		 * Generated serial version UID for serialization
		 */
		private static final long serialVersionUID = 638627654531472679L;

		@Override
		public Component getTreeCellRendererComponent(
							     JTree tree,
							     Object value,
							     boolean sel,
							     boolean expanded,
							     boolean leaf,
							     int row,
							     boolean hasFocus) {
			
			// mModel comes from the base class; with any other model type the default rendering at
			// the end is used.
			CMFDataTreeModel model = (mModel instanceof CMFDataTreeModel) ? (CMFDataTreeModel)mModel : null;
			
			IMFElement element = (model != null) ? model.getElement(value) : null;
			if (element != null) {
				// Renders the element's text with hasFocus passed as false, so no focus border is
				// drawn; the empty border adds 3, 5, 5 and 7 pixels of padding at top, left,
				// bottom and right.
				JLabel label = (JLabel)super.getTreeCellRendererComponent(tree, element.toString(), sel, expanded, leaf, row, false);
				label.setBorder(BorderFactory.createEmptyBorder(3, 5, 5, 7));
				return label;
			}
			
			return super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
		}
	}

	public CMFDataTreeView(final IMFElementContainer rootContainer) {
		initialize(new CMFDataTreeModel(rootContainer), null, new CMFDataTreeCellRenderer());
		// Only one node can be selected at a time, and nodes cannot be edited in place.
		getSelectionModel().setSelectionMode(TreeSelectionModel.SINGLE_TREE_SELECTION);
		setEditable(false);
	}
}
