package com.renradex.util;

import java.util.Enumeration;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * Class defines the model of navigation tree. Does not support
 * sorting or filtering. Model builds the tree based on specified root node.
 * 
 */
public abstract class CMFNavigationTreeModel extends DefaultTreeModel
{
	/** serial id. */
	private static final long	serialVersionUID	= 155588354919593003L;

	/**
	 * Structure for defining the element in the model.
	 */
	protected class CMFElementPosition
	{
		/** position of element in the index. */
		public int						elemPosition;
		/** element parent. */
		public DefaultMutableTreeNode	elemParent;
		/** element to be moved */
		public DefaultMutableTreeNode	elemChild;

		/**
		 * Constructor.
		 */
		public CMFElementPosition()
		{
			// -1 means no position is known.
			elemPosition = -1;
			elemParent = null;
			elemChild = null;
		}
		/**
		 * Constructor.
		 * @param index the index of element
		 * @param parentNode The parent node
		 * @param childNode the tree node represent element
		 */
		public CMFElementPosition(int index, DefaultMutableTreeNode parentNode, DefaultMutableTreeNode childNode)
		{
			elemPosition = index;
			elemParent = parentNode;
			elemChild = childNode;
		}
	}
	/** tree root. */
	protected DefaultMutableTreeNode	mRoot;

	/**
	 * Constructor.
	 * @param root The root of the tree.
	 */
	protected CMFNavigationTreeModel(DefaultMutableTreeNode root)
	{
		super(root);
		// Searches, additions and moves use this field. DefaultTreeModel.setRoot changes getRoot()
		// but does not update it.
		mRoot = root;
	}

	/**
	 * Return the root element of tree.
	 * 
	 * @return root element of tree, or <code>null</code>, if the
	 *         tree is empty.
	 */
	public final DefaultMutableTreeNode getRootElement()
	{
		return mRoot;
	}

	/**
	 * Refreshes the model. Should be implemented at sub-classes.
	 */
	public abstract void refresh();
	
	/**
	 * Find the tree node representing element, searching recursively under the parent.
	 * 
	 * @param parent the node to search in
	 * @param element the element that requested
	 * @return tree node representing element or <code>null</code>.
	 */
	protected final DefaultMutableTreeNode findChildNode(DefaultMutableTreeNode parent, Object element)
	{
		DefaultMutableTreeNode elemNode = null;
		Enumeration<?> childred = parent.children();
		while (elemNode == null && childred.hasMoreElements())
		{
			elemNode = (DefaultMutableTreeNode) childred.nextElement();
			// The element must be non-null. Nodes are compared by the element's equals against
			// their user object.
			if (element.equals(elemNode.getUserObject()))
				break;
			else
			{
				// A failed recursive search resets elemNode to null so the loop goes on to the
				// next sibling. A match ends the loop through the while condition.
				elemNode = elemNode.isLeaf() ? null : findChildNode(elemNode, element); 
			}
		}
		return elemNode;
	}

	/**
	 * Find the tree node representing element.
	 * 
	 * @param element the element that requested
	 * @return tree node representing element or <code>null</code>.
	 */
	public final DefaultMutableTreeNode findElement(Object element)
	{
		return findChildNode(mRoot, element);
	}

	/**
	 * Replaces old element with new one. If new element is <code>null</code>, 
	 * the old element is removed from the model, otherwise, sets new element.
	 * @param oldElement The old element in the list. Can be <code>null</code>.
	 * @param newElement The new element. Can be <code>null</code>.
	 * @return the tree nodes representing model path. Or null, if nothing happened.
	 */
	public TreePath replaceElement(Object oldElement, Object newElement)
	{
		TreePath result = null;
		// A null oldElement skips the search, so the call becomes an addition.
		DefaultMutableTreeNode node = oldElement != null ? findElement(oldElement) : null;
		if (node != null && newElement != null)
		{	// replace node element: set new element in the existing node.
			node.setUserObject(newElement);
		}
		else if (node != null && newElement == null)
		{	// remove node and define selection
			DefaultMutableTreeNode parentNode = (DefaultMutableTreeNode) node.getParent();
			int index = parentNode.getIndex(node);
			parentNode.remove(index);
			int childCount = parentNode.getChildCount();
			DefaultMutableTreeNode nextSelect = null;
			if (childCount > 0)
			{	
				// Selects the node now at the removed index, or the new last child if the removed
				// node was last. For example, removing index 2 of 3 leaves 2 children and selects
				// index 1; removing index 0 selects the former second child.
				index = childCount > index ? index : index - 1;
				nextSelect = (DefaultMutableTreeNode) parentNode.getChildAt(index);
			}
			else
				nextSelect = parentNode;
			
			node = nextSelect;
		}
		else if (node == null && newElement != null)
		{	// replace element is creation a new one 
			node = new DefaultMutableTreeNode(newElement, !isLeaf(newElement));
			// New top-level elements always go under the root, at the end.
			mRoot.add(node);
		}
		
		// The root is hidden, so it is never returned as a path.
		if (node != null && node != mRoot)
		{
			result = new TreePath(getPathToRoot(node));
		}
		return result;		
	}

	/**
	 * Removes the specific element from the model. 
	 * @param element The old element to be removed. Can be <code>null</code>.
	 * @return the tree nodes representing model path. Or null, if nothing happened.
	 */
	public final TreePath removeElement(Object element)
	{
		return replaceElement(element, null);
	}
	
	/**
	 * Adds new element in the model.
	 * @param newElement The element to be added. Can be <code>null</code>.
	 * @return the tree nodes representing model path. Or null, if nothing happened.
	 */
	public final TreePath addElement(Object newElement)
	{
		return replaceElement(null, newElement);
	}

	/**
	 * Adds new child for the parent. If parent is present, the child is added in the
	 * parent. Otherwise, nothing is added.
	 * @param parentElem The element that should be parent.
	 * @param newChild The new element to be added.
	 * @return the tree nodes representing model path. Or null, if nothing happened.
	 */
	public final TreePath addChildElement(Object parentElem, Object newChild)
	{
		TreePath result = null;
		DefaultMutableTreeNode node = parentElem != null ? findElement(parentElem) : null;
		if (node != null && newChild != null)
		{	// create new child node
			DefaultMutableTreeNode childNode = new DefaultMutableTreeNode(newChild, !isLeaf(newChild));
			node.add(childNode);
			result = new TreePath(getPathToRoot(childNode));
		}
		return result;
	}

	/**
	 * Moves the requested element on specified steps forward or backward. If element is fist element 
	 * and requested should be moved up, the action is ignored. 
	 * Same if element is last and requested should be moved down.
	 * @param element The element to be moved. If <code>null</code>, no matter.
	 * @param steps The steps forward or backward. If zero, no matter.
	 * @return Position information of moved element or <code>null</code>.
	 */
	public final CMFElementPosition moveElement(Object element, int steps)
	{
		CMFElementPosition epos = null;
		
		// A zero step count or a null element returns null without searching.
		if (steps != 0 && element != null)
			epos = findElementPosition(mRoot, element);

		if (epos != null)
		{
			int newPosition = epos.elemPosition; 
			newPosition = epos.elemPosition + steps;
			if (steps < 0)
			{
				// Moves are clamped, not rejected. For example, position 1 with steps -3 goes to
				// 0, and position 3 of 5 with steps +4 goes to 4.
				newPosition = newPosition < 0 ? 0 : newPosition;
			}
			else
			{
				newPosition = newPosition >= epos.elemParent.getChildCount() ? epos.elemParent.getChildCount() - 1 : newPosition;
			}
			
			if (epos.elemPosition != newPosition)
			{
				// Removing first and then inserting keeps the clamped index valid. With 5
				// children, moving index 1 to 4 leaves 4 children, and inserting at 4 appends it
				// as the last one.
				epos.elemParent.remove(epos.elemPosition);
				epos.elemParent.insert(epos.elemChild, newPosition);
				epos.elemPosition = newPosition;
			}
		}
		
		// Returned even when the position did not change, so callers cannot tell a boundary no-op
		// from a real move.
		return epos;
	}

	/**
	 * Find the position of the element in the tree model. If not exists, null will be returned.
	 * @param parent The parent on the tree.
	 * @param child The element object to be searched.
	 * @return Position of moved element or <code>null</code>.
	 */
	private CMFElementPosition findElementPosition(DefaultMutableTreeNode parent, Object child)
	{
		CMFElementPosition result = null;
		
		Enumeration<?> childred = parent.children();
		// The index counts only this parent's direct children. A match found by recursion carries
		// its own parent and index.
		int index = 0;
		
		while (result == null && childred.hasMoreElements())
		{
			DefaultMutableTreeNode node = (DefaultMutableTreeNode) childred.nextElement();
			if (child.equals(node.getUserObject()))
			{
				result = new CMFElementPosition(index, parent, node);
			}
			else if (node.getChildCount() != 0 )
			{	// if node has children, find child nodes recursively
				result = findElementPosition(node, child);
			}
			
			++ index;
		}
		
		return result;
	}
}
