/*
 * Stand-in for the Word automation class msword8.Application: a plain stand-in that holds the
 * documents' text; no speller is at hand, so spelling checks find nothing to correct.
 */
package msword8;

import com.ms.com.Variant;

import java.util.Vector;

/** Word's application object, holding its documents in memory. */
public class Application implements _Application {

    private final Vector documents = new Vector();
    private boolean visible;

    public Documents getDocuments() {
        return new Documents() {
            // Both template arguments are ignored here; Word builds the new document from the
            // template.
            public _Document Add(Variant template, Variant newTemplate) {
                Document d = new Document();
                documents.addElement(d);
                return d;
            }
        };
    }

    public String getName() {
        return "Microsoft Word";
    }

    public int getWidth() {
        // Always 0 here, unlike Word, which gives its window's width in points.
        return 0;
    }

    public int getHeight() {
        return 0;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /** Closes every document without saving. */
    public void Quit(Variant saveChanges, Variant originalFormat, Variant routeDocument) {
        documents.removeAllElements();
    }

    /** A document in memory; its lines end with CR, Word's paragraph mark. */
    private final class Document implements _Document {
        private String text = "";

        public Range getContent() {
            return new Range() {
                public String getText() {
                    return text;
                }

                public void setText(String s) {
                    String t = s == null ? "" : s;
                    text = t.replace("\r\n", "\r").replace('\n', '\r');
                }

                public void CheckSpelling(Variant customDictionary, Variant ignoreUppercase,
                        Variant alwaysSuggest, Variant customDictionary2,
                        Variant customDictionary3, Variant customDictionary4,
                        Variant customDictionary5, Variant customDictionary6,
                        Variant customDictionary7, Variant customDictionary8,
                        Variant customDictionary9, Variant customDictionary10) {
                }
            };
        }

        public void Close(Variant saveChanges, Variant originalFormat, Variant routeDocument) {
            documents.removeElement(this);
        }
    }
}
