/*
 * Stand-in for Microsoft's WFC interface com.ms.wfc.util.IEnumerator.
 */
package com.ms.wfc.util;

/** Walks the items of a collection once, in order. */
public interface IEnumerator {

    /** Whether nextItem has an item to return. */
    boolean hasMoreItems();

    /** The next item. */
    Object nextItem();
}
