/*
 * Stand-in for the Word automation interface msword8.Range.
 */
package msword8;

import com.ms.com.Variant;

/** A stretch of a Word document's text. */
public interface Range {

    String getText();

    void setText(String text);

    /** Checks the spelling of the text, offering corrections (all arguments optional). */
    void CheckSpelling(Variant customDictionary, Variant ignoreUppercase, Variant alwaysSuggest,
            Variant customDictionary2, Variant customDictionary3, Variant customDictionary4,
            Variant customDictionary5, Variant customDictionary6, Variant customDictionary7,
            Variant customDictionary8, Variant customDictionary9, Variant customDictionary10);
}
