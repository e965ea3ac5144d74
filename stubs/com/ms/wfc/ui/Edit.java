// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Edit, backed by Swing text components.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import java.awt.BorderLayout;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * A text box: one line (a Swing password field, which shows the text unless a password
 * character is set) or several lines (a text area in a scroll pane). Raises textChanged.
 */
public class Edit extends Control {
    private final JPasswordField field;
    private final JTextArea area;
    private final JScrollPane scroll;
    private boolean multiline;
    private boolean readOnly;
    private boolean acceptsReturn;
    private boolean acceptsTab;
    private int maxLength;
    private int characterCasing;
    private int scrollBars;
    private int borderStyle = 2;
    private boolean settingText;

    public Edit() {
        super(new JPanel(new BorderLayout()), new JPasswordField());
        field = (JPasswordField) events;
        field.setEchoChar((char) 0);
        field.putClientProperty("JPasswordField.cutCopyAllowed", Boolean.TRUE);
        area = new JTextArea();
        area.setLineWrap(true);
        area.setWrapStyleWord(true);
        area.putClientProperty(Control.class, this);
        scroll = new JScrollPane(area, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        listen(area);
        // Tab moves the focus unless the box accepts tabs
        area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, null);
        area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.BACKWARD_TRAVERSAL_KEYS, null);
        DocumentListener changes = new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        };
        DocumentFilter filter = new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                String t = filtered(s, fb.getDocument().getLength() - length);
                fb.replace(offset, length, t, a);
            }
        };
        field.getDocument().addDocumentListener(changes);
        area.getDocument().addDocumentListener(changes);
        ((AbstractDocument) field.getDocument()).setDocumentFilter(filter);
        ((AbstractDocument) area.getDocument()).setDocumentFilter(filter);
        peer.add(field, BorderLayout.CENTER);
        peer.setBorder(Panel.border(2));
        field.setBorder(javax.swing.BorderFactory.createEmptyBorder(1, 2, 1, 2));
        scroll.setBorder(null);
    }

    Point defaultSize() {
        return new Point(100, 20);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    /** Child controls (an up-down beside the text, say) go inside the text component. */
    JComponent container() {
        return text();
    }

    /** The text component in use. */
    private JTextComponent text() {
        return multiline ? (JTextComponent) area : field;
    }

    /** The inserted text as the box takes it: casing, line breaks and the maximum length. */
    private String filtered(String s, int lengthWithout) {
        if (s == null) {
            return "";
        }
        if (characterCasing == 1) {
            s = s.toUpperCase();
        } else if (characterCasing == 2) {
            s = s.toLowerCase();
        }
        if (!multiline) {
            int nl = s.indexOf('\n');
            if (nl >= 0 && !settingText) {
                s = s.substring(0, nl);
            }
        }
        if (maxLength > 0 && !settingText && lengthWithout + s.length() > maxLength) {
            s = s.substring(0, Math.max(0, maxLength - lengthWithout));
        }
        return s;
    }

    private void changed() {
        if (!settingText) {
            onTextChanged(Event.EMPTY);
        }
    }

    public String getText() {
        return text().getText();
    }

    public void setText(String value) {
        String v = value == null ? "" : value;
        if (v.equals(getText())) {
            return;
        }
        settingText = true;
        try {
            text().setText(v);
            text().setCaretPosition(0);
        } finally {
            settingText = false;
        }
        onTextChanged(Event.EMPTY);
    }

    public String[] getLines() {
        return getText().split("\r\n|\r|\n", -1);
    }

    public void setLines(String[] lines) {
        StringBuffer b = new StringBuffer();
        for (int i = 0; i < lines.length; i++) {
            if (i > 0) {
                b.append("\r\n");
            }
            b.append(lines[i]);
        }
        setText(b.toString());
    }

    public boolean getMultiline() {
        return multiline;
    }

    public void setMultiline(boolean value) {
        if (multiline == value) {
            return;
        }
        String t = getText();
        JComponent old = multiline ? (JComponent) scroll : field;
        multiline = value;
        peer.remove(old);
        peer.add(multiline ? (JComponent) scroll : field, BorderLayout.CENTER);
        events = text();
        settingText = true;
        try {
            text().setText(t);
        } finally {
            settingText = false;
        }
        applyAmbient();
        applyEnabled();
        peer.revalidate();
        peer.repaint();
    }

    public boolean getReadOnly() {
        return readOnly;
    }

    public void setReadOnly(boolean value) {
        readOnly = value;
        field.setEditable(!value);
        area.setEditable(!value);
    }

    public int getMaxLength() {
        return maxLength;
    }

    /** The most characters the user can enter (0: no limit). */
    public void setMaxLength(int value) {
        maxLength = value;
    }

    public void setPasswordChar(char c) {
        field.setEchoChar(c);
        field.putClientProperty("JPasswordField.cutCopyAllowed", c == 0 ? Boolean.TRUE : null);
    }

    public char getPasswordChar() {
        return field.getEchoChar();
    }

    public boolean getAcceptsReturn() {
        return acceptsReturn;
    }

    /** Whether Enter starts a new line in a multi-line box (else it goes to the form). */
    public void setAcceptsReturn(boolean value) {
        acceptsReturn = value;
        area.getInputMap().put(javax.swing.KeyStroke.getKeyStroke("ENTER"), value ? "insert-break" : "none");
    }

    public void setAcceptsTab(boolean value) {
        acceptsTab = value;
        area.setFocusTraversalKeys(java.awt.KeyboardFocusManager.FORWARD_TRAVERSAL_KEYS, value
                ? java.util.Collections.singleton(javax.swing.KeyStroke.getKeyStroke("ctrl TAB")) : null);
    }

    public boolean getAcceptsTab() {
        return acceptsTab;
    }

    public void setWordWrap(boolean value) {
        area.setLineWrap(value);
    }

    /** 0 none, 1 horizontal, 2 vertical, 3 both. */
    public void setScrollBars(int value) {
        scrollBars = value;
        scroll.setVerticalScrollBarPolicy((value & 2) != 0 ? JScrollPane.VERTICAL_SCROLLBAR_ALWAYS
                : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        scroll.setHorizontalScrollBarPolicy((value & 1) != 0 ? JScrollPane.HORIZONTAL_SCROLLBAR_ALWAYS
                : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
        if ((value & 1) != 0) {
            area.setLineWrap(false);
        }
    }

    public int getScrollBars() {
        return scrollBars;
    }

    /** 0 as typed, 1 upper case, 2 lower case. */
    public void setCharacterCasing(int value) {
        characterCasing = value;
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
        peer.revalidate();
    }

    /** 0 left, 1 right, 2 centre. */
    public void setTextAlign(int value) {
        // Only the one-line field takes the alignment in this stub; a Windows multi-line edit box
        // can also be right-aligned or centred.
        field.setHorizontalAlignment(value == 1 ? javax.swing.JTextField.RIGHT
                : value == 2 ? javax.swing.JTextField.CENTER : javax.swing.JTextField.LEFT);
    }

    /** The box keeps the height the code gives it. */
    public void setAutoSize(boolean value) {
    }

    /** The selection always stays marked. */
    public void setHideSelection(boolean value) {
    }

    public int getSelectionStart() {
        return text().getSelectionStart();
    }

    public void setSelectionStart(int value) {
        int len = text().getDocument().getLength();
        text().setSelectionStart(Math.max(0, Math.min(value, len)));
    }

    public int getSelectionEnd() {
        return text().getSelectionEnd();
    }

    public void setSelectionEnd(int value) {
        int len = text().getDocument().getLength();
        text().setSelectionEnd(Math.max(0, Math.min(value, len)));
    }

    public int getSelectionLength() {
        return text().getSelectionEnd() - text().getSelectionStart();
    }

    public void setSelectionLength(int value) {
        setSelectionEnd(getSelectionStart() + value);
    }

    public String getSelectedText() {
        String s = text().getSelectedText();
        return s == null ? "" : s;
    }

    /** Replaces the selection with the text. */
    public void setSelectedText(String value) {
        text().replaceSelection(value);
    }

    public void select(int start, int length) {
        int len = text().getDocument().getLength();
        int s = Math.max(0, Math.min(start, len));
        text().select(s, Math.min(len, s + Math.max(0, length)));
    }

    public void selectAll() {
        text().selectAll();
    }

    public void clear() {
        setText("");
    }

    public void copy() {
        text().copy();
    }

    public void cut() {
        text().cut();
    }

    public void paste() {
        text().paste();
    }
}
