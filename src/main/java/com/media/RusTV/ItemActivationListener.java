package com.media.RusTV;

import com.media.RusTV.service.Schedulable;

public interface ItemActivationListener {
    void onItemActivated(Schedulable menuitem);

    void onItemDeactivated(Schedulable menuitem);
}
