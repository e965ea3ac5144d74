package com.hp.ifc.util;

import java.util.Arrays;
import java.util.Comparator;

/**
 * Sorting of object arrays, stable (equal elements keep their order).
 */
public final class AppArrays {
    public static final String REVISION = "$Revision: 1 $";

    private AppArrays() {
    }

    /**
     * Sorts the array in the natural order of its elements: IAppComparable or Comparable
     * elements compare themselves, other elements compare by their text. Null elements sort
     * first.
     */
    public static void sort(Object[] a) {
        if (a == null) {
            return;
        }
        // Arrays.sort with a comparator is stable, which gives the promised order of equal
        // elements.
        Arrays.sort(a, new Comparator() {
            public int compare(Object o1, Object o2) {
                return compareNatural(o1, o2);
            }
        });
    }

    /**
     * Sorts the array in the order of the comparator.
     */
    public static void sort(Object[] a, final IAppComparator comparator) {
        if (a == null) {
            return;
        }
        Arrays.sort(a, new Comparator() {
            public int compare(Object o1, Object o2) {
                return comparator.compare(o1, o2);
            }
        });
    }

    /**
     * The natural order of two objects, as sort(Object[]) uses it.
     */
    static int compareNatural(Object o1, Object o2) {
        // Also covers two nulls, which compare as equal.
        if (o1 == o2) {
            return 0;
        }
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return 1;
        }
        // Only the type of the first object decides how the two are compared.
        if (o1 instanceof IAppComparable) {
            return ((IAppComparable) o1).compareTo(o2);
        }
        if (o1 instanceof Comparable) {
            return ((Comparable) o1).compareTo(o2);
        }
        // Text order: "10" sorts before "9".
        return o1.toString().compareTo(o2.toString());
    }
}
