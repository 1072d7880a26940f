package com.renradex.util;

import com.renradex.IMFElement;
import com.jidesoft.navigation.NavigationTree;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

/**
 * Class defines the controller of custom implementation of navigation tree
 * Class manged "NavigationTree" and "CMFNavigationTreeModel", provide
 * functionality of selection and modification of elements. Should be extended and
 * defined behavior for the application.
 * 
 */
public class CMFNavigationTreeBase extends NavigationTree
{
	/** seria id. */
	private static final long	serialVersionUID	= -356201281085286666L;

	/** tree model. */
	protected CMFNavigationTreeModel	mModel;

	/**
	 * Constructor.
	 */
	public CMFNavigationTreeBase()
	{
		// The cast picks the TreeModel constructor, since a bare null would match more than one
		// overload. The tree starts with no model until initialize supplies one.
		super((TreeModel)null);
	}

	/**
	 * return the model of navigation tree.
	 * 
	 * @return model of navigation tree, or <code>null</code>.
	 */
	public final CMFNavigationTreeModel getTreeModel()
	{
		return mModel;
	}

	/**
	 * Initialization of visual behavior of Navigation Tree
	 * @param treeModel the tree model
	 * @param rootNode the root node of the tree. If null, root is not set.
	 * 
	 * @param cellRenderer the cell renderer. If null, renderer is not set
	 */
	protected void initialize(CMFNavigationTreeModel treeModel, DefaultMutableTreeNode rootNode, TreeCellRenderer cellRenderer)
	{
		if (treeModel != null)
			setModel(treeModel);
		
		if (cellRenderer != null)
			setCellRenderer(cellRenderer);
		
		// The root node is applied only when a model is also given; without a model it is ignored.
		if (rootNode != null && treeModel != null)
			treeModel.setRoot(rootNode);
		
		// Stored even when null, so getTreeModel can return null. selectElement, replaceElement,
		// addChild, updateCurrentSelection and the move methods all dereference this field and
		// need a model.
		mModel = treeModel;
		
		setRowHeight(20);
		setShowTreeLines(false);
		setFadeIcon(false);
		setWideSelection(true);
		setRootVisible(false);
		setShowsRootHandles(true);
		// With the root hidden, row 0 is the root's first child, so only that child starts
		// expanded.
		expandRow(0);
		
		setEditable(false);
		
		addMouseListener(new MouseAdapter() {
			
			@Override
			public void mouseClicked(MouseEvent me) 
			{
				super.mouseClicked(me);
				if (SwingUtilities.isLeftMouseButton(me))
				{
					// AWT delivers a click with count 1 before the one with count 2, so a double
					// click also runs onMouseClicked first.
					if (me.getClickCount() == 2)
						onMouseDoubleClicked();
					else if (me.getClickCount() == 1)
						onMouseClicked();
				}
				else if (SwingUtilities.isRightMouseButton(me) && me.getClickCount() == 1)
				{
					onMouseRightButtonClicked();
				}
			}
		});
		
		addTreeSelectionListener(new TreeSelectionListener()
		{
			@Override
			public void valueChanged(TreeSelectionEvent evt) 
			{
				// Every node's user object must be a CMFResourceItem or null, or the cast below
				// throws ClassCastException. Any other selected component reports no selection.
				Object sel = getLastSelectedPathComponent();
				if (sel instanceof DefaultMutableTreeNode)
					onSelectionChanged((CMFResourceItem)((DefaultMutableTreeNode)sel).getUserObject());
				else
					onSelectionChanged(null);
			}
		});
	}

	/**
	 * Override to set behavior of the class when current selection is changed.
	 * @param selectedElement the new selected element or <code>null</code>, if there is no selection.
	 */
	protected void onSelectionChanged(CMFResourceItem selectedElement)
	{
		
	}

	/**
	 * Set the behavior when mouse is double clicked over the selected element in the tree.
	 */
	protected void onMouseDoubleClicked()
	{
	}

	/**
	 * Set the behavior when mouse is clicked over the selected element in the tree.
	 */
	protected void onMouseClicked()
	{
	}

	/**
	 * Set the behavior when mouse right button is clicked over the selected element in the tree.
	 */
	protected void onMouseRightButtonClicked()
	{
	}

	/**
	 * Check whether model is empty.
	 * @return True if model is empty.
	 */
	public final boolean isEmpty()
	{
		TreeModel model = getModel();
		// The hidden root does not count as content. The tree is empty when there is no model, no
		// root, or the root has no children.
		return (model != null && model.getRoot() != null) ? model.getChildCount(model.getRoot()) == 0 : true;
	}

	/**
	 * Get currently selected element. If no element, return null.
	 * 
	 * @return current selected element.
	 */
	public final Object getSelectedElement()
	{
		TreeModel model = getModel();
		Object selNode = getLastSelectedPathComponent();
		// The root is hidden, so selecting it counts as no selection.
		if (selNode == null || model == null || selNode == model.getRoot())
			return null;

		return ((DefaultMutableTreeNode) selNode).getUserObject();
	}

	/**
	 * Get current selected element with specified class type. If the selected
	 * element is not of that type, its parent element is checked.
	 * 
	 * @return current selected element.
	 */
	public final Object getSelectedElement(Class<?> classType)
	{
		Object elem = null;
		Object selNode = getLastSelectedPathComponent();
		TreeModel model = getModel();
		if (model != null && selNode != null && selNode != model.getRoot())
		{
			elem = ((DefaultMutableTreeNode) selNode).getUserObject();
			// Only one level up is checked. If neither the selected node nor its direct parent
			// matches, the result is null even when a higher ancestor would match. The root's
			// object is never returned.
			if (!classType.isInstance(elem))
			{
				Object parent = ((DefaultMutableTreeNode) selNode).getParent(); 
				elem =  (parent != null && parent != model.getRoot()) ? ((DefaultMutableTreeNode) parent).getUserObject() : null;
				if (elem != null && !classType.isInstance(elem))
					elem = null;
			}
		}
		return elem;
	}

	/**
	 * Checks whether an element selected.
	 * 
	 * @return <code>true</code> if an element is selected.
	 */
	public final boolean hasSelection()
	{
		Object selNode = getLastSelectedPathComponent();
		// Unlike isEmpty, this requires a model to be set.
		if (selNode == null || selNode == getModel().getRoot())
			return false;
		return true;
	}

	/**
	 * Sets selected the specific element, if exists. If element is <code>null</code>, selection is cleared.
	 * Otherwise, if found, element is selected and marked as visible.
	 * 
	 * @param element The element to be selected.
	 */
	public final void selectElement(Object element)
	{
		if (element == null)
		{
			setSelectionPath(null);
			return;
		}
		
		// Matching uses equals against user objects, and the first match in depth-first order
		// wins.
		DefaultMutableTreeNode node = mModel.findElement(element);
		if (node != null)
		{
			TreeNode[] nodes = mModel.getPathToRoot(node);
			TreePath path = new TreePath(nodes);
			setSelectionPath(path);
			setExpandsSelectedPaths(true);
			// scrollPathToVisible also expands the ancestors, so the selected node is shown even
			// inside a collapsed branch.
			scrollPathToVisible(path);
		}
		// The model edits nodes directly and fires no insert or remove events, so this call is
		// what makes the view show the change. It runs even when nothing was found.
		updateUI();
	}

	/**
	 * Replaces old element with new one. If new element is <code>null</code>, 
	 * the old element is removed from the model, otherwise, sets new element.
	 * 
	 * @param oldElement The old element in the list. Can be null.
	 * @param newElement The new element. Can be null.
	 */
	public final void replaceElement(Object oldElement, Object newElement)
	{
		// After a removal, the returned path points to the neighbouring sibling or to the parent.
		// It is null when the removed node's parent is the root and no siblings remain.
		TreePath path = mModel.replaceElement(oldElement, newElement);
		if (path != null)
		{
			setSelectionPath(path);
			setExpandsSelectedPaths(true);
			scrollPathToVisible(path);
		}
		updateUI();
	}

	/**
	 * Adds a new element in the tree model as a child of the root.
	 * 
	 * @param newElement The new element to be added.
	 */
	public final void addElement(Object newElement)
	{
		replaceElement(null, newElement);
	}
	
	/**
	 * Removes the element from the model.
	 * 
	 * @param oldElement The old element or null.
	 */
	public final void removeElement(Object oldElement)
	{
		replaceElement(oldElement, null);
	}

	/**
	 * Adds new child for the parent. If parent is present, the child is added in the
	 * parent and the child is selected. Otherwise, nothing is added.
	 * @param parentElem The element that should be parent.
	 * @param newChild The new element to be added.
	 */
	public final void addChild(Object parentElem, Object newChild)
	{
		TreePath path = mModel.addChildElement(parentElem, newChild);
		if (path != null)
		{
			setSelectionPath(path);
			setExpandsSelectedPaths(true);
			scrollPathToVisible(path);
		}
		updateUI();
	}

	/**
	 * Updates the current selection corresponding model path.
	 */
	public final void updateCurrentSelection()
	{
		Object selNode = getLastSelectedPathComponent();
		// Fires a change event so the renderer redraws the node after its user object was modified
		// in place.
		if (selNode != null && selNode != mModel.getRoot())
			mModel.nodeChanged((TreeNode)selNode);
	}

	/**
	 * Moves element up to the position in the list. If it is fist element in the array, no action occurs.
	 * Action is supported when element can be moved, otherwise action is ignored.
	 * @param element The element to be moved.
	 * @return true if action is supported and successfully executed.
	 */
	public final boolean moveElementUp(IMFElement element)
	{
		return moveElementTo(element, -1);
	}
	
	/**
	 * Moves element down to the position in the list. If it is last element in the array, no action occurs.
	 * Action is supported when element can be moved, otherwise action is ignored.
	 * @param element The element to be moved.
	 * @return true if action is supported and successfully executed.
	 */
	public final boolean moveElementDown(IMFElement element)
	{
		return moveElementTo(element, 1);
	}
	
	/**
	 * Moves element up or down to the position in the list. If it is last or first element 
	 * and moving down or up accordingly, no action occurs.
	 * Action is supported when element can be moved, otherwise action is ignored.
	 * @param element The element to be moved.
	 * @param steps The number of positions to move; negative moves up.
	 * @return true if action is supported and successfully executed.
	 */
	protected boolean moveElementTo(IMFElement element, int steps)
	{
		CMFNavigationTreeModel.CMFElementPosition pos = mModel.moveElement(element, steps);
		// The position is returned even when the element is already at the boundary and did not
		// move. In that case this still reselects it and returns true.
		if (pos != null)
		{
			TreePath path = new TreePath(mModel.getPathToRoot(pos.elemChild));
			setSelectionPath(path);
			scrollPathToVisible(path);
			updateUI();
			return true;
		}
		return false;
	}
}
