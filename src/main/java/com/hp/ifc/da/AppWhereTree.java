package com.hp.ifc.da;

import java.util.Hashtable;
import java.util.Vector;

/**
 * The condition of a select as a tree of AppWhereUnits: the where parts of the statement data
 * and nested trees, each group written in braces.
 */
class AppWhereTree extends Vector
{
    AppWhereTree()
    {
        super();
    }

    /**
     * Appends the condition of the tree to the buffer. A where part carries its own logical
     * operator in front; the operator of the first element of a group is left out.
     */
    void getWhere(StringBuffer result, Hashtable table_datas, int iDialect)
    {
        AppSQLTextsLib lib = AppSQL.sqlTextsClass[iDialect];
        AppWhereSQL where = AppSQL.sqlWhereClass[iDialect];
        boolean first = true;
        for (int i = 0; i < size(); i++)
        {
            AppWhereUnit unit = (AppWhereUnit) elementAt(i);
            if (unit.subTree != null)
            {
                // An empty nested tree is skipped and leaves first as it is, so no empty braces
                // and no stray operator are written.
                if (unit.subTree.isEmpty())
                    continue;
                // A nested tree takes its operator from whereOperator, while a where part carries
                // its operator in its own text.
                if (!first)
                    result.append(lib.sLineFeed).append(where.getLogicalOperator(unit.whereOperator));
                result.append(lib.sLeftBrace);
                unit.subTree.getWhere(result, table_datas, iDialect);
                result.append(lib.sRightBrace);
            }
            else
            {
                // lastIndexOf, so the alias itself may hold commas: "T1,3" gives alias T1 and
                // index 3.
                int comma = unit.wherePart.lastIndexOf(',');
                String alias = unit.wherePart.substring(0, comma);
                int index = Integer.parseInt(unit.wherePart.substring(comma + 1));
                AppStatementData data = (AppStatementData) table_datas.get(alias);
                String part = (String) data.getWhereParts().elementAt(index);
                // The first element of a group loses its leading operator, so the group never
                // starts with AND or OR.
                if (first)
                    part = withoutOperator(part, lib);
                else
                    result.append(lib.sLineFeed);
                result.append(part);
            }
            first = false;
        }
    }

    /**
     * The where part without the logical operator in front of it.
     */
    private static String withoutOperator(String part, AppSQLTextsLib lib)
    {
        String[] ops = { lib.sAndOperator, lib.sOrOperator };
        for (int i = 0; i < ops.length; i++)
        {
            // Only an exact prefix is cut; a part that starts with neither operator is kept whole.
            if (part.startsWith(ops[i]))
                return part.substring(ops[i].length());
        }
        return part;
    }

public static final String REVISION = "$Revision: 1 $";
}
