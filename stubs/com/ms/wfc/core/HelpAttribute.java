// Stand-in for Microsoft's WFC class com.ms.wfc.core.HelpAttribute, backed by the JDK.
package com.ms.wfc.core;

/** The help file and help context of a property or an event. */
public class HelpAttribute extends MemberAttribute {
    private final String helpFile;
    private final String helpContext;

    public HelpAttribute(String helpFile, String helpContext) {
        this.helpFile = helpFile;
        this.helpContext = helpContext;
    }

    public String getHelpFile() {
        return helpFile;
    }

    public String getHelpContext() {
        return helpContext;
    }
}
