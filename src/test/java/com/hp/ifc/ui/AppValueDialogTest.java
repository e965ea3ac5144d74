package com.hp.ifc.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.hp.ifc.rep.AppObjectModel;
import com.hp.ifc.rep.functions.AppValueContainer;
import com.hp.ifc.types.AppOID;
import com.hp.ifc.ui.cpl.TestAdministratorConsole;
import com.hp.ifc.ui.cpl.rules.AppDataUpdateDialog;
import com.hp.ifc.ui.fld.AppEditField;
import com.hp.ifc.ui.fld.AppUpdateValueField;
import com.ms.wfc.ui.Button;
import com.ms.wfc.ui.Control;

import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

/**
 * A rule's data update of the items, as its dialog (AppDataUpdateDialog) asks for it: the field
 * is chosen in the menu of the item's attributes (AttributeMenuItem, captioned by the
 * attribute's label number) and its value in the value dialog (AppValueDialog), whose fixed
 * value field (AppUpdateValueField) takes the quantity as a number of its type, refusing a text;
 * the value chosen comes back to the data update.
 */
class AppValueDialogTest {

    @Test
    void theQuantityIsChosenInTheValueDialog() throws Exception {
        TestLogon.start();
        final AppDataUpdateDialog[] update = new AppDataUpdateDialog[1];
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() {
                update[0] = new AppDataUpdateDialog(null, AppObjectModel.getEntityInfo(new AppOID(AppDataFormTest.ITEM)));
                update[0].show();
            }
        });
        // the attributes' menu of the fields' arrow button; the quantity (label 5100103)
        Control fields = (Control) TestAdministratorConsole.field(TestAdministratorConsole.field(update[0], "bFields"), "bFields");
        // clicked again while the menu does not show (a click before the dialog is in place is lost);
        // the click goes to the button itself, as a window may show elsewhere than its bounds say
        final JComponent peer = (JComponent) TestAdministratorConsole.field(fields, "peer");
        for (int i = 0; i < 50 && AppCommandBarTest.shown("5100103") == null; i++) {
            if (i % 10 == 0)
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        int[] click = {MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED, MouseEvent.MOUSE_CLICKED};
                        for (int k = 0; k < click.length; k++)
                            peer.dispatchEvent(new MouseEvent(peer, click[k], System.currentTimeMillis(), k == 0 ? InputEvent.BUTTON1_DOWN_MASK : 0,
                                peer.getWidth() / 2, peer.getHeight() / 2, 1, false, MouseEvent.BUTTON1));
                    }
                });
            Thread.sleep(100);
        }
        AppCommandBarTest.click(AppCommandBarTest.shown("5100103"), true);
        TestAdministratorConsole.noErrorBox();

        final Button value = (Button) TestAdministratorConsole.field(update[0], "btValue");
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                value.performClick();
            }
        });
        final AppValueDialog dialog = (AppValueDialog) TestAdministratorConsole.waitForForm(AppValueDialog.class);
        final Dialogs dialogs = new Dialogs();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                AppUpdateValueField fixed = (AppUpdateValueField) TestAdministratorConsole.field(dialog, "uvFixedValue");
                AppEditField quantity = (AppEditField) fixed.getDataField();
                // a text is no number of the double type: refused with the type's message
                quantity.getDelegate().setText("many");
                assertFalse(quantity.validate());
                // the box of the type's message (the field tells it again when the box takes its focus)
                assertFalse(dialogs.texts.isEmpty());
                for (int i = 0; i < dialogs.texts.size(); i++)
                    assertTrue(String.valueOf(dialogs.texts.elementAt(i)).startsWith("Invalid value 'many'"), String.valueOf(dialogs.texts));
                quantity.getDelegate().setText("4.5");
                assertTrue(quantity.validate());
                assertTrue(dialog.getButtonOK().getEnabled());
                dialog.getButtonOK().performClick();
            }
        });
        dialogs.end();
        TestAdministratorConsole.noErrorBox();
        AppDataFormTest.onEdt(new AppDataFormTest.Step() {
            public void run() throws Exception {
                AppValueContainer chosen = (AppValueContainer) TestAdministratorConsole.field(update[0], "vcUpdateDataValue");
                assertEquals(new Double(4.5), chosen.getObjectValue());
                update[0].close();
            }
        });
    }
}
