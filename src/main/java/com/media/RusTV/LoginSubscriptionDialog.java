package com.media.RusTV;

import android.content.Context;

class LoginSubscriptionDialog extends SubscriptionDialog {

    final LoginActivity loginActivity;

    LoginSubscriptionDialog(LoginActivity loginActivity1, Context context, int i) {
        super(context, i);
        loginActivity = loginActivity1;
    }

    @Override
    public void onConfirm() {
    }
}
