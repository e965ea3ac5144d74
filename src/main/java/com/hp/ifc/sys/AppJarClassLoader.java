package com.hp.ifc.sys;

/**
 * AppJarClassLoader.
 */
public class AppJarClassLoader {
}
