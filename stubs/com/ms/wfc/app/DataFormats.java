// Stand-in for Microsoft's WFC class com.ms.wfc.app.DataFormats, backed by the JDK.
package com.ms.wfc.app;

/** Names of the standard data formats. */
public final class DataFormats {
    /** Text as a Java string. */
    public static final String CF_STRINGCLASS = "java.lang.String";
    public static final String CF_TEXT = "Text";
    public static final String CF_UNICODETEXT = "UnicodeText";

    private DataFormats() {
    }
}
