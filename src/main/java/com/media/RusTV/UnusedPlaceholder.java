/*
 * Empty final class with no fields, constructors or methods.
 */
package com.media.RusTV;

public final class UnusedPlaceholder {
}
