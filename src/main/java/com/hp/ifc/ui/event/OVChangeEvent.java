package com.hp.ifc.ui.event;

import com.hp.ifc.ui.IOVComponent;

/**
 * Event class for dispatching change events, with optional parameters.
 */
public class OVChangeEvent extends OVComponentEvent
{


    final Object parameters;
    public static final String REVISION = "$Revision: $";


    public OVChangeEvent(IOVComponent source)
    {
        this(source, null);
    }// NULL parameters


    /**
     * Stores params as given; the one-argument constructor passes null, so getParameters may
     * return null.
     */
    public OVChangeEvent(IOVComponent source, Object params)
    {
        super(source);
        parameters = params;
    }// ..ctor()


    public Object getParameters()
    {
        return parameters;
    }// getParameters()


}// class OVChangeEvent
