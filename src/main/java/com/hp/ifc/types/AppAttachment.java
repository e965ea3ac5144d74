package com.hp.ifc.types;

/**
 * AppAttachment.
 */
public class AppAttachment {
}
