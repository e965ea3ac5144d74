/*
 * Numeric edit field with a spinner docked on the right, up/down arrow-key stepping, optional
 * minimum, maximum and default values, an optional checkbox label, and an optional suffix label.
 * Spinner clicks and arrow keys both go through spin, which validates the current text, steps by
 * iStepSize, clamps the result to the bounds, then sets the value and revalidates. The checkbox
 * and the edit text are kept in step in both directions, and cbIsProgrammaticallyChecked stops the
 * checkbox handler from rewriting text when the edit itself caused the change. Each bound setter
 * checks against bounds already set, so call order matters.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppDisplayFormat;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.types.AppAbstractNumber;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppNumberField;
import com.hp.ifc.util.AppUtilities;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.core.WFCInvalidEnumException;
import com.ms.wfc.ui.CheckBox;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.UpDown;
import com.ms.wfc.ui.UpDownChangedEvent;
import com.ms.wfc.ui.UpDownChangedEventHandler;

public class AppNumberField extends AppEditField implements IAppNumberField
{
	private static final int DEFAULT_MINIMUM_VALUE = 0;
	private static final int DEFAULT_STEP_SIZE = 1;
	/**
	 * Kept in a field so dispose can unregister the same handler instance from the spinner.
	 */
	private UpDownChangedEventHandler	ehUpDown = new UpDownChangedEventHandler( this, "spin" );	
	private int							iStepSize = DEFAULT_STEP_SIZE;
	private Integer						oMinValue = null;
	private Integer						oMaxValue = null;
	private Integer						oDefaultValue = null;
	private UpDown						oSpinner;
	private CheckBox					checkbox;
	private AppStaticText				suffixLabel;
	private int							widthSuffix = 45;
	/**
	 * True only while setChecked updates the checkbox, so checkBoxChanged can tell a user click
	 * from a change made by editFieldChanged.
	 */
	private boolean						cbIsProgrammaticallyChecked = false;
	private Object                      oldValue;
	private Point						labelSize;
	
	public static final String REVISION = "$Revision: 17 $";

	/**
	 * Filled on the first constructor call through classForName and reused by later instances.
	 */
	private static Class				appIntegerClass;

/**
 * See interface for method description.
 */
public void setSuffixText( String text )
{
	// The space left for the edit is the field width minus the label width; with a suffix the edit
	// gets that minus 8 minus widthSuffix, e.g. 200 - 60 - 8 - 45 = 87, and without one it gets
	// that minus 5.
	int width = 0, leftMargin = 0;

	// Remove that old one
	if (suffixLabel != null)
	{
		// At most one suffix label exists; the old one is always removed first, so passing null
		// just clears it.
		remove( suffixLabel );
		suffixLabel = null;
	}

	// Touch management here to get more space for our label
	width = getWidth();
	if (getLabel() != null)
		width -= getLabel().getWidth();

	if (text != null)
	{
		suffixLabel = new AppStaticText();
		suffixLabel.setDock( 4 );	// dock right
		suffixLabel.setText( text );
		suffixLabel.setWidth( widthSuffix );
		suffixLabel.setTabIndex( 0 );
		suffixLabel.setTop( 6 );	// precise offset for label positioning

		add( suffixLabel );
		suffixLabel.sendToBack();

		leftMargin = 8;

		// Reads widthSuffix at call time, so setSuffixWidth must come before setSuffixText to take
		// effect, as setDisplayFormat does.
		getDelegate().setWidth( width - leftMargin - widthSuffix );
	}
	else getDelegate().setWidth( width - 5 );
}

private void keyDown(Object source, KeyEvent e)
{
    // Read-only fields ignore arrow keys; the spinner itself is disabled separately in
    // setReadonly.
    if (getReadonly()) return;
    int cc = e.keyData;
    // Key codes 38 and 40 reuse the spinner path with a delta of +1 or -1 and a null source.
    if (cc == 38) {
        // arrow up
        spin(null, new UpDownChangedEvent(0, 1));
    } else if (cc == 40) {
        // arrow down
        spin(null, new UpDownChangedEvent(0, -1));
    }
}
/**
 * See the interface for a description of this method.
 */
public void setSuffixText( long lCaptionID )
{
	// This is a convenience method for the general setSuffixText
	// That takes a String. The string is looked up here
	// by its caption ID
	setSuffixText( AppUIManager.getCaptionText( lCaptionID, false ) );
}

/**
*	Sets the minimum value for this input validation range.
*
*@param iMinimum the minimum value.
*/
public void setMinValue(int iMinimum) 
{
	// A minimum equal to the current maximum is allowed; a larger one throws
	// WFCInvalidEnumException.
	if (oMaxValue != null)
		if (oMaxValue.intValue() < iMinimum)
			throw new WFCInvalidEnumException("invalid minimum");
	oMinValue = new Integer(iMinimum);
}

public void setDefaultValue(int iDefault) 
{
	// The default must lie within whichever bounds are already set; bounds set later do not
	// recheck it.
	if (oMinValue != null)
		if (oMinValue.intValue() > iDefault)
			throw new WFCInvalidEnumException("invalid default");
	if (oMaxValue != null)
		if (oMaxValue.intValue() < iDefault)
			throw new WFCInvalidEnumException("invalid default");
	oDefaultValue = new Integer(iDefault);
}

protected void onValidate(CancelEvent ce) throws Exception
{
	super.onValidate(ce);
	
	Object oValue = getValue();
	
	// Check numbers
	if (( getDataType() instanceof AppAbstractNumber ) && ( oMaxValue != null ) && ( oMinValue != null ) && 
		( oValue != null ))
	{
		AppAbstractNumber	dataType = (AppAbstractNumber)getDataType();
		String				sSuffixText = null;

		// rangeCheck is given the field text as its caption, or the suffix text when the field
		// text is empty, with ampersands removed.
		if ((getText() == null) || (getText().equals("")))
			sSuffixText = AppUtilities.toCaptionWithoutAmpersand( getSuffixText() );
		else
			sSuffixText = AppUtilities.toCaptionWithoutAmpersand(getText());

		dataType.rangeCheck( sSuffixText, oValue, oMaxValue, oMinValue );
	}
}

	public void setChecked( boolean bIsChecked )
	{
		// Does nothing without a visible checkbox, in which case getChecked reports true.
		if (checkbox != null && checkbox.getVisible())
		{
			cbIsProgrammaticallyChecked = true;
			checkbox.setChecked( bIsChecked );
			cbIsProgrammaticallyChecked = false;
		}
	}
	
public void setSuffixWidth( int width )
{
	widthSuffix = width;
}

/**
 * Set the display format.
 */
public void setDisplayFormat( int format )
{
	super.setDisplayFormat( format );

	if ( format == 5002 )
	{
		// The width is set first because setSuffixText reads widthSuffix when it sizes the edit.
		setSuffixWidth( 50 );
		setSuffixText( 281479013204433L );
	}
}

/**
 * Sets the readonly flag.
 */
public void setReadonly( boolean b )
{
	super.setReadonly( b );
	// oSpinner is created in every constructor, so it is non-null here.
	oSpinner.setEnabled( !b );
}
	
	public AppNumberField()
	{
		this(false);
	}
	
	public AppNumberField(boolean hasCheckBox)
	{
		// The delegate is an edit field
	    Edit delegate = (Edit) getDelegate();
	    oSpinner = new UpDown();
	    oSpinner.setDock( 4 );	// dock right
	    oSpinner.setCursor(Cursor.ARROW);
	    oSpinner.setTabStop(false);
	    oSpinner.addOnUpDownChanged(ehUpDown);
	    // The key handler is attached to the inner edit, where the keystrokes arrive.
	    delegate.addOnKeyDown(new KeyEventHandler(this, "keyDown"));
	    
	    if (hasCheckBox)
	    {
		    checkbox = new CheckBox();
		    checkbox.setVisible(hasCheckBox);
			setLabel(checkbox);
			// The checkbox handler and the text handler on the next line form the two-way link
			// between check state and text.
			checkbox.addOnCheckedChanged( new EventHandler( this, "checkBoxChanged" ) );
			delegate.addOnTextChanged( new EventHandler( this, "editFieldChanged" ) );
		}
		
		// The spinner is placed inside the edit control rather than beside it.
		delegate.add ( oSpinner );
		
	    setDataType(AppDataTypes.get(appIntegerClass == null ? appIntegerClass = classForName("com.hp.ifc.types.AppInteger") : appIntegerClass )); 
	}
	
	public AppNumberField( int miMinValue, int miMaxValue, int miDefault, boolean hasCheckBox)
	{
		this( hasCheckBox );
		// Order matters: setMaxValue rejects a maximum below the minimum, and the default is
		// checked against both bounds, so it is set last.
		setMinValue( miMinValue ); 
		setMaxValue( miMaxValue ); 
		setDefaultValue( miDefault ); 
	}
	
	private void checkBoxChanged(Object source, Event e)
	{
		if (!cbIsProgrammaticallyChecked) {
			Edit delegate = (Edit)getDelegate();
			// Checking writes the default value as text when one exists; unchecking clears the
			// text.
			if (getChecked()) {
				// write default value if checked
				if( oDefaultValue != null )
					delegate.setText(String.valueOf(oDefaultValue.intValue()));
			} else {
				// delete value
				delegate.setText(null);
			}
		}
	}

	/**
	 * This method is useful for getting the value of a CheckedEditField
	 */
	public Double getValueAsDouble()
	{
		Double			result = null;
		Object			oValue = getValue();

		// Any non-Number value, including null, gives null.
		if (oValue instanceof Number)
			result = new Double(((Number) oValue).doubleValue());

		return result;
	}
	
	public boolean getChecked()
	{
		// With no visible checkbox the field counts as checked.
		boolean result = true;

	    if (checkbox != null && checkbox.getVisible()) result = checkbox.getChecked();
		return result;
	}

	private void editFieldChanged(Object source, Event e)
	{
		String text = ((Edit)getDelegate()).getText();
	    // Text of only whitespace counts as empty and unchecks the box.
	    if ( text == null || text.trim().length() == 0 ) {
	    	setChecked( false );
	    } else {
	    	setChecked( true );
	    }
	}


/**
*	Sets the maximum value for this input validation range.
*
*@param iMaximum the maximum value.
*/
public void setMaxValue(int iMaximum) 
{
	if (oMinValue != null)
		if (oMinValue.intValue() > iMaximum)
			throw new WFCInvalidEnumException("invalid maximum");
	oMaxValue = new Integer(iMaximum);
}

private void spin(Object source, UpDownChangedEvent e)
{
	int decrement = e.delta;

	// validate any text
	try
	{
		// Invalid text is cleared so the step starts from the base value below instead of failing.
		onValidate(new CancelEvent());
	}
	catch (Throwable t)
	{
		setValue(null);
	}		

	// Base used when there is no value: the minimum if above 0, else 0; min 5 gives 5, min -3 or
	// no min gives 0.
	int old = oMinValue != null && oMinValue.intValue() > DEFAULT_MINIMUM_VALUE ?
		oMinValue.intValue() : DEFAULT_MINIMUM_VALUE;

	try
	{
		if( getValue() != null )
			old = ((Number)getValue()).intValue();
					
		int newval;
		// Decrementing clamps to the minimum once a step would reach or pass it (min 0, old 1,
		// step 2 gives 0); an unclamped result greater than old means int wrap-around and raises
		// message 23.
		if (decrement < 0)
		{
			// decrement
			if (oMinValue != null && oMinValue.intValue() >= (old - iStepSize))
				newval = oMinValue.intValue();
			else
			{
				newval = old - iStepSize;
				if( newval > old )
					throw AppMsg.create( 23L, 
						new Object[] { getText(), oMinValue, oMaxValue } );
			}
		}
		else
		{
			// increment
			if (oMaxValue != null && oMaxValue.intValue() <= (old + iStepSize))
				newval = oMaxValue.intValue();
			else
			{
				newval = old + iStepSize;
				if( newval < old ) 	
					throw AppMsg.create( 23L, 
						new Object[] { getText(), oMinValue, oMaxValue } );
			}
		}
		
		// set new value
		setValue( new Integer( newval ) );
		
		// force validation
		setChanged( true );
		// setChanged comes before validate so the stepped value is treated as an edit.
		validate();
	}
	catch( NumberFormatException nfe )
	{
		// A NumberFormatException from reading the value becomes a message that includes the data
		// type's display format when there is one; it is thrown and caught at once so it can be
		// shown and focus returned to the edit.
		try
		{
			if( getDataType() != null )
			{
				AppDisplayFormat	displayFormat = getDataType().getDisplayFormat(getDataType().getDisplayFormat(AppUIManager.getSession()));

				if (displayFormat != null)
					throw AppMsg.create (281479373717506L, displayFormat.toString(AppUIManager.getSession()));
				else
					throw AppMsg.create (281479373717506L);					
			}
			else
				throw AppMsg.create (281479373717506L);					
		}
		catch (Throwable t)
		{
			AppUIManager.showErrorBox( t, getText() );
			focusToDelegate();
		}
	}
}

	/**
	 * Retreive the correct class definition. This implementation will throw
	 * a NoClassDefFoundError instead of a ClassNotFoundException.
	 */
	private static Class classForName( String className )
	{
		try
		{
			// Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError so
			// the constructor needs no throws clause.
			return Class.forName( className );
		}
		catch( ClassNotFoundException cnfe )
		{
			throw new NoClassDefFoundError( cnfe.getMessage() );
		}
	}
	
	
	/**
	 *	Sets the step size which will be incremented/decremented when the spinner
	 * is clicked.
	 */

	public void setStepSize( int iStepSize )
	{
		this.iStepSize = iStepSize;
	}
/**
 * Cleanly dispose this field.
 */
public void dispose()
{
	// The suffix label, the spinner handler and the spinner itself are detached before the
	// superclass disposes the control.
	if (suffixLabel != null)
		remove( suffixLabel );
	oSpinner.removeOnUpDownChanged( ehUpDown );
	getDelegate().remove( oSpinner );

	super.dispose();
}

/**
 * This method is useful for getting the value of a CheckedEditField
 */
public int getValueAsInt()
{
	int				result = 0;
	Object			oValue = getValue();

	// A missing or non-numeric value gives 0, the same as a stored zero.
	if (oValue instanceof Number)
		result = ((Number) oValue).intValue();

	return result;
}

public String getSuffixText()
{
	String result = null;

    if( suffixLabel != null ) result = suffixLabel.getText();

	return result;
}
}
