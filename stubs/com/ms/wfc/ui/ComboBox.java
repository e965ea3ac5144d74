// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ComboBox, backed by javax.swing.JComboBox.
package com.ms.wfc.ui;

import com.ms.wfc.core.Event;
import com.ms.wfc.core.EventHandler;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.ListCellRenderer;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.PopupMenuEvent;
import javax.swing.event.PopupMenuListener;
import javax.swing.text.AbstractDocument;
import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.DocumentFilter;
import javax.swing.text.JTextComponent;

/**
 * A combo box of items (shown by their toString): style 0 simple and 1 drop-down take typed
 * text, 2 drop-down list only picks items. Draw mode 1 has the code draw the items (drawItem).
 */
public class ComboBox extends Control {
    private static final Object EVENT_SELECTEDINDEXCHANGED = new Object();
    private static final Object EVENT_DROPDOWN = new Object();
    private static final Object EVENT_DRAWITEM = new Object();

    private final DefaultComboBoxModel model = new DefaultComboBoxModel();
    private int style = ComboBoxStyle.DROPDOWN;
    private boolean sorted;
    private int maxLength;
    private int drawMode;
    private int lastIndex = -1;
    private boolean settingText;

    public ComboBox() {
        super(new JComboBox(), null);
        final JComboBox box = box();
        box.setModel(model);
        box.setEditable(true);
        box.setMaximumRowCount(8);
        JTextComponent editor = editor();
        editor.putClientProperty(Control.class, this);
        listen(editor);
        events = editor;
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited();
            }

            public void removeUpdate(DocumentEvent e) {
                edited();
            }

            public void changedUpdate(DocumentEvent e) {
            }
        });
        ((AbstractDocument) editor.getDocument()).setDocumentFilter(new DocumentFilter() {
            public void insertString(FilterBypass fb, int offset, String s, AttributeSet a) throws BadLocationException {
                replace(fb, offset, 0, s, a);
            }

            public void replace(FilterBypass fb, int offset, int length, String s, AttributeSet a) throws BadLocationException {
                String t = s == null ? "" : s;
                int room = maxLength - (fb.getDocument().getLength() - length);
                if (maxLength > 0 && !settingText && t.length() > room) {
                    t = t.substring(0, Math.max(0, room));
                }
                fb.replace(offset, length, t, a);
            }
        });
        box.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                selectionChanged();
            }
        });
        box.addPopupMenuListener(new PopupMenuListener() {
            public void popupMenuWillBecomeVisible(PopupMenuEvent e) {
                onDropDown(Event.EMPTY);
            }

            public void popupMenuWillBecomeInvisible(PopupMenuEvent e) {
            }

            public void popupMenuCanceled(PopupMenuEvent e) {
            }
        });
        final ListCellRenderer plain = box.getRenderer();
        box.setRenderer(new ListCellRenderer() {
            public java.awt.Component getListCellRendererComponent(JList list, Object value, int index,
                    boolean selected, boolean focused) {
                if (drawMode == 0) {
                    return plain.getListCellRendererComponent(list, value, index, selected, focused);
                }
                return new OwnerDrawn(index < 0 ? getSelectedIndex() : index, selected, focused,
                        list.getFixedCellHeight() > 0 ? list.getFixedCellHeight() : 16);
            }
        });
    }

    /** An item that the code draws in drawItem. */
    private final class OwnerDrawn extends JComponent {
        private final int index;
        private final boolean selected;
        private final boolean focused;

        OwnerDrawn(int index, boolean selected, boolean focused, int height) {
            this.index = index;
            this.selected = selected;
            this.focused = focused;
            setPreferredSize(new java.awt.Dimension(20, Math.max(height, 16)));
        }

        protected void paintComponent(java.awt.Graphics g) {
            Graphics graphics = new Graphics(g.create());
            graphics.setFont(ComboBox.this.getFont());
            graphics.setTextColor(selected ? new Color(0x80000000 | 14) : ComboBox.this.getForeColor());
            graphics.setBackColor(selected ? new Color(0x80000000 | 13) : ComboBox.this.getBackColor());
            int state = (selected ? 1 : 0) | (focused ? 16 : 0);
            onDrawItem(new DrawItemEvent(graphics, index, new Rectangle(0, 0, getWidth(), getHeight()), state,
                    selected ? new Color(0x80000000 | 13) : ComboBox.this.getBackColor()));
            graphics.dispose();
        }
    }

    private JComboBox box() {
        return (JComboBox) peer;
    }

    private JTextComponent editor() {
        return (JTextComponent) box().getEditor().getEditorComponent();
    }

    Point defaultSize() {
        return new Point(121, 21);
    }

    Color defaultBackColor() {
        return Color.WINDOW;
    }

    void applyAmbient() {
        super.applyAmbient();
        JTextComponent e = editor();
        e.setFont(getFont().toAwt());
        e.setBackground(getBackColor().toAwt());
        e.setForeground(getForeColor().toAwt());
    }

    private void edited() {
        if (!settingText) {
            onTextChanged(Event.EMPTY);
        }
    }

    private void selectionChanged() {
        int i = box().getSelectedIndex();
        if (model.getSize() == 0) {
            // emptied: no change is told, as Win32 tells none for CB_RESETCONTENT
            lastIndex = i;
        } else if (i != lastIndex) {
            lastIndex = i;
            if (style == ComboBoxStyle.DROPDOWNLIST) {
                onTextChanged(Event.EMPTY);
            }
            onSelectedIndexChanged(Event.EMPTY);
        }
    }

    // ---------------------------------------------------------------- items

    private static int compare(Object a, Object b) {
        return String.valueOf(a).compareToIgnoreCase(String.valueOf(b));
    }

    /** Adds the item (in its sorted place when sorted); returns its index. */
    public int addItem(Object item) {
        if (sorted) {
            int i = 0;
            while (i < model.getSize() && compare(model.getElementAt(i), item) <= 0) {
                i++;
            }
            model.insertElementAt(item, i);
            return i;
        }
        // at the end without selecting it: Swing's addElement selects a first item, Win32 does not
        model.insertElementAt(item, model.getSize());
        return model.getSize() - 1;
    }

    public void insertItem(int index, Object item) {
        model.insertElementAt(item, index);
    }

    public void setItem(int index, Object item) {
        boolean selected = getSelectedIndex() == index;
        model.removeElementAt(index);
        model.insertElementAt(item, index);
        if (selected) {
            setSelectedIndex(index);
        }
    }

    public Object getItem(int index) {
        return model.getElementAt(index);
    }

    public int getItemCount() {
        return model.getSize();
    }

    public Object[] getItems() {
        Object[] a = new Object[model.getSize()];
        for (int i = 0; i < a.length; i++) {
            a[i] = model.getElementAt(i);
        }
        return a;
    }

    public void setItems(Object[] items) {
        removeAll();
        for (int i = 0; i < items.length; i++) {
            addItem(items[i]);
        }
    }

    public void removeItem(int index) {
        model.removeElementAt(index);
        selectionChanged();
    }

    public void removeItem(Object item) {
        model.removeElement(item);
        selectionChanged();
    }

    /** Empties the box; as on Win32 (CB_RESETCONTENT) no selection change is told. */
    public void removeAll() {
        settingText = true;
        try {
            model.removeAllElements();
        } finally {
            settingText = false;
        }
    }

    /**
     * Does nothing here: the box keeps repainting as items change, where WFC stops it redrawing
     * until endUpdate.
     */
    public void beginUpdate() {
    }

    public void endUpdate() {
        peer.repaint();
    }

    public boolean getSorted() {
        return sorted;
    }

    /** A sorted box keeps its items in the order of their text. */
    public void setSorted(boolean value) {
        sorted = value;
        if (value) {
            Object[] items = getItems();
            Object selected = getSelectedItem();
            java.util.Arrays.sort(items, new java.util.Comparator() {
                public int compare(Object a, Object b) {
                    return ComboBox.compare(a, b);
                }
            });
            model.removeAllElements();
            for (int i = 0; i < items.length; i++) {
                model.addElement(items[i]);
            }
            setSelectedItem(selected);
        }
    }

    // ---------------------------------------------------------------- selection and text

    public int getSelectedIndex() {
        return box().getSelectedIndex();
    }

    /** An index outside the list selects nothing (as the Win32 combo box's CB_SETCURSEL). */
    public void setSelectedIndex(int index) {
        box().setSelectedIndex(index < box().getItemCount() ? index : -1);
        if (index < 0 && style != ComboBoxStyle.DROPDOWNLIST) {
            setEditorText("");
        }
        selectionChanged();
    }

    public Object getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? null : model.getElementAt(i);
    }

    /**
     * Selects the first item that equals the given one by the item's own equals (so an item may
     * match a bare value); returns its index, or -1 when it is not in the list.
     */
    public int setSelectedItem(Object item) {
        int i = -1;
        for (int n = 0; i < 0 && n < model.getSize(); n++) {
            Object o = model.getElementAt(n);
            if (o == null ? item == null : o.equals(item)) {
                i = n;
            }
        }
        setSelectedIndex(i);
        return i;
    }

    public String getText() {
        if (style == ComboBoxStyle.DROPDOWNLIST) {
            Object o = getSelectedItem();
            return o == null ? "" : o.toString();
        }
        return editor().getText();
    }

    public void setText(String value) {
        String v = value == null ? "" : value;
        if (style == ComboBoxStyle.DROPDOWNLIST) {
            for (int i = 0; i < model.getSize(); i++) {
                if (String.valueOf(model.getElementAt(i)).equals(v)) {
                    setSelectedIndex(i);
                    return;
                }
            }
            return;
        }
        if (!v.equals(editor().getText())) {
            setEditorText(v);
            onTextChanged(Event.EMPTY);
        }
    }

    private void setEditorText(String v) {
        settingText = true;
        try {
            editor().setText(v);
        } finally {
            settingText = false;
        }
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int value) {
        style = value;
        box().setEditable(value != ComboBoxStyle.DROPDOWNLIST);
        events = value == ComboBoxStyle.DROPDOWNLIST ? (JComponent) box() : (JComponent) editor();
    }

    public void setMaxLength(int value) {
        maxLength = value;
    }

    public void setDroppedDown(boolean value) {
        if (peer.isShowing()) {
            box().setPopupVisible(value);
        }
    }

    public boolean getDroppedDown() {
        return box().isPopupVisible();
    }

    /** 0 the box draws its items, 1 or 2 the code draws them in drawItem. */
    public void setDrawMode(int value) {
        // Mode 2 is treated as 1 here. Every item gets one height and no measure-item event is
        // raised, unlike the Win32 variable owner-draw mode, which measures each item.
        drawMode = value;
        peer.repaint();
    }

    public void selectAll() {
        editor().selectAll();
    }

    protected void onSelectedIndexChanged(Event e) {
        fire(EVENT_SELECTEDINDEXCHANGED, e);
    }

    protected void onDropDown(Event e) {
        fire(EVENT_DROPDOWN, e);
    }

    protected void onDrawItem(DrawItemEvent e) {
        fire(EVENT_DRAWITEM, e);
    }

    public void addOnSelectedIndexChanged(EventHandler h) { addEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void removeOnSelectedIndexChanged(EventHandler h) { removeEventHandler(EVENT_SELECTEDINDEXCHANGED, h); }
    public void addOnDropDown(EventHandler h) { addEventHandler(EVENT_DROPDOWN, h); }
    public void removeOnDropDown(EventHandler h) { removeEventHandler(EVENT_DROPDOWN, h); }
    public void addOnDrawItem(DrawItemEventHandler h) { addEventHandler(EVENT_DRAWITEM, h); }
    public void removeOnDrawItem(DrawItemEventHandler h) { removeEventHandler(EVENT_DRAWITEM, h); }
}
