/*
 * Stand-in for the Word automation interface msword8._Document.
 */
package msword8;

import com.ms.com.Variant;

/** A Word document. */
public interface _Document {

    /** The whole text of the document. */
    Range getContent();

    /** Closes the document (save changes?, original format, route document: optional). */
    void Close(Variant saveChanges, Variant originalFormat, Variant routeDocument);
}
