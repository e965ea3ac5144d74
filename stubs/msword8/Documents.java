/*
 * Stand-in for the Word automation interface msword8.Documents.
 */
package msword8;

import com.ms.com.Variant;

/** The open documents of Word. */
public interface Documents {

    /** Opens a new document (template and new-template arguments are optional). */
    _Document Add(Variant template, Variant newTemplate);
}
