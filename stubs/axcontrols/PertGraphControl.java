/*
 * Stand-in for the PERT graph ActiveX control of the Gantt/project suite: draws with Swing the
 * tasks of the data source it is bound to as boxes joined by their connections.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsBarStyle;
import com.hp.ifc.ui.psuite.TPsPrinterSettings;
import com.hp.ifc.ui.psuite._DPsConnectionObjectCtrl;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.ui.psuite._DPsPertGraphCtrl;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * The PERT graph stand-in. AutoLayout places each task in the column after the latest of the
 * tasks connected to it (tasks without a predecessor in the first column), one below the other;
 * tasks added later are placed at the next painting. Connections are lines from the start task
 * to the end task.
 */
public class PertGraphControl extends JPanel implements _DPsPertGraphCtrl {

    private static final int BOX_WIDTH = 160;
    private static final int BOX_HEIGHT = 40;
    private static final int GAP = 30;

    private final PsBarStyle barStyle = new PsBarStyle();
    private final Graph graph = new Graph();
    private final PsPrinterSettings printerSettings = new PsPrinterSettings(graph);
    private DatasourceControl datasource;
    /** The places of the tasks (column, row). */
    private final Hashtable places = new Hashtable();
    private boolean drawPageGrid;

    public PertGraphControl() {
        super(new BorderLayout());
        add(new JScrollPane(graph), BorderLayout.CENTER);
    }

    private final class Graph extends JComponent {

        public Dimension getPreferredSize() {
            int cols = 1;
            int rows = 1;
            java.util.Enumeration e = places.elements();
            while (e.hasMoreElements()) {
                Point p = (Point) e.nextElement();
                cols = Math.max(cols, p.x + 1);
                rows = Math.max(rows, p.y + 1);
            }
            return new Dimension(GAP + cols * (BOX_WIDTH + GAP), GAP + rows * (BOX_HEIGHT + GAP));
        }

        private Point corner(Point place) {
            return new Point(GAP + place.x * (BOX_WIDTH + GAP), GAP + place.y * (BOX_HEIGHT + GAP));
        }

        protected void paintComponent(Graphics g) {
            g.setColor(Color.white);
            g.fillRect(0, 0, getWidth(), getHeight());
            if (datasource == null) {
                return;
            }
            if (places.size() != datasource.tasks.size()) {
                layoutTasks();
            }
            if (drawPageGrid) {
                g.setColor(new Color(0xEEEEEE));
                for (int x = 0; x < getWidth(); x += 200) {
                    g.drawLine(x, 0, x, getHeight());
                }
                for (int y = 0; y < getHeight(); y += 200) {
                    g.drawLine(0, y, getWidth(), y);
                }
            }
            g.setColor(Color.gray);
            for (int i = 0; i < datasource.connections.size(); i++) {
                _DPsConnectionObjectCtrl c = (_DPsConnectionObjectCtrl) datasource.connections.elementAt(i);
                Point a = (Point) places.get(c.getStartDataObject());
                Point b = (Point) places.get(c.getEndDataObject());
                if (a != null && b != null) {
                    Point pa = corner(a);
                    Point pb = corner(b);
                    g.drawLine(pa.x + BOX_WIDTH, pa.y + BOX_HEIGHT / 2, pb.x, pb.y + BOX_HEIGHT / 2);
                    g.fillRect(pb.x - 4, pb.y + BOX_HEIGHT / 2 - 2, 4, 4);
                }
            }
            FontMetrics fm = g.getFontMetrics(getFont());
            for (int i = 0; i < datasource.tasks.size(); i++) {
                _DPsDataObjectCtrl t = (_DPsDataObjectCtrl) datasource.tasks.elementAt(i);
                Point place = (Point) places.get(t);
                if (place != null) {
                    Point p = corner(place);
                    g.setColor(new Color(0xE0E8FF));
                    g.fillRect(p.x, p.y, BOX_WIDTH, BOX_HEIGHT);
                    g.setColor(Color.black);
                    g.drawRect(p.x, p.y, BOX_WIDTH, BOX_HEIGHT);
                    g.drawString(t.getTaskName(), p.x + 4, p.y + fm.getAscent() + 4);
                }
            }
        }
    }

    /** Places every task: column after its latest predecessor, one below the other. */
    private void layoutTasks() {
        places.clear();
        if (datasource == null) {
            return;
        }
        Vector tasks = datasource.tasks;
        Hashtable column = new Hashtable();
        for (int pass = 0; pass <= tasks.size(); pass++) {
            boolean changed = false;
            for (int i = 0; i < tasks.size(); i++) {
                Object t = tasks.elementAt(i);
                int c = 0;
                for (int k = 0; k < datasource.connections.size(); k++) {
                    _DPsConnectionObjectCtrl con = (_DPsConnectionObjectCtrl) datasource.connections.elementAt(k);
                    Integer before = (Integer) column.get(con.getStartDataObject());
                    if (con.getEndDataObject() == t && before != null) {
                        c = Math.max(c, before.intValue() + 1);
                    }
                }
                Integer old = (Integer) column.get(t);
                if (old == null || old.intValue() != c) {
                    column.put(t, new Integer(Math.min(c, tasks.size())));
                    changed = true;
                }
            }
            if (!changed) {
                break;
            }
        }
        Hashtable used = new Hashtable();
        for (int i = 0; i < tasks.size(); i++) {
            Object t = tasks.elementAt(i);
            Integer c = (Integer) column.get(t);
            Integer n = (Integer) used.get(c);
            int row = n == null ? 0 : n.intValue();
            used.put(c, new Integer(row + 1));
            places.put(t, new Point(c.intValue(), row));
        }
        graph.revalidate();
    }

    // ----- the dispatch interface

    public TPsBarStyle getPertBarStyle() {
        return barStyle;
    }

    public TPsPrinterSettings getPrinterSettings() {
        return printerSettings;
    }

    public void setDrawPageGrid(boolean value) {
        drawPageGrid = value;
        graph.repaint();
    }

    /** Binds the graph to a data source control (null: none). */
    public void setDatasource(Object value) {
        if (datasource != null) {
            datasource.unbind(graph);
        }
        datasource = (DatasourceControl) value;
        if (datasource != null) {
            datasource.bind(graph);
        }
        layoutTasks();
        graph.repaint();
    }

    /** Places the tasks anew (see the class comment); the mode does not change the placing. */
    public void AutoLayout(int mode) {
        layoutTasks();
        graph.repaint();
    }

    public void PrintGraph() {
        printerSettings.print();
    }
}
