// Stand-in for Microsoft's WFC class com.ms.wfc.ui.StatusBar, backed by Swing.
package com.ms.wfc.ui;

import java.awt.event.MouseAdapter;
import java.util.Vector;

/**
 * A bar docked to the bottom of its form: its text, or (showPanels) its panels side by side.
 * A click on a panel raises panelClick.
 */
public class StatusBar extends Control {
    private static final Object EVENT_PANELCLICK = new Object();

    private final Vector panels = new Vector();
    private boolean showPanels;
    private boolean sizingGrip = true;

    public StatusBar() {
        dock = DockStyle.BOTTOM;
        tabStop = false;
        peer.addMouseListener(new MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent e) {
                if (!showPanels) {
                    return;
                }
                int[] x = panelEdges();
                for (int i = 0; i < panels.size(); i++) {
                    if (e.getX() >= x[i] && e.getX() < x[i + 1]) {
                        int b = javax.swing.SwingUtilities.isRightMouseButton(e) ? RIGHT_BUTTON : LEFT_BUTTON;
                        onPanelClick(new StatusBarPanelClickEvent((StatusBarPanel) panels.elementAt(i), b,
                                e.getClickCount(), e.getX(), e.getY()));
                        break;
                    }
                }
            }
        });
    }

    Point defaultSize() {
        return new Point(100, 22);
    }

    private int textWidth(String s) {
        return peer.getFontMetrics(getFont().toAwt()).stringWidth(s);
    }

    /** The left edges of the panels, and the right edge of the last one. */
    private int[] panelEdges() {
        int n = panels.size();
        int[] w = new int[n];
        int fixed = 0;
        int springs = 0;
        for (int i = 0; i < n; i++) {
            StatusBarPanel p = (StatusBarPanel) panels.elementAt(i);
            if (p.getAutoSize() == 2) {
                springs++;
                w[i] = p.getMinWidth();
            } else {
                w[i] = p.getAutoSize() == 3 ? Math.max(p.getMinWidth(), textWidth(p.getText()) + 10) : p.getWidth();
                fixed += w[i];
            }
        }
        int room = width - (sizingGrip ? 16 : 0) - fixed;
        for (int i = 0; i < n; i++) {
            StatusBarPanel p = (StatusBarPanel) panels.elementAt(i);
            if (p.getAutoSize() == 2) {
                w[i] = Math.max(p.getMinWidth(), room / springs);
            }
        }
        int[] x = new int[n + 1];
        for (int i = 0; i < n; i++) {
            x[i + 1] = x[i] + w[i];
        }
        return x;
    }

    void paintPeer(java.awt.Graphics g) {
        Graphics graphics = new Graphics(g.create());
        graphics.setFont(getFont());
        graphics.setTextColor(getForeColor());
        if (!showPanels) {
            graphics.drawString(text, 4, 0, width - 8, height, 0x4 | 0x20 | 0x8000);
        } else {
            int[] x = panelEdges();
            for (int i = 0; i < panels.size(); i++) {
                StatusBarPanel p = (StatusBarPanel) panels.elementAt(i);
                Rectangle r = new Rectangle(x[i], 2, x[i + 1] - x[i] - 2, height - 3);
                if (p.getBorderStyle() != 1) {
                    graphics.drawBorder3D(r, p.getBorderStyle() == 2 ? 1 : 10, 15);
                }
                int left = r.x + 3;
                if (p.getIcon() != null) {
                    graphics.drawImage(p.getIcon(), left, r.y + 1);
                    left += p.getIcon().image.getWidth() + 2;
                }
                int align = p.getAlignment() == 1 ? 0x2 : p.getAlignment() == 2 ? 0x1 : 0;
                graphics.drawString(p.getText(), left, r.y, r.x + r.width - 3 - left, r.height, align | 0x4 | 0x20 | 0x8000);
            }
        }
        graphics.dispose();
        super.paintPeer(g);
    }

    void applyText() {
        peer.repaint();
    }

    public void addPanel(StatusBarPanel p) {
        panels.addElement(p);
        p.statusBar = this;
        peer.repaint();
    }

    public void removePanel(int index) {
        StatusBarPanel p = (StatusBarPanel) panels.elementAt(index);
        panels.removeElementAt(index);
        p.statusBar = null;
        peer.repaint();
    }

    public StatusBarPanel[] getPanels() {
        StatusBarPanel[] a = new StatusBarPanel[panels.size()];
        panels.copyInto(a);
        return a;
    }

    public void setPanels(StatusBarPanel[] value) {
        while (panels.size() > 0) {
            removePanel(0);
        }
        for (int i = 0; i < value.length; i++) {
            addPanel(value[i]);
        }
    }

    public boolean getShowPanels() {
        return showPanels;
    }

    public void setShowPanels(boolean value) {
        showPanels = value;
        peer.repaint();
    }

    public void setSizingGrip(boolean value) {
        sizingGrip = value;
        peer.repaint();
    }

    protected void onPanelClick(StatusBarPanelClickEvent e) {
        fire(EVENT_PANELCLICK, e);
    }

    public void addOnPanelClick(StatusBarPanelClickEventHandler h) { addEventHandler(EVENT_PANELCLICK, h); }
    public void removeOnPanelClick(StatusBarPanelClickEventHandler h) { removeEventHandler(EVENT_PANELCLICK, h); }
}
