// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBarPanel, backed by the JDK.
package com.ms.wfc.ui;

/**
 * A panel of a status bar: text, alignment (0 left, 1 right, 2 centre), auto size (1 none,
 * 2 spring: shares the room left, 3 contents: as wide as its text), border (1 none, 2 raised,
 * 3 sunken), width and minimum width.
 */
public class StatusBarPanel extends com.ms.wfc.core.Component {
    StatusBar statusBar;
    private String text = "";
    private int alignment;
    private int autoSize = 1;
    private int borderStyle = 3;
    private int width = 100;
    private int minWidth = 10;
    private Icon icon;

    public String getText() {
        return text;
    }

    public void setText(String value) {
        text = value == null ? "" : value;
        changed();
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int value) {
        alignment = value;
        changed();
    }

    public int getAutoSize() {
        return autoSize;
    }

    public void setAutoSize(int value) {
        autoSize = value;
        changed();
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
        changed();
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int value) {
        width = value;
        changed();
    }

    public int getMinWidth() {
        return minWidth;
    }

    public void setMinWidth(int value) {
        minWidth = value;
        changed();
    }

    public Icon getIcon() {
        return icon;
    }

    public void setIcon(Icon value) {
        icon = value;
        changed();
    }

    private void changed() {
        if (statusBar != null) {
            statusBar.peer.repaint();
        }
    }
}
