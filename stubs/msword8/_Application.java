/*
 * Stand-in for the Word automation interface msword8._Application.
 */
package msword8;

import com.ms.com.Variant;

/** Word's application: its documents, window size and visibility. */
public interface _Application {

    Documents getDocuments();

    String getName();

    int getWidth();

    int getHeight();

    void setVisible(boolean visible);

    /** Ends Word (save changes?, original format, route document: optional). */
    void Quit(Variant saveChanges, Variant originalFormat, Variant routeDocument);
}
