package com.hp.ifc.ui;

/**
 * Keeps the cartridges (application modules) known to the client.
 */
public final class AppCartridgeManager {
}
