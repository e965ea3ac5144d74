package com.hp.ifc.ext;

/**
 * ExternalException.
 */
public class ExternalException extends RuntimeException
{
}
