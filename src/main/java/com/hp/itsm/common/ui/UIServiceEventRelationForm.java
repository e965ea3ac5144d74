package com.hp.itsm.common.ui;

import com.hp.ifc.rep.AppException;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataBinder;
import com.hp.ifc.ui.AppDataDialog;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppDataField;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.wf.IAppEntity;
import com.hp.ifc.wf.IAppEntitySet;
import com.hp.itsm.servicedesk.cl.WFServiceEventRelation;
import com.ms.wfc.core.CancelEvent;
import com.ms.wfc.core.Event;
import com.ms.wfc.ui.Control;

/**
 * A form to edit and query relations from one service to another. The record is
 * validated before the form is closed.
 * 
 * @see WFServiceEventRelation  The CL interface
 */
public class UIServiceEventRelationForm extends AppDataDialog
{
   /** @noinspection UnusedDeclaration*/
   public static final String REVISION = "$Revision: 1 $";

   /**
    * The base OK handling runs first; the dialog is only closed when validateRecord() raises no
    * AppException, so an invalid relation keeps the form open for correction.
    */
   protected void onOKClick(Event e)
   {
      super.onOKClick(e);
      boolean isValid = true;
      try
      {
         ((WFServiceEventRelation) getEntity()).validateRecord();
      }
      catch (AppException ex)
      {
         isValid = false;
      }
      if (isValid)
      {
         dispose();
      }
   }

   /**
    * After a successful base open, shows the pointing-to field when the relation's primary sub-OID
    * equals the OID of the entity owning the parent set, and the extra description field
    * otherwise.
    */
   public boolean open(IAppEntitySetControl parent, boolean modal, AppOID id, boolean securityEnabled)
   {
      boolean isValid = super.open(parent, modal, id, securityEnabled);
      if (isValid)
      {
         IAppEntity rel = getDataEntity().getEntity();
         // The relation's parent is only used when it is an entity set; any other parent leaves
         // parentService null, so the primary comparison decides the fields shown.
         Object aes = rel.getParent();
         AppOID parentService = null;
         if (aes instanceof IAppEntitySet)
         {
            IAppEntity se = ((IAppEntitySet) aes).getParent();
            if (se != null)
               parentService = se.getEntity();
         }
         AppOID primary = rel.getSubOID(78191L);
         IAppDataField pointingToField = getDataField(new AppOID(923336769L));
         IAppDataField descriptionField = getDataField(new AppOID(78187L));
         // show either the pointing-to field or the extra field, depending on the parent entity
         if (!AppOID.equals(primary, parentService))
         {

            if (pointingToField != null)
               ((Control) pointingToField).setVisible(false);
            if (descriptionField != null)
               ((Control) descriptionField).setVisible(true);
         }
         else
         {
            if (pointingToField != null)
               ((Control) pointingToField).setVisible(true);
            if (descriptionField != null)
               ((Control) descriptionField).setVisible(false);
         }
      }
      return isValid;
   }

   /**
    * The base cancel handling runs first, then the dialog is always disposed, with no validation.
    */
   protected void onCancelClick(CancelEvent e)
   {
      super.onCancelClick(e);
      dispose();
   }

   public UIServiceEventRelationForm()
   {
      // The form layout comes from the session role's default form for this entity type.
      super(AppUIManager.getSession().getRoleInfo().getDefaultForm(
              AppObjectModel.getEntityInfo(new AppOID(923336728L))));
      setSize(500,210);
   }

   /**
    * Adds an extra data field at the position of the pointing-to field; open() decides
    * which of the two is shown.
    *
    * @param dataBinder databinder for creating datafields
    * @return the created datapane
    */
   protected Control createDataPane(AppDataBinder dataBinder)
   {
      // The extra field copies the label text, anchor and location of the pointing-to field, so
      // both occupy the same spot and only one is visible at a time; its width is the parent's
      // width less 10.
      AppDataPane dp = (AppDataPane) super.createDataPane(dataBinder);
      IAppDataField field = getDataField(new AppOID(923336769L));
      if (field != null)
      {
         Control lbl = AppUIManager.createDataField(78187L, dataBinder);
         lbl.setVisible(true);
         lbl.setText(field.getText());
         Control lufControl = lbl;
         lbl.setWidth(((Control) field).getParent().getWidth() - 10);
         lufControl.setAnchor(((Control) field).getAnchor());
         lufControl.setLocation(((Control) field).getLocation());
         ((Control) field).getParent().add(lufControl);
      }
      return dp;
   }
}
