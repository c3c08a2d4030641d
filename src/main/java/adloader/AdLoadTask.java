/*
 * Runs one banner query generation as a Runnable, so it can go on an executor. The constructor
 * fixes the format to BANNER and the ad unit id to null. run passes the request's RequestData to a
 * new QueryGenerator, which reports to the stored callback.
 */
package adloader;

import adquery.QueryCallback;

import android.content.Context;

import adbase.AdFormatType;
import adbase.AdRequestInfo;

import adclient.RequestData;

import adsupport.QueryGenerator;

public final class AdLoadTask implements Runnable {
    public final Context context;
    public final AdFormatType adSize;
    public final AdRequestInfo adRequest;
    public final String adUnitId;
    public final QueryCallback callback;

    public AdLoadTask(Context context, AdRequestInfo adRequest, QueryCallback callback) {
        this.context = context;
        this.adSize = AdFormatType.BANNER;
        this.adRequest = adRequest;
        this.adUnitId = null;
        this.callback = callback;
    }

    @Override
    public void run() {
        // A null request is accepted here and simply yields null RequestData.
        RequestData requestData = adRequest == null ? null : adRequest.requestData;
        new QueryGenerator(
                context, adSize, requestData, adUnitId).generate(callback);
    }
}
