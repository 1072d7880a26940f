package com.renradex;

import java.awt.Container;
import java.awt.Image;
import java.awt.event.WindowFocusListener;
import java.awt.event.WindowListener;
import java.awt.event.WindowStateListener;

/**
 * Interface that every class should support to be a main window of application
 *
 */
public interface IMFMainWindow extends WindowListener, WindowFocusListener, WindowStateListener{

	/**
	 * Sets the operation that will happen by default when the user initiates a "close" on this frame.
	 * @param operation The operation which should be performed when the user closes the frame.
	 */
	void setDefaultCloseOperation(int operation);
	/**
	 * Sets the title of the frame
	 * @param title   String containing tile of the frame. Can be <code>null</code>.
	 */
	void setTitle(String title);
	
	/**
	 * Sets icon of type Image to display on the Frame
	 * @param image   Image of type Image to set
	 */
	void setIconImage(Image image);
	
	/**
	 * Sets the content pane container
	 * @param container  Container represents the content pane
	 */
	void setContentPane(Container container);
	/**
	 * Closes opened window. Main purpose is to close main window
	 * before closing application.
	 * @param exitCode	Exit code of the application
	 */
	void exitWindow(int exitCode);
}
