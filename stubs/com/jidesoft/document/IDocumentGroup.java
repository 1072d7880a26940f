// Stand-in for the commercial JIDE interface of this name (no registry serves it); it holds only
// what this program calls.
package com.jidesoft.document;

/**
 * Marks a container that shows a group of documents as tabs (see
 * {@link DocumentPane#createDocumentGroup()}).
 */
public interface IDocumentGroup {
}
