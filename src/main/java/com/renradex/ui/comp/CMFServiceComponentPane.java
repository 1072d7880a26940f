package com.renradex.ui.comp;

import com.renradex.CMFApplication;
import com.renradex.CMFIconFactory;
import com.renradex.comp.CMFServiceComponentDocument;
import com.renradex.ui.CMFBarFactory;
import com.jidesoft.swing.JideTabbedPane;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Tabbed pane with its tabs at the bottom, showing one service component document: the Overview
 * tab (TAB_OVERVIEW) and the Resources tab (TAB_SERVICES).
 */
public class CMFServiceComponentPane extends JideTabbedPane {

	/** ID of serialized version. */
	private static final long serialVersionUID = 6192143852006775744L;

	/** Index of Overview tab on the tab panel. */
	public static final int TAB_OVERVIEW		= 0;
	/** Index of Services tab on the tab panel. */
	public static final int TAB_SERVICES		= TAB_OVERVIEW + 1;
	/** Index of Constants tab on the tab panel. */
	public static final int TAB_CONSTANTS		= TAB_SERVICES + 1;
	/** Index of Include files tab on the tab panel. */
	public static final int TAB_INCLUDES		= TAB_CONSTANTS + 1;

	private final CMFServiceComponentDocument	mDocument;

	private final CMFServiceComponentOverview	mTabOverview;
	private final CMFServiceComponentResource	mTabResources;

	public CMFServiceComponentPane(CMFServiceComponentDocument document) {
		super(JideTabbedPane.BOTTOM);
		setTabShape(5);

		mTabOverview  = new CMFServiceComponentOverview(document, this);
		mTabResources  = new CMFServiceComponentResource(document);
		
		CMFApplication app = CMFApplication.sApp;

		// Add tab of Overview
		this.addTab(
				app.localize(IMFCompConstants.TAB_OVERVIEW),
				CMFIconFactory.loadIcon(IMFCompConstants.ICON_OVERVIEW),
				CMFBarFactory.createScrollPane(mTabOverview),
				app.localize(IMFCompConstants.TAB_OVERVIEW + ".tip"));
		this.addTab(
				app.localize(IMFCompConstants.TAB_SERVICES),
				CMFIconFactory.loadIcon(IMFCompConstants.ICON_SERVICE),
				CMFBarFactory.createScrollPane(mTabResources),
				app.localize(IMFCompConstants.TAB_SERVICES + ".tip"));
		
		// Adding the first tab selects it before the listener below exists, so that first
		// selection does not refresh the overview.
		mDocument = document;
		
        this.addChangeListener(new ChangeListener() {
            @Override
            public void stateChanged(ChangeEvent evt) {
                Object src = evt.getSource();
                if( src != null && src instanceof CMFServiceComponentPane ) {
                	// Forwards the newly selected index of this pane.
                	CMFServiceComponentPane.this.onTabChanged(((CMFServiceComponentPane)src).getSelectedIndex());
                }
            }
        });
	}

	public CMFServiceComponentOverview getPanelOverview() {
		return mTabOverview;
	}
	
	public CMFServiceComponentResource getPanelComponentResources(){
		return mTabResources;
	}

	public void updateData(CMFServiceComponentDocument document) {
		mTabOverview.updateData(document);
		mTabResources.updateData(document);
	}

	/**
	 * Only TAB_OVERVIEW and TAB_SERVICES are acted on; any other index is ignored.
	 */
	public void activateTab(int whichTab) {
		switch (whichTab) {
		case TAB_OVERVIEW :
		case TAB_SERVICES :
			setSelectedIndex(whichTab);
			break;
		}
	}

	protected void onTabChanged(int activeTab) {
		switch (activeTab) {
		case TAB_OVERVIEW :
			// The overview reloads from the document every time its tab becomes selected.
			mTabOverview.updateData(mDocument);
			break;
		}
	}
}
