/*
 * Dialog button handler that reads the parental code from the dialog's password field and starts
 * the video with it. An empty code shows a long toast and starts nothing.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTV.service.Video;

class ParentalCodeListener implements DialogInterface.OnClickListener {
    final ChannelsActivityHolder holder;
	final View dialogView;
	final StringBuffer codeBuffer;
	final Video video;
    
	ParentalCodeListener(ChannelsActivityHolder channelsActivityHolder, View dialogView, StringBuffer codeBuffer, Video video) {
        this.holder = channelsActivityHolder;
		this.dialogView = dialogView;
		this.codeBuffer = codeBuffer;
		this.video = video;
	}
    
    @Override
    public void onClick(DialogInterface dialog, int which) {    	
    	EditText codeEdit = (EditText) dialogView.findViewById(R.id.password);
        
    	// The text is trimmed before it is appended, so a code of only spaces counts as empty. The
    	// buffer is the caller's own object, so the caller can read the entered code after the
    	// click.
    	codeBuffer.append(codeEdit.getText().toString().trim());
    	
    	if (codeBuffer.toString().equals("")) {
    		AppUtils.showToast(this.holder.activity, this.holder.activity.getResources().getString(R.string.parental_code_empty), Toast.LENGTH_LONG);
    		return;
    	}
    	
    	ChannelsActivity.playVideo(this.holder.activity, video, codeBuffer.toString());
    }
}
