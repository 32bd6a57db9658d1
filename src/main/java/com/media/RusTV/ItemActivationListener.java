/*
 * Callback pair notified when a schedulable item is activated or deactivated.
 */
package com.media.RusTV;

import com.media.RusTV.service.Schedulable;

public interface ItemActivationListener {
    void onItemActivated(Schedulable item);

    void onItemDeactivated(Schedulable item);
}
