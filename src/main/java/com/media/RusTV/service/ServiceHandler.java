/*
 * Contract for a service backend: it takes a Context, a listener and credentials, performs login
 * and account-info requests, reports readiness, and exposes ChannelData.
 */
package com.media.RusTV.service;

import android.content.Context;

import com.media.RusTV.ChannelData;
import com.media.RusTV.ItemActivationListener;

public interface ServiceHandler
{
    public abstract void attach(Context context);

    public abstract void setListener(ItemActivationListener itemActivationListener);

    public abstract void setPassword(String password);

    public abstract void requestAccountInfo();

    public abstract void setUsername(String username);

    public abstract boolean isReady();

    public abstract void login();

    public abstract ChannelData getChannelData();
}
