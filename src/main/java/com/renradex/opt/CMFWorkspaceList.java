/*
 * Holds the workspaces as IMFOption objects and tracks the default workspace and the last active
 * one, each kept to a list member or null. It reads and writes the whole set as an XML option
 * element. parseOption rebuilds the state from a DOM node: it creates each workspace through
 * parseWorkspaceList and resolves the default and active IDs only after the list is filled.
 * createOption writes the same structure back. Membership is tested with indexOf, so it follows
 * the workspaces' equals method.
 */
package com.renradex.opt;

import com.renradex.CMFUtilities;
import com.renradex.GMFGlobals;
import com.renradex.IMFOption;
import com.renradex.IMFOptionContainer;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Option container of the workspaces, keeping the default and the active one.
 *
 */
public class CMFWorkspaceList implements IMFOptionContainer 
{

    //////////////////////////////////////////////////////////////////////////
    // Constant values
    //////////////////////////////////////////////////////////////////////////

    /** Option name */
    public static final String sName                = "Workspace";

    //////////////////////////////////////////////////////////////////////////
    // Member variables
    //////////////////////////////////////////////////////////////////////////

    /** Workspace List */
    private final ArrayList<IMFOption>      mWorkspaeList;
    /** The Option ID */
    private int                             mElementId;
    /** Default workspace */
    private CMFWorkspace                    mDefaultWorkspace;
    /** Active workspace, used last time */
    private CMFWorkspace                    mActiveWorkspace;
    
    //////////////////////////////////////////////////////////////////////////
    // Constructors
    //////////////////////////////////////////////////////////////////////////
    
    public CMFWorkspaceList(boolean setDefaults) 
    {
        mWorkspaeList           = new ArrayList<IMFOption>();
        // A new list with setDefaults true gets a global unique ID. With setDefaults false the ID
        // stays 0 until parseOption supplies one, and parseOption rejects an ID of 0.
        mElementId              = (setDefaults) ? GMFGlobals.getGlobalUniqueId() : 0;
        mDefaultWorkspace       = null;
        mActiveWorkspace        = null;
    }

    //////////////////////////////////////////////////////////////////////////
    // Operations
    //////////////////////////////////////////////////////////////////////////
    
    /**
     * Set default workspace.
     * @param defaultWorkspace  Default workspace.
     */
    public void setDefaultWorkspace(CMFWorkspace defaultWorkspace)
    {
        // null clears the default; otherwise set only if it exists in the list
        if (defaultWorkspace == null || mWorkspaeList.indexOf(defaultWorkspace) != -1)
            mDefaultWorkspace = defaultWorkspace;
    }
    
    /**
     * Set active workspace
     * @param activeWorkspace  Active workspace.
     */
    public void setActiveWorkspace(CMFWorkspace activeWorkspace)
    {
        // ad only if exists in the list
        if (mWorkspaeList.indexOf(activeWorkspace) != -1)
            mActiveWorkspace = activeWorkspace;
    }
    
    /** Returns default workspace. */
    public CMFWorkspace getDefaultWorkspace()
    {
        return mDefaultWorkspace;
    }
    
    /** Returns active workspace. */
    public CMFWorkspace getActiveWorkspace()
    {
        return mActiveWorkspace;
    }
    
    //////////////////////////////////////////////////////////////////////////
    // Interface IMFOptionContainer implementation
    //////////////////////////////////////////////////////////////////////////
    
    @Override
    public ArrayList<IMFOption> getOptionList() 
    {
        // Returns the internal list itself, so a caller that modifies it changes this container
        // directly.
        return mWorkspaeList;
    }

    @Override
    public IMFOption getOption(int id) 
    {
        // Returns the first workspace with the given ID, or null if none matches.
        IMFOption result = null;
        for (IMFOption opt : mWorkspaeList)
        {
            if (opt.getId() == id)
            {
                result = opt;
                break;
            }
        }
        return result;
    }

    @Override
    public IMFOption getOption(String name) 
    {
        IMFOption result = null;
        for (IMFOption opt : mWorkspaeList)
        {
            // Names are compared ignoring case, so the first case-insensitive match wins.
            if (opt.getName().equalsIgnoreCase(name))
            {
                result = opt;
                break;
            }
        }
        return result;
    }

    @Override
    public boolean addOption(IMFOption option) 
    {
        boolean result = false;
        // options other than workspaces are not added
        int idx = (option instanceof CMFWorkspace) ? mWorkspaeList.indexOf(option) : 0;
        if (idx == -1)
        {
            mWorkspaeList.add(option);
            result = true;
        }
        return result;
    }

    @Override
    public boolean removeOption(IMFOption option) 
    {
        boolean result = false;
        int idx = (option instanceof CMFWorkspace) ? mWorkspaeList.indexOf(option) : -1;
        if (idx != -1)
        {
            mWorkspaeList.remove(idx);
            // The default and active references are dropped when they equal the removed workspace,
            // so both keep pointing at list members.
            if (mDefaultWorkspace != null && mDefaultWorkspace.equals((CMFWorkspace)option))
                mDefaultWorkspace = null;
            if (mActiveWorkspace != null && mActiveWorkspace.equals((CMFWorkspace)option))
                mActiveWorkspace = null;
            result = true;
        }
        return result;
    }

    @Override
    public int getChildCount() 
    {
        return mWorkspaeList.size();
    }

    @Override
    public boolean replaceOption(int optId, IMFOption newOption) 
    {
        boolean result = false;
        // The slot is found by looking up newOption with equals, so only a workspace equal to one
        // already listed is replaced. The default and active references that equal the old entry
        // are then moved to the new object.
        int idx = (newOption instanceof CMFWorkspace) ? mWorkspaeList.indexOf(newOption) : -1;
        if (idx != -1)
        {
            IMFOption oldOption = mWorkspaeList.get(idx);
            mWorkspaeList.set(idx, newOption);
            if (mDefaultWorkspace != null && mDefaultWorkspace.equals((CMFWorkspace)oldOption))
                mDefaultWorkspace = (CMFWorkspace)newOption;
            if (mActiveWorkspace != null && mActiveWorkspace.equals((CMFWorkspace)oldOption))
                mActiveWorkspace = (CMFWorkspace)newOption;
            result = true;
        }
        return result;
    }

    @Override
    public IMFOption newOption(boolean setDefaults, IMFOption.eOptionType optionType) 
    {
        // Returns null for any option type other than a workspace.
        return (optionType == IMFOption.eOptionType.OptionWorkspace) ? new CMFWorkspace(setDefaults) : null;
    }

    @Override
    public String getName() 
    {
        return sName;
    }

    @Override
    public void setName(String newName) 
    {
        // read only
    }

    @Override
    public boolean parseOption(Node optNode) 
    {
        boolean result = false;
        // Only an element named Option, compared ignoring case, is considered.
        if (optNode != null && "Option".equalsIgnoreCase(optNode.getNodeName()))
        {
            int       wsId      = CMFUtilities.getNodeAttrIntegerValue(optNode, "ID");
            String    wsName    = CMFUtilities.getNodeAttrValue(optNode, "Name");
            
            // A zero ID or a wrong name leaves the current state untouched and returns false.
            if (wsId == 0 ||  !sName.equalsIgnoreCase(wsName))
                return result;
            
            // set result true after verification
            result = true;
            
            // clear old data
            mWorkspaeList.clear();
            // Everything is cleared before reading, so parsing replaces the stored state rather
            // than merging into it.
            mActiveWorkspace = null;
            mDefaultWorkspace = null;
            
            // set workspace ID
            mElementId = wsId;
            NodeList nodeList = optNode.getChildNodes();
            for (int i = 0; i < nodeList.getLength(); ++ i)
            {
                Node node = nodeList.item(i);
                // This element name must match the one createOption writes, spelling included, or
                // saved lists are not read back.
                if (node.getNodeType() == Node.ELEMENT_NODE && "WorspaceList".equalsIgnoreCase(node.getNodeName()))
                {
                    int idDefault           = CMFUtilities.getNodeAttrIntegerValue(node, "Default");
                    int idActive            = CMFUtilities.getNodeAttrIntegerValue(node, "Last");
                    
                    // parse workspace list
                    parseWorkspaceList(node);

                    // The IDs are resolved after parseWorkspaceList has run so that getOption can
                    // find them. An ID of 0, or one with no match, leaves the field null.
                    mDefaultWorkspace       = (idDefault != 0) ? (CMFWorkspace)getOption(idDefault) : null;
                    mActiveWorkspace        = (idActive  != 0) ? (CMFWorkspace)getOption(idActive)  : null;
                }
            }
            GMFGlobals.globalItemCreated(this);
        }
        return result;
    }

    @Override
    public Element createOption(Document doc) 
    {
        // Produces an Option element with Name and ID, holding one WorspaceList element that
        // carries the Default and Last IDs and has one child element per workspace.
        Element result = doc.createElement("Option");
        result.setAttribute("Name", sName);
        result.setAttribute("ID", String.valueOf(mElementId));
        
        Element list = doc.createElement("WorspaceList");
        // A missing default or active workspace is written as an empty attribute.
        list.setAttribute("Default",  (mDefaultWorkspace != null) ? String.valueOf(mDefaultWorkspace.getId()) : "");
        list.setAttribute("Last",     (mActiveWorkspace  != null) ? String.valueOf(mActiveWorkspace.getId())  : "" );
        
        for (IMFOption workspace : mWorkspaeList)
        {
            list.appendChild(workspace.createOption(doc));
        }
        
        result.appendChild(list);
        return result;
    }

    @Override
    public IMFOption.eOptionType getOptionType() 
    {
        return IMFOption.eOptionType.OptionWorkspaceList;
    }

    @Override
    public int getId() 
    {
        return mElementId;
    }

    @Override
    public void setId(int itemId) 
    {
        // read only
    }

    /**
     * Goes through workspace list and creates each workspace adding in workspace list.
     * @param wokspaceList  DOM Node, containing the workspace list.
     */
    private void parseWorkspaceList(Node wokspaceList)
    {
        NodeList nodeList = wokspaceList.getChildNodes();
        for (int i = 0; i < nodeList.getLength(); ++ i)
        {
            Node node = nodeList.item(i);
            // for each workspace create workspace object.
            if (node.getNodeType() == Node.ELEMENT_NODE && "Workspace".equalsIgnoreCase(node.getNodeName()))
            {
                // Each entry is parsed into a new workspace; addOption drops any that equals an
                // entry already read.
                CMFWorkspace newWorkspace = new CMFWorkspace(false);
                newWorkspace.parseOption(node);
                addOption(newWorkspace);
            }
        }
    }
}
