// Stand-in for Microsoft's WFC class com.ms.wfc.core.PersistableAttribute, backed by the JDK.
package com.ms.wfc.core;

/** Says whether a property's value is saved with its component. */
public class PersistableAttribute extends MemberAttribute {
    public static final PersistableAttribute YES = new PersistableAttribute(true);
    public static final PersistableAttribute NO = new PersistableAttribute(false);

    private final boolean persistable;

    public PersistableAttribute(boolean persistable) {
        this.persistable = persistable;
    }

    public boolean getPersistable() {
        return persistable;
    }
}
