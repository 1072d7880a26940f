// Stand-in for the commercial JIDE class of this name (no registry serves it); it holds only what
// this program calls.
package com.jidesoft.grid;

import com.jidesoft.converter.AbstractContext;

/**
 * The name of an editing context. Contexts are equal when their names are equal, so two
 * instances with one name select the same registered editor and renderer.
 */
public class EditorContext extends AbstractContext {
	private static final long serialVersionUID = 1L;

	/** Creates a context with the given name. */
	public EditorContext(String name) {
		super(name);
	}
}
