package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppTableView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.ViewUtils;
import com.hp.ifc.ui.grid.GridEX.FetchDataEvent;
import com.hp.ifc.ui.grid.GridEX.FetchDataHandler;
import com.hp.ifc.ui.grid.GridEX.FetchIconEvent;
import com.hp.ifc.ui.grid.GridEX.FetchIconHandler;
import com.hp.ifc.ui.grid._JSColumn;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppAudit;
import com.ms.com.Variant;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.data.Field;
import com.ms.wfc.data.Recordset;
import com.ms.wfc.ui.Control;

import java.util.Vector;

/**
*	View information for the icons table.  It shows the icon and the caption
*	of each master entity, sorted by caption.
*/
public class AppIconsViewInfo extends AppTableViewInfo {
	/**
	*	Create a new icons view.
	*/
	public AppIconsViewInfo() {
		super(new AppOID(102), new AppOID(281479176585217L), AppUIManager.getSession().getRoleInfo());
		AppFieldInfo icon = new AppFieldInfo(new AppOID[] { new AppOID(281478647382017L) });
		AppFieldInfo caption = new AppFieldInfo(new AppOID[] { new AppOID(236781569L), new AppOID(281478465519712L)
			});
		setFields(new AppFieldInfo[] { icon, caption });
		setSortKeys(new AppOrderInfo[] { new AppOrderInfo(caption, 1, 0) });
	}
	/**
	*	Return the view type of this view.
	*
	*	@return		int		the view type
	*/
	public int getType() {
		return 8;
	}

	/**
	*	Type information for the icons view.
	*/
	public static class TypeInfo extends AppAbstractViewInfo.TypeInfo {
		private static Class itemTableViewClass;

		public TypeInfo() {
		}

		public Class getViewerClass() {
			// The viewer class is looked up once and then cached; a race can only load the same
			// class twice.
			if(itemTableViewClass != null)
				return itemTableViewClass;
			else
				return itemTableViewClass = loadClass("com.hp.ifc.ui.cpl.AppIconsViewInfo$ItemTableView");
		}

		private static Class loadClass(String s) {
			try {
				return Class.forName(s);
			}
			catch(ClassNotFoundException classnotfoundexception) {
				// A missing nested class is reported as a linkage error, not a checked exception.
				throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		}

	}

	/**
	*	View window for the icons view.
	*/
	public static class ItemTableView extends AppTableView {
		/**
		*	The event handler for the close event on the opened dialog.
		*	This will allow the list to be refreshed when the item was saved.
		*/
		private CancelEventHandler ceDlgClosing = new CancelEventHandler(this, "dlgClosing");
		/**
		*	Get the help context id for this window.
		*
		*	@return		The help context id for F1 help.
		*/
		public int getHelpContextID() {
			return 41;
		}


		/**
		*	Pre-load the auto formatting to define column visibility and captions.
		*/
		protected void preLoadAutoFormat() {
			super.preLoadAutoFormat();
			// Position 1 is hidden, so the visible caption column is the one at position 2.
			getColumns().ItemByPosition((short)1).setVisible(false);
			_JSColumn _jscolumn = getColumns().ItemByPosition((short)2);
			// The column shows pictures only when the option is on; otherwise it is set to plain
			// type 0.
			_jscolumn.setColumnType(ViewUtils.getShowPicturesInViews() ? 2 : 0);
			_jscolumn.setCaption(AppUIManager.getCaptionText(20L, false));
			if(ViewUtils.getShowPicturesInViews()) {
				// Fetch callbacks are turned on only with pictures, to match the fetchIcon handler
				// added in the constructor under the same condition.
				_jscolumn.setFetchIcon(true);
				_jscolumn.setFetchData(true);
			}
			setGroupByBoxVisible(false);
		}
		/**
		*	Create the view, restricted to the master entities the current role is allowed to view.
		*/
		public ItemTableView() {
			// Only master entities that the current role may view end up in the filter; an empty
			// result gives a filter with no IDs.
			AppEntityInfo entities[] = AppObjectModel.getAllEntities();
			Vector vector = new Vector();
			for(int i = 0; i < entities.length; i++) {
				AppEntityInfo entity = entities[i];
				if(AppUIManager.getSession().getRoleInfo().viewAllowed(entity) && entity.isMaster())
					vector.addElement(entity.getID());
			}

			AppOID oids[] = new AppOID[vector.size()];
			vector.copyInto(oids);
			setWhere(new AppWhere(21L, oids));
			setShowContextMenu(false);
			if(ViewUtils.getShowPicturesInViews())
				addOnFetchIcon(new FetchIconHandler(this, "fetchIcon"));
			addOnFetchData(new FetchDataHandler(this, "fetchData"));
		}

		/**
		*	Repaints the grid once its handle exists and disables column dragging.
		*
		*	@param		Event event			The EventObject object.
		*/
		protected void onCreateHandle(Event event) {
			super.onCreateHandle(event);
			invalidate();
			update();
			setAllowColumnDrag(false);
		}

		/**
		*	Opens the selected item in an <CODE>IconsForm</CODE>.
		*
		*	@param		record		Not used.
		*/
		public void openItems(int record) {
			// Nothing opens when the selected ID does not map to a known entity.
			if(AppObjectModel.getEntityInfo(getSelectedID()) != null) {
				IconsForm iconsform = new IconsForm();
				iconsform.setOnlyTransferChangesWhenSave(false);
				iconsform.open(getSelectedID(), false);
				iconsform.setText(AppObjectModel.getEntityInfo(getSelectedID()).getText());
				// The closing handler is registered after open, so the list refreshes only once
				// the dialog is closed.
				iconsform.addOnClosing(ceDlgClosing);
			}
		}

		/**
		*	Called to display pictures on the grid, display an icon defined by the ICON attribute.
		*
		*	@param		Object obj		The object sending this event.
		*	@param		FetchIconEvent fetchiconevent	The GridEX Fetch Icon event parameters.
		*/
		private void fetchIcon(Object obj, FetchIconEvent fetchiconevent) {
			// Field 0 holds the icon attribute because the view's fields were set as icon first,
			// then caption.
			Field adofield = ((Recordset)oAdoRs).getField(0);
			if(adofield != null) {
				((Recordset)oAdoRs).setBookmark(fetchiconevent.RowBookmark);
				String s = adofield.getString();
				fetchiconevent.IconIndex.setValue(addGridImage(s));
			}
		}

		/**
		*	Called to set the text of a column to the caption without ampersands.
		*
		*	@param		Object obj		The object sending this event.
		*	@param		FetchDataEvent fetchdataevent	The GridEX Fetch Data event parameters.
		*/
		private void fetchData(Object obj, FetchDataEvent fetchdataevent) {
			// Field 1 is the caption, the second field set in the view constructor.
			Field adofield = ((Recordset)oAdoRs).getField(1);
			if(adofield != null) {
				((Recordset)oAdoRs).setBookmark(fetchdataevent.RowBookmark);
				String s = adofield.getString();
				// Ampersand markers are stripped so the grid shows the plain caption instead of
				// the menu-style text.
				fetchdataevent.Value.setValue(new Variant(AppUtilities.toCaptionWithoutAmpersand(s)));
			}
		}

		/**
		*	The event handler for the close event on the Data Dialog.
		*	Refreshes the list and moves to the saved item.
		*
		*	@param		Object source	The window object sending this event.
		*	@param		CancelEvent ce	The closing event.
		*/
		private void dlgClosing(Object source, CancelEvent ce) {
			// A cancelled close leaves the dialog open, so the listener stays attached until a
			// close actually goes ahead.
			if((source instanceof IAppDataWindow) && !ce.cancel) {
				IAppDataWindow window = (IAppDataWindow)source;
				// Detached on the first completed close so a reused dialog never triggers a second
				// refresh.
				window.removeOnClosing(ceDlgClosing);
				if(window.isSaved()) {
					refresh();
					// After refresh the grid can be rebuilt, so the saved item is found again by
					// its ID rather than by position.
					moveToID(window.getEntity().getID());
				}
			}
		}

		/**
		*	Returns the caption for this table view
		*
		*	@return		the name of the table view
		*/
		public String getText() {
			return AppUIManager.getLabelText(281479176585217L);
		}

		/**
		*	Dialog for editing the icon of an item.
		*/
		public static class IconsForm extends AppDataDialog {
			/**
			*	Handle OK clicks in this window.  Store the context information in audit.
			*
			*	@param	Event event		The event that occurred.
			*/
			protected void onOKClick(Event event) {
				// The audit context and setting are static and shared, so they are set only around
				// the save and cleared right after it.
				AppAudit.PROPERTYSHEET_CONTEXT = AppUIManager.getLabelText(281479176585217L);
				AppAudit.setting = AppAudit.IconSetting;
				super.onOKClick(event);
				// If the superclass throws, these statics are not reset and the next audit would
				// see this context.
				AppAudit.PROPERTYSHEET_CONTEXT = null;
				AppAudit.setting = null;
			}

			/**
			*	Initializes the various components of the dynamic data dialog box.
			*/
			public IconsForm() {
				super(AppObjectModel.getEntityInfo(new AppOID(102)), new AppAttributeSelection(), AppUIManager.getCaptionText(281479176585217L, false));
				// The data pane is 10 px narrower and 5 px shorter than the dialog.
				getDataPane().setSize(getWidth() - 10, getHeight() - 5);
				setStartPosition(1);
				setOrientation(0);
				setHelpContextID(41);
			}

			/**
			*	Overrides to create a WFC Control containing unbound child Controls.
			*
			*	@param	appdatabinder	The AppDataBinder bound to this form's data.  This is a convenience parameter.
			*	@return	control	The container Control for all of the unbound data pane Control objects.
			*
			*/
			protected Control createDataPane(AppDataBinder appdatabinder) {
				AppAttributeSelection appattributeselection = getAttributeSelection();
				AppEntityInfo appentityinfo = getEntityInfo();
				// The base selection is filled before the pane is built so the icon attribute
				// added below can be bound.
				AppDataForm.createBaseSelection(appattributeselection, appentityinfo);
				Control control = new AppDataPane();
				control.setSize(95, 90);
				control.setAnchor(15);
				addToPane(7, control, 281478647382017L, appdatabinder);
				return control;
			}
		}

	}

}
