package com.hp.ifc.util;

/**
 * AppQueue.
 */
public class AppQueue {
}
