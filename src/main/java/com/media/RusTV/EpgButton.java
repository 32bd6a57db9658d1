/*
 * Image button tied to either a channel or an EPG program, never both, because each setter clears
 * the other field. The normal icon and the no-archive icon are loaded once in the constructor.
 * updateArchiveIcon shows nothing when there is no channel or it is not visible, and the
 * no-archive icon otherwise. showDefaultIcon brings back the normal icon.
 */
package com.media.RusTV;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.media.RusTV.service.Channel;

public class EpgButton extends ImageView{
    private Channel channel = null;
    /**
     * Package-level resource ids of the same two icons the constructor loads.
     */
    static final int noArchiveIconId=R.drawable.epg_icon_no_archive;
    static final int iconId=R.drawable.epg_icon;
    private EpgProgram selectedProgram = null;
    private Drawable epgIcon;
    private Drawable noArchiveIcon;

    public EpgButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.epgIcon = this.getResources().getDrawable(R.drawable.epg_icon);
        this.noArchiveIcon = this.getResources().getDrawable(R.drawable.epg_icon_no_archive);
        this.setImageDrawable(this.epgIcon);
        // setPadding takes raw pixels, not dp.
        this.setPadding(20, 3, 20, 3);
        this.channel = null;
        this.selectedProgram = null;
    }

    public Channel getChannel(){
        return this.channel;
    }

    public void setProgram(EpgProgram program){
        this.selectedProgram = program;
        // Setting a program drops the channel, so getChannel returns null afterwards, and
        // setChannel clears the program the same way.
        this.channel = null;
    }
    public void setChannel(Channel channel){
        this.channel = channel;
        this.selectedProgram = null;
    }
    public EpgProgram getProgram(){
        return this.selectedProgram;
    }
    public void updateArchiveIcon(){
        // With no channel, or one not visible, the image is cleared completely.
        if(this.channel == null || !this.channel.isVisible()){
            this.setImageDrawable(null);
        }else{
            this.setImageDrawable(this.noArchiveIcon);
        }
    }
    public void showDefaultIcon(){
        this.setImageDrawable(this.epgIcon);
    }

}
