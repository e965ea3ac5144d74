package com.hp.ifc.util;

/**
 * AppBenchmark.
 */
public class AppBenchmark {
}
