/*
 * Describes an email action shown on a data form. It finds the email grid inside the form's data
 * pane, reports the selected email and decides whether the action is enabled. It also derives the
 * name of its command class from its own class name. The grid lookup runs again on each call to
 * getEmailContainer, getSelectedEmail and isEnabled, and again from the action when it opens the
 * new email.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.AppGeneralSettings;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.AppRoleInfo;
import com.hp.ifc.rep.actions.AppAbstractActionInfo;
import com.hp.ifc.rep.actions.IAppCommand;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.AppDataForm;
import com.hp.ifc.ui.AppDataPane;
import com.hp.ifc.ui.AppGridView;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.ui.IAppEntitySetControl;
import com.hp.ifc.ui.fld.AppGridPaneField;
import com.hp.ifc.wf.IAppEntity;
import com.ms.wfc.ui.Control;

abstract public class UIEmailSCActionInfo extends AppAbstractActionInfo
{
    public UIEmailSCActionInfo( long pointID, long aPromptID )
    {
        super( pointID, false, 563019801L, aPromptID );
    }

    public IAppCommand getCommand()
    {
        // Note: Class name convention is that UI Action Name must match Class Name!
        // Class UIEmailSCActionInfo
        // Action Name ---> UIEmailSCAction
        String cName = getClass().toString().substring("class".length()+1).trim();
        // The class string looks like "class
        // com.hp.itsm.servicedesk.ui.UIForwardEmailSCActionInfo". Dropping "class " and the last
        // four characters gives "com.hp.itsm.servicedesk.ui.UIForwardEmailSCAction", so subclass
        // names must end in "Info".
        return getCommand( cName.substring(0, cName.length() - 4).trim() );        
    }

    public IAppEntitySetControl getEmailContainer()
    {
        IAppEntitySetControl containerDW = null;
        // Returns null when the parent control is not a data form or no matching grid is found.
        if( getParamParentControl() instanceof AppDataForm )
        {
            AppDataPane myDataPane = null;
            Control[] dpPages = null;
            {
                AppDataForm dataForm = (AppDataForm) getParamParentControl();
                Control[] dfControls = dataForm.getControls();
                int dfControlsCount = (dfControls == null ? 0 : dfControls.length);

                // Only the first data pane among the form's direct controls is searched.
                for( int i = 0; i < dfControlsCount; i++ )
                {
                    if( dfControls[i] instanceof AppDataPane )
                    {
                        myDataPane = (AppDataPane) dfControls[i];

                        dpPages = myDataPane.getPages();
                        break;
                    }
                }
            }
            int cpLength = (dpPages == null ? 0 : dpPages.length);
            for( int j = 0; j < cpLength; j++ )
            {
                Control currPage = dpPages[j];
                Control[] pgControls = currPage.getControls();
                int pgControlsCount = (pgControls == null ? 0 : pgControls.length);

                for( int i = 0; i < pgControlsCount; i++ )
                {
                    if( pgControls[i] instanceof AppGridPaneField && (((AppGridPaneField) pgControls[i]).getEntityInfo().getID().longValue() == 633318790267031L) )
                    {
                        // A grid on the first page is accepted whatever page is showing; on other
                        // pages it counts only while that page is selected. A later match replaces
                        // an earlier one, so a grid on the selected page wins over one on page 0.
                        if( ((AppGridPaneField) pgControls[i]).getDelegate() instanceof AppGridView && (j == 0 || myDataPane.getSelectedPage().equals(dpPages[j])) )
                        {
                            containerDW = (AppGridView) ((AppGridPaneField) pgControls[i]).getDelegate();
                        }
                    }
                }
            }
        }
        return containerDW;
    }

    public AppOID getSelectedEmail()
    {
        AppOID emailID = null;
        IAppEntitySetControl container = getEmailContainer();
        if( container != null )
        {
            // Null when no grid was found; otherwise whatever row id the grid reports as selected.
            emailID = container.getSelectedID();
        }
        return emailID;
    }

    public boolean isEnabled( IAppEntity pParentEntity )
    {
        AppRoleInfo pRoleInfo = AppUIManager.getSession().getRoleInfo();
        // The setting is checked first and the grid search last, so the form is not walked when
        // the feature is off or the role cannot insert emails.
        boolean isEnabled = AppGeneralSettings.getValueAsBoolean(633318790332496L) && pRoleInfo != null &&
                    pRoleInfo.insertAllowed(AppObjectModel.getEntityInfo(633318790267031L)) &&
                    getSelectedEmail() != null;

        return isEnabled;
    }
    public String getIconName()
    {
        return "Mail";
    }

    public String getCommandID()
    {
        // The full class string is used as the id, so each concrete subclass gets its own command
        // id.
        return getClass().toString();
    }

}
