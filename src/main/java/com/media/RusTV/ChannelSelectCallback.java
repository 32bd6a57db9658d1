/*
 * Handler callback for the channel list. It handles only messages with what equal to 1, which open
 * the list's selected channel through its activity. The key time is reset first. Any other message
 * returns false, so the Handler's own handling runs instead.
 */
package com.media.RusTV;

import android.os.Handler;
import android.os.Message;

import com.media.RusTV.service.Channel;

class ChannelSelectCallback implements Handler.Callback {
    private static final String logMessage = decodeChars(encodeChars(""));

    final ChannelsListView listView;
    
    ChannelSelectCallback(ChannelsListView listView) {
        this.listView = listView;
    }
    
    // XOR-decodes an obfuscated string with a repeating five-value key
    private static String decodeChars(char [] chars)
    {
    	// The key cycles through five values by position modulo 5, and each char is changed in
    	// place.
    	for(int j=0;chars.length>j;j++)
    	{
    		int key;
    		switch(j%5)
    		{
    			case 0:
    				key=64;
    				break;
    			case 1:
    				key=79;
    				break;
    			case 2:
    				key=104;
    				break;
    			case 3:
    				key=94;
    				break;
    			default:
    				key=45;
    				break;
    		}
    		chars[j]=(char)(key^chars[j]);
    	}
    	return new String(chars).intern();
    }
    
    private static char[] encodeChars(String string)
    {
    	char[] chars=string.toCharArray();
    	// A single char is XORed with 45; arrays of any other length come back unchanged.
    	if(chars.length!=1)return chars;
    	chars[0]=(char)(45^chars[0]);
    	return chars;
    }
    @Override
    public boolean handleMessage(Message msg) {
        boolean result = true;

        switch (msg.what) {
            case 1:
            	//показать выбранный канал
                ChannelsListView.setLastKeyTime(listView, 0L);
                Channel channel = (Channel) listView.getSelectedItem();
                // With no selected item nothing else happens, but the message still counts as
                // handled.
                if (channel != null) {
                    AppLog.logInfo(logMessage);
                    // The activity is switched out of its active state before the channel is
                    // selected and then shown, in that order.
                    ChannelsListView.getActivity(listView).setActiveState(false);
                    ChannelsListView.getActivity(listView).selectChannel(channel);
                    ChannelsListView.getActivity(listView).showChannel(channel);
                }
                break;
            default:
                result = false;
        }

        return result;
    }
}
