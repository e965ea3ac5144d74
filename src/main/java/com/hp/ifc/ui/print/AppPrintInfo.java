package com.hp.ifc.ui.print;

import java.text.DateFormat;
import java.util.Date;

/**
 * What and how to print a report: the XSL style sheet that turns its XML into HTML (null for
 * the raw XML), and the texts of the page header and footer. The header's right text is the
 * time the print info was made.
 */
public class AppPrintInfo {
    private String styleSheet;
    private final Band header = new Band();
    private final Band footer = new Band();

    public AppPrintInfo() {
        // Formatted once, in the default locale's short date and time style. Every print made from
        // this object shows that time.
        this.header.rightText = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date());
    }

    /**
     * @return the path of the XSL file, null for none
     */
    public String getStyleSheet() {
        return this.styleSheet;
    }

    public void setStyleSheet(String styleSheet) {
        this.styleSheet = styleSheet;
    }

    public Band getHeader() {
        return this.header;
    }

    public Band getFooter() {
        return this.footer;
    }

    /**
     * The texts of a page header or footer; never null.
     */
    public static class Band {
        private String centerText = "";
        private String rightText = "";

        public String getCenterText() {
            return this.centerText;
        }

        public void setCenterText(String text) {
            // Null becomes "" so the band texts are never null.
            this.centerText = text == null ? "" : text;
        }

        /**
         * Has no setter; only AppPrintInfo's constructor sets it, so the footer's right text stays
         * "".
         */
        public String getRightText() {
            return this.rightText;
        }
    }
}
