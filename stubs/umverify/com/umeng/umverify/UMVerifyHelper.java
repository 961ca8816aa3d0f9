// Stand-in for Umeng verify (one-tap carrier login), which Maven Central does not serve.
// Carrier sign-in is not rebuilt: every request answers that one-tap login is unavailable here,
// so the app falls back to its other ways of signing in.
package com.umeng.umverify;

import android.content.Context;

import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    /** The code the app treats as "this SIM can't use one-tap login". */
    static final String UNAVAILABLE = "{\"code\":\"600009\",\"msg\":\"一键登录不可用\"}";

    private static UMVerifyHelper instance;
    private final UMTokenResultListener tokenListener;
    private UMPreLoginResultListener preLoginListener;

    private UMVerifyHelper(UMTokenResultListener listener) { this.tokenListener = listener; }

    public static synchronized UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        if (instance == null) instance = new UMVerifyHelper(listener);
        return instance;
    }

    public void setAuthSDKInfo(String info) { }

    public void setLoggerEnable(boolean enable) { }

    public void checkEnvAvailable(int type) { }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener listener) {
        preLoginListener = listener;
        if (listener != null) listener.onTokenFailed("", UNAVAILABLE);
    }

    public void getLoginToken(Context context, int timeout) {
        if (tokenListener != null) tokenListener.onTokenFailed(UNAVAILABLE);
    }

    public void releasePreLoginResultListener() { preLoginListener = null; }

    public void quitLoginPage() { }

    public void hideLoginLoading() { }

    public void removeAuthRegisterXmlConfig() { }

    public void setAuthUIConfig(UMAuthUIConfig config) { }

    public void keepAuthPageLandscapeFullScreen(boolean keep) { }

    public void expandAuthPageCheckedScope(boolean expand) { }
}
