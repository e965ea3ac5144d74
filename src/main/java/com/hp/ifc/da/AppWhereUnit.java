package com.hp.ifc.da;

/**
 * An element of a where tree: a where part of a statement data ("alias,index" into the where
 * parts of the table with that alias) or a nested tree, joined to the elements before it by the
 * where operator (1 AND, 2 OR).
 */
class AppWhereUnit
{
    /**
     * 1 AND, 2 OR. It is read only for a nested tree; a where part holds its operator in its text.
     */
    final int whereOperator;
    final String wherePart;
    final AppWhereTree subTree;

    /**
     * Exactly one of wherePart and subTree is set: the other is null.
     */
    AppWhereUnit(int whereOperator, String wherePart)
    {
        this.whereOperator = whereOperator;
        this.wherePart = wherePart;
        this.subTree = null;
    }

    AppWhereUnit(int whereOperator, AppWhereTree subTree)
    {
        this.whereOperator = whereOperator;
        this.wherePart = null;
        this.subTree = subTree;
    }

public static final String REVISION = "$Revision: 1 $";
}
