// Stand-in for Microsoft's WFC class com.ms.wfc.app.Locale, backed by the JDK.
package com.ms.wfc.app;

import java.text.DecimalFormatSymbols;

/** The user's locale, from Java's default locale. */
public class Locale {
    private final java.util.Locale locale;

    private Locale(java.util.Locale locale) {
        this.locale = locale;
    }

    public static Locale getUserDefaultLocale() {
        return new Locale(java.util.Locale.getDefault());
    }

    public static Locale getCurrentThreadLocale() {
        // Gives Java's default locale, not the thread's own locale that WFC returns.
        return new Locale(java.util.Locale.getDefault());
    }

    /** The Windows character set number of the locale's script (0 for the Western one). */
    public int getCharacterSet() {
        String lang = locale.getLanguage();
        if ("ja".equals(lang)) {
            return 128;
        }
        if ("ko".equals(lang)) {
            return 129;
        }
        if ("zh".equals(lang)) {
            return "TW".equals(locale.getCountry()) || "HK".equals(locale.getCountry()) ? 136 : 134;
        }
        return 0;
    }

    public String getDecimalSeparator() {
        return String.valueOf(DecimalFormatSymbols.getInstance(locale).getDecimalSeparator());
    }
}
