/*
 * Dialog button handler that parses the trimmed text as a page number and passes it to goToPage.
 * Empty text, non-numeric text or a value beyond long range becomes -1.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.widget.EditText;

class PageNumberListener implements DialogInterface.OnClickListener {
final ChannelsActivity activity;
final EditText input;

PageNumberListener(ChannelsActivity activity, EditText input) {
this.activity = activity;
this.input = input;
}

@Override
public void onClick(DialogInterface dialog, int whichButton) {
String text = input.getText().toString().trim();

long page;
try {
	page = Long.valueOf(text);
}
catch (NumberFormatException e) {
	page = -1;
}

ChannelsActivity.goToPage(activity, page);
}
}
