package com.hp.ifc.rep.rules;

/**
 * IRuleExpression.
 */
public interface IRuleExpression
{
}
