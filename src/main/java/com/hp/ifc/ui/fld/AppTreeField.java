package com.hp.ifc.ui.fld;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppQuickFind;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppChooser;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.util.marshal.recordset.AppField;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.ifc.wf.AppEntityHome;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.PictureBox;

/**
 * Edit field for tree data types.
 */
public final class AppTreeField extends AppChooserField {

	/**
	 * Edit showing name of parent entities
	 */
	private final Edit edit = new Edit();

	/**
	 * Picture box with icon
	 */
	private final PictureBox pb = new PictureBox();

	/**
	 * $Revision: 48 $
	 */
	public static final String REVISION = "$Revision: 48 $";

	/**
	 * 
	 * 	Format event handler.
	 * Picture box receives icon and edit is displaying entity name.
	 */
	protected void onFormat( Event e)	{
		StringBuffer sbIcon = new StringBuffer();
		String value = null;
		Icon i = null;
		AppOID oid = getValueAsOID();

		if (oid != null)	{ // Entity selected
			value =
				getText(
					null,
					oid,
					getEntityInfo(),
					sbIcon);

			// An icon is loaded only when pictures are enabled for forms and the entity chain
			// yielded an icon name.
			if (AppDataForm.getShowPicturesInForms() && sbIcon.length() > 0) { // load image
				i = AppUIManager.getIcon(sbIcon.toString(), 2, false);
			}
		} else	{
			Object oValue = getValue();
			if (oValue != null && oValue.getClass().isArray())	{ // Entity collection selected
				value = getText( (Object[]) oValue);
			}
		}

		// Without an icon the edit spans the whole field; with one it starts right of the picture
		// box.
		if (i == null) { // make edit wider
			pb.hide();
			edit.setLeft( 0);
			edit.setWidth( getWidth());
		} else { // make room for picture
			edit.setLeft( pb.getRight());
			edit.setWidth( getWidth() - edit.getLeft());
			pb.setImage( i);
			pb.show();
		}
		edit.setText( value);
		edit.bringToFront();

		// The inner edit is a display only, so keyboard focus skips it.
		getEdit().setTabStop( false);
	}

	/**
	 * Constructs a new AppTreeField.
	 *
	 */
	public AppTreeField() {

		// Picture is square and one pixel smaller than the field height, placed at offset 1.
		int iPictureSize = getHeight() - 1;
		Control c = getEdit();

		// setup control
		pb.setClientSize( iPictureSize, iPictureSize);
		pb.setLocation( 1, 1);
		pb.setTabStop( false);

		c.add( pb);

		edit.setBorderStyle( 0);
		edit.setAnchor( 13);
		edit.setReadOnly( true);
		edit.setBackColor( c.getBackColor());
		edit.setTabStop( false);

		c.add( edit);
	}

	/**
	 * 
	 * 	Creates tree chooser object.
	 */
	protected IAppChooser getChooser() {

		String sParentRep = getParentRep( getEntity());
		String sParentOf = "";
		// A blank parent name yields no " of " suffix.
		if (sParentRep != null && sParentRep.trim().length() != 0) { 
			sParentOf = " of " + sParentRep; // no name provided -> no " of " word
		}

		return new AppQuickFind( getText() + sParentOf);
	}

	/**
	 * Generates a string describing the tree (it's own name and name
	 * of its parent).
	 *
	 * @param sParentStr  String describing parent of entity.
	 * @param oid  Object ID of entity.
	 * @param oInfo  Entity information object.
	 * @param sbIcon  Icon to use (filled by this method).
	 * @return String Text describing tree entity.
	 */
	private static String getText(
		String sParentStr,
		AppOID oid,
		AppEntityInfo oInfo,
		StringBuffer sbIcon) {

		AppEntityHome home =
			AppUIManager.getSession().getEntityHome(oInfo.getID());
		AppAttributeSelection sel = null;

		AppRecordset rs;
		AppField[] fields;

		// query entity
		sel = new AppAttributeSelection();
		
		// Column order matters: 0 is display text, 1 the parent id, 2 the icon name, as read
		// below.
		sel.putValue(oInfo.getDefaultShowAttributeID());
		sel.putValue(oInfo.getParentAttributeID());
		sel.putValue(oInfo.getIconAttributeID());

		rs = home.load(
			sel,
			new AppWhere(
				oInfo.getPrimaryKeyID().longValue(), oid));

		if (rs.getRecordCount() > 0) { // loop thru tree, filling parent's names and icons
			fields = rs.getFields();
			// Each recursion prepends the parent, giving "child / parent / grandparent".
			StringBuffer sb = new StringBuffer(fields[0].getString());
			if (sParentStr != null) {
				sb.append(" / ");
				sb.append(sParentStr);
			}
			// The nearest entity with a non-empty icon wins; ancestors cannot overwrite it.
			if (sbIcon.length() == 0 && oInfo.getIconAttributeID() != null) { // only once
				String sIcon = fields[2].getString();
				if (sIcon != null && sIcon.length() > 0) {
					sbIcon.append(sIcon);
				}
			}

			long oParentID = fields[1].getLong();
			// A parent id of 0 or less ends the walk up the tree.
			if (oParentID > 0) {
				sb = new StringBuffer(getText(
					sb.toString(),
					new AppOID(oParentID),
					oInfo,
					sbIcon));
			}
			return sb.toString();
		} else
			return null;
	}

	/**
	 * Generates string of objects' names for entities in collection.
	 *
	 * @param oArray	Entity instances collection.
	 * @return String	Names of entities in collection.
	 */
	private String getText(Object[] oArray) {
		StringBuffer sbResult = new StringBuffer();
		AppEntityInfo info = getEntityInfo();
		if (oArray != null && info != null) {
			for (int i = 0; i < oArray.length; i++) {
				if (i > 0)
					sbResult.append(";");
				AppEntityHome home =
					AppUIManager.getSession().getEntityHome(info.getID());

				AppAttributeSelection sel = new AppAttributeSelection();
				
				sel.putValue(info.getDefaultShowAttributeID());
				AppRecordset rs;

				rs = home.load(
					sel,
					new AppWhere(
						info.getPrimaryKeyID().longValue(), oArray[i]));

				// Entities that do not load exactly one record add no name but still get a ";"
				// separator.
				if (rs.getRecordCount() == 1) {
					sbResult.append(rs.getFields()[0].getString());
				}
			}
		}

		return sbResult.toString();
	}
}
