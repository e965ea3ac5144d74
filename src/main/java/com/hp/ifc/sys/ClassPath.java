package com.hp.ifc.sys;

/**
 * ClassPath.
 */
public class ClassPath {
}
