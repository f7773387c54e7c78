package com.velrodor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.velrodor.common.AppConfig;
import com.velrodor.common.UPBaseActivity;
import com.velrodor.common.UrlRouter;
import com.velrodor.common.dialog.AppDialogs;
import com.velrodor.common.dialog.CommonAlertDialog;
import com.velrodor.common.dialog.UPPolicySecondDialog;

/**
 * The start step before the main screen: asks for the privacy agreement until it is given, then
 * announces it (com.velrodor.ACTION_PRIVACY_AGREED, which starts the consent-bound set-up) and
 * opens MainActivity: a tab link on the intent selects its tab, any other link is handed on to open
 * over the main screen (MainActivity.openUrlAfterMainLaunched). Declining twice leaves the app.
 */
public class LaunchActivity extends UPBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (AppConfig.isAgreePrivacyPolicy(this)) {
            openMain();
        } else {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        CommonAlertDialog dialog = AppDialogs.createPrivacyDialog(this, false, new AppDialogs.DialogCallback() {
            @Override
            public void onConfirm() {
                AppConfig.setAgreePrivacyPolicy(LaunchActivity.this, true);
                Intent intent = new Intent("com.velrodor.ACTION_PRIVACY_AGREED");
                intent.setPackage(getPackageName());
                sendBroadcast(intent);
                openMain();
            }

            @Override
            public void onCancel() {
                showSecondDialog();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    private void showSecondDialog() {
        UPPolicySecondDialog dialog = AppDialogs.createPolicySecondDialog(this, new AppDialogs.DialogCallback() {
            @Override
            public void onConfirm() {
                showPrivacyDialog();
            }

            @Override
            public void onCancel() {
                finish();
            }
        });
        if (dialog != null) {
            dialog.show();
        }
    }

    private void openMain() {
        Intent intent = new Intent(this, MainActivity.class);
        Uri link = getIntent().getData();
        boolean tab = link == null || MainActivity.class.getName().equals(UrlRouter.resolve(link));
        intent.setData(tab ? link : null);
        startActivity(intent);
        if (!tab) {
            MainActivity.openUrlAfterMainLaunched(this, link.toString());
        }
        finish();
    }
}
