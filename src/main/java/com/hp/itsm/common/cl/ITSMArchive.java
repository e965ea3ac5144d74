package com.hp.itsm.common.cl;

/**
 * Archives the closed items of the service desk.
 */
public class ITSMArchive
{
}
