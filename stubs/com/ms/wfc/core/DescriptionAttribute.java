// Stand-in for Microsoft's WFC class com.ms.wfc.core.DescriptionAttribute, backed by the JDK.
package com.ms.wfc.core;

/** The description text of a property or an event. */
public class DescriptionAttribute extends MemberAttribute {
    private final String description;

    public DescriptionAttribute(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }
}
