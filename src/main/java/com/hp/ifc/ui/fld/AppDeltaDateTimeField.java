/*
 * A time-span field built from five numeric edits for months, days, hours, minutes and seconds.
 * Each edit has a unit label and sits inside a container edit, and one UpDown control is shared by
 * all five. Typing in an edit is parsed into its integer field and clamped to 0..MAX by
 * onTextChanged. Focus changes load the focused unit into the UpDown, and UpDown changes write
 * back into the edit tracked as eHasFocus. The in* flags stop these handlers from re-entering one
 * another when their own setText or setValue calls raise further events. getValue and setValue
 * convert between the cached integers and an AppTimeSpan.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.LayoutEvent;
import com.ms.wfc.ui.UpDown;

/**
 * DeltaDateTimeField
 * Only to use when a DataField is needed
 *
**/

public final class AppDeltaDateTimeField extends AppAbstractDataField {
	/** Revision string */
	public static final String REVISION = "$Revision: 9 $";

	/**
	 * Upper bound for every unit, applied both to the UpDown maximum and to typed values.
	 */
	private static final int MAX = 32767;
	private int months = 0;
	private int days = 0;
	private int hours = 0;
	private int minutes = 0;
	private int seconds = 0;

	private String oldDays = "";
	private String oldHours = "";
	private String oldMinutes = "";

	/**
	 * Stays false until the constructor ends, so onLayout skips work while the child controls are
	 * still null; setSize is called before they are created.
	 */
	private boolean bInitDone = false;
	private boolean inOnTextChanged = false;
	private boolean inOnValueChanged = false;
	private boolean inOnEnter = false;
	private boolean inOnLeave = false;

	private final com.ms.wfc.core.EventHandler ehOnValueChanged;
	private final com.ms.wfc.core.EventHandler ehOnGotFocus;
	private final com.ms.wfc.core.EventHandler ehOnLostFocus;
	private final com.ms.wfc.core.EventHandler ehOnTextChanged;

	/**
	 * The edit that UpDown changes are written to. It starts as eHours and is reset to eHours
	 * whenever an edit loses focus, so arrow clicks with no edit focused step the hours.
	 */
	private Edit eHasFocus = null;

	private final String lbSeconds;
	private final String lbMonths;
	private final String lbSecond;
	private final String lbMonth;
	private final String lbDays;
	private final String lbHours;
	private final String lbMinutes;
	private final String lbDay;
	private final String lbHour;
	private final String lbMinute;

	private final Edit eContainer;

	private final Edit eDays;
	private final Edit eHours;
	private final Edit eMinutes;
	private final Label lDays;
	private final Label lHours;
	private final Label lMinutes;

	private final Edit eMonths;
	private final Edit eSeconds;
	private final Label lMonths;
	private final Label lSeconds;
	private final UpDown upDown;

	protected void onLayout(LayoutEvent e) {
		// Lays the controls out left to right on one row: months, days, hours, minutes, seconds,
		// each edit 35 wide and followed by its label. The UpDown is pinned to the right edge and
		// the container fills the rest.
		if( bInitDone ) {
			int labelWidth = (labelWidth = 25);
			int editWidth = 35;
			int labelHeight = 18;
			int cWidth = getWidth();
			int udWidth = upDown.getWidth();

		    eContainer.setWidth(cWidth - udWidth);

			eMonths.setLeft(0);
			eMonths.setWidth(editWidth);
			eMonths.setTop(1);

			lMonths.setLeft(eMonths.getRight());
			lMonths.setWidth(editWidth);
			lMonths.setTop(1);

			eDays.setLeft(lMonths.getRight()+1);
			eDays.setTop(1);
			eDays.setWidth(editWidth);

			lDays.setLeft(eDays.getRight()+1);
			lDays.setWidth(labelWidth - 3);
			lDays.setTop(1);

			eHours.setLeft(lDays.getRight()+1);
			eHours.setWidth(editWidth);
			eHours.setTop(1);

			lHours.setLeft(eHours.getRight());
			lHours.setWidth(labelWidth +1);
			lHours.setTop(1);

			eMinutes.setLeft(lHours.getRight()+1);
			eMinutes.setWidth(editWidth);
			eMinutes.setTop(1);

			lMinutes.setWidth(labelHeight);
			lMinutes.setTop(1);
			lMinutes.setLeft(eMinutes.getRight());

			eSeconds.setLeft(lMinutes.getRight()+1);
			eSeconds.setWidth(editWidth);
			eSeconds.setTop(1);

			lSeconds.setWidth(labelHeight + 1);
			lSeconds.setTop(1);
			lSeconds.setLeft(eSeconds.getRight());

			upDown.setLeft(cWidth - udWidth);
		}
	}

	private void onValueChanged(Object source, Event e) {
		// The base notification runs on every change; writing back into the edit only happens for
		// changes that come from the user.
		super.onValueChanged(e);
		// Skipped while onGotFocus or onLostFocus is loading a unit into the UpDown, which would
		// otherwise echo the same value back into the edit.
		if (! inOnValueChanged) {
			if (! inOnEnter) {
				if (! inOnLeave ) {

					inOnValueChanged = true;

					// Setting the text raises onTextChanged, which parses the value into the
					// matching integer field.
					eHasFocus.setText(String.valueOf(((UpDown)source).getValue()));
					format(eHasFocus);

					inOnValueChanged = false;
				}
			}
		}
	}

	private void selectAll(Edit e) {
		e.setSelectionStart(0);
		e.setSelectionEnd(e.getText().length());
	}

	private void onGotFocus(Object source, Event e) {
		if (! inOnEnter) {
			inOnEnter = true;
			// Focus on the container itself only selects its text; it has no unit to load into the
			// UpDown.
			if ((Edit)source != eContainer) {
				if ((Edit)source == eDays) {
					upDown.setValue(days);
				}else if ((Edit)source == eMinutes) {
					upDown.setValue(minutes);
				}else if ((Edit)source == eHours) {
					upDown.setValue(hours);
				}else if ((Edit)source == eMonths) {
					upDown.setValue(months);
				}else if ((Edit)source == eSeconds) {
					upDown.setValue(seconds);
				}
			}
			selectAll((Edit)source);
			// The focused edit becomes the target for later UpDown changes.
			eHasFocus = (Edit)source;
			inOnEnter = false;
		}
	}

	private void onLostFocus(Object source, Event e) {
		if (! inOnLeave) {
			inOnLeave = true;
			// Normalizes the text just left, for example "007" becomes "7", and updates the
			// singular or plural label.
			format((Edit)source);
			eHasFocus = eHours;
			// The UpDown is reloaded with hours because eHasFocus now points back to eHours.
			upDown.setValue(hours);
			inOnLeave = false;
		}
	}

	public int getSeconds() {
		return seconds;
	}
	public int getMinutes() {
		return minutes;
	}
	public int getDays() {
		return days;
	}
	public int getMonths() {
		return months;
	}
	public int getHours() {
		return hours;
	}
	public void setEnabled( boolean enabled ) {
		eContainer.setEnabled( enabled );
		upDown.setEnabled( enabled );

		lDays.setEnabled( enabled );
		lHours.setEnabled( enabled );
		lMinutes.setEnabled( enabled );
		lSeconds.setEnabled( enabled );
		lMonths.setEnabled( enabled );

		eDays.setEnabled( enabled );
		eHours.setEnabled( enabled );
		eMinutes.setEnabled( enabled );
		eSeconds.setEnabled( enabled );
		eMonths.setEnabled( enabled );

		eContainer.setTabStop(false);
	}
	public void setValue(Object value) {
		// The argument must be an AppTimeSpan; any other type fails the cast.
		com.hp.ifc.types.AppTimeSpan ats = (com.hp.ifc.types.AppTimeSpan)value;

		seconds = ats.getSeconds();
		minutes = ats.getMinutes();
		hours = ats.getHours();
		days = ats.getDays();
		months = ats.getMonths();

		// The integer fields are assigned above before the edit texts are set, so the cached
		// values come straight from the span.
		eSeconds.setText(String.valueOf(seconds));
		eMinutes.setText(String.valueOf(minutes));
		eHours.setText(String.valueOf(hours));
		eDays.setText(String.valueOf(days));
		eMonths.setText(String.valueOf(months));

		formatEdits();
		// Loads the targeted unit's new value into the UpDown so the arrows step from it.
		onGotFocus(eHasFocus, null);
	}
	public Object getValue() {
		com.hp.ifc.types.AppTimeSpan ats = new com.hp.ifc.types.AppTimeSpan();
		ats.setSeconds(seconds);
		ats.setMinutes(minutes);
		ats.setHours(hours);
		ats.setDays(days);
		ats.setMonths(months);
		return ats;
	}
	private void format(Edit e) {
		int i;
		try {
			// Text that does not parse as an int, such as an empty edit, is left unchanged and
			// keeps its current label; the text is still selected.
			i = Integer.parseInt(e.getText());
			e.setText(String.valueOf(i));
			if (e == eHours) {
				// The singular label is used only for exactly 1; 0 and all other values take the
				// plural.
				lHours.setText(i == 1? lbHour: lbHours);
			}else if (e == eMinutes) {
				lMinutes.setText(i == 1? lbMinute: lbMinutes);
			}else if (e == eDays) {
				lDays.setText(i == 1? lbDay: lbDays);
			}else if (e == eSeconds) {
				lSeconds.setText(i == 1? lbSecond: lbSeconds);
			}else if (e == eMonths) {
				lMonths.setText(i == 1? lbMonth: lbMonths);
			}
		}catch (NumberFormatException ex) {
		}
		selectAll(e);
	}
	private void formatEdits() {
		format(eHours);
		format(eMinutes);
		format(eDays);
		format(eSeconds);
		format(eMonths);
	}
	private void onTextChanged(Object source, Event e) {
		// The guard stops the clamping setText calls below from re-entering this handler; the
		// field value is already set before the text is corrected.
		if (! inOnTextChanged) {
			inOnTextChanged = true;
			if ((Edit)source == eDays) {
				try {
					// An empty edit counts as 0 while the user is typing, without writing "0" into
					// it.
					if (eDays.getText().length() == 0) {
						days = 0;
					}else{
						days = Integer.parseInt(eDays.getText());
					}
					if (days < 0) {
						days = 0;
						eDays.setText("0");
					}
					// 0x7fff equals MAX. Example: typing 40000 stores 32767 and replaces the text
					// with "32767".
					if (days > 0x7fff) {
						days = 0x7fff;
						eDays.setText(String.valueOf(days));
					}
				}catch (NumberFormatException ex) {
					// Text that is not a valid int sets the unit to 0 but leaves the text as
					// typed. A 10-character entry beyond the int range, such as 9999999999, also
					// lands here.
					days = 0;
				}
			}else if ((Edit)source == eMinutes) {
				try {
					if (eMinutes.getText().length() == 0) {
						minutes = 0;
					}else{
						minutes = Integer.parseInt(eMinutes.getText());
					}
					if (minutes < 0) {
						minutes = 0;
						eMinutes.setText("0");
					}
					if (minutes > MAX) {
						minutes = MAX;
						eMinutes.setText(String.valueOf(MAX));
					}
				}catch (NumberFormatException ex) {
					minutes = 0;
				}
			}else if ((Edit)source == eHours) {
				try {
					if (eHours.getText().length() == 0) {
						hours = 0;
					}else{
						hours = Integer.parseInt(eHours.getText());
					}
					if (hours < 0) {
						hours = 0;
						eHours.setText("0");
					}
					if (hours > MAX) {
						hours = MAX;
						eHours.setText(String.valueOf(hours));
					}
				}catch(NumberFormatException ex) {
					hours = 0;
				}
			}else if ((Edit)source == eSeconds) {
				try {
					if (eSeconds.getText().length() == 0) {
						seconds = 0;
					}else{
						seconds = Integer.parseInt(eSeconds.getText());
					}
					if (seconds < 0) {
						seconds = 0;
						eSeconds.setText("0");
					}
					if (seconds > MAX) {
						seconds = MAX;
						eSeconds.setText(String.valueOf(MAX));
					}
				}catch (NumberFormatException ex) {
					seconds = 0;
				}
			}else if ((Edit)source == eMonths) {
				try {
					if (eMonths.getText().length() == 0) {
						months = 0;
					}else{
						months = Integer.parseInt(eMonths.getText());
					}
					if (months < 0) {
						months = 0;
						eMonths.setText("0");
					}
					if (months > MAX) {
						months = MAX;
						eMonths.setText(String.valueOf(MAX));
					}
				}catch (NumberFormatException ex) {
					months = 0;
				}

			}
			inOnTextChanged = false;
		}
	}

	public AppDeltaDateTimeField() {
		super();

		setSize(AppUIManager.DEFAULT_ITEM_SIZE.x + AppUIManager.DEFAULT_LABEL_SIZE.x + 5,
			AppUIManager.DEFAULT_ITEM_SIZE.y);

		eContainer = new Edit();

		eDays = new Edit();
		lDays = new Label();

		eMonths = new Edit();
		lMonths = new Label();

		eHours = new Edit();
		lHours = new Label();

		eMinutes = new Edit();
		lMinutes = new Label();

		eSeconds = new Edit();
		lSeconds = new Label();

		upDown = new UpDown();
		// Caps the arrow range at the same MAX used when clamping typed values.
		upDown.setMaximum( MAX );

		ehOnValueChanged = new com.ms.wfc.core.EventHandler(this, "onValueChanged");
		ehOnGotFocus = new com.ms.wfc.core.EventHandler(this, "onGotFocus");
		ehOnLostFocus = new com.ms.wfc.core.EventHandler(this, "onLostFocus");
		ehOnTextChanged = new com.ms.wfc.core.EventHandler(this, "onTextChanged");

		lbDays = com.hp.ifc.ui.AppUIManager.getLabelText(171013L).toLowerCase();
		lbHours = com.hp.ifc.ui.AppUIManager.getLabelText(171014L).toLowerCase();
		lbMinutes = com.hp.ifc.ui.AppUIManager.getLabelText(281478458900777L).toLowerCase();

		lbDay = com.hp.ifc.ui.AppUIManager.getLabelText(4553900033L).toLowerCase();
		lbHour = com.hp.ifc.ui.AppUIManager.getLabelText(4553900035L).toLowerCase();
		lbMinute = com.hp.ifc.ui.AppUIManager.getLabelText(281478458900777L).toLowerCase();
		lbSeconds = com.hp.ifc.ui.AppUIManager.getLabelText(281478458900774L).toLowerCase();
		lbSecond = com.hp.ifc.ui.AppUIManager.getLabelText(281478458900774L).toLowerCase();

		lbMonths = com.hp.ifc.ui.AppUIManager.getLabelText(281479235633645L).toLowerCase();
		lbMonth = com.hp.ifc.ui.AppUIManager.getLabelText(281481074835468L).toLowerCase();

		lDays.setText(lbDays);
		lHours.setText(lbHours);
		lMinutes.setText(lbMinutes);
		lSeconds.setText(lbSeconds);
		lMonths.setText(lbMonths);

		// Ten characters allow any value up to MAX plus sign and leading zeros; values outside the
		// int range are reset to 0 by onTextChanged.
		eSeconds.setMaxLength(10);

		eMonths.setMaxLength(10);

		eDays.setMaxLength(10);

		eHours.setMaxLength(10);

		eMinutes.setMaxLength(10);

		eDays.setBorderStyle(0);
		eHours.setBorderStyle(0);
		eMinutes.setBorderStyle(0);
		eMonths.setBorderStyle(0);
		eSeconds.setBorderStyle(0);

		eDays.setTextAlign(1);
		eHours.setTextAlign(1);
		eMinutes.setTextAlign(1);
		eSeconds.setTextAlign(1);
		eMonths.setTextAlign(1);

		// The container also gets the focus handler, so focusing it selects its text and sets it
		// as the UpDown target.
		eContainer.addOnGotFocus(ehOnGotFocus);
		eDays.addOnGotFocus(ehOnGotFocus);
		eHours.addOnGotFocus(ehOnGotFocus);
		eMinutes.addOnGotFocus(ehOnGotFocus);
		eMonths.addOnGotFocus(ehOnGotFocus);
		eSeconds.addOnGotFocus(ehOnGotFocus);

		eDays.addOnLostFocus(ehOnLostFocus);
		eHours.addOnLostFocus(ehOnLostFocus);
		eMinutes.addOnLostFocus(ehOnLostFocus);
		eMonths.addOnLostFocus(ehOnLostFocus);
		eSeconds.addOnLostFocus(ehOnLostFocus);

		eDays.addOnTextChanged(ehOnTextChanged);
		eHours.addOnTextChanged(ehOnTextChanged);
		eMinutes.addOnTextChanged(ehOnTextChanged);
		eMonths.addOnTextChanged(ehOnTextChanged);
		eSeconds.addOnTextChanged(ehOnTextChanged);

		// Applies the initial labels and normalization to the empty edits; empty text does not
		// parse, so the plural labels set above remain.
		formatEdits();

		lDays.setCursor(com.ms.wfc.ui.Cursor.ARROW);
		lHours.setCursor(com.ms.wfc.ui.Cursor.ARROW);
		lMinutes.setCursor(com.ms.wfc.ui.Cursor.ARROW);
		lSeconds.setCursor(com.ms.wfc.ui.Cursor.ARROW);
		lMonths.setCursor(com.ms.wfc.ui.Cursor.ARROW);

		upDown.setTabStop(false);
		upDown.setAlignment(2);
		// Wrapping lets the arrows roll over at the range limits instead of stopping there.
		upDown.setWrap(true);
		upDown.addOnValueChanged(ehOnValueChanged);

		eHasFocus = eHours;

		setTabStop(false);

		// The container edit is the field's delegate and hosts the five edit/label pairs; the
		// UpDown is added beside it on the field itself.
		setDelegate(eContainer);
		setReadonly(true);
		eContainer.setBackColor(Color.WINDOW);
		eContainer.setTabStop(false);

		// add component to the container
		eContainer.setNewControls(new Control[] { eSeconds, lSeconds, eMinutes, lMinutes, eDays, lDays, eHours, lHours, eMonths, lMonths });
		setNewControls(new Control[] { upDown });

		// Layout is enabled only now that every child control exists.
		bInitDone = true;
	}
}
