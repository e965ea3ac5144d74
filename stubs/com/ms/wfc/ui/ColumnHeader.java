// Stand-in for Microsoft's WFC class com.ms.wfc.ui.ColumnHeader, backed by the JDK.
package com.ms.wfc.ui;

/** A column of a list view in report view: its text, width and alignment (0 left, 1 right, 2 centre). */
public class ColumnHeader extends com.ms.wfc.core.Component {
    ListView listView;
    private String text = "";
    private int width = 60;
    private int textAlign;

    public ColumnHeader() {
    }

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        changed();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
        changed();
    }

    public int getTextAlign() {
        return textAlign;
    }

    public void setTextAlign(int value) {
        textAlign = value;
        changed();
    }

    public int getIndex() {
        return listView == null ? -1 : listView.columns.indexOf(this);
    }

    public ListView getListView() {
        return listView;
    }

    private void changed() {
        if (listView != null) {
            listView.columnsChanged();
        }
    }
}
