/*
 * Models one workspace entry: an id, a path that also serves as its name, a description and four
 * directory strings. parseOption fills these from a Workspace element with an ID attribute and
 * Path, Description and Directories children, and createOption writes the same layout back, so a
 * saved workspace can be read again. Identity rests on the id alone: equals and hashCode compare
 * ids, and setId leaves the id unchanged.
 */
package com.renradex.opt;

import com.renradex.CMFApplication;
import com.renradex.CMFUtilities;
import com.renradex.GMFGlobals;
import com.renradex.IMFOption;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CMFWorkspace implements IMFOption {

	/**
	 * 0 marks an unassigned id; parseOption rejects elements whose ID is 0.
	 */
	private int 	mWorkspaceId;
	private String	mWorkspacePath;
	private String	mDescription;
	private String	mDirProjectRoot;
	private String	mDirSources;
	private String	mDirIncludes;
	private String	mDirDelivery;
	
	/**
	 * Starts at the current application path with empty directories; only setDefaults draws a
	 * global unique id, otherwise the id stays 0 until parseOption sets it.
	 */
	public CMFWorkspace(boolean setDefaults) {
		this(
				CMFApplication.getCurrentPath(), 
				"",
				"",
				"",
				"",
				setDefaults ? GMFGlobals.getGlobalUniqueId() : 0);
	}

	/**
	 * Arguments are stored as given, with no checks; the description starts empty.
	 */
	public CMFWorkspace(String path, String projectRoot, String sources, String includes, String delivery, int id) {
		mWorkspaceId	= id;
		mWorkspacePath	= path;
		mDirProjectRoot = projectRoot;
		mDirSources		= sources ;
		mDirIncludes	= includes; 
		mDirDelivery	= delivery; 
		
		mDescription	= "";
	}
	/**
	 * @return the mWorkspacePath
	 */
	public final String getWorkspacePath() {
		return mWorkspacePath;
	}
	/**
	 * @param workspacePath the mWorkspacePath to set
	 */
	public final void setWorkspacePath(String workspacePath) {
		mWorkspacePath = workspacePath;
	}
	/**
	 * @return the mDirProjectRoot
	 */
	public final String getProjectRoot() {
		return mDirProjectRoot;
	}
	/**
	 * @param projectRoot the mDirProjectRoot to set
	 */
	public final void setProjectRoot(String projectRoot) {
		mDirProjectRoot = projectRoot;
	}
	/**
	 * @return the mDirSources
	 */
	public final String getSources() {
		return mDirSources;
	}
	/**
	 * @param sources the mDirSources to set
	 */
	public final void setSources(String sources) {
		mDirSources = sources;
	}
	/**
	 * @return the mDirIncludes
	 */
	public final String getIncludes() {
		return mDirIncludes;
	}
	/**
	 * @param includes the mDirIncludes to set
	 */
	public final void setIncludes(String includes) {
		mDirIncludes = includes;
	}
	/**
	 * @return the mDirDelivery
	 */
	public final String getDelivery() {
		return mDirDelivery;
	}
	/**
	 * @param delivery the mDirDelivery to set
	 */
	public final void setDelivery(String delivery) {
		mDirDelivery = delivery;
	}
	
	/**
	 * @return the mDescription
	 */
	public final String getDecription() {
		return mDescription;
	}
	/**
	 * @param description the mDescription to set
	 */
	public final void setDescription(String description) {
		mDescription = description;
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#getId()
	 */
	@Override
	public int getId() {
		// Set only by the constructors and parseOption, since setId does nothing.
		return mWorkspaceId;
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#setId(int)
	 */
	@Override
	public void setId(int itemId) {
		// no instructions
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#getName()
	 */
	@Override
	public String getName() {
		// The name is the workspace path, so setName and toString go through it too.
		return getWorkspacePath();
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#setName(java.lang.String)
	 */
	@Override
	public void setName(String newName) {
		setWorkspacePath(newName);
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#parseOption(org.w3c.dom.Node)
	 */
	@Override
	public boolean parseOption(Node optNode) {
		boolean result	= false;
		int attrId		= CMFUtilities.getNodeAttrIntegerValue(optNode, "ID");
		
		// The element must carry a nonzero ID and be named Workspace, case-insensitively;
		// otherwise no field changes and false is returned.
		if ( attrId != 0 &&
				"Workspace".equalsIgnoreCase(CMFUtilities.getNodeName(optNode)) ) {
			
			mWorkspaceId	= attrId;
			// Fields without a matching child keep their earlier values, e.g. a missing
			// Description leaves the old text; unknown children are ignored and a repeated child
			// overwrites the earlier one.
			NodeList nodeList	= optNode.getChildNodes();
			for (int i = 0; i < nodeList.getLength(); ++ i) {
				Node node	= nodeList.item(i);
				if (node.getNodeType() == Node.ELEMENT_NODE) {
					String name = node.getNodeName();
					
					if ( "Path".equalsIgnoreCase(name) ) {
						mWorkspacePath	= node.getTextContent();
					} else if ( "Description".equalsIgnoreCase(name) ) {
						mDescription	= node.getTextContent();
					} else if ( "Directories".equalsIgnoreCase(name) ) {
						_setDirectories(node);
					}
				}
			}
			
			// Registered with GMFGlobals only after a successful parse, once all fields are
			// filled.
			GMFGlobals.globalItemCreated(this);
			
			return true;
		}

			return result;
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#createOption(org.w3c.dom.Document)
	 */
	@Override
	public Element createOption(Document doc) {
		
		Element result	= doc.createElement("Workspace");
		result.setAttribute("ID", String.valueOf(mWorkspaceId));
		
		Element path	= doc.createElement("Path");
		path.setTextContent(mWorkspacePath);
		result.appendChild(path);
		
		Element description	= doc.createElement("Description");
		// A null description is written as empty text; the other fields are written as they are.
		description.setTextContent(mDescription != null ? mDescription : "");
		result.appendChild(description);
		
		Element dirList		= doc.createElement("Directories");
		Element projRoot	= doc.createElement("ProjectRoot");
		Element projSrc		= doc.createElement("Sources");
		Element projIncl	= doc.createElement("Includes");
		Element projAdd		= doc.createElement("Delivery");
		
		projRoot.setTextContent(mDirProjectRoot);
		projSrc.setTextContent(mDirSources );
		projIncl.setTextContent(mDirIncludes );
		projAdd.setTextContent(mDirDelivery );
		
		// Children are written in this fixed order, though _setDirectories matches them by name,
		// so order does not matter on load.
		dirList.appendChild(projRoot);
		dirList.appendChild(projSrc);
		dirList.appendChild(projIncl);
		dirList.appendChild(projAdd);
		
		result.appendChild(dirList);
		return result;
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#getOptionType()
	 */
	@Override
	public eOptionType getOptionType() {
		return eOptionType.OptionWorkspace;
	}

	/**
	 * Reads the four directory children by name, case-insensitively; a missing child leaves its
	 * field unchanged.
	 */
	private void _setDirectories(Node dirList) {
		NodeList nodeList	= dirList.getChildNodes();
		for (int i = 0; i < nodeList.getLength(); ++ i) {
			Node node	= nodeList.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				String name	= node.getNodeName();
				if ( "ProjectRoot".equalsIgnoreCase(name) ) {
					mDirProjectRoot = node.getTextContent();
				} else if ("Sources".equalsIgnoreCase(name) ) {
					mDirSources		= node.getTextContent();
				} else if ( "Includes".equalsIgnoreCase(name) ) {
					mDirIncludes	= node.getTextContent();
				} else if ( "Delivery".equalsIgnoreCase(name) ) {
					mDirDelivery	= node.getTextContent();
				}
			}
		}
	}	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		return getName();
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(Object obj) {
		// Two workspaces are equal when their ids match, even if their paths differ, so two
		// instances both built with setDefaults false, each with id 0, are equal.
		return obj instanceof CMFWorkspace ? ((CMFWorkspace)obj).getId() == mWorkspaceId : false;
	}
	
	/* (non-Javadoc)
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		// Returns the id, matching equals so equal workspaces hash alike.
		return mWorkspaceId;
	}
}
