/*
 * Reads the device ID from the com.zui.deviceidservice bound service. The first call builds a
 * ZuiServiceConnector, binds to DeviceidService and records whether binding started, and later
 * calls reuse that connector. Each call then asks the service whether it supports IDs and, if so,
 * fetches the OAID. It returns null while the service is not connected, does not support IDs, or
 * throws.
 */
package com.alipay.sdk.deviceid.provider;

import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;

import com.alipay.sdk.deviceid.api.DeviceIdSupplier;
import com.alipay.sdk.deviceid.zui.ZuiServiceConnector;
import com.alipay.sdk.deviceid.zui.ZuiServiceConnector.ZuiServiceConnection;
import com.alipay.sdk.deviceid.zuiservice.IDeviceIdService;

public class ZuiIdProvider implements DeviceIdSupplier {
    public boolean initialized = false;
    public ZuiServiceConnector connector;
    /**
     * Result of bindService; if false, every later call returns null because binding is never
     * retried.
     */
    public boolean connected;

    @Override
    public final String getDeviceId(Context context) {
        String oaid = null;
        if (context == null) return null;
        if (!initialized) {
            ZuiServiceConnector serviceConnector = new ZuiServiceConnector();
            connector = serviceConnector;
            // The context from the first call is kept for the life of the connector.
            serviceConnector.context = context;
            serviceConnector.serviceConnection = new ZuiServiceConnection(serviceConnector);
            Intent intent = new Intent();
            intent.setClassName("com.zui.deviceidservice", "com.zui.deviceidservice.DeviceidService");
            // Flag 1 is BIND_AUTO_CREATE. Binding is asynchronous, so service may still be null on
            // the first call, and that call then returns null.
            connected = serviceConnector.context.bindService(intent, serviceConnector.serviceConnection, 1);
            initialized = true;
        }
        if (!connected) return null;
        boolean supported = false;
        try {
            // A RemoteException from isSupport leaves supported false, and the call returns null.
            IDeviceIdService service = connector.service;
            if (service != null) {
                supported = service.isSupport();
            }
        } catch (RemoteException e) {
        }
        if (!supported) return null;
        ZuiServiceConnector serviceConnector = connector;
        if (serviceConnector.context == null) {
            throw new IllegalArgumentException("Context is null, must be new OpenDeviceId first");
        }
        try {
            IDeviceIdService service = serviceConnector.service;
            if (service != null) {
                oaid = service.getOAID();
            }
        } catch (RemoteException e) {
            // A failed OAID call is printed, and oaid stays null.
            e.printStackTrace();
        }
        return oaid;
    }
}
