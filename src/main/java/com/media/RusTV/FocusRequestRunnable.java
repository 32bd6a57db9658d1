package com.media.RusTV;

/**
 * Запросчик фокуса.
 */
class FocusRequestRunnable implements Runnable {

    final ChannelsLoadRunnable owner;

    FocusRequestRunnable(ChannelsLoadRunnable owner) {
        this.owner = owner;
    }

    /**
     * Метод, устанавливающий фокус на список каналов.
     */
    @Override
    public void run() {
        ChannelsActivity.getChannelList(owner.activity).requestFocus();
    }
}
