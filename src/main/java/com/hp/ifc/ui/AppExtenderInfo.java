package com.hp.ifc.ui;

/**
 * Describes an extension that a cartridge adds to the administrator console.
 */
public class AppExtenderInfo {
}
