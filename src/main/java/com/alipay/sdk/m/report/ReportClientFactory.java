/*
 * Lazily creates the shared ReportClient and ReportService and links them. Every later call
 * returns the same ReportService.
 */
package com.alipay.sdk.m.report;

import android.content.Context;

import com.alipay.sdk.m.service.ReportService;

public class ReportClientFactory {
    public static ReportService getReportService(Context context, String userId) {
        // A null context returns null without creating anything.
        if (context == null) {
            return null;
        } else {
            // Double-checked under a lock on ReportClient.class. The user id from the first call
            // that creates the client is kept, and later ids are ignored.
            if (ReportService.instance == null) {
                synchronized (ReportClient.class) {
                    if (ReportClient.instance == null) {
                        ReportClient.instance = new ReportClient(context, userId);
                    }

                    ReportService.client = ReportClient.instance;
                    if (ReportService.instance == null) {
                        ReportService.instance = new ReportService();
                    }
                }
            }

            return ReportService.instance;
        }
    }
}
