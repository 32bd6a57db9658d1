/*
 * Declares no members; MessageHandler takes it as its second constructor argument.
 */
package com.media.RusTV.utils;

class Placeholder {
}
