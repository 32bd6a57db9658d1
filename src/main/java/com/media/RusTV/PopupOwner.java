/*
 * Declares an empty package-private class with no members.
 */
package com.media.RusTV;

class PopupOwner {
}
