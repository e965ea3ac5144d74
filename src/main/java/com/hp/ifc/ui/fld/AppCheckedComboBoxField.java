/*
 * Makes a combo-box-like field whose drop-down holds checkable items. A read-only edit shows the
 * texts of the checked items, joined by a token. The arrow button, a click on the edit or the
 * down-arrow key toggles a borderless popup Form. That Form holds the CheckedListBox taken over
 * from the superclass. The list is filled from the data provider on first use. Checking an item
 * redraws the text and validates at once, turning the checked items into an AppOID array value,
 * while onFormat maps a value array back onto the checks.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppEntitySetRef;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.ItemCheckEvent;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.Label;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.util.Utils;
import com.ms.win32.MSG;

/**
 * Field implementation of control similar to com.ms.wfc.ui.ComboBox, but
 * with checkable items in the drop-down list
 *
 */

public class AppCheckedComboBoxField extends AppCheckedListBoxField {
	/**
	 * The superclass's original delegate; once the constructor swaps in the edit, this field is
	 * the only route to the list.
	 */
	private final CheckedListBox clb;   //handles drop down

	private final SpecialEdit eField;

	private Form frm;                    //Form to hold Checklistbox

	private AppArrowButton oButton;
	private EventHandler eFormDeactivateHandler;
	private boolean buttonClick = false;

	/**
	 * Placed between item texts in the edit; setToken redraws with the new separator.
	 */
	private String token = "; ";

	/**
	 * Set once initList has run, so the data provider is queried only once; it stays false if that
	 * query throws, and the next open retries.
	 */
	private boolean initialized = false;

	public static final String REVISION = "$Revision: 11 $";

	public final void removeAll() {
		clb.removeAll();
		updateText();
	}

	/**
	 * The popup closes only when focus has left the field, the edit, the list and the button
	 * alike, so moving focus among these parts keeps it open.
	 */
	protected void onLostFocus(Event e) {
		if (!getFocused() && !getDelegate().getFocused() && !clb.getFocused() && !oButton.getFocused()) {
			hideForm();
			eField.invalidate();
		}
		super.onLostFocus(e);
	}

	/**
	 * The deactivate handler is removed because buttonClick adds a fresh one on every show; focus
	 * then returns here and selectNextControl moves on from this field.
	 */
	private void hideForm() {
		if (frm != null && frm.getVisible()) {
			frm.hide();
			frm.removeOnDeactivate(eFormDeactivateHandler);
			focus();
			selectNextControl(this, true, true, true, true);
		}
	}

	/**
	 * The order of the selected attributes matters: updateList reads column 0 as the key and
	 * column 1 as the display text. The ordering attribute is added only if it is not already
	 * selected, and an empty AppWhere asks for every row.
	 */
	public void initList() {
		try {
			if (!initialized) {
				if (getEntityInfo() != null) {
					AppAttributeSelection attSelection = new AppAttributeSelection();
					attSelection.putValue(getEntityInfo().getPrimaryKeyID());
					attSelection.putValue(getEntityInfo().getDefaultShowAttributeID());
					attSelection.putValueIfNotExists(getEntityInfo().getOrderingAttributeID());

					AppWhere where = new AppWhere();
					this.updateList(getDataProvider().find(this, attSelection, where));
				}
				initialized = true;
			}
		} catch (Throwable e) {
			AppUIManager.showErrorBox(e, getText());
		}
	}

	/**
	 * Edit key presses are forwarded to the field's own key handling.
	 */
	private void fieldKeyDown(Object sender, KeyEvent e) {
		onKeyDown(e);
	}

	protected void onCreateControl() {
		super.onCreateControl();
		updateText();
	}

	/**
	 * A null value blanks the edit; an array value is mapped onto the checks with the highlight
	 * cleared; any other non-null value only refreshes the text.
	 */
	protected void onFormat(Event e) {
		Object values = getValue();
		if (values == null) {
			eField.setText(null);
			eField.invalidate();
		} else {
			if (values.getClass().isArray()) {
				updateChecks((Object[]) values);
				clb.setSelectedIndex(-1);
			}
			updateText();
		}
	}

	public final void setToken(String newToken) {
		token = newToken;
		updateText();
	}

	/**
	 * Each checked item is a ListItem holding an AppOID, so three checked items give a
	 * three-element array in index order; no checks give null, not an empty array.
	 */
	protected void onValidate(CancelEvent e) throws Exception {
		int newItems[] = clb.getCheckedIndices();
		if (newItems.length != 0) {
			AppOID newValue[] = new AppOID[newItems.length];
			for (int i = 0; i < newItems.length; i++) {
				newValue[i] = (AppOID) ((AppComboBoxField.ListItem) clb.getItem(newItems[i])).getValue();
			}
			setValue(newValue);
		} else {
			setValue(null);
		}
	}

	/**
	 * If the mouse is over the arrow button, the popup is left open so that the button's own click
	 * toggles it shut rather than closing and reopening it.
	 */
	private void formDeactivate(Object sender, Event e) {
		if (!getDelegate().getFocused()) {
			Point p = Control.getMousePosition();
			Rectangle r = oButton.rectToScreen(oButton.getClientRect());

			if (!r.contains(p))
				hideForm();
		}
	}

	public AppCheckedComboBoxField() {
		setOrientation(0);
		clb = (CheckedListBox) super.getDelegate();
		clb.setDock(5);
		clb.setBorderStyle(0);
		clb.setSorted(false);

		eField = new SpecialEdit();
		eField.setHeight(50);
		eField.setTabStop(false);
		eField.addOnKeyDown(new KeyEventHandler(this, "fieldKeyDown"));
		eField.addOnMouseDown(new MouseEventHandler(this, "fieldMouseDown"));

		// From here on getDelegate() returns the edit, not the list.
		setDelegate(eField);

		setTabStop(true);

		oButton = new AppArrowButton();
		oButton.setDock(4);
		oButton.setCursor(Cursor.ARROW);
		oButton.setTabStop(false);
		oButton.addOnClick(new EventHandler(this, "buttonClick"));
		oButton.setAutoClick(false);
		eField.add(oButton);

		// The button sits inside the edit, so its width is passed on to keep the painted text
		// clear of it.
		eField.setOffset(this.oButton.getWidth());

		setLabel(new Label());
		setDataType(AppDataTypes.get(AppEntitySetRef.class));
	}
	/**
	 * if readonly - hide the drop-down button
	 *
	 * @param b readonly?
	 */
	public void setReadonly(boolean b) {
		// Runs only on a real change; the button is hidden while read-only, and the window back
		// color is restored on becoming editable.
		if (getReadonly() != b) {
			super.setReadonly(b);
			oButton.setVisible(!b);
			if (!b)
				eField.setBackColor(Color.WINDOW);
		}
	}

	/**
	 * Remove the specified item from the list box.
	 */
	public final int removeItem(Object item) {
		int index = clb.removeItem(item);
		updateText();
		return index;
	}

	/**
	 * Delete the specified item from the list box.
	 */
	public final void removeItem(int index) {
		clb.removeItem(index);
		updateText();
	}

	/**
	 * Nothing happens before the control is created, which is why onCreateControl calls this
	 * again. For example, checked items "A", "B" and "C" with token "; " give "A; B; C".
	 */
	private void updateText() {
		if (getCreated()) {
			StringBuffer sb = new StringBuffer();

			int selected[] = clb.getCheckedIndices();
			for (int i = 0; i < selected.length; i++) {
				Object o = clb.getItem(selected[i]);
				if (o != null) {
					sb.append(o.toString());
					if (i + 1 < selected.length)
						sb.append(token);
				}
			}
			eField.setText(sb.toString());
			eField.invalidate();
			eField.update();
		}
	}

	/**
	 * A read-only edit that hands focus to its parent field and paints its own text, shown with
	 * caption colors while the field has focus.
	 */
	private static class SpecialEdit extends Edit {
		private int offset = 0;

		protected void onLostFocus(Event e) {
			super.onLostFocus(e);
			this.invalidate();
			this.getParent().focus();
		}

		public SpecialEdit() {
			this.setStyle(2, true);
			this.setReadOnly(true); // do not need key events
			this.setCursor(Cursor.ARROW);
		}
		protected void onGotFocus(Event e) {
			invalidate();
			this.getParent().focus();
		}

		protected void setOffset(int offset) {
			this.offset = offset;
		}

		/**
		 * The text area is the client rectangle minus the button width and a 2-pixel margin; the
		 * focus rectangle is drawn one pixel outside the filled highlight.
		 */
		protected void onPaint(PaintEvent e) {
			Rectangle rect = getClientRect();
			rect.width -= offset;
			rect.inflate(-2, -2);

			if (getParent().getFocused() || getFocused()) {
				e.graphics.setOpaque(true);
				e.graphics.setBackColor(Color.ACTIVECAPTION);
				e.graphics.clearRect(rect);

				rect.inflate(1, 1);
				e.graphics.setBackColor(Color.WINDOW);
				e.graphics.drawFocusRect(rect);

				rect.inflate(-1, -1);
				e.graphics.setBackColor(Color.ACTIVECAPTION);
				e.graphics.setTextColor(Color.ACTIVECAPTIONTEXT);
			} else {
				e.graphics.setBackColor(Color.WINDOW);
				e.graphics.setTextColor(Color.CONTROLTEXT);
			}
			e.graphics.drawString(getText(), rect.x, rect.y, rect.width, rect.height, 40960);

			super.onPaint(e);
		}

	}

	public static class ClassInfo extends Control.ClassInfo {
	}

	protected boolean processCmdKey(MSG msg, int keyData) {

		// The key code part of keyData must be 0x28 (down arrow); a match opens or closes the
		// drop-down and the key is consumed.
		if ((keyData & 0xFFFF) == 0x28) {
			buttonClick(this, Event.EMPTY);
			return true;
		}
		return super.processCmdKey(msg, keyData);
	}

	/**
	 * The new state is set on the list before updateText reads it; validate() then runs
	 * onValidate, so the value follows each check at once.
	 */
	protected void onItemCheck(ItemCheckEvent ice) {
		final int index = ice.index;
		clb.setItemCheck(index, ice.newValue);
		updateText();
		setChanged(true);
	validate();
	}

	private void buttonClick(Object sender, Event e) {
		// initList runs first so the item count used for the height is already known.
		initList();
		if (frm == null) {
			frm = new Form();
			frm.setBorderStyle(1);
			frm.setShowInTaskbar(false);
			frm.setControlBox(false);
			frm.setStartPosition(0);
			frm.setTabStop(false);

			frm.setBackColor(Color.WINDOW);

			frm.add(clb);
		}

		// The height is one text line per item plus one, capped at 300: with 16-pixel lines and 10
		// items it is 176, while 30 items would give 496 and are held to 300.
		int h = AppUIManager.getTextSize("ABC").y * (clb.getItemCount() + 1);
		if (h > 300)
			h = 300;

		clb.setHeight(h);
		// The popup width matches the edit's client width.
		frm.setClientSize(getDelegate().getClientSize().x, h);

		if (!frm.getVisible()) {

			Control c = getDelegate();
			Rectangle wa = SystemInformation.getWorkingArea();

			Rectangle r = c.rectToScreen(c.getClientRect());
			Point p = frm.getSize();

			// shows Form underneath the field, kept inside the working area
			Point loc = new Point(r.x, r.y + (c.getHeight() - 2));
			if (loc.x < wa.x) {
				loc.x = wa.x;
			} else if (loc.x + p.x > wa.width + wa.x) {
				loc.x = wa.width + wa.x - p.x;
			}
			// When the popup would run past the bottom of the working area, it opens above the
			// field instead: with the field at y 700 and the popup 176 high on a 768-pixel area,
			// loc.y becomes 700 - 178 = 522.
			if (loc.y < wa.y) {
				loc.y = wa.y;
			} else if (loc.y + p.y > wa.height + wa.y) {
				loc.y = r.y - (p.y + 2);
			}
			frm.setLocation(loc);

			eFormDeactivateHandler = new EventHandler(this, "formDeactivate");
			frm.addOnDeactivate(eFormDeactivateHandler);
			Form f = this.getForm();
			// Owning the popup by the field's form keeps it above that form.
			frm.setOwner(f);
			frm.show();
			frm.bringToFront();
		} else {
			// A second toggle closes the popup; focus goes to the edit, which passes it back to
			// the field.
			hideForm();
			eField.focus();
		}
	}

	public final int addItem(Object item, boolean sorted) {
		int index = clb.addItem(item, sorted);
		updateText();
		return index;
	}

	public final int addItem(Object item, int index) {
		index = clb.addItem(item, index);
		updateText();
		return index;
	}

	public final int addItem(Object item) {
		// The int index is boxed into the reused item variable and unboxed on return; the item is
		// appended unsorted.
		item = addItem(item, false);
		updateText();
		return ((Integer) (item)).intValue();
	}

	/**
	 * All checks are cleared first, and then every list item equal to any value is checked, so the
	 * cost is items times values.
	 */
	private void updateChecks(final Object[] vals) {
		initList();
		if (vals != null) {
			int[] selected = clb.getCheckedIndices();
			for (int i = 0; i < selected.length; i++)
				clb.setItemCheck(selected[i], false);

			Object info[] = clb.getItems();
			for (int j = 0; j < info.length; j++) {
				for (int i = 0; i < vals.length; i++) {
					if (Utils.equals(info[j], vals[i])) {
						clb.setItemCheck(j, true);
					}
				}
			}
		}
	}

	/**
	 * With no popup, or a hidden one, it opens; a visible popup is closed.
	 */
	private void fieldMouseDown(Object sender, MouseEvent e) {
		if (frm == null)
			buttonClick(sender, e);
		else if (frm.getVisible())
			hideForm();
		else
			buttonClick(sender, e);
	}

	protected void onGotFocus(Event e) {
		// Repainting the edit brings up the focus highlight.
		eField.invalidate();
		super.onGotFocus(e);
	}
	private void updateList(IAppEntitySet entitySets) {
		try {
			// endUpdate sits in finally, so list redrawing resumes even if reading the recordset
			// throws.
			clb.beginUpdate();
			clb.removeAll();
			if (entitySets != null) {
				AppRecordset rs = entitySets.getRecordset();
				if (rs != null && !rs.getBOF()) {
					int orderBy = 0;
					if (getEntityInfo() != null) {
						// The sort uses column 2 when a distinct ordering attribute exists (the
						// third selected attribute); otherwise it uses the display column 1.
						if (getEntityInfo().getOrderingAttributeID() != null
							&& !Utils.equals(getEntityInfo().getOrderingAttributeID(), getEntityInfo().getDefaultShowAttributeID()))
							orderBy = 2;
						else
							orderBy = 1;
						//set sort of the result set.
						int orderByAr[] = { orderBy };
						rs.setSort(orderByAr);
					}

					rs.moveFirst();
					AppField fields[] = rs.getFields();
					AppField primaryKey = fields[0];

					AppField show = fields[1];
					while (!rs.getEOF()) {
						String text = show.getString();

						// A null display text becomes a single space, and the primary key becomes
						// the item's AppOID value.
						AppComboBoxField.ListItem t = new AppComboBoxField.ListItem(text == null ? " " : text, new AppOID(primaryKey.getLong()));
						clb.addItem(t);
						rs.moveNext();
					}
				}
			}
		} finally {
			clb.endUpdate();
		}
	}
	public final String token() {
		return token;
	}	/**
	 * When value doesn't have any checks and we recreate the control, use this method to check
	 * those that were previously checked.
	 */
	protected void setCurrentChecked() {

	}
}
