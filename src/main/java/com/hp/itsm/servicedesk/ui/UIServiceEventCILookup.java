/*
 * Adds quick-find actions to a lookup field's context menu; each one narrows the lookup by a
 * reference read from the entity that owns the field. createActionMenu picks which items to add
 * from the entity's runtime type and binds each item by name to a private handler. Each handler
 * builds an AppWhere from an OID on the entity, sets it on the field, runs find titled with the
 * item's dictionary label, then sets the where back to null. The where is shared field state, so
 * the set, find, clear order keeps the filter from leaking into later ordinary lookups.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.fld.AppAbstractDataField;
import com.hp.ifc.ui.fld.AppAbstractEntityRefField;
import com.hp.ifc.ui.fld.AppLookupField;
import com.hp.ifc.util.marshal.AppCriterium;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntity;
import com.hp.itsm.servicedesk.cl.WFServiceCall;
import com.hp.itsm.servicedesk.cl.WFSupportedEvents;
import com.hp.itsm.slm.cl.WFService;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.ContextMenu;
import com.ms.wfc.ui.Menu;
import com.ms.wfc.ui.MenuItem;

public class UIServiceEventCILookup extends AppLookupField {

  public final static String REVISION = "$Revision: 5 $";

  /**
   * super runs first so the base menu exists before items are inserted at fixed indexes. If the
   * entity matches both type checks, the second block's inserts at 1 to 3 push the first block's
   * items further down.
   */
  protected void createActionMenu(ContextMenu contextMenu) {
      super.createActionMenu(contextMenu);
      IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();
      
      
      if ( aEntity instanceof WFServiceCall ){
         // The EventHandler names the target method as a string, so this string must match the
         // private handler's name.
         MenuItem miUserCIQuickFind = AppUIManager.createMenuItem(161257L, new EventHandler(this, "quickFindCiUser"));
         // Enabled only when the entity holds a value for this sub-OID and the field is editable,
         // so the handler never runs without its filter value.
         miUserCIQuickFind.setEnabled(aEntity.getSubOID(70376L) != null && !((AppAbstractDataField) this).getReadonly());
         ((Menu) contextMenu).insert(1, miUserCIQuickFind);
         MenuItem miOrganizaitonCIQuickFind = AppUIManager.createMenuItem(281478301614084L, new EventHandler(this, "quickFindCisOwnedByOrganization"));
         miOrganizaitonCIQuickFind.setEnabled(aEntity.getSubOID(70378L) != null && !((AppAbstractDataField) this).getReadonly());
         ((Menu) contextMenu).insert(2, miOrganizaitonCIQuickFind);
      }

      if ( aEntity instanceof WFSupportedEvents ){
     
        MenuItem miCIsUsedByService = AppUIManager.createMenuItem(281485044678658L, new EventHandler(this, "quickFindCisUsedByService"));
        MenuItem miCIsManagedByService = AppUIManager.createMenuItem(281485044678662L, new EventHandler(this, "quickFindCisManagedByService"));
        MenuItem miCIsSupportedByService = AppUIManager.createMenuItem(281485044678666L, new EventHandler(this, "quickFindCisSupportedByService"));
        IAppEntity aEventEntity = aEntity.getValueAsEntity(281478535249927L);
        // With no referenced entity, none of the three service items are inserted, not even
        // disabled.
        if (aEventEntity != null) {
           WFService aService = (WFService) aEventEntity;
           AppOID aServiceTypeOID = aService.getServiceType();
           // Each quick find is only enabled for the matching service type
           if(aEventEntity.getID() != null && aServiceTypeOID != null && !((AppAbstractDataField) this).getReadonly()){
             // The three service-type OIDs differ, so at most one of these items is enabled; a
             // type of 281484180390192 enables only the managed-by item.
             miCIsUsedByService.setEnabled(aServiceTypeOID.equals(281484180390190L));
             miCIsManagedByService.setEnabled(aServiceTypeOID.equals(281484180390192L));
             miCIsSupportedByService.setEnabled(aServiceTypeOID.equals(281484180390194L));
           }
           else{
             // A missing ID or service type, or a read-only field, leaves all three items visible
             // but disabled.
             miCIsUsedByService.setEnabled(false);
             miCIsManagedByService.setEnabled(false);
             miCIsSupportedByService.setEnabled(false);
           }

          

          ((Menu)contextMenu).insert(1,miCIsUsedByService);
          ((Menu)contextMenu).insert(2,miCIsManagedByService);
          ((Menu)contextMenu).insert(3,miCIsSupportedByService);

        }
      }              
  }
  
  /**
   * Does nothing when the field has no entity. Uses the same entity reference that
   * createActionMenu checked, and clears the where after find so the next plain lookup is
   * unfiltered.
   */
  private void quickFindCisUsedByService(Object sender, Event e) {
    IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();

    if (aEntity != null) {
      AppOID aServiceOID = aEntity.getSubOID(281478535249927L);
      AppWhere aWhere = new AppWhere();
      AppCriterium aCriterium = new AppCriterium();
      // Unlike the managed and supported handlers, the criterion key here is an array of two
      // attribute OIDs rather than a single attribute.
      aCriterium.putValue(new AppOID[]{new AppOID(281479051083796L), new AppOID(281478419251389L)}, aServiceOID);
      // The criterion goes in where slot 1, the same slot every criterium-based handler uses.
      aWhere.putValue(1, aCriterium);

      ((AppAbstractEntityRefField) this).setWhere(aWhere);

      ((AppLookupField) this).find(aEntity.getSession().getDictionary().getLabelText(281485044678658L));
      ((AppAbstractEntityRefField) this).setWhere(null);
    }
  }
  
  /**
   * Same flow as quickFindCisUsedByService, filtering on a single attribute and titled with the
   * supported-by label.
   */
  private void quickFindCisSupportedByService(Object sender, Event e) {
    IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();

    if (aEntity != null) {
      AppOID aServiceOID = aEntity.getSubOID(281478535249927L);
      AppWhere aWhere = new AppWhere();
      AppCriterium aCriterium = new AppCriterium();
      aCriterium.putValue(281484135235646L, aServiceOID);
      aWhere.putValue(1, aCriterium);

      ((AppAbstractEntityRefField) this).setWhere(aWhere);

      ((AppLookupField) this).find(aEntity.getSession().getDictionary().getLabelText(281485044678666L));
      ((AppAbstractEntityRefField) this).setWhere(null);
    }
  }

  /**
   * Same flow, keyed on a different single attribute and titled with the managed-by label.
   */
  private void quickFindCisManagedByService(Object sender, Event e) {
    IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();

    if (aEntity != null) {
      AppOID aServiceOID = aEntity.getSubOID(281478535249927L);
      AppWhere aWhere = new AppWhere();
      AppCriterium aCriterium = new AppCriterium();
      aCriterium.putValue(281484135235639L, aServiceOID);
      aWhere.putValue(1, aCriterium);

      ((AppAbstractEntityRefField) this).setWhere(aWhere);

      ((AppLookupField) this).find(aEntity.getSession().getDictionary().getLabelText(281485044678662L));
      ((AppAbstractEntityRefField) this).setWhere(null);
    }
  }
  /**
   * Filters on the entity's 70376 sub-OID, the value that gates this item's enabled state in
   * createActionMenu.
   */
  private void quickFindCiUser(Object sender, Event e) {
    IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();

    if (aEntity != null) {
      AppOID aUserOID = aEntity.getSubOID(70376L);
      AppWhere aWhere = new AppWhere();
      AppCriterium aCriterium = new AppCriterium();
      aCriterium.putValue(new AppOID[]{new AppOID(79722L), new AppOID(79707L)}, aUserOID);
      aWhere.putValue(1, aCriterium);

      ((AppAbstractEntityRefField) this).setWhere(aWhere);

      ((AppLookupField) this).find(aEntity.getSession().getDictionary().getLabelText(161257L));
      ((AppAbstractEntityRefField) this).setWhere(null);
    }
  }

  /**
   * Builds the where directly from one attribute and the organization OID, with no separate
   * criterium, then runs the same find-and-clear sequence.
   */
  private void quickFindCisOwnedByOrganization(Object sender, Event e) {
    IAppEntity aEntity = ((AppAbstractEntityRefField) this).getEntity();

    if (aEntity != null) {
      AppOID aOrgOID = aEntity.getSubOID(70378L);
      ((AppAbstractEntityRefField) this).setWhere(new AppWhere(80014L, aOrgOID));
      ((AppLookupField) this).find(aEntity.getSession().getDictionary().getLabelText(281478301614084L));
      ((AppAbstractEntityRefField) this).setWhere(null);
    }
  }
  
}
