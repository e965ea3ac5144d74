/*
 * Writes a sequence of serialized objects into a zip file and reads them back one at a time. On
 * the write side, addElementToDisk opens the file, an "elements" entry and an object stream on its
 * first call, then appends and counts each object; save closes that entry and adds a "size" entry
 * holding the count. On the read side, load takes the count from the "size" entry, then opens a
 * stream on "elements" for getNextElement to read in order. resetBeginPoint restarts reading, and
 * the filename must be set before load or save.
 */
package com.hp.ifc.install.common;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class AppBufferedVector {

	/**
	 * Path of the zip file used by both load and save; while it is null, either one throws.
	 */
	private String filename = null;
	/**
	 * Elements read since the last reset; reading ends when it equals totalelements.
	 */
	private int currentindex = 0;
	private boolean endreached = false;
	/**
	 * Count of elements, raised by addElementToDisk or taken from the size entry by load.
	 */
	private int totalelements = 0;
	private int itemsprocessed = 0;
	private int value = 1;
	private boolean dynamicloading = true;
	private int elementsloaded = 0;
	private ObjectInputStream objectinputstream = null;
	private InputStream zipinputstream = null;
	private FileOutputStream fileoutputstream = null;
	private ZipOutputStream zipoutputstream = null;
	private ObjectOutputStream objectoutputstream = null;
	private boolean debug = false;
	/**
	 * Entry names shared by writer and reader, so both sides must use the same values.
	 */
	private String elementsentry = "elements";
	private String sizeentry = "size";
	private ZipEntry elementszipentry = null;
	private ZipEntry sizezipentry = null;
	private ZipFile zipfile = null;

	/**
	 * Closes only the zip file opened by load; the output streams are closed by save.
	 */
	public void close() throws IOException {
		zipfile.close();
	}

	private void openInputStream() {
		try {
			// Failures here are only logged and are not passed to the caller.
			elementszipentry = zipfile.getEntry(elementsentry);
			zipinputstream = zipfile.getInputStream(elementszipentry);
			objectinputstream = new ObjectInputStream(zipinputstream);
		} catch (Exception e) {
			AppDBLog.writeLog("Exception in AppBufferedVector->openInputStream !", e);
		}
	}

	private void resetInputStream() {
		// An ObjectInputStream cannot be rewound, so starting over needs a fresh stream on the
		// elements entry.
		closeInputStream();
		openInputStream();
	}

	public void resetBeginPoint() {
		// With zero elements the end flag is left as it is, so an empty vector that was read stays
		// at its end.
		if (totalelements != 0)
			endreached = false;
		currentindex = 0;
		resetInputStream();
	}

	private void openOutputStream() throws IOException {
		// Creates or truncates the file and starts the elements entry, into which the object
		// stream writes its header.
		fileoutputstream = new FileOutputStream(filename);
		zipoutputstream = new ZipOutputStream(fileoutputstream);
		elementszipentry = new ZipEntry(elementsentry);
		zipoutputstream.putNextEntry(elementszipentry);
		objectoutputstream = new ObjectOutputStream(zipoutputstream);
	}

	public boolean hasMoreElements() {
		return !endreached;
	}

	/**
	 * sets the physical filename.
	 * 
	 * @param filename
	 *            java.lang.String
	 */
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public int size() {
		return totalelements;
	}

	/**
	 * loads the vector from the zip file.
	 * 
	 * @exception Exception
	 *                java.lang.Exception
	 */
	public void load() throws Exception {
		if (filename == null)
			throw new Exception("No load file specified !");
		try {
			zipfile = new ZipFile(filename);
			sizezipentry = zipfile.getEntry(sizeentry);
			// The size is read before the elements entry is opened, so totalelements is known
			// before the first getNextElement.
			zipinputstream = zipfile.getInputStream(sizezipentry);
			objectinputstream = new ObjectInputStream(zipinputstream);
			totalelements = objectinputstream.readInt();
			// A negative count is rejected before any element is read.
			if (totalelements < 0)
				throw new Exception("Size is negative !");
			openInputStream();
		}
		catch (Exception ioexception) {
			AppDBLog.writeLog("Exception in AppBufferedVector->load !", ioexception);
			throw ioexception;
		}
	}

	public void save() throws Exception {
		if (filename == null) {
			throw new Exception("no save file specified !");
		}
		try {
			// When nothing was added, this still creates an empty elements entry, so save right
			// after clear writes a size of 0.
			if (objectoutputstream == null) {
				openOutputStream();
			}
			// the total number of elements
			int sizeint = totalelements;
			// finish writing elements
			zipoutputstream.closeEntry();
			// write the size attribute to the stream.
			sizezipentry = new ZipEntry(sizeentry);
			zipoutputstream.putNextEntry(sizezipentry);
			// A fresh ObjectOutputStream writes its own header into the size entry, so load can
			// read the int with a separate ObjectInputStream.
			objectoutputstream = new ObjectOutputStream(zipoutputstream);
			objectoutputstream.writeInt(sizeint);
			objectoutputstream.flush();
			objectoutputstream.reset();
			// finish writing size
			zipoutputstream.closeEntry();
			// finish writing zip
			objectoutputstream.close();
		} catch (Exception ex) {
			AppDBLog.writeLog("Exception in AppBufferedVector->save !", ex);
			throw ex;
		}
	}

	/**
	 * cleans the vector.
	 */
	public void clear() {
		totalelements = 0;
		currentindex = 0;
		itemsprocessed = 0; // reset items processed count
		// Dropping the stream makes the next addElementToDisk open and truncate the file anew.
		objectoutputstream = null;
	}

	public void addElementToDisk(Object element) throws java.io.IOException {
		if (objectoutputstream == null) {
			openOutputStream();
		}
		try {
			objectoutputstream.writeObject(element);
			// reset clears the stream's table of objects already written, so each object is
			// written in full and earlier ones are not kept reachable.
			objectoutputstream.reset();
		} catch (java.io.IOException ex) {
			AppDBLog.writeLog(ex);
			AppMessage.showError(ex);
			// passed on to the caller, which counts it as an error; a failed element is not counted
			throw ex;
		}
		totalelements++;
	}

	/**
	 * Returns the next Element of the Vector.
	 * 
	 * @return Object
	 */
	public Object getNextElement() throws IOException, ClassNotFoundException {
		Object retval = null;
		// An empty vector returns null and marks the end without reading from the stream.
		if (totalelements == 0) {
			endreached = true;
			return null;
		} else {
			retval = objectinputstream.readObject();
		}
		currentindex++;
		itemsprocessed++;
		// With totalelements 3, the third call brings currentindex to 3 and hasMoreElements turns
		// false.
		if (currentindex == totalelements)
			endreached = true;
		return retval;
	}

	/**
	 * close the input stream.
	 */
	private void closeInputStream() {
		try {
			objectinputstream.close();
		}
		catch (Exception ioexception) {
			AppDBLog.writeLog("Exception in AppBufferedVector->closeInputStream !", ioexception);
		}
	}
}
