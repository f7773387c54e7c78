// Stand-in for the QQ open SDK (com.tencent.tauth / com.tencent.connect), which is not served on
// Maven Central: only the members the app calls. There is no QQ app to hand over to, so sign-in
// and share report an error through the listener.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
