/*
 * An interface for objects that can be told to finish, through its single finish method.
 */
package com.media.RusTV;

public interface Finishable {
    public void finish();
    
}
