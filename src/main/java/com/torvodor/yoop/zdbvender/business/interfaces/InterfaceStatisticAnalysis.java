/*
 * Collects three report queries, for orders, sign-ins and sales, each as a request method taking a
 * Context, its own request type and a listener, followed by a no-argument offline-named method.
 */
package com.torvodor.yoop.zdbvender.business.interfaces;

import android.content.Context;

import com.torvodor.yoop.zdbvender.remote.impl.YoopResponseListener;
import com.torvodor.ypb.proto.visit.request.QueryOrderReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySaleReportRequest;
import com.torvodor.ypb.proto.visit.request.QuerySignReportRequest;

public interface InterfaceStatisticAnalysis {
    /**
     * Each report has a distinct request type, so the three methods cannot share one request
     * object.
     */
    void queryOrderReport(Context context, QueryOrderReportRequest request, YoopResponseListener listener);
    void queryOrderReportOffline();
    /**
     * The sign report follows the same request-then-offline pairing as the order report above it.
     */
    void querySignReport(Context context, QuerySignReportRequest request, YoopResponseListener listener);
    void querySignReportOffline();
    /**
     * An implementer must supply all six methods even if only one report is ever requested.
     */
    void querySaleReport(Context context, QuerySaleReportRequest request, YoopResponseListener listener);
    void querySaleReportOffline();
}
