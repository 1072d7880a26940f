package com.renradex.ui.si;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.si.CMFServiceInterfaceDocument;
import com.renradex.ui.CMFBarFactory;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Holds the six Service Interface pages. The TAB_* values are positional indexes, so they must
 * match the order of the addTab calls below.
 */
public class CMFServiceInterfacePane extends JideTabbedPane {

	/**
	 * List of tab pages 
	 */
	
	/**
	 * Overview tab
	 */
	public static final int		TAB_OVERVIEW				= 0;	// Overview tab 
	/**
	 * Data types tab page
	 */
	public static final int		TAB_DATA_TYPES				= 1;
	/**
	 * Attributes tab page
	 */
	public static final int		TAB_ATTRIBUTES				= 2;
	/**
	 * Methods tab page
	 */
	public static final int		TAB_METHODS					= 3;
	/**
	 * Constants tab page
	 */
	public static final int		TAB_CONSTANTS				= 4;
	/**
	 * Includes tab page
	 */
	public static final int		TAB_INCLUDES				= 5;
	
	/**
	 * This member defines version of the class
	 */ 
	private static final long serialVersionUID = 508390572426214941L;
	/**
	 * Reference to Service Interface document
	 */
	private final CMFServiceInterfaceDocument mDocument;
	/**
	 * Reference to Overview tab page
	 */
	private final CMFServiceInterfaceOverview mTabOverview;
	/**
	 * Reference to Data Types tab page
	 */
	private final CMFServiceInterfaceDataTypes mTabDataTypes;
	/**
	 * Reference to Attributes tab page
	 */
	private final CMFServiceInterfaceAttributes mTabAttributes;
	/**
	 * Reference to Methods tab page
	 */
	private final CMFServiceInterfaceMethods mTabMethods;
	/**
	 * Reference to Constants tab page
	 */
	private final CMFServiceInterfaceConstants mTabConstants;
	/**
	 * Reference to Includes tab page
	 */
	private final CMFServiceInterfaceIncludes mTabIncludes;
	
/**
 * Constructor. Initialize data from given Service Interface document object.
 * @param doc
 * 		Reference to Service Interface document object.
 */
	public CMFServiceInterfacePane(CMFServiceInterfaceDocument doc) {
		// Tab headers are drawn along the bottom edge of the pane.
		super(BOTTOM);
		
		// create tab pages
		setTabShape(5);
		
		// Only the Overview page is given a reference to this pane. The other pages get the
		// document alone.
		mTabOverview 	= new CMFServiceInterfaceOverview(doc, this);
		mTabDataTypes	= new CMFServiceInterfaceDataTypes(doc);
		mTabAttributes	= new CMFServiceInterfaceAttributes(doc);
		mTabMethods		= new CMFServiceInterfaceMethods(doc);
		mTabConstants	= new CMFServiceInterfaceConstants(doc);
		mTabIncludes	= new CMFServiceInterfaceIncludes(doc);
		
		// CMFApplication.sApp must be set before any pane is built, because localize is called on
		// it without a check.
		CMFApplication theApp = CMFApplication.sApp;
		
		// Register tab pages in the order as they appear in pane
		addTab	(
					theApp.localize(IMFSIConstants.TAB_OVERVIEW), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_OVERVIEW), // icon
					CMFBarFactory.createScrollPane(mTabOverview), // tab panel object
					theApp.localize(IMFSIConstants.TAB_OVERVIEW + ".tip")	// tooltip
				);
		
		addTab	( 
					theApp.localize(IMFSIConstants.TAB_DATA_TYPES), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_DATA_TYPES), // icon
					CMFBarFactory.createScrollPane(mTabDataTypes),	// tab panel object
					theApp.localize(IMFSIConstants.TAB_DATA_TYPES + ".tip") // tooltip
				);
		
		addTab	( 
					theApp.localize(IMFSIConstants.TAB_ATTRIBUTES), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_ATTRIBUTES), // icon
					CMFBarFactory.createScrollPane(mTabAttributes),	// tab panel object
					theApp.localize(IMFSIConstants.TAB_ATTRIBUTES + ".tip") // tooltip
				);
		
		addTab	( 
					theApp.localize(IMFSIConstants.TAB_METHODS), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_METHODS), // icon
					CMFBarFactory.createScrollPane(mTabMethods),	// tab panel object
					theApp.localize(IMFSIConstants.TAB_METHODS + ".tip") // tooltip
				);
		
		addTab	( 
					theApp.localize(IMFSIConstants.TAB_CONSTANTS), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_CONSTANTS), // icon
					CMFBarFactory.createScrollPane(mTabConstants),	// tab panel object
					theApp.localize(IMFSIConstants.TAB_CONSTANTS + ".tip") // tooltip
				);
		
		addTab	( 
					theApp.localize(IMFSIConstants.TAB_INCLUDES), // Name of header tab
					CMFIconFactory.loadIcon(IMFSIConstants.ICON_INCLUDES), // icon
					CMFBarFactory.createScrollPane(mTabIncludes),	// tab panel object
					theApp.localize(IMFSIConstants.TAB_INCLUDES + ".tip") // tooltip
				);
		
		// The document is stored before the change listener is registered, so onTabChanged never
		// sees a null mDocument. The listener is also added after all tabs exist. Adding the first
		// tab selects index 0 and fires a change event, and that event therefore never reaches
		// onTabChanged during construction.
		mDocument = doc;
		
		// Set listener to update active tab page, after selecting another one
		addChangeListener(new ChangeListener() {
			
			@Override
			public void stateChanged(ChangeEvent evt) {
				Object src = evt.getSource( );
				// The listener is attached only to this pane. The type check just guards the cast.
				if ( src != null && src instanceof CMFServiceInterfacePane)
				{
					// getSelectedIndex returns -1 when no tab is selected. That value falls
					// through to the default branch of onTabChanged.
					onTabChanged(((CMFServiceInterfacePane)src).getSelectedIndex());
				}
			}
		});
	}

	/**
	 * Returns reference to Overview tab page.
	 * 
	 * @return reference to Overview tab page. 
	 */
	public final CMFServiceInterfaceOverview getPanelOverview( ) {
		return mTabOverview;
	}
	
	/**
	 * Returns reference to Types tab page.
	 * 
	 * @return reference to Types tab page.
	 */
	public final CMFServiceInterfaceDataTypes getPanelDataTypes( ) {
		return mTabDataTypes;
	}

	/**
	 * Returns reference to Attributes tab page.
	 * 
	 * @return reference to Attributes tab page.
	 */
	public final CMFServiceInterfaceAttributes getPanelAttributes( ) {
		return mTabAttributes;
	}

	/**
	 * Returns reference to Methods tab page.
	 * 
	 * @return reference to Methods tab page.
	 */
	public final CMFServiceInterfaceMethods getPanelMethods( ) {
		return mTabMethods;
	}
	
	/**
	 * Returns reference to Constants tab page.
	 * 
	 * @return reference to Constants tab page.
	 */
	public final CMFServiceInterfaceConstants getPanelConstants( ) {
		return mTabConstants;
	}

	/**
	 * Returns reference to Includes tab page.
	 * 
	 * @return reference to Includes tab page.
	 */
	public final CMFServiceInterfaceIncludes getPanelIncludes( ) {
		return mTabIncludes;
	}

	/**
	 * Updates data of all tab pages.
	 * @param document the Service Interface document to pass to tab pages.
	 */
	public void updateData( CMFServiceInterfaceDocument document ) {
		// The given document, including null, is passed to every page unchanged. mDocument is not
		// replaced, so later tab switches still refresh from the document given at construction.
		mTabOverview.updateData(document);
		mTabDataTypes.updateData(document);
		mTabAttributes.updateData(document);
		mTabMethods.updateData(document);
		mTabConstants.updateData(document);
		mTabIncludes.updateData(document);
	}

	/**
	 * Refreshes the newly selected tab page.
	 * @param activeTab index of the selected tab page.
	 */
	protected void onTabChanged(int activeTab) {
		// Selecting Overview or Data Types does not refresh them. The other four pages reload from
		// mDocument each time they are selected. Unknown indexes are ignored.
		switch( activeTab ) 
		{
		case TAB_OVERVIEW:
			break;

		case TAB_DATA_TYPES:
			break;

		case TAB_ATTRIBUTES:
			mTabAttributes.updateData(mDocument);
			break;

		case TAB_METHODS:
			mTabMethods.updateData(mDocument);
			break;

		case TAB_CONSTANTS:
			mTabConstants.updateData(mDocument);
			break;

		case TAB_INCLUDES:
			mTabIncludes.updateData(mDocument);
			break;

		default:
			break;
		}
	}

	/**
	 * Activates the requested tab page.
	 * @param whichTab tab page to activate.
	 */
	public void activateTab(int whichTab) {
		// Only indexes 0 to 5 are accepted. Any other value is silently ignored instead of
		// reaching setSelectedIndex, which would throw.
		switch (whichTab) {
		case TAB_OVERVIEW:
		case TAB_DATA_TYPES:
		case TAB_ATTRIBUTES:
		case TAB_METHODS:
		case TAB_CONSTANTS:
		case TAB_INCLUDES:
			// This fires the change listener, and so onTabChanged, only if the selection actually
			// changes.
			setSelectedIndex(whichTab);
			break;
		default:
			break;
		}
	}
}
