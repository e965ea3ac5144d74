/*
 * A date-time edit field with a drop-down calendar button. Every instance shares one static
 * MonthCalendar inside one lazily built popup Form. buttonClick positions and opens the popup and
 * attaches this field's date-selected and deactivate handlers. dateSelected or calendarDeactivate
 * then closes it through hideCalendarForm, which detaches those handlers, so only the field that
 * opened the popup receives its events. The field also registers as a time zone listener when
 * built and unregisters in dispose.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.sys.IAppTimeZoneListener;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppDateTime;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.util.AppMsUtilities;
import com.ms.wfc.app.Time;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DateRangeEvent;
import com.ms.wfc.ui.DateRangeEventHandler;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.MonthCalendar;
import com.ms.wfc.ui.Point;

/**
 * Standard DateTime widget
 *
**/
public class AppDateTimeField extends AppEditField implements IAppTimeZoneListener {
	/** Revision string */
	public static final String REVISION = "$Revision: 14 $";
	/**
	 * Single MonthCalendar -- only one of these per VM.
	 */
	private static final MonthCalendar mcCalendar = new MonthCalendar();
	static {
		mcCalendar.setShowWeekNumbers(true);
		mcCalendar.setShowTodayCircle(false);
		mcCalendar.setDock(5);
	}
	/**
	 * Single Form for all AppDateTimeField objects -- only one of these per VM.
	 */
	private static Form oCalendarForm = null;

	private final AppArrowButton oButton;
	/**
	 * One handler instance per field, so the exact object added to the shared calendar on open can
	 * be removed again on close.
	 */
	private final DateRangeEventHandler eEventHandlerSelected = new DateRangeEventHandler(this,"dateSelected");
	private EventHandler eFormDeactivateHandler;

	public static class ClassInfo extends Control.ClassInfo {}


	private void dateSelected(Object sender, DateRangeEvent e) {
		hideCalendarForm();

		// Uses the end of the selected range; with a single-day pick this is the clicked date.
		com.ms.wfc.app.Time calTime = e.end.getDate();
		// keep the current local time of day for the picked date
		calTime = calTime.setTimeOfDay(AppMsUtilities.toMsTime(AppTimeZone.getCurrentLocal()).getTimeOfDay());
		// if attribute is time zone independent then don't convert to UTC
		AppAttributeInfo ai = getAttributeInfo();
		// Time zone independent attributes store the local date-time as picked; all others store
		// it converted to UTC.
		if( ai != null && ai.isTimeZoneIndependent() )
			setValue(AppMsUtilities.toAppCalendar(calTime));
		else
			setValue(AppTimeZone.toUTC(AppMsUtilities.toAppCalendar(calTime)));
		setChanged(true);
    	if(validate())
    		focusNext();
    	else
    		setChanged(true);
	}

	public AppDateTimeField() {
		super(false);

		com.ms.wfc.ui.Edit oEdit = (com.ms.wfc.ui.Edit)getDelegate();
		oButton = new AppArrowButton();
		oButton.setDock(4);
		oButton.setCursor(Cursor.ARROW);
		oButton.setTabStop(false);
		oButton.addOnClick(new EventHandler(this, "buttonClick"));
		oEdit.add(oButton);
		AppTimeZone.addListener(this);
		setDataType(AppDataTypes.get(AppDateTime.class));
	}
	
	/**
	 * This Method is called each time we change the current TimeZone
	 */
	public void timeZoneChanged() {
		// Reformats the displayed text so a stored UTC value is shown in the new zone.
		onFormat(Event.EMPTY);
	}
	/**
	 * Stops listening for time zone changes before disposing the field.
	 */
	public void dispose() {
		// Unregisters first, so the time zone no longer calls back into a disposed field.
		AppTimeZone.removeListener(this);
		super.dispose();
	}
	public void setReadonly(boolean b) {
		if( getReadonly() == b ) return;
		super.setReadonly(b);
		// The calendar button is hidden while the field is read-only, so no date can be picked.
		oButton.setVisible(!b);
	}
	public void setEnabled(boolean bEnabled) {
		if( getEnabled() == bEnabled )
			return;
		super.setEnabled(bEnabled);
		oButton.setEnabled( bEnabled );
	}
	private void hideCalendarForm() {
		// Assumes the popup already exists; it is only reached after buttonClick has created it.
		oCalendarForm.hide();
		mcCalendar.removeOnDateSelected(eEventHandlerSelected);
		oCalendarForm.removeOnDeactivate(eFormDeactivateHandler);
	}

	public double getValueAsDouble() {
		Object oValue = getValue();
		// Any other value, including null, yields 0.0.
		if( oValue instanceof Number )
			return( ((Number) oValue).doubleValue() );
		else if( oValue instanceof com.ms.wfc.app.Time )
			return( ((com.ms.wfc.app.Time) oValue).toDouble() );
		else
			return 0.0;
	}

	private void buttonClick(Object source, Event e) {
		// The popup form is created once per VM and reused by every field.
		if (oCalendarForm == null) {
			oCalendarForm = new Form();
			oCalendarForm.setBorderStyle(3);
			oCalendarForm.setShowInTaskbar(false);
			oCalendarForm.setControlBox(false);
			oCalendarForm.setStartPosition(0);
			oCalendarForm.setTabStop(false);
			oCalendarForm.setClientSize(mcCalendar.getSize());
			oCalendarForm.add(mcCalendar);
		}

		if (! oCalendarForm.getVisible()) {
			Control c = getDelegate();
			c.focus();
			com.ms.wfc.ui.Rectangle oWorkingArea = com.ms.wfc.app.SystemInformation.getWorkingArea();
			com.ms.wfc.ui.Rectangle rClientRect = c.rectToScreen(c.getClientRect());

			Point ptLocation = null;
			Point ptSize = oCalendarForm.getSize();
			// Right-aligns the popup under the edit. Example: edit at screen (500,700), 150x20,
			// popup 230x160 gives x=500+150-232=418, y=700+18=718.
			ptLocation = new Point(rClientRect.x+c.getWidth()-(ptSize.x+2), rClientRect.y+(c.getHeight()-2));

			if(ptLocation.x < oWorkingArea.x) {
				ptLocation.x = oWorkingArea.x;
			}else if((ptLocation.x + ptSize.x) > oWorkingArea.x + oWorkingArea.width) {
				ptLocation.x = oWorkingArea.x + oWorkingArea.width - ptSize.x;
			}
			// Overflow at the bottom flips the popup above the edit; in the example 718+160
			// exceeds a working area 800 high, so y becomes 700-162=538.
			if(ptLocation.y < oWorkingArea.y) {
				ptLocation.y = oWorkingArea.y;
			}else if((ptLocation.y + ptSize.y) > oWorkingArea.y + oWorkingArea.height) {
				ptLocation.y = rClientRect.y -(ptSize.y + 2);
			}

			oCalendarForm.setLocation( ptLocation );

			mcCalendar.addOnDateSelected(eEventHandlerSelected);
			Object oValue = getValue();
			try{
				Time oDate = null;
				// A Double is taken as the stored time; zone-dependent values are shown in the
				// current local zone. Any other value opens the calendar on the current time.
				if(oValue instanceof Double) {
					AppAttributeInfo ai = getAttributeInfo();
					if( ai != null && ai.isTimeZoneIndependent() ) {
						oDate = new Time(((Double)oValue).doubleValue());
					}
					else {
						oDate = new Time(AppTimeZone.toLocalTime(AppTimeZone.getCurrentID(), (Double)oValue).doubleValue());
					}
				}else{
					oDate = new Time();
				}
				mcCalendar.setDate(oDate);
			}catch( Throwable ex ){
				mcCalendar.setDate(new Time());
			}

			eFormDeactivateHandler = new EventHandler(this, "calendarDeactivate");
			oCalendarForm.addOnDeactivate(eFormDeactivateHandler);
			oCalendarForm.show();
			oCalendarForm.bringToFront();

		}else{
			// A second click on the button while the popup is open closes it.
			hideCalendarForm();
			getDelegate().focus();
		}
	}

	private void calendarDeactivate( Object source, Event e ) {
		Point pt = Control.getMousePosition();
		com.ms.wfc.ui.Rectangle rButton = oButton.rectToScreen(oButton.getClientRect());
		// A deactivation caused by clicking the button itself is left to buttonClick, which
		// toggles the popup closed; hiding here as well would make that click reopen it.
		if( ! rButton.contains(pt) )
			hideCalendarForm();
	}
}
