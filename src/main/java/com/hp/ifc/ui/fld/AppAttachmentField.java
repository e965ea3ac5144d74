/*
 * Shows the files attached to the entity held as this field's value in a list view, and lets the
 * user add, delete, open, drag out and classify them. Files come in through a file dialog or a
 * drop, are copied to a temporary location, added as new members of the entity's set (attribute
 * 906297345L) and shown as rows. onFormat rebuilds every row from that set, and each row keeps its
 * member's OID as decimal text in its last subitem, which every later lookup reads back.
 * currentViewingStatus chooses between a name view (0) and a report view with one column per
 * classification code (1); toggleView flips it and reformats. checkExists keeps the entity's
 * boolean 899743748L equal to "the list has rows", and onFormat shows rows only while that flag is
 * true.
 */
package com.hp.ifc.ui.fld;

import com.hp.idk.rep.AttachedItem;
import com.hp.idk.rep.WFHistoryLine;
import com.hp.ifc.io.AppFile;
import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.sys.AppSystem;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppListView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppCodes;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.ifc.win32.AppWin32;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.io.File;
import com.ms.wfc.io.IOException;
import com.ms.wfc.ui.ColumnHeader;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.DialogResult;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.Icon;
import com.ms.wfc.ui.ImageList;
import com.ms.wfc.ui.KeyEvent;
import com.ms.wfc.ui.KeyEventHandler;
import com.ms.wfc.ui.ListItem;
import com.ms.wfc.ui.ListView;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.OpenFileDialog;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.Utils;
import com.ms.win32.SHELLEXECUTEINFO;
import com.ms.win32.Shell32;

import java.util.Hashtable;
import java.util.Vector;

/**
 *  This class displays a list of files that are attached to an
 *  entity.  The list can be edited by adding and deleting
 *  files and changing files' classifications.
 */
public class AppAttachmentField extends AppAbstractEntityRefField {
    /**
     * The list view the field delegates to; its rows map back to entity members only through the
     * OID in their last subitem.
     */
    private final AppListView lvField;
    /**
     * Together with startPos, tracks a left-button press across mouse moves; cleared on the first
     * move without the button down.
     */
    private boolean dragged = false;
    private Point startPos = null;
    /**
     * System drag threshold, read once when the class loads; textMouseMove starts a drag only
     * after the pointer moves beyond it.
     */
    private static final Point DRAG_SIZE = SystemInformation.getDragSize();
    
    /**
     * Kept in fields so removeDragDropTarget can detach the same handler instances that
     * addDragDropTarget attached.
     */
    private final DragEventHandler ehDragOver= 
        new DragEventHandler(this,"attachmentField_dragOver");
    private final DragEventHandler ehDragDrop= 
        new DragEventHandler(this,"attachmentField_dragDrop");

    /**
     * Identity-only keys under which item-remove and item-create handlers are stored in the base
     * class.
     */
    private static final Object EVENT_ITEM_REMOVE = new Object();
    private static final Object EVENT_ITEM_CREATE = new Object();
    /**
     * Passed straight to setView; 0 shows names with a leading "*" for classified items, 1 shows a
     * report with one column per classification code.
     */
    private int currentViewingStatus = 0;
    /**
     * Maps each classification MenuItem to its code; popUp clears and refills it every time the
     * menu opens.
     */
    private AttachmentClassificationManagement attachmentClassifications = new AttachmentClassificationManagement(this);
    /**
     * True only while addFiles and toggleView call onFormat, which then also recomputes the field
     * height.
     */
    private boolean toggling = false;
    
    public static final String REVISION = "$Revision: 29 $";

    /**
     * Invokes the handler stored under EVENT_ITEM_REMOVE, if one is registered.
     */
    protected void onItemRemove(Event ev){
       EventHandler h = (EventHandler)super.getEventHandler(EVENT_ITEM_REMOVE);
         if (h != null) h.invoke(this,ev);
    }

	/**
	 * The menu check shows whether every selected item already has the code, so clicking an
	 * unchecked code adds it to all selected items and clicking a checked one removes it from all.
	 * The submenu parent shares this handler, but it has no entry in attachmentClassifications, so
	 * it only refreshes the view.
	 */
	private void clickAttachmentClassification(Object sender, Event e) {
		if (sender != null && MenuItem.class.isInstance(sender)) {
			MenuItem mi = (MenuItem)sender;
			AppCodes.Code code = (AppCodes.Code)attachmentClassifications.get(mi);
			ListItem[] items = ((ListView)lvField).getSelectedItems();
			if (code != null && items != null && items.length > 0) {
				for (int i = 0; i < items.length; i++) {
					AttachedItem attachedItem = getAttachedItem(items[i].getSubItem(items[i].getSubItemCount() - 1));
					if (attachedItem != null) {
						if (!mi.getChecked()) {
							attachedItem.addClassification (code.getID());
						} else {
							attachedItem.removeClassification (code.getID());
						}
					}
				}
				mi.setChecked(!mi.getChecked());
			}
		}
        // flip the status so that toggleView keeps the current view and refreshes the list
        currentViewingStatus = (currentViewingStatus == 0)? 1:0;
        // toggleView flips the status back and runs onFormat with toggling set, so asterisks,
        // classification columns and height are rebuilt from the changed classifications.
        toggleView(sender,e);
	}

    /**
     * addFileToEntity returns the new member's OID, or -1 for a name already listed or a failed
     * add, and only positive results get a row. An exception stops the loop, and the rest of the
     * files are skipped.
     */
    private void addFiles(String[] files) {
        try {
            ((ListView)this.lvField).beginUpdate();
            for (int i = 0; i < files.length; i++) {
				long result = addFileToEntity(files[i]);
				if (result > 0) {
					AttachedItem attachedItem = getAttachedItem(""+result);
					addFile(AppFile.getName(files[i]),attachedItem);
                    // Run after the row is added, so the flag sees the new row count; the check
                    // inside addFileToEntity runs before the row exists.
                    checkExists();
                    onItemCreate(Event.EMPTY);
				}
            }
        }
        catch (Throwable any) {
            AppUIManager.showErrorBox(any);
        } finally {
		    ((ListView)this.lvField).endUpdate();
            // Reformats with toggling set, so in report view the height grows to fit the new rows.
            toggling = true;
            this.onFormat(Event.EMPTY);
            toggling = false;
        }
    }
        
    private void fieldKeyDown(Object sender, KeyEvent e) {
        if (!getReadonly()) {
            // Ignored when read-only; marking the key handled keeps the list view from processing
            // it further.
            if (e.keyData == 46) { // Delete key
                removeItem();
                e.handled = true;
            }
        }
    }
        
    /**
     * Deletes the member from the entity's set and resynchronises the flag. checkExists counts
     * list rows, and when called from removeItem the row is still present, which is why removeItem
     * checks again after its loop.
     */
    public void removeFileFromEntity(AppOID oid) {
        try {
            IAppEntity entity = (IAppEntity)
                getValue();
            if (entity != null) {
                IAppEntitySet set = entity.getValueAsSet(
                    906297345L);
                if (set != null) {
                    set.delete(oid);
                }
                this.checkExists();
            }
        }
        catch (AppException ex) {
            AppUIManager.showErrorBox(ex);
        }
    }

    /**
     * Compares case-insensitively after stripping one leading "*", so a row shown as "*Report.doc"
     * matches "report.DOC". A null name returns false.
     */
    protected boolean fileExistsAsAttachment(String fileName) {
        ListItem[] items = ((ListView)this.lvField).getItems();
        if (fileName == null || items == null) return false;
        int i;
        for (i=0; i < items.length; i++) {
            String itemText = (items[i].getText() == null || !items[i].getText().startsWith("*"))? items[i].getText() :  items[i].getText().substring(1);  //strip the leading asterisk that marks a classified attachment
            if (fileName.equalsIgnoreCase(itemText)) {
                return true;
            }
        }
        return false;
    }
        
    /**
     * Opens only the first selected row. getFileName gives a local path, possibly after a
     * download, and ShellExecuteEx with the "open" verb starts the program associated with that
     * file in the file's directory.
     */
    private void openAttachment(Object sender, Event e) {
        try {
            ListItem[] items = ((ListView)this.lvField).getSelectedItems();
            if ( items  != null && items.length > 0) {
                String fname = getFileName(new AppOID(items[0].getSubItem(items[0].getSubItemCount()-1))); //get filename from OID
                if (fname != null) {
                    SHELLEXECUTEINFO si = new SHELLEXECUTEINFO();
                    si.hwnd = this.getHandle();
                    si.lpVerb = "open";
                    si.lpFile = fname;
                    si.lpDirectory = File.getDirectory(fname);
                    si.nShow = 10; // SW_SHOWDEFAULT
                    Shell32.ShellExecuteEx(si);
                }
            }
        }
        catch (Throwable any) {
            AppUIManager.showErrorBox(any);
        }
    }

    public void removeOnItemCreate(EventHandler h) {
         super.removeEventHandler(EVENT_ITEM_CREATE, h);
    }

    /**
     * Lets another control accept dropped files on this field's behalf; the constructor registers
     * the field itself.
     */
    public void addDragDropTarget(Control c) {
        c.setAllowDrop(true);
        c.addOnDragOver(this.ehDragOver);
        c.addOnDragDrop(this.ehDragDrop);
    }

    public void setReadonly(boolean value) {
        // Replaces the context menu; popUp still checks getReadonly each time the menu opens.
        super.setReadonly(value);
        this.buildContextMenu();
    }

    /**
     * For each selected row, the entity member is deleted first and then the row. An exception
     * ends the loop with no message, and rows already handled stay removed.
     */
    private void removeItem() {
        try {
            ListItem[] items =
                    ((ListView)this.lvField).getSelectedItems();
            for (int i = 0; i < items.length; i++) {
                removeFileFromEntity(
                        new AppOID(items[i].getSubItem(items[i].getSubItemCount()-1))); 
                ((ListView)this.lvField).removeItem(items[i]);
            }
            // Runs after all rows are gone, so the flag matches the final count.
            checkExists();
            onItemRemove(Event.EMPTY);
        }
        catch (Exception ex) {
        }
    }

    /**
     * A drag starts once the pointer has moved beyond DRAG_SIZE on either axis since the first
     * move with the left button down. For a threshold of (4,4), a start at (100,100) and a current
     * point of (103,105), the y offset 5 exceeds 4, so the drag begins.
     */
    private void textMouseMove(Object sender,MouseEvent e) {
        if (Control.getMouseButtons() == 1048576) { // left mouse button
            if (! dragged) {
                dragged = true;
                startPos = Control.getMousePosition();
            }
            Point currentPos = Control.getMousePosition();
            if ((Math.abs(startPos.x - currentPos.x) > DRAG_SIZE.x) ||
                    (Math.abs(startPos.y - currentPos.y) > DRAG_SIZE.y)) {
                ListItem[] items = 
                    ((ListView)this.lvField).getSelectedItems();
                if (items != null && items.length > 0) {
                    // The path of each selected row is resolved, which may download server copies,
                    // and the paths are offered as "FileDrop" data with drag effect 1.
                    Vector fileNames = new Vector();
                    for (int i = 0; i < items.length; i++) {
                        String fname = getFileName(new AppOID(items[i].getSubItem(items[i].getSubItemCount()-1))); 
                        fileNames.addElement(fname);
                    }
                    String fileArray[] = new String[fileNames.size()];
                    fileNames.copyInto(fileArray);

                    DataObject dataObj = new DataObject();
                    dataObj.setData("FileDrop",fileArray);

                    this.doDragDrop(dataObj, 1);
                }
            }
            // Every move with the button down ends in a full rebuild, and onFormat restores the
            // selection by OID.
            this.onFormat(Event.EMPTY);
        } else {
            dragged = false;
        }
    }
        
    public void removeOnItemRemove(EventHandler h) {
         super.removeEventHandler(EVENT_ITEM_REMOVE, h);
    }

    /**
     * Selection sort by getOrdering into a new array. Each pass takes the lowest remaining value,
     * and on ties the earliest entry wins. Orderings [3,1,2] produce the entries at indices 1, 2
     * and 0. Null or empty input gives an empty array.
     */
    private AppCodes.Code[] order(AppCodes.Code[] unsortedCodes) {
		AppCodes.Code[] sortedCodes = new AppCodes.Code[0];
		if (unsortedCodes != null && unsortedCodes.length > 0) {
			sortedCodes = new AppCodes.Code[unsortedCodes.length];
			int lowerIndex = 0;
			for (int i = 0; i < unsortedCodes.length; i++) {
				int lowerOrder = Integer.MAX_VALUE;
				for (int j = 0; j < unsortedCodes.length; j++) {
					if (unsortedCodes[j] != null && lowerOrder > unsortedCodes[j].getOrdering()) {
						lowerIndex = j;
						lowerOrder = unsortedCodes[lowerIndex].getOrdering();
					}
				}
				sortedCodes[i] = unsortedCodes[lowerIndex];
				// Nulling the chosen entry makes later passes skip it, and it also empties the
				// caller's array.
				unsortedCodes[lowerIndex] = null;
			}
		}
		return sortedCodes;
	}

    private void addAttachment(Object sender, Event e) {
        this.addAttachment();
    }
        
    /**
     * Multi-select dialog starting in the output folder, with links not dereferenced. Each chosen
     * path goes through addFiles. The dialog is disposed whatever the result.
     */
    public void addAttachment() {
	    if (!getReadonly()) {
                OpenFileDialog ofd = new OpenFileDialog();
				ofd.setInitialDir(AppUIManager.getOutputFolder());
				ofd.setDereferenceLinks(false);
                ofd.setMultiselect(true);
                // Filter format is "description|pattern", giving one entry that matches every
                // file.
                ofd.setFilter(AppUIManager.getLabelText(4811718657L) + " (*.*)|*.*");
                ofd.setFilterIndex(0);
                ofd.setTitle(AppUIManager.getLabelText(2406875138L));
                if (ofd.showDialog() == DialogResult.OK) {
					addFiles(ofd.getFileNames());
                }
                ofd.dispose(); ofd = null;
	    }
    }

    /**
     * Row count of the list, which checkExists uses as the attachment count.
     */
    public int getItemCount() {
        return ((ListView)(this.lvField)).getItemCount();
    }

    private void buildContextMenu() {
        ContextMenu cm = new ContextMenu();
        cm.addOnPopup(new EventHandler(this, "popUp"));
		this.setContextMenu(cm);
    }

    /**
     * Only the first dropped path is tested with File.isFile, but every dropped path is passed to
     * addFiles, which skips names already listed.
     */
    private void attachmentField_dragDrop(Object sender, DragEvent e) {
        if (! this.getReadonly() && 
		    e.data.getDataPresent("FileDrop")) {
			String[] files = (String[])e.data.getData("FileDrop");
			if (File.isFile(files[0])) addFiles(files);
        }
    }

    /**
     * Writes the flag only when it differs from whether rows exist, so an unchanged entity is not
     * put into edit.
     */
    private void checkExists() {
        IAppEntity entity = (IAppEntity) getValue();
        if (entity != null) {
            boolean attachmentCheckBit = 
                entity.getValueAsBoolean(899743748L);
        
            long attachmentCount = getItemCount();
            boolean attachExists = attachmentCount > 0;
            if (attachExists != attachmentCheckBit) {
                entity.beginEdit();
                entity.setValue(899743748L, new Boolean(attachExists));
                entity.transferChanges();
            }
        }
    }
        
    /**
     * Same as addAttachment: the file dialog opens when the field is editable.
     */
    public void activateList() {
        addAttachment();
    }

    private void attachmentField_dragOver(Object sender, DragEvent e) {
        // Allows the drop (effect 1) only when the field is editable, the data holds files, the
        // first path is a file and its name is not already listed. Otherwise effect 0 refuses it.
        if (! this.getReadonly() && e.data.getDataPresent("FileDrop") && File.isFile(((String[])e.data.getData("FileDrop"))[0])  && !fileExistsAsAttachment(AppFile.getName(((String[])e.data.getData("FileDrop"))[0]))) {
            e.effect = 1;
        }
        else {
            e.effect = 0;
        }
    }

    public final void setValue(Object o) {
	    // While the field is hidden and the value actually changes, the list is rebuilt at once;
	    // in every other case only the base setter runs.
	    if (!this.getVisible() && !Utils.equals(this.getValue(),o)) {
            super.setValue(o);
			this.onFormat(Event.EMPTY);
		} else super.setValue(o);
    }

    /**
     * Selected rows are remembered by the OID text in their last subitem, the list is rebuilt from
     * the entity's set, and rows with a remembered OID are selected again. Images are cleared
     * along with rows, because addFile appends one image per row.
     */
    protected void onFormat(Event ev) {
        IAppEntity entity = (IAppEntity) getValue();
        Vector selectedItems = new Vector();
		try {
            ListItem[] items = ((ListView)lvField).getSelectedItems();
			int itemlength = (items == null)? 0 : items.length;
			for (int i=0;i < itemlength ;i++) {	//since the oid is actually stored in the sub item, we have to remember this number
				selectedItems.addElement(items[i].getSubItem(items[i].getSubItemCount() - 1));	//the subitem with the appoid is always the last one
			}
            ((ListView)this.lvField).beginUpdate();
            // A null entity, a false flag or an empty id list all clear the list; a null set
            // leaves the rows unchanged.
            if (entity != null) {
                if (entity.getValueAsBoolean(899743748L)) {
                    IAppEntitySet set = entity.getValueAsSet(
                        906297345L);
                    if (set != null) {
                        AppOID[] ids =
                            set.getIdList();
                        int visibleItemCount = 0;
						int maxLength = 0;
                        if (ids.length != 0) {
                            ImageList il;
                            if ((il = ((ListView)lvField).getLargeImageList()) 
                                != null) {
                                il.removeAll();
                            }
                            if ((il = ((ListView)lvField).getSmallImageList()) 
                                != null) {
                                il.removeAll();
                            }
                            ((ListView)this.lvField).removeAllItems();
                            for (int i = 0; i < ids.length; i++) {
                                AttachedItem item = getAttachedItem(ids[i].longValue() + "");
								String fileName = item.getValueAsString(281479567769727L);
                                // addFile returns true on each path it has, so every id counts
                                // toward the height and the column width.
                                if (addFile(fileName,item)) {
                                    onItemCreate(Event.EMPTY);
                                    visibleItemCount++;
									maxLength = Math.max(maxLength, fileName.length());
                                }
                            }
                        }
						else this.removeAllItems();
						// For a longest name of 20 characters, the first column becomes 20*5+50 =
						// 150.
						if ( 1 == currentViewingStatus) ((ListView)lvField).getColumns()[0].setWidth(maxLength * 5 + 50); //size the file name column to the longest name
						if (toggling) {
                            // For 4 rows in report view the height is 4*35+15 = 155.
                            int height = (1 == currentViewingStatus) ? (visibleItemCount * 35 + 15) : 72; //in report view grow with the number of attachments, otherwise use the default height of 72
							this.setHeight(height);
						}
					} 
                }
                else {
                    this.removeAllItems();
                }
                // Runs after the rebuild, so the flag matches the rows just listed.
                this.checkExists();
            }
            else {
                this.removeAllItems();
            }
        }
	    catch (Throwable any) {
         	    ((ListView)this.lvField).endUpdate();
                //reselect items by OID
				ListItem[] items = ((ListView)lvField).getItems();
				int itemlength = (items == null)? 0 : items.length;
				for (int i=0;i < itemlength ;i++) {	//since the oid is actually stored in the sub item, we have to remember this number
					items[i].setSelected(!(-1 == selectedItems.indexOf(items[i].getSubItem(items[i].getSubItemCount() - 1))));
				}
				throw any;
		}
		((ListView)this.lvField).endUpdate();
             //reselect items by OID
		ListItem[] items = ((ListView)lvField).getItems();
		int itemlength = (items == null)? 0 : items.length;
		for (int i=0;i < itemlength ;i++) {	//since the oid is actually stored in the sub item, we have to remember this number
			items[i].setSelected(!(-1 == selectedItems.indexOf(items[i].getSubItem(items[i].getSubItemCount() - 1))));
		}
    }
        
    /**
     * Reverses addDragDropTarget with the same handler instances.
     */
    public void removeDragDropTarget(Control c) {
        c.setAllowDrop(false);
        c.removeOnDragOver(this.ehDragOver);
        c.removeOnDragDrop(this.ehDragDrop);
    }

	/**
	 * Opens the member of the entity's set with the OID given as decimal text, loading it under a
	 * fixed attribute selection. Returns null when the text or the entity is null.
	 */
	private AttachedItem getAttachedItem(String oidString) {
		AttachedItem attachedItem = null;
		IAppEntity entity = (IAppEntity)
			getValue();
		if (oidString != null && entity != null) {
			IAppEntitySet set = entity.getValueAsSet(906297345L);
			AppAttributeSelection attachedAttributes = new AppAttributeSelection(633318783189088L,
				new AppAttributeSelection(633318783189087L)); 
			attachedItem = (AttachedItem) set.open(new AppOID(oidString),attachedAttributes);
		}
		return attachedItem;
	}

    /**
     * The field delegates to the list view, starts in name view with a height of 72 (the same
     * default onFormat uses), accepts file drops on itself, and preloads the ordered
     * classification codes.
     */
    public AppAttachmentField() {
        lvField = new AppListView();
        this.lvField.setDock(5);
        lvField.setView(0);
        lvField.setAutoArrange(true);
        lvField.setLabelEdit(true);
        lvField.setActivation(
            0);
        lvField.addOnItemActivate(
            new EventHandler(this, "openAttachment"));
        this.lvField.addOnKeyDown(
            new KeyEventHandler(this, "fieldKeyDown"));
        
        lvField.setMultiSelect(true);

        setDelegate(lvField);
        this.setHeight(72);
        this.setDock(2);
        this.setAnchor(12);
        this.lvField.addOnMouseMove(
            new MouseEventHandler(this,"textMouseMove"));
        this.addDragDropTarget(this);
        this.currentViewingStatus = 0;
		this.attachmentClassifications.fromArray(order(AppCodes.getCodes(AppUIManager.getSession(),AppObjectModel.getAttributeInfo(633318783189087L))));
    }

    public void addOnItemCreate(EventHandler h) {
         super.addEventHandler(EVENT_ITEM_CREATE, h);
    }

    /**
     * The menu is rebuilt on every opening. Toggle view is always offered; open, add, delete and
     * classification appear only with a selection, and all but open also need an editable field.
     */
    private void popUp(Object sender, Event e) {
        Menu cm = this.getContextMenu();
        cm.clear();
        ListItem[] items = ((ListView)this.lvField).getSelectedItems();
        if (items != null && items.length > 0 ) {
            cm.add(new MenuItem(AppUIManager.getLabelText(1000076L),new EventHandler(this,"openAttachment")));
            if (!getReadonly()){
                cm.add(new MenuItem(AppUIManager.getLabelText(1000036L),new EventHandler(this, "addAttachment")));
                cm.add(new MenuItem(AppUIManager.getLabelText(1000037L),
                    new EventHandler(this, "deleteAttachment")));
                cm.add(new MenuItem("-"));

				AttachedItem[] attachedItems = new AttachedItem[items.length];
                for (int i=0; i < items.length; i++) {
					// Entries come out null when the field has no entity, since getAttachedItem
					// then returns null.
					attachedItems[i] = getAttachedItem(items[i].getSubItem(items[i].getSubItemCount() - 1)); //the subitem with the appoid is always the last one
				}
                    
				AppCodes.Code[] codes = order(AppCodes.getCodes(AppUIManager.getSession(),AppObjectModel.getAttributeInfo(633318783189087L)));
				int codesLength = (codes == null)?0:codes.length;
				MenuItem[] checkable = new MenuItem[codesLength];
				this.attachmentClassifications.clear();
				for (int i = 0; i < codesLength; i++) {
					checkable[i] = new MenuItem(codes[i].getText());
					checkable[i].setShowShortcut(false);
					checkable[i].addOnClick(new EventHandler(this,"clickAttachmentClassification"));
					boolean check = true;
					for (int j=0; j < items.length && check; j++) {
						// A code is checked only if every selected item has it, and the loop stops
						// at the first item that lacks it. With two items selected and only one
						// classified, the code stays unchecked.
						check &= attachedItems[j].isOfClassification(codes[i].getID());
					}
					checkable[i].setChecked(check);
					attachmentClassifications.put(checkable[i],codes[i]);
				}
            
                cm.add(new MenuItem(AppUIManager.getLabelText(
                    633318783189078L),new EventHandler (this,"clickAttachmentClassification"),checkable));
            }
			cm.add(new MenuItem("-"));
        }
        cm.add(new MenuItem(AppUIManager.getLabelText(633318783779310L),new EventHandler(this,"toggleView")));
    }        
        
    /**
     * Appends one row and returns true. A null item still adds its icon but gets no row.
     */
    private boolean addFile(String fname,AttachedItem aItem) {
        Icon icon = null;
        if (AppDataForm.getShowPicturesInForms()){
            // The icon comes from an empty probe file with the same name, so for report.doc the
            // file "$$$$report.doc" in the temp folder yields the icon for its extension. The
            // probe is deleted before and after, and IO errors are ignored.
            String tempFile = AppFile.addSeparator(AppSystem.getTempFolder()) + "$$$$" + fname;
            try {
                File.delete(tempFile);
            } catch (IOException e) {}
            try {
                File fs = File.create(tempFile);
                icon = AppWin32.getLargeIconFromFile(tempFile);
                fs.close();
            } catch (IOException e) {}
            try {
                File.delete(tempFile);
            } catch (IOException e) {}
        }

        if (icon == null) {
            icon = AppUIManager.getDefaultIcon(0);
        }
        // Image lists are created on first use, sized to the first icon.
        if (icon != null && ((ListView)lvField).getLargeImageList() == null) {
            ((ListView)lvField).setLargeImageList(
                new ImageList(icon.getSize(), AppUIManager.COLOR_MASK));
        }
        if (((ListView)lvField).getSmallImageList() == null) {
            ((ListView)lvField).setSmallImageList(
                new ImageList(icon.getSize(), AppUIManager.COLOR_MASK));
        }
        // The small list gets the image only when the large one did, so both lists keep the same
        // index for each row.
        int iconIndex = (icon != null)? 
          ((ListView)lvField).getLargeImageList().addImage(icon) :
            -1;
        if (-1 != iconIndex) ((ListView)lvField).getSmallImageList().addImage(icon);
                
        if (aItem != null) {
			AppCodes.Code[] codes = order(AppCodes.getCodes(AppUIManager.getSession(),AppObjectModel.getAttributeInfo(633318783189087L)));
			int codesLength = (codes == null)?0:codes.length;
			// One "*" or empty cell per ordered code, matching toggleView's columns, with the OID
			// text as the last cell.
			String[] subItems = new String[codesLength  + 1];
 			for (int i = 0; i < codesLength; i++) {
				subItems[i] = (aItem.isOfClassification(codes[i].getID()))?"*" : "";
			}
			long oidNumericValue = (aItem.getID()).longValue();
			subItems[subItems.length - 1] = "" + oidNumericValue;
			ListItem item = new ListItem(fname,iconIndex,subItems);
			((ListView)lvField).addItem(item);
			// Names of classified items get a leading "*" in name view, which
			// fileExistsAsAttachment strips before comparing.
			if (this.currentViewingStatus == 0 && aItem.getAllClassifications().length > 0) item.setText("*" + item.getText());
        }
        return true;
	}
        
	/**
	 * Leaving status 0 builds a left-aligned file-name column followed by one centred column per
	 * code, each sized to its label: an 8-character label gives 8*6+15 = 63. Leaving status 1
	 * removes all columns.
	 */
	private void toggleView(Object sender, Event e) {
		if (this.currentViewingStatus == 0) { //Attachment Classification
			AppCodes.Code[] codes = order(AppCodes.getCodes(AppUIManager.getSession(),AppObjectModel.getAttributeInfo(633318783189087L)));
			int codesLength = (codes == null)?0:codes.length;
			ColumnHeader[] oldcolumns = new ColumnHeader[codesLength +1];
			oldcolumns[0] = new ColumnHeader();
			oldcolumns[0].setText(AppUIManager.getLabelText(555155519L));
			oldcolumns[0].setTextAlign(0);
			for (int i = 0; i < codesLength; i++) {
				oldcolumns[i+1] = new ColumnHeader();
				oldcolumns[i+1].setText(codes[i].getText());
				oldcolumns[i+1].setTextAlign(2);
				oldcolumns[i+1].setWidth((oldcolumns[i+1].getText().length()*6) +15);
			}
   			((ListView)lvField).setColumns(oldcolumns);
            this.currentViewingStatus = 1;
		} else {	//File Name
			((ListView)lvField).removeAllColumns();
            this.currentViewingStatus = 0;
		}
		((ListView)lvField).setView(this.currentViewingStatus);
        if (AppCompilerDirectives.DEBUG){AppDebug.println("[AppAttachmentField] toggleView - old readonly is " + getReadonly());}
        toggling = true;
        this.onFormat(Event.EMPTY);
        toggling = false;
    }

    /**
     * Clears images and rows, then fires the item-remove event.
     */
    private void removeAllItems() {
        if (((ListView)lvField).getItemCount() > 0) {
            ImageList il;
            if ((il = ((ListView)lvField).getLargeImageList()) != null) {
                il.removeAll();
            }
            if ((il = ((ListView)lvField).getSmallImageList()) != null) {
                il.removeAll();
            }
            ((ListView)lvField).removeAllItems();
            onItemRemove(Event.EMPTY);
        } 
        else {
            // notify listeners even when the list is already empty,
            // as long as the field is visible
            if(this.getVisible()){
                onItemRemove(Event.EMPTY);
            }
        }
    }

    public void addOnItemRemove(EventHandler h) {
         super.addEventHandler(EVENT_ITEM_REMOVE, h);
    }

    /**
     * The file is first copied to a temporary path under a wait cursor. An IOException there
     * becomes an AppMsg exception thrown to the caller; in addFiles this shows an error and stops
     * the loop. Next, a name already listed returns -1. Otherwise a new member is added to the
     * set, its source path is stored under 899743755L, and changes are transferred. Any later
     * failure shows an error naming the file and returns -1.
     */
    private long addFileToEntity(String filename) {
        String tempFile = AppSystem.getTempFolder() + "dummy";
        Cursor oldCursor = AppCursor.getCurrent();
		//copy the file to a temporary location first; a failure is reported as an invalid file
		try {
            Cursor.WAIT.setCurrent();
			AppFile.copyOver(filename, tempFile);
		} catch (java.io.IOException e) {
			throw AppMsg.create(281480224506007L);
		} finally {
			AppCursor.setCurrent(oldCursor);
		}
        
        if (this.fileExistsAsAttachment(AppFile.getName(filename))) return -1;
		try {
			IAppEntity entity = (IAppEntity)
				getValue();
            if (entity != null) {
                AppAttributeSelection as = new AppAttributeSelection();
                as.putValue(21L);
                as.putValue(899743755L);
                as.putValue(281485924696141L);
                as.putValue(633318783189088L,new AppAttributeSelection(633318783189087L));
                entity = entity.getValueAsSet(
                    906297345L).addNew(as);
                    // Registers this field as a listener on the new member.
                    entity.addEntityListener(this);
                entity.setValue(
                    899743755L,filename);
                // Marks the field changed and pushes the edit before validate runs; the new OID is
                // returned for addFiles to open.
                this.setChanged(true);
                entity.transferChanges();
                this.checkExists();
                this.validate();
				return entity.getID().longValue();
            }
		} catch (Throwable any) {
			AppUIManager.showErrorBox(any,filename);
		}
		return -1;
	}

	/**
	 * Removes the handlers held for this field before the base class disposes.
	 */
	public void dispose() {
		removeEventHandlers();
		super.dispose();
	}

    private void deleteAttachment(Object sender, Event e) {
        this.removeItem();
    }
        
    /**
     * Invokes the handler stored under EVENT_ITEM_CREATE, if one is registered.
     */
    protected void onItemCreate(Event ev) {
        EventHandler h = (EventHandler)super.getEventHandler(EVENT_ITEM_CREATE);
        if (h != null) h.invoke(this,ev);
    }
        
    /**
     * A member that is still new, on an entity whose parent is not a WFHistoryLine, returns the
     * local source path stored by addFileToEntity. Otherwise the file is fetched from the
     * attachment server under a wait cursor. Returns null without an entity or set.
     */
    private String getFileName(AppOID oid) {
        IAppEntity entity = (IAppEntity) getValue();
        if (entity != null) {
            IAppEntitySet set = entity.getValueAsSet(
                906297345L);
            if (set != null) {
                AttachedItem item = (AttachedItem)set.open(oid,true);
                if (item.isNew() && !(entity.getParent() instanceof 
                    WFHistoryLine)) {
                    return item.getValueAsString(
                        899743755L);
                }
                else {
                    Cursor oldCursor = AppCursor.getCurrent();
				    Cursor.WAIT.setCurrent();
					String returnValue = item.getFileFromAttachmentServer();
                    AppCursor.setCurrent(oldCursor);
					return returnValue;

                }
            }
        }
        
        return null;
    }
	
	/**
	 * A Hashtable that also keeps its values in insertion order in a Vector. Putting the same key
	 * twice replaces the table entry but adds a second list element; clear empties both.
	 */
	private static class AttachmentClassificationManagement extends Hashtable{
		final AppAttachmentField owner;

		Vector classificationList;
		
		/**
		 * Returns the values in insertion order, repeats included.
		 */
		public Object[] toArray () {
			Object[] tmpArray = new Object[classificationList.size()];
			classificationList.copyInto(tmpArray);
			return tmpArray;
		}
		
		public Object put (Object key, Object value) {
			Object retValue = super.put (key,value);
			classificationList.addElement(value);
			return retValue;
		}

		/**
		 * Stores the value as its own key; fromArray uses this for the codes loaded by the
		 * constructor.
		 */
		public Object put (Object value) {
			return this.put(value, value);
		}

		AttachmentClassificationManagement(AppAttachmentField owner) {
			this.owner = owner;
			classificationList = new Vector();
		}
		
		public void clear () {
			super.clear();
			classificationList.removeAllElements();	
		}
		
		/**
		 * Replaces all contents; a null array leaves the collection empty.
		 */
		public void fromArray(Object[] stuff) {
			this.clear();
			if (stuff != null) {
				for (int i = 0; i < stuff.length; i++) put(stuff[i]);
			}
		}
	}
}
