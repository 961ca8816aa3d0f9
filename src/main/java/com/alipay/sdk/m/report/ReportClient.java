/*
 * Holds the RPC service proxies used for reporting. The constructor builds one config carrying the
 * user id and asks one factory for a bug-track service and a data-report service, both sharing
 * that config.
 */
package com.alipay.sdk.m.report;

import android.content.Context;

import com.alipay.android.phone.mrpc.core.ab;
import com.alipay.android.phone.mrpc.core.h;
import com.alipay.tscenter.biz.rpc.deviceFp.BugTrackMessageService;
import com.alipay.tscenter.biz.rpc.report.general.DataReportService;
import com.alipay.tscenter.biz.rpc.report.general.model.DataReportResult;

public class ReportClient implements ServiceHolder {
    /**
     * ReportClientFactory sets this once and hands it to ReportService.
     */
    public static ReportClient instance;
    public BugTrackMessageService bugTrackService = null;
    public DataReportService dataReportService = null;

    public static DataReportResult reportResult;

    public ReportClient(Context context, String userId) {
        ab rpcConfig = new ab();
        rpcConfig.a(userId);
        h rpcFactory = new h(context);
        this.bugTrackService = rpcFactory.a(BugTrackMessageService.class, rpcConfig);
        this.dataReportService = rpcFactory.a(DataReportService.class, rpcConfig);
    }
}
