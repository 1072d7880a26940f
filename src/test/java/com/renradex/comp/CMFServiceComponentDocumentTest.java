/*
 * Checks the service component document. build creates a document through the same calls the tree
 * nodes use: newElement(true) makes an element without inserting it, and addElement on the
 * container inserts it and sets its parent. buildSaveAndLoad saves that document, opens it again
 * and compares every part. requiredComponentFromFile saves a built document as a file and creates
 * a required-component entry from that file. Both tests use a temp folder that JUnit makes new for
 * each test.
 */
package com.renradex.comp;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.renradex.CMFAbstractDocument;
import com.renradex.CMFDocumentFactory;
import com.renradex.IMFElement;
import com.renradex.IMFElementContainer;
import com.renradex.common.CMFImplementedServiceElement;
import com.renradex.common.CMFRequestedComponent;
import com.renradex.common.CMFRequestedNamedService;
import com.renradex.common.CMFRequestedServiceElement;
import com.renradex.common.CMFThreadElement;
import com.renradex.common.CMFThreadElement.eThreadPriority;

import java.io.File;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Service component document: building it as the tree nodes do, save and load, and the entry of a
 * required component file.
 */
class CMFServiceComponentDocumentTest {

	@TempDir
	Path mDir;

	/**
	 * Builds a document the way the ui/comp nodes do: newElement(true), then addElement on the container.
	 */
	private CMFServiceComponentDocument build() {
		CMFServiceComponentDocument doc = (CMFServiceComponentDocument) CMFDocumentFactory.createDocument(
				CMFAbstractDocument.eDocumentType.DocumentServiceComponent, mDir.toString(), "");
		doc.setName("Player");
		// Only the minor number is set; the assert on the loaded document expects "1.2.0", so the
		// other parts keep the values a new document starts with.
		doc.getDocumentOverview().getVersion().mMinor = 2;
		doc.getDocumentOverview().setDescription("Plays media");

		IMFElementContainer container = doc.getImplementedServices();
		CMFImplementedServiceElement impl = (CMFImplementedServiceElement) doc.getImplementedServices().newElement(true);
		// newElement(true) leaves the container empty and the element without a parent until
		// addElement is called.
		assertEquals(0, container.getChildCount(), "R1: newElement does not insert");
		assertNull(impl.getParent());
		container.addElement(impl);
		assertSame(container, impl.getParent());
		impl.getVersion().mPatch = 7;
		impl.setLocation("src/Media.siml");
		impl.markDeprecated(true, "Use Media2");

		container = doc.getRequiredServices();
		// A required component holds named services, and each named service holds used services,
		// three levels that the load test checks again one by one.
		CMFRequestedComponent comp = doc.getRequiredServices().newElement(true);
		container.addElement(comp);
		comp.setLocation("lib/Codec.siml");
		CMFRequestedNamedService named = comp.newElement(true);
		comp.addElement(named);
		named.setUsed(true);
		CMFRequestedServiceElement used = (CMFRequestedServiceElement) named.newElement(true);
		named.addElement(used);
		used.setUsed(true);
		used.setLocation("lib/Decode.siml");
		used.getVersion().mMajor = 3;

		container = doc.getWorkerThreads();
		CMFThreadElement thread = doc.getWorkerThreads().newElement(true);
		container.addElement(thread);
		// A second thread element is created only to check its default name and is never added;
		// the assert expects NewThread2 while NewThread1 exists.
		assertEquals("NewThread2", doc.getWorkerThreads().newElement(true).getName(), "unique default name");
		thread.setDescription("Decoder loop");
		return doc;
	}

	@Test
	void buildSaveAndLoad() {
		CMFServiceComponentDocument doc = build();
		assertTrue(doc.isNewDocument());
		String path = mDir.resolve("Player.siml").toString();
		assertTrue(doc.saveDocument(path));
		assertFalse(doc.isModified());

		// The factory opens the file by its path alone, and the type of the document it returns is
		// checked next.
		CMFAbstractDocument read = CMFDocumentFactory.createDocument(path);
		assertTrue(read instanceof CMFServiceComponentDocument);
		CMFServiceComponentDocument loaded = (CMFServiceComponentDocument) read;
		assertEquals(CMFAbstractDocument.eDocumentType.DocumentServiceComponent, loaded.getDocumentType());
		assertEquals(new File(path).getAbsolutePath(), loaded.getFullPath());
		assertFalse(loaded.isModified());

		assertElement(doc.getDocumentOverview(), loaded.getDocumentOverview());
		assertEquals("Player", loaded.getName());
		assertEquals("1.2.0", loaded.getDocumentOverview().getVersion().toString());

		CMFImplementedServiceElement impl = doc.getImplementedServices().get(0);
		CMFImplementedServiceElement implRead = loaded.getImplementedServices().get(0);
		assertEquals(1, loaded.getImplementedServices().size());
		assertElement(impl, implRead);
		assertEquals(impl.getVersion().toString(), implRead.getVersion().toString());
		assertEquals(impl.getLocation(), implRead.getLocation());
		// After loading, each element's parent is the loaded container, not a container of the
		// saved document.
		assertSame(loaded.getImplementedServices(), implRead.getParent());

		CMFRequestedComponent comp = doc.getRequiredServices().get(0);
		CMFRequestedComponent compRead = loaded.getRequiredServices().get(0);
		assertElement(comp, compRead);
		assertEquals("lib/Codec.siml", compRead.getLocation());
		assertEquals(1, compRead.size());
		CMFRequestedNamedService namedRead = compRead.getNamedServiceList().get(0);
		assertElement(comp.get(0), namedRead);
		assertTrue(namedRead.isInUse());
		assertSame(compRead, namedRead.getParent());
		CMFRequestedServiceElement used = comp.get(0).get(0);
		CMFRequestedServiceElement usedRead = namedRead.get(0);
		assertElement(used, usedRead);
		assertTrue(usedRead.isUsed());
		// Only the major number was set to 3, so the version reads "3.0.0".
		assertEquals("3.0.0", usedRead.getVersion().toString());
		assertEquals(used.getLocation(), usedRead.getLocation());

		CMFThreadElement threadRead = loaded.getWorkerThreads().get(0);
		assertEquals(1, loaded.getWorkerThreads().size());
		assertElement(doc.getWorkerThreads().get(0), threadRead);
		// No priority was set in build, so the loaded thread has the default priority
		// PriorityNormal.
		assertEquals(eThreadPriority.PriorityNormal, threadRead.getThreadPriority());

		// Editing a loaded element marks the whole document as modified.
		threadRead.setDescription("Encoder loop");
		assertTrue(loaded.isModified());
	}

	@Test
	void requiredComponentFromFile() {
		CMFServiceComponentDocument target = build();
		// The lib folder does not exist in the fresh temp folder, yet the save is expected to
		// succeed.
		assertTrue(target.saveDocument(mDir.resolve("lib/Player.siml").toString()));

		// A second build gives another document that already holds one required component.
		CMFServicesRequested requested = build().getRequiredServices();
		// A file that does not exist gives no element.
		assertNull(requested.newElement(mDir.toString(), "lib/Missing.siml"));
		CMFRequestedComponent comp = requested.newElement(mDir.toString(), "lib/Player.siml");
		assertNotNull(comp);
		// The size stays 1 because creating an element from a file does not insert it.
		assertEquals(1, requested.size(), "R1: not inserted");
		assertEquals("Player", comp.getName());
		assertEquals("lib/Player.siml", comp.getLocation());
		// The new entry has one named service, filled from the implemented service of the saved
		// file: its location, its version (patch 7, read as 1.0.7) and its deprecated flag.
		assertEquals(1, comp.size());
		CMFRequestedServiceElement service = comp.get(0).get(0);
		assertEquals(target.getImplementedServices().get(0).getName(), service.getName());
		assertEquals("src/Media.siml", service.getLocation());
		assertEquals("1.0.7", service.getVersion().toString());
		assertTrue(service.isDeprecated());
	}

	/**
	 * Compares the fields every element has, so each level of the tree can be checked with one
	 * call.
	 */
	private static void assertElement(IMFElement expected, IMFElement actual) {
		assertEquals(expected.getId(), actual.getId());
		assertEquals(expected.getName(), actual.getName());
		assertEquals(expected.getDescription(), actual.getDescription());
		assertEquals(expected.isDeprecated(), actual.isDeprecated());
		assertEquals(expected.getDeprecatedHint(), actual.getDeprecatedHint());
	}
}
