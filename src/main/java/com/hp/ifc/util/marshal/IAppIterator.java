package com.hp.ifc.util.marshal;

/**
 * Iterator reduced to the minimum set of methods: atEnd(), key(), value()
 * and advance().
 */
public interface IAppIterator {
    /**
     * Callers test atEnd before reading key or value and before each advance.
     */
    boolean atEnd();

    Object key();

    Object value();

    void advance();
}
