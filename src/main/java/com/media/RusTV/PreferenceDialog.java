/*
 * A password-change dialog opened from PasswordPreferenceClickListener. When the password changes,
 * it sends the new value first and the old value second to requestChangeParentCode.
 */
package com.media.RusTV;

class PreferenceDialog extends PasswordChangeDialog {
	final PasswordPreferenceClickListener owner;

	PreferenceDialog(PasswordPreferenceClickListener owner, String password, String code) {
		super(owner.settings, password);
		this.owner = owner;
	}

	@Override
	public void onPasswordChanged(String oldPassword, String newPassword) {
		AppSettings.getManager(owner.settings).requestChangeParentCode(newPassword, oldPassword);
	}
}
