// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Graphics, backed by java.awt.Graphics2D.
package com.ms.wfc.ui;

import java.awt.Graphics2D;
import java.awt.GraphicsEnvironment;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.Vector;

/**
 * Draws on a control, a bitmap or (for measuring) the screen, with a font, a pen, a brush,
 * a text colour and a background colour shown behind text when opaque. Text formats are the
 * Win32 DT_ bits (center 1, right 2, vcenter 4, bottom 8, word break 0x10, single line 0x20,
 * end ellipsis 0x8000).
 */
public final class Graphics {
    private static final int DT_CENTER = 0x1;
    private static final int DT_RIGHT = 0x2;
    private static final int DT_VCENTER = 0x4;
    private static final int DT_BOTTOM = 0x8;
    private static final int DT_WORDBREAK = 0x10;
    private static final int DT_SINGLELINE = 0x20;
    private static final int DT_END_ELLIPSIS = 0x8000;

    private Graphics2D g;
    private Font font = Font.DEFAULT_GUI;
    private Pen pen = new Pen(Color.WINDOWTEXT);
    private Brush brush = new Brush(Color.WINDOW);
    private Color textColor = Color.WINDOWTEXT;
    private Color backColor = Color.WINDOW;
    private boolean opaque;

    Graphics(java.awt.Graphics g) {
        this.g = (Graphics2D) g;
        this.g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    }

    /** A graphics object for the screen, used to measure text. */
    public static Graphics createScreenGraphics() {
        return new Graphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics());
    }

    public void dispose() {
        if (g != null) {
            g.dispose();
            g = null;
        }
    }

    public void setFont(Font font) {
        this.font = font;
    }

    public void setPen(Pen pen) {
        this.pen = pen;
    }

    public void setBrush(Brush brush) {
        this.brush = brush;
    }

    public void setTextColor(Color color) {
        this.textColor = color;
    }

    public void setBackColor(Color color) {
        this.backColor = color;
    }

    /** Whether text is drawn over a box of the background colour. */
    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    /** Coordinates are pixels here, whatever system is asked for. */
    public void setCoordinateSystem(int system) {
    }

    /** The fonts the system offers, one descriptor per family. */
    public FontDescriptor[] getFontDescriptors() {
        String[] names = GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames();
        FontDescriptor[] d = new FontDescriptor[names.length];
        for (int i = 0; i < names.length; i++) {
            d[i] = new FontDescriptor();
            d[i].fullName = names[i];
            d[i].height = Math.round(font.getSize());
        }
        return d;
    }

    private java.awt.FontMetrics metrics() {
        return g.getFontMetrics(font.toAwt());
    }

    /** The width and height of the text on one line (several where it holds line breaks). */
    public Point getTextSize(String text) {
        java.awt.FontMetrics fm = metrics();
        String[] lines = text.split("\r\n|\r|\n", -1);
        int w = 0;
        for (int i = 0; i < lines.length; i++) {
            w = Math.max(w, fm.stringWidth(lines[i]));
        }
        return new Point(w, lines.length * fm.getHeight());
    }

    /** The size of the text laid out within the width with the format. */
    public Point getTextSize(String text, int width, int format) {
        java.awt.FontMetrics fm = metrics();
        Vector lines = layout(text, width, format, fm);
        int w = 0;
        for (int i = 0; i < lines.size(); i++) {
            w = Math.max(w, fm.stringWidth((String) lines.elementAt(i)));
        }
        return new Point(w, lines.size() * fm.getHeight());
    }

    /** Breaks the text into the lines the format asks for. */
    private static Vector layout(String text, int width, int format, java.awt.FontMetrics fm) {
        Vector out = new Vector();
        if ((format & DT_SINGLELINE) != 0) {
            out.addElement(text.replace('\n', ' ').replace('\r', ' '));
            return out;
        }
        String[] paragraphs = text.split("\r\n|\r|\n", -1);
        for (int p = 0; p < paragraphs.length; p++) {
            String s = paragraphs[p];
            if ((format & DT_WORDBREAK) == 0 || fm.stringWidth(s) <= width) {
                out.addElement(s);
                continue;
            }
            String[] words = s.split(" ", -1);
            StringBuffer line = new StringBuffer();
            for (int i = 0; i < words.length; i++) {
                String candidate = line.length() == 0 ? words[i] : line + " " + words[i];
                if (line.length() > 0 && fm.stringWidth(candidate) > width) {
                    out.addElement(line.toString());
                    line = new StringBuffer(words[i]);
                } else {
                    line = new StringBuffer(candidate);
                }
            }
            out.addElement(line.toString());
        }
        return out;
    }

    /** Draws the text with its top left corner at x, y. */
    public void drawString(String text, int x, int y) {
        java.awt.FontMetrics fm = metrics();
        String[] lines = text.split("\r\n|\r|\n", -1);
        for (int i = 0; i < lines.length; i++) {
            drawLine(lines[i], x, y + i * fm.getHeight(), fm);
        }
    }

    /** Draws the text within the rectangle with the format. */
    public void drawString(String text, int x, int y, int width, int height, int format) {
        java.awt.FontMetrics fm = metrics();
        Vector lines = layout(text, width, format, fm);
        int total = lines.size() * fm.getHeight();
        int top = y;
        if ((format & DT_VCENTER) != 0) {
            top = y + (height - total) / 2;
        } else if ((format & DT_BOTTOM) != 0) {
            top = y + height - total;
        }
        java.awt.Shape clip = g.getClip();
        g.clipRect(x, y, width, height);
        for (int i = 0; i < lines.size(); i++) {
            String s = (String) lines.elementAt(i);
            if ((format & DT_END_ELLIPSIS) != 0 && fm.stringWidth(s) > width) {
                while (s.length() > 0 && fm.stringWidth(s + "...") > width) {
                    s = s.substring(0, s.length() - 1);
                }
                s = s + "...";
            }
            int left = x;
            if ((format & DT_CENTER) != 0) {
                left = x + (width - fm.stringWidth(s)) / 2;
            } else if ((format & DT_RIGHT) != 0) {
                left = x + width - fm.stringWidth(s);
            }
            drawLine(s, left, top + i * fm.getHeight(), fm);
        }
        g.setClip(clip);
    }

    private void drawLine(String s, int x, int y, java.awt.FontMetrics fm) {
        g.setFont(font.toAwt());
        if (opaque && backColor != null) {
            g.setColor(backColor.toAwt());
            g.fillRect(x, y, fm.stringWidth(s), fm.getHeight());
        }
        g.setColor(textColor.toAwt());
        g.drawString(s, x, y + fm.getAscent());
    }

    private void usePen() {
        g.setColor(pen.color == null ? java.awt.Color.black : pen.color.toAwt());
        g.setStroke(pen.toStroke());
    }

    public void drawLine(int x1, int y1, int x2, int y2) {
        usePen();
        g.drawLine(x1, y1, x2, y2);
    }

    public void drawLine(Point from, Point to) {
        drawLine(from.x, from.y, to.x, to.y);
    }

    /** Fills the polygon with the brush and outlines it with the pen. */
    public void drawPolygon(Point[] points) {
        int[] xs = new int[points.length];
        int[] ys = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            xs[i] = points[i].x;
            ys[i] = points[i].y;
        }
        if (brush.color != null) {
            g.setColor(brush.color.toAwt());
            g.fillPolygon(xs, ys, points.length);
        }
        usePen();
        g.drawPolygon(xs, ys, points.length);
    }

    /** Fills the rounded rectangle with the brush and outlines it with the pen. */
    public void drawRoundedRect(Rectangle r, int radius) {
        if (brush.color != null) {
            g.setColor(brush.color.toAwt());
            g.fillRoundRect(r.x, r.y, r.width, r.height, radius, radius);
        }
        usePen();
        g.drawRoundRect(r.x, r.y, r.width - 1, r.height - 1, radius, radius);
    }

    /** Draws a 3-D border (style 1 and 5 raised, others sunken) on the edges given (0 or 15: all). */
    public void drawBorder3D(Rectangle r, int style, int edges) {
        java.awt.Color light = Color.CONTROLLIGHTLIGHT.toAwt();
        java.awt.Color dark = Color.CONTROLDARK.toAwt();
        boolean raised = style == 1 || style == 5;
        java.awt.Color tl = raised ? light : dark;
        java.awt.Color br = raised ? dark : light;
        int all = edges == 0 ? 15 : edges;
        int x2 = r.x + r.width - 1;
        int y2 = r.y + r.height - 1;
        g.setStroke(new java.awt.BasicStroke(1));
        if ((all & 1) != 0) {
            g.setColor(tl);
            g.drawLine(r.x, r.y, r.x, y2);
        }
        if ((all & 2) != 0) {
            g.setColor(tl);
            g.drawLine(r.x, r.y, x2, r.y);
        }
        if ((all & 4) != 0) {
            g.setColor(br);
            g.drawLine(x2, r.y, x2, y2);
        }
        if ((all & 8) != 0) {
            g.setColor(br);
            g.drawLine(r.x, y2, x2, y2);
        }
    }

    /** Draws the dotted rectangle that marks the focus. */
    public void drawFocusRect(Rectangle r) {
        // This paints grey dots over what is there, so drawing the same rectangle twice leaves it
        // visible. WFC's focus rectangle is drawn with XOR, as Win32's DrawFocusRect is, so a
        // second call removes it.
        g.setColor(java.awt.Color.gray);
        g.setStroke(new java.awt.BasicStroke(1, java.awt.BasicStroke.CAP_BUTT, java.awt.BasicStroke.JOIN_MITER, 1f, new float[] { 1f, 1f }, 0f));
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }

    public void drawImage(Image image, int x, int y) {
        g.drawImage(image.image, x, y, null);
    }

    public void fill(int x, int y, int width, int height, Brush b) {
        if (b.color != null) {
            g.setColor(b.color.toAwt());
            g.fillRect(x, y, width, height);
        }
    }

    public void fill(Rectangle r, Brush b) {
        fill(r.x, r.y, r.width, r.height, b);
    }

    /** Fills the rectangle with the background colour. */
    public void clearRect(Rectangle r) {
        g.setColor(backColor.toAwt());
        g.fillRect(r.x, r.y, r.width, r.height);
    }
}
