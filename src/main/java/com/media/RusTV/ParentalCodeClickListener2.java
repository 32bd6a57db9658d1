/*
 * Positive-button handler for a parental-code prompt: reads the password field from the dialog
 * view and shows a long toast if it is blank. Otherwise it stores the code on the activity and
 * opens the program with it.
 */
package com.media.RusTV;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.media.RusTV.service.Program;

class ParentalCodeClickListener2 implements DialogInterface.OnClickListener {
    final ChannelsActivity activity;
    final View view;
    final StringBuffer buffer;
    final Program program;

    ParentalCodeClickListener2(ChannelsActivity activity, View view, StringBuffer buffer, Program program) {
        this.activity = activity;
        this.view = view;
        this.buffer = buffer;
        this.program = program;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        EditText text = (EditText) view.findViewById(R.id.password);
        // Appends rather than replaces, so a reused buffer keeps earlier text; trim makes
        // whitespace-only input count as empty.
        buffer.append(text.getText().toString().trim());

        if (buffer.toString().equals("")) {
            AppUtils.showToast(activity, activity.getResources().getString(R.string.parental_code_empty), Toast.LENGTH_LONG);
            return;
        }
        ChannelsActivity.setParentalCode(activity, buffer.toString());
        // The code is read back through getParentalCode, so openProgram gets whatever the activity
        // stored.
        activity.openProgram(program, ChannelsActivity.getParentalCode(activity));
    }

}
