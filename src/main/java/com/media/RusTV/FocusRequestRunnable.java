package com.media.RusTV;

/**
 * Запросчик фокуса.
 */
class FocusRequestRunnable implements Runnable {

    final ChannelsLoadRunnable owner;

    FocusRequestRunnable(ChannelsLoadRunnable channelsloadrunnable) {
        owner = channelsloadrunnable;
    }

    /**
     * Метод, устанавливающий фокус на список каналов.
     */
    @Override
    public void run() {
        ChannelsActivity.getChannelList(owner.activity).requestFocus();
    }
}
