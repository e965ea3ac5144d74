/*
 * Stand-in for the Gantt graph ActiveX control of the Gantt/project suite: draws with Swing the
 * tasks of the data source it is bound to as bars over a time scale, one row per row id.
 */
package axcontrols;

import com.hp.ifc.ui.psuite.TPsBarStyle;
import com.hp.ifc.ui.psuite.TPsGanttBar;
import com.hp.ifc.ui.psuite.TPsPrinterSettings;
import com.hp.ifc.ui.psuite.TPsScale;
import com.hp.ifc.ui.psuite._DPsDataObjectCtrl;
import com.hp.ifc.ui.psuite._DPsGanttGraphCtrl;
import com.hp.ifc.ui.psuite._DPsGanttGraphCtrlEvents;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.awt.event.MouseWheelListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollBar;
import javax.swing.SwingUtilities;

/**
 * The Gantt graph stand-in. Its left edge is the current date (an OLE date: days since 30
 * December 1899); the minor scale's time period sets how wide a day is. Row id k is drawn as the
 * k-th row, the top row first. A mouse press raises OnMouseDown (pixels); with AutoChangeFocus a
 * click on a bar makes it the focus bar (OnFocusBarChange); scrolling raises OnScroll.
 */
public class GanttGraphControl extends JPanel implements _DPsGanttGraphCtrl {

    private static final long DAY = 86400000L;
    /** Milliseconds from 30 December 1899 to the Java epoch. */
    private static final long ORIGIN = -2209161600000L;

    private final Sinks sinks = new Sinks(_DPsGanttGraphCtrlEvents.class);
    private final PsBarStyle barStyle = new PsBarStyle();
    private final PsScale majorScale = new PsScale(this, 4);
    private final PsScale minorScale = new PsScale(this, 2);
    private final PsPrinterSettings printerSettings = new PsPrinterSettings(this);
    private final JScrollBar scrollBar = new JScrollBar(JScrollBar.VERTICAL, 1, 1, 1, 2);
    private final Graph graph = new Graph();
    private DatasourceControl datasource;
    private Object projectCalendar;
    private PsGanttBar focusBar;
    private int topRow = 1;
    private double currentDate = today();
    private int rowHeight = 20;
    private boolean autoChangeFocus = true;
    private boolean autoUpdateSummaryBars;
    private boolean drawDateExceptionBrush;
    private boolean drawFocusRect = true;
    private boolean drawPageGrid;
    private boolean drawSplitLines;
    private boolean progressBarMovable;
    private boolean showRuler = true;
    private boolean scrolling;

    public GanttGraphControl() {
        super(new BorderLayout());
        add(graph, BorderLayout.CENTER);
        add(scrollBar, BorderLayout.EAST);
        scrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent e) {
                if (!scrolling && e.getValue() != topRow) {
                    topRow = e.getValue();
                    graph.repaint();
                    Object[] s = sinks.get();
                    for (int i = 0; i < s.length; i++) {
                        ((_DPsGanttGraphCtrlEvents) s[i]).OnScroll();
                    }
                }
            }
        });
        graph.addMouseWheelListener(new MouseWheelListener() {
            public void mouseWheelMoved(MouseWheelEvent e) {
                scrollBar.setValue(scrollBar.getValue() + e.getWheelRotation());
            }
        });
        graph.addMouseListener(new MouseAdapter() {
            public void mousePressed(MouseEvent e) {
                short button = (short) (e.getButton() == MouseEvent.BUTTON3 ? 2 : (e.getButton() == MouseEvent.BUTTON2 ? 4 : 1));
                short shift = (short) ((e.isShiftDown() ? 1 : 0) | (e.isControlDown() ? 2 : 0) | (e.isAltDown() ? 4 : 0));
                Object[] s = sinks.get();
                for (int i = 0; i < s.length; i++) {
                    ((_DPsGanttGraphCtrlEvents) s[i]).OnMouseDown(button, shift, e.getX(), e.getY());
                }
                if (autoChangeFocus && (e.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) != 0) {
                    _DPsDataObjectCtrl task = graph.taskAt(e.getX(), e.getY());
                    if (task != null && (focusBar == null || focusBar.task != task)) {
                        focus(task);
                    }
                }
            }
        });
    }

    public void advise(Object sink, Class eventInterface) {
        sinks.advise(sink, eventInterface);
    }

    public void unadvise(Object sink) {
        sinks.unadvise(sink);
    }

    private void focus(_DPsDataObjectCtrl task) {
        focusBar = new PsGanttBar(task);
        graph.repaint();
        Object[] s = sinks.get();
        for (int i = 0; i < s.length; i++) {
            ((_DPsGanttGraphCtrlEvents) s[i]).OnFocusBarChange(focusBar);
        }
    }

    private static double today() {
        long now = System.currentTimeMillis();
        now += TimeZone.getDefault().getOffset(now);
        return Math.floor((double) (now - ORIGIN) / DAY);
    }

    private static Date date(double oleDate) {
        return new Date(ORIGIN + (long) Math.floor(oleDate * DAY + 0.5));
    }

    /** The graph area: the scale header and the rows. */
    private final class Graph extends JComponent {

        private int header() {
            FontMetrics fm = getFontMetrics(getFont());
            return 2 * (fm.getHeight() + 4);
        }

        private int x(double oleDate) {
            return (int) Math.round((oleDate - currentDate) * minorScale.dayWidth());
        }

        private int y(int rowId) {
            return header() + (rowId - topRow) * rowHeight;
        }

        _DPsDataObjectCtrl taskAt(int x, int y) {
            if (datasource == null) {
                return null;
            }
            for (int i = datasource.tasks.size() - 1; i >= 0; i--) {
                _DPsDataObjectCtrl t = (_DPsDataObjectCtrl) datasource.tasks.elementAt(i);
                int top = y(t.getBarRowID());
                if (y >= top && y < top + rowHeight && x >= x(t.getStartTime()) && x <= x(t.getEndTime())) {
                    return t;
                }
            }
            return null;
        }

        protected void paintComponent(Graphics g) {
            g.setColor(Color.white);
            g.fillRect(0, 0, getWidth(), getHeight());
            FontMetrics fm = g.getFontMetrics(getFont());
            int h = fm.getHeight() + 4;
            g.setColor(new Color(0xEEEEEE));
            g.fillRect(0, 0, getWidth(), 2 * h);
            g.setColor(Color.gray);
            g.drawLine(0, h, getWidth(), h);
            g.drawLine(0, 2 * h, getWidth(), 2 * h);
            scale(g, fm, majorScale.timePeriod, 0, h);
            scale(g, fm, minorScale.timePeriod, h, h);
            if (datasource == null) {
                return;
            }
            final int max = Math.max(2, datasource.rows.size() + 1);
            if (scrollBar.getMaximum() != max) {
                SwingUtilities.invokeLater(new Runnable() {
                    public void run() {
                        scrollBar.setMaximum(max);
                    }
                });
            }
            if (drawSplitLines) {
                g.setColor(new Color(0xDDDDDD));
                for (int r = topRow; y(r) < getHeight(); r++) {
                    g.drawLine(0, y(r + 1) - 1, getWidth(), y(r + 1) - 1);
                }
            }
            for (int i = 0; i < datasource.tasks.size(); i++) {
                _DPsDataObjectCtrl t = (_DPsDataObjectCtrl) datasource.tasks.elementAt(i);
                int top = y(t.getBarRowID());
                if (top < header() || top > getHeight()) {
                    continue;
                }
                int x0 = x(t.getStartTime());
                int x1 = Math.max(x0 + 2, x(t.getEndTime()));
                g.setColor(new Color(0x4060C0));
                g.fillRect(x0, top + 3, x1 - x0, rowHeight - 6);
                if (drawFocusRect && focusBar != null && focusBar.task == t) {
                    g.setColor(Color.black);
                    g.drawRect(x0 - 1, top + 2, x1 - x0 + 1, rowHeight - 5);
                }
                g.setColor(Color.black);
                g.drawString(t.getTaskName(), Math.max(x0, 0) + 3, top + (rowHeight + fm.getAscent()) / 2 - 1);
            }
        }

        /** One line of the scale header: a label at the start of each unit of the time period. */
        private void scale(Graphics g, FontMetrics fm, int period, int top, int h) {
            Calendar c = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
            c.setTime(date(currentDate));
            int field;
            SimpleDateFormat f;
            switch (period) {
                case 1:
                    field = Calendar.HOUR_OF_DAY;
                    f = new SimpleDateFormat("HH");
                    break;
                case 3:
                    field = Calendar.WEEK_OF_YEAR;
                    c.set(Calendar.DAY_OF_WEEK, c.getFirstDayOfWeek());
                    f = new SimpleDateFormat("dd.MM.");
                    break;
                case 4:
                    field = Calendar.MONTH;
                    c.set(Calendar.DAY_OF_MONTH, 1);
                    f = new SimpleDateFormat("MMM yyyy");
                    break;
                case 5:
                    field = Calendar.YEAR;
                    c.set(Calendar.DAY_OF_YEAR, 1);
                    f = new SimpleDateFormat("yyyy");
                    break;
                default:
                    field = Calendar.DAY_OF_MONTH;
                    f = new SimpleDateFormat("dd");
                    break;
            }
            f.setTimeZone(TimeZone.getTimeZone("UTC"));
            g.setColor(Color.black);
            for (int n = 0; n < 1000; n++) {
                double d = (double) (c.getTimeInMillis() - ORIGIN) / DAY;
                int x = x(d);
                if (x > getWidth()) {
                    break;
                }
                g.drawLine(x, top, x, top + h);
                c.add(field, 1);
                int next = x((double) (c.getTimeInMillis() - ORIGIN) / DAY);
                c.add(field, -1);
                String label = f.format(c.getTime());
                if (next - Math.max(x, 0) > fm.stringWidth(label) + 2) {
                    g.drawString(label, Math.max(x, 0) + 2, top + fm.getAscent() + 2);
                }
                c.add(field, 1);
            }
        }
    }

    // ----- the dispatch interface

    public int getTopRow() {
        return topRow;
    }

    /** Scrolls to the row (no OnScroll: only the user's scrolling raises it). */
    public void setTopRow(int value) {
        topRow = Math.max(1, value);
        scrolling = true;
        scrollBar.setValue(topRow);
        scrolling = false;
        graph.repaint();
    }

    public double getCurrentDate() {
        return currentDate;
    }

    public void setCurrentDate(double value) {
        currentDate = value;
        graph.repaint();
    }

    /** The height of a row in pixels. */
    public int getRowHeight() {
        return rowHeight;
    }

    /** The bar with the focus; none: null. */
    public TPsGanttBar getFocusBar() {
        return focusBar;
    }

    public TPsBarStyle getGanttBarStyle() {
        return barStyle;
    }

    public TPsScale getMajorScale() {
        return majorScale;
    }

    public TPsScale getMinorScale() {
        return minorScale;
    }

    public TPsPrinterSettings getPrinterSettings() {
        return printerSettings;
    }

    public void setAutoChangeFocus(boolean value) {
        autoChangeFocus = value;
    }

    public void setAutoUpdateSummaryBars(boolean value) {
        autoUpdateSummaryBars = value;
    }

    public void setDrawDateExceptionBrush(boolean value) {
        drawDateExceptionBrush = value;
    }

    public void setDrawFocusRect(boolean value) {
        drawFocusRect = value;
        graph.repaint();
    }

    public void setDrawPageGrid(boolean value) {
        drawPageGrid = value;
    }

    public void setDrawSplitLines(boolean value) {
        drawSplitLines = value;
        graph.repaint();
    }

    public void setProgressBarMovable(boolean value) {
        progressBarMovable = value;
    }

    public void setShowRuler(boolean value) {
        showRuler = value;
    }

    public void setProjectCalendar(Object value) {
        projectCalendar = value;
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
        graph.repaint();
    }

    public int BarsInRow(int rowId) {
        return datasource == null ? 0 : datasource.tasksInRow(rowId);
    }

    public void PrintGraph() {
        printerSettings.print();
    }

    /**
     * Adds a task of one day at the point (pixels): its row is the row there, its start the day
     * there; it becomes the focus bar.
     */
    public void AddGanttBar(int x, int y, int barType) {
        if (datasource == null) {
            return;
        }
        PsDataObjectImpl task = new PsDataObjectImpl();
        double start = Math.floor(currentDate + x / minorScale.dayWidth());
        task.setStartTime(start);
        task.setEndTime(start + 1);
        task.setBarType(barType);
        task.setBarRowID(Math.max(1, topRow + (y - graph.header()) / rowHeight));
        datasource.userAdded(task);
        focus(task);
    }
}
