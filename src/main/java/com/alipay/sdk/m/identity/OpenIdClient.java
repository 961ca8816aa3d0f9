/*
 * Fetches an OUID from a bound OpenID service over raw Binder IPC, identifying the app by its
 * package name and SHA-1 signature hash. The ServiceConnection stores the service and notifies
 * lock on connect, so a caller can wait on lock before calling getOpenId. getOpenId caches the
 * package name and hash on first use, then sends them with the "OUID" tag in transaction 1 and
 * reads back a string. InstanceHolder exposes a single shared instance.
 */
package com.alipay.sdk.m.identity;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.alipay.sdk.m.openid.OpenIdInterface;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class OpenIdClient {
    /**
     * Set by the connection on connect and cleared on disconnect; getOpenId needs it to be
     * non-null.
     */
    public OpenIdInterface service = null;

    /** 客户端包名 **/
    public String packageName = null;
    /** 客户端签名摘要Hash值 **/
    public String signatureHash = null;

    /** OpenID客户端连接管理 **/
    public final OpenIdConnection connection;
    /** OpenID客户端连接线程锁 **/
    public final Object lock = new Object();

    public OpenIdClient() {
        connection = new OpenIdConnection();
    }

    /**
     * 获取OUID
     *
     * @throws RemoteException
     */
    public final String getOpenId(Context context) throws RemoteException {
        if (TextUtils.isEmpty(packageName)) {
            packageName = context.getPackageName();
        }

        // Computed once and then cached; if the lookup or hashing fails it stays null and is
        // retried on the next call.
        if (TextUtils.isEmpty(signatureHash)) {
            PackageManager pm = context.getPackageManager();
            Signature[] signatures = null;
            try {
                signatures = pm.getPackageInfo(this.packageName, PackageManager.GET_SIGNATURES).signatures;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            String str = null;
            if (signatures != null && signatures.length > 0) {
                // Only the first signature is hashed. Each digest byte becomes two lowercase hex
                // digits, for example 0x0A gives "0a", so a SHA-1 digest yields 40 characters.
                byte[] signature = signatures[0].toByteArray();
                try {
                    MessageDigest md = MessageDigest.getInstance("SHA1");
                    if (md != null) {
                        byte[] md5Bytes = md.digest(signature);
                        StringBuilder hexValue = new StringBuilder();
                        for (byte md5Byte : md5Bytes) {
                            // Masking turns a negative byte such as -1 into 255 before formatting.
                            int val = ((int) md5Byte) & 0xff;
                            if (val < 16) {
                                hexValue.append("0");
                            }
                            hexValue.append(Integer.toHexString(val));
                        }
                        str = hexValue.toString();
                    }
                } catch (NoSuchAlgorithmException e) {
                    e.printStackTrace();
                }
            }
            this.signatureHash = str;
        }

        OpenIdInterface.Stub.Proxy proxy = (OpenIdInterface.Stub.Proxy) service;
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        String openId;
        try {
            // The service reads these fields in sequence, so the write order must not change.
            data.writeInterfaceToken("com.heytap.openid.IOpenID");
            data.writeString(packageName);
            data.writeString(signatureHash);
            data.writeString("OUID");
            proxy.remote.transact(1, data, reply, 0);
            // Rethrows any exception the service reported, before the result is read.
            reply.readException();
            openId = reply.readString();
        } finally {
            // Both parcels are recycled even when transact or readException throws.
            reply.recycle();
            data.recycle();
        }
        // A null or empty reply becomes "", so callers never get null.
        return TextUtils.isEmpty(openId) ? "" : openId;
    }

    /**
     * OpenID客户端连接
     */
    private class OpenIdConnection implements ServiceConnection {

        @Override
        public final void onServiceConnected(ComponentName name, IBinder binder) {
            OpenIdInterface openId;
            if (binder == null) {
                openId = null;
            } else {
                // A binder in the same process returns its local implementation; otherwise a proxy
                // wraps the remote binder.
                IInterface localInterface = binder.queryLocalInterface("com.heytap.openid.IOpenID");
                if (localInterface != null && localInterface instanceof OpenIdInterface) {
                    openId = (OpenIdInterface) localInterface;
                } else {
                    OpenIdInterface.Stub.Proxy proxy = new OpenIdInterface.Stub.Proxy();
                    proxy.remote = binder;
                    openId = proxy;
                }
            }
            OpenIdClient.this.service = openId;
            // Wakes one thread that is waiting on lock for the connection.
            synchronized (lock) {
                lock.notify();
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
            OpenIdClient.this.service = null;
        }
    }

    /**
     * INSTANCE is created when this holder class is first loaded.
     */
    public static class InstanceHolder {
        public static final OpenIdClient INSTANCE = new OpenIdClient();
    }

}
