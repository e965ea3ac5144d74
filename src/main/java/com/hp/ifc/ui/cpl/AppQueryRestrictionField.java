package com.hp.ifc.ui.cpl;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppInteger;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppNumberField;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.RadioButton;

/**
 * This field holds the number of rows a query is restricted to, as value.
 * When the restriction radio button is checked the value is taken from the number edit,
 * otherwise the value is -1 (no restriction) and the number edit is disabled.
 */
public final class AppQueryRestrictionField extends AppAbstractDataField
{
    private RadioButton rbNoRestriction;
    private RadioButton rbRestrictedTo;
    private AppNumberField eRestrictedTo;
    
    /**
     * @exclude - for internal use only
     */
    public static final String REVISION = "$Revision: 5 $";

    protected void onFormat(Event event)
    {
        // we are now a nullable field since we can handle null values
        // internally.
        this.setRequired(false);

        // set our internal visible controls with the correct
        // value from our client data.
        Object oValue = getValue();
        // A value of -1 or any non-Integer value is shown as no restriction.
        if( oValue != null )
        {
            // since not null, set internally
            if( oValue instanceof Integer && ((Integer)oValue).intValue() != -1 )
            {
                // there is a restriction
                rbRestrictedTo.setChecked(true);
                eRestrictedTo.setValue(oValue);
            }
            else
                rbNoRestriction.setChecked(true);
            // Runs after the buttons are set so the edit's enabled state matches the value; a null
            // value skips this, leaving the controls as they were.
            restrictionChanged(null, null);
        }
    }

    /**
     * Creates the field with its radio buttons and number edit.
     */
    public AppQueryRestrictionField()
    {
        super(new Control(), null);
        setSize(new Point(200, 50));
        setOrientation(1);
        int leftX = 0, topY = 0;

        // we use the same event handler for these three sub-controls.
        // it does a simple task - determines the value of the integer
        // part (if any) and adjusts our class def value and marks it
        // as changed as necessary.
        EventHandler e = new EventHandler(this, "restrictionChanged");
        
        rbNoRestriction = AppUIManager.createRadioButton(413320L);
        rbNoRestriction.setLocation(leftX + 10, topY);
        rbNoRestriction.addOnCheckedChanged(e);
        topY += 25;

        rbRestrictedTo = AppUIManager.createRadioButton(413322L);
        rbRestrictedTo.setLocation(leftX + 10, topY);
        rbRestrictedTo.addOnCheckedChanged(e);

        eRestrictedTo = new AppNumberField();
        eRestrictedTo.setDataType(AppDataTypes.get(AppInteger.class));
        eRestrictedTo.setLocation(leftX + 160, topY);
        eRestrictedTo.setLabel(null); // the edit has no label of its own
        eRestrictedTo.setDock(0);
        eRestrictedTo.setAnchor(5);
        eRestrictedTo.setWidth(150);
        eRestrictedTo.addOnValueChanged(e);
        // Leaving the edit also re-reads it, so a typed value is committed even without a
        // checked-change.
        eRestrictedTo.addOnLeave(e);
        eRestrictedTo.setSuffixText(1000014L);
        // Negative counts are not accepted, which keeps -1 free to mean no restriction.
        eRestrictedTo.setMinValue(0);
        
        // we're all done with the basics.  now just hand the
        // sub-controls to the delegate.
        getDelegate().setNewControls(
            new Control []{rbNoRestriction, rbRestrictedTo, eRestrictedTo});
    }

    /**
     * Shared handler for both radio buttons and the number edit; it is also called directly from
     * onFormat with null arguments, so it must not use sender or event.
     */
    private void restrictionChanged(Object sender, Event event)
    {
        // Stays null when a restriction is selected but the edit is empty, which keeps the edit
        // enabled and leaves the stored value untouched.
        Integer iValue = null;
        if( rbRestrictedTo.getChecked() )
            iValue = (Integer)eRestrictedTo.getValue();
        else
            iValue = new Integer(-1);

        // the number edit is only enabled while a restriction is selected
        boolean toShow = ( iValue == null || iValue.intValue() != -1 );

        eRestrictedTo.setEnabled(toShow);

        // mark us as changed as necessary
        if( iValue != null && !AppUtilities.equals(getValue(), iValue) )
        {
            setValue(iValue);
            setChanged(true);
        }
        validate();
    }
}
