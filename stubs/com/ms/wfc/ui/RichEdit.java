// Stand-in for Microsoft's WFC class com.ms.wfc.ui.RichEdit, backed by javax.swing.JTextPane.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.AttributeSet;
import javax.swing.text.MutableAttributeSet;
import javax.swing.text.SimpleAttributeSet;
import javax.swing.text.StyleConstants;
import javax.swing.text.StyledDocument;
import javax.swing.text.TabSet;
import javax.swing.text.TabStop;
import javax.swing.text.rtf.RTFEditorKit;

/**
 * A text box with formatted text (RTF). The "sel" properties read the format at the caret and
 * set it on the selection; alignment is 0 left, 1 right, 2 centre.
 */
public class RichEdit extends Control {
    private static final Object BULLET = "wfc.bullet";
    private static final Object EVENT_SELCHANGE = new Object();

    private boolean settingText;
    private int borderStyle = 2;

    public RichEdit() {
        this(new JTextPane());
    }

    private RichEdit(JTextPane pane) {
        super(new JScrollPane(pane), pane);
        pane.setEditorKit(new RTFEditorKit());
        pane.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                changed();
            }

            public void removeUpdate(DocumentEvent e) {
                changed();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        pane.addCaretListener(new javax.swing.event.CaretListener() {
            public void caretUpdate(javax.swing.event.CaretEvent e) {
                onSelChange(Event.EMPTY);
            }
        });
        peer.setBorder(Panel.border(2));
    }

    private JTextPane pane() {
        return (JTextPane) events;
    }

    private StyledDocument doc() {
        return pane().getStyledDocument();
    }

    Point defaultSize() {
        return new Point(100, 96);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    private void changed() {
        if (!settingText) {
            onTextChanged(Event.EMPTY);
        }
    }

    public String getText() {
        try {
            return doc().getText(0, doc().getLength());
        } catch (javax.swing.text.BadLocationException e) {
            return "";
        }
    }

    public void setText(String value) {
        settingText = true;
        try {
            pane().setText("");
            doc().insertString(0, value == null ? "" : value, null);
        } catch (javax.swing.text.BadLocationException e) {
            // the document is empty: nothing to replace
        } finally {
            settingText = false;
        }
        onTextChanged(Event.EMPTY);
    }

    public String[] getLines() {
        return getText().split("\r\n|\r|\n", -1);
    }

    /** The text with its format, as RTF. */
    public String getRTF() {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            new RTFEditorKit().write(out, doc(), 0, doc().getLength());
        } catch (Exception e) {
            return "";
        }
        return out.toString();
    }

    /** As getRTF. */
    public String getRtf() {
        return getRTF();
    }

    /** As setRTF. */
    public void setRtf(String rtf) {
        setRTF(rtf);
    }

    /** Replaces the text with the formatted text of the RTF. */
    public void setRTF(String rtf) {
        settingText = true;
        try {
            StyledDocument d = (StyledDocument) new RTFEditorKit().createDefaultDocument();
            new RTFEditorKit().read(new ByteArrayInputStream(rtf.getBytes("ISO-8859-1")), d, 0);
            pane().setDocument(d);
            d.addDocumentListener(new DocumentListener() {
                public void insertUpdate(DocumentEvent e) {
                    changed();
                }

                public void removeUpdate(DocumentEvent e) {
                    changed();
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });
        } catch (Exception e) {
            throw new com.ms.wfc.core.WFCException("Invalid RTF: " + e.getMessage());
        } finally {
            settingText = false;
        }
        onTextChanged(Event.EMPTY);
    }

    private AttributeSet caretAttributes() {
        return doc().getCharacterElement(Math.max(0, pane().getSelectionStart())).getAttributes();
    }

    private AttributeSet paragraphAttributes() {
        return doc().getParagraphElement(Math.max(0, pane().getSelectionStart())).getAttributes();
    }

    private void setCharacter(MutableAttributeSet a) {
        int s = pane().getSelectionStart();
        int e = pane().getSelectionEnd();
        if (e > s) {
            doc().setCharacterAttributes(s, e - s, a, false);
        }
        pane().getInputAttributes().addAttributes(a);
    }

    private void setParagraph(MutableAttributeSet a) {
        int s = pane().getSelectionStart();
        doc().setParagraphAttributes(s, Math.max(0, pane().getSelectionEnd() - s), a, false);
    }

    /** The font at the caret. */
    public Font getSelFont() {
        AttributeSet a = caretAttributes();
        return new Font(StyleConstants.getFontFamily(a), StyleConstants.getFontSize(a) * 72f / 96f, 8,
                StyleConstants.isBold(a) ? 700 : 400, StyleConstants.isItalic(a), StyleConstants.isUnderline(a),
                StyleConstants.isStrikeThrough(a), 1, 0);
    }

    public void setSelFont(Font f) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setFontFamily(a, f.getName());
        StyleConstants.setFontSize(a, Math.round(f.getSize() * 96f / 72f));
        StyleConstants.setBold(a, f.getBold());
        StyleConstants.setItalic(a, f.getItalic());
        StyleConstants.setUnderline(a, f.getUnderline());
        StyleConstants.setStrikeThrough(a, f.getStrikeout());
        setCharacter(a);
    }

    /** The colour at the caret, or null when none is set there. */
    public Color getSelColor() {
        AttributeSet a = caretAttributes();
        return a.isDefined(StyleConstants.Foreground) ? Color.fromAwt(StyleConstants.getForeground(a)) : null;
    }

    public void setSelColor(Color c) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setForeground(a, c.toAwt());
        setCharacter(a);
    }

    public int getSelAlignment() {
        int a = StyleConstants.getAlignment(paragraphAttributes());
        return a == StyleConstants.ALIGN_RIGHT ? 1 : a == StyleConstants.ALIGN_CENTER ? 2 : 0;
    }

    public void setSelAlignment(int value) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setAlignment(a, value == 1 ? StyleConstants.ALIGN_RIGHT
                : value == 2 ? StyleConstants.ALIGN_CENTER : StyleConstants.ALIGN_LEFT);
        setParagraph(a);
    }

    /** Whether the paragraph at the caret is marked as a bullet paragraph. */
    public boolean getSelBullet() {
        return Boolean.TRUE.equals(paragraphAttributes().getAttribute(BULLET));
    }

    public void setSelBullet(boolean value) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        a.addAttribute(BULLET, Boolean.valueOf(value));
        StyleConstants.setLeftIndent(a, value ? 15f : 0f);
        setParagraph(a);
    }

    /** Tab stops (in pixels) of the selected paragraphs. */
    public void setSelTabs(int[] tabs) {
        TabStop[] stops = new TabStop[tabs.length];
        for (int i = 0; i < tabs.length; i++) {
            stops[i] = new TabStop(tabs[i]);
        }
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setTabSet(a, new TabSet(stops));
        setParagraph(a);
    }

    public void setReadOnly(boolean value) {
        pane().setEditable(!value);
    }

    public boolean getReadOnly() {
        return !pane().isEditable();
    }

    /** A rich edit box always holds several lines. */
    public void setMultiline(boolean value) {
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        peer.setBorder(Panel.border(value));
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    /** 0 none, 1 horizontal, 2 vertical, 3 both. */
    public void setScrollBars(int value) {
        JScrollPane s = (JScrollPane) peer;
        s.setVerticalScrollBarPolicy((value & 2) != 0 ? JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED
                : JScrollPane.VERTICAL_SCROLLBAR_NEVER);
        s.setHorizontalScrollBarPolicy((value & 1) != 0 ? JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED
                : JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
    }

    /** The text always wraps at the box's width. */
    public void setWordWrap(boolean value) {
    }

    protected void onSelChange(Event e) {
        fire(EVENT_SELCHANGE, e);
    }

    public void addOnSelChange(com.ms.wfc.core.EventHandler h) { addEventHandler(EVENT_SELCHANGE, h); }
    public void removeOnSelChange(com.ms.wfc.core.EventHandler h) { removeEventHandler(EVENT_SELCHANGE, h); }

    /** Aligns the whole text (0 left, 1 right, 2 centre). */
    public void setTextAlign(int value) {
        SimpleAttributeSet a = new SimpleAttributeSet();
        StyleConstants.setAlignment(a, value == 1 ? StyleConstants.ALIGN_RIGHT
                : value == 2 ? StyleConstants.ALIGN_CENTER : StyleConstants.ALIGN_LEFT);
        doc().setParagraphAttributes(0, doc().getLength(), a, false);
    }
}
