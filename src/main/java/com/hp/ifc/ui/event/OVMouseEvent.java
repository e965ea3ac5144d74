/*
 * Adds mouse details to the input wrapper: click count, position and which button is pressed. All
 * of them are read from the same AWT mouse event that the parent class keeps for consume and
 * modifier queries.
 */
package com.hp.ifc.ui.event;

import com.hp.ifc.ui.IOVComponent;

import java.awt.event.MouseEvent;

import javax.swing.SwingUtilities;

public class OVMouseEvent extends OVInputEvent
{


    private final MouseEvent mEvent;
    public static final String REVISION = "$Revision: $";


    public OVMouseEvent(IOVComponent source, MouseEvent event)
    {
        super(source, event);
        mEvent = event;
    }// ..ctor()


    public int getClickCount()
    {
        return mEvent.getClickCount();
    }// getClickCount()


    /**
     * The coordinate is relative to the AWT event's source component, not to the screen.
     */
    public int getX()
    {
        return mEvent.getX();
    }// getX()


    public int getY()
    {
        return mEvent.getY();
    }// getY()


    /**
     * The button tests go through SwingUtilities, which checks the event's modifier masks.
     */
    public boolean isLeftButton()
    {
        return SwingUtilities.isLeftMouseButton(mEvent);
    }// isLeftButton()


    public boolean isMiddleButton()
    {
        return SwingUtilities.isMiddleMouseButton(mEvent);
    }// isMiddleButton()


    public boolean isRightButton()
    {
        return SwingUtilities.isRightMouseButton(mEvent);
    }// isRightButton()


}// class OVMouseEvent
