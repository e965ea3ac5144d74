package com.hp.ifc.ui;

import com.hp.ifc.rep.AppDictionary;

import javax.swing.JOptionPane;

/**
 * Message box for the Swing based windows (the server status form). Style and result follow
 * the Win32 message box: the low four bits of the style choose the buttons (0 OK, 1 OK/Cancel,
 * 2 Abort/Retry/Ignore, 3 Yes/No/Cancel, 4 Yes/No, 5 Retry/Cancel), the bits 0x10 to 0x40 the
 * icon; the result is the button pressed (1 OK, 2 Cancel, 3 Abort, 4 Retry, 5 Ignore, 6 Yes,
 * 7 No). Closing the box counts as Cancel, or as the only button.
 */
public final class AppSwingMessageBox {

    public static final String REVISION = "$Revision: 1 $";

    private static final int IDOK = 1;
    private static final int IDCANCEL = 2;
    private static final int IDABORT = 3;
    private static final int IDRETRY = 4;
    private static final int IDIGNORE = 5;
    private static final int IDYES = 6;
    private static final int IDNO = 7;

    private AppSwingMessageBox() {
    }

    public static int show(String message, String title, int style) {
        int[] results;
        // Low four bits; the values 6 to 15 fall back to OK alone.
        switch (style & 0xF) {
            case 1: results = new int[] { IDOK, IDCANCEL }; break;
            case 2: results = new int[] { IDABORT, IDRETRY, IDIGNORE }; break;
            case 3: results = new int[] { IDYES, IDNO, IDCANCEL }; break;
            case 4: results = new int[] { IDYES, IDNO }; break;
            case 5: results = new int[] { IDRETRY, IDCANCEL }; break;
            default: results = new int[] { IDOK }; break;
        }
        String[] options = new String[results.length];
        for (int i = 0; i < results.length; i++)
            options[i] = buttonText(results[i]);
        int messageType;
        // Bits 0x10 to 0xF0; any value other than 0x10 to 0x40 shows no icon.
        switch (style & 0xF0) {
            case 0x10: messageType = JOptionPane.ERROR_MESSAGE; break;
            case 0x20: messageType = JOptionPane.QUESTION_MESSAGE; break;
            case 0x30: messageType = JOptionPane.WARNING_MESSAGE; break;
            case 0x40: messageType = JOptionPane.INFORMATION_MESSAGE; break;
            default: messageType = JOptionPane.PLAIN_MESSAGE; break;
        }
        // With the options given, the result is the index of the button pressed, or a negative
        // value when the box is closed; the first button is the default.
        int chosen = JOptionPane.showOptionDialog(null, message, title, JOptionPane.DEFAULT_OPTION,
                                                  messageType, null, options, options[0]);
        if (chosen >= 0 && chosen < results.length)
            return results[chosen];
        // closed without a button
        for (int i = 0; i < results.length; i++)
            if (results[i] == IDCANCEL)
                return IDCANCEL;
        // Without a Cancel button the last one counts: Yes/No gives No, Abort/Retry/Ignore gives
        // Ignore.
        return results[results.length - 1];
    }

    /**
     * The text of a button: the label of the dictionary.
     */
    private static String buttonText(int id) {
        long label;
        switch (id) {
            case IDOK: label = 1000058L; break;
            case IDCANCEL: label = 1000059L; break;
            case IDABORT: label = 4509007873L; break;
            case IDRETRY: label = 4509007874L; break;
            case IDIGNORE: label = 4509007875L; break;
            case IDYES: label = 1116405761L; break;
            // Every other id, including IDNO, gets this label.
            default: label = 1116405762L; break;
        }
        return AppDictionary.getInstance().getLabelText(label);
    }
}
