/*
 * Edits four view-list settings of the edited entity, split into two groups, each under its own
 * separator. createDataPane builds the fields in a fixed vertical order. formEvent then sets each
 * field's entity class, view type and stored value. For every class except one, it also hides the
 * group under the second separator. onOKClick sets shared AppAudit state only while the base OK
 * handling runs.
 */
package com.hp.itsm.common.ui.sp;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppSeparator;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.FormEvent;
import com.hp.ifc.ui.FormEventHandler;
import com.hp.ifc.ui.cpl.ald.AppViewListField;
import com.hp.ifc.util.AppIntList;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;

/**
 * Just editing of the custom Setting of the Property Sheet
 */
public class UISPViewSettingsDialog extends AppDataDialog
{
   /** @noinspection UnusedDeclaration*/
   public static final String REVISION = "$Revision: 7 $";

   /**
    * These controls are created in createDataPane and set up in formEvent, so the pane must exist
    * before that event arrives.
    */
   private AppViewListField cRestrictedListSE;
   private AppViewListField cRestrictedList;
   private AppViewListField cFullListSE;
   private AppViewListField cFullList;
   private AppSeparator sEndUser;

   /**
    * Gives a field a read-only view list limited to view type 9 for the given entity class. It
    * then loads the stored value of the field's own attribute from the edited record.
    */
   private void setViewListFieldProperties(AppViewListField field, AppEntityInfo ei, long fSubOid)
   {
      field.setViewsReadonly(true);
      field.setViewTypes(new AppIntList(new int[]{ 9 }));
      field.setEntityInfo(ei);
      field.setValue(getEntity().getSubOID(fSubOid));
   }

   /**
    * Each audited name is the label of the separator above the field, followed by the field name.
    * The attributes ending 894 and 892 use the second separator's label, and those ending 898 and
    * 896 use the first.
    */
   protected void onOKClick(Event e)
   {
       AppAudit.PROPERTYSHEET_CONTEXT = "SP " + AppUIManager.getLabelText(281481384558596L);
       AppAudit.FIELD.put(new AppOID(281481375055894L),AppUIManager.getLabelText(281481384034306L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481375055894L)));
       AppAudit.FIELD.put(new AppOID(281481375055898L),AppUIManager.getLabelText(281481384034305L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481375055898L)));
       AppAudit.FIELD.put(new AppOID(281481375055892L),AppUIManager.getLabelText(281481384034306L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481375055892L)));
       AppAudit.FIELD.put(new AppOID(281481375055896L),AppUIManager.getLabelText(281481384034305L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481375055896L)));
       AppAudit.setting = AppAudit.SPViewSettingsSetting;
       // The static AppAudit entries are in effect only during the base OK handling and are
       // removed afterwards, so they do not carry over to later saves.
       super.onOKClick(e);
       AppAudit.PROPERTYSHEET_CONTEXT=null;
       AppAudit.FIELD.remove(new AppOID(281481375055894L));
       AppAudit.FIELD.remove(new AppOID(281481375055898L));
       AppAudit.FIELD.remove(new AppOID(281481375055892L));
       AppAudit.FIELD.remove(new AppOID(281481375055896L));
       AppAudit.setting=null;
   }

   public UISPViewSettingsDialog(AppEntityInfo ei)
   {
      super(AppObjectModel.getEntityInfo(new AppOID(102L)), new AppAttributeSelection(),
            AppUIManager.getCaptionText(281481384558596L, false));

      // Sizes the dialog to the data pane plus a 7 by 5 margin.
      setSize(getDataPane().getWidth() + 7, getDataPane().getHeight() + 5);

      setStartPosition(1);
      setOrientation(0);
      setHelpContextID(50);
      setBorderStyle(3);

      addOnFormEvent(new FormEventHandler(this, "formEvent"));
   }

   private void formEvent(Object sender, FormEvent e)
   {
      // Only form events of type 7 start the setup.
      if (e.type == 7)
      {
         //Setting restrictions: the view lists belong to the entity being edited
         AppOID primaryClass = this.getEntity().getID();
         AppEntityInfo ei = AppObjectModel.getEntityInfo(primaryClass);
         // All four fields are configured before any are hidden, so hidden fields still hold their
         // stored values.
         setViewListFieldProperties(cFullList, ei, 281481375055894L);
         setViewListFieldProperties(cFullListSE, ei, 281481375055898L);
         setViewListFieldProperties(cRestrictedList, ei, 281481375055892L);
         setViewListFieldProperties(cRestrictedListSE, ei, 281481375055896L);
         // the end user view lists are only shown for one entity type
         if(primaryClass.longValue() != 563019801L)
         {
             // For every class other than 563019801, the two fields under the second separator are
             // hidden along with that separator. The dialog height drops to 150.
             cRestrictedList.setVisible(false);
             cFullList.setVisible(false);
             sEndUser.setVisible(false);
             setHeight(150);
         }
      }
   }

   protected Control createDataPane(AppDataBinder dataBinder)
   {
      // base attribute selection
      createBaseSelection(getAttributeSelection(), getEntityInfo());

      Control dp = new AppDataPane();

      int starty = 10;
      // rewritting dataPane creation to show neccessary fields only
      Control af = new AppSeparator(281481384034305L);
      af.setAnchor(13);
      starty = addToPane(starty, dp, af, 0L);

      // The height set here is copied to the other three fields, so changing it resizes all four.
      cRestrictedListSE= (AppViewListField)AppUIManager.createDataField(281481375055896L, dataBinder);
      cRestrictedListSE.setHeight(21);
      starty = addToPane(starty, dp, cRestrictedListSE, 281481375055896L);

      cFullListSE= (AppViewListField)AppUIManager.createDataField(281481375055898L, dataBinder);
      cFullListSE.setHeight(cRestrictedListSE.getHeight());
      starty = addToPane(starty, dp, cFullListSE, 281481375055898L);

      sEndUser = new AppSeparator(281481384034306L);
      sEndUser.setAnchor(13);
      starty = addToPane(starty, dp, sEndUser, 0L);

      cRestrictedList= (AppViewListField)AppUIManager.createDataField(281481375055892L, dataBinder);
      cRestrictedList.setHeight(cRestrictedListSE.getHeight());
      starty = addToPane(starty, dp, cRestrictedList, 281481375055892L);

      cFullList= (AppViewListField)AppUIManager.createDataField(281481375055894L, dataBinder);
      cFullList.setHeight(cRestrictedListSE.getHeight());
      addToPane(starty, dp, cFullList, 281481375055894L);

      // Pane height is 150 plus four field heights. With the 21 set above, this gives 150 + 84 =
      // 234.
      dp.setSize(450, 150 + 4*cRestrictedListSE.getHeight());
      return dp;
   }
}
