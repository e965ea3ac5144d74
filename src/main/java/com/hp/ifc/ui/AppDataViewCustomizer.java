/*
 * A dialog for editing one data view's settings. It works on a clone of the view. It shows six
 * summary rows, for fields, group by, sort by, filter, other settings and auto format, and each
 * row is a button followed by a read-only text. Each button opens a customizer sub-dialog on the
 * view and copies back only its own part when that dialog returns 1. On OK the view is validated
 * and saved through AppDataViewManager. In system mode the dialog also checks the view name
 * against other views and writes audit entries that compare snapshots taken when each sub-dialog
 * first ran with the current values. The nested AutoFormatDialog, SortByDialog, GroupByDialog and
 * FilterDialog each clone the view given to setViewInfo and return the edited copy from
 * getViewInfo. setViewInfo must be called before they are shown.
 */
package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.AppMsg;
import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.IAppInfo;
import com.hp.ifc.rep.views.AppAbstractViewInfo;
import com.hp.ifc.rep.views.AppCardViewInfo;
import com.hp.ifc.rep.views.AppChartViewInfo;
import com.hp.ifc.rep.views.AppConditionInfo;
import com.hp.ifc.rep.views.AppExplorerViewInfo;
import com.hp.ifc.rep.views.AppExplorerViewLeaf;
import com.hp.ifc.rep.views.AppFieldInfo;
import com.hp.ifc.rep.views.AppFilterInfo;
import com.hp.ifc.rep.views.AppFormatInfo;
import com.hp.ifc.rep.views.AppOrderInfo;
import com.hp.ifc.rep.views.AppTableViewInfo;
import com.hp.ifc.rep.views.AppTreeViewInfo;
import com.hp.ifc.rep.views.AppViews;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.types.AppColor;
import com.hp.ifc.types.AppFont;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.fld.AppComboBoxField;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.util.AppHashTable;
import com.hp.ifc.util.AppMsUtilities;
import com.hp.ifc.util.AppUtilities;
import com.hp.ifc.wf.AppAudit;
import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import com.ms.wfc.ui.CheckedListBox;
import com.ms.wfc.ui.Color;
import com.ms.wfc.ui.Control;
import com.ms.wfc.ui.Cursor;
import com.ms.wfc.ui.Edit;
import com.ms.wfc.ui.Font;
import com.ms.wfc.ui.GroupBox;
import com.ms.wfc.ui.Point;
import com.ms.wfc.util.List;
import com.ms.win32.User32;

/**
* <p>Presents UI metadata for an applications table view.
* It acts as a 'View Customizer'.</p>
*/
public final class AppDataViewCustomizer extends AppDialog {

    /**
     * oViewInfo is the working copy that every sub-dialog edits and that onOKClick saves.
     * setViewInfo makes it a clone of the caller's view when cloning is supported; otherwise it is
     * the caller's object itself.
     */
    private IAppViewInfo oViewInfo, viOriginal;
    private long viewType;
    // system mode or normal mode?
    private boolean bSystemMode = false;
    // can user cancel?
    private boolean bCanCancel = true;
    /**
     * When false, setViewInfo passes a null summary for the filter row, which disables its button.
     * It only takes effect if set before setViewInfo is called.
     */
    private boolean bModifyFilterAllowed=true;
    /**
     * Computed in onOKClick just before saving. audit(String,String,String) uses it to pick one of
     * its two audit event ids.
     */
    private boolean isNew=false;
    /**
     * Width of each summary button. addSummaryGroup places the button at x 7 and its text at x 94,
     * which is 7 + 80 + 7.
     */
    private static final int WIDTH = 80;
    /**
     * Set to true when a sub-dialog returns 1 or the name field changes. This class only ever sets
     * it to true.
     */
    private boolean bDirty=false;
    /**
    * Returns whether the filter of the view may be changed here.
    */
    public boolean getModifyFilterAllowed() {
        return bModifyFilterAllowed;
    }
    /**
     * setViewInfo reads this flag, so it must be set before setViewInfo to change the filter row.
     */
    public void setModifyFilterAllowed(boolean b) {
        bModifyFilterAllowed = b;
    }
    /**
    * Returns whether the user has changed any setting.
    * @return The 'Dirty' indicator.
    */
    public boolean getDirty(){return bDirty;}


    /**
     * Validates the edited view, checks the name in system mode, then saves it. If the save did
     * not succeed, setAllowClosing(false) keeps the dialog open. Audit entries are written only
     * after a successful save in system mode.
     */
    protected void onOKClick(Event e)
    {
        boolean bOK = false;
        try
        {
            // When validate returns false nothing is saved, bOK stays false and the dialog stays
            // open so the user can keep editing.
            if(oViewInfo.validate())
            {
                Cursor.WAIT.setCurrent();
                // Only system mode has a name field. A view found by the typed name with a
                // different ID is a clash, and the message thrown for it is caught below and
                // shown. Finding the same ID is allowed, so a view can keep its own name.
                if(bSystemMode) // on view control dialog user can edit the name
                {
                    String sViewName = oName.getValueAsString();
                    IAppInfo viewInfo = AppDataViewManager.getView(sViewName);
                    if (viewInfo!=null && oViewInfo!=null && !viewInfo.getID().equals(oViewInfo.getID()))
                        throw AppMsg.create(71368L, new AppOID(281478530138201L),
                        new AppOID[] {new AppOID(281478530138218L)});
                    // Reached only when there is no clash. The name is written onto the working
                    // copy, not onto the caller's view.
                    oViewInfo.setName(sViewName);
                }
                // remember whether the view is new, for the audit messages
                isNew = (AppViews.getView(oViewInfo.getID()) == null);
                bOK = AppDataViewManager.saveView(bSystemMode,oViewInfo);
            }
        } catch(Throwable ee)
        {
            // Catches both the name clash and any failure in validate or saveView. The error box
            // is titled with the view's text, and the cursor is reset in finally either way.
            bOK = false;
            // display an user-friendly error message box
            AppUIManager.showErrorBox(ee, oViewInfo.toString());
        } finally { Cursor.DEFAULT.setCurrent(); }
        // Must come before super.onOKClick so that a failed save leaves the dialog open.
        this.setAllowClosing(bOK);
        super.onOKClick(e);
        // audit all changes
        if (bSystemMode && bOK) {
            audit(initFields, fields, 1000029L);
            audit(initGroupBy, groupBy, 1000048L);
            audit(initSortBy, sortBy, 1000049L);
            audit(initTableViewInfo, (AppAbstractViewInfo) oViewInfo);
            audit(initFilterInfo, oViewInfo.getFilterInfo());
            audit(initAutoFormat, autoFormat, 1000078L);
        }

    }
    
    /**
     * Compares the view-type-specific settings of two view snapshots. Each block runs only when
     * both objects are instances of the same view class, so a change of view type logs none of
     * these settings. Every entry is labelled with the text of the OTHER summary button's label,
     * 1000077, in parentheses.
     */
    private void audit(AppAbstractViewInfo oOld, AppAbstractViewInfo oNew)
    {
        if (oOld==null || oNew==null) {
            return;
        }
        // The Class object is looked up by name once and cached in a static field. Both halves of
        // the test read that same cache. A missing class surfaces as NoClassDefFoundError from
        // classForName.
        if ((tableViewInfoClass == null? 
                (tableViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppTableViewInfo")) 
                : tableViewInfoClass).isInstance(oOld) 
                && (
                tableViewInfoClass == null?
                (tableViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppTableViewInfo")) 
                : tableViewInfoClass)
                .isInstance(oNew)) {
            AppTableViewInfo oOld2 = (AppTableViewInfo) oOld;
            AppTableViewInfo oNew2 = (AppTableViewInfo) oNew;
            oOld2.getGridLines();
            oOld2.getGridLineStyle();
            // Fonts are compared through toString(AppFont), which folds name, size, style flags
            // and character set into one string, so any of them changing shows as one change.
            audit(toString(oOld2.getHeaderFont()), toString(oNew2.getHeaderFont()),
            getLabelText(1000013L)+" "+getLabelText(1000100L)+" ("+getLabelText(1000077L)+")");
            audit(toString(oOld2.getRowFont()), toString(oNew2.getRowFont()),
            getLabelText(1000014L)+" "+getLabelText(1000100L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getShowGroupByBox(), ""+oNew2.getShowGroupByBox(),
            getLabelText(476381258L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getColumnAutoResize(), ""+oNew2.getColumnAutoResize(),
            getLabelText(281478707740679L)+" ("+getLabelText(1000077L)+")");
            // Only whether the shading colour equals AppColor.CONTROL is compared. Switching
            // between two colours that are both different from CONTROL logs nothing.
            audit(""+oOld2.getShadingColor().equals(AppColor.CONTROL),
                  ""+oNew2.getShadingColor().equals(AppColor.CONTROL),
            getLabelText(1000021L)+" ("+getLabelText(1000077L)+")");
            audit(toString(oOld2.getOddRowColor()), toString(oNew2.getOddRowColor()),
            getLabelText(1000015L)+" ("+getLabelText(1000077L)+")");
            audit(toString(oOld2.getEvenRowColor()), toString(oNew2.getEvenRowColor()),
            getLabelText(1000016L)+" ("+getLabelText(1000077L)+")");
            audit(toString(oOld2.getGridLinesColor()), toString(oNew2.getGridLinesColor()),
            getLabelText(1000019L)+" ("+getLabelText(1000077L)+")");
            // linesToString and styleToString return null for values outside their switch. A null
            // on either side makes the string audit skip this entry.
            audit(linesToString(oOld2.getGridLines()), linesToString(oNew2.getGridLines()),
            getLabelText(476381255L)+" ("+getLabelText(1000077L)+")");
            audit(styleToString(oOld2.getGridLineStyle()), styleToString(oNew2.getGridLineStyle()),
            getLabelText(281479002324994L)+" ("+getLabelText(1000077L)+")");
        }
        if ((cardViewInfoClass == null? 
                (cardViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppCardViewInfo")) 
                : cardViewInfoClass).isInstance(oOld) 
                && (
                cardViewInfoClass == null?
                (cardViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppCardViewInfo")) 
                : cardViewInfoClass)
                .isInstance(oNew)) {
            AppCardViewInfo oOld2 = (AppCardViewInfo) oOld;
            AppCardViewInfo oNew2 = (AppCardViewInfo) oNew;
            audit(toString(oOld2.getHeaderFont()), toString(oNew2.getHeaderFont()),
            getLabelText(1000013L)+" "+getLabelText(1000100L)+" ("+getLabelText(1000077L)+")");
            audit(toString(oOld2.getRowFont()), toString(oNew2.getRowFont()),
            getLabelText(1000014L)+" "+getLabelText(1000100L)+" ("+getLabelText(1000077L)+")");
            // Card widths are integer-divided by 120 before comparing. For example, 240 and 300
            // both give 2 and log nothing, while 240 and 360 log a change from 2 to 3.
            audit(""+(oOld2.getCardWidth()/120), ""+(oNew2.getCardWidth()/120),
            getLabelText(1000087L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getMinRowsInCardView(), ""+oNew2.getMinRowsInCardView(),
            getLabelText(1000088L)+" ("+getLabelText(1000077L)+")");
        }
        if ((explorerViewInfoClass == null? 
                (explorerViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppExplorerViewInfo")) 
                : explorerViewInfoClass).isInstance(oOld) 
                && (
                explorerViewInfoClass == null?
                (explorerViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppExplorerViewInfo")) 
                : explorerViewInfoClass)
                .isInstance(oNew)) {
            AppExplorerViewInfo oOld2 = (AppExplorerViewInfo) oOld;
            AppExplorerViewInfo oNew2 = (AppExplorerViewInfo) oNew;
            // base view id
            audit(stringify(AppViews.getView(oOld2.getBaseViewID())), 
                  stringify(AppViews.getView(oNew2.getBaseViewID())),
                  getLabelText(281479235502084L)+" ("+getLabelText(1000077L)+")");
            // navigation attribute
            AppOID[] x = oOld2.getNavigationAttribute();
            // One or two navigation attributes become text joined by a space. A null array or any
            // other length leaves null, and that skips the navigation-attribute entry.
            String oldNavigationAttributes = null;
            if (x != null)
                if (1 == x.length)
                    oldNavigationAttributes = ""+AppObjectModel.getAttributeInfo(x[0]);
                else if (2 == x.length)
                    oldNavigationAttributes = ""+AppObjectModel.getAttributeInfo(x[0]) + " " + 
                                AppObjectModel.getAttributeInfo(x[1]);
            AppOID[] y = oNew2.getNavigationAttribute();
            String newNavigationAttributes = null;
            if (y != null)
                if (1 == y.length)
                    newNavigationAttributes = ""+AppObjectModel.getAttributeInfo(y[0]);
                else if (2 == y.length)
                    newNavigationAttributes = ""+AppObjectModel.getAttributeInfo(y[0]) + " " + 
                                AppObjectModel.getAttributeInfo(y[1]);
            audit(oldNavigationAttributes, newNavigationAttributes,
            getLabelText(281479235502085L)+" ("+getLabelText(1000077L)+")");
            // navigation view id
            audit(stringify(AppViews.getView(oOld2.getNavigationViewID())), 
                  stringify(AppViews.getView(oNew2.getNavigationViewID())),
                  getLabelText(423463L)+" "+getLabelText(2244L)+" ("+getLabelText(1000077L)+")");
            // layout
            audit(""+oOld2.isTree(), ""+oNew2.isTree(),
            getLabelText(423463L)+" "+getLabelText(423457L)+" ("+getLabelText(1000077L)+")");
            // aspects
            AppExplorerViewLeaf[] oOldLeafs = oOld2.getLeafs();
            int oOldNumLeafs = (oOldLeafs==null? 0 : oOldLeafs.length);
            String sOld = "";
            for (int n=0; n<oOldNumLeafs; n++) {
                sOld += ""+oOldLeafs[n].getAttributeInfo()+","+AppViews.getView(oOldLeafs[n].getTableViewID())+";";
            }
            sOld = this.removeFinalSemicolon(sOld);
            AppExplorerViewLeaf[] oNewLeafs = oNew2.getLeafs();
            int oNewNumLeafs = (oNewLeafs==null? 0 : oNewLeafs.length);
            String sNew = "";
            for (int n=0; n<oNewNumLeafs; n++) {
                sNew += ""+oNewLeafs[n].getAttributeInfo()+","+AppViews.getView(oNewLeafs[n].getTableViewID())+";";
            }
            sNew = this.removeFinalSemicolon(sNew);
            audit(sOld, sNew,
                  getLabelText(281479235502083L)+" ("+getLabelText(1000077L)+")");
        }
        if ((chartViewInfoClass == null? 
                (chartViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppChartViewInfo")) 
                : chartViewInfoClass).isInstance(oOld) 
                && (
                chartViewInfoClass == null?
                (chartViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppChartViewInfo")) 
                : chartViewInfoClass)
                .isInstance(oNew)) {
            AppChartViewInfo oOld2 = (AppChartViewInfo) oOld;
            AppChartViewInfo oNew2 = (AppChartViewInfo) oNew;
            // details view id
            audit(stringify(AppViews.getView(oOld2.getDetailsViewID())), 
                  stringify(AppViews.getView(oNew2.getDetailsViewID())),
                  getLabelText(281481744678914L)+" ("+getLabelText(1000077L)+")");
            // x axis
            audit(oOld2.getXstring(), oNew2.getXstring(),
            getLabelText(281481702342805L)+" "+getLabelText(2464153907L)+" ("+getLabelText(1000077L)+")");
            // The negated auto-scale flag is logged, so the entry reads true when automatic
            // scaling is off.
            audit(""+(!oOld2.getXaxisAutoScale()), ""+(!oNew2.getXaxisAutoScale()),
            getLabelText(281481702342805L)+" "+getLabelText(281481702342808L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getXaxisMinimum(), ""+oNew2.getXaxisMinimum(),
            getLabelText(281481702342805L)+" "+getLabelText(281481702342810L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getXaxisMaximum(), ""+oNew2.getXaxisMaximum(),
            getLabelText(281481702342805L)+" "+getLabelText(281481702342809L)+" ("+getLabelText(1000077L)+")");
            // y axis
            audit(oOld2.getYstring(), oNew2.getYstring(),
            getLabelText(281481702342806L)+" "+getLabelText(2464153907L)+" ("+getLabelText(1000077L)+")");
            audit(oOld2.getY2string(), oNew2.getY2string(),
            getLabelText(281481702342806L)+" "+getLabelText(281482073145493L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getShowEmptyValuesAsZero(), ""+oNew2.getShowEmptyValuesAsZero(),
            getLabelText(281481702342806L)+" "+getLabelText(281485112837134L)+" ("+getLabelText(1000077L)+")");
            audit(""+(!oOld2.getYaxisAutoScale()), ""+(!oNew2.getYaxisAutoScale()),
            getLabelText(281481702342806L)+" "+getLabelText(281481702342808L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getYaxisMinimum(), ""+oNew2.getYaxisMinimum(),
            getLabelText(281481702342806L)+" "+getLabelText(281481702342810L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getYaxisMaximum(), ""+oNew2.getYaxisMaximum(),
            getLabelText(281481702342806L)+" "+getLabelText(281481702342809L)+" ("+getLabelText(1000077L)+")");
            // serie attributes
            audit(oOld2.getSerieString(), oNew2.getSerieString(),
            getLabelText(281481702342807L)+" "+getLabelText(2464153907L)+" ("+getLabelText(1000077L)+")");
        }
        if ((treeViewInfoClass == null? 
                (treeViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppTreeViewInfo")) 
                : treeViewInfoClass).isInstance(oOld) 
                && (
                treeViewInfoClass == null?
                (treeViewInfoClass = AppDataViewCustomizer.classForName("com.hp.ifc.rep.views.AppTreeViewInfo")) 
                : treeViewInfoClass)
                .isInstance(oNew)) {
            AppTreeViewInfo oOld2 = (AppTreeViewInfo) oOld;
            AppTreeViewInfo oNew2 = (AppTreeViewInfo) oNew;
            // The tree-view block compares only these two flags, rendered as "true" or "false".
            audit(""+oOld2.getIncludeTopNode(), ""+oNew2.getIncludeTopNode(),
            getLabelText(281478380388353L)+" ("+getLabelText(1000077L)+")");
            audit(""+oOld2.getExpandTree(), ""+oNew2.getExpandTree(),
            getLabelText(281478707740673L)+" ("+getLabelText(1000077L)+")");
        }
    }
    
    /**
     * Audits filter changes. Conditions are split by page index. Page 0 conditions are keyed by
     * the last OID of their attribute path and compared one attribute at a time. Page 5 conditions
     * are rendered through the cartridge's special search field texts. All other pages, plus a
     * non-empty compound where clause, are joined into one string. Both snapshots must be
     * non-null.
     */
    private void audit(AppFilterInfo oOld, AppFilterInfo oNew)
    {
        if (oOld==null || oNew==null) {
            return;
        }
        audit(""+oOld.getMatchCase(), ""+oNew.getMatchCase(),
        getLabelText(281479135756291L) + " (" + getLabelText(1000050L) + "," + getLabelText(281479135756289L) + ")");
        AppConditionInfo[] cisOld = oOld.getConditionInfo();
        AppConditionInfo[] cisNew = oNew.getConditionInfo();
        // hOld and hNew map attribute OID to condition for page 0. hSpecial maps attribute OID to
        // the display text of a special search field.
        AppHashTable hOld = new AppHashTable(), hNew = new AppHashTable(), hSpecial = new AppHashTable();
        String sOldAttrs = "";
        String sNewAttrs = "";
        String sOldOthers = "";
        String sNewOthers = "";
        String sOldSpecial = "";
        String sNewSpecial = "";
        // Without a cartridge, ais stays null and the loop below adds nothing to hSpecial.
        IAppCartridge oCartridge = AppCartridgeManager.getCartridge(oViewInfo.getEntityInfo());
        AppFilterInfo.AttributeItem[] ais = (oCartridge!=null? oCartridge.getSpecialSearchFields(oViewInfo.getEntityInfo()) : null);
        for (int n=0; ais!=null && n<ais.length; n++)
            hSpecial.put(ais[n].getAttribute()[ais[n].getAttribute().length-1], ais[n].getText());
        // Page index 0 feeds the per-attribute comparison and index 5 the special list. Any other
        // index falls to default and is compared as part of one combined "others" string.
        for (int n=0; n<cisOld.length; n++)
        {
            switch (oOld.getPageIndex(cisOld[n]))
            {
            case 0:
                hOld.put(cisOld[n].getAttribute()[cisOld[n].getAttribute().length-1], cisOld[n]);
                sOldAttrs += cisOld[n].toString(AppUIManager.getSession(), false)+";";
                break;
            case 5:
                sOldSpecial += hSpecial.get(cisOld[n].getAttribute()[cisOld[n].getAttribute().length-1])+";";
                break;
            default:
                sOldOthers += cisOld[n].toString(AppUIManager.getSession(), false)+";";
            }
        }
        // getWhere is called up to four times here, each time with the same entity and session.
        // The clause is appended only when it is non-null and non-empty.
        if (oOld.getConditionCompound()!=null &&
            oOld.getConditionCompound().getWhere(oOld.getEntityInfo(), AppUIManager.getSession())!=null &&
            !oOld.getConditionCompound().getWhere(oOld.getEntityInfo(), AppUIManager.getSession()).isEmpty())
            sOldOthers += oOld.getConditionCompound().getWhere(oOld.getEntityInfo(), AppUIManager.getSession()).toString()+";";
        for (int n=0; n<cisNew.length; n++)
        {
            switch (oNew.getPageIndex(cisNew[n]))
            {
            case 0:
                hNew.put(cisNew[n].getAttribute()[cisNew[n].getAttribute().length-1], cisNew[n]);
                sNewAttrs += cisNew[n].toString(AppUIManager.getSession(), false)+";";
                break;
            case 5:
                sNewSpecial += hSpecial.get(cisNew[n].getAttribute()[cisNew[n].getAttribute().length-1])+";";
                break;
            default:
                sNewOthers += cisNew[n].toString(AppUIManager.getSession(), false)+";";
            }
        }
        if (oNew.getConditionCompound()!=null &&
            oNew.getConditionCompound().getWhere(oNew.getEntityInfo(), AppUIManager.getSession())!=null &&
            !oNew.getConditionCompound().getWhere(oNew.getEntityInfo(), AppUIManager.getSession()).isEmpty())
            sNewOthers += oNew.getConditionCompound().getWhere(oNew.getEntityInfo(), AppUIManager.getSession()).toString()+";";
        // Keys only in the old filter are logged as cleared and then removed from hOld. The key
        // list is taken before the loop, so removing entries does not disturb the iteration.
        Object[] oOldKeys = hOld.getKeyList();
        for (int n=0; n<oOldKeys.length; n++)
            if (!hNew.containsKey(oOldKeys[n]))
            {
                audit(((AppConditionInfo) hOld.get(oOldKeys[n])).getValueAsString(AppUIManager.getSession()), "",
                AppAudit.getFieldName(this.oViewInfo.getEntityInfo().getID(), (AppOID) oOldKeys[n])+" ("+getLabelText(1000050L)+")");
                hOld.remove(oOldKeys[n]);
            }
        // Keys only in the new filter are logged as set and removed from hNew. After both loops,
        // hOld and hNew hold exactly the attributes present in both filters.
        Object[] oNewKeys = hNew.getKeyList();
        for (int n=0; n<oNewKeys.length; n++)
            if (!hOld.containsKey(oNewKeys[n]))
            {
                audit("", ((AppConditionInfo) hNew.get(oNewKeys[n])).getValueAsString(AppUIManager.getSession()),
                AppAudit.getFieldName(this.oViewInfo.getEntityInfo().getID(), (AppOID) oNewKeys[n])+" ("+getLabelText(1000050L)+")");
                hNew.remove(oNewKeys[n]);
            }
        // For the attributes present in both filters, the value strings are compared. The core
        // audit logs only those whose values differ.
        Object[] oCommonKeys = hOld.getKeyList();
        for (int n=0; n<oCommonKeys.length; n++)
            audit(((AppConditionInfo) hOld.get(oCommonKeys[n])).getValueAsString(AppUIManager.getSession()),
                  ((AppConditionInfo) hNew.get(oCommonKeys[n])).getValueAsString(AppUIManager.getSession()),
                  AppAudit.getFieldName(this.oViewInfo.getEntityInfo().getID(), (AppOID) oCommonKeys[n])+" ("+getLabelText(1000050L)+")");
        // Each combined list loses one trailing semicolon here, and audit(String,String,String)
        // would drop another. That is harmless, because a string is never built with two trailing
        // separators.
        audit(this.removeFinalSemicolon(sOldOthers), this.removeFinalSemicolon(sNewOthers),
        getLabelText(3532783633L)+" ("+getLabelText(1000050L)+","+getLabelText(1000080L)+")");
        audit(this.removeFinalSemicolon(sOldSpecial), this.removeFinalSemicolon(sNewSpecial), 
        getLabelText(281479135756290L) + " (" + getLabelText(1000050L) + "," + getLabelText(281479135756289L) + ")");
    }
    
    /**
     * Resolves the label through AppUIManager.getLabelText directly, so the ampersand is kept. The
     * static getLabelText of this class strips it.
     */
    private void audit(String sOld, String sNew, long nLabel)
    {
        this.audit(sOld, sNew, AppUIManager.getLabelText(nLabel));
    }
    
    /**
     * The core audit. Both values lose one trailing semicolon, and nothing is logged if either is
     * null. The entry is logged only for empty to non-empty ("set to"), non-empty to empty
     * ("cleared from"), or two different non-empty values ("changed from ... to"). For example, ""
     * to "Arial" gives "... set to 'Arial'.". It reads oName, which exists only in system mode,
     * and onOKClick calls audits only in that mode.
     */
    private void audit(String sOld, String sNew, String sLabel)
    {
        String sOldChecked = this.removeFinalSemicolon(sOld);
        String sNewChecked = this.removeFinalSemicolon(sNew);
        if (sOldChecked!=null && sNewChecked!=null)
        {
            boolean bFieldChanged = false;
            String sAction = "Field '" + sLabel + "' of " + 
            (this.getViewInfo().getType()==9 ? "SP ": "") + 
            this.getViewInfo().getEntityInfo().getText() + 
            " View '" + this.oName.getValueAsString() + "' ";
            if (sOldChecked.length()==0 && sNewChecked.length()>0)
            {
                bFieldChanged = true;
                sAction += "set to '"+sNewChecked+"'.";
            }
            else if (sOldChecked.length()>0 && sNewChecked.length()==0)
            {
                bFieldChanged = true;
                sAction += "cleared from '"+sOldChecked+"'.";
            }
            else if (sOldChecked.length()>0 && sNewChecked.length()>0 && !sOldChecked.equals(sNewChecked))
            {
                bFieldChanged = true;
                sAction += "changed from '"+sOldChecked+"' to '"+sNewChecked+"'.";
            }
            // The event id depends on isNew, which onOKClick sets before the save that precedes
            // all audits.
            if (bFieldChanged)
                AppAudit.audit(AppUIManager.getSession(), null,
                               this.getViewInfo().getEntityInfo().getID(),
                               this.isNew? 633318752190539L : 633318752190542L,
                               sAction);
        }
    }
    
    /**
     * Label text with its ampersand removed through AppAudit.removeAmpersand, so audit messages
     * and the nested dialogs' toString output do not show the marker.
     */
    static String getLabelText(long nLabel)
    {
        String sLabel = AppUIManager.getLabelText(nLabel);
        return AppAudit.removeAmpersand(sLabel);
    }
    
    
    
    /**
     * nLabel is the button index returned by addSummaryGroup. The static text is always added
     * right after the button, so it sits at index nLabel + 1.
     */
    private void setShowText(int nLabel, String text) {
        // the summary text sits right after its button
        getControl(nLabel + 1).setText(AppUtilities.toCaptionWithoutAmpersand(text));
    }

    /**
     * Sets the view to be edited.  This view is cloned; the cloned copy
     * is what is edited.
     * @param viewInfo The view for which to set the metadata.
     */
    public void setViewInfo(IAppViewInfo viewInfo)
    {
        // A null view is ignored, so the dialog keeps whatever it showed before.
        if ( viewInfo != null ) {

            // Editing a clone lets Cancel discard changes. If cloning is not supported, edits go
            // straight into the caller's object, so bCanCancel turns Cancel off through checkView.
            try {
                oViewInfo = (IAppViewInfo)viewInfo.clone();
                bCanCancel = true;
            } catch(CloneNotSupportedException cnse) {
                oViewInfo = viewInfo;
                bCanCancel = false;
            }


            // oName exists only in system mode.
            if(bSystemMode) oName.setValue(oViewInfo.toString());

            // If no customizer info is found, no summary text is set and every row keeps the
            // enabled state it got in the constructor.
            IAppViewCustomizer.CustomizerInfo cInfo = ViewUtils.getCustomizerInfo(oViewInfo);

            if( cInfo != null )
            {
                String s = ViewUtils.toString(oViewInfo.getEntityInfo(), oViewInfo.getFields());
                setShowText(FIELDS, s);
                // Each row is enabled only when its summary string is non-null and a customizer
                // exists for its page number. These numbers are the same ones the click handlers
                // pass to ViewUtils.getCustomizer: 1 fields, 2 sort, 3 group by, 4 filter, 5 auto
                // format, 6 other.
                setGroupEnabled(FIELDS,
                  oViewInfo.getFieldsEnabled() && 
                  (s!=null) && 
                  cInfo.getCustomizer(1) != null);

                s = ViewUtils.toString(oViewInfo.getGroups());
                setShowText(GROUPBY, s);
                setGroupEnabled(GROUPBY, 
                                (s!=null) && cInfo.getCustomizer(3) != null);

                s = ViewUtils.toString(oViewInfo.getSortKeys());
                setShowText(SORTBY, s);
                setGroupEnabled(SORTBY,
                                (s!=null) &&
				cInfo.getCustomizer(2) != null);

                // When filter editing is not allowed, s is forced to null, which both blanks the
                // text and disables the filter row.
                s = getModifyFilterAllowed()==true ? ViewUtils.toString(oViewInfo.getFilterInfo()) : null;
                setShowText(FILTER, s);
                setGroupEnabled(FILTER, 
                                (s!=null) &&
                                cInfo.getCustomizer(4) != null);

                s = ViewUtils.toString(oViewInfo.getType());
                setShowText(OTHER, s);
                setGroupEnabled(OTHER, 
                                (s!=null) &&
                                cInfo.getCustomizer(6) != null);

                s = ViewUtils.toString(oViewInfo.getFmtConditions());
                setShowText(AUTOFORMAT, s);
                setGroupEnabled(AUTOFORMAT, 
                                (s!=null) &&
				cInfo.getCustomizer(5) != null);
            }
            oViewInfo.getAvailableFields(AppUIManager.getSession().getRoleInfo());
            // Sets the OK button from the view's validity and the Cancel button from bCanCancel.
            checkView();
        }
    }

    /**
     * Returns the view that has been edited by the user.
     * @return The edited view.
     */
    public IAppViewInfo getViewInfo()
    {
        return oViewInfo;
    }

    /**
     * Opens the filter customizer, page 4. The first time, before the dialog is shown, a clone's
     * filter is kept as initFilterInfo, so the audit baseline is the filter before any edit, even
     * if this run is cancelled. Only the filter info is copied back. Any error is shown instead of
     * propagating.
     */
    private void filterClick(Object sender, Event e) {
      try
      {
        IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,4);
        c.setViewInfo(oViewInfo);
        c.setSysMode(bSystemMode);
		if (initFilterInfo==null)
            initFilterInfo = ((AppAbstractViewInfo) oViewInfo.clone()).getFilterInfo();
			
        if(c.showDialog() == 1) {
          bDirty = true;

          IAppViewInfo vi = c.getViewInfo();
          oViewInfo.setFilterInfo(vi.getFilterInfo());

          String s = ViewUtils.toString(oViewInfo.getFilterInfo());
          setShowText(FILTER, s);
          checkView();
        }
        c.dispose();
        c = null;
      } catch(Throwable ee) {
        AppUIManager.showErrorBox(ee);
      }

    }

    /**
     * OK is enabled only when validate returns true. An exception from validate is shown and
     * leaves OK disabled. Cancel follows bCanCancel.
     */
    private void checkView()
    {
      boolean bOK = false;
      try
      {
        if(oViewInfo != null)
          bOK = oViewInfo.validate();
      } catch(Exception e) {
          AppUIManager.showMessageBox(e, oViewInfo.toString(), 48);
      }
      getButtonOK().setEnabled(bOK);
      getButtonCancel().setEnabled(bCanCancel);

    }

    /**
     * Name field. It is created only in system mode and stays null otherwise.
     */
    private AppEditField oName;

    // control indexes of the summary buttons
    private int FIELDS, GROUPBY, SORTBY,
                FILTER, OTHER, AUTOFORMAT;
                             
    /**
     * Audit snapshots as strings. Each init* value is captured at most once per dialog, and the
     * matching current value is replaced on every accepted edit. onOKClick compares each pair.
     */
    private String        initFields    = null,
                          fields        = null,
                          initGroupBy   = null,
                          groupBy       = null,
                          initSortBy    = null,
                          sortBy        = null,
                          initAutoFormat= null,
                          autoFormat    = null;    //for auditing, save the initial data string
    /**
     * Clone of the whole view, taken the first time otherClick runs. It is the baseline for the
     * type-specific audit.
     */
    private AppAbstractViewInfo initTableViewInfo = null;
    /**
     * Filter baseline, taken the first time filterClick runs.
     */
    private AppFilterInfo initFilterInfo = null;

    /**
     * Constructs the ViewCustomizer dialog so that it is not
     * being used in system mode.
     */
    public AppDataViewCustomizer()
    {
        // Defaults to the non-system mode, which has no name field and no auditing.
        this(false);
    }

    /**
     * Lazily filled caches of the view classes used by audit(AppAbstractViewInfo,
     * AppAbstractViewInfo). They are static, so all instances share them.
     */
    private static Class tableViewInfoClass = null;
    private static Class cardViewInfoClass = null;
    private static Class explorerViewInfoClass = null;
    private static Class chartViewInfoClass = null;
    private static Class treeViewInfoClass = null;
    
    /**
     * Turns a missing class into an unchecked NoClassDefFoundError, so the inline lookups in audit
     * need no try block.
     */
    private static Class classForName(String cls)
    {
        try
        {
            return Class.forName(cls);
        } catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
    
    /**
     * Constructs the ViewCustomizer dialog.
     * @param bSystemMode System mode will allow the user to change the view name
     * and to modify the UI metadata for all users.  If the system mode is false,
     * then the name cannot be modified and views are assumed to be custom views.
     */
    public AppDataViewCustomizer(boolean bSystemMode)
    {
        // Lays out six summary rows, 38 pixels apart, then a separator. Without system mode the
        // rows start at y 12: 12, 50, 88, 126, 164, 202, with the separator at 240. In system mode
        // the name field and its separator push the start to 47, and the final separator lands at
        // 275.
        this.bSystemMode = bSystemMode;

        setText(AppUIManager.getCaptionText(1000053L, false));
        this.setHelpContextID(26);
        setHelpButton(false);

        int y = 12;
        Control sep;

        if(bSystemMode)
        {
            // The name field sits at y 10 with a separator at 35, so the rows start 35 pixels
            // lower.
            y += 35;    // name field takes some space

            setHeight(34*10);

            //---------------------
            // name label and field
            oName = new AppEditField();
            oName.setText(AppUIManager.getLabelText(20L));
            oName.setLocation(7, 10);
            oName.setRequired(true);
            oName.setWidth(getWidth() - 20);
            // Editing the name marks the dialog dirty and re-runs validation, which may enable or
            // disable OK.
            oName.addOnValueChanged(new EventHandler(this, "fieldTextChanged"));
            add(oName);

            sep = new AppSeparator();
            sep.setLocation(7, 35);
            sep.setWidth(getWidth() - 20);
            add(sep);

        } else
            setHeight(305);

        // Each index field stores the control index of a row's button, and the text follows at
        // index + 1. The page numbers used by the click handlers are fixed per row, not derived
        // from these indexes.
        FIELDS = addSummaryGroup(1000029L,
                    y, new EventHandler(this,"fieldsClick")); y+=38;
        GROUPBY = addSummaryGroup(1000048L,
                      y, new EventHandler(this,"groupByClick")); y+=38;
        SORTBY = addSummaryGroup(1000049L,
                    y, new EventHandler(this,"sortClick")); y+=38;
        FILTER = addSummaryGroup(1000050L,
                    y, new EventHandler(this,"filterClick")); y+=38;
        OTHER = addSummaryGroup(1000077L,
                    y, new EventHandler(this,"otherClick")); y+=38;
        AUTOFORMAT = addSummaryGroup(1000078L,
                    y, new EventHandler(this,"autoFormatClick")); y+=38;

        // the separator
        sep = new AppSeparator();
        // y is now just below the sixth row, because each row advanced it by 38.
        sep.setLocation(7, y);
        sep.setWidth(getWidth() - 20);
        add(sep);
    }

    /**
     * Keeps null as null so a missing object suppresses the audit entry. Any other object becomes
     * its string form.
     */
    private static String stringify(Object o)
    {
        if (o==null)
            return null;
        return ""+o;
    }
    
    /**
     * Renders a font for audit comparison as name, "(size); ", the four style flags each prefixed
     * with "not " when off, and a character-set name in parentheses. A code not listed in the
     * switch adds no suffix. A null font gives null.
     */
    private static String toString(AppFont oFont)
    {
        String str = null;
        if (oFont!=null)
        {
            str = oFont.getName();
            str += " ("+Float.toString(oFont.getSize())+")" + "; ";
            str += (!oFont.getItalic() ? "not ":"") + getLabelText(473432081L) + ",";
            str += (!oFont.getUnderline() ? "not ":"") + getLabelText(473432084L) + ",";
            str += (!oFont.getStrikeout() ? "not ":"") + getLabelText(1000101L) + ",";
            str += (!oFont.getBold() ? "not ":"") + getLabelText(474546224L) ;
            switch (oFont.getCharacterSet())
            {
            case 0:
                str += "(Ansi)";
                break;
            case 178:
                str += "(Arabic)";
                break;
            case 186:
                str += "(Baltic)";
                break;
            case 136:
                str += "(Chinese)";
                break;
            case 1:
                str += "(Default)";
                break;
            case 238:
                str += "(Eastern Europe)";
                break;
            case 134:
                str += "(GB2312)";
                break;
            case 161:
                str += "(Greek)";
                break;
            case 129:
                str += "(Hangeul)";
                break;
            case 177:
                str += "(Hebrew)";
                break;
            case 130:
                str += "(Johab)";
                break;
            case 77:
                str += "(Mac)";
                break;
            case 255:
                str += "(OEM)";
                break;
            case 204:
                str += "(Russian)";
                break;
            case 128:
                str += "(Shiftjis)";
                break;
            case 2:
                str += "(Symbol)";
                break;
            case 222:
                str += "(Thai)";
                break;
            case 162:
                str += "(Turkish)";
                break;
            case 163:
                str += "(Vietnamese)";
                break;
            }
        }
        return str;
    }
    
    /**
     * Renders a colour's int value as "(rRXgGXbB)", with the low byte as r, the next as g and the
     * third as b. For example, 0x00FF8000 gives "(r0Xg128Xb255)". A null colour gives null.
     */
    static String toString(AppColor oColor)
    {
        String sColor = null;
        if (oColor!=null)
        {
            int nColor = oColor.getValue();
            sColor = "(r" + (nColor & 0xff) + "Xg" + ((nColor & 0xff00)>>8) + "Xb" + ((nColor & 0xff0000)>>16) + ")";
        }
        return sColor;
    }
    
    /**
     * Maps the four handled grid-line values to label text. Any other value returns null, which
     * makes the audit skip the entry.
     */
    private static String linesToString(int nShow)
    {
        String sText = null;
        switch(nShow) {
        case -1:
            sText = getLabelText(281479002324999L); break;
        case 0:
            sText = getLabelText(2806120538L); break;
        case 1:
            sText = getLabelText(281479002325001L); break;
        case 2:
            sText = getLabelText(281479002325000L); break;
        }
        return sText;
    }

    /**
     * Maps grid-line styles 0 to 2 to label text. Any other value returns null.
     */
    private static String styleToString(int nStyle)
    {
        String sText = null;
        switch(nStyle) {
        case 0:
            sText = getLabelText(281479002325010L); break;
        case 1:
            sText = getLabelText(281479002325008L); break;
        case 2:
            sText = getLabelText(281479002325009L); break;
        }
        return sText;
    }

    /**
     * Opens the group-by customizer, page 3, and casts it to GroupByDialog to read its initial
     * snapshot, so that page must be a GroupByDialog. The baseline is taken only on the first
     * accepted run. Groups and sort keys are both copied back, plus the default group mode for
     * table views. Unlike filterClick, errors are not caught here.
     */
    private void groupByClick(Object sender, Event e) {

        IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,
          3);
        c.setViewInfo(oViewInfo);
        c.setSysMode(bSystemMode);

        if(c.showDialog() == 1) {
            if (initGroupBy==null) {
                initGroupBy = ((GroupByDialog)c).initGroupBy;
            }
            bDirty = true;

            IAppViewInfo vi = c.getViewInfo();

            oViewInfo.setGroups(vi.getGroups());
            oViewInfo.setSortKeys(vi.getSortKeys());
            if (oViewInfo instanceof AppTableViewInfo) {
                ((AppTableViewInfo) oViewInfo).setDefaultGroupMode(((AppTableViewInfo) 
                                                                        vi).getDefaultGroupMode());
            }            
            String s = ViewUtils.toString(oViewInfo.getGroups());
            // The current group-by audit string comes from the sub-dialog's toString, which has
            // the same format as its snapshot.
            groupBy = ""+c;
            setShowText(GROUPBY, s);

            // The fields summary is re-rendered from the view after the copy-back, so the fields
            // row also shows the view's current state.
            s = ViewUtils.toString(oViewInfo.getEntityInfo(),
                                     oViewInfo.getFields());
            setShowText(FIELDS, s);
            checkView();
        }
        c.dispose();
        c = null;
    }

    /**
     * Opens the field chooser, page 1. The baseline is taken from the view's field text before the
     * dialog is first shown, so it holds the pre-edit state even if that run is cancelled.
     */
    private void fieldsClick(Object sender, Event e)
    {
        IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,
          1);
        c.setViewInfo(oViewInfo);
        c.setSysMode(bSystemMode);

        if (initFields==null)
            initFields = ViewUtils.toString(oViewInfo.getEntityInfo(),oViewInfo.getFields());
        
        if(c.showDialog() == 1) {

            bDirty = true;

            IAppViewInfo vi = c.getViewInfo();
            oViewInfo.setFields(vi.getFields());

            String s = ViewUtils.toString(oViewInfo.getEntityInfo(),
                                     			oViewInfo.getFields());
          	// Kept as the current value for the fields audit. It is the same text shown in the
          	// summary.
          	fields = s;
            setShowText(FIELDS, s);
            checkView();
        }
        c.dispose();
        c = null;
    }

    public void dispose(){ super.dispose(); }

    /**
     * Opens the sort customizer, page 2, cast to SortByDialog for its initial snapshot. The
     * baseline is taken only on the first accepted run. Sort keys and groups are both copied back,
     * and the sort and fields summaries are refreshed.
     */
    private void sortClick(Object sender, Event e) {
        IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,
            2);
        c.setViewInfo(oViewInfo);
        c.setSysMode(bSystemMode);

        if(c.showDialog() == 1) {
            if (initSortBy==null) {
                initSortBy = ((SortByDialog)c).initSortBy;
            }
            bDirty = true;

            IAppViewInfo vi = c.getViewInfo();

            oViewInfo.setSortKeys(vi.getSortKeys());
            oViewInfo.setGroups(vi.getGroups());

            String s = ViewUtils.toString(oViewInfo.getSortKeys());
            setShowText(SORTBY, s);

            s = ViewUtils.toString(oViewInfo.getEntityInfo(),
                                     oViewInfo.getFields());
            sortBy = ""+c;
            setShowText(FIELDS, s);
            checkView();
        }
        c.dispose();
        c = null;
    }

    /**
     * Opens the "other" customizer, page 6, under a wait cursor that is always restored to the
     * previous one. On the first run, before showing, the whole view is cloned as the
     * type-specific audit baseline. Nothing is copied back from c.getViewInfo(). The summary is
     * recomputed from oViewInfo's type.
     */
    private void otherClick(Object sender, Event e) {
        Cursor saved = AppCursor.getCurrent();
        try {
            Cursor.WAIT.setCurrent();

            IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,
                6);
            c.setViewInfo(oViewInfo);
            c.setSysMode(bSystemMode);
            if (initTableViewInfo==null) {
              initTableViewInfo = (AppAbstractViewInfo) oViewInfo.clone();
            }
            if (c!=null) {
                if(c.showDialog() == 1) {
                    bDirty = true;

                    String s = ViewUtils.toString(oViewInfo.getType());
                    setShowText(OTHER, s);
                    checkView();
                }
                c.dispose();
                c = null;
            }
        } catch(Throwable e1) {
            // Any failure, including a failed clone, is shown in an error box, and the finally
            // block restores the cursor.
            AppUIManager.showErrorBox(e1);
        } finally {
            saved.setCurrent();
        }
    }

    /**
     * Opens the auto-format customizer, page 5, cast to AutoFormatDialog for its initial snapshot.
     * The baseline is taken only on the first accepted run. Only the format conditions are copied
     * back.
     */
    private void autoFormatClick(Object sender, Event e) {

        IAppViewCustomizer c = ViewUtils.getCustomizer(oViewInfo,
            5);
        c.setViewInfo(oViewInfo);
        c.setSysMode(bSystemMode);

        if(c.showDialog() == 1) {
            if (initAutoFormat==null) {
                initAutoFormat = ((AutoFormatDialog)c).initAutoFormat;
            }
            bDirty = true;

            IAppViewInfo vi = c.getViewInfo();
            oViewInfo.setFmtConditions(vi.getFmtConditions());

            String s = ViewUtils.toString(oViewInfo.getFmtConditions());
            setShowText(AUTOFORMAT, s);
            checkView();
            // The current auto-format audit string is the sub-dialog's rule list rendered by its
            // toString.
            autoFormat = ""+c;
        }
        c.dispose();
        c = null;
    }

    // Customizer Dialogs Page Support
    
    /**
     * Input dialog that allows entry/modification of table view metadata
     * to set the auto format condition criteria.
     */
    public static class AutoFormatDialog
      extends AppDialog
      implements IAppViewCustomizer
    {
        /**
         * Holds the rules. Each item is an AppFormatInfo, and its check mark becomes the rule's
         * enabled flag on OK.
         */
        private final CheckedListBox clbRules;
        private final AppButton oAdd, oDelete, oMoveUp, oMoveDown;

        private final Edit eName;
        private final AppFontCustomizer fcFont;
        private final AppButton oCondition;
        private final Edit eShowCondition;
        private final GroupBox oGB;
        private final Control lName;

        /**
         * The clone being edited, set by setViewInfo. onCreateControl reads it, so setViewInfo
         * must be called before the dialog is created.
         */
        private IAppViewInfo oViewInfo;

        /**
         * Guards against re-entry. Loading a rule into the font control fires fontChanged, and
         * without this flag that handler would write the half-loaded font back into the rule.
         */
        private boolean bUpdating = false;
        private boolean sysMode = false;
        
        /**
         * Set once in onCreateControl from toString, after the rules are loaded. The outer dialog
         * reads it directly.
         */
        String initAutoFormat = null; //for auditing, save the initial data string

        /**
         * Constructs the <code>AutoFormatDialog</code> dialog.
         */
        public AutoFormatDialog()
        {
            super(0);

            this.setHelpContextID(35);

            setClientSize(400,330);
            setText(AppUIManager.getCaptionText(1000078L, false));
            int y = 7;

            Control oListPrompt = AppUIManager.createLabel(1000093L);
            oListPrompt.setLocation(7, y);
            y += 15;

            clbRules = new CheckedListBox();
            clbRules.setLocation(7, y);
            clbRules.setSize(300, 130);
            clbRules.addOnSelectedIndexChanged(new EventHandler(this, "rulesSelectedIndexChanged"));

            oAdd = AppUIManager.createAppButton(1000036L, new EventHandler(this, "addRule"));
            oAdd.setLocation(318, 22);

            oDelete = AppUIManager.createAppButton(1000037L, new EventHandler(this, "deleteRule"));
            oDelete.setLocation(318, 51);

            oMoveUp = AppUIManager.createAppButton(1000032L, new EventHandler(this, "moveUp"));
            oMoveUp.setLocation(318, 86);

            oMoveDown = AppUIManager.createAppButton(1000033L, new EventHandler(this, "moveDown"));
            oMoveDown.setLocation(318, 115);

            oGB = new GroupBox();
            oGB.setText(AppUIManager.getLabelText(1000089L));
            oGB.setLocation(7, 142);
            oGB.setSize(385,150);

            lName = AppUIManager.createLabel(20L);
            lName.setLocation(7, 17);

            eName = new Edit();
            eName.setLocation(87,17);
            eName.setWidth(290);
            eName.addOnTextChanged(new EventHandler(this, "nameTextChanged"));

            fcFont = new AppFontCustomizer();
            fcFont.setStyle(1);
            fcFont.setText(AppUIManager.getLabelText(990390L));
            fcFont.setColor(Color.BLACK);
            fcFont.setLocation(7, 42);
            fcFont.setClientSize(370, 70);
            fcFont.addOnFontChanged(new EventHandler(this, "fontChanged"));
            oCondition = AppUIManager.createAppButton(1000092L, new EventHandler(this, "condition"));

            oCondition.setLocation(7, 117); 

            // A read-only, non-tab-stop field that displays the selected rule's condition text.
            // The condition can be changed only through the condition button.
            eShowCondition = createShowField();
            eShowCondition.setLocation(87, 117);
            eShowCondition.setWidth(290);

            // These controls are enabled and disabled together by updateControls, according to
            // whether a rule is selected.
            oGB.setNewControls( new Control[]{lName, eName, fcFont, oCondition, eShowCondition});

            setNewControls( new Control[]{ oListPrompt, clbRules,oAdd, oDelete,oMoveUp, oMoveDown, oGB});

        }

        /**
        * Sets whether the dialog is being to used by system developers or end users.  
        * In system mode the dialog has controls for configuring the filter that is 
        * visible for all users.  In user (end user) mode the filter is specific to 
        * the user and not visible to others.
        * @param sysMode If true the dialog is in system mode.
        */
        public void setSysMode(boolean sysMode)
            {this.sysMode = sysMode;}
        
        /**
         * Builds the read-only condition display with the control background colour, so it looks
         * like static text.
         */
        private Edit createShowField()
        {
            Edit e = new Edit();
            e.setBackColor(Color.CONTROL);
            e.setReadOnly(true);
            e.setTabStop(false);
            return e;
        }

        /**
         * Writes the typed name into the selected rule and invalidates the list so the item
         * repaints with its new text. With no selection, the text is not stored anywhere.
         */
        private void nameTextChanged(Object sender, Event e)
        {
            int n = clbRules.getSelectedIndex();
            if (n>=0)
            {
                AppFormatInfo oFmtInfo = getFormatInfo();
                if (oFmtInfo!=null) {
                    oFmtInfo.setText(eName.getText());
                    clbRules.invalidate();
                }
            }
        }

        /**
         * Enables Delete and the detail group only while a rule is selected. Move up needs index >
         * 0, and move down needs a selection that is not last. For example, with 3 rules and index
         * 2 selected, up is enabled and down is disabled. The window is locked during the changes
         * and unlocked at the end.
         */
        private void updateControls()
        {
            User32.LockWindowUpdate(this.getHandle());
            int n = clbRules.getSelectedIndex();
            boolean b = n>=0;
            // clear the name when no rule is selected
            if ( !(b) ) eName.setText(null);
            oDelete.setEnabled(b);
            oGB.setEnabled(b);
            Control[] x = oGB.getControls();
            for (int i=0; i<x.length; i++)
                x[i].setEnabled(b);
            oMoveUp.setEnabled(n>0);
            oMoveDown.setEnabled(b&&n<clbRules.getItemCount()-1);
            User32.LockWindowUpdate(0);
        }

        /**
         * Loads the selected rule into the name, font, colour and condition controls, then
         * refreshes enabling. The bUpdating flag stops the font control's change event from
         * writing back into the rule while it is being loaded.
         */
        private void rulesSelectedIndexChanged(Object sender, Event e)
        {
            if (!bUpdating)
            {
                bUpdating = true;
                AppFormatInfo oFmtInfo = getFormatInfo();
                if (oFmtInfo!=null) {
                    eName.setText(oFmtInfo.toString());
                    Font f = new Font(
                        Font.DEFAULT_GUI, 
                        oFmtInfo.getFontBold() ? 700 : 400, 
                        oFmtInfo.getFontItalic(), 
                        oFmtInfo.getFontUnderline(), 
                        oFmtInfo.getFontStrikeThru());
                    fcFont.setFont(f);
                    fcFont.setColor(AppMsUtilities.toMsColor(oFmtInfo.getColor()));
                    eShowCondition.setText(
                        oFmtInfo.getConditionInfo()==null ? 
                            null : 
                            oFmtInfo.getConditionInfo().toString(AppUIManager.getSession(), false));
                }
                updateControls();
                bUpdating = false;
            }
        }
        
        /**
         * Copies bold, italic, underline, strikeout and colour from the font control into the
         * selected rule. It is skipped while rulesSelectedIndexChanged is loading values.
         */
        private void fontChanged(Object sender, Event e)
        {
            if (!bUpdating)
            {
                bUpdating = true;
                AppFormatInfo oFmtInfo = getFormatInfo();
                if (oFmtInfo!=null) {
                    Font f = fcFont.getFont();
                    oFmtInfo.setFontBold(f.getBold());
                    oFmtInfo.setFontItalic(f.getItalic());
                    oFmtInfo.setFontUnderline(f.getUnderline());
                    oFmtInfo.setFontStrikeThru(f.getStrikeout());
                    oFmtInfo.setColor(AppMsUtilities.toAppColor(fcFont.getColor()));
                }
                bUpdating = false;
            }
        }

        /**
         * Returns null when nothing is selected. Every caller checks for that.
         */
        private AppFormatInfo getFormatInfo()
          { return (AppFormatInfo)clbRules.getSelectedItem(); }

        /**
         * Swaps the selected rule with the one above it, including their check marks, and keeps
         * the moved rule selected. It relies on updateControls enabling the button only when the
         * index is greater than 0.
         */
        private void moveUp(Object sender, Event e)
        {
            int n = clbRules.getSelectedIndex();
            Object o = clbRules.getItem(n);
            Object p = clbRules.getItem(n-1);
            boolean bo = clbRules.getItemChecked(n);
            boolean bp = clbRules.getItemChecked(n-1);
            clbRules.setItem(n,p);
            clbRules.setItem(n-1,o);
            clbRules.setItemCheck(n, bp);
            clbRules.setItemCheck(n-1, bo);
            clbRules.setSelectedIndex(n-1);
            updateControls();
        }
        
        /**
         * Swaps the selected rule with the one below it, including check marks. It relies on the
         * button being enabled only when the selection is not the last item.
         */
        private void moveDown(Object sender, Event e)
        {
            int n = clbRules.getSelectedIndex();
            Object o = clbRules.getItem(n);
            Object p = clbRules.getItem(n+1);
            boolean bo = clbRules.getItemChecked(n);
            boolean bp = clbRules.getItemChecked(n+1);
            clbRules.setItem(n,p);
            clbRules.setItem(n+1,o);
            clbRules.setItemCheck(n, bp);
            clbRules.setItemCheck(n+1, bo);
            clbRules.setSelectedIndex(n+1);
            updateControls();
        }

        /**
         * Removes the selected rule after the message box returns 6. It then selects the item now
         * at the same index, or the previous one if the last was removed. For example, with 3
         * rules, deleting index 2 selects 1 and deleting index 0 selects the new index 0. An
         * emptied list leaves nothing selected.
         */
        private void deleteRule(Object sender, Event e)
        {
            int n = clbRules.getSelectedIndex();
            Object o = clbRules.getSelectedItem();
            if (o!=null) {
                if (AppUIManager.showMessageBox(4781375492L, o.toString(), 52) == 6)
                {
                    clbRules.removeItem(n);
                    int nCount = clbRules.getItemCount();
                    if (nCount>0)
                        if (n>=nCount)
                            clbRules.setSelectedIndex(n-1);
                        else if (n<nCount)
                            clbRules.setSelectedIndex(n);
                    updateControls();
                }
            }
        }

        /**
         * Adds a new checked rule with the default name and selects it. The selection event then
         * loads it into the detail controls.
         */
        private void addRule(Object sender, Event e)
        {
            String sName = AppUIManager.getLabelText(1000094L);
            AppFormatInfo oFmtInfo = new AppFormatInfo(sName, true, sysMode);
            int n = clbRules.addItem(oFmtInfo, true);
            clbRules.setSelectedIndex(n);
        }

        /**
         * Edits the selected rule's condition in a ConditionDialog. The condition is replaced only
         * when that dialog returns 1 with a non-null condition, so cancelling leaves the rule
         * unchanged.
         */
        private void condition(Object o, Event e)
        {
            AppFormatInfo oFmtInfo = getFormatInfo();
            if (oFmtInfo!=null) {
                AppEntityInfo oEntity = oViewInfo.getEntityInfo();
                ConditionDialog conditionDialog = new ConditionDialog(
                        oFmtInfo.getConditionInfo(),
                        oEntity);
                if(conditionDialog.showDialog() == 1) {
                    AppConditionInfo condition =
                        conditionDialog.getConditionInfo();
                    if (condition!=null)
                    {
                        String str = condition.toString(AppUIManager.getSession(), false);
                        eShowCondition.setText(str);
                        oFmtInfo.setConditionInfo(condition);
                    }
                }
                conditionDialog.dispose();
                conditionDialog = null;
            }

        }

        /**
         * Fills the list from the view's format conditions with their enabled flags as check
         * marks. It then selects the first rule, which triggers loading and enabling, or calls
         * updateControls directly when there are none. The audit baseline is taken only after
         * loading.
         */
        protected void onCreateControl()
        {
            super.onCreateControl();
            AppFormatInfo[] old = oViewInfo.getFmtConditions();
            clbRules.beginUpdate();
            for (int i=0; i<old.length; i++) {
                clbRules.addItem(old[i]);
                clbRules.setItemCheck(i, old[i].getEnabled());
            }
            clbRules.endUpdate();
            if (old.length>0)
                clbRules.setSelectedIndex(0);
            else
                updateControls();
                
            if (initAutoFormat==null) {
                initAutoFormat = toString();
            }
        }
        
        /**
         * Renders all rules for auditing as "[(disabled)]name -> set flags,colour when
         * condition;". The check state comes from the list, not from the rule's stored flag. An
         * empty list gives "".
         */
        public String toString()
        {
            String sText = "";
            Object[] oSelected = clbRules.getItems();
            for (int i=0; i<oSelected.length; i++) {
                AppFormatInfo oFormat = ((AppFormatInfo) oSelected[i]);
                sText += 
                    (clbRules.getItemChecked(i) ? "" : "(disabled)") +
                    oFormat.getText() +
                    " -> set " +
                    (oFormat.getFontBold() ? AppDataViewCustomizer.getLabelText(474546224L) + "," : "") +
                    (oFormat.getFontUnderline() ? AppDataViewCustomizer.getLabelText(473432084L) + "," : "") +
                    (oFormat.getFontItalic() ? AppDataViewCustomizer.getLabelText(473432081L) + "," : "") +
                    (oFormat.getFontStrikeThru() ? AppDataViewCustomizer.getLabelText(1000101L) + "," : "") +
                    AppDataViewCustomizer.toString(oFormat.getColor()) +
                    " when " + 
                    (oFormat.getConditionInfo()!=null ? oFormat.getConditionInfo().toString(AppUIManager.getSession(), false) : "") +
                    ";";
            }
            return sText;
        }
        
        /**
         * Writes each row's check mark into its rule's enabled flag and stores the rules, in list
         * order, as the view's format conditions. The order of the list is the order of the
         * conditions.
         */
        protected void onOKClick(Event e)
        {
            Object[] oIS = clbRules.getItems();
            AppFormatInfo[] aFC = new AppFormatInfo[oIS.length];
            for(int n = 0; n < aFC.length; n++) {
                aFC[n] = (AppFormatInfo)oIS[n];
                aFC[n].setEnabled(clbRules.getItemChecked(n));
            }

            oViewInfo.setFmtConditions(aFC);

            super.onOKClick(e);
        }


        /**
         * Sets the view to be edited.  This view is cloned; the cloned copy
         * is what is edited.  Use <code>getViewInfo()</code> to retrieve the new copy.
         * @param oViewInfo The view for which to set the metadata.
         * @see #getViewInfo
         */
        public void setViewInfo(IAppViewInfo oViewInfo)
        {
            // Clones the view so Cancel can discard edits. If cloning fails, the caller's object
            // is edited directly and Cancel is disabled.
            try{
                this.oViewInfo = (IAppViewInfo)oViewInfo.clone();
            } catch(CloneNotSupportedException e) {
                this.oViewInfo = oViewInfo;
                getButtonCancel().setEnabled(false);
            }
        }

        /**
         * Returns the view that has been edited by the user.
         * @return The edited view.
         * @see #setViewInfo
         */
        public IAppViewInfo getViewInfo()
        {
            return oViewInfo;
        }
    }

    /**
     * Drops at most one trailing semicolon. For example, "a;b;" gives "a;b", "a;;" gives "a;", and
     * "" or null come back unchanged.
     */
    static String removeFinalSemicolon(String str)
    {
        String sChecked = str;
        if (str!=null)
            if (str.length()>0)
                if (';'==str.charAt(str.length()-1))
                    sChecked = sChecked.substring(0, str.length()-1);
        return sChecked;
    }

    // -----------------------------------------------------------------

    public void setFilterEnabled(boolean bFlag) {
      // FILTER is assigned in the constructor, so this works on any constructed dialog. A later
      // setViewInfo may override it.
      setGroupEnabled(FILTER, bFlag);
    }

    // -----------------------------------------------------------------

    private void fieldTextChanged(Object sender, Event e)
    {
      // Invoked by edits to the name field, which exists only in system mode.
      bDirty = true;
      checkView();
    }

    // -----------------------------------------------------------------

    // enables a summary button and the text following it
    private void setGroupEnabled(int idx, boolean bFlag) {
      getControl(idx).setEnabled(bFlag);
      getControl(idx+1).setEnabled(bFlag);
    }

    // -----------------------------------------------------------------

                                                                                                                             
    /**
    * Input dialog that allows end-user to enter the sort order for a table view.
    */
    public static class SortByDialog extends AppDialog
                                     implements IAppViewCustomizer
    {
        /**
         * The view clone being edited. GroupByDialog reads and writes it too.
         */
        protected IAppViewInfo oViewInfo;
        /**
         * Four cascading editors. Only the first starts enabled, and choosing a field in one
         * enables the next.
         */
        protected final OrderEditor[] orderEditor;
        protected boolean sysMode = false;
        
        /**
         * Set once, at the end of init(AppOrderInfo[]), from toString. The outer dialog reads it
         * directly.
         */
        String initSortBy = null; //for auditing, save the initial data string
                                                             
        /**
         * Renders the chosen keys for auditing as "field (asc|desc[; 'label' selected]);", joined
         * together. It stops at the first disabled editor or blank choice. The final semicolon is
         * removed, so two keys read like "A (asc);B (desc)".
         */
        public String toString()
        {
            String sText = "";
            for (int i=0; i<this.orderEditor.length && orderEditor[i].getEnabled(); i++) {
                if ((""+orderEditor[i].getComboBox().getSelectedItem()).trim().length()==0)
                    break;
                sText += 
                    (orderEditor[i].getComboBox().getSelectedItem()) + 
                    " (" + (orderEditor[i].rbAsc.getChecked() ? AppUIManager.getCaptionText(1000098L, false).toLowerCase() :
                        AppUIManager.getCaptionText(1000099L, false).toLowerCase()) + 
                    (orderEditor[i].cbShowField.getChecked() ? "; '" + AppDataViewCustomizer.getLabelText(1000095L).toLowerCase() + "' selected" : "") + 
                    ");";
            }
            return AppDataViewCustomizer.removeFinalSemicolon(sText);
        }
        
        /**
         * Each editor's combo gets the fields available to the session's role plus an empty
         * string. A String selection stands for "no field" and ends the list in onOKClick and
         * updateControls. init runs only after the combos are filled.
         */
        protected void onCreateControl()
        {
            super.onCreateControl();

            if(oViewInfo.getEntityInfo() != null)
            {
                AppFieldInfo[] at = oViewInfo.getAvailableFields(AppUIManager.getSession().getRoleInfo());
                for (int i = 0; i < this.orderEditor.length; i++) {
                    this.orderEditor[i].getComboBox().beginUpdate();
                    this.orderEditor[i].getComboBox().setItems(at);
                    this.orderEditor[i].getComboBox().addItem("");
                    this.orderEditor[i].getComboBox().endUpdate();
                }
            }

            init();
        }

        /**
         * Collects the chosen fields in editor order and stops at the first String. Because of
         * that stop, the i-th collected field belongs to editor i, so its sort order and show flag
         * are read from that same editor. The position i becomes the order index.
         */
        protected void onOKClick(Event e)
        {
            List ofi = new List();
            for (int i = 0; i < this.orderEditor.length; i++) {
                Object o = this.orderEditor[i].getComboBox().getSelectedItem();
                if(o instanceof String)
                    break;
                if(o instanceof AppFieldInfo)
                    ofi.addItem(o);
            }

            AppOrderInfo[] aoi = new AppOrderInfo[ofi.getSize()];
            for(int i = 0; i < aoi.length; i++)
            {
                AppFieldInfo fi = (AppFieldInfo)ofi.getItem(i);
                // The "show field" check box is written into the field's visibility before the
                // order entry is built.
                fi.setVisible(this.orderEditor[i].getShowField());
                aoi[i] = new AppOrderInfo( fi, this.orderEditor[i].getSortOrder(),i);
            }

            updateViewInfo( aoi);
            super.onOKClick(e);
        }

        /**
         * Stores the result as sort keys. GroupByDialog overrides this to store groups instead.
         */
        protected void updateViewInfo(AppOrderInfo[] aoi) {
          oViewInfo.setSortKeys( aoi);
        }

        /**
         * Each editor's selection change is routed to updateControls with its own index, from 0 to
         * 3.
         */
        private void oe0ValueChanged(Object sender, Event event) {
          updateControls(0);
        }
        private void oe1ValueChanged(Object sender, Event event) {
          updateControls(1);
        }
        private void oe2ValueChanged(Object sender, Event event) {
          updateControls(2);
        }
        private void oe3ValueChanged(Object sender, Event event) {
          updateControls(3);
        }

        /**
         * A chosen field sets the show check box from whether that attribute is visible in the
         * view's fields, and enables and refreshes the next editor. A blank choice refreshes this
         * editor and resets every later editor to index 0 and disables it. For example, blanking
         * editor 1 clears and disables editors 2 and 3.
         */
        private void updateControls(int idx) {
          Object o = orderEditor[idx].getComboBox().getSelectedItem();
          boolean bStringHit = (o instanceof String);
            if( !bStringHit )
            {
              AppFieldInfo fi = (AppFieldInfo)o;
              orderEditor[idx].setShowField(ViewUtils.isAttributeVisible(
                oViewInfo.getEntityInfo(), oViewInfo.getFields(),
                fi.getAttribute()));
            }
            else
                    orderEditor[idx].refresh();

              // if all are set, enabled setup
              if (idx<orderEditor.length-1) {
                if (bStringHit) {
                  // clear rest
                    for(int i = idx+1; i < orderEditor.length; i++) {
                      orderEditor[i].getComboBox().setSelectedIndex(0);
                      orderEditor[i].setEnabled(false);
                    }
                } else {
                  orderEditor[idx+1].setEnabled(true);
                  orderEditor[idx+1].refresh();
                }
                  }
          }

        /**
         * Label id for the title. It is the same id as the sort-by summary button's label.
         */
        private static final long TTL = 1000049;

        /**
         * Constructs the sort editor dialog.
         */
        public SortByDialog()
        {
          // The editors are stacked 65 pixels apart, from y 7 to 202.
          super(1);

          setHelpContextID(33);

          setClientSize(480,275);
          setText(AppUIManager.getLabelText(TTL));

          orderEditor = new OrderEditor[4];

          orderEditor[0] = new OrderEditor(1000096L);
          orderEditor[0].setLocation(7, 7);
          orderEditor[0].getComboBox().addOnSelectedIndexChanged(
                new EventHandler(this, "oe0ValueChanged"));
          orderEditor[1] = new OrderEditor(1000097L);
          orderEditor[1].setLocation(7, 72);
          orderEditor[1].setEnabled(false);
          orderEditor[1].getComboBox().addOnSelectedIndexChanged(
                new EventHandler(this, "oe1ValueChanged"));
          orderEditor[2] = new OrderEditor(1000097L);
          orderEditor[2].setLocation(7, 137);
          orderEditor[2].setEnabled(false);
          orderEditor[2].getComboBox().addOnSelectedIndexChanged(
                new EventHandler(this, "oe2ValueChanged"));
          orderEditor[3] = new OrderEditor(1000097L);
          orderEditor[3].setLocation(7, 202);
          orderEditor[3].setEnabled(false);
          orderEditor[3].getComboBox().addOnSelectedIndexChanged(
                new EventHandler(this, "oe3ValueChanged"));

          setNewControls(orderEditor);
        }

        /**
        * Sets whether the dialog is being to used by system developers or end users.  
        * In system mode the dialog has controls for configuring the filter that is 
        * visible for all users.  In user (end user) mode the filter is specific to 
        * the user and not visible to others.
        * @param sysMode If true the dialog is in system mode.
        */
        public void setSysMode(boolean sysMode)
            {this.sysMode = sysMode;}

        /**
         * Sets the view to be edited.  This view is cloned; the cloned copy
         * is what is edited.  Use <code>getViewInfo()</code> to retrieve the new copy.
         * @param oViewInfo The view for which to set the metadata.
         * @see #getViewInfo
         */
        public void setViewInfo(IAppViewInfo oViewInfo)
        {
            // Clones so Cancel can discard edits. If cloning fails, the caller's view is edited
            // directly and Cancel is disabled.
            try{
                this.oViewInfo = (IAppViewInfo)oViewInfo.clone();
            } catch(CloneNotSupportedException e) {
                this.oViewInfo = oViewInfo;
                getButtonCancel().setEnabled(false);
            }
        }

        /**
         * Returns the view that has been edited by the user.
         * @return The edited view.
         * @see #setViewInfo
         */
        public IAppViewInfo getViewInfo()
        {
            return oViewInfo;
        }

        /**
        * Protected method called to populate the controls on the form.
        */
        protected void init() {
          // Fills the editors from the sort keys. GroupByDialog overrides this to use the groups.
          init( oViewInfo.getSortKeys());
        }

        /**
         * Resets every editor to index 0, then for each order entry selects the available field
         * with the same attribute and sets its show flag and sort order. It enables that editor
         * and the next one. An entry whose attribute is not available leaves its editor at index 0
         * but still enabled. More than four entries would index past the editors array.
         */
        protected final void init( AppOrderInfo[] aoi)
        {
            Object[] oa = this.orderEditor[0].getComboBox().getItems();

            for (int i = 0; i < this.orderEditor.length; i++)
                this.orderEditor[i].getComboBox().setSelectedIndex(0);

            for (int i = 0; i < aoi.length; i++) {
                OrderEditor oe = this.orderEditor[i];
                for (int j = 0; j < oa.length; j++) {
                    if(oa[j] instanceof AppFieldInfo) {
                        AppFieldInfo fi = (AppFieldInfo)oa[j];
                        if(fi.equalAttribute(aoi[i].getFieldInfo().getAttribute()))
                        {
                            oe.getComboBox().setSelectedItem(fi);
                            oe.setShowField(ViewUtils.isAttributeVisible(
                                  oViewInfo.getEntityInfo(), oViewInfo.getFields(),
                              aoi[i].getFieldInfo().getAttribute()));
                            break;
                        }
                    }
                }
                oe.setSortOrder(aoi[i].getSortOrder());
                oe.setEnabled(true);
                if (i < this.orderEditor.length-1)
                  this.orderEditor[i+1].setEnabled(true);
              }
              
            // Taken after the editors are filled, so the baseline matches what the dialog first
            // shows. It is kept only once.
            if (initSortBy==null)
                initSortBy = toString();
            
        }

    }

    /**
    * Input dialog that allows end-user to enter the group by function and the sort order flag for a table view.
    */
    public static class GroupByDialog
    extends SortByDialog
    {
        /**
         * Created in init only for views whose type is not 5. It stays null otherwise, and
         * toString checks for that.
         */
        private AppComboBoxField cbDefaultGroupMode;

        /**
         * Group-by audit baseline, taken at the end of init. The outer dialog reads it directly.
         */
        String initGroupBy = null;

        /**
         * Adds the default group mode in brackets to the sort-style text, but only when there is
         * at least one group and the combo exists.
         */
        public String toString()
        {
            String sText = super.toString();
            if (sText!=null)
                if (sText.length()>0 && cbDefaultGroupMode!=null)
                    sText += "; [" + cbDefaultGroupMode.getSelectedItem() + "]";
            return sText;
        }
        
        /**
        * Constructs the group by editor dialog.
        */
        public GroupByDialog()
        {
            // Reuses the four sort editors and only relabels the first one. The extra controls are
            // added in init, once the view's type is known.
            super();

            this.setHelpContextID(34);

            setText(AppUIManager.getCaptionText(1000048L, false));

            orderEditor[0].setText(AppUIManager.getLabelText(1000079L));
        }

        /**
        * Stores the edited order as the groups of the view.
        */
        protected void updateViewInfo(AppOrderInfo[] aoi) {
          // Stores the result as groups. For table views it also stores the combo's value as the
          // default group mode, and that value is one of the two Integers, 0 or 1, put into the
          // combo in init.
          oViewInfo.setGroups(aoi);

          if(oViewInfo instanceof AppTableViewInfo)
          {
              ((AppTableViewInfo)oViewInfo).
                setDefaultGroupMode((Integer)cbDefaultGroupMode.getValue());
          }
        }

        /**
        * Protected method called to populate the controls on the form.
        */
        protected void init() {
            // For type 5 views only the first editor stays visible, and the client height shrinks
            // to that editor's height plus 15. Every other type is cast to AppTableViewInfo and
            // gets a separator and a default-group-mode combo below the editors, with the window
            // made 50 pixels taller.
            if (oViewInfo.getType()==5)
            {
                // special support to allow for AppCardViewInfo support:
                // hide all sort-by fields except the first:
                orderEditor[1].setVisible(false);   // secondary order
                orderEditor[2].setVisible(false);   // tertiary order
                orderEditor[3].setVisible(false);   // quaternary order
                
                // and resize the box so it is readjusted down
                Point p = this.getClientSize();
                // find the place the first 'sort by' order box ends.
                p.y = orderEditor[0].getClientSize().y +15;
                this.setClientSize(p);
            }
            else // normal table view
            {
                // now, add the defaul group mode option to lower part of form
                AppSeparator oSep = new AppSeparator(AppUIManager.getLabelText(281478707544066L)+":");
                oSep.setWidth(orderEditor[0].getWidth());
                oSep.setLocation(7,270);
                this.add(oSep);

                cbDefaultGroupMode = new AppComboBoxField();
                cbDefaultGroupMode.setLocation(7,290);
                cbDefaultGroupMode.setWidth(orderEditor[0].getComboBox().getWidth());
                cbDefaultGroupMode.setItems(
                    new AppComboBoxField.ListItem[]{ new AppComboBoxField.ListItem(AppUIManager.getLabelText(281478707740673L), new Integer(0)),
                                   new AppComboBoxField.ListItem(AppUIManager.getLabelText(281478707740674L), new Integer(1))});

                cbDefaultGroupMode.setLabel( null);
                setHeight(getHeight() + 50);    // add 50 pixels down

                cbDefaultGroupMode.setValue(
                  new Integer( ((AppTableViewInfo)oViewInfo).getDefaultGroupMode()));

                add(cbDefaultGroupMode);
            }

            // Filled from the groups rather than the sort keys. The base init also sets
            // initSortBy, which this dialog does not use for auditing.
            init(oViewInfo.getGroups());      // populate the editors from the groups
            if (initGroupBy==null)
                initGroupBy = toString();
        }
    }

    /**
    * Input dialog that allows end-user to view the filter information.
    */
    public static class FilterDialog
    extends AppDialog
    implements IAppViewCustomizer
    {
        /**
         * Pane that edits the filter. setViewInfo gives it the entity, and onCreateControl gives
         * it the filter.
         */
        private final AppFilterPane oFilterPane;

        private IAppViewInfo oViewInfo;

        // system mode or normal mode?
        private boolean sysMode = false;
        /**
         * Constructs the filter dialog.
         */
        public FilterDialog()
          {
            // The client area is sized to the pane plus a 12 pixel width margin and a 42 pixel
            // height margin.
            super(0);
            this.setHelpContextID(28);
            setHelpButton(true);
            oFilterPane = new AppFilterPane();
            Point p = oFilterPane.getSize();
            setText(AppUIManager.getCaptionText(1000050L, false));
            setClientSize(p.x+12, p.y+42);
            oFilterPane.setLocation(7, 7);
            oFilterPane.setAnchor(15);
            setNewControls( new Control[]{ oFilterPane });
          }

        /**
        * Sets whether the dialog is being to used by system developers or end users.  
        * In system mode the dialog has controls for configuring the filter that is 
        * visible for all users.  In user (end user) mode the filter is specific to 
        * the user and not visible to others.
        * @param sysMode If true the dialog is in system mode.
        */
        public void setSysMode(boolean sysMode)
            {this.sysMode = sysMode;}

        /**
         * Sets the view to be edited.  This view is cloned; the cloned copy
         * is what is edited.  Use <code>getViewInfo()</code> to retrieve the new copy.
         * @param oViewInfo The view for which to set the metadata.
         * @see #getViewInfo
         */
        public void setViewInfo(IAppViewInfo oViewInfo)
        {
            // Clones so Cancel can discard edits, with Cancel disabled if cloning fails. The
            // pane's entity is set here, so this must come before the dialog is created.
            try{
                this.oViewInfo = (IAppViewInfo)oViewInfo.clone();
            } catch(CloneNotSupportedException e) {
                this.oViewInfo = oViewInfo;
                getButtonCancel().setEnabled(false);
            }

            // set the AppFilterPane with the current AppEntityInfo from
            // the view info
            AppEntityInfo oEntity = this.oViewInfo.getEntityInfo();
            oFilterPane.setEntityInfo(oEntity);
        }

        /**
         * Returns the view that has been edited by the user.
         * @return The edited view.
         * @see #setViewInfo
         */
        public IAppViewInfo getViewInfo()
        {
            return oViewInfo;
        }

        //******************************************************************
        // Events.

        protected void onCreateControl()
        {
            // The filter is loaded only after control creation, by which time setViewInfo has
            // already set the entity.
            super.onCreateControl();

            // now, lastly, update filter pane with the filter info:
            oFilterPane.setFilterInfo(oViewInfo.getFilterInfo());
        }
        
        /**
         * If a condition is still being entered, the user is asked first. Result 6 completes it
         * with true and keeps the dialog open if that fails. Result 7 completes it with false. Any
         * other result keeps the dialog open. Only then is the pane's filter stored in the view.
         */
        protected void onOKClick(Event e)
        {
            if(oFilterPane.isConditionPending())
            {
              switch(AppUIManager.showMessageBox(75141L,
                getText(), 51))
                {
                    case 6:
                        if(!oFilterPane.completeFilter(true))
                          { this.setAllowClosing(false); return; }
                        break;
                    case 7:
                        oFilterPane.completeFilter(false);
                        break;
                    default:
                        this.setAllowClosing(false);
                        return;
                }
            }

            oViewInfo.setFilterInfo(oFilterPane.getFilterInfo());

            super.onOKClick(e);
        }
    }

    // -----------------------------------------------------------------

    private int addSummaryGroup(long nLabel, int y, EventHandler e)
    {
        // Adds a button labelled with "..." appended, then a static text of 315 by 28 at x 94, in
        // that order. The button's control index is returned, and the text is always at that index
        // plus one, which setShowText and setGroupEnabled rely on.
        AppButton oButton = AppUIManager.createAppButton(nLabel, e);
        oButton.setLocation(7, y);
        oButton.setWidth(WIDTH);
        oButton.setText(oButton.getText() + "...");
        add(oButton);

        AppStaticText t = new AppStaticText();
        t.setVerticalAlignment(32);
        t.setAutoSize(false);
        t.setSize(315, 28);
        t.setLocation(94, y);
        add(t);

        return oButton.getControlIndex();
    }
}
