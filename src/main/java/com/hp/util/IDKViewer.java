package com.hp.util;

/**
 * Viewer of the development kit.
 */
public class IDKViewer
{
}
