/*
 * Edits two template settings of the entity being edited in a property sheet, using a hand-built
 * data pane instead of the default layout. createDataPane creates the two template fields under
 * their own separators and keeps them in fields. formEvent later points both fields at the edited
 * entity's class and loads their values. onOKClick wraps the base save with shared AppAudit state
 * that names the context and the two audited fields.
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
import com.hp.ifc.ui.cpl.ald.AppChooseTemplateField;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;

/**
 * Just editing of the custom Settings of the Property Sheet.
 */
public class UISPTemplateSettingsDialog extends AppDataDialog
{
   /** @noinspection UnusedDeclaration*/
   public static final String REVISION = "$Revision: 5 $";

   // Control definitions
   private AppChooseTemplateField cSupportEngineer;
   /**
    * Both fields are assigned only in createDataPane, so formEvent depends on the pane having been
    * built first.
    */
   private AppChooseTemplateField cEndUser;

   /**
    * The AppAudit values are static and shared, so they are set just before the base OK handling
    * and cleared right after it. Each audited field name is prefixed with the label text of the
    * separator above that field in the pane.
    */
   protected void onOKClick(Event e)
   {
       AppAudit.PROPERTYSHEET_CONTEXT = "SP " + AppUIManager.getLabelText(281481384558595L);
       AppAudit.FIELD.put(new AppOID(281481376301068L),AppUIManager.getLabelText(281481375055874L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481376301068L)));
       AppAudit.FIELD.put(new AppOID(281481376301070L),AppUIManager.getLabelText(281481375055877L) + " " + AppAudit.getFieldName(getEntity().getID(), new AppOID(281481376301070L)));
       AppAudit.setting = AppAudit.SPTemplateSetting;
       super.onOKClick(e);
       AppAudit.PROPERTYSHEET_CONTEXT=null;
       AppAudit.FIELD.remove(new AppOID(281481376301068L));
       AppAudit.FIELD.remove(new AppOID(281481376301070L));
       AppAudit.setting=null;
   }

   public UISPTemplateSettingsDialog(AppEntityInfo ei)
   {
      super(AppObjectModel.getEntityInfo(new AppOID(102L)), new AppAttributeSelection(),
            AppUIManager.getCaptionText(281481384558595L, false));

      // Adds a 7 by 5 margin to the data pane so the whole pane fits inside the dialog.
      setSize(getDataPane().getWidth() + 7, getDataPane().getHeight() + 5);

      setStartPosition(1);
      setOrientation(0);
      setHelpContextID(49);
      setBorderStyle(3);

      addOnFormEvent(new FormEventHandler(this, "formEvent"));
   }

   private void formEvent(Object sender, FormEvent e)
   {
      // Only form events of type 7 trigger the setup; all other event types are ignored.
      if (e.type == 7)
      {
         //Setting restrictions: the templates belong to the entity being edited
         AppOID primaryClass = this.getEntity().getID();
         AppEntityInfo ei = AppObjectModel.getEntityInfo(primaryClass);
         cSupportEngineer.setEntityInfo(ei);
         cSupportEngineer.setValue(getEntity().getSubOID(281481376301068L));
         cEndUser.setEntityInfo(ei);
         // For this entity class, the end-user field is hidden and left without a value, and only
         // the support engineer template is loaded.
         if(primaryClass.longValue() == 743309320L)
         {
             cEndUser.setVisible(false);
             //let's remove the separator before end user...
             Control [] cs = getDataPane().getControls();
             // Finds the separator by comparing its text with the end-user label text, so a change
             // to that label or to the separator text stops the match. The loop stops at the first
             // match.
             for (int i=0; i< getDataPane().getControlCount(); i++)
             {
                 if(cs[i] instanceof AppSeparator)
                 {
                     if(cs[i].getText().equals(AppUIManager.getLabelText(281481375055877L)))
                     {
                        cs[i].setVisible(false);
                        //and make the form a bit smaller
                        setHeight(130);
                        break;
                     }
                 }
             }
         } else
         {
            // Every other entity class gets both template values from the edited record.
            cEndUser.setValue(getEntity().getSubOID(281481376301070L));
         }
      }
   }

   protected Control createDataPane(AppDataBinder dataBinder)
   {
      // base attribute selection
      createBaseSelection(getAttributeSelection(), getEntityInfo());

      Control dp = new AppDataPane();
      dp.setSize(450,170);

      // addToPane places each control at starty and returns the y for the next control, so the
      // order of these calls sets the vertical layout. Separators pass 0L because they bind no
      // attribute.
      int starty = 10;
      // rewritting dataPane creation to show neccessary fields only
      Control af = new AppSeparator(281481375055874L);
      af.setAnchor(13);
      starty = addToPane(starty, dp, af, 0L);

      cSupportEngineer = (AppChooseTemplateField)AppUIManager.createDataField(281481376301068L, dataBinder);
      cSupportEngineer.setFilledTemplateRequired(false);
      starty = addToPane(starty, dp, cSupportEngineer, 281481376301068L);

      Control afEU = new AppSeparator(281481375055877L);
      afEU.setAnchor(13);
      starty = addToPane(starty, dp, afEU, 0L);

      cEndUser = (AppChooseTemplateField)AppUIManager.createDataField(281481376301070L, dataBinder);
      cEndUser.setFilledTemplateRequired(false);
      // The returned y is dropped because this is the last control.
      addToPane(starty, dp, cEndUser, 281481376301070L);
      return dp;
   }
}
