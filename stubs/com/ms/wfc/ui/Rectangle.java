// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Rectangle, backed by the JDK.
package com.ms.wfc.ui;

/** A rectangle given by its left, top, width and height. */
public class Rectangle {
    public int x;
    public int y;
    public int width;
    public int height;

    public Rectangle() {
    }

    public Rectangle(int x, int y, int width, int height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public Rectangle(Rectangle r) {
        this(r.x, r.y, r.width, r.height);
    }

    public int getRight() {
        return x + width;
    }

    public int getBottom() {
        return y + height;
    }

    public boolean contains(Point p) {
        return contains(p.x, p.y);
    }

    public boolean contains(int px, int py) {
        return px >= x && py >= y && px < x + width && py < y + height;
    }

    /** Grows the rectangle by dx on the left and right and by dy on the top and bottom. */
    public void inflate(int dx, int dy) {
        x -= dx;
        y -= dy;
        width += 2 * dx;
        height += 2 * dy;
    }

    public boolean equals(Object o) {
        if (!(o instanceof Rectangle)) {
            return false;
        }
        Rectangle r = (Rectangle) o;
        return r.x == x && r.y == y && r.width == width && r.height == height;
    }

    public int hashCode() {
        return ((x * 31 + y) * 31 + width) * 31 + height;
    }

    public String toString() {
        return "{x=" + x + ", y=" + y + ", width=" + width + ", height=" + height + "}";
    }

    java.awt.Rectangle toAwt() {
        return new java.awt.Rectangle(x, y, width, height);
    }
}
