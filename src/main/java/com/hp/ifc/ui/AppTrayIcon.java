package com.hp.ifc.ui;

/**
 * Icon of the client in the system tray.
 */
public class AppTrayIcon {
}
