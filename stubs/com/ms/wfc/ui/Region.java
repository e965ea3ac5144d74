// Stand-in for Microsoft's WFC class com.ms.wfc.ui.Region, backed by java.awt.geom.Area.
package com.ms.wfc.ui;

import java.awt.Polygon;
import java.awt.geom.Area;
import java.awt.geom.RoundRectangle2D;

/** An area of the plane, used to shape a window. */
public final class Region {
    final Area area;

    private Region(Area area) {
        this.area = area;
    }

    public static Region createPolygonal(Point[] points) {
        Polygon p = new Polygon();
        for (int i = 0; i < points.length; i++) {
            p.addPoint(points[i].x, points[i].y);
        }
        return new Region(new Area(p));
    }

    public static Region createRoundedRectangular(Rectangle r, int radius) {
        return new Region(new Area(new RoundRectangle2D.Float(r.x, r.y, r.width, r.height, radius, radius)));
    }

    /** The union of this region and the other. */
    public Region orWith(Region other) {
        Area a = new Area(area);
        a.add(other.area);
        return new Region(a);
    }
}
