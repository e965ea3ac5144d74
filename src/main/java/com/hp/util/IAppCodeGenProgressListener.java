package com.hp.util;

/**
 * Receives the progress of the code generator.
 */
public interface IAppCodeGenProgressListener
{
}
