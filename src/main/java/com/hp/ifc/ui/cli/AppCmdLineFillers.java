package com.hp.ifc.ui.cli;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.wf.IAppEntity;

import java.util.Vector;

/**
 * The <code>AppCmdLineFillers</code> class runs the command line
 * fill criteria from command line for the specified entity.
 * It will fill the fields in the entity and will recursively
 * call AppCmdLineFiller/Fillers based on the next level of criteria.
 *
 */
public class AppCmdLineFillers
{
    private IAppEntity entity;

    /**
       Fills the fields in the entity from the criteria.  If a command line criteria has only
       one level, it will just fill the specified field in the entity.
       Otherwise, it will get the next level of criteria that begins with
       the same Oid prefix and call AppCmdLineFiller recursively.
       <p>
       @param cmdLineInfo The AppCmdLineCriteria to fill
        */
    private void fillEntity(AppCmdLineCriteria cmdLineInfo)
    {
        // Any failure while filling, including a bad value conversion, is shown in an error box
        // instead of being thrown, so criteria after the failing one are left unfilled.
        try {
          // Handle attribute info
          AppCmdLineCriterium[] crit = cmdLineInfo.getCriteriumList();
          AppCmdLineCriterium currFill;
          int i, j;
          AppOID oid1;
          AppOID oid2;

          // Reset the handled variable to false
          for (i = 0; i < crit.length; i++)
               crit[i].handled = false;

          // Each group is processed once: the first unhandled criterium starts a group, and every
          // later criterium with an equal first oid joins it and is marked handled.
          for (i = 0; i < crit.length; i++) {
               if (!crit[i].handled) {
                    currFill = crit[i];

                    // Check if the criterium has sub-criterium
                    Vector subCriteria = new Vector();
                    oid1 = currFill.getOid(0);
                    for (j = i; j < crit.length; j++) {
                         if (crit[j].handled)
                              continue;
                         // Collect the criteria sharing the first oid and mark them as handled
                         oid2 = crit[j].getOid(0);
                         // A criterium whose first oid is null never joins a group, not even its
                         // own, so it is still unhandled when the outer loop reaches it.
                         if (oid2 != null && oid2.equals(oid1)) {
                              crit[j].handled = true;
                              subCriteria.addElement(crit[j]);
                         }
                    }
                    // Only a lone criterium without child oids is set directly; two or more
                    // criteria sharing a first oid go to AppCmdLineFiller as one nested set, even
                    // when none has children.
                    if (subCriteria.size() < 2 && !currFill.hasChildOid()) {
                         // Get the field and set the value
                         Object obj =
                                  AppObjectModel.getAttributeInfo(currFill.getLastOid()).toObject(
                                            entity.getSession(),
                                            currFill.getValue());
                         // The value is converted from its command line text by the attribute info
                         // of the last oid, using the entity's session, before it is set.
                         entity.setValue(currFill.getLastOid(),obj);
                    }
                    else
                       new AppCmdLineFiller(entity, new AppCmdLineCriteria(subCriteria));
               }

          }
        }
        catch (Throwable exc) {
          AppUIManager.showErrorBox(exc);
        }
    }

    /**
     * Constructor to run command line fill criteria for the specified entity.
     * It will fill the fields in the entity and will recursively
     * call AppCmdLineFiller/Fillers based on the next level of criteria.
     * @param _entity the entity to fill
     * @param _cmdLineInfo the command line criteria to fill the entity with
      */
    public AppCmdLineFillers (IAppEntity _entity, AppCmdLineCriteria _cmdLineInfo)
    {
        // The entity must be set before filling, because fillEntity reads it for every criterium.
        this.entity = _entity;

        // Fill the entity
        fillEntity(_cmdLineInfo);
    }
}
