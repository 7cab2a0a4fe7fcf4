/*
 * True for a null or zero-length label; a label of spaces counts as non-empty.
 */
package com.dranemex.module.clean.common.utils;

/** Checks on the source label of a scanned file. */
public class SourceCheckUtils {
    public static boolean isEmpty(String source) {
        return source == null || source.length() == 0;
    }
}
