package com.hp.ifc.ui.comp;

import com.hp.ifc.rep.AppDictionary;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;

/**
 * Button of the Swing based status forms. A standard button (OK, CANCEL, APPLY, CLOSE) takes its
 * caption from the dictionary. Pressing it raises userChange.
 */
public class OVButton extends OVAbstractComponent {

    /**
     * Only these four values get a caption from the dictionary.
     */
    public static final int OK = 1;
    public static final int CANCEL = 8;
    public static final int APPLY = 16;
    public static final int CLOSE = 1024;

    private final JButton button;

    public static final String REVISION = "$Revision: 1 $";

    /**
     * A standard button: OK, CANCEL, APPLY or CLOSE.
     */
    public OVButton(int type) {
        this(standardText(type));
    }

    public OVButton(String text) {
        button = new JButton(text);
        button.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // A press carries no parameters.
                fireUserChange(null);
            }
        });
    }

    private static String standardText(int type) {
        long id;
        switch (type) {
            // Dictionary label IDs of the captions.
            case OK: id = 1000058L; break;
            case CANCEL: id = 1000059L; break;
            case APPLY: id = 1000063L; break;
            case CLOSE: id = 222877L; break;
            // Any other type shows its number as the caption; 2, for example, gives "2".
            default: return String.valueOf(type);
        }
        return AppDictionary.getInstance().getLabelText(id);
    }

    public JComponent getJComponent() {
        return button;
    }
}
