package com.hp.ifc.ui.datafld.container;

import javax.swing.JTabbedPane;

/**
 * Group of tabs, each tab a group of fields.
 */
public class OVTabbedGroup extends OVDataFieldGroup {

    private final JTabbedPane tabs = new JTabbedPane();

    public static final String REVISION = "$Revision: 1 $";

    public OVTabbedGroup() {
        super();
        addFilling(tabs);
    }

    protected boolean fillsHeight() {
        return true;
    }

    /** Adds a tab showing the group; the group is one of this group's groups. */
    public void addTab(String title, OVDataFieldGroup group) {
        containers.addElement(group);
        tabs.addTab(title, group.getJComponent());
        tabs.revalidate();
    }
}
