package com.hp.ifc.ui.datafld.container;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.ui.datafld.OVEditField;

import javax.swing.JTabbedPane;

import org.junit.jupiter.api.Test;

/**
 * The tabbed group of the status window and the property sheets: disabling it or setting its
 * label width reaches the fields of its tabs, as it does those of any group in a group.
 */
class OVTabbedGroupTest {

    @Test
    void disablingAndLabelWidthReachTheFieldsOfTheTabs() {
        OVTabbedGroup tabs = new OVTabbedGroup();
        OVDataFieldGroup sheet = new OVDataFieldGroup();
        OVEditField field = new OVEditField("Name");
        sheet.add(field);
        tabs.addTab("General", sheet);
        assertTrue(sheet.getJComponent().getParent() instanceof JTabbedPane);

        tabs.setEnabled(false);
        assertFalse(field.isEnabled());
        tabs.setLabelWidth(120);
        assertEquals(120, field.getLabelWidth());
        assertEquals(120, tabs.getLabelWidth());
    }
}
