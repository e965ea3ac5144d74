package com.hp.ifc.util.taskman;

/**
 * AppTaskManager.
 */
public class AppTaskManager {
}
