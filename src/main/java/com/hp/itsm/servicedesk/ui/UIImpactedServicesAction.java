/*
 * Handles the command that opens the impacted services view for an incident or service call.
 * execute takes the record from the action context, and for those two types buildServicesView runs
 * the service impact query with localized column headers. It then opens a UIImpactedServices form
 * on the resulting recordset and service tree.
 */
package com.hp.itsm.servicedesk.ui;

import com.hp.ifc.rep.actions.IAppActionInfo;
import com.hp.ifc.ui.AppActionsCommand;
import com.hp.ifc.ui.AppCursor;
import com.hp.ifc.ui.AppUIManager;
import com.hp.ifc.util.AppCompilerDirectives;
import com.hp.ifc.util.AppDebug;
import com.hp.ifc.util.marshal.recordset.AppRecordset;
import com.hp.itsm.impact.cl.WFImpactedService;
import com.hp.itsm.impact.cl.WFServiceImpactQueryManager;
import com.hp.itsm.servicedesk.cl.WFIncident;
import com.hp.itsm.servicedesk.cl.WFServiceCall;
import com.hp.itsm.servicedesk.cl.WFSupportedEvents;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;

/**
 * Code the ServicesView command action here.
 */
public class UIImpactedServicesAction extends AppActionsCommand {
    /**
     * The record the last execute call received.
     */
    private WFSupportedEvents sourceEntity = null;

    public UIImpactedServicesAction() {
        super();
    }

    public void execute(IAppActionInfo actionContext) {
        //
        // Locate the source record
        //
        sourceEntity = (WFSupportedEvents)actionContext.getParamEntity();
        // Only incidents and service calls open the view; other types and a null entity do
        // nothing, and a parameter entity that is not a WFSupportedEvents fails at the cast above.
        if (sourceEntity != null && sourceEntity instanceof WFIncident || sourceEntity instanceof WFServiceCall) {
            buildServicesView(sourceEntity);
        }
    }

    protected void buildServicesView(WFSupportedEvents definiteSourceEntity) {
        Cursor oldCursor = null;
        Object rs = null;

        // Set a wait cursor as this could take some time
        oldCursor = AppCursor.getCurrent();
        // The wait cursor stays until the finally block restores the previous one, on success or
        // error alike.
        Cursor.WAIT.setCurrent();

        try {
            // Prepare the query with the localized strings needed for the ImpactedServices View
            WFServiceImpactQueryManager.LocalizedStrings localStrings =
                new WFServiceImpactQueryManager.LocalizedStrings();
            // The query manager gets the grid header texts and the support hours template as
            // localized strings.
            localStrings.sImpactedServicesViewColumnLevelHeader = AppUIManager.getLabelText(633318697992275L);
            localStrings.sImpactedServicesViewColumnStepsHeader = AppUIManager.getLabelText(633318697992277L);
            localStrings.sImpactedServicesViewColumnServiceNameHeader = AppUIManager.getLabelText(633318697992279L);
            localStrings.sImpactedServicesViewColumnSLANameHeader = AppUIManager.getLabelText(633318697992281L);
            localStrings.sImpactedServicesViewColumnServiceLevelHeader = AppUIManager.getLabelText(633318697992283L);
            localStrings.sImpactedServicesViewColumnSupportHoursHeader = AppUIManager.getLabelText(633318697992285L);
            localStrings.sImpactedServicesViewColumnDeadlineHeader = AppUIManager.getLabelText(633318697992287L);
            localStrings.sImpactedServicesViewColumnReceivingOrganizationHeader =
                AppUIManager.getLabelText(633318697992289L);
            localStrings.sImpactedServicesViewSupportHoursTemplate = AppUIManager.getLabelText(633318697992291L);
            WFServiceImpactQueryManager serviceImpactQuery =
                new WFServiceImpactQueryManager(definiteSourceEntity, localStrings);
            if (AppCompilerDirectives.DEBUG) {
                AppDebug.println("UIImpactedServicesAction:: Executing service impact query...");
            }
            // The recordset feeds the grid and the tree array feeds the left pane.
            AppRecordset composedResultSet = serviceImpactQuery.executeImpactedServicesQuery();
            WFImpactedService[] servicesTree = serviceImpactQuery.getServicesTree();
            if (AppCompilerDirectives.DEBUG) {
                AppDebug.println("UIImpactedServicesAction:: Building UI");
            }
            // Constructing the form builds and fills both panes; show then displays it.
            UIImpactedServices view = new UIImpactedServices(composedResultSet, servicesTree);
            ((Control)view).show();
            if (AppCompilerDirectives.DEBUG) {
                AppDebug.println("UIImpactedServicesAction:: Finished...");
            }
        } catch (Exception e) {
            // Any exception from the query or the form construction is reported in a message box
            // instead of being thrown.
            AppUIManager.showMessageBox(e, "Error building Services View", 0);
        } finally {
            AppCursor.setCurrent(oldCursor);
        }
    }
}
