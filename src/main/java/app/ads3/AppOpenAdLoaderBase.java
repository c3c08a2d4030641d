/*
 * Loads an app open ad. loadAd checks the calling thread and the inputs, fills the shared request
 * builder and starts a load through the AdLoaderBuilder. It keeps the returned future in
 * pendingLoad and delivers the outcome on the executor to a LoadResultCallback. buildComponent
 * turns an AppOpenAdRequest into a component that carries an AdRequestContext and a listener set.
 * Both methods are synchronized on the loader, so they never run at the same time on one instance
 * and never interleave their writes to requestBuilder.
 */
package app.ads3;

import adclient.AdFormat;
import adclient.AdRequest;
import adclient.ClientSettings;
import android.content.Context;
import android.widget.FrameLayout;
import checks.ThreadChecks;
import futures.ObservableFuture;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class AppOpenAdLoaderBase implements AdLoader 
{
  /**
   * Non-null once loadAd has started a load; isLoading reports true only while this future is not
   * done.
   */
  public ObservableFuture pendingLoad;
  public final Context context;
  public final Executor executor;
  public final AdComponentRoot adComponent;
  public final AdLoaderBuilder adLoaderBuilder;
  public final LoadMetadata metadata;
  public final AdRequestConfigBuilder requestBuilder;
  public final VersionInfo versionInfo;
  public final FrameLayout container;
  public final ThrowableAnalyzer throwableAnalyzer;

  public AppOpenAdLoaderBase(
      Context context,
      Executor executor,
      AdComponentRoot adComponent,
      AdLoaderBuilder adLoaderBuilder,
      LoadMetadata metadata,
      AdRequestConfigBuilder requestBuilder,
      VersionInfo versionInfo) 
  {
    this.context = context;
    this.executor = executor;
    this.adComponent = adComponent;
    this.adLoaderBuilder = adLoaderBuilder;
    this.metadata = metadata;
    this.requestBuilder = requestBuilder;
    this.versionInfo = versionInfo;
    // The container view is created from the same context that the requests later use.
    this.container = new FrameLayout(context);
    // The analyzer is fetched once at construction, so a later change in the component is not
    // picked up.
    this.throwableAnalyzer = adComponent.getThrowableAnalyzer();
  }

  /**
   * Starts loading an ad.
   *
   * @return false if the ad unit ID is missing or a load is already pending.
   */
  @Override
  public final synchronized boolean loadAd(
      AdRequest request, String adUnitId, ClipOptions clipOptions, LoadCallback callback) 
  {
    // True only when both the global thread-check flag and the MAIN_THREAD_CHECK client flag are
    // on.
    boolean notifyErrorListener =
        ((Boolean) ThreadCheckFlags.enabled.value()).booleanValue()
            && ((Boolean) ClientSettings.instance.flags.get(Flags.MAIN_THREAD_CHECK)).booleanValue();
    ClientSettings settings = ClientSettings.instance;
    // The main-thread check is skipped only when both flags are on and the version is at least the
    // minimum. For example, with version 5 and a minimum of 10, the check runs whatever the flags
    // say.
    if (versionInfo.version < ((Integer) settings.flags.get(Flags.MAIN_THREAD_CHECK_MIN_VERSION)).intValue()
        || !notifyErrorListener) {
      ThreadChecks.checkMainThread("loadAd must be called on the main UI thread.");
    }

    if (adUnitId == null) 
    {
      AdLog.error("Ad unit ID should not be null for app open ad.");
      // The failure is reported asynchronously through the executor, so the callback never runs
      // inside this call.
      this.executor.execute(new IndexedTask(this, 13));
      return false;
    }

    // While pendingLoad is non-null, the call returns without starting a second load.
    if (this.pendingLoad != null) {
      return false;
    }

    AdLoaderBuilder adLoaderBuilder;
    LoadReporter charts;
    // charts stays null unless measurement is enabled and the builder supplies a Measurement;
    // LoadResultCallback receives it either way.
    if (((Boolean) MeasurementFlags.enabled.value()).booleanValue()
        && (adLoaderBuilder = this.adLoaderBuilder).getMeasurement() != null) {
      charts = ((Measurement) adLoaderBuilder.getMeasurement()).newLoadReporter();
      charts.setEventType(7);
      charts.setRequestData(request.trackingInfo);
    } else {
      charts = null;
    }

    // Debug mode is applied to the context for every request, while the component's debug settings
    // are turned on only when the DEBUG_REQUESTS flag also holds.
    DebugModeHelper.apply(this.context, request.debugRequest);
    if (((Boolean) settings.flags.get(Flags.DEBUG_REQUESTS)).booleanValue()
        && request.debugRequest) {
      this.adComponent.getDebugSettings().setEnabled(true);
    }

    // requestBuilder is a shared instance mutated in place; the method's lock keeps two loads from
    // mixing their unit ID, format or request.
    AdRequestConfigBuilder requestBuilder = this.requestBuilder;
    requestBuilder.adUnitId = adUnitId;
    requestBuilder.format = AdFormat.defaultFormat();
    requestBuilder.request = request;
    Context context = this.context;
    AdRequestConfig adRequest = requestBuilder.build();
    AdTracker adTracker = AdBindings.startTracking(context, TrackingUtil.tagFor(adRequest), 7, request);
    // The built config is stored on the request object that both the load task and the result
    // callback receive.
    AppOpenAdRequest loadRequest = new AppOpenAdRequest(null);
    loadRequest.config = adRequest;
    // pendingLoad is assigned before the callback is attached, so a second loadAd arriving before
    // completion sees it set.
    FutureUtil.addCallback(
        pendingLoad = this.adLoaderBuilder.load(new LoadTask(loadRequest, null, 8, null), new LoaderCallback(this, 19)),
        new LoadResultCallback(this, callback, charts, adTracker, loadRequest),
        this.executor);
    return true;
  }

  /**
   * Casts its argument to AppOpenAdRequest and this to AppOpenAdLoader, so it only works for that
   * subclass and request type, and it needs the config that loadAd sets.
   */
  public final synchronized ComponentSource buildComponent(AdLoadRequest adLoadRequest) {
    AppOpenAdRequest loadRequest = (AppOpenAdRequest) adLoadRequest;
    // With SIMPLE_LISTENERS on, only load and failure listeners are registered, directly on
    // metadata; otherwise every listener kind goes through a relay.
    if ((Boolean) ClientSettings.instance.flags.get(Flags.SIMPLE_LISTENERS)) {
      AdRequestContextBuilder contextBuilder = new AdRequestContextBuilder();
      contextBuilder.context = context;
      contextBuilder.config = loadRequest.config;
      AdRequestContext requestContext = new AdRequestContext(contextBuilder);
      ListenerSetBuilder listeners = new ListenerSetBuilder();
      listeners.registerLoad(this.metadata, this.executor);
      listeners.registerFailure(this.metadata, this.executor);
      ListenerSet listenerSet = new ListenerSet(listeners);
      AppOpenComponent component = ((AppOpenAdLoader) this).componentProvider.create();
      component.requestContext = requestContext;
      component.listenerSet = listenerSet;
      return component;
    }
    LoadMetadata metadata = this.metadata;
    // The relay shares the metadata's source and forwards to the original through delegate, and
    // both extra ListenerBindings target it.
    LoadMetadata relay = new LoadMetadata(metadata.source);
    relay.delegate = metadata;
    ListenerSetBuilder listeners = new ListenerSetBuilder();
    listeners.registerAll(relay, this.executor);
    Executor executor = this.executor;
    ListenerBinding binding = new ListenerBinding(relay, executor);
    listeners.bindings.add(binding);
    Executor executor1 = this.executor;
    ListenerBinding binding1 = new ListenerBinding(relay, executor1);
    listeners.extraBindings.add(binding1);
    listeners.registerDisplay(relay, this.executor);
    listeners.registerLoad(relay, this.executor);
    listeners.registerFailure(relay, this.executor);
    listeners.relay = relay;
    AdRequestContextBuilder contextBuilder = new AdRequestContextBuilder();
    contextBuilder.context = context;
    contextBuilder.config = loadRequest.config;
    AdRequestContext requestContext = new AdRequestContext(contextBuilder);
    ListenerSet listenerSet = new ListenerSet(listeners);
    AppOpenComponent component = ((AppOpenAdLoader) this).componentProvider.create();
    component.requestContext = requestContext;
    component.listenerSet = listenerSet;
    return component;
  }

  /** Return if an ad is loading. */
  @Override
  public final boolean isLoading() {
    // The field is read once into a local, so the null check and isDone refer to the same future.
    Future pendingAdLoad = this.pendingLoad;
    return pendingAdLoad != null && !pendingAdLoad.isDone();
  }
}
