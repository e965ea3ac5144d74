package com.hp.itsm.common.cl;

import com.hp.idk.rep.Entity;

/**
 * A code: a searchable value of a code list.
 */
public class WFCode extends Entity
{
}
