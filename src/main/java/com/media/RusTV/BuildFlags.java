/*
 * Holds a compile-time DEBUG constant set to false and a mutable static boolean, toggleFlag, which
 * defaults to false.
 */
package com.media.RusTV;

public final class BuildFlags {
      public static final boolean DEBUG = false;
      public static boolean toggleFlag;
}
