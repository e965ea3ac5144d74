/*
 * Stand-in for the chart ActiveX control: draws with Java2D the series of values it reads from
 * its data provider (an ADO recordset), with titles, axes and legends.
 */
package axcontrols;

import com.hp.ifc.ui.chart.ICfxAxes;
import com.hp.ifc.ui.chart.ICfxDataAdo;
import com.hp.ifc.ui.chart.ICfxDataEditor;
import com.hp.ifc.ui.chart._ChartFX;
import com.hp.ifc.ui.chart._ChartFXEvents;
import com.ms.com.Variant;
import com.ms.wfc.data.Fields;
import com.ms.wfc.data.adodb._Recordset;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.datatransfer.StringSelection;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.io.FileWriter;
import java.io.IOException;
import java.text.DecimalFormat;
import java.util.Hashtable;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTable;

/**
 * The chart stand-in. GetExternalData reads the recordset of its data provider: by the data type
 * of each field (setDataType: 1 the legend of the points, 2 a series of values, other: not
 * used) every record becomes a point. It draws the series as bars (gallery 1: lines) under the
 * title, with the axis titles and the series legends, raises PostPaint after each painting and
 * LButtonDblClk on a double click (with the series and point hit, -1 when none). Points are
 * numbered from 0.
 */
public class ChartControl extends Container implements _ChartFX {

    private static final Color[] COLORS = new Color[] { new Color(0, 0, 192), new Color(192, 0, 0), new Color(0, 160, 0),
        new Color(192, 160, 0), new Color(128, 0, 128), new Color(0, 160, 160) };

    private final Sinks sinks = new Sinks(_ChartFXEvents.class);
    private final ChartAxes axes = new ChartAxes(this);
    private final ChartDataEditor dataEditor = new ChartDataEditor();
    private final Hashtable titles = new Hashtable();
    private final Hashtable dataTypes = new Hashtable();
    private final Hashtable seriesLegends = new Hashtable();
    /** The legends of the points. */
    private final Vector legends = new Vector();
    /** The values: one double[] per point, a value per series. */
    private final Vector values = new Vector();
    private int seriesCount;
    private final Plot plot = new Plot();

    private boolean chart3D;
    private int gallery = 2;
    private int scheme;
    private int lineStyle;
    private int axesStyle;
    private int grid;
    private int stacked;
    private int borderStyle;
    private boolean border;
    private short angleX;
    private short angleY;
    private short lineWidth = 1;
    private short perspective;
    private boolean pointLabels;
    private short view3DDepth;
    private short view3DLight;
    private boolean zoom;
    private short markerSize = 2;
    private int markerShape;
    private boolean legendBox;
    private short leftGap;
    private String hText = "";
    private boolean dataEditorShown;
    private short cylSides;
    private int currentAxis;
    private boolean cluster;
    private int chartStatus;
    private boolean autoIncrement;
    private boolean serLegBox;
    private boolean showTips = true;
    private boolean view3D;
    private short markerStep;
    private int maxValues;
    private boolean mouseCapture;
    private boolean multipleColors;
    private int pointLabelAlign;
    private short pointLabelAngle;
    private int realTimeStyle;
    private short rightGap;
    private short topGap;
    private boolean scrollable;
    private int typeEx;
    private String tipMask = "%v";
    private boolean menuBar;
    private boolean toolBar;
    private boolean allowDrag = true;
    private boolean allowEdit = true;
    private boolean allowResize = true;
    private int dblClkAction;
    private int dblClkParam;
    private Object topFont;
    private Object bottomFont;
    private Object fixedFont;
    private Object leftFont;
    private Object legendFont;
    private Object pointFont;
    private Object pointLabelsFont;
    private Object rightFont;
    private Object xLegFont;
    private Object yLegFont;

    public ChartControl() {
        setLayout(new BorderLayout());
        add(plot, BorderLayout.CENTER);
        plot.setToolTipText("");
        plot.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2 && e.getButton() == MouseEvent.BUTTON1) {
                    int[] hit = plot.hit(e.getX(), e.getY());
                    Object[] s = sinks.get();
                    for (int i = 0; i < s.length; i++) {
                        ((_ChartFXEvents) s[i]).LButtonDblClk(e.getX(), e.getY(), hit[0], hit[1]);
                    }
                }
            }
        });
    }

    // ----- event sinks

    public void advise(Object sink, Class eventInterface) {
        sinks.advise(sink, eventInterface);
    }

    public void unadvise(Object sink) {
        sinks.unadvise(sink);
    }

    // ----- drawing

    private static Font font(Object f, Font standard) {
        return f instanceof Font ? (Font) f : standard;
    }

    private final class Plot extends JComponent {

        private Rectangle area = new Rectangle();

        Plot() {
            setPreferredSize(new Dimension(300, 200));
        }

        private double[] range() {
            ChartAxis y = axes.axes[0];
            if (!y.autoScale) {
                return new double[] { y.min, y.max > y.min ? y.max : y.min + 1 };
            }
            double lo = 0;
            double hi = 0;
            for (int p = 0; p < values.size(); p++) {
                double[] v = (double[]) values.elementAt(p);
                double sum = 0;
                for (int s = 0; s < v.length; s++) {
                    lo = Math.min(lo, v[s]);
                    hi = Math.max(hi, v[s]);
                    sum += v[s];
                }
                if (stacked != 0) {
                    hi = Math.max(hi, sum);
                }
            }
            return new double[] { lo, hi > lo ? hi : lo + 1 };
        }

        protected void paintComponent(Graphics g0) {
            Graphics2D g = (Graphics2D) g0;
            g.setColor(getBackground() == null ? Color.white : getBackground());
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.black);
            Font base = getFont() == null ? new Font("Dialog", Font.PLAIN, 11) : getFont();
            FontMetrics fm = g.getFontMetrics(base);
            int top = 8;
            String title = getTitle(2);
            if (title.length() > 0) {
                g.setFont(font(topFont, base.deriveFont(Font.BOLD)));
                FontMetrics tf = g.getFontMetrics();
                g.drawString(title, (getWidth() - tf.stringWidth(title)) / 2, top + tf.getAscent());
                top += tf.getHeight() + 4;
            }
            g.setFont(base);
            int legendWidth = 0;
            if (serLegBox || legendBox) {
                for (int s = 0; s < seriesCount; s++) {
                    legendWidth = Math.max(legendWidth, fm.stringWidth(seriesLegend(s)) + 24);
                }
            }
            double[] r = range();
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(axes.axes[0].decimals);
            df.setMinimumFractionDigits(axes.axes[0].decimals);
            int left = 8 + Math.max(fm.stringWidth(df.format(r[0])), fm.stringWidth(df.format(r[1]))) + 4
                    + (axes.axes[0].title.length() > 0 ? fm.getHeight() : 0);
            int bottom = getHeight() - 8 - fm.getHeight() * (axes.axes[2].title.length() > 0 ? 2 : 1) - 4;
            int right = getWidth() - 8 - legendWidth;
            area = new Rectangle(left, top, Math.max(1, right - left), Math.max(1, bottom - top));
            g.drawLine(left, top, left, bottom);
            g.drawLine(left, bottom, right, bottom);
            g.drawString(df.format(r[1]), left - 4 - fm.stringWidth(df.format(r[1])), top + fm.getAscent());
            g.drawString(df.format(r[0]), left - 4 - fm.stringWidth(df.format(r[0])), bottom);
            if (axes.axes[0].title.length() > 0) {
                g.drawString(axes.axes[0].title, 8, top - 2 < fm.getAscent() ? fm.getAscent() : top - 2);
            }
            if (axes.axes[2].title.length() > 0) {
                String t = axes.axes[2].title;
                g.drawString(t, left + (area.width - fm.stringWidth(t)) / 2, getHeight() - 8);
            }
            int n = values.size();
            if (n > 0 && seriesCount > 0) {
                double slot = (double) area.width / n;
                int[] lastY = new int[seriesCount];
                for (int p = 0; p < n; p++) {
                    double[] v = (double[]) values.elementAt(p);
                    int x0 = left + (int) (p * slot);
                    String label = legend(p);
                    g.setColor(Color.black);
                    g.drawString(label, x0 + (int) (slot - fm.stringWidth(label)) / 2, bottom + fm.getAscent() + 2);
                    double base0 = 0;
                    for (int s = 0; s < seriesCount; s++) {
                        g.setColor(COLORS[(multipleColors && seriesCount == 1 ? p : s) % COLORS.length]);
                        int y = y(v[s] + (stacked != 0 ? base0 : 0), r);
                        if (gallery == 1) {
                            int xc = x0 + (int) (slot / 2);
                            if (p > 0) {
                                g.drawLine(xc - (int) slot, lastY[s], xc, y);
                            }
                            g.fillRect(xc - markerSize, y - markerSize, 2 * markerSize, 2 * markerSize);
                            lastY[s] = y;
                        } else {
                            Rectangle bar = bar(p, s, v, r);
                            g.fillRect(bar.x, bar.y, bar.width, bar.height);
                        }
                        if (pointLabels) {
                            g.setColor(Color.black);
                            g.drawString(df.format(v[s]), x0 + 2, y - 2);
                        }
                        base0 += v[s];
                    }
                }
            }
            if (legendWidth > 0) {
                for (int s = 0; s < seriesCount; s++) {
                    int y = top + s * (fm.getHeight() + 2);
                    g.setColor(COLORS[s % COLORS.length]);
                    g.fillRect(right + 8, y + 2, 10, fm.getAscent() - 2);
                    g.setColor(Color.black);
                    g.drawString(seriesLegend(s), right + 22, y + fm.getAscent());
                }
            }
        }

        private int y(double value, double[] r) {
            return area.y + area.height - (int) ((value - r[0]) / (r[1] - r[0]) * area.height);
        }

        /** The bar of a value (side by side per point, stacked when Stacked is set). */
        private Rectangle bar(int p, int s, double[] v, double[] r) {
            double slot = (double) area.width / values.size();
            int x0 = area.x + (int) (p * slot);
            int zero = y(Math.max(r[0], 0), r);
            if (stacked != 0) {
                double below = 0;
                for (int i = 0; i < s; i++) {
                    below += v[i];
                }
                int yTop = y(below + v[s], r);
                int yBottom = y(below, r);
                return new Rectangle(x0 + (int) (slot / 6), Math.min(yTop, yBottom), Math.max(1, (int) (slot * 2 / 3)),
                        Math.abs(yBottom - yTop));
            }
            int w = Math.max(1, (int) (slot * 2 / 3 / seriesCount));
            int yv = y(v[s], r);
            return new Rectangle(x0 + (int) (slot / 6) + s * w, Math.min(yv, zero), w, Math.abs(zero - yv));
        }

        /** The series and point under the position, -1 when none. */
        int[] hit(int x, int y) {
            if (values.isEmpty() || seriesCount == 0 || !area.contains(x, y)) {
                return new int[] { -1, -1 };
            }
            int p = Math.min(values.size() - 1, (int) ((x - area.x) / ((double) area.width / values.size())));
            double[] r = range();
            double[] v = (double[]) values.elementAt(p);
            for (int s = 0; s < seriesCount; s++) {
                if (gallery == 1 || bar(p, s, v, r).contains(x, y)) {
                    return new int[] { s, p };
                }
            }
            return new int[] { -1, p };
        }

        /** The tip of the value under the mouse, as TipMask gives it (%v value, %t total, %l legend, %p percent). */
        public String getToolTipText(MouseEvent e) {
            int[] hit = hit(e.getX(), e.getY());
            if (!showTips || hit[0] < 0) {
                return null;
            }
            double[] v = (double[]) values.elementAt(hit[1]);
            double total = 0;
            for (int p = 0; p < values.size(); p++) {
                total += ((double[]) values.elementAt(p))[hit[0]];
            }
            DecimalFormat df = new DecimalFormat();
            df.setMaximumFractionDigits(axes.axes[0].decimals);
            String tip = tipMask.replaceAll("%%", "\u0001");
            tip = tip.replaceAll("%v", df.format(v[hit[0]])).replaceAll("%t", df.format(total))
                    .replaceAll("%l", legend(hit[1]).replaceAll("\\$", ""))
                    .replaceAll("%p", total == 0 ? "0" : new DecimalFormat("0.#").format(v[hit[0]] * 100 / total));
            return tip.replace('\u0001', '%');
        }

        public void paint(Graphics g) {
            super.paint(g);
            Object[] s = sinks.get();
            for (int i = 0; i < s.length; i++) {
                ((_ChartFXEvents) s[i]).PostPaint();
            }
        }
    }

    private String legend(int point) {
        return point < 0 || point >= legends.size() ? "" : (String) legends.elementAt(point);
    }

    private String seriesLegend(int series) {
        String s = (String) seriesLegends.get(new Integer(series));
        return s == null ? "" : s;
    }

    public void repaint() {
        super.repaint();
        plot.repaint();
    }

    // ----- data

    /** Reads the values from the data provider's recordset (the provider's object in the Variant). */
    public void GetExternalData(Variant provider, Variant options) {
        ClearData(1);
        Object o = provider == null ? null : provider.toObject();
        _Recordset rs = o instanceof ICfxDataAdo ? ((ICfxDataAdo) o).getResultSet() : null;
        if (rs == null) {
            repaint();
            return;
        }
        Fields fields = rs.getFields();
        int n = fields.getCount();
        int legendField = -1;
        Vector series = new Vector();
        for (int i = 0; i < n; i++) {
            int type = dataType(i);
            if (type == 1 && legendField < 0) {
                legendField = i;
            } else if (type == 2) {
                series.addElement(new Integer(i));
            }
        }
        seriesCount = series.size();
        if (rs.getRecordCount() > 0) {
            rs.moveFirst();
            while (!rs.getEOF()) {
                fields = rs.getFields();
                legends.addElement(legendField < 0 ? String.valueOf(legends.size() + 1)
                        : String.valueOf(fields.getItem(legendField).getValue()));
                double[] v = new double[seriesCount];
                for (int s = 0; s < seriesCount; s++) {
                    Variant value = fields.getItem(((Integer) series.elementAt(s)).intValue()).getValue();
                    v[s] = value == null || value.isNull() || value.isEmpty() ? 0 : value.toDouble();
                }
                values.addElement(v);
                rs.moveNext();
            }
            rs.moveFirst();
        }
        repaint();
    }

    /** The data type of a field: as set, else 2 (values) for every field but the first, which is the legend. */
    private int dataType(int field) {
        Integer t = (Integer) dataTypes.get(new Integer(field));
        return t != null ? t.intValue() : (field == 0 ? 1 : 2);
    }

    public void setDataType(int index, int dataType) {
        dataTypes.put(new Integer(index), new Integer(dataType));
    }

    /** Clears the values (and with them the legends of the points). */
    public void ClearData(int what) {
        legends.removeAllElements();
        values.removeAllElements();
        seriesCount = 0;
        repaint();
    }

    public String getLegend(int index) {
        return index < 0 || index >= legends.size() ? null : legend(index);
    }

    public void setSerLeg(short index, String legend) {
        seriesLegends.put(new Integer(index), legend == null ? "" : legend);
        repaint();
    }

    public String getTitle(int index) {
        String t = (String) titles.get(new Integer(index));
        return t == null ? "" : t;
    }

    public void setTitle(int index, String title) {
        titles.put(new Integer(index), title == null ? "" : title);
        repaint();
    }

    private String dataText() {
        StringBuffer sb = new StringBuffer();
        for (int s = 0; s < seriesCount; s++) {
            sb.append('\t').append(seriesLegend(s));
        }
        sb.append("\r\n");
        for (int p = 0; p < values.size(); p++) {
            sb.append(legend(p));
            double[] v = (double[]) values.elementAt(p);
            for (int s = 0; s < v.length; s++) {
                sb.append('\t').append(v[s]);
            }
            sb.append("\r\n");
        }
        return sb.toString();
    }

    /** Exports the values as tab-separated text: to the file named, or to the clipboard when none is. */
    public void Export(int format, Variant target) {
        String file = target == null ? "" : target.toString();
        if (file.length() == 0) {
            Toolkit.getDefaultToolkit().getSystemClipboard().setContents(new StringSelection(dataText()), null);
            return;
        }
        FileWriter w = null;
        try {
            w = new FileWriter(file);
            w.write(dataText());
        } catch (IOException e) {
            throw new RuntimeException("Cannot export to " + file + ": " + e);
        } finally {
            try {
                if (w != null) {
                    w.close();
                }
            } catch (IOException e) {
                // nothing more to do with it
            }
        }
    }

    /** Shows the values of the chart in a table (the dialogs of this chart are that table). */
    public void ShowDialog(int dialog, int flags) {
        String[] head = new String[seriesCount + 1];
        head[0] = "";
        for (int s = 0; s < seriesCount; s++) {
            head[s + 1] = seriesLegend(s);
        }
        Object[][] cells = new Object[values.size()][seriesCount + 1];
        for (int p = 0; p < values.size(); p++) {
            cells[p][0] = legend(p);
            double[] v = (double[]) values.elementAt(p);
            for (int s = 0; s < v.length; s++) {
                cells[p][s + 1] = new Double(v[s]);
            }
        }
        JTable t = new JTable(cells, head);
        t.setEnabled(false);
        if (dataEditor.font instanceof Font) {
            t.setFont((Font) dataEditor.font);
        }
        JOptionPane.showMessageDialog(this, new JScrollPane(t), getTitle(2), JOptionPane.PLAIN_MESSAGE);
    }

    /** Prints the chart on one page (the page range does not matter for one page). */
    public void PrintIt(short from, short to) {
        PrinterJob job = PrinterJob.getPrinterJob();
        job.setPrintable(new Printable() {
            public int print(Graphics g, PageFormat pf, int page) {
                if (page > 0) {
                    return NO_SUCH_PAGE;
                }
                Graphics2D g2 = (Graphics2D) g;
                g2.translate(pf.getImageableX(), pf.getImageableY());
                double scale = Math.min(1, Math.min(pf.getImageableWidth() / Math.max(1, plot.getWidth()),
                        pf.getImageableHeight() / Math.max(1, plot.getHeight())));
                g2.scale(scale, scale);
                plot.printAll(g2);
                return PAGE_EXISTS;
            }
        });
        try {
            if (job.printDialog()) {
                job.print();
            }
        } catch (PrinterException e) {
            throw new RuntimeException("Printing failed: " + e.getMessage());
        }
    }

    /** What a double click does (action and its parameter); the chart raises LButtonDblClk in any case. */
    public void DblClk(int action, int param) {
        dblClkAction = action;
        dblClkParam = param;
    }

    public ICfxAxes getAxis() {
        return axes;
    }

    public ICfxDataEditor getDataEditorObj() {
        return dataEditor;
    }

    // ----- properties

    public boolean getChart3D() {
        return chart3D;
    }

    public void setChart3D(boolean value) {
        chart3D = value;
    }

    public int getGallery() {
        return gallery;
    }

    public void setGallery(int value) {
        gallery = value;
        repaint();
    }

    public int getScheme() {
        return scheme;
    }

    public void setScheme(int value) {
        scheme = value;
    }

    public int getLineStyle() {
        return lineStyle;
    }

    public void setLineStyle(int value) {
        lineStyle = value;
    }

    public int getAxesStyle() {
        return axesStyle;
    }

    public void setAxesStyle(int value) {
        axesStyle = value;
    }

    public int getGrid() {
        return grid;
    }

    public void setGrid(int value) {
        grid = value;
    }

    public int getStacked() {
        return stacked;
    }

    public void setStacked(int value) {
        stacked = value;
        repaint();
    }

    public int getBorderStyle() {
        return borderStyle;
    }

    public void setBorderStyle(int value) {
        borderStyle = value;
    }

    public boolean getBorder() {
        return border;
    }

    public void setBorder(boolean value) {
        border = value;
    }

    public short getAngleX() {
        return angleX;
    }

    public void setAngleX(short value) {
        angleX = value;
    }

    public short getAngleY() {
        return angleY;
    }

    public void setAngleY(short value) {
        angleY = value;
    }

    public short getLineWidth() {
        return lineWidth;
    }

    public void setLineWidth(short value) {
        lineWidth = value;
    }

    public short getPerspective() {
        return perspective;
    }

    public void setPerspective(short value) {
        perspective = value;
    }

    public boolean getPointLabels() {
        return pointLabels;
    }

    public void setPointLabels(boolean value) {
        pointLabels = value;
        repaint();
    }

    public short getView3DDepth() {
        return view3DDepth;
    }

    public void setView3DDepth(short value) {
        view3DDepth = value;
    }

    public short getView3DLight() {
        return view3DLight;
    }

    public void setView3DLight(short value) {
        view3DLight = value;
    }

    public boolean getZoom() {
        return zoom;
    }

    public void setZoom(boolean value) {
        zoom = value;
    }

    public short getMarkerSize() {
        return markerSize;
    }

    public void setMarkerSize(short value) {
        markerSize = value;
        repaint();
    }

    public int getMarkerShape() {
        return markerShape;
    }

    public void setMarkerShape(int value) {
        markerShape = value;
    }

    public boolean getLegendBox() {
        return legendBox;
    }

    public void setLegendBox(boolean value) {
        legendBox = value;
        repaint();
    }

    public short getLeftGap() {
        return leftGap;
    }

    public void setLeftGap(short value) {
        leftGap = value;
    }

    public String getHText() {
        return hText;
    }

    public void setHText(String value) {
        hText = value == null ? "" : value;
    }

    public boolean getDataEditor() {
        return dataEditorShown;
    }

    public void setDataEditor(boolean value) {
        dataEditorShown = value;
    }

    public short getCylSides() {
        return cylSides;
    }

    public void setCylSides(short value) {
        cylSides = value;
    }

    public int getCurrentAxis() {
        return currentAxis;
    }

    public void setCurrentAxis(int value) {
        currentAxis = value;
    }

    public boolean getCluster() {
        return cluster;
    }

    public void setCluster(boolean value) {
        cluster = value;
    }

    public int getChartStatus() {
        return chartStatus;
    }

    public void setChartStatus(int value) {
        chartStatus = value;
    }

    public boolean getAutoIncrement() {
        return autoIncrement;
    }

    public void setAutoIncrement(boolean value) {
        autoIncrement = value;
    }

    public boolean getSerLegBox() {
        return serLegBox;
    }

    public void setSerLegBox(boolean value) {
        serLegBox = value;
        repaint();
    }

    public boolean getShowTips() {
        return showTips;
    }

    public void setShowTips(boolean value) {
        showTips = value;
    }

    public boolean getView3D() {
        return view3D;
    }

    public void setView3D(boolean value) {
        view3D = value;
    }

    public short getMarkerStep() {
        return markerStep;
    }

    public void setMarkerStep(short value) {
        markerStep = value;
    }

    public int getMaxValues() {
        return maxValues;
    }

    public void setMaxValues(int value) {
        maxValues = value;
    }

    public boolean getMouseCapture() {
        return mouseCapture;
    }

    public void setMouseCapture(boolean value) {
        mouseCapture = value;
    }

    public boolean getMultipleColors() {
        return multipleColors;
    }

    public void setMultipleColors(boolean value) {
        multipleColors = value;
        repaint();
    }

    public int getPointLabelAlign() {
        return pointLabelAlign;
    }

    public void setPointLabelAlign(int value) {
        pointLabelAlign = value;
    }

    public short getPointLabelAngle() {
        return pointLabelAngle;
    }

    public void setPointLabelAngle(short value) {
        pointLabelAngle = value;
    }

    public int getRealTimeStyle() {
        return realTimeStyle;
    }

    public void setRealTimeStyle(int value) {
        realTimeStyle = value;
    }

    public short getRightGap() {
        return rightGap;
    }

    public void setRightGap(short value) {
        rightGap = value;
    }

    public short getTopGap() {
        return topGap;
    }

    public void setTopGap(short value) {
        topGap = value;
    }

    public boolean getScrollable() {
        return scrollable;
    }

    public void setScrollable(boolean value) {
        scrollable = value;
    }

    public int getTypeEx() {
        return typeEx;
    }

    public void setTypeEx(int value) {
        typeEx = value;
    }

    public void setTipMask(String value) {
        tipMask = value == null ? "" : value;
    }

    public void setMenuBar(boolean value) {
        menuBar = value;
    }

    public void setToolBar(boolean value) {
        toolBar = value;
    }

    public void setAllowDrag(boolean value) {
        allowDrag = value;
    }

    public void setAllowEdit(boolean value) {
        allowEdit = value;
    }

    public void setAllowResize(boolean value) {
        allowResize = value;
    }

    public void setTopFont(Object value) {
        topFont = value;
        repaint();
    }

    public void setBottomFont(Object value) {
        bottomFont = value;
    }

    public void setFixedFont(Object value) {
        fixedFont = value;
    }

    public void setLeftFont(Object value) {
        leftFont = value;
    }

    public void setLegendFont(Object value) {
        legendFont = value;
    }

    public void setPointFont(Object value) {
        pointFont = value;
    }

    public void setPointLabelsFont(Object value) {
        pointLabelsFont = value;
    }

    public void setRightFont(Object value) {
        rightFont = value;
    }

    public void setXLegFont(Object value) {
        xLegFont = value;
    }

    public void setYLegFont(Object value) {
        yLegFont = value;
    }
}
