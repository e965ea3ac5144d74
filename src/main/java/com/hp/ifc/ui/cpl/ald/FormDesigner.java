/*
 * Provides an editor window for laying out a form over an entity's attributes, where Field
 * controls are placed on a main panel or on tab pages and the layout is turned back into an
 * AppFormInfo on save. open(AppOID) loads the form info, builds Field controls page by page
 * through createFields, and shows the companion AttributePane. Drag handlers move a shared red
 * Target marker and insert or reorder fields, and page commands arrive through cbExecute or the
 * context menus. Every edit sets bChanged, and saveForm rebuilds oFormInfo from the controls, runs
 * four checks in order and saves only if all pass. A public open or openNew must run first,
 * because they open the data entity that saving and rebuilding read.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppCacheManager;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppPrimitiveTypeEnum;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.forms.AppFormInfo;
import com.hp.ifc.rep.forms.AppForms;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.rep.forms.AppPageInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCommandBar;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataFormManager;
import com.hp.ifc.ui.AppDialog;
import com.hp.ifc.ui.AppRemoveErrorDialog;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.CommandBarEvent;
import com.hp.ifc.ui.CommandBarEventHandler;
import com.hp.ifc.ui.CommandBarToolsEnum;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.fld.AppBooleanField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.com.ComLib;
import com.ms.wfc.app.Application;
import com.ms.wfc.app.IDataObject;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MessageBox;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Panel;
import com.ms.wfc.ui.Pen;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Region;
import com.ms.wfc.ui.Splitter;
import com.ms.wfc.ui.TabControl;
import com.ms.wfc.ui.TabPage;
import com.ms.wfc.util.List;
import com.ms.win32.User32;

import java.util.Hashtable;
import java.util.Vector;

public final class FormDesigner extends AppDataForm
{
	/**
	 * Holds the fields of the first page; rebuildFormInfo always writes it as page 0 with no
	 * title, and tab pages follow from index 1.
	 */
	private Panel				pMain;
	/**
	 * Holds the second and later pages; displayTabPane keeps it hidden while it has no tabs.
	 */
	private TabControl		tTabPane;
	/**
	 * Separate window listing the entity's attributes as drag sources; open shows it and onClosed
	 * closes it.
	 */
	private AttributePane	oAttributePane = new AttributePane();
	private AppEntityInfo	oEntityInfo;
	private AppFormInfo		oFormInfo;
	/**
	 * Single drop marker shared by pMain and every tab page; dragOver adds it to the control under
	 * the drag and dragDrop or dragLeave remove it, so it sits in at most one parent at a time.
	 */
	private Target				oTarget = new Target(this);
	/**
	 * Dirty flag set by every edit handler and cleared only after a successful save; saveForm and
	 * onClosing do no saving while it is false.
	 */
	private boolean			bChanged = false;
	private final AppCommandBar cb;

   /**
    * Set only by openNew; while true, open keeps the insertion markers as loaded instead of
    * resetting them.
    */
   private boolean newForm = false;
   
   /**
    * Tool indexes registered when the class loads; cbExecute compares evt.toolIndex against them
    * only after its fixed cases.
    */
   static final int cbPageAdd = CommandBarToolsEnum.register("PageAdd");
   static final int cbPageRemove = CommandBarToolsEnum.register("PageRemove");
   static final int cbPageRename = CommandBarToolsEnum.register("PageRename");
   static final int cbPageMoveLeft = CommandBarToolsEnum.register("PageMoveLeft");
   static final int cbPageMoveRight = CommandBarToolsEnum.register("PageMoveRight");
   public static final String REVISION = "$Revision: 52 $";

	/**
	 * Lazily filled Class objects used as drag data formats in dragDrop.
	 */
	private static Class appPageAttributeInfoClass;
	private static Class fieldClass;

	/**
	 * Removes the selected tab and the fields on it once the message box returns 6; displayTabPane
	 * then narrows the form if no tab is left. Does nothing without a selection.
	 */
	private                      void pageRemove(Object sender, Event evt) {

		TabPage tpSelected = tTabPane.getSelectedTab();

		if (tpSelected != null) {

			if (6 == AppUIManager.showMessageBox(
				70247, tpSelected.getText(), 52)) {

				tTabPane.remove(tpSelected);

				bChanged = true;
				displayTabPane();
			}
		}
	}

	/**
	 * Fails when the form uses more distinct insertion markers than
	 * AppFormInfo.MAX_UNIQUE_INSERTION_MARKERS; otherwise every attribute of type 4 on a page must
	 * have a title that is unique within that page. Stops after the first message shown.
	 */
	private            boolean checkInsertionMarkerUsage(AppFormInfo oFormInfo) {
		int			iUniqueInsMrkrs =  oFormInfo.getUniqueInsertionMarkers().length;
		boolean		bSuccess = (iUniqueInsMrkrs <= AppFormInfo.MAX_UNIQUE_INSERTION_MARKERS);

		if (!bSuccess) {
			AppUIManager.showMessageBox(
				AppMsg.create(633318799245837L,
					new Object[] {
						new Integer(iUniqueInsMrkrs),
						new Integer(AppFormInfo.MAX_UNIQUE_INSERTION_MARKERS)}), oFormInfo.toString(), 0);
		}

		else {
			AppPageInfo[] oPages = oFormInfo.getPages();

			for (int iPage = 0; iPage < oPages.length; iPage++) {
				AppPageAttributeInfo[] oAttrs = oPages[iPage].getAttributes();
				// Created anew for each page, so equal titles on different pages pass.
				Hashtable htInsMrkrs = new Hashtable();

				for (int iAttr = 0; iAttr < oAttrs.length; iAttr++) {
					if (4 == oAttrs[iAttr].getAttributeType()) {
						if (null == oAttrs[iAttr].getTitle()) {
							AppUIManager.showMessageBox(
								AppMsg.create(633318799245828L,
									new Object[] {
										new Integer(iAttr),
										new Integer(iPage)}), oFormInfo.toString(), 0);

							bSuccess = false;
							// This break leaves only the attribute loop; the test below then
							// leaves the page loop.
							break;
						}

						else {
							if (null != htInsMrkrs.get(oAttrs[iAttr].getTitle())) {
								AppUIManager.showMessageBox(
									AppMsg.create(633318799245831L,
										new Object[] {
											oAttrs[iAttr].getTitle(),
											new Integer(iPage)}), oFormInfo.toString(), 0);

								bSuccess = false;
								break;
							}

							else
								htInsMrkrs.put(oAttrs[iAttr].getTitle(), oAttrs[iAttr].getTitle());
						}
					}
				}

				if (!bSuccess)
					break;
			}
		}

		return bSuccess;
	}

	/**
	 * Creates a tab page wired to the same three drag handlers as pMain, selects it, and lets
	 * displayTabPane show the tab pane if it was hidden. Returns the page so open can fill it.
	 */
	private         TabPage addPage(String sTitle) {
		TabPage tp = new TabPage(sTitle);

		tp.setAllowDrop(true);
		tp.addOnDragDrop(new DragEventHandler(this, "dragDrop"));
		tp.addOnDragOver(new DragEventHandler(this, "dragOver"));
		tp.addOnDragLeave(new EventHandler(this, "dragLeave"));

		tp.setContextMenu(createContextMenuPage());
		tTabPane.add(tp);
		tTabPane.setSelectedTab(tp);

		displayTabPane();

		return tp;
	}

	/**
	 * EventHandler binds by method name, so these strings must match the handler methods; the same
	 * menu is built for tTabPane and for each page.
	 */
	private       ContextMenu createContextMenuPage() {
		ContextMenu cm = new ContextMenu();

		cm.add(new MenuItem(AppUIManager.getLabelText(70226) + "...", new EventHandler(this, "pageRename")));
		cm.add(new MenuItem(AppUIManager.getLabelText(1000067), new EventHandler(this, "pageRemove")));
		cm.add(new MenuItem(AppUIManager.getLabelText(154017), new EventHandler(this, "pageMoveLeft")));
		cm.add(new MenuItem(AppUIManager.getLabelText(154018), new EventHandler(this, "pageMoveRight")));
		return cm;
	}

	public             int getHelpContextID() {
		return 18;
	}

	/**
	 * Result 1 makes onClosing treat this close as a save request.
	 */
	protected            void onOKClick(Event evt) {
		setDialogResult(1);
		close();
	}

	/**
	 * Resolves the entity info from the entity set's parent, or from the entity's sub OID when
	 * there is none, refreshes the form cache if stale, and loads the form info or builds an empty
	 * one from the entity's values. Page 0 fills pMain and each later page gets a new tab. Any
	 * exception is shown in an error box and not rethrown.
	 */
	private            void open(AppOID oFormOID) {

		try {
			IAppEntitySet oES = getEntitySet();
			oEntityInfo = AppObjectModel.getEntityInfo(((null == oES || null == oES.getParent())) ? getEntity().getSubOID(2083L) : oES.getParent().getID());

			if (!AppCacheManager.isFresh(208L))
				AppForms.getSingleton().initialize(AppUIManager.getSession());

			oFormInfo = AppForms.getFormInfo(oFormOID);

			// A new form gets half the default width and the full default height as its size.
			if (null == oFormInfo)
				oFormInfo = new AppFormInfo(null, (String) getEntity().getValue(281478465519712L), oEntityInfo.getID(), AppMsUtilities.toAppPoint(new Point(AppUIManager.DEFAULT_FORM_SIZE.x / 2, AppUIManager.DEFAULT_FORM_SIZE.y)),
					getEntity().getValueAsBoolean(633318797803600L), null);

			if (null != oFormInfo.getDefaultSize()) {
				Point ptMs = AppMsUtilities.toMsPoint(oFormInfo.getDefaultSize());

				// Caps the stored width at half the default form width, keeping the height; with a
				// default width of 1000 a stored width of 700 becomes 500.
				if (ptMs.x > (AppUIManager.DEFAULT_FORM_SIZE.x / 2))
					ptMs.x = (AppUIManager.DEFAULT_FORM_SIZE.x / 2);

				setClientSize(ptMs);
			}

			else
				setClientSize(AppUIManager.DEFAULT_FORM_SIZE.x / 2, AppUIManager.DEFAULT_FORM_SIZE.y);

			if (!newForm)
				oFormInfo.resetInsertionMarkers();

			// A null or empty page array leaves pMain empty and creates no tabs.
			AppPageInfo[] aPages = oFormInfo.getPages();

			if (null != aPages && 0 < aPages.length) {
				createFields(pMain, aPages[0]);

				for (int iPage = 1; iPage < aPages.length; iPage++)
					createFields(addPage(aPages[iPage].toString()), aPages[iPage]);

				tTabPane.setSelectedIndex(0);
			}
			// Read before oAttributePane.show(), so showing the pane cannot change which form
			// becomes this window's owner.
			Form activeForm = Application.getActiveForm();
			oAttributePane.setEntityInfo(oEntityInfo);
			oAttributePane.show();
			onFormEvent(new FormEvent(7));
			updateTitleBar();
			show(activeForm);
			// The pane is made owned by this form only after the form is shown, then raised in
			// front of it.
			oAttributePane.setOwner(this);
			oAttributePane.bringToFront();

		}

		catch (Exception e) {
			AppUIManager.showErrorBox(e);
		}
	}

	/**
	 * Opens the entity set control, then the form entity, then the layout; returns true only when
	 * all steps return normally. Errors go to an error box and give false, and the cursor is reset
	 * in every case. Errors that open(AppOID) reports itself do not change the result.
	 */
	public            boolean open(IAppEntitySetControl oAppESC, boolean bReadonly, AppOID oFormOID) {
		try {
			boolean bSuccess = false;

			try {
				Cursor.WAIT.setCurrent();
				setReadonly(bReadonly);
				oDataEntity.open(oAppESC);
				oDataEntity.open(oFormOID, bReadonly);
				open(oFormOID);
				getDataPane().select();
				bSuccess = true;
			}

			catch (Throwable ex) {
				AppUIManager.showErrorBox(ex);
			}

			finally {
				Cursor.DEFAULT.setCurrent();
			}

			return bSuccess;

		}

		catch (Throwable thrown) {
			// Passes on anything thrown outside the inner try, including from the finally block,
			// without wrapping it.
			throw rethrow(thrown);
		}
	}

	/**
	 * Exceptions from closing the attribute pane are ignored so that base close handling still
	 * runs.
	 */
	protected            void onClosed(Event evt) {
		try {
			oAttributePane.close();
		}

		catch (Exception e) {
		}
		super.onClosed(evt);
	}

	/**
	 * Opens NameForm preset with the tab's text and renames the tab only on result 1; the dialog
	 * is disposed on both paths.
	 */
	private            void pageRename(Object sender, Event evt) {
		TabPage tpSelected = tTabPane.getSelectedTab();

		if (null != tpSelected) {
			NameForm dlg = new NameForm(tpSelected.getText());

			dlg.setText(AppUIManager.getLabelText(70226));
			if (1 == dlg.showDialog()) {
				tpSelected.setText(dlg.getName());
				bChanged = true;
			}
			dlg.dispose();
			dlg = null;
		}

	}

	/**
	 * Accepts either an AppPageAttributeInfo from the attribute pane, copied with a fresh OID so
	 * each drop adds a distinct entry, or an existing Field being moved. Window drawing is locked
	 * while children are reordered.
	 */
	private            void dragDrop(Object sender, DragEvent evt) {
		IDataObject data = evt.data;

		User32.LockWindowUpdate(getHandle());
		Field field = null;

		if (data.getDataPresent((appPageAttributeInfoClass != null) ? appPageAttributeInfoClass : (appPageAttributeInfoClass = classForName("com.hp.ifc.rep.forms.AppPageAttributeInfo")))) {
			AppPageAttributeInfo oPAI = (AppPageAttributeInfo) data.getData((appPageAttributeInfoClass != null) ? appPageAttributeInfoClass : (appPageAttributeInfoClass = classForName("com.hp.ifc.rep.forms.AppPageAttributeInfo")));

			field = new Field(new AppPageAttributeInfo(AppOIDFactory.create(), oPAI.getTitle(), oPAI.getAttribute(), oPAI.getAttributeType()));
		}

		else if (data.getDataPresent((fieldClass != null) ? fieldClass : (fieldClass = classForName("com.hp.ifc.ui.cpl.ald.Field"))))
			field = (Field) data.getData((fieldClass != null) ? fieldClass : (fieldClass = classForName("com.hp.ifc.ui.cpl.ald.Field")));

		// The sender is pMain or a tab page, since those are the only controls wired to this
		// handler.
		Control ctrl = (Control) sender;

		// The marker is removed first so it is not among the children reordered below.
		if (ctrl.contains(oTarget))
			ctrl.remove(oTarget);

		// Dropping onto an existing child removes all children and re-adds them with the field
		// placed before index placeholder, skipping its old slot; children A, B, C with F dropped
		// over C at index 2 become A, B, F, C. Without a child under the mouse, placeholder stays
		// 1.
		if (null != ctrl.getChildAtPoint(ctrl.pointToClient(new Point(evt.x, evt.y)))) {
			Control ctrlAtPoint = ctrl.getChildAtPoint(ctrl.pointToClient(Control.getMousePosition()));
			Control ctrls[] = ctrl.getControls();
			int     ctrlCount = ctrls.length;
			int placeholder = 1;

			if (null != ctrlAtPoint)
				placeholder = ctrlAtPoint.getControlIndex();

			for (int a = 0; a < ctrlCount; a++)
				ctrl.remove(ctrls[a]);

			for (int a = 0; a < ctrlCount; a++) {
				if (placeholder == a && null != field)
					ctrl.add(field);

				if (ctrls[a] != field)
					ctrl.add(ctrls[a]);
			}

		}

		else {
			// Dropping onto empty space detaches the field from its current parent and appends it
			// at the end.
			Control fieldParent = (null != field) ? field.getParent() : null;

			if (null != fieldParent)
				fieldParent.remove(field);

			if (null != field)
				ctrl.add(field);
		}

		// A zero handle releases the lock taken above.
		User32.LockWindowUpdate(0);
		bChanged = true;
		oTarget.hide();
	}

	/**
	 * Swaps the selected tab with its right neighbour, and the last tab wraps to the front. Tabs
	 * A, B, C with A selected become B, A, C; with C selected they become C, A, B.
	 */
	private            void pageMoveRight(Object sender, Event evt) {
		TabPage tpSelected = tTabPane.getSelectedTab();
		if (null == tpSelected)
			return;
		User32.LockWindowUpdate(getHandle());
		int     iCurrIndex = tpSelected.getTabIndex();
		Control ctrls[] = tTabPane.getControls();

		if (iCurrIndex >= tTabPane.getTabCount() - 1) {
			Control ctrlsAlt[] = new Control[ctrls.length];

			for (int a = 0; a < ctrls.length - 1; a++)
				ctrlsAlt[a + 1] = ctrls[a];

			ctrlsAlt[0] = tpSelected;
			tTabPane.setControls(ctrlsAlt);
		}

		else {
			ctrls[iCurrIndex] = ctrls[iCurrIndex + 1];
			ctrls[iCurrIndex + 1] = tpSelected;
			tTabPane.setControls(ctrls);
		}

		tTabPane.setSelectedTab(tpSelected);
		bChanged = true;
		User32.LockWindowUpdate(0);
	}

	/**
	 * Standalone entry that opens a fixed OID and runs the message loop on the designer.
	 */
	public static   void main(String args[]) {
		AppUIManager.init(true);

		AppDataForm dlg = new FormDesigner();
		dlg.open(new AppOID(568000572L), false);

		Application.run(dlg);
	}

	/**
	 * Marks the form as new, applies the slave-entity rule, opens a new entity, then asks for a
	 * name until the user cancels or gives one that no form uses. Returns false without asking
	 * when inserts are not allowed.
	 */
	public            boolean openNew(IAppEntitySetControl oESC) {
		try {
			boolean bSuccess = false;

			try {
            newForm = true;          
				Cursor.WAIT.setCurrent();

				// True when the set is filtered by an entity OID whose entity info is not a
				// master.
				boolean bFilteredMaster =
					(    oESC.getFilteredAttributeValue() instanceof AppOID
					  && !AppObjectModel.getEntityInfo((AppOID) oESC.getFilteredAttributeValue()
					  ).isMaster());

				//	Non-designers may not create forms for slave entities on
				//	entity sets that already contain entities.
            if (bFilteredMaster && !AppRoleInfo.isApplicationDesigner() &&
                oESC.getEntitySet() != null && oESC.getEntitySet().getEntityCount() > 0)
					throw AppMsg.create(1005125633, new AppOID(208L));

				oDataEntity.open(oESC);
				oDataEntity.openNew();

				if (AppUIManager.getEntityHome(208L).insertAllowed()) {
					while (true) {
						NameForm dlg = new NameForm(null, true, true, false);

						if (1 != dlg.showDialog()) {
							dlg.dispose();
							break;
						}

					   String    sName = dlg.getName();
						Boolean    bSubform = dlg.isSubform();                        
						dlg.dispose();

						// The message is thrown and caught only to route it through showErrorBox;
						// the loop then shows the dialog again.
						if (AppForms.getFormInfo(sName) != null) {
							try {
								throw AppMsg.create(71368, new AppOID(208L), new AppOID[] {new AppOID(281478530138218L)});
							}

							catch(Throwable t) {
								AppUIManager.showErrorBox(t);
							}
						}

						else {
							// Name and subform flag are stored first because open reads them from
							// the entity when no form info exists yet.
							getEntity().setValue(281478465519712L, sName);
							getEntity().setValue(633318797803600L, bSubform);
							if (oESC.getFilteredAttributeID() != null)
								getEntity().setValue(oESC.getFilteredAttributeID(), oESC.getFilteredAttributeValue());
							open(getEntity().getID());
							bSuccess = true;
							break;
						}
					}
				}
			}

			catch (Throwable ex) {
				AppUIManager.showErrorBox(ex, 281478584532993L);
			}

			finally {
				Cursor.DEFAULT.setCurrent();
			}

			return bSuccess;

		}

		catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Persists the form into the entity and marks the form cache fresh, so a later open skips
	 * reinitializing AppForms. Exceptions pass to saveForm, and bChanged is cleared only on
	 * success.
	 */
	private            void save(AppFormInfo oFormInfo) {
		try {
			Cursor.WAIT.setCurrent();
			oFormInfo.save(getEntity());
			AppCacheManager.setAsFresh(208L);
			bChanged = false;
		}

		finally {
			Cursor.DEFAULT.setCurrent();
		}
	}

	/**
	 * Accepts the drag with effect 2 and places the marker 5 pixels above the child under the
	 * mouse, or above the bottom of the last child when there is none; a child with top 40 puts
	 * the marker at 35.
	 */
	private            void dragOver(Object sender, DragEvent evt) {
		evt.effect = 2;

		Control ctrl = (Control) sender;

		if (!ctrl.contains(oTarget))
			ctrl.add(oTarget);

		Control ctrlAtPoint = ctrl.getChildAtPoint(ctrl.pointToClient(Control.getMousePosition()));
		int iAltPos = 0;

		// The count includes the marker added just above, so a parent holding only the marker
		// keeps iAltPos at 0.
		if (ctrl.getControlCount() > 1)
			iAltPos = ctrl.getControls()[ctrl.getControlCount() - 1].getBottom();

		int iCurrPos = iAltPos;

		if (null != ctrlAtPoint)
			iCurrPos = ctrlAtPoint.getTop();

		if (evt.effect != 0) {
			oTarget.setWidth(ctrl.getWidth());
			oTarget.show();
			oTarget.bringToFront();
			oTarget.setTop(iCurrPos - 5);
			oTarget.invalidate();
			oTarget.update();
		}

		else {
			oTarget.hide();
		}
	}

	/**
	 * Returns true when nothing changed. Otherwise rebuilds the form info and runs the
	 * required-field, subform, insertion-marker and tab-title checks in that order; the && stops
	 * at the first failure, so later prompts are not shown. Any failure returns false, which makes
	 * onClosing cancel the close.
	 */
	private             boolean saveForm() {
		boolean bSaved = false;

		if (bChanged) {
			rebuildFormInfo();

			if (    checkRequiredFields(oFormInfo)
				 && checkSubformForInsertionMarkers(oFormInfo)
				 && checkInsertionMarkerUsage(oFormInfo)
				 && checkTabPages(oFormInfo)) {
				try {
					save(oFormInfo);
					AppDataFormManager.clearCache();
					bChanged = false;
					bSaved = true;
				} catch (Throwable e) {
					AppException wfe = (e instanceof AppException) ? (AppException) e : null;

					// Exception id 14 offers a dependency dialog and destroys the entity on answer
					// 6, or shows the string parameter when there is no dependency set.
					if (wfe != null && wfe.getId() == 14L) {
						IAppEntity entity = oDataEntity.getEntity();
						IAppEntitySet depSet = entity.getDependencies();

						if (depSet != null) {
							AppRemoveErrorDialog dlg = new AppRemoveErrorDialog(depSet, wfe.toString(), entity.getEntityInfo().getText());
							if (6 == dlg.showDialog())
								entity.destroy();
							dlg.dispose();
							dlg = null;
						}

						else if (wfe.getParameter(0) instanceof String)
							MessageBox.show((String) wfe.getParameter(0), AppUIManager.getCaptionText(1000037L, false));
					}
					else
						AppUIManager.showErrorBox(e, 1000037L);
				}
			}
		}
		else
			bSaved = true;
		return bSaved;
	}

	/**
	 * Adds one top-docked Field per attribute in stored order; fieldDispose marks the form changed
	 * when a field is disposed.
	 */
	private           void createFields(Control ctrl, AppPageInfo oPage) {
		AppPageAttributeInfo oAttrs[] = oPage.getAttributes();
		Field field;

		for (int a = 0; a < oAttrs.length; a++) {
			field = new Field(oAttrs[a]);
			field.addOnDispose(new EventHandler(this, "fieldDispose"));
			field.setDock(1);
			ctrl.add(field);
		}
	}

	protected       void setChanged() {
		bChanged = true;
	}

	/**
	 * Takes the sheet's form info; rebuildFormInfo later keeps its name and subform flag, while
	 * the pages always come from the controls.
	 */
	private            void propertiesApply(Object sender, Event evt) {
		oFormInfo = ((AppFormPropertySheet) sender).getFormInfo();
		updateTitleBar();
		bChanged = true;
	}

	private            void fieldDispose(Object sender, Event evt) {
		bChanged = true;
	}

	/**
	 * Result 1 saves, 2 discards, and anything else asks the user. In that prompt 6 or an unlisted
	 * answer keeps saving, 2 cancels the close and falls through to 7, and 7 discards. A failed
	 * save cancels the close; a discard cancels pending entity edits.
	 */
	protected            void onClosing(CancelEvent evt) {
		boolean bSave = bChanged;

		if (bChanged) {
			switch (getDialogResult()) {
				case 1:
					bSave = true;
				break;

				case 2:
					bSave = false;
				break;

				default:
					switch (AppUIManager.showMessageBox(158581L, getText(), 51)) {
						default:
						case 6:
						break;

						case 2:
						evt.cancel = true;

						case 7:
						bSave = false;
					}
			}
		}

		if (bSave)
			evt.cancel = !saveForm();

		else if (!evt.cancel && getEntity().isChanged())
			getEntity().cancelEdit();

		// The refresh and cache reload below run even when the close was cancelled, so other views
		// see the saved or reverted layout.
		if (null != getEntitySet())
			getEntitySet().refresh();

		AppCacheManager.setAsUnFresh(AppForms.getSingleton().getEntityID());
		AppForms.getSingleton().refreshData(AppUIManager.getSession());

		if (!evt.cancel)
			super.onClosing(evt);
	}

	/**
	 * Routes command bar clicks to cbExecute and hides the dialog's OK and Cancel buttons, leaving
	 * saving and closing to the command bar and the window's own close.
	 */
	public FormDesigner() {
		super(AppObjectModel.getEntityInfo(new AppOID(208L)), AppFormInfo.getSelection(),
			AppUIManager.getLabelText(70225), null, true, 0);

      cb = new AppCommandBar(this, "FormDesigner");
      //register to receive command bar execute events
		cb.addOnExecute(new CommandBarEventHandler(this, "cbExecute"));
      cb.setDisplayContextMenu(false);
      
		setBorderStyle(4);
		setIcon(AppUIManager.getIcon("FormDesigner"));
		setStartPosition(1);

		setAutoScroll(true);
		setAutoScrollMargin(500, 800);
		setSize(AppUIManager.DEFAULT_FORM_SIZE.x / 2, AppUIManager.DEFAULT_FORM_SIZE.y);
		setHeight(getHeight() + 1);
		getButtonCancel().setVisible(false);
		getButtonOK().setVisible(false);

	}

   /**
    * Handles only event type 5. Tools 7, 18 and 9 save, open the properties and close; the
    * registered page tools are checked only after those, so a fixed case wins on an equal index.
    * Unmatched tools set handled back to false.
    */
   private void cbExecute(Object source, CommandBarEvent evt) {
      switch (evt.eventType) {
         case 5:


            evt.handled = true;

            switch (evt.toolIndex) {
               case 7:
                  saveForm();
                  break;

               case 18:
				      fileProperties();
				      break;

               case 9:
                  close();
                  break;

               default:
                  if (evt.toolIndex == cbPageAdd) {
                     pageAdd(source, Event.EMPTY);
                  }
                  else if (evt.toolIndex == cbPageRemove) {
                     pageRemove(source, Event.EMPTY);
                  }
                  else if (evt.toolIndex == cbPageRename) {
                     pageRename(source, Event.EMPTY);
                  }
                  else if (evt.toolIndex == cbPageMoveLeft) {
                     pageMoveLeft(source, Event.EMPTY);
                  }
                  else if (evt.toolIndex == cbPageMoveRight) {
                     pageMoveRight(source, Event.EMPTY);
                  }
                  else evt.handled = false;
            }

            break;          
      }
   }

	/**
	 * Prefixes the form's name when form info is loaded, such as "Orders - " followed by the label
	 * text.
	 */
	private            void updateTitleBar() {
		String sTitle = AppUIManager.getLabelText(70225);

		if (null != oFormInfo)
			sTitle = oFormInfo.toString() + " - " + sTitle;

		setText(sTitle);
	}

	/**
	 * Collects the attribute info of Field children in child order, skipping other controls such
	 * as the marker, so page field order follows the controls' order.
	 */
	private  AppPageAttributeInfo[] getAttributes(Control ctrl) {
		Vector vecAttrs = new Vector();
		int iControls = ctrl.getControlCount();

		for (int a = 0; a < iControls; a++) {
			Control cntrl = ctrl.getControl(a);

			if (cntrl instanceof Field)
				vecAttrs.addElement(((Field) cntrl).getAttributeInfo());
		}

		AppPageAttributeInfo[] oPAIs = new AppPageAttributeInfo[vecAttrs.size()];
		vecAttrs.copyInto(oPAIs);
		return oPAIs;
	}

	/**
	 * A required attribute missing from the form only blocks the save when the user answers
	 * anything but yes; attributes of the two listed system types, boolean attributes, or ones that
	 * are the child side of a relation are not asked about.
	 */
	private            boolean checkRequiredFields(AppFormInfo oFrm) {
		boolean bSuccess = true;
		List    oAttrIDs = new List(oFrm.getAttributeIds());
		AppAttributeInfo[] oAttrs = oFrm.getEntityInfo().getAttributes();

		for (int a = 0; a < oAttrs.length; a++) {
			// The message box is the last operand, so it is shown only for attributes that pass
			// every other test and are missing from the form.
			if (    oFrm.getEntityInfo().isRequired(oAttrs[a])
				 && 372965381L != oAttrs[a].getSystemType()
				 && 372965379L != oAttrs[a].getSystemType()
				 && AppPrimitiveTypeEnum.ptBoolean != oAttrs[a].getPrimitiveType()
				 && null == oAttrs[a].getParentOfRelation()
				 && !oAttrIDs.containsItem(oAttrs[a].getID())
				 && 6 != AppUIManager.showMessageBox(AppMsg.create(3990093851L, oFrm.getEntityInfo().getID(), new AppOID[] {oAttrs[a].getID()}, AppUtilities.toCaptionWithoutAmpersand(oAttrs[a].toString())), oFrm.toString(), 4)) {
				bSuccess = false;
				break;
			}
		}

		return bSuccess;
	}

	/**
	 * A subform that has insertion markers passes only when the message box returns 6.
	 */
	private            boolean checkSubformForInsertionMarkers(AppFormInfo oFrm) {
		boolean bSuccess = true;

		if (    oFrm.isSubForm()
			 && 0 < oFrm.getInsertionMarkers().length
			 && 6 != AppUIManager.showMessageBox(AppMsg.create(633318799245834L), oFrm.toString(), 4))
			bSuccess = false;

		return bSuccess;
	}

	/**
	 * Swaps the selected tab with its left neighbour, and the first tab wraps to the end; tabs A,
	 * B, C with A selected become B, C, A.
	 */
	private           void pageMoveLeft(Object sender, Event evt) {
		TabPage tpSelected = tTabPane.getSelectedTab();
		if (null == tpSelected)
			return;
		User32.LockWindowUpdate(getHandle());
		int     iCurrIndex = tpSelected.getTabIndex();
		Control ctrls[] = tTabPane.getControls();

		if (iCurrIndex <= 0) {
			Control ctrlsAlt[] = new Control[ctrls.length];

			for (int a = 1; a < ctrls.length; a++)
				ctrlsAlt[a - 1] = ctrls[a];

			ctrlsAlt[ctrls.length - 1] = tpSelected;
			tTabPane.setControls(ctrlsAlt);
		}

		else {
			ctrls[iCurrIndex] = ctrls[iCurrIndex - 1];
			ctrls[iCurrIndex - 1] = tpSelected;
			tTabPane.setControls(ctrls);
		}

		tTabPane.setSelectedTab(tpSelected);
		bChanged = true;
		User32.LockWindowUpdate(0);
	}

	/**
	 * Turns a missing class into NoClassDefFoundError, which is unchecked, so the lazy lookups in
	 * dragDrop can sit inside expressions.
	 */
	private static Class classForName(String s) {
		try { return Class.forName(s); }
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Shows the property sheet modally; each Apply calls propertiesApply, and the handler is
	 * removed before the sheet is disposed.
	 */
	private          void fileProperties() {
		AppFormPropertySheet dlg = new AppFormPropertySheet();
		dlg.setFormInfo(oFormInfo);

		EventHandler eh = new EventHandler(this, "propertiesApply");
		dlg.addOnApply(eh);

		dlg.showDialog();
		dlg.removeOnApply(eh);
		dlg.dispose();
		dlg = null;
	}

	/**
	 * Releases the command bar's COM reference before the base dispose runs.
	 */
	public               void dispose() {
		if (cb != null) {
			cb.dispose();
			ComLib.release(cb);
		}
		super.dispose();
	}

	/**
	 * Page 0's title is null from rebuildFormInfo and is skipped. Each repeated title asks the
	 * user; any answer other than 6 returns false, so titles null, A, A, A ask twice when both are
	 * confirmed.
	 */
	private            boolean checkTabPages(AppFormInfo oFrm) {
		AppPageInfo[] oPages = oFrm.getPages();
		Hashtable htTitles = new Hashtable();

		for (int iPage = 0; iPage < oPages.length; iPage++) {
			String sTitle = oPages[iPage].toString();

			if (null != sTitle) {
				if (null == htTitles.get(sTitle))
					htTitles.put(sTitle, sTitle);

				else if (6 != AppUIManager.showMessageBox(AppMsg.create(633318799245840L, sTitle), oFrm.toString(), 4))
					return false;
			}
		}

		return true;
	}

	/**
	 * Builds pMain docked at width 300, a splitter, and tTabPane filling the rest, with the tab
	 * pane hidden at first. The spacer goes onto the form itself, not into the returned pane.
	 */
	protected          Control createDataPane(AppDataBinder binder) {
		Control ctrlPane = new Panel();
		ctrlPane.setDock(5);

		pMain = new Panel();
		pMain.setAllowDrop(true);
		pMain.setWidth(300);
		pMain.setDock(3);
		pMain.setTabStop(false);
		pMain.addOnDragDrop(new DragEventHandler(this, "dragDrop"));
		pMain.addOnDragOver(new DragEventHandler(this, "dragOver"));
		pMain.addOnDragLeave(new EventHandler(this, "dragLeave"));

		Splitter splitter = new Splitter();
		splitter.setDock(3);

		tTabPane = new TabControl();
		tTabPane.setContextMenu(createContextMenuPage());
		tTabPane.setDock(5);

		ctrlPane.add(pMain);
		ctrlPane.add(splitter);
		ctrlPane.add(tTabPane);

		//	thin spacer docked along the top of the form
		Control ctrlSpacer = new Control();
		ctrlSpacer.setTabStop(false);
		ctrlSpacer.setHeight(5);
		ctrlSpacer.setDock(1);
		add(ctrlSpacer);

		tTabPane.setVisible(false);
		return ctrlPane;
	}

	//	Shows the tab pane and widens the form once a page exists; hides and narrows it when none are left.
	private            void displayTabPane() {
		if (tTabPane.getControlCount() > 0 && !tTabPane.getVisible()) {
			tTabPane.setVisible(true);
			// Growing by the tab pane's own width keeps pMain's width; a 400-wide form with a
			// 300-wide tab pane becomes 700, and removing the last tab reverses it.
			setWidth(getWidth() + tTabPane.getWidth());
		}

		else if (tTabPane.getControlCount() == 0 && tTabPane.getVisible()) {
			tTabPane.setVisible(false);
			setWidth(getWidth() - tTabPane.getWidth());
		}
	}

	/**
	 * Adds a tab only on dialog result 1; the dialog is disposed on both paths.
	 */
	private            void pageAdd(Object sender, Event evt) {
		NameForm dlg = new NameForm(null);

		dlg.setText(AppUIManager.getLabelText(1L));
		if (1 == dlg.showDialog()) {
			addPage(dlg.getName());
			bChanged = true;
		}
		dlg.dispose();
		dlg = null;
	}

	//	The first page holds the fields of the main panel, the others those of the tab pages.
	private            void rebuildFormInfo() {
		int iTabs = tTabPane.getTabCount();
		AppPageInfo[] oPages = new AppPageInfo[1 + iTabs];

		oPages[0] = new AppPageInfo(null, null, getAttributes(pMain));

		TabPage[] tabs = tTabPane.getTabs();

		for (int iTab = 0; iTab < iTabs; iTab++)
			oPages[iTab + 1] = new AppPageInfo(null, tabs[iTab].getText(), getAttributes(tabs[iTab]));

		// Keeps the name and subform flag of the current oFormInfo and takes the client size as
		// the default size, so open must have set oFormInfo before this runs.
		oFormInfo = new AppFormInfo(getEntity().getID(), oFormInfo.toString(), oEntityInfo.getID(),
			AppMsUtilities.toAppPoint(getClientSize()), oFormInfo.isSubForm(), oPages);
	}

	/**
	 * Sends the marker back, hides it and detaches it from the control being left.
	 */
	private            void dragLeave(Object sender, Event evt) {
		oTarget.sendToBack();
		oTarget.hide();
		((Control) sender).remove(oTarget);
	}

	/**
	 * Modal name prompt, with an optional subform checkbox.
	 */
	static class NameForm extends AppDialog {
		private final AppEditField  oEdit = new AppEditField();
		private final AppBooleanField oBool = new AppBooleanField();

		public NameForm(String sName) {
			this(sName, true, false, false);
		}

		/**
		 * The dialog is 90 high when the checkbox is shown and 70 otherwise. When a name is
		 * required, OK stays disabled until textChanged enables it.
		 */
		public NameForm(String sName, boolean required, boolean bAttrBool, boolean bSelection) {
			setHelpContextID(18);
			setClientSize(280, bAttrBool ? 90 : 70);

			setText(AppUIManager.getLabelText(20));

			oEdit.setValue(sName);

			oEdit.setRequired(required);
			oEdit.setText(AppUIManager.getLabelText(20));
			oEdit.setLocation(7, 7);
			oEdit.setWidth(getClientSize().x - 14);
			add(oEdit);

			if (bAttrBool) {
			 	oBool.setValue(new Boolean(bSelection));
				oBool.setText(AppUIManager.getLabelText(633318797803601L));
				oBool.setLocation(7, 35);
				oBool.setWidth(getClientSize().x - 14);
				add(oBool);
			}

			if (required) {
				((Edit) oEdit.getDelegate()).addOnTextChanged(new EventHandler(this, "textChanged"));
				getButtonOK().setEnabled(false);
			}
		}

		/**
		 * Validates the checkbox before reading its value.
		 */
		public Boolean isSubform() {
			oBool.validate();
			return new Boolean(oBool.getValueAsBoolean());
		}

		protected       void onActivate(Event evt) {
			super.onActivate(evt);
			oEdit.focusToDelegate();
		}

		/**
		 * Validates the edit field before reading its value.
		 */
		public String getName() {
			oEdit.validate();
			return (String) oEdit.getValue();
		}

		/**
		 * Enables OK only when the text converts to a non-null value of the field's data type.
		 */
		private            void textChanged(Object sender, Event evt) {
			Edit control = (Edit) oEdit.getDelegate();
			getButtonOK().setEnabled(oEdit.getDataType().toObject(AppUIManager.getSession(), control.getText()) != null);
		}
	}



	/**
	 * Red insertion marker, a 10-pixel strip with an arrow polygon at each end; its window region
	 * is limited to the two arrows, so the area between them is not drawn.
	 */
	static final class Target extends Control {
		private Point left[];
		private Point right[];
final FormDesigner formDesigner;

		Target(FormDesigner formdesigner) {

			super();
			formDesigner = formdesigner;
			setSize(0, 10);
			setTabStop(false);
			setStyle(128, true);
			setStyle(4, false);
			setStyle(16, true);
			setBackColor(Color.RED);
			updateStyles();
			updateRegion();
		}

		/**
		 * The right arrow depends on the width, and dragOver resizes the marker to its parent's
		 * width, so the region is rebuilt on every resize.
		 */
		protected        void onResize(Event evt) {
			updateRegion();
			super.onResize(evt);
		}

		protected        void onPaint(PaintEvent evt) {
			Graphics g = evt.graphics;
			g.setPen(new Pen(Color.RED));
			g.drawPolygon(left);
			g.drawPolygon(right);
			g.dispose();
			g = null;
		}

		/**
		 * Background erasing is skipped, so drawing comes only from onPaint.
		 */
		protected        void onEraseBackground(PaintEvent evt) {}

		/**
		 * The left arrow is fixed and the right one mirrors it with x becoming width minus x; at
		 * width 200 the arrow tips are at (12,5) and (188,5).
		 */
		private          void updateRegion() {
			if (left == null)
				left = (new Point[] {
					new Point(3, 4), new Point(7, 4), new Point(7, 0), new Point(12, 5),
					new Point(7, 10), new Point(7, 7), new Point(3, 7), new Point(3, 4)
				});

			int iWidth = getWidth();
			right = (new Point[] {
				new Point(iWidth - 3, 4), new Point(iWidth - 7, 4), new Point(iWidth - 7, 0), new Point(iWidth - 12, 5),
				new Point(iWidth - 7, 10), new Point(iWidth - 7, 7), new Point(iWidth - 3, 7), new Point(iWidth - 3, 4)
			});

			Region r = Region.createPolygonal(left);
			setRegion(Region.createPolygonal(right).orWith(r));
		}

	}

	/**
	 * T is inferred as an unchecked type at each call, so a checked throwable leaves without a
	 * throws clause; the cast is erased and the same object propagates. The return type lets
	 * callers write throw rethrow(...) so the compiler sees the path end.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

}
