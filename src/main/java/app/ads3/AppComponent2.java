/*
 * Builds a fixed graph of providers once, in its constructor, from an AdResponseHandler, an ob0
 * observer, d7.z settings and two y0_2 states, then serves objects from that graph through the
 * overridden q90 methods. Most dependencies are ac2 providers wrapped by tb2.c, and later
 * providers are constructed from earlier ones. The wiring order is therefore set entirely by the
 * constructor, since every field is final. Accessor methods either call b() on a stored provider
 * or create a new helper over self on each call, and static getters expose selected fields to
 * classes that receive the component.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

import app.ads3.*;

public final class AppComponent2 extends q90 {
    /**
     * Holds the same reference as this; every factory method below that creates a helper passes
     * this field to it.
     */
    public final AppComponent2 self = this;
    public final AdResponseHandler adResponseHandler;
    public final ac2 clientProvider;
    public final ac2 executorProvider;
    public final jg0 sessionFactory;
    public final ac2 sessionProvider;
    public final u90 networkBridge;
    public final fa0 settingsStore;
    public final lg1 settingsLayer;
    public final ac2 sessionManagerProvider;
    public final jg0 configProvider;
    public final ac2 clockProvider;
    public final ac2 schedulerProvider;
    public final ac2 requestQueueProvider;
    public final ac2 threadPoolProvider;
    public final ac2 loggerProvider;
    public final ac2 displayManagerProvider;
    public final ac0 mediaProvider;
    public final ac2 storageProvider;
    public final ac2 storageAccessProvider;
    public final ac2 storageHandlerProvider;
    public final ac2 backgroundProvider;
    public final v90 adRequestFactory;
    public final ac2 appContextProvider;
    public final ac2 appInfoProvider;
    public final ac2 deviceInfoProvider;
    public final ac2 adLoaderProvider;
    public final ac2 adRendererProvider;
    public final ac2 eventBusProvider;
    public final ac2 eventHandlerProvider;
    public final cc2 providerRegistry;
    public final il0 registry;
    public final ac2 webViewProvider;
    public final ac2 adManagerProvider;
    public final ac2 jobProvider;
    public final ac2 contextFactory;
    public final ac2 userAgentProvider;
    public final ac2 consentProvider;
    public final ac2 locationProvider;
    public final ac2 sdkInfoProvider;
    public final ac2 pipelineProvider;
    public final x90 eventLogger;
    public final ac2 rendererProvider;
    public final w90 settingsProvider;
    public final ac2 taskProvider;
    public final ac2 adBuilderProvider;
    public final vb2 injectorRef;
    public final ac2 contextProvider;
    public final zk0 bridgeHolder;
    public final ac2 signalSourceProvider;
    public final ac2 streamProvider;
    public final ac2 adCacheProvider;
    public final ac2 signalProvider;
    public final ac2 clockSourceProvider;
    public final ac2 requestFactoryProvider;
    public final ac2 tokenProvider;
    public final rn retryPolicy;
    public final ac2 loaderProvider;
    public final ac2 loaderResultProvider;
    public final ac2 vendorProvider;
    public final ac2 bridgeResultProvider;
    public final ac2 transportLayer;
    public final ga0 handlerFactory;
    public final ac2 displayHandlerProvider;
    public final s90 requestHandler;
    public final ac2 dataProvider;
    public final ac2 fileProvider;
    public final n91 pathResolver;
    public final ac2 pathProvider;
    public final ac2 assetProvider;
    public final x61 resourceResolver;
    public final ac2 resourceProvider;
    public final ac2 displayContextProvider;
    public final ub0 textureFactory;
    public final ac2 networkProvider;
    public final pb0 bridgeFactory;
    public final ac2 cacheLoader;
    public final ca0 cacheManager;
    public final ia0 asyncFactory;
    public final ac2 localStore;
    public final oa0 lifecycleObserver;
    public final qa0 stateObserver;
    public final qb0 errorReporter;
    public final ac2 qualityProvider;
    public final rb0 logFactory;
    public final ge0 scheduleFactory;
    public final ac2 mediaCodecProvider;
    public final ac2 surfaceProvider;
    public final ac2 viewProvider;
    public final ac2 bundleProvider;
    public final ac2 timerProvider;

    /**
     * Fields are assigned in dependency order: each provider is built from fields set on earlier
     * lines, and Java rejects reading a blank final field by simple name before it is assigned, so
     * moving a line above one it depends on fails to compile.
     */
    public AppComponent2(AdResponseHandler adResponseHandler, ob0 observer, d7.z settings, y0_2 primaryState, y0_2 secondaryState) {
        this.adResponseHandler = adResponseHandler;
        // clientProvider comes straight from the handler and feeds executorProvider, which is
        // wrapped by dc2.a instead of the tb2.c wrapping used for most other providers.
        this.clientProvider = tb2.c(new ea0(adResponseHandler, 0));
        this.executorProvider = dc2.a(new yb0(clientProvider, 0));
        // defaultSource is one k0_2 instance shared by many providers below, including
        // sessionFactory, appInfoProvider, adRendererProvider, eventHandlerProvider,
        // streamProvider, signalSourceProvider and tokenProvider.
        zb0 defaultSource = k0_2.U;
        // sessionFactory is kept as a plain field and also wrapped into sessionProvider. The
        // trailing integer, 11 here, is passed into jg0 with its two inputs; jg0 is reused below
        // with 12, 7, 9 and 10.
        this.sessionFactory = new jg0(defaultSource, executorProvider, 11);
        this.sessionProvider = tb2.c(sessionFactory);
        // networkBridge and settingsStore both wrap the handler directly and are shared by many
        // providers below; settingsLayer combines the two.
        this.networkBridge = new u90(adResponseHandler);
        this.settingsStore = new fa0(adResponseHandler);
        this.settingsLayer = new lg1(networkBridge, settingsStore);
        // sharedSource is passed to sessionManagerProvider, configProvider and appInfoProvider.
        ja0 sharedSource = xm.I;
        this.sessionManagerProvider = tb2.c(new ud0(sessionProvider, sharedSource, settingsLayer, 5));
        this.configProvider = new jg0(sharedSource, settingsLayer, 12);
        this.clockProvider = tb2.c(ym.W);
        this.schedulerProvider = tb2.c(new wf0(clockProvider, 8));
        // Built from the session manager, config and scheduler chain above. It is reused by
        // adLoaderProvider, signalProvider and requestFactoryProvider and is returned by s().
        this.requestQueueProvider = tb2.c(new y20(sessionManagerProvider, configProvider, schedulerProvider, 9));
        this.threadPoolProvider = tb2.c(he.z.F);
        this.loggerProvider = tb2.c(xm.G);
        // This is the only use of secondaryState. The provider backs displayHandlerProvider,
        // pathProvider, resourceProvider, displayContextProvider, scheduleFactory and f().
        this.displayManagerProvider = tb2.c(new rb0(secondaryState, 3));
        this.mediaProvider = new ac0(networkBridge);
        this.storageProvider = tb2.c(y0_2.G);
        this.storageAccessProvider = tb2.c(new j30(mediaProvider, storageProvider, 5));
        this.storageHandlerProvider = tb2.c(new ba0(adResponseHandler, storageAccessProvider, 0));
        this.backgroundProvider = tb2.c(new xb0(defaultSource, 6));
        this.adRequestFactory = new v90(adResponseHandler);
        this.appContextProvider = tb2.c(new da0(adResponseHandler, 0));
        this.appInfoProvider = tb2.c(new ht0(defaultSource, executorProvider, settingsLayer, sharedSource, networkBridge, 0));
        this.deviceInfoProvider = tb2.c(new jg0(appContextProvider, appInfoProvider, 7));
        this.adLoaderProvider = tb2.c(new jg0(appContextProvider, requestQueueProvider, 9));
        this.adRendererProvider = tb2.c(new y90(adLoaderProvider, defaultSource, 0));
        this.eventBusProvider = tb2.c(ym.O);
        this.eventHandlerProvider = tb2.c(new z90(eventBusProvider, defaultSource, 0));
        int registryConstant = cc2.c;
        // providerRegistry gets an empty first list and a second list holding adRendererProvider
        // and then eventHandlerProvider. The ArrayList is sized for exactly those two entries.
        List list = Collections.emptyList();
        List list1 = new ArrayList<>(2);
        list1.add(adRendererProvider);
        list1.add(eventHandlerProvider);
        this.providerRegistry = new cc2(list, list1);
        // registry enters the graph only through adManagerProvider.
        this.registry = new il0(providerRegistry);
        this.webViewProvider = tb2.c(new qg1(networkBridge, settingsStore, storageProvider));
        // Takes nine inputs. Its result is consumed by sdkInfoProvider and adBuilderProvider and
        // exposed through getAdManagerProvider.
        this.adManagerProvider = tb2.c(new du0(threadPoolProvider, networkBridge, adRequestFactory, storageAccessProvider, schedulerProvider, deviceInfoProvider, settingsStore, registry, webViewProvider));
        // This is the only use of primaryState.
        this.jobProvider = tb2.c(new ea0(primaryState, 1));
        this.contextFactory = tb2.c(new jc0(defaultSource, 8));
        this.userAgentProvider = tb2.c(new tg0(networkBridge, settingsStore, 4));
        this.consentProvider = tb2.c(new xb0(networkBridge, 5));
        this.locationProvider = tb2.c(new oc0(networkBridge, 7));
        this.sdkInfoProvider = tb2.c(new y90(adManagerProvider, storageProvider, 8));
        // pipelineSource is a second k0_2 instance, used only by pipelineProvider.
        zb0 pipelineSource = k0_2.P;
        this.pipelineProvider = tb2.c(new ht0(networkBridge, adRequestFactory, userAgentProvider, pipelineSource, defaultSource, 1));
        this.eventLogger = new x90(networkBridge);
        // Combines eight inputs, including pipelineProvider and eventLogger; j() returns what this
        // provider yields.
        this.rendererProvider = tb2.c(new su0(userAgentProvider, consentProvider, locationProvider, networkBridge, settingsStore, sdkInfoProvider, pipelineProvider, eventLogger, 0));
        this.settingsProvider = new w90(adResponseHandler);
        this.taskProvider = tb2.c(ym.D);
        // Takes thirteen dependencies, so any of the providers listed here must already be
        // assigned above.
        this.adBuilderProvider = tb2.c(new tb0(networkBridge, settingsStore, storageAccessProvider, storageHandlerProvider, backgroundProvider, adManagerProvider, jobProvider, contextFactory, rendererProvider, settingsProvider, webViewProvider, mediaProvider, taskProvider));
        // selfReference wraps this component while the remaining fields are still unassigned.
        // loaderProvider and cacheManager receive it, and injectorRef stores it cast to vb2.
        ub2 selfReference = vb2.a(this);
        this.injectorRef = (vb2) selfReference;
        this.contextProvider = tb2.c(new s5.h_2(adResponseHandler, 1));
        // The observer feeds bridgeHolder, bridgeFactory, errorReporter and logFactory, each built
        // with its own trailing integer.
        this.bridgeHolder = new zk0(observer, 2);
        this.signalSourceProvider = tb2.c(new jg0(networkBridge, defaultSource, 10));
        this.streamProvider = tb2.c(new tn(networkBridge, defaultSource, executorProvider, webViewProvider, 2));
        this.adCacheProvider = tb2.c(new ug0(appInfoProvider, defaultSource, 7));
        this.signalProvider = tb2.c(new hh0(networkBridge, signalSourceProvider, executorProvider, adCacheProvider, requestQueueProvider, 2));
        this.clockSourceProvider = tb2.c(new rd0(contextProvider, 4));
        // Takes eleven inputs and is the source for tokenProvider, so r() resolves through this
        // chain.
        this.requestFactoryProvider = tb2.c(new gr0(networkBridge, threadPoolProvider, contextProvider, settingsStore, bridgeHolder, signalSourceProvider, streamProvider, adCacheProvider, requestQueueProvider, signalProvider, clockSourceProvider));
        this.tokenProvider = tb2.c(new j30(requestFactoryProvider, defaultSource, 1));
        this.retryPolicy = new rn(schedulerProvider);
        // Gets selfReference first, then nine other inputs, including retryPolicy, which wraps
        // schedulerProvider.
        this.loaderProvider = tb2.c(new s5.d_2(selfReference, networkBridge, contextProvider, tokenProvider, schedulerProvider, appInfoProvider, streamProvider, settingsStore, retryPolicy, clockSourceProvider));
        this.loaderResultProvider = tb2.c(new m5.s0_2(appInfoProvider, 1));
        this.vendorProvider = tb2.c(ps0.z);
        this.bridgeResultProvider = tb2.c(new m5.s0_2(networkBridge, 0));
        // transportLayer feeds handlerFactory and requestHandler, which are both stored as plain
        // objects rather than wrapped by tb2.c.
        this.transportLayer = tb2.c(new t90(adResponseHandler, 0));
        this.handlerFactory = new ga0(transportLayer);
        this.displayHandlerProvider = tb2.c(new yb0(displayManagerProvider, 6));
        this.requestHandler = new s90(transportLayer);
        this.dataProvider = tb2.c(y0_2.J);
        this.fileProvider = tb2.c(y0_2.E);
        this.pathResolver = new n91(networkBridge);
        this.pathProvider = tb2.c(new z90(pathResolver, displayManagerProvider, 11));
        this.assetProvider = tb2.c(k0_2.S);
        this.resourceResolver = new x61(networkBridge);
        this.resourceProvider = tb2.c(new y90(resourceResolver, displayManagerProvider, 12));
        this.displayContextProvider = tb2.c(new jc0(displayManagerProvider, 13));
        this.textureFactory = new ub0(networkBridge);
        this.networkProvider = tb2.c(k0_2.T);
        this.bridgeFactory = new pb0(observer, 0);
        this.cacheLoader = tb2.c(new aa0(adResponseHandler, storageAccessProvider, 0));
        this.cacheManager = new ca0(selfReference);
        this.asyncFactory = new ia0(networkBridge, webViewProvider);
        this.localStore = tb2.c(k0_2.G);
        // lifecycleObserver and stateObserver receive this directly rather than selfReference. At
        // that point errorReporter and the fields after it are still unassigned.
        this.lifecycleObserver = new oa0(this);
        this.stateObserver = new qa0(this);
        this.errorReporter = new qb0(observer, 0);
        // This is the only use of the settings argument.
        this.qualityProvider = tb2.c(new xn0(settings, networkBridge, settingsStore, webViewProvider));
        this.logFactory = new rb0(observer, 0);
        this.scheduleFactory = new ge0(schedulerProvider, displayManagerProvider);
        this.mediaCodecProvider = tb2.c(xm.F);
        this.surfaceProvider = tb2.c(ym.V);
        this.viewProvider = tb2.c(new vb0(networkBridge, 0));
        this.bundleProvider = tb2.c(y0_2.C);
        this.timerProvider = tb2.c(new vb0(networkBridge, 9));
    }

    /**
     * Resolves the scheduler and display manager providers on each call and pairs them in a new
     * mj0.
     */
    @Override
    public final mj0 f() {
        ScheduledExecutorService service = (ScheduledExecutorService) schedulerProvider.b();
        k6.b_2 display = (k6.b_2) displayManagerProvider.b();
        return new mj0(service, display);
    }

    /**
     * Each static getter returns its field as ac2. Fields declared as ca0, fa0, u90, zk0, pb0,
     * ia0, s90, oa0, qa0 and vb2 must therefore be ac2 subtypes for these to compile.
     */
    public static ac2 getJobProvider(AppComponent2 component) {
        return component.jobProvider;
    }

    public static ac2 getCacheManager(AppComponent2 component) {
        return component.cacheManager;
    }

    public static ac2 getSettingsStore(AppComponent2 component) {
        return component.settingsStore;
    }

    public static ac2 getStreamProvider(AppComponent2 component) {
        return component.streamProvider;
    }

    public static ac2 getStateObserver(AppComponent2 component) {
        return component.stateObserver;
    }

    public static ac2 getLifecycleObserver(AppComponent2 component) {
        return component.lifecycleObserver;
    }

    public static ac2 getSignalProvider(AppComponent2 component) {
        return component.signalProvider;
    }

    public static ac2 getBridgeHolder(AppComponent2 component) {
        return component.bridgeHolder;
    }

    public static ac2 getLocalStore(AppComponent2 component) {
        return component.localStore;
    }

    public static ac2 getNetworkBridge(AppComponent2 component) {
        return component.networkBridge;
    }

    public static ac2 getWebViewProvider(AppComponent2 component) {
        return component.webViewProvider;
    }

    public static ac2 getBridgeFactory(AppComponent2 component) {
        return component.bridgeFactory;
    }

    public static ac2 getContextProvider(AppComponent2 component) {
        return component.contextProvider;
    }

    public static ac2 getAsyncFactory(AppComponent2 component) {
        return component.asyncFactory;
    }

    public static ac2 getDataProvider(AppComponent2 component) {
        return component.dataProvider;
    }

    public static ac2 getCacheLoader(AppComponent2 component) {
        return component.cacheLoader;
    }

    public static ac2 getRequestHandler(AppComponent2 component) {
        return component.requestHandler;
    }

    public static ac2 getClockSourceProvider(AppComponent2 component) {
        return component.clockSourceProvider;
    }

    public static ac2 getAdManagerProvider(AppComponent2 component) {
        return component.adManagerProvider;
    }

    public static ac2 getInjectorRef(AppComponent2 component) {
        return component.injectorRef;
    }

    public static ac2 getThreadPoolProvider(AppComponent2 component) {
        return component.threadPoolProvider;
    }

    public static ac2 getSchedulerProvider(AppComponent2 component) {
        return component.schedulerProvider;
    }

    /**
     * a() and b() return what threadPoolProvider and schedulerProvider yield from b(). These are
     * the same providers passed into many of the dependencies above.
     */
    @Override
    public final Executor a() {
        return (Executor) threadPoolProvider.b();
    }

    @Override
    public final ScheduledExecutorService b() {
        return (ScheduledExecutorService) schedulerProvider.b();
    }

    /**
     * d(), e(), g(), h() and i() each build a new helper bound to self on every call; nothing is
     * cached in this class.
     */
    @Override
    public final ta0 d() {
        return new ta0(this.self);
    }

    @Override
    public final wa0 e() {
        return new wa0(this.self);
    }

    @Override
    public final eb0 g() {
        return new eb0(this.self);
    }

    @Override
    public final ka0 h() {
        return new ka0(this.self);
    }

    @Override
    public final kb0 i() {
        return new kb0(this.self);
    }

    /**
     * j(), k(), q(), r(), s() and t() cast the result of their provider's b() to the declared
     * type. A provider yielding another type fails here with ClassCastException.
     */
    @Override
    public final ru0 j() {
        return (ru0) rendererProvider.b();
    }

    @Override
    public final s5.r_2 k() {
        return (s5.r_2) loaderResultProvider.b();
    }

    /**
     * l() and p() both build a q9_2 over self and differ only in the integer, 4 here and 3 in p().
     */
    @Override
    public final q9_2 l() {
        return new q9_2(this.self, 4);
    }

    /**
     * This is the only factory that takes an argument: the va1 request is passed into ma0 together
     * with self.
     */
    @Override
    public final ma0 n(va1 request) {
        return new ma0(this.self, request);
    }

    @Override
    public final fk1 o() {
        return new fk1(this.self);
    }

    @Override
    public final q9_2 p() {
        return new q9_2(this.self, 3);
    }

    @Override
    public final fe1 q() {
        return (fe1) vendorProvider.b();
    }

    @Override
    public final le1 r() {
        return (le1) tokenProvider.b();
    }

    @Override
    public final eg1 s() {
        return (eg1) requestQueueProvider.b();
    }

    @Override
    public final wg1 t() {
        return (wg1) webViewProvider.b();
    }
}
