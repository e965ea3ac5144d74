/*
 * Runs filtered service lookups for the entity this field edits, triggered from the field's
 * chooser or its context menu. onChoose sends service calls to the caller-based search and leaves
 * other entities to the inherited lookup. createActionMenu adds quick-find items according to the
 * entity's kind and enables each one only when the value it reads has an ID and the field is
 * editable. Each search handler puts one criterium into an AppWhere, sets it as the where, runs
 * find titled with a dictionary label, then clears the where.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.servicedesk.cl.WFServiceCall;
import com.hp.itsm.slm.cl.WFService;

public class UIServiceEventSrvLookup extends com.hp.ifc.ui.fld.AppLookupField
{
    public static final String REVISION = "$Revision: 6 $";

    //----------------------------------------------------------------------
    private void quickFindServicesUsedByCaller(Object sender, com.ms.wfc.core.Event e)
    {
        IAppEntity obj = getEntity();
        // Only service calls carry findService; for any other entity, including none, this handler
        // does nothing.
        if (obj != null && obj instanceof WFServiceCall)
        {
            ((WFServiceCall)obj).findService();                                
        }
    }   
    //----------------------------------------------------------------------
    protected void onChoose(com.ms.wfc.core.Event e)
    {
        IAppEntity obj = getEntity();
        if (obj != null && obj instanceof WFServiceCall)
        {
            // Service calls replace the default chooser with the caller-based search, and the
            // return skips the inherited onChoose.
            quickFindServicesUsedByCaller(new Object(), e);                                
            return;
        }
        // Reached for null entities and every entity that is not a service call.
        super.onChoose(e);
    }   

    //----------------------------------------------------------------------
    protected void createActionMenu(com.ms.wfc.ui.ContextMenu cm)
    {
        // The inherited menu is built first, so the inserts below at positions 1 to 3 land after
        // its first item.
        super.createActionMenu(cm);
        IAppEntity ent = getEntity();
        if (ent instanceof WFServiceCall && ((WFServiceCall)ent).isSubcontractCall())
        {
            // Handlers are named by string in each EventHandler, so renaming a private handler
            // method unbinds its menu item.
            com.ms.wfc.ui.MenuItem quickFind = com.hp.ifc.ui.AppUIManager.createMenuItem(281485044678670L, new com.ms.wfc.core.EventHandler(this, "quickFindServiceManagingCi"));  
            com.ms.wfc.ui.MenuItem quickFindCi2 = com.hp.ifc.ui.AppUIManager.createMenuItem(281485044678674L, new com.ms.wfc.core.EventHandler(this, "quickFindServiceSupportingCi"));
            com.ms.wfc.ui.MenuItem quickFindServices = com.hp.ifc.ui.AppUIManager.createMenuItem(281485100318736L,  new com.ms.wfc.core.EventHandler(this, "quickFindServicesUsedByService"));
            IAppEntity obj2 = (IAppEntity)ent.getValue(884867074);
            // Both CI items depend on the same related value and are enabled only when it has an
            // ID and the field is not read-only.
            quickFind.setEnabled(obj2.getID() != null  && !getReadonly());
            quickFindCi2.setEnabled(obj2.getID() != null && !getReadonly());

            // quick find service used by service if caller's service is business service
            IAppEntity callervalue = (IAppEntity)ent.getValue(281478535249927l);//caller's service
            AppOID callervaltype = ((WFService)callervalue).getServiceType();
            // A missing ID, a missing service type or a read-only field disables the item.
            if(callervalue.getID() != null && callervaltype != null &&!getReadonly())
            {
                quickFindServices.setEnabled(callervaltype.equals(281484180390190l));//callervalue is business type
            }
            else
            {
                quickFindServices.setEnabled(false);
            }          
            // After these inserts the menu reads base item, managing, supporting, used-by-service.
            // The later insert at 2 then gives base item, managing, used-by-CI, supporting,
            // used-by-service.
            cm.insert(1, quickFind);
            cm.insert(2, quickFindCi2);
            cm.insert(3,quickFindServices);
        }
        else if (ent instanceof WFServiceCall)
        {    
            com.ms.wfc.ui.MenuItem quickFindServices = com.hp.ifc.ui.AppUIManager.createMenuItem(281485156024322l,  new com.ms.wfc.core.EventHandler(this, "quickFindServicesUsedByCaller"));
            IAppEntity obj2 = (IAppEntity)ent.getValue(70378);
            // A null related value or one without an ID leaves the item disabled.
            quickFindServices.setEnabled(obj2 !=null &&  obj2.getID() != null &&!getReadonly());                 
            // This is marked as the default item, so it matches what onChoose runs for service
            // calls.
            quickFindServices.setDefault(true);
            cm.insert(1,quickFindServices);
        }
        com.ms.wfc.ui.MenuItem quickFindCi = com.hp.ifc.ui.AppUIManager.createMenuItem(281478324158539l, new com.ms.wfc.core.EventHandler(this, "quickFindServiceUsedByCi"));
        // The used-by-CI item is added for any non-null entity, whatever its kind.
        if(ent != null)
        {
            IAppEntity obj3 = (IAppEntity)ent.getValue(884867074);
            quickFindCi.setEnabled(obj3 != null && obj3.getID() != null && !getReadonly());                 
            cm.insert(2, quickFindCi);
        }
    }
    //----------------------------------------------------------------------
    private void quickFindServiceSupportingCi(Object sender, com.ms.wfc.core.Event e)
    {
        IAppEntity obj = getEntity();
        if (obj != null)
        {
            AppOID myRelCIOid = obj.getSubOID(884867074);
            AppCriterium myCriterium = new AppCriterium();
            // The criterium compares a two-element attribute path with the OID read by getSubOID,
            // so a null sub-OID is passed through unchanged.
            myCriterium.putValue(new AppOID[]{new AppOID(281484135235629l), new AppOID(21)}, myRelCIOid  );
            AppWhere myWhere = new AppWhere();
            myWhere.putValue(1, myCriterium);
            // The where applies only to the next find and is set to null afterwards, so later
            // lookups run unfiltered.
            setWhere(myWhere);
            find(obj.getSession().getDictionary().getLabelText(281485044678674l));
            setWhere(null);
        }    
    }
    //----------------------------------------------------------------------
    private void quickFindServicesUsedByService(java.lang.Object sender, com.ms.wfc.core.Event e)
    {

        IAppEntity obj = getEntity();
        if (obj != null)
        {
            // Unlike the three CI searches, this one filters on the caller's service rather than
            // the CI.
            AppOID myRelCIOid = obj.getSubOID(281478535249927l);
            AppCriterium myCriterium = new AppCriterium();
            myCriterium.putValue(new AppOID[]{new AppOID(281484158894405l), new AppOID(281484155814206l)}, myRelCIOid);
            AppWhere myWhere = new AppWhere();
            myWhere.putValue(1, myCriterium); 
            setWhere(myWhere);
            find(obj.getSession().getDictionary().getLabelText(281485100318736l));
            setWhere(null);
        }

    }

    //----------------------------------------------------------------------
    private void quickFindServiceManagingCi(Object sender, com.ms.wfc.core.Event e)
    {
  
        IAppEntity obj = getEntity();
        if (obj != null)
        {
            // Same steps as the supporting-CI search, differing only in the first element of the
            // path and in the dialog label.
            AppOID myRelCIOid = obj.getSubOID(884867074);
            AppCriterium myCriterium = new AppCriterium();
            myCriterium.putValue(new AppOID[]{new AppOID(281484135235617l), new AppOID(21)}, myRelCIOid  );
            AppWhere myWhere = new AppWhere();
            myWhere.putValue(1, myCriterium); 
            setWhere(myWhere);
            find(obj.getSession().getDictionary().getLabelText(281485044678670l));
            setWhere(null);
        }

    }    
   
    private void quickFindServiceUsedByCi(Object sender, com.ms.wfc.core.Event e)
    {
 
        IAppEntity obj = getEntity();
        if (obj != null)
        {
            // Filters on the same CI value as the two other CI searches, through a different
            // attribute path.
            AppOID myRelCIOid = obj.getSubOID(884867074);
            AppCriterium myCriterium = new AppCriterium();
            myCriterium.putValue(new AppOID[]{new AppOID(281478419251391l), new AppOID(281478419251387l)}, myRelCIOid  );
            AppWhere myWhere = new AppWhere();
            myWhere.putValue(1, myCriterium);
            setWhere(myWhere);
            // The label OID matches the one given to the used-by-CI menu item, so the dialog title
            // matches that item.
            find(obj.getSession().getDictionary().getLabelText(281478324158539l));
            setWhere(null);
        }

    }    
   
}
