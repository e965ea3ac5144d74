package com.hp.ifc.util;

/**
 * AppDirectivesFrame.
 */
public class AppDirectivesFrame {
}
