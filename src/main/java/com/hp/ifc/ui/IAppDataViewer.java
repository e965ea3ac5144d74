package com.hp.ifc.ui;

import com.hp.ifc.rep.AppEntityInfo;
import com.hp.ifc.rep.views.IAppViewInfo;
import com.hp.ifc.util.marshal.AppWhere;
import com.hp.ifc.wf.IAppEntitySet;
import com.ms.wfc.core.EventHandler;

/**
 * Control that shows the entities of a data view (grid, tree, card, chart, Gantt ...).
 */
public interface IAppDataViewer {

    public static final String REVISION = "$Revision: 1 $";

    public IAppViewInfo getViewInfo();

    /**
     * Sets which view is shown; load then reads its entities.
     */
    public void setViewInfo(IAppViewInfo viewInfo);

    public AppWhere getWhere();

    /**
     * Restricts the entities that the view reads.
     */
    public void setWhere(AppWhere where);

    public AppEntityInfo getEntityInfo();

    /**
     * The entities that have been read.
     */
    public IAppEntitySet getEntitySet();

    /** Reads the entities of the view. */
    public void load();

    /** Reads the entities again. */
    public void reload();

    public void refresh();

    public void setReadOnly(boolean readOnly);

    public String getText();

    /** Carries out a command bar event meant for the viewer. */
    public void execute(Object sender, CommandBarEvent e);

    /**
     * The handler runs when the current entity changes.
     */
    public void addOnSelectedIdChanged(EventHandler handler);

    /**
     * The handler runs when the status text changes; remove it with removeOnStatusTextChanged.
     */
    public void addOnStatusTextChanged(EventHandler handler);

    public void removeOnStatusTextChanged(EventHandler handler);
}
