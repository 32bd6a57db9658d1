/*
 * Runnable that, when run, gives input focus to the view held by its EpgPostRunnable.
 */
package com.media.RusTV;

class FocusRequester implements Runnable
{
    final EpgPostRunnable host;

    FocusRequester(EpgPostRunnable host)
    {
        this.host = host;
    }

    public void run()
    {
        this.host.view.requestFocus();
    }
}
