package com.renradex;

import com.renradex.opt.CMFWorkspaceChooser;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once per test JVM as CMFApplication.main does, with a
 * temporary home folder whose options file lists one workspace that is not the default, so the
 * workspace chooser appears; the helper ticks "default" and presses OK as a user would.
 */
public final class CMFTestApplication {

	/**
	 * Temporary home folder of the test run.
	 */
	public static File sHome;
	/**
	 * Workspace folder; its sub folders src and inc are the Sources and Includes folders.
	 */
	public static File sWorkspace;

	private CMFTestApplication() {
	}

	/**
	 * Starts the program if it does not run yet.
	 * @return The application.
	 * @throws Exception on failure.
	 */
	public static synchronized CMFApplication start() throws Exception {
		if (CMFApplication.sApp != null && CMFApplication.sApp.getMainFrame() != null) {
			return CMFApplication.sApp;
		}
		sHome		= Files.createTempDirectory("sidesign-home").toFile();
		sWorkspace	= new File(sHome, "workspace");
		new File(sWorkspace, "src").mkdirs();
		new File(sWorkspace, "inc").mkdirs();
		System.setProperty("user.home", sHome.getPath());
		writeOptions("1.0.0", "");
		CMFApplication.main(new String[0]);

		CMFWorkspaceChooser chooser = (CMFWorkspaceChooser) waitFor(() -> findWindow(CMFWorkspaceChooser.class));
		onEdt(() -> {
			find(chooser, JCheckBox.class, c -> true).doClick();
			find(chooser, AbstractButton.class, b -> "OK".equals(b.getText())).doClick();
		});
		waitFor(() -> CMFApplication.sApp.getMainFrame() != null && CMFApplication.sApp.getMainFrame().isShowing() ? Boolean.TRUE : null);
		flush();
		return CMFApplication.sApp;
	}

	/**
	 * Writes the user options file with the test workspace.
	 * @param version		The version of the option list.
	 * @param defaultId		The ID of the default workspace, or an empty string.
	 * @throws Exception on failure.
	 */
	public static void writeOptions(String version, String defaultId) throws Exception {
		File file = new File(GMFGlobals.getOptionsFile());
		file.getParentFile().mkdirs();
		String ws = sWorkspace.getPath();
		Files.writeString(file.toPath(), "<OptionList Name=\"User\" Version=\"" + version + "\">"
				+ "<Option ID=\"1\" Name=\"Workspace\"><WorspaceList Default=\"" + defaultId + "\" Last=\"2\">"
				+ "<Workspace ID=\"2\"><Path>" + ws + "</Path><Description>test</Description><Directories>"
				+ "<ProjectRoot>" + ws + "</ProjectRoot><Sources>" + ws + "/src</Sources>"
				+ "<Includes>" + ws + "/inc</Includes><Delivery/></Directories></Workspace>"
				+ "</WorspaceList></Option></OptionList>");
	}

	/**
	 * Polls until the supplier gives a non-null value, for 20 seconds at most.
	 * @param <T>		The type of the value.
	 * @param supplier	The supplier, called on the event thread.
	 * @return The value.
	 * @throws Exception on time-out.
	 */
	public static <T> T waitFor(Callable<T> supplier) throws Exception {
		for (int i = 0; i < 200; ++ i) {
			T value = onEdt(supplier);
			if (value != null) {
				return value;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("timed out");
	}

	/**
	 * Runs the code on the event thread and waits for it.
	 * @param <T>	The type of the result.
	 * @param code	The code.
	 * @return The result of the code.
	 * @throws Exception the exception of the code.
	 */
	public static <T> T onEdt(Callable<T> code) throws Exception {
		AtomicReference<T> result		= new AtomicReference<T>();
		AtomicReference<Exception> error	= new AtomicReference<Exception>();
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(code.call());
			} catch (Exception e) {
				error.set(e);
			}
		});
		if (error.get() != null) {
			throw error.get();
		}
		return result.get();
	}

	/**
	 * Runs the code on the event thread and waits for it.
	 * @param code	The code.
	 * @throws Exception the exception of the code.
	 */
	public static void onEdt(Runnable code) throws Exception {
		onEdt(() -> {
			code.run();
			return null;
		});
	}

	/**
	 * Waits until the events posted so far are handled.
	 * @throws Exception on failure.
	 */
	public static void flush() throws Exception {
		onEdt(() -> { });
		onEdt(() -> { });
	}

	/**
	 * Returns the first showing window of the class.
	 * @param <T>	The window class.
	 * @param type	The window class.
	 * @return The window or null.
	 */
	public static <T extends Window> T findWindow(Class<T> type) {
		for (Window window : Window.getWindows()) {
			if (type.isInstance(window) && window.isShowing()) {
				return type.cast(window);
			}
		}
		return null;
	}

	/**
	 * Returns the first component of the class in the container tree that the test accepts.
	 * @param <T>		The component class.
	 * @param root		The container to search.
	 * @param type		The component class.
	 * @param accept	The test.
	 * @return The component or null.
	 */
	public static <T extends Component> T find(Container root, Class<T> type, Predicate<T> accept) {
		for (Component child : root.getComponents()) {
			if (type.isInstance(child) && accept.test(type.cast(child))) {
				return type.cast(child);
			}
			if (child instanceof Container) {
				T found = find((Container) child, type, accept);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}
}
