/*
 * Star button for a channel. setChannel stores the channel and shows the on or off star from
 * DrawableCache depending on isFavorite. The button starts with the off star.
 */
package com.media.RusTV;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTV.service.Channel;

public class FavoriteButton extends ImageView {
    private Channel channel = null;

    public FavoriteButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setImageDrawable(DrawableCache.getInstance().getStarOff());
        // Padding in raw pixels.
        this.setPadding(15, 3, 5, 3);
        this.channel = null;
    }
    public void showActiveIcon(){
        this.setImageDrawable(DrawableCache.getInstance().getStarOn());
    }
    public void setChannel(Channel channel){
        this.channel = channel;
        // channel must not be null; a null one throws NullPointerException here.
        if(channel.isFavorite()){
            this.showActiveIcon();
            // With flowState 0 a favourite keeps the on star; otherwise the off star below
            // replaces it.
            if(ChannelsActivity.flowState == 0){
                return;
            }
        }
        this.showInactiveIcon();
    }
    public void showInactiveIcon(){
        this.setImageDrawable(DrawableCache.getInstance().getStarOff());
    }
    public Channel getChannel(){
        return this.channel;
    }
}
