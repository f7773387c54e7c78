// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served on
// Maven Central: only the members the app calls. There is no QQ app to hand over to, so sign-in
// and share report an error through the listener.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.connect.common.BaseApi;
import com.tencent.tauth.IUiListener;

public class UserInfo extends BaseApi {
    public UserInfo(Context context, QQToken token) {
        super(context, token);
    }

    public void getUserInfo(IUiListener listener) {
        requestAsync("https://graph.qq.com/user/get_user_info", true, listener);
    }
}
