package com.hp.ifc.ui.cpl;

import com.hp.ifc.rep.AppAttributeInfo;
import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppFieldsCustomizer;
import com.hp.ifc.ui.AppUIManager;
import com.ms.wfc.core.Event;
import com.ms.wfc.util.List;

/**
 * Quick view selection field that edits an entity's standard search selection, limited to 8
 * fields.
 */
public class AppStandardSearchSelectionField extends AppQuickViewSelectionField
{

	public static final String REVISION = "$Revision: 4 $";

  protected void onChoose(Event e)
  {
    //Manage to doChoose when user clicks on the control
    AppEntityInfo ei = AppObjectModel.getEntityInfo(oEntityID);
    //The customizer needs a list of all available attributes
    //If it is not set, it is built from the attributes of the entity
    if (fisAvailable == null)
      fisAvailable = getAvailableFields(ei);
    // The last argument is passed as false here; dialog OK is the value 1.
    AppFieldsCustomizer dlg = new AppFieldsCustomizer(oEntityID, oFields, fisAvailable,false);
    dlg.setMaxFields(8);
    int i = dlg.showDialog();
    //If the customizer return OK
    if(i == 1)
    {
      //Delete the current items
      AppOID[] aoObj = oEntitySet.getIdList();
      // The items are cleared before the new fields are stored and the view is refreshed.
      for(int j =0;j<aoObj.length;j++)
      {
        oEntitySet.delete(aoObj[j]);
      }
      oFields = dlg.getFields();
      AppEntityInfo ei2 =  AppObjectModel.getEntityInfo(oEntitySet.getParent().getID());
      ei2.setStandardSearchSelection(oFields);
      updateFieldInfo();
    }
    dlg.dispose();
    dlg = null;
  }


    /**
     * Builds the list of choosable fields: plain attributes of the accepted system types, and for
     * entity references that are not code, either the reference itself (unless dependent) or one
     * level of attributes of the referenced entity.
     */
    private static AppFieldInfo[] getAvailableFields(AppEntityInfo entityinfo)
    {
      final AppAttributeInfo[] as = entityinfo.getAttributes();
      final List list = new List(as.length);
      for(int i = 0; i < as.length; i++)
      {
        // Fields accept only the listed system types; object references only
        // when they point to a code entity
        if ( ! AppUIManager.getSession().getRoleInfo().isLicensedForThisAttribute(as[i]) )
        {
          continue;
        }
        long systype = as[i].getSystemType();
        // Code references pass this first branch as plain fields; only non-code references reach
        // the else branch. Text longer than 5000 is excluded only here, not for nested attributes.
        if(
         (
           (systype == 372965384L) ||
           (systype == 372965383L) ||
           (systype == 372965382L) ||
           (systype == 372965377L)
         ) &&
         (
           (systype != 372965377L) ||
           ((as[i].getEntityToInfo() != null) &&
           as[i].getEntityToInfo().isCode())) &&
         as[i].isShowInFieldSelector() &&
         (! as[i].isComputed()) 
		   && as[i].getMaxLength() <= 5000
							)
        {
          AppOID[] aoid =  new AppOID[1];
          aoid[0] = as[i].getID();
          list.addItem(new AppFieldInfo(aoid));
        }
	// For entity references, support one level of recursion: the field shows the
        // referenced entity plus a chosen attribute of it.
        else if(systype == 372965377L)
        {
          // store reference to current entity attribute
          AppOID oid = as[i].getID();

          // add the entity reference itself unless it is dependent
          if
          (
			  (!as[i].isDependent())
          )
          {
            AppOID[] aoid2 =  new AppOID[1];
            aoid2[0] = as[i].getID();
            list.addItem(new AppFieldInfo(aoid2));
          }

		   // get all attributes of referenced entity
          AppAttributeInfo[] direfs = as[i].getEntityToInfo() != null ? as[i].getEntityToInfo().getAttributes() : new AppAttributeInfo[0];
            for(int k = 0; k < direfs.length; k++)
            {
              long systype3 = direfs[k].getSystemType();

            // append to list fields
            if(
              ((systype3 == 372965384L) ||
               (systype3 == 372965383L) ||
               (systype3 == 372965382L) ||
               (systype3 == 372965377L))&&
               direfs[k].isShowInFieldSelector() &&
               (! direfs[k].isComputed()) 
							 && (!direfs[k].isDependent())
            )
            {
              // A two-element path: the reference attribute, then the attribute of the referenced
              // entity.
              AppOID[] aoid2 =  new AppOID[2];
              aoid2[0] = oid;
              aoid2[1] = direfs[k].getID();
              list.addItem(new AppFieldInfo(aoid2));
            }
          }
        }
      }
      
      // Class object cached statically so getAllItems can return a typed AppFieldInfo array.
      return (AppFieldInfo[])list.getAllItems(appFieldInfoClass != null ? appFieldInfoClass : (appFieldInfoClass = loadClass("com.hp.ifc.rep.views.AppFieldInfo")));
	}


    private static Class appFieldInfoClass;


    private static Class loadClass(String s)
    {
        try
        {
            return Class.forName(s);
        }
        catch (ClassNotFoundException classnotfoundexception)
        {
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    }

}
