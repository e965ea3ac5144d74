package com.hp.ifc.util;

import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A window of the server (option /showdirectives) that shows the switches of
 * AppCompilerDirectives, one check box each; checking a box turns the switch on in the running
 * server.
 */
public class AppDirectivesFrame extends JFrame {

    /**
     * Kept as a constant so the file's revision can be read at runtime.
     */
    public static final String REVISION = "$Revision: 1 $";

    private static final long serialVersionUID = 1L;

    public AppDirectivesFrame() {
        super("AppCompilerDirectives");
        Field[] fields = AppCompilerDirectives.class.getFields();
        JPanel panel = new JPanel(new GridLayout(0, 1));
        for (int i = 0; i < fields.length; i++) {
            final Field f = fields[i];
            int m = f.getModifiers();
            // Only static, non-final boolean fields get a box: getBoolean(null) and
            // setBoolean(null, ...) need a static field, and a final one cannot be set.
            if (f.getType() != boolean.class || !Modifier.isStatic(m) || Modifier.isFinal(m)) {
                continue;
            }
            boolean on = false;
            // A field that cannot be read is left out rather than shown with a guessed state.
            try {
                on = f.getBoolean(null);
            } catch (IllegalAccessException e) {
                continue;
            }
            final JCheckBox box = new JCheckBox(f.getName(), on);
            box.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    try {
                        // The field is written as soon as the box changes, so the new value takes
                        // effect at once; a failed write is only logged.
                        f.setBoolean(null, box.isSelected());
                    } catch (IllegalAccessException x) {
                        AppLog.log("System", x);
                    }
                }
            });
            panel.add(box);
        }
        getContentPane().add(new JScrollPane(panel));
        // Closing disposes only this window; the server keeps running.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        pack();
        setVisible(true);
    }
}
