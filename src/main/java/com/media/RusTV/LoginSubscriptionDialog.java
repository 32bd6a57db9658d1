/*
 * Subscription dialog built with a login activity and a message id whose confirm action does
 * nothing, so OK only closes it.
 */
package com.media.RusTV;

import android.content.Context;

class LoginSubscriptionDialog extends SubscriptionDialog {

    final LoginActivity loginActivity;

    LoginSubscriptionDialog(LoginActivity loginActivity, Context context, int messageId) {
        super(context, messageId);
        this.loginActivity = loginActivity;
    }

    @Override
    public void onConfirm() {
    }
}
