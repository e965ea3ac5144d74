package com.hp.idk.rep;

/**
 * A history line: one entry of the history of an object.
 */
public class WFHistoryLine extends Entity
{
}
