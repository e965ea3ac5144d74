/*
 * A designer item that hosts one data field built from page attribute info, shows it read-only
 * inset by two pixels, and draws a focus rectangle while it has focus. Focus, mouse and
 * context-menu handlers are attached to the inner control, its label and its delegate, so events
 * on any of them land back on this Field. Mouse moves past the system drag size start a drag
 * carrying the Field itself. The context menu offers remove and rename. Rename either opens a data
 * window on a looked-up entity or asks for a new title, and it keeps the inner control's text in
 * step with the result.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppDataWindow;
import com.hp.ifc.ui.IAppWindow;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.AppEntityHome;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.SystemInformation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.CancelEventHandler;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;
import com.ms.wfc.ui.Graphics;
import com.ms.wfc.ui.MouseEvent;
import com.ms.wfc.ui.MouseEventHandler;
import com.ms.wfc.ui.PaintEvent;
import com.ms.wfc.ui.Point;
import com.ms.wfc.ui.Rectangle;

class Field extends Control {
    public static final String REVISION = "$Revision: 10 $";
    
    // used to determine when to initiate a drag
    private static final Point DRAG_SIZE = SystemInformation.getDragSize();
    /**
     * Inner control from createDataField; it can be null, and most uses check for that first.
     */
    private final Control cControl;
    /**
     * May be null; the context menu and rename test it before use.
     */
    private final AppPageAttributeInfo attribInfo;
    
    
    /**
     * Once set, dragged stays true in the shown code, so startPos keeps the position recorded on
     * the first qualifying move.
     */
    private boolean dragged = false;
    private Point startPos = null;
    /** true while the field has the focus, so a focus rectangle is drawn **/
    private boolean bSelect = false;


    /**
     * With attribute info present, exactly one matching entity is opened in a data window. Without
     * it, a name dialog edits the title instead.
     */
    private void rename(Object sender, Event e) {
        if (this.attribInfo != null) {
            if (this.attribInfo.getAttributeInfo() != null) {
                // rename entity?
                // look up the description of the label in the session's locale
                AppOID oidAdm = attribInfo.getAttributeInfo().getLabelID();
                // The entity search filters on the label ID together with the session locale.
                AppOID oidSdm = new AppOID(AppUIManager.getSession().getLocale());
                AppEntityHome home = AppUIManager.getEntityHome(73949L);
                AppWhere where = new AppWhere();
                where.putValue(1,new AppCriterium(281478465716323L,oidAdm));
                where.putValue(1,new AppCriterium(281478465716321L, oidSdm));
                // Only a single match opens a window; zero or several matches do nothing.
                AppOID[] files = home.find(new AppAttributeSelection(), where).getIdList();
                if ((files != null) && (files.length == 1)) {
                    IAppDataWindow dw = AppUIManager.createDataWindow(home.getEntityInfo());
                    // The closing handler copies the saved value back into the inner control.
                    dw.open(home.open(files[0],dw.getAttributeSelection()),false);
                    ((IAppWindow)dw).addOnClosing(this.cehOpenFormClosing);
                }
            } else  {
                // Attribute types 0 and 3 get no rename dialog.
                if ((this.attribInfo.getAttributeType() != 0) &&
                   (this.attribInfo.getAttributeType() != 3)) {
		// rename label name?;
                    FormDesigner.NameForm form = new FormDesigner.NameForm(this.attribInfo.getTitle(), false, false, false);
                    // Only a dialog result of 1 applies the new title.
                    if (form.showDialog() == 1) {
                        String title = form.getName();
                        this.attribInfo.setTitle(title);
                        if (this.cControl != null) {
                            // Group-box tops and insertion markers show a padded toString()
                            // instead of the bare title.
                            if (this.attribInfo.isGroupBoxTop() || this.attribInfo.isInsertionMarker()) {
                                this.cControl.setText("               " + this.attribInfo.toString());
                            } else {
                                this.cControl.setText(this.attribInfo.getTitle());
                            }
                        }
                        if (this.cControl != null) {
                            // Calling invalidate and then update repaints the control at once
                            // rather than on the next paint cycle.
                            this.cControl.invalidate();
                            this.cControl.update();
                        }
                        // Marks the form changed only when the host form is a FormDesigner.
                        Form frm=this.getForm();
                        if (frm instanceof FormDesigner) {
                            ((FormDesigner)frm).setChanged();
                        }
                    }
                    // The dialog is disposed whether it was accepted or cancelled.
                    form.dispose();
                    form = null;
                }
            }
        }
    }

    protected void onLostFocus(Event e) {
        // Clearing bSelect and invalidating repaints the Field without the focus rectangle.
        this.bSelect = false;
        this.invalidate();
        super.onLostFocus(e);
    }

    
    /**
     * Forwards the inner control's focus events so the Field's selection state follows them.
     */
    protected void gotFocus(Object sender, Event e){
        this.onGotFocus(e);
    }
    
        private void lostFocus(Object sender, Event e){
        this.onLostFocus(e);
    }
        
    /**
     * Remove is always present; rename is added only when attribute info exists and is not a
     * group-box bottom. Each call builds a new menu, because every control that receives handlers
     * gets its own menu.
     */
    private ContextMenu createContextMenu() {
        ContextMenu menu = new ContextMenu();
        menu.add (AppUIManager.createMenuItem(1000037L, new EventHandler(this, "remove")));
        if ((this.attribInfo != null) && (!this.attribInfo.isGroupBoxBottom())) {
            menu.add (AppUIManager.createMenuItem(1000042L, new EventHandler(this, "rename")));
        }
        return menu;       
    }
    
    
    
    
    private void addEventHandlers(Control control) {
        // Both leave and lost focus route to lostFocus, so either one clears the selection.
        control.addOnLeave(new EventHandler (this, "lostFocus"));
        control.addOnMouseMove(new MouseEventHandler(this, "textMouseMove"));
        control.addOnMouseDown(new MouseEventHandler(this, "textMouseDown"));
        control.addOnGotFocus(new EventHandler(this, "gotFocus"));
        control.addOnLostFocus(new EventHandler(this, "lostFocus"));

        control.setContextMenu(this.createContextMenu());
        
    }
    
    
    
    
    public Field (AppPageAttributeInfo attrInfo) {
        this.attribInfo=attrInfo;
        this.setSize(AppUIManager.DEFAULT_ITEM_SIZE);
        this.setTabStop(true);
        // The explicit height and width replace the default size set just before.
        this.setHeight(25);
        this.setWidth(50);
        this.setDock(1);
        this.setBackColor(Color.CONTROL);
        this.setCursor(Cursor.ARROW);
        this.setContextMenu(this.createContextMenu());
        // If no control is created, the Field stays an empty 50x25 box.
        cControl = AppUIManager.createDataField(null, attribInfo, null);

        if (this.cControl != null) {

            if (cControl instanceof AppSeparator) {
                cControl.setHeight(14);
            }
            addEventHandlers(this.cControl);
            this.cControl.setTop(2);
            this.cControl.setLeft(2);
            // The inner control is inset 2 pixels on each side. With width 50 it gets 46, and an
            // inner height of 21 makes the Field 25 high.
            this.cControl.setWidth(this.getWidth() -4);  
            this.setHeight(this.cControl.getHeight() + 4);
            if (this.cControl instanceof IAppDataField) {
                IAppDataField dc = (IAppDataField) this.cControl;
                // Read-only, so the designer cannot edit values.
                dc.setReadonly(true);
                
                if (dc.getLabel() != null) {
                    addEventHandlers(dc.getLabel());
                }
                if (dc.getDelegate() != null) {
                    addEventHandlers(dc.getDelegate());
                }
            }
            this.add(this.cControl);

        }
    }

    /**
     * Kept in a field so that the same handler instance can be removed on closing.
     */
    private final CancelEventHandler cehOpenFormClosing = new CancelEventHandler(this, "openFormClosing");
    
    /**
     * Acts only when the window may really close. It unregisters itself first so it runs once,
     * then copies the entity value if the window was saved. Errors are shown in an error box
     * rather than thrown.
     */
    private void openFormClosing(Object sender, CancelEvent e) {
        try {
            if (sender instanceof IAppDataWindow) {
                IAppDataWindow dw = (IAppDataWindow) sender;
                if (((IAppWindow)dw).getAllowClosing() == true) {
                    ((IAppWindow)dw).removeOnClosing(this.cehOpenFormClosing);
                    if ((dw.isSaved() == true) && (dw.getEntity() != null)){
                            this.cControl.setText(dw.getEntity().getValueAsString(281478465716320L));
                    }
                }
            }        
        } catch (Throwable t) {
            AppUIManager.showErrorBox(t);
        }
    }
    
    private void textMouseMove(Object sender, MouseEvent e) {

        // only the left mouse button is pressed
        if (Control.getMouseButtons() == 1048576) {
            // determine if the drag should begin

            if (!dragged) {
                dragged = true;
                startPos = Control.getMousePosition();
            }

            Point pos = Control.getMousePosition();
            // A drag starts once movement passes the drag size on either axis. For example, with a
            // 4x4 drag size, a move from (10,10) to (15,11) gives dx 5 > 4.
            if (Math.abs(startPos.x - pos.x) > DRAG_SIZE.x || Math.abs(startPos.y - pos.y) > DRAG_SIZE.y) {
               // The drop target receives a DataObject wrapping this Field.
               this.doDragDrop(new DataObject(this), -2147483645);
            }
        }
    }

    public AppPageAttributeInfo getAttributeInfo() {
        return attribInfo;
    }

    /**
     * On Got focus.
     * @param e Event
     */
    protected void onGotFocus(Event e) {
        this.bSelect = true;
        this.invalidate();
        super.onGotFocus(e);
    }
    
    
    protected void onClick(Event e) {
        super.onClick(e);
        // Focusing on click makes a click select the item.
        this.focus();
    }

    /**
     * Draw focus rect if necessary.
     * @param event PaintEvent
     */
    protected void onPaint(PaintEvent event) {
        super.onPaint(event);

        if (this.bSelect == true) {
            Graphics g = event.graphics;
            // The focus rectangle covers the Field's full bounds.
            g.drawFocusRect(new Rectangle(0,0,this.getWidth(),this.getHeight()));
            g.dispose();
            g = null;
        }
    }
    
    /**
     * Detaches the Field from its parent when it has one, then disposes it in every case.
     */
    private void remove(Object sender, Event e) {
        Control parent = this.getParent();
        if (parent != null) {
            parent.remove(this);
        }
        this.dispose();
    }

    private void textMouseDown(Object sender, MouseEvent e) {
        // A press on the inner control moves focus to the Field, which draws the selection.
        this.focus();
    }
}
