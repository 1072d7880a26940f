/*
 * Loads, holds and saves the option tree, whose only child is a workspace list. The constructor
 * reads the user options file and, when it is missing or yields no workspace list, falls back to
 * the default options file and then to a freshly built list, so mWorkspaceList is non-null once
 * construction ends. Loading runs from setupOptions or setupOptionsDefaults through parseOption,
 * which checks the root's Name and Version, to parseOptionNode, which builds the workspace list
 * from a matching Option element. Container methods delegate to the workspace list and give null,
 * false or 0 while it is absent, and saveOptions serializes the tree through createOption.
 */
package com.renradex.opt;

import com.renradex.CMFLogger;
import com.renradex.CMFUtilities;
import com.renradex.CMFVersion;
import com.renradex.GMFGlobals;
import com.renradex.IMFOption;
import com.renradex.IMFOptionContainer;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Acts as the root option: its id is 0, its name is the fixed sName, and setId and setName ignore
 * their arguments.
 */
public class CMFOptionsList implements IMFOptionContainer {

	private static final CMFLogger sLogger = new CMFLogger(CMFOptionsList.class.getName());
	
	/**
	 * Written as the Version attribute on save and used by parseOption to check that a loaded
	 * file's version is compatible.
	 */
	private static final CMFVersion sLastVersion	= new CMFVersion(1, 0, 0);

	/**
	 * parseOption accepts either Name value, case-insensitively, but createOption writes "User" in
	 * every case.
	 */
	private static final String sOptionUser			= "User";
	private static final String sOptionDefault		= "Default";
	private static final String sName				= "OptionList";
	
	private CMFVersion			mVersion;
	private CMFWorkspaceList	mWorkspaceList		= null;
	
	public CMFOptionsList() {
		
		// Set before loading because parseOption compares each file's version with mVersion.
		mVersion		= sLastVersion;
		
		// load user settings.
		String filePath	= GMFGlobals.getOptionsFile();
		File file		= new File(filePath);
		
		// The || short-circuits, so setupOptions runs only when the file exists; defaults load
		// when it is missing or when setupOptions returns false after a parse error or when no
		// workspace list was found.
		if ( ! file.exists() || ! setupOptions(file) ) {
			setupOptionsDefaults();
		}
	}
	
	/**
	 * Returns workspace option list.
	 * @return the workspace option list, or null if not set
	 */
	public CMFWorkspaceList getWorkspaceList() {
		// After construction this is non-null; it can become null again only through a public
		// parseOption call that finds no valid workspace option.
		return mWorkspaceList;
	}
	
	public final void saveOptions() {
		String filePath	= GMFGlobals.getOptionsFile();
		File file		= new File(filePath);
		// A missing file is created together with any missing parent directories; if creation
		// fails the error is logged and nothing is written.
		if (! file.exists()) {
			File parent = new File(file.getParent());
			parent.mkdirs();
			try {
				file.createNewFile();
			} catch (IOException ex) {
				sLogger.err(String.format("Failed to create new file [ %s ]", filePath));
				return;
			}
		}
		file.setWritable(true);
		
		try {
			DocumentBuilderFactory dbf	= DocumentBuilderFactory.newInstance();
			DocumentBuilder db			= dbf.newDocumentBuilder();
			Document doc				= db.newDocument();
			// The root is an OptionList element with Name "User" and the current Version, holding
			// the workspace list as its child.
			Element root				= createOption(doc);
			if (root != null) {
				doc.appendChild(root);
			}
			TransformerFactory transformerFactory	= TransformerFactory.newInstance();
			// Both this factory attribute and the indent-amount output property ask for 4-space
			// indentation, as transformer implementations differ in which one they read; a factory
			// that does not recognize the attribute throws IllegalArgumentException, which the
			// catch below does not cover.
			transformerFactory.setAttribute("indent-number", new Integer(4));
			
			Transformer transformer					= transformerFactory.newTransformer(); 
			transformer.setOutputProperty(OutputKeys.STANDALONE, "yes");
			transformer.setOutputProperty(OutputKeys.INDENT, "yes");
			transformer.setOutputProperty(OutputKeys.ENCODING, "utf-8");
			transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
			// Together with the STANDALONE property this makes the XML declaration carry
			// standalone="yes".
			doc.setXmlStandalone(true);
			doc.normalizeDocument();
			
			DOMSource source		= new DOMSource(doc);
			StreamResult stream		= new StreamResult(file);
			
			// Writes to the file, replacing whatever it held; failures are only logged, so callers
			// get no error signal.
			transformer.transform(source, stream);
			
		} catch (ParserConfigurationException | TransformerException e) {
			sLogger.err(String.format("Faild to save file [ %s ], error message [ %s ]", filePath, e.getMessage()));
		}
	}
	
	private boolean setupOptions(File file) {
		mWorkspaceList		= null;
		try {
			DocumentBuilderFactory dbf	= DocumentBuilderFactory.newInstance();
			// With this feature any DOCTYPE makes parse throw SAXException, which is caught below,
			// so the method returns false and the constructor falls back to defaults.
			dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder db 			= dbf.newDocumentBuilder();
			Document doc				= db.parse(file);
			// Only the top-level element named OptionList, matched case-insensitively, is parsed;
			// comments and processing instructions at document level are skipped.
			NodeList rootList			= doc.getChildNodes();
			
			for (int i = 0; i < rootList.getLength(); ++ i) {
				Node node	= rootList.item(i);
				if (node.getNodeType()	== Node.ELEMENT_NODE) {
					String name			= CMFUtilities.getNodeName(node);
					if (sName.equalsIgnoreCase(name)) {
						parseOption(node);
					}
				}
			}
		} catch (ParserConfigurationException | SAXException | IOException ex) {
			sLogger.err(String.format("Filed to setup options from file [ %s ], message [ %s ]",
					file.getAbsolutePath(), ex.getMessage()));
		}
		
		if (mWorkspaceList != null) {
			return true;
		}
		
		return false;
	}
	
	private void setupOptionsDefaults() {
		String filePath	= GMFGlobals.getDefaultOptionFile();
		File file		= new File(filePath);
		
		// file exists? load it
		mWorkspaceList	= null;
		if (file.exists()) {
			try {
				DocumentBuilderFactory dbf	= DocumentBuilderFactory.newInstance();
				dbf.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
				DocumentBuilder db 			= dbf.newDocumentBuilder();
				Document doc				= db.parse(file);
				NodeList rootList			= doc.getChildNodes();
				
				for (int i = 0; i < rootList.getLength(); ++ i) {
					Node node	= rootList.item(i);
					if (node.getNodeType()	== Node.ELEMENT_NODE) {
						String name			= node.getNodeName();
						if (sName.equalsIgnoreCase(name)) {
							parseOption(node);
						}
					}
				}
			} catch (ParserConfigurationException | SAXException | IOException ex) {
				sLogger.err(String.format("Filed to setup options from file [ %s ], message [ %s ]",
						file.getAbsolutePath(), ex.getMessage()));
			}
		} 
		
		// either there is no default option file, or no workspace list was parsed,
		// so, initialize defaults.
		if (mWorkspaceList == null) {
			sLogger.warn("There is no default application option file. Setting options by initializing defaults");
			// Final fallback: whatever happened above, the list is non-null when this method
			// returns.
			mWorkspaceList	= new CMFWorkspaceList(true);
		}
		
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getOptionList()
	 */
	@Override
	public ArrayList<IMFOption> getOptionList() {
		// A fresh ArrayList per call, empty when there is no workspace list, so adding or removing
		// entries in it leaves this container unchanged.
		ArrayList<IMFOption> result	= new ArrayList<IMFOption>();
		if (mWorkspaceList != null) {
			result.addAll(mWorkspaceList.getOptionList());
		}
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getOption(int)
	 */
	@Override
	public IMFOption getOption(int id) {
		IMFOption result	= mWorkspaceList != null ? mWorkspaceList.getOption(id) : null;
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getOption(java.lang.String)
	 */
	@Override
	public IMFOption getOption(String name) {
		IMFOption result	= mWorkspaceList != null ? mWorkspaceList.getOption(name) : null;
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#addOption(com.renradex.IMFOption)
	 */
	@Override
	public boolean addOption(IMFOption option) {
		boolean result	= mWorkspaceList != null ? mWorkspaceList.addOption(option) : false;
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#removeOption(com.renradex.IMFOption)
	 */
	@Override
	public boolean removeOption(IMFOption option) {
		boolean result	= mWorkspaceList != null ? mWorkspaceList.removeOption(option) : false;
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getChildCount()
	 */
	@Override
	public int getChildCount() {
		int result	= 0;
		// Counts the workspace list's children only; the list itself is not counted, and the
		// result is 0 when it is absent.
		result 	+= mWorkspaceList != null ? mWorkspaceList.getChildCount() : 0;
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#replaceOption(int, com.renradex.IMFOption)
	 */
	@Override
	public boolean replaceOption(int optId, IMFOption newOption) {
		boolean result	= false;
		if (mWorkspaceList != null) {
			result	= mWorkspaceList.replaceOption(optId, newOption);
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#newOption(boolean, com.renradex.IMFOption.eOptionType)
	 */
	@Override
	public IMFOption newOption(boolean setDefaults, IMFOption.eOptionType optionType) {
		
		IMFOption result	= null;
		// Switching on a null optionType throws NullPointerException; any type other than the two
		// below yields null.
		switch (optionType) {
		case OptionWorkspace:
			if (mWorkspaceList	== null) {
				// Built with defaults on, whatever setDefaults says, before the list makes the new
				// workspace.
				mWorkspaceList	= new CMFWorkspaceList(true);
			}
			result			= mWorkspaceList.newOption(setDefaults, optionType); 
			break;
		case OptionWorkspaceList:
			if (mWorkspaceList	== null) {
				// setDefaults applies only when the list is created here; an existing list is
				// returned as is.
				mWorkspaceList	= new CMFWorkspaceList(setDefaults);
			}
			result			= mWorkspaceList;
			break;
		default:
			break;
		}
		
		return result;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getName()
	 */
	@Override
	public String getName() {
		return sName;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#setName(java.lang.String)
	 */
	@Override
	public void setName(String newName) {
		// no instructions
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#parseOption(org.w3c.dom.Node)
	 */
	@Override
	public boolean parseOption(Node optNode) {
		boolean result	= false;
		// Only a node named OptionList is handled; the list is cleared first, so a node with a
		// wrong Name, a major version 0 or an incompatible version leaves it null and returns
		// false.
		if ( optNode != null && sName.equalsIgnoreCase(optNode.getNodeName()) ) {
			mWorkspaceList		= null;
			
			CMFVersion ver	= new CMFVersion(CMFUtilities.getNodeAttrValue(optNode, "Version"));
			String typ		= CMFUtilities.getNodeAttrValue(optNode, "Name");
			if ((typ.equalsIgnoreCase(sOptionUser) || typ.equalsIgnoreCase(sOptionDefault)) &&
					ver.mMajor != 0 && 
					mVersion.isCompatible(ver)) { 
				
				NodeList nodeList	= optNode.getChildNodes();
				for (int i = 0; i < nodeList.getLength(); ++ i) {
					Node node	= nodeList.item(i);
					if (node.getNodeType() == Node.ELEMENT_NODE) {
						String name	= node.getNodeName();
						// Each qualifying Option child replaces mWorkspaceList, so with several
						// the last valid one wins.
						if ("Option".equalsIgnoreCase(name)) {
							parseOptionNode(node);
						}
					}
				}
			}
			result	= mWorkspaceList != null;
		}
		return result;
	}

	private void parseOptionNode(Node optNode) {
		int wsId		= CMFUtilities.getNodeAttrIntegerValue(optNode, "ID");
		String wsName	= CMFUtilities.getNodeAttrValue(optNode, "Name");
		
		if ( wsId != 0 && "Workspace".equalsIgnoreCase(wsName) ) {
				// The list becomes non-null as soon as a node with a nonzero ID and Name
				// "Workspace" is found, whatever the nested parse finds.
				mWorkspaceList 		= new CMFWorkspaceList(false);
				mWorkspaceList.parseOption(optNode);
			}
	}
	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#createOption(org.w3c.dom.Document)
	 */
	@Override
	public Element createOption(Document doc) {
		Element result	= doc.createElement("OptionList");
		// Written as "User" even when the options were loaded from a "Default" file, so saving
		// turns defaults into user options.
		result.setAttribute("Name", "User");
		result.setAttribute("Version", mVersion.toString());
		
		if (mWorkspaceList != null) {
			result.appendChild(mWorkspaceList.createOption(doc));
		}
		
		return result;

	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOptionContainer#getOptionType()
	 */
	@Override
	public eOptionType getOptionType() {
		return eOptionType.OptionRoot;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#getId()
	 */
	@Override
	public int getId() {
		return 0;
	}

	/* (non-Javadoc)
	 * @see com.renradex.IMFOption#setId(int)
	 */
	@Override
	public void setId(int itemId) {
		// no instructions	
	}

}
