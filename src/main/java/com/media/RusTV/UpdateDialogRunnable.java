/*
 * Runnable that builds and shows the update prompt on the login activity, with the description
 * optionally naming the new version. Yes goes to UpdateConfirmListener, which downloads from the
 * stored URL, and No goes to NoOpMenuListener.
 */
package com.media.RusTV;

import android.app.AlertDialog;

class UpdateDialogRunnable implements Runnable {
	final LoginActivity activity;
	private String url = "";
	private String version = "";

	public UpdateDialogRunnable(LoginActivity activity, String url, String version) {
		this.activity = activity;
		this.url = url;
		this.version = version;
	}

	/**
	 * Static accessor through which UpdateConfirmListener reads the private URL.
	 */
	static String getUrl(UpdateDialogRunnable runnable) {
		return runnable.url;
	}
	
    @Override
    public void run() {
    	String description = this.activity.getResources().getString(R.string.update_description);
    	
    	// With a non-empty version the full template is formatted with it; otherwise the plain
    	// description is used.
    	if (!version.equals("")) {
    		description = String.format(this.activity.getResources().getString(R.string.update_description_full), this.version);
    	}


        // Building and showing a dialog touches the window, so run() must execute on the UI
        // thread.
        new AlertDialog.Builder(this.activity).setIcon(R.drawable.icon)
                .setTitle(R.string.update_info)
                .setMessage(description)
                .setPositiveButton(R.string.yes, new UpdateConfirmListener(this)).setNegativeButton(R.string.no, new NoOpMenuListener(this)).create().show();
    }
}
