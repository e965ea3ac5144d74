package com.hp.ifc.util.taskman;

/**
 * AppScheduledTask.
 */
public class AppScheduledTask {
}
