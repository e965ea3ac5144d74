/*
 * Shows a day count through one numeric input, eDays, placed inside a container control, and keeps
 * the field's own value as a Double. Formatting copies the stored value into the input as a
 * truncated Integer. Validation reads the input back and stores it as a Double, and cancels the
 * validation event if that fails. Each edit marks the field changed and runs validation, and
 * leaving the input re-reads it so that any error can be reported.
 */
package com.hp.ifc.ui.fld;

public class AppDurationDayField extends com.hp.ifc.ui.fld.AppAbstractDataField
{
 /**
  * @return days
  */
    private double getDays() throws Exception {
    	// A value that is not a Number, such as null from an empty input, gives 0 days.
    	Object value = this.eDays.getValue();
    	if (value instanceof Number) {
    		return ((Number) value).doubleValue();
    	}
    	return 0;
    }
    
    protected void onFormat(com.ms.wfc.core.Event e) {
    	Object value = getValue();
    	if (value != null && value instanceof Double) {
    		// The fraction is dropped, so a stored 2.9 is shown as 2.
    		Integer intValue = new Integer(((Double) value).intValue());
    		this.eDays.setValue(intValue);
    	} else {
    		this.eDays.setValue(null);
    	}

    }

    protected void onValidate(com.ms.wfc.core.CancelEvent e) throws Exception {
    	try {
			super.setValue(new Double(getDays()));   	
	    } catch (Exception exc) {
	    	// Any exception while reading or storing cancels the validation event.
	    	e.cancel = true;
	    }

    }

    public AppDurationDayField() {
        super( new com.ms.wfc.ui.Control(), new com.hp.ifc.ui.AppStaticText());

        setTabStop( false );
        com.ms.wfc.ui.Control control = getDelegate();
        control.setTabStop( false );

        eDays = new com.hp.ifc.ui.fld.AppNumberField();
        eDays.setText( null );
        eDays.setLabel( null );
        eDays.setWidth( 50 );

        eDays.setSuffixWidth( 100 );
        // message id of the suffix text
        eDays.setSuffixText( 281478299582553L );

        // anchored top, left and right
        eDays.setAnchor( 13 );
        eDays.setLeft( 0 );
        ((com.hp.ifc.ui.fld.AppEditField)eDays).setMaxLength( 5 );
		// Together with the 5-character limit, this bounds input to 0 through 36500.
		eDays.setMinValue( 0 );
		eDays.setMaxValue( 36500 );
        // The handlers are bound by method name, so these strings must keep matching the private
        // methods below.
        eDays.addOnLeave( new com.ms.wfc.core.EventHandler( this, "daysLeave" ) );
        eDays.addOnValueChanged( new com.ms.wfc.core.EventHandler( this, "textChanged" ) );
		
        control.setNewControls( new com.ms.wfc.ui.Control[] { eDays } );
    }
    public void addOnTextChanged(com.ms.wfc.core.EventHandler handler) {
    	// If the delegate is not an Edit, the handler is not registered at all.
    	if (eDays.getDelegate() instanceof com.ms.wfc.ui.Edit) {
    		((com.ms.wfc.ui.Edit) eDays.getDelegate()).addOnTextChanged(handler);
    	}
    }
    public void setReadonly(boolean readonly) {
		super.setReadonly(readonly);
		eDays.setReadonly( !readonly );
		eDays.setReadonly(readonly);
    }
    protected void onCreateHandle(com.ms.wfc.core.Event e) {
    	super.onCreateHandle(e);
        getDelegate().setTabStop(false);
    }
    /**
     * @return double value
     */
    public double getValueAsDouble() {
    	Object value = getValue();
    	if (value instanceof Number) {
    		return ((Number)value).doubleValue();
    	}
    	return 0;
    }
    protected void onEnter(com.ms.wfc.core.Event e) {
		super.onEnter( e );

		if (eDays != null && eDays.getTabStop()) {
			eDays.focus();
		}
	}
    public void setEnabled(boolean enable) {
    	super.setEnabled(enable);
    	this.eDays.setEnabled(enable);
    }


	private void textChanged( Object source, com.ms.wfc.core.Event e )
	{
		setChanged( true );
		// Validation copies the new input into the stored value through onValidate.
		validate();
	}

	private void daysLeave(Object sender, com.ms.wfc.core.Event e ) {
		try {
			// The result is discarded: the call only checks whether reading the input throws.
			getDays();    	
	    } catch (Exception exc) {
	    	// return focus to the invalid input
	    	eDays.focus();
	    	eDays.select();
	    	com.hp.ifc.ui.AppUIManager.showErrorBox( exc );
	    	setChanged( true );
	    }
	}
    /** input field for the number of days */
    private final com.hp.ifc.ui.fld.AppNumberField eDays;

    public static final String REVISION = "$Revision: 19 $";
}
