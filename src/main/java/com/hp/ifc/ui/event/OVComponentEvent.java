package com.hp.ifc.ui.event;

import com.hp.ifc.ui.IOVComponent;

import java.awt.event.ComponentEvent;

/**
 * Event class for events raised by an IOVComponent.
 */
public class OVComponentEvent
{


    private IOVComponent source;
    private final ComponentEvent componentEvent;
    public static final String REVISION = "$Revision: $";


    public OVComponentEvent(IOVComponent source)
    {
        // No AWT event is kept; the wrapped ComponentEvent stays null for events built this way.
        this(source, null);  // no underlying AWT event
    }// ..ctor()


    public OVComponentEvent(IOVComponent source, ComponentEvent event)
    {
        // The source is stored as given, so a null source is kept and getSource returns null.
        this.source = source;
        this.componentEvent = event;
    }// ..ctor()


    public IOVComponent getSource()
    {
        return source;
    }// getSource()


}// class OVComponentEvent
