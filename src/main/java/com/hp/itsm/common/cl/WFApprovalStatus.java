package com.hp.itsm.common.cl;

/**
 * Approval status code.
 */
public class WFApprovalStatus extends WFCode
{
}
