// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.status;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JProgressBar;
import javax.swing.Timer;

/**
 * Shows the used and total heap memory, refreshed every second; a click runs the garbage collector.
 */
public class MemoryStatusBarItem extends StatusBarItem {
	private static final long serialVersionUID = 1L;
	private static final long MB = 1024L * 1024L;

	private final JProgressBar bar = new JProgressBar();
	private final Timer timer = new Timer(1000, e -> updateMemory());

	/**
	 * Creates the cell; it refreshes while it is shown.
	 */
	public MemoryStatusBarItem() {
		super("Memory");
		bar.setStringPainted(true);
		bar.setBorderPainted(false);
		bar.setToolTipText("Used of total heap memory; click to run the garbage collector");
		bar.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				System.gc();
				updateMemory();
			}
		});
		add(bar, BorderLayout.CENTER);
		updateMemory();
	}

	private void updateMemory() {
		Runtime runtime = Runtime.getRuntime();
		long total = runtime.totalMemory();
		long used = total - runtime.freeMemory();
		bar.setMaximum((int) (total / MB));
		bar.setValue((int) (used / MB));
		bar.setString((used / MB) + "M of " + (total / MB) + "M");
	}

	@Override
	public void addNotify() {
		super.addNotify();
		timer.start();
	}

	@Override
	public void removeNotify() {
		timer.stop();
		super.removeNotify();
	}
}
