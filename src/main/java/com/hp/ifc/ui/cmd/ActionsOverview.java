/*
 * Runs an overview action by opening an AppViewerDialog with the action's view and where clause.
 * It does this only for an AppOverviewActionInfo whose parameter entity is set. The dialog is
 * shown inline when the action has a parent control; otherwise it is shown as a dialog owned by
 * the active form. When the action has exactly one condition, execute also builds a caption suffix
 * from the parameter entity and from the value reached through that condition's from-association
 * path. To build it, execute may reload the stored entity or open the associated one. A wait
 * cursor is shown throughout and reset in finally, and any failure goes to an error box.
 */
package com.hp.ifc.ui.cmd;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.actions.AppOverviewActionInfo;
import com.hp.ifc.rep.actions.AppOverviewConditionInfo;
import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppDataViewManager;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.AppViewerDialog;
import com.hp.ifc.ui.fld.AppChooserField;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.AppAttributeSelection;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.app.Application;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Form;

/**
The <code>ActionsOverview</code> command executes overview actions.
It opens the view of the action with the where clause and parameters
stored in the action info.
*/
public class ActionsOverview extends AppActionsCommand
{
  public static final String REVISION = "$Revision: 16 $";

  public void execute(IAppActionInfo actInfo)
  {
    try
    {
      // set a wait cursor
      Cursor.WAIT.setCurrent();

      if (actInfo != null)
      {
          // get the overview info
          if (actInfo instanceof AppOverviewActionInfo)
          {
            AppOverviewActionInfo overviewInfo = (AppOverviewActionInfo)actInfo;

            if (overviewInfo.getParamEntity() != null)
            {
              AppViewerDialog ad = new AppViewerDialog();
              if (actInfo.getParamParentControl() != null)
              {
                //Test whether this action needs to be opened inline.
                ad.show();
              }
              else
              {
                //The action must be opened in a dialog box
                ad.setDialog();
                // With no active form the dialog is dropped, so nothing is shown and only a debug
                // line is written.
                Form activeForm = Application.getActiveForm();
                if(activeForm != null)
                ad.show(activeForm);
                else
                {
                  AppDebug.println("Active form is null when executing Overview Action.");
                  ad = null;
                }
              }

              if(ad != null)
              {
                ad.setReadOnly(overviewInfo.isReadOnly());

                // get the conditions given, we use just one
                String asstValueRep = "";
                // Any other number of conditions, or a null one, leaves the suffix empty, so the
                // caption is only the action's text.
                AppOverviewConditionInfo[] conditions = overviewInfo.getConditions();
                if ((conditions != null) && (1 == conditions.length) && (conditions[0] != null))
                {
                  // get the parameter entity we are working with
                  IAppEntity entity = overviewInfo.getParamEntity();
                  // get the from association value
                  AppOID[] asstFrom = conditions[0].getFromAttribute();

                   // string that describes what we are displaying as the entity
                  AppEntityInfo ei = overviewInfo.getEntityInfo();
                  if (ei != null)
                  {
                      // Example: entity type text "Order" and an entity rep "42" give a suffix
                      // starting " of Order 42".
                      asstValueRep = " of "
                        + ei.getText();

                    if (entity != null)
                    {
                      // append the rep of the given entity
                      asstValueRep += (" "
                          + AppChooserField.getEntityRep(entity,false));

                      // get the associated items
                      if ((entity != null) && (asstFrom != null) && (asstFrom.length > 0))
                      {
                          // A null value on an entity that is already stored is read again by
                          // reopening it with only this path selected; a new entity has no stored
                          // copy to reopen.
                          Object asstTo = entity.getValue(asstFrom);
                          if ((asstTo == null) && (!entity.isNew()))
                          {
                              AppAttributeSelection where =
                                      new AppAttributeSelection();
                              where.putValue(asstFrom);
                              IAppEntity eReopened = entity.getHome().open(
                                                      entity.getID(), where);
                              asstTo = eReopened.getValue(asstFrom);
                          }

                        IAppEntity eAsstTo = null;
                        AppEntityInfo ei2 = null;

                        // Tests whether the value is an IAppEntity, using a Class object looked up
                        // once and cached in a static field; the following branches handle a child
                        // OID or any other value.
                        if ((iAppEntityClass != null ? iAppEntityClass : (iAppEntityClass = classForName("com.hp.ifc.wf.IAppEntity"))).isInstance(asstTo) )
                        {
                          // the association points to an entity
                          eAsstTo = (IAppEntity)asstTo;
                          ei2 = eAsstTo.getEntityInfo();
                        }
                        else if ((appOidClass != null ? appOidClass : (appOidClass = classForName("com.hp.ifc.types.AppOID"))).isInstance(asstTo) )
                        {
                          // the association points to a child
                          AppOID childID = (AppOID)asstTo;

                          // the association was a childID
                          AppAttributeInfo ai = AppObjectModel.getAttributeInfo(asstFrom[asstFrom.length - 1]);
                          // The target type comes from the attribute info of the last OID in the
                          // path; without it, ei2 stays null and no target entity is opened.
                          if (ai != null)
                            ei2 = ai.getEntityToInfo();
                          else
                            ei2 = null;

                          // if there is no entity info we cannot describe the value properly
                          // otherwise open the entity with the given value
                          if (ei2 != null)
                          {
                            // The child is opened with an empty attribute selection only to obtain
                            // its representation for the caption.
                            eAsstTo = AppUIManager.getSession().getEntityHome(ei2.getID()).open(childID, new AppAttributeSelection());
                          }
                        }
                        else
                        {
                          // the association must be a non-entity
                          // get the corresponding attribute
                          AppAttributeInfo ai = AppObjectModel.getAttributeInfo(asstFrom[asstFrom.length - 1]);
                          if (ai != null)
                            ei2 = ai.getEntityToInfo();
                          else
                            ei2 = null;
                        }

                        String asstToRep = "";
                        // When the target type is known, the suffix gets " for " and that type's
                        // text.
                        if (ei2 != null)                          
                        {
                          asstToRep = new String(" for " + ei2.toString());
                        }

                        // A non-blank rep of the target entity is appended directly; otherwise the
                        // value is looked up through the target type's default show attribute.
                        if ((AppChooserField.getEntityRep(eAsstTo,true)).trim().length() > 0)
                        {                          
                          asstToRep += (" " + AppChooserField.getEntityRep(eAsstTo,true));
                        }
                        else
                        {
                                       //1. get the related entityInfo for the asstFrom relationship
                                       //2. add the related entity's attribute to asstFrom
                                       //3. get the corresponding value and append it.
                            AppAttributeInfo ai = AppObjectModel.getAttributeInfo(asstFrom[asstFrom.length - 1]);
                            if (ai != null)
                              ei2 = ai.getEntityToInfo();
                            else
                              ei2 = null;
                            // Example: path [A, B] with default show attribute S becomes [A, B,
                            // S], read from the parameter entity.
                            if ( (ei2 != null) && (ei2.getDefaultShowAttributeID() != null) )
                            {
                                AppOID[] asstFrom2 = new AppOID[asstFrom.length +1];
                                for (int i = 0; i < asstFrom.length ; i++)
                                  asstFrom2[i] = asstFrom[i];

                                //set the last OID to the defaultShowAttribute as basis of finding the value.
                                asstFrom2[asstFrom2.length - 1] = ei2.getDefaultShowAttributeID();
                                IAppEntity eAsstTo3 = overviewInfo.getParamEntity();

                                 // The " for " prefix is rebuilt from the attribute's target type,
                                 // replacing what was built above.
                                 asstToRep = (ei2 != null) ? new String(" for " + ei2.toString()) : "";

                                 // Example: a value Smith appends " 'Smith'"; a null or blank
                                 // value appends nothing here.
                                 if ( (eAsstTo3.getValue(asstFrom2) != null) &&
                                      ("" + eAsstTo3.getValue(asstFrom2)).trim().length() > 0 )
                                 {
                                    asstToRep += new String(" '" + eAsstTo3.getValue(asstFrom2) + "'");
                                 }
                                 else
                                 {
                                      // Only a stored entity can be reopened to read the extended
                                      // path; for a new one the quoted value is left out.
                                      if (!(eAsstTo3.isNew()))
                                      {
                                          AppAttributeSelection where =  new AppAttributeSelection();
                                          where.putValue(asstFrom2);
                                          IAppEntity eAsstTo4 = eAsstTo3.getHome().open(eAsstTo3.getID(), where);
                                          if ( (eAsstTo4.getValue(asstFrom2) != null) &&
                                          ("" + eAsstTo4.getValue(asstFrom2)).trim().length() > 0 )
                                          {
                                            asstToRep += new String(" '" + eAsstTo4.getValue(asstFrom2) + "'");
                                          }
                                      }
                                 }
                            }
                        }
                        asstValueRep += asstToRep;
                      }
                    }
                  }
                }
                // The view is looked up by the action's view ID and filtered by the action's where
                // clause; the caption joins the action's text with the suffix built above.
                ad.setViewInfo(
                  AppDataViewManager.getView(overviewInfo.getViewID()),
                  overviewInfo.getWhere());
                if (overviewInfo.isReadOnly())
                  ad.setReadOnly(overviewInfo.isReadOnly());

                  // set the summary text
                  ad.setText(
                    overviewInfo.toString(),
                    asstValueRep);
              }
            }
          }
      }
    }
    catch (Throwable exc)
    {
      // The error box covers failures from reloading entities, opening views and showing the
      // dialog.
      AppUIManager.showErrorBox(exc);
    }
    finally
    {
      // set the cursor back from waiting state
      Cursor.DEFAULT.setCurrent();
    }
  }

    /**
     * Turns a missing class into NoClassDefFoundError, so the lookups in execute need no checked
     * exception handling.
     */
    private static java.lang.Class classForName(String name)
    {
        try 
        { 
            return java.lang.Class.forName(name); 
        }
        catch (ClassNotFoundException e) 
        { 
            throw new java.lang.NoClassDefFoundError(e.getMessage()); 
        }
    }

    /**
     * Both are null until execute first needs them and are then reused on every call.
     */
    private static java.lang.Class iAppEntityClass; 
    private static java.lang.Class appOidClass; 

}
