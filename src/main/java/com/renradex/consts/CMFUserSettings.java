/*
 * Names the user settings properties file and its language setting key.
 */
package com.renradex.consts;

/**
 * User settings.
 * 
 */
public class CMFUserSettings {

	public static String PROPERTY_USER_SETTING	= "user.properties";
	
	public static String SETTING_LANGUAGE		= "language";
	
}
