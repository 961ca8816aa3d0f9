// Stand-in for Umeng verify (one-tap carrier login), which Maven Central does not serve.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
