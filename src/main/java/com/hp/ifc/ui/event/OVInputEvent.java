/*
 * Wraps an AWT input event raised on an IOVComponent so listeners can consume it and read its
 * modifier keys. Each query forwards straight to the wrapped event, so the event must not be null.
 */
package com.hp.ifc.ui.event;

import com.hp.ifc.ui.IOVComponent;

import java.awt.event.InputEvent;

public class OVInputEvent extends OVComponentEvent
{

    private final InputEvent iEvent;
    public static final String REVISION = "$Revision: $";

    public OVInputEvent(IOVComponent source, InputEvent event)
    {
        super(source, event);
        iEvent = event;
    }// ..ctor()

    public void consume()
    {
        // Consuming marks the shared AWT event itself, so the normal AWT dispatch sees it too.
        iEvent.consume();
    }// consume()

    public boolean isConsumed()
    {
        return iEvent.isConsumed();
    }// isConsumed()

    public boolean isAltDown()
    {
        return iEvent.isAltDown();
    }// isAltDown()

    public boolean isControlDown()
    {
        return iEvent.isControlDown();
    }// isControlDown()

    public boolean isMetaDown()
    {
        return iEvent.isMetaDown();
    }// isMetaDown()

    public boolean isShiftDown()
    {
        return iEvent.isShiftDown();
    }// isShiftDown()

}// class OVInputEvent
