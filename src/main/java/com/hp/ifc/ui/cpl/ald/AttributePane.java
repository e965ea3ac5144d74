/*
 * A tool window that lists items which can be dragged onto a page layout and accepts fields that
 * are dropped back onto it, removing them. setEntityInfo rebuilds the sorted list from four
 * entries built with kinds 1 to 4 and no attribute, plus one kind 0 entry for each attribute of
 * the entity that passes a filter. A mouse press starts dragging the selected entry. A drop that
 * carries a Field detaches the field from its parent and disposes it, and drops of any other data
 * are ignored.
 */
package com.hp.ifc.ui.cpl.ald;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.forms.AppPageAttributeInfo;
import com.hp.ifc.sys.AppOIDFactory;
import com.hp.ifc.ui.AppAbstractForm;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.app.DataObject;
import com.ms.wfc.app.IDataObject;
import com.ms.wfc.core.Container;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.DragEvent;
import com.ms.wfc.ui.DragEventHandler;
import com.ms.wfc.ui.ListBox;

class AttributePane extends AppAbstractForm

{
	public static final String REVISION = "$Revision: 13 $";

    private AppEntityInfo entityInfo;

    private Container components = new com.ms.wfc.core.Container();

    /**
     * Sorted, so the items appear in their text order and not in the order they are added.
     */
    private ListBox lbAttribs = new com.ms.wfc.ui.ListBox();

    public AttributePane()
    {
        setText(AppUIManager.getLabelText(102120L));
        setBorderStyle(6);
        setControlBox(false);
        setShowInTaskbar(false);
        setClientSize(150, 300);
        lbAttribs.setDock(5);
        lbAttribs.setTabIndex(0);
        lbAttribs.setSorted(true);
        lbAttribs.setUseTabStops(true);
        lbAttribs.setIntegralHeight(false);
        lbAttribs.addOnMouseDown(new com.ms.wfc.ui.MouseEventHandler(this,
					"lbAttribs_mouseDown"));
        add(lbAttribs);
        lbAttribs.addOnDragOver(new DragEventHandler(this, "dragOver"));
        lbAttribs.addOnDragDrop(new DragEventHandler(this, "dragDrop"));
        // Without this the dragOver and dragDrop handlers registered above would not receive drop
        // events.
        lbAttribs.setAllowDrop(true);
    }

    /**
     * The drag uses whatever is selected when the button is pressed; with no selection nothing
     * happens, and the drag effect 2 matches the one dragOver reports.
     */
    private void lbAttribs_mouseDown(Object source, com.ms.wfc.ui.MouseEvent e)
    {
        AppPageAttributeInfo info = null;
        Object selected = lbAttribs.getSelectedItem();
        info = (AppPageAttributeInfo)lbAttribs.getSelectedItem();
        if (info != null)
	    doDragDrop(new DataObject(info), 2);
    }

    public void setEntityInfo(AppEntityInfo entityInfo)
    {
        this.entityInfo = entityInfo;
        // beginUpdate here and endUpdate at the end bracket the removal and re-adding of every
        // item into one redraw.
        lbAttribs.beginUpdate();
        lbAttribs.removeAll();
        // layout elements offered before the entity's attributes
        lbAttribs.addItem(new AppPageAttributeInfo(AppOIDFactory.create(),
				null, null,
				1));
        // Each entry gets a new OID from the factory, so calling this again creates new entries
        // rather than reusing old ones.
        lbAttribs.addItem(new AppPageAttributeInfo(AppOIDFactory.create(),
				null, null,
				2));
        lbAttribs.addItem(new AppPageAttributeInfo(AppOIDFactory.create(),
				null, null,
				3));
        lbAttribs.addItem(new AppPageAttributeInfo(AppOIDFactory.create(),
				null, null,
				4));
        // With a null entity the list holds only the four entries added above.
        if(entityInfo != null)
        {
            AppAttributeInfo attribs[] = entityInfo.getAttributes();
            for(int i = 0; i < attribs.length; ++i)
            {
                long typeID = attribs[i].getSystemType();
                // Keeps an attribute only if it is shown in the field selector, licensed for the
                // session's role, not the entity's attachment or template attribute (a null ID
                // skips that check), and not one of three excluded system types.
                if(attribs[i].isShowInFieldSelector()
				&& AppUIManager.getSession().getRoleInfo()
					.isLicensedForThisAttribute(attribs[i])
				&& (entityInfo.getAttachmentAttributeID() ==
							null
				|| entityInfo.getAttachmentAttributeID()
					.longValue() !=
						attribs[i].getID()
							.longValue())
				&& (entityInfo.getTemplateAttributeID() ==
							null
				|| entityInfo.getTemplateAttributeID()
					.longValue() !=
						attribs[i].getID()
							.longValue())
                    && 
				typeID != 372965379L
				&& 
				typeID != 157308L
				&& 
				typeID != 372965381L)
                    lbAttribs.addItem(new AppPageAttributeInfo(
					AppOIDFactory.create(), null,
					attribs[i].getID(),
					0));
            }

        }
        // Must be reached to end the update started above.
        lbAttribs.endUpdate();
    }

    public AppEntityInfo getEntityInfo()
    {
        return entityInfo;
    }

    private void dragDrop(Object sender, DragEvent e)
    {
        IDataObject data = e.data;
        if(data.getDataPresent(Field.class))
        {
            Field field = (Field)data.getData(Field.class);
            // The field is removed from its parent before it is disposed; a field with no parent
            // is just disposed.
            Control parent = field.getParent();
            if(parent != null)
                parent.remove(field);
            field.dispose();
        }
    }

    private void dragOver(Object sender, DragEvent e)
    {
        // Always reports effect 2, whatever the data is, so the cursor shows that a drop is
        // allowed even for data that dragDrop will ignore.
        e.effect = 2;
    }
}
