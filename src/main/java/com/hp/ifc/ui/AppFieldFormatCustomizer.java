/*
 * A dialog that edits the display format, column width and alignment of each visible field in a
 * view info. setViewInfo must be called first: it stores a copy of the view info, or the original
 * if copying throws, and fills the field list. Picking a field in the list loads that field's
 * settings into the combo box and radio buttons. Each later change to a control is written at once
 * into the selected AppFieldInfo, so the edited view info is ready in getViewInfo without a
 * separate apply step.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppDisplayFormat;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppDataTypes;
import com.hp.ifc.types.AppInteger;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppEditField;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ComboBox;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.ListBox;
import com.ms.wfc.ui.RadioButton;

/**
 * Allows users to configure the display format as well as the size and alignment for fields
 * that are part of an <CODE>IAppViewInfo</CODE>. The Customizer uses an <CODE>AppFieldInfo</CODE>
 * object to store the information that are set via the Customizer's UI.
 * <p>
 * A width of -1 means that the column is sized automatically. The alignment defaults to left.
 * 
 * @see com.hp.ifc.rep.views.AppFieldInfo
 * 
 * @revision $Revision: 10 $
 */
public final class AppFieldFormatCustomizer extends AppDialog implements IAppViewCustomizer {
	// UI fields
	private final ListBox lbShownFields;
	/**
	 * Its items are the AppDisplayFormat objects of the selected field's attribute, so its
	 * position in the combo and the stored format index can differ.
	 */
	private ComboBox cbDisplayFormat;
	private RadioButton rbAlignLeft;
	private RadioButton rbAlignCenter;
	private RadioButton rbAlignRight;
	private RadioButton rbAutoSize;
	private RadioButton rbSpecificWidth;
	private AppEditField eColumnWidth;
	private boolean sysMode = false;
	
	private AppOID iEntity;

	// // The ViewInfo whose format is being customized
	private IAppViewInfo oViewInfo;

	/** The current revision of this class. */
	public static final String REVISION = "$Revision: 10 $";

	/**
	 * Constructor
	 */
	public AppFieldFormatCustomizer() {
		super(0);

		setHelpContextID(27);

		// this
		setClientSize(500, 255);
		setText(AppUIManager.getLabelText(281479173570569L));
		// Control "Shown Fields"
		Control lblShownFields = AppUIManager.createLabel(1000031L, ":");
		lblShownFields.setLocation(7, 7);
		// ListBox Shown Fields
		lbShownFields = new ListBox();
		lbShownFields.setLocation(7, 22);
		lbShownFields.setSize(205, 182);
		lbShownFields.setSorted(false);
		lbShownFields.setSelectionMode(1);
		// The handler is bound to the private method by its name string, so renaming that method
		// silently breaks the wiring.
		lbShownFields.addOnSelectedIndexChanged(new EventHandler(this, "shownFieldsSelectedIndexChanged"));

		Control grpFormat = new GroupBox();
		grpFormat.setLocation(220, 3);
		grpFormat.setSize(272, 212);
		// dropdown Format
		Control lblDisplayFormat = AppUIManager.createLabel(1000035L, ":");
		lblDisplayFormat.setLocation(8, 19);
		cbDisplayFormat = new ComboBox();
		cbDisplayFormat.setLocation(80, 19);
		cbDisplayFormat.setStyle(2);
		cbDisplayFormat.setWidth(185);
		cbDisplayFormat.addOnSelectedIndexChanged(new EventHandler(this, "displayFormatSelectedIndexChanged"));

		Control sepWidth = new AppSeparator();
		sepWidth.setLocation(8, 48);
		sepWidth.setWidth(257);

		// width panel
		final EventHandler widthHandler = new EventHandler(this, "columnWidthChanged");
		Control lblColumnWidth = AppUIManager.createLabel(428015637L, ":");
		lblColumnWidth.setLocation(8, 58);
		Control pnlWidth = new Control();
		pnlWidth.setTabStop(false);
		pnlWidth.setClientSize(185, 70);
		pnlWidth.setLocation(80, 58);

		rbAutoSize = AppUIManager.createRadioButton(1000040L);
		rbAutoSize.setAnchor(9);
		// Both width radio buttons and the edit field share one handler, so any of them recomputes
		// the whole width from the current control state.
		rbAutoSize.addOnCheckedChanged(widthHandler);
		rbAutoSize.setLocation(0, 0);
		rbSpecificWidth = AppUIManager.createRadioButton(1000041L);
		rbSpecificWidth.setText(rbSpecificWidth.getText() + ":");
		rbSpecificWidth.setLocation(0, 24);
		rbSpecificWidth.setAnchor(9);
		rbSpecificWidth.addOnCheckedChanged(widthHandler);
		eColumnWidth = new AppEditField();
		eColumnWidth.setDataType(AppDataTypes.get(AppInteger.class));
		eColumnWidth.setLocation(16, 48);
		eColumnWidth.setSize(60, AppUIManager.DEFAULT_ITEM_SIZE.y);
		((AppAbstractDataField) eColumnWidth).setLabel(null);
		((AppAbstractDataField) eColumnWidth).addOnValueChanged(widthHandler);
		// The width radio buttons sit on their own panel, so they are in a different container
		// from the alignment radio buttons in the group box.
		pnlWidth.setNewControls(new Control[] { rbAutoSize, rbSpecificWidth, eColumnWidth });

		Control sepAlignment = new AppSeparator();
		sepAlignment.setLocation(8, 130);
		sepAlignment.setWidth(257);

		final EventHandler alignmentHandler = new EventHandler(this, "alignmentChanged");
		Control lblAlignment = AppUIManager.createLabel(428015634L, ":");
		lblAlignment.setLocation(8, 140);
		rbAlignLeft = AppUIManager.createRadioButton(1000043L);
		rbAlignLeft.addOnCheckedChanged(alignmentHandler);
		rbAlignLeft.setLocation(80, 140);
		rbAlignCenter = AppUIManager.createRadioButton(1000044L);
		rbAlignCenter.addOnCheckedChanged(alignmentHandler);
		rbAlignCenter.setLocation(80, 160);
		rbAlignRight = AppUIManager.createRadioButton(1000045L);
		rbAlignRight.addOnCheckedChanged(alignmentHandler);
		rbAlignRight.setLocation(80, 180);
		grpFormat.setNewControls(new Control[] { lblDisplayFormat, cbDisplayFormat, sepWidth, lblColumnWidth, pnlWidth,
				sepAlignment, lblAlignment, rbAlignLeft, rbAlignCenter, rbAlignRight });
		setNewControls(new Control[] {
			lblShownFields,
			lbShownFields,
			grpFormat});
	}

	/**
	 * Sets the system mode flag.
	 * 
	 * @param sysMode the new system mode flag. Defaults to false.
	 */
	public void setSysMode(boolean sysMode) {
		this.sysMode = sysMode;
	}
	
	// // Event handlers for UI events
	private void displayFormatSelectedIndexChanged(Object sender, Event event) {
		// Stores the format's own index from getIndex, not the combo position.
		getFieldInfo().setDisplayFormat(((AppDisplayFormat) cbDisplayFormat.getSelectedItem()).getIndex());
	}

	private void columnWidthChanged(Object sender, Event event) {
		// Auto size gives -1, as does a specific width with an empty edit field; a specific width
		// of 120 gives 120.
		boolean autoSize = rbAutoSize.getChecked();
		((AppAbstractDataField) eColumnWidth).setEnabled(!autoSize);
		int width = -1;
		if (!autoSize && ((AppAbstractDataField) eColumnWidth).getValue() != null) {
			width = ((Integer) ((AppAbstractDataField) eColumnWidth).getValue()).intValue();
		}
		// If setWidth throws, the exception is dropped and the field keeps its previous width.
		try {
			getFieldInfo().setWidth(width);
		} catch (Exception e) {
		}
	}

	private void alignmentChanged(Object sender, Event event) {
		int alignment;
		// Right is tested before center, and with no button checked the value falls back to 0,
		// which is left.
		if (rbAlignRight.getChecked()) {
			alignment = 2;
		} else if (rbAlignCenter.getChecked()) {
			alignment = 1;
		} else {
			alignment = 0;
		}
		AppFieldInfo fi = getFieldInfo();
		// The list can be empty, and then no field is selected.
		if (fi != null) {
			fi.setAlignment(alignment);
		}
	}

	/**
	 * Copies the selected field's settings into the controls, the opposite direction to the
	 * handlers above.
	 */
	private void shownFieldsSelectedIndexChanged(Object sender, Event event) {
		AppFieldInfo fi = getFieldInfo();
		if (fi != null) {
			// get available formats
			try {
				cbDisplayFormat.beginUpdate();
				AppAttributeInfo ai = fi.getAttributeInfo();
				AppDisplayFormat[] list = ai.getDisplayFormats();
				cbDisplayFormat.setItems(list);
				for (int i = 0; i < list.length; i++) {
					// The combo shows the first format whose index equals the field's format for
					// the current session.
					if (list[i].getIndex() == fi.getDisplayFormat(AppUIManager.getSession())) {
						cbDisplayFormat.setSelectedIndex(i);
						break;
					}
				}
				// If no format matches, the first format is shown instead.
				if (cbDisplayFormat.getSelectedIndex() == -1) {
					cbDisplayFormat.setSelectedIndex(0);
				}
			} finally {
				cbDisplayFormat.endUpdate();
			}

			// The value is set before the radio button is checked, so a width handler fired by
			// checking the button reads the new value, not the previous field's value.
			if (fi.getWidth() == -1) {
				((AppAbstractDataField) eColumnWidth).setValue(null);
				rbAutoSize.setChecked(true);
			} else {
				((AppAbstractDataField) eColumnWidth).setValue(new Integer(fi.getWidth()));
				rbSpecificWidth.setChecked(true);
			}

			// Any alignment other than 1 or 2 shows as left, the same default the alignment
			// handler writes back.
			switch (fi.getAlignment()) {
				case 1:
					rbAlignCenter.setChecked(true);
					break;
				case 2:
					rbAlignRight.setChecked(true);
					break;
				default:
					rbAlignLeft.setChecked(true);
					break;
			}
		}
	}

	public void setViewInfo(IAppViewInfo viewinfo) {
		try {
			// The handlers change this copy, leaving the caller's view info untouched until it
			// takes the result from getViewInfo.
			oViewInfo = (IAppViewInfo) viewinfo.clone();
		} catch (Exception e) {
			oViewInfo = viewinfo;
			// Without a copy, edits go straight into the caller's object and cannot be undone, so
			// Cancel is turned off.
			getButtonCancel().setEnabled(false);
		}
		init();
	}

	public IAppViewInfo getViewInfo() {
		return oViewInfo;
	}

	private AppFieldInfo getFieldInfo() {
		// Returns null when nothing is selected.
		return (AppFieldInfo) lbShownFields.getSelectedItem();
	}

	private void init() {
		try {
			lbShownFields.beginUpdate();
			// Clears the list first, so calling setViewInfo again does not leave fields from an
			// earlier view info.
			lbShownFields.removeAll();
			if (oViewInfo != null) {
				AppFieldInfo[] infos = oViewInfo.getFields();
				if (infos != null) {
					AppFieldInfo oField;
					AppAttributeInfo oAttribute;

					for (int i = 0; i < infos.length; i++) {
						oField = infos[i];

						if (oField != null) {
							// Only the first attribute of the field's attribute array is looked up
							// to get the system type.
							oAttribute = AppObjectModel.getAttributeInfo(oField.getAttribute()[0]);
							long systemType = oAttribute.getSystemType();
							// Only fields visible for the session's role and the view's entity are
							// listed, and fields of one system type are left out.
							if (oField.getVisible(AppUIManager.getSession().getRoleInfo(), oViewInfo.getEntityInfo())
									&& systemType != 372965381L) {
								lbShownFields.addItem(oField);
							}
						}
					}
				}
			}
		} finally {
			lbShownFields.endUpdate();
			// Selecting the first entry after endUpdate raises the selection event, which loads
			// that field's settings into the controls.
			if (lbShownFields.getItemCount() > 0) {
				lbShownFields.setSelectedIndex(0);
			}

		}
	}
}
