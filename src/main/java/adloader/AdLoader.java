/*
 * Keeps an AdLoaderConfig to read the ad unit id from, and offers a static entry that starts a
 * banner query either on the background executor through AdLoadTask or inline on the calling
 * thread.
 */
package adloader;

import adquery.QueryCallback;

import android.content.Context;

import adbase.AdFormatType;
import adbase.AdRequestInfo;

import adclient.AdLoaderConfig;
import adclient.ClientContext;

import adsupport.AdExecutors;
import adsupport.AdFlags;
import adsupport.FeatureSwitches;
import adsupport.QueryGenerator;

public final class AdLoader {
    public final AdLoaderConfig config;

    public AdLoader(final AdLoaderConfig config) {
        this.config = config;
    }

    public final String getAdUnitId() {
        return (String) config.adUnitId;
    }

    public static void load(final Context context, final AdRequestInfo request, final QueryCallback callback) {
        final AdFormatType banner = AdFormatType.BANNER;
        // Flags are initialized before the BACKGROUND_QUERY flag is read; the background path
        // needs both the feature switch and that flag to be true.
        AdFlags.initialize(context);
        if ((Boolean) FeatureSwitches.backgroundQueries.value()
                && (Boolean) ClientContext.instance.flags.get(AdFlags.BACKGROUND_QUERY)) {
            AdExecutors.background.execute(new AdLoadTask(context, request, callback));
        } else {
            // On this inline path the request must be non-null, since requestData is read from it
            // directly.
            new QueryGenerator(context, banner, request.requestData, null).generate(callback);
        }
    }
}
