/*
 * Holds what one login attempt needs: the owning service, the application context, its session id
 * and the caller's listener. AuthService calls onCreate, then login, and calls onDestroy when a
 * result or timeout ends the session.
 */
package auth;

import android.content.Context;

import app.sdk.open.SdkFacade;

abstract class AuthSession {
    final AuthService service;
    final Context context;
    final String sessionId;
    final SdkFacade.ResultListener listener;

    public AuthSession(AuthService service, Context context, String sessionId,
                       SdkFacade.ResultListener listener) {
        this.service = service;
        this.context = context.getApplicationContext();
        this.sessionId = sessionId;
        this.listener = listener;
    }

    public abstract void onCreate();

    public abstract void onDestroy();

    public abstract void login();
}
