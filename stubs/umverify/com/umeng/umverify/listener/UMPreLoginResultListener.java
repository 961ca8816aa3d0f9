// Stand-in for Umeng verify (one-tap carrier login), which Maven Central does not serve.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
