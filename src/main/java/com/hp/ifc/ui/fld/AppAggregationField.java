/*
 * A data field that shows a referenced entity in one of two ways: as a group box of fields built
 * from the first page of the entity's default form, or as a read-only multi-line summary of
 * attributes from the remaining pages with a "..." button that opens a full data window.
 * setEntityInfo calls updateControl to build these controls. onFormat then binds the field's
 * entity value to the shared binder, registers this field as the entity's listener and rebuilds
 * the summary through updateText. Entity events later re-run updateText or onFormat. When a
 * summary attribute is a date, the field also listens for time zone changes until dispose.
 */
package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.rep.forms.AppPageInfo;
import com.hp.ifc.sys.AppTimeZone;
import com.hp.ifc.sys.IAppTimeZoneListener;
import com.hp.ifc.ui.AppArrowButton;
import com.hp.ifc.ui.AppButton;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppFormLayoutManager;
import com.hp.ifc.ui.AppStaticText;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.wf.AppEntity;
import com.hp.ifc.wf.AppEntityEvent;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Rectangle;
import com.ms.wfc.util.List;
import com.ms.wfc.util.Utils;

public class AppAggregationField extends AppAbstractEntityRefField implements IAppTimeZoneListener {

	private AppDataBinder 			binder = new AppDataBinder();
	private GroupBox				panel;
	private AppButton				bMore;
	private final Edit				reText = new Edit();
	private AppStaticText			label = new AppStaticText();
	private AppAttributeInfo[]		aisExtra;

//**************************************************************************************
public final static String REVISION = "$Revision: 28 $";
//**************************************************************************************

public Control[]	getTabFields() {
	// Collects the focusable leaf controls, searching nested containers; when none are found, the
	// base class's tab fields are used instead.
	List		array = getFields(this);

	if (array != null && array.getSize() != 0) {
		Control[]	controls = new Control[array.getSize()];

		for (int count = 0 ; count < array.getSize(); count++)
			controls[count] = (Control)array.getItem(count);

		return controls;
	} else
		return super.getTabFields();
}
/**
 * Left empty, so validation never writes a value back from this field's own controls.
 */
protected void		onValidate(CancelEvent e) throws Exception {}

protected void		onFormat(Event e) {
	IAppEntity	entity = (IAppEntity)getValue();

	if (binder != null) {
		IAppEntity		binderEntity = binder.getEntity();

		// Detaches from the entity that was bound before, so a replaced entity stops sending
		// events to this field.
		if (binderEntity != null)
			binderEntity.removeEntityListener(this);

		binder.setEntity(entity, getReadonly());
		binder.setFieldsReadonly(getReadonly());
	}
	if (entity != null) {
		entity.addEntityListener(this);
		// Editing is begun on the entity each time it is formatted, before the summary is rebuilt
		// from its current values.
		entity.beginEdit();
		updateText();
	}
}
/**
 * Handler of AppTimeZone change events.
 * Implements IAppTimeZoneListener
 */
public void timeZoneChanged(){
	// Marking the field changed first lets validate run even though no user edit happened.
	setChanged(true);
	validate();
}
public void		focusToDelegate() {
	if (getDelegate() != null) {
		super.focusToDelegate();
		// Focusing a field that has a delegate also opens the data window, as a button click
		// would.
		onButtonClick(Event.EMPTY);
	}
}
public Control		getTrickyDelegate() {
	// Only the embedded group box counts as a tricky delegate; in summary-only mode this returns
	// null.
	return (panel != null) ? getDelegate() : null;
}
public void		setEntityInfo(AppEntityInfo entityInfo) {
	// updateControl builds a new group box and button each time, so it runs only when the entity
	// info really differs.
	if (!Utils.equals(getEntityInfo(), entityInfo)) {
		super.setEntityInfo(entityInfo);
		updateControl();
		setIcon(entityInfo.getIconName());
	}
}

protected final void	updateText() {
	if (reText != null) {
		IAppEntity		entity = (IAppEntity)getValue();
		StringBuffer	text = new StringBuffer();

		// The pages after the first supply the summary attributes; without them, the summary falls
		// back to the entity's default show attribute.
		if (aisExtra != null) {
			for (int count = 0; count < aisExtra.length; count++) {
				AppAttributeInfo	ai = aisExtra[count];

				// Add this field to the time zone listeners
				if (ai.getPrimitiveType() == AppPrimitiveTypeEnum.ptDate)
					AppTimeZone.addListener(this);

				String value = entity.getValueAsString(ai.getID());

				// Values that are null or read as the text "null" are skipped. The line break test
				// uses the index, not the count of values appended. With three attributes where
				// only the last is skipped, the text is "A: x\r\nB: y\r\n" and ends in a break.
				if (value != null && !value.equals("null")) {
					text.append(ai.getText());
					text.append(": ");
					text.append(value);
					if ((count + 1) < aisExtra.length)
						text.append("\r\n");
				}
			}
		} else if (getEntityInfo().getDefaultShowAttributeID() != null) {
			String	value = entity.getValueAsString(AppObjectModel.getAttributeInfo(getEntityInfo().getDefaultShowAttributeID()).getID());

			if (value != null && !value.equals("null"))
				text.append(value);
		}
		reText.setText(text.toString());
	}
}
public void		setIcon(String iconName) {
	if (bMore != null) {
		if (AppDataForm.getShowPicturesInForms() && iconName != null) {
			bMore.setText(null); //!!! must be in this sequence
			bMore.setImage(AppUIManager.getIcon(iconName, 2, false));
		} else {
			// Only the image is cleared here; button text set to null earlier is not restored.
			bMore.setImage(null);
		}
	}
}
// Event Handlers ########################################################################
private void	buttonClick(Object sender, Event e) {
	onButtonClick(e);
}
// Privates ##############################################################################
private List 	getFields (Control container) {
	List	tArray = null;
	// Buttons, arrow buttons, data fields other than nested aggregation fields, and plain Edit
	// controls when there is no group box are taken as leaves. Any other control is searched
	// recursively, so fields inside a nested aggregation field are still collected. Returns null
	// when the tab list is empty.
	Control[] list = container.getTabList();

	if (list.length > 0) {
		tArray = new List(list.length);
		for (int i = 0; i < list.length; i++) {
			if (list[i] != null) {
				if (list[i] instanceof AppButton ||
						(list[i] instanceof IAppDataField && !(list[i] instanceof AppAggregationField)) ||
						list[i] instanceof AppArrowButton ||
						(panel == null && list[i] instanceof Edit)) {
					tArray.addItem(list[i]);
				} else {
					List arr = getFields (list[i]);

					if (arr != null)
						tArray.addItems(arr);
				}
			}
		}
		return tArray;
	}
	return tArray;
}
public void entityEvent(IAppEntity entity, AppEntityEvent e) {
	super.entityEvent(entity, e);

	// Reason 1 only refreshes the summary text; reasons 2 and 4 fall through to a full rebind
	// through onFormat.
	switch (e.reason) {
		case 1 : {
			updateText();
			break;
		}
		case 2 		: {}
		case 4 	: {
			onFormat(Event.EMPTY);
			break;
		}
	}
}
public AppDataBinder	getDataBinder() {
	return binder;
}
protected void			updateControl() {
	AppEntityInfo	entityInfo = getEntityInfo();

	if (entityInfo != null) {
		// The session role's default form drives the layout: page 0 becomes embedded fields and
		// pages 1 onward become summary attributes.
		AppFormInfo			form = AppUIManager.getSession().getRoleInfo().getDefaultForm(entityInfo);
		AppPageInfo[]		pages = (form != null) ? form.getPages() : null;
		AppPageAttributeInfo[] attributes = (pages != null) ? pages[0].getAttributes(getEntityInfo(), AppUIManager.getSession().getRoleInfo()) : null;
		Control				internal = null;
		int					height = 0;

		if (attributes != null) {
			panel = new GroupBox();
			panel.setText(entityInfo.getText());
			internal = new Control();
			internal.setTabStop(false);
			Rectangle	r = panel.getClientRect();

			// Insets the inner control within the group box's client area, leaving room for the
			// border and caption.
			r.inflate(-8, -12);

			internal.setAnchor(15);
			internal.setBounds(r.x, r.y + 4, r.width, r.height);

			panel.add(internal);
			binder.clear();
			AppUIManager.createFields(internal, getEntityInfo(), attributes, binder);
			// If no fields were created, the group box is dropped and the summary alone serves as
			// the delegate.
			if (internal.getControlCount() > 0) {
				internal.add(new AppFormLayoutManager(new Rectangle(0, 0, 0, 0)));
				// The height is read after the layout manager is added, so it reflects the
				// arranged fields.
				height = internal.getHeight();
				panel.setHeight(height);
				internal.setDock(5);
				setDelegate(panel);
			} else {
				panel = null;
			}
		}
		if (pages != null) {
			List	list = new List(20);
			// Starts at page 1 because page 0 is already embedded.
			for (int count1 = 1; count1 < pages.length; count1++) {
				AppAttributeInfo[] attr = pages[count1].getAttributeInfos();
				for (int count2 = 0; count2 < attr.length; count2++) {
					if (attr[count2] != null)
						list.addItem(attr[count2]);
				}
			}
			aisExtra = (AppAttributeInfo[])list.getAllItems(AppAttributeInfo.class);
		}
		setHeight(height);
		// The summary is built when there were no pages at all or when later pages gave
		// attributes. If only page 0 exists, the list is empty and no summary or button is
		// created.
		if (aisExtra == null || aisExtra.length > 0) {
			Control		external = new Control();

			external.setTabStop(false);
			// The summary area is five text lines tall, measured from a sample string.
			int			h = AppUIManager.getTextSize("ABC").y * 5;

			external.setClientSize(getWidth(), h);
			external.setAnchor(15);

			label.setSize(AppUIManager.DEFAULT_LABEL_SIZE);
			label.setLocation(4, 4);
			label.setTabStop(false);

			bMore = new AppButton();

			bMore.setText("...");
			bMore.setBorderStyle(3);
			bMore.setWidth(20);
			bMore.setHeight(22);
			bMore.setAnchor(9);
			// Anchored to the right edge.
			bMore.setLeft(getWidth() - bMore.getWidth());
			bMore.addOnClick(new EventHandler(this, "buttonClick"));

			reText.setBackColor(Color.CONTROL);
			reText.setMultiline(true);
			reText.setAcceptsReturn(false);
			reText.setAcceptsTab(false);
			reText.setWordWrap(true);
			reText.setReadOnly(true);
			reText.setTabStop(false);
			reText.setScrollBars(2);
			reText.setAnchor(15);
			reText.setLocation(AppUIManager.DEFAULT_LABEL_SIZE.x + 5, 0);
			// The width leaves 20 pixels for the button plus a 4 pixel gap.
			reText.setSize(external.getWidth() - reText.getLeft() - 20 - 4, external.getHeight());

			this.setHeight(height + h);
			external.setNewControls(new Control[] {label, reText, bMore});
			// Without a group box the summary becomes the delegate; otherwise it goes inside the
			// inner control and the label gets a caption.
			if (panel == null) {
				setOrientation(0);
				setDelegate(external);
			} else {
				setText(AppUIManager.getLabelText(281478356729860L));
				internal.setNewControls(new Control[] { external });
			}
		}
	}
}
public void			dispose() {
	// The entity listener is removed before the binder is cleared and disposed.
	IAppEntity			entity = binder.getEntity();

	if (entity != null)
		entity.removeEntityListener(this);
	binder.setEntity(null, true);
	binder.clear();
	binder.dispose();
	// With binder set to null, a later onFormat skips rebinding.
	binder = null;
	AppTimeZone.removeListener(this);
	super.dispose();
}

/**
 * Activates the Attached list
 */
public void activateList() {
    if (bMore != null)
        bMore.performClick();
}
protected void		onButtonClick(Event e) {
    if (getEntityInfo() != null) {
		IAppDataWindow	window = AppUIManager.createDataWindow(getEntityInfo());

		// The window's main page and splitter are hidden, so only the rest of the pane shows.
		if (window.getDataPane() instanceof AppDataPane) {
			AppDataPane		pane = (AppDataPane)window.getDataPane();
			Control			mainPage = pane.getMainPage();


			if (mainPage != null)
				mainPage.setVisible(false);

			Control			splitter = pane.getSplitter();

			if (splitter != null)
				splitter.setVisible(false);

		}

		IAppEntity			entity = (IAppEntity)getValue();

		// Nothing opens when the field has no entity value.
		if (entity != null) {
			//pass the entity values here
			if (entity instanceof AppEntity)
				((AppEntity)entity).transferChanges(0, false, false, true);
			else entity.transferWithoutValidation();

			window.setOnlyTransferChangesWhenSave(true);

			window.open(entity, getReadonly());
		}
    }
}
public void setEnabled(boolean value) {
	super.setEnabled(value);
	if (bMore != null)
		bMore.setEnabled(value);
}
public void setText(String text) {
	// Caption text goes to the summary label, which updateControl also relies on when a group box
	// exists.
	label.setText(text);
}

} /* End of AppAggregationField */
