/*
 * Reads userName, path and type from the launching URI, passes them to SdkFacade to open a mini
 * program, and finishes at once, showing no screen of its own.
 */
package com.velrodor.common.miniProgram;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import share.MiniProgramParams;
import app.sdk.open.SdkFacade;

/**
 * Description：根据链接中的参数打开小程序
 */
public class UPMiniProgramActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();

        if (intent != null && intent.getData() != null) {
            String userName = intent.getData().getQueryParameter("userName");
            String path = intent.getData().getQueryParameter("path");
            String type = intent.getData().getQueryParameter("type");

            MiniProgramParams miniProgramParams = new MiniProgramParams();
            miniProgramParams.userName = userName;
            miniProgramParams.path = path;
            // Only "1" and "2" map to their numbers; any other value, including a missing
            // parameter, becomes 0.
            if (TextUtils.equals(type, "1")) {
                miniProgramParams.type = 1;
            } else if (TextUtils.equals(type, "2")) {
                miniProgramParams.type = 2;
            } else {
                miniProgramParams.type = 0;
            }
            SdkFacade.startMiniProgram(this, 1, miniProgramParams);
        }
        // Runs whether or not a launch happened, so this activity never stays on the back stack.
        finish();
    }
}
