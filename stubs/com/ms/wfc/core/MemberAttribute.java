// Stand-in for Microsoft's WFC class com.ms.wfc.core.MemberAttribute, backed by the JDK.
package com.ms.wfc.core;

/** The base of the attributes that describe a property or an event of a class. */
public abstract class MemberAttribute {
    protected MemberAttribute() {
    }
}
