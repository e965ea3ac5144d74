// Stand-in for Microsoft's WFC class com.ms.wfc.core.EventInfo, backed by the JDK.
package com.ms.wfc.core;

/** Describes an event of a class: its name, its handler type and its attributes. */
public class EventInfo {
    private final Class componentType;
    private final String name;
    private final Class handlerType;
    private final MemberAttribute[] attributes;

    public EventInfo(Class componentType, String name, Class handlerType) {
        this(componentType, name, handlerType, new MemberAttribute[0]);
    }

    public EventInfo(Class componentType, String name, Class handlerType, MemberAttribute[] attributes) {
        this.componentType = componentType;
        this.name = name;
        this.handlerType = handlerType;
        this.attributes = attributes;
    }

    public Class getComponentType() {
        return componentType;
    }

    public String getName() {
        return name;
    }

    public Class getHandlerType() {
        return handlerType;
    }

    public MemberAttribute[] getAttributes() {
        return attributes;
    }
}
