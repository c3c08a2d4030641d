/*
 * Builds a fixed graph of providers in one constructor and exposes a few of them through
 * overridden accessors. Construction runs strictly top to bottom: each factory receives objects
 * assigned above it, many results go through CachedProviders.cache, and groups of providers are
 * bundled into ProviderSet objects built from two lists each. One dependency cycle is broken with
 * a DeferredProvider placeholder that is handed to five factories before its own delegate is set.
 * After construction every field is final, and the accessors only read stored providers or the
 * host, storage and module state passed in.
 */
package app.ads3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ServiceGraph extends ServiceGraphBase {
    /**
     * Of the constructor inputs, modules, host and storage are read again after construction, all
     * three by windowFactory.
     */
    public final AppComponent appComponent;
    public final ModuleGraph modules;
    public final support.ScratchPool scratchPool;
    public final Host host;
    public final datastore.StorageModule storage;
    public final SourceProvider reporterSource;
    public final LifecycleFactory lifecycleFactory;
    public final StorageAdapter storageAdapter;
    public final SourceProvider configSource;
    public final ConfigHolder configHolder;
    public final SourceProvider keySource;
    public final SourceProvider sessionSource;
    public final SourceProvider networkSource;
    public final SourceProvider authSource;
    public final SourceProvider sessionHandler;
    public final SourceProvider cacheSource;
    public final SourceProvider requestSource;
    public final SourceProvider adapterSource;
    public final ProviderSet adapterSet;
    public final SourceProvider adapterSetSource;
    public final SourceProvider clockSource;
    public final SourceProvider clockAdapter;
    public final ListenerFactory listenerFactory;
    public final TaskFactory taskFactory;
    public final SourceProvider handlerSource;
    public final SourceProvider loggerSource;
    public final SourceProvider dispatcherSource;
    public final SourceProvider dispatchSource;
    public final LogBridge logBridge;
    public final TimerBridge timerBridge;
    public final SourceProvider pipelineSource;
    public final PipelineWrapper pipelineWrapper;
    public final SourceProvider bridgeSource;
    public final BridgeWrapper bridgeWrapper;
    public final ProviderSet handlerSet;
    public final SourceProvider handlerChain;
    public final SourceProvider fileSource;
    public final SourceProvider dataSource;
    public final SourceProvider fileChain;
    public final SourceProvider mediaSource;
    public final SourceProvider mediaSourceWrap;
    public final SourceProvider mediaChain;
    public final ConfigFactory handlerHolder;
    public final ProviderSet mediaSet;
    public final SourceProvider mediaChainSource;
    public final SourceProvider mediaSourceB;
    public final SourceProvider cookieSource;
    public final SourceProvider cookieChain;
    public final SourceProvider renderSource;
    public final SourceProvider renderCompat;
    public final NetworkFactory renderBridge;
    public final ProviderSet renderSet;
    public final SourceProvider renderWrapper;
    public final PipelineWrapper renderHolder;
    public final BridgeFactory viewHolder;
    public final PathProvider pathProvider;
    public final SourceProvider textureSource;
    public final TextureHolder textureHolder;
    public final ProviderSet textureSet;
    public final SourceProvider textureChain;
    public final ClockFactory sessionTap;
    public final ProviderSet sessionSet;
    public final SourceProvider sessionChain;
    public final SourceProvider surfaceSource;
    public final BridgeWrapper surfaceWrap;
    public final ProviderSet surfaceSet;
    public final SourceProvider surfaceChain;
    public final SourceProvider layoutSource;
    public final ProviderSet layoutSet;
    public final SourceProvider layoutChain;
    public final SourceProvider assetChain;
    public final MediaFactory assetBridge;
    public final ProviderSet assetSet;
    public final SourceProvider sizeSource;
    public final SourceProvider sizeChain;
    public final SizeFactory sizeHolder;
    public final SourceProvider sizeSet;
    public final ProviderSet sizeChainB;
    public final SourceProvider emptySet;
    public final ProviderSet emptyChain;
    public final SourceProvider loaderChain;
    public final SourceProvider loaderSet;
    public final ProviderSet loaderSource;
    public final SourceProvider locationSource;
    public final SourceProvider locationHolder;
    public final LocationFactory locationBridge;
    public final ProviderSet locationSet;
    public final CacheBridge cacheBridge;
    public final SourceProvider cacheChain;
    public final ProviderSet cacheSet;
    public final SourceProvider cacheSource2;
    public final DataHolder dataHolder;
    public final DataChain dataChain;
    public final ProviderSet dataSet;
    public final DataBridge dataBridge;
    public final FormatSource formatSource;
    public final BridgeRegistry bridgeRegistry;
    public final SourceProvider bridgeSource2;
    public final SourceProvider sessionKeyChain;
    public final ProviderSet bridgeChain;
    public final SourceProvider bridgeSet;
    public final SourceProvider bridgeSource3;
    public final RegistryHolder registryHolder;
    public final SourceProvider consentSource;
    public final SourceProvider consentSource3;
    public final ConsentHolder consentHolder;
    public final LocationFactory consentHolderB;
    public final ConsentBridge consentBridge;
    public final SourceProvider consentSource2;
    public final ConsentSetup consentSetup;
    /**
     * Placeholder shared with five cached factories before its own delegate exists; the
     * constructor binds that delegate near its end, and view reads through it.
     */
    public final DeferredProvider deferredTarget;
    public final SourceProvider deferredSource1;
    public final SourceProvider deferredSource2;
    public final SourceProvider deferredSource3;
    public final SourceProvider deferredSource4;
    public final SourceProvider userAgentSource;
    public final UserAgentBridge userAgentBridge;
    public final SourceProvider requestHandlerSource;
    public final SourceProvider webViewSource;
    public final SourceProvider webViewBridge;
    public final SourceProvider webViewChain;

    /**
     * Statement order is the dependency order: each factory call takes providers already assigned
     * above it, so any line moved must stay below the lines that assign its inputs. ipc is not
     * stored; it feeds exactly four objects, lifecycleFactory, listenerFactory, taskFactory and
     * dataHolder.
     */
    public ServiceGraph(AppComponent component, ModuleGraph modules, messaging.IpcChannel ipc, Host host, datastore.StorageModule storage) {
        // The pool is kept as scratchPool and also passed to AdapterFactory for adapterSource.
        support.ScratchPool scratch = new support.ScratchPool(9);
        this.appComponent = component;
        this.modules = modules;
        this.scratchPool = scratch;
        this.host = host;
        this.storage = storage;
        // reporterSource comes from the component's reporter provider and is later shared by
        // authSource and sessionHandler.
        this.reporterSource = CachedProviders.cache(new ReporterFactory(component.reporterProvider, 0));
        this.lifecycleFactory = new LifecycleFactory(ipc);
        this.storageAdapter = new StorageAdapter(storage);
        // One cached config factory built from the lifecycle and storage adapters is kept as
        // configSource and wrapped by configHolder, which keyResolver, textureSource, consentSetup
        // and the deferred target's factory then read.
        SourceProvider svc6Factory = CachedProviders.cache(new ConfigFactory(this.lifecycleFactory, this.storageAdapter, 2));
        this.configSource = svc6Factory;
        this.configHolder = new ConfigHolder(svc6Factory);
        // fallbackConfig is used twice, for sessionSource here and later for consentSource, each
        // time paired with component.settingsStore.
        FallbackConfig fallbackConfig = util.Checks.defaultConfig;
        SourceProvider keyResolver = CachedProviders.cache(new KeyFactory(storage, this.configHolder, 2));
        this.keySource = keyResolver;
        // sessionSource feeds both networkSource and authSource, which meet with reporterSource in
        // sessionHandler.
        this.sessionSource = CachedProviders.cache(new SessionFactory(component.settingsStore, keyResolver, fallbackConfig, 1));
        this.networkSource = CachedProviders.cache(new NetworkFactory(component.networkBridge, this.sessionSource, 1));
        this.authSource = CachedProviders.cache(new AuthFactory(this.sessionSource, this.reporterSource, AuthDefaults.config, 0));
        SourceProvider sessionSvc = CachedProviders.cache(new SessionHandlerFactory(this.reporterSource, this.networkSource, component.threadPoolProvider, this.authSource, component.displayManagerProvider, 0));
        this.sessionHandler = sessionSvc;
        // sessionHandler, the dispatcher and keySource form the input triple here; mediaSourceB
        // and sessionKeyChain are built from the same triple with other classes and trailing ints
        // 1 and 0.
        this.cacheSource = CachedProviders.cache(new CacheFactory(sessionSvc, DefaultBindings.dispatcher, this.keySource, 0));
        this.requestSource = CachedProviders.cache(new RequestFactory(modules.coreSource, this.lifecycleFactory, component.errorReporter, 4));
        this.adapterSource = CachedProviders.cache(new AdapterFactory(scratch, this.requestSource, 2));
        int setExpected = ProviderSet.defaultSize;
        // First set: the first list holds this graph's adapterSource, the second two module hooks
        // followed by cacheSource. Every ArrayList in this constructor is sized to exactly the
        // number of items later added, here 1 and 3.
        List qualItems = new ArrayList(1);
        List hookIds = new ArrayList(3);
        hookIds.add(modules.primaryAdapterHooks);
        hookIds.add(modules.secondaryAdapterHooks);
        hookIds.add(this.cacheSource);
        qualItems.add(this.adapterSource);
        ProviderSet setRef = new ProviderSet(qualItems, hookIds);
        this.adapterSet = setRef;
        // adapterSetSource wraps the set through ReporterFactory, the same class used for
        // reporterSource, with trailing int 3 instead of 0; formatSource consumes it later.
        this.adapterSetSource = CachedProviders.cache(new ReporterFactory(setRef, 3));
        // clockSource is a shared base: clockAdapter, mediaSource, cookieChain, renderSource,
        // layoutSource, sizeSet and locationHolder each pair it with component.threadPoolProvider,
        // and formatSource reads it directly.
        this.clockSource = CachedProviders.cache(bindings.StaticFactories.clock);
        this.clockAdapter = CachedProviders.cache(new ClockFactory(this.clockSource, component.threadPoolProvider, 1));
        this.listenerFactory = new ListenerFactory(ipc);
        this.taskFactory = new TaskFactory(ipc);
        // handlerSource and loggerSource come first because dispatcherSource takes both, and
        // dispatchSource in turn takes dispatcherSource.
        this.handlerSource = CachedProviders.cache(new HandlerFactory(component.networkBridge, 9));
        this.loggerSource = CachedProviders.cache(bindings.StaticFactories.logger);
        this.dispatcherSource = CachedProviders.cache(new DispatcherFactory(component.networkBridge, component.requestHandler, this.handlerSource, this.loggerSource, component.assetProvider, component.schedulerProvider, 0));
        this.dispatchSource = CachedProviders.cache(new DispatchFactory(component.pipelineProvider, component.streamProvider, this.lifecycleFactory, this.taskFactory, this.dispatcherSource, modules.eventSource, 1));
        // logBridge and timerBridge are plain objects built from host and are handed only to
        // pipelineSource.
        this.logBridge = new LogBridge(host, 1);
        this.timerBridge = new TimerBridge(host, 1);
        // pipelineSource is then joined with the dispatcher by six different classes, for
        // pipelineWrapper, handlerHolder, viewHolder, sessionTap, assetBridge and locationBridge,
        // none of which goes through CachedProviders.cache.
        this.pipelineSource = CachedProviders.cache(new PipelineFactory(component.networkBridge, component.threadPoolProvider, component.schedulerProvider, this.listenerFactory, this.lifecycleFactory, modules.pipelineConfig, this.dispatchSource, this.logBridge, this.timerBridge, component.contextProvider, modules.pipelineOptions, component.pathPipe, modules.eventSource, modules.requestBinding));
        this.pipelineWrapper = new PipelineWrapper(this.pipelineSource, DefaultBindings.dispatcher, 1);
        // bridgeWrapper wraps this same cached instance rather than a new BridgeFactory.
        SourceProvider lifeBridge = CachedProviders.cache(new BridgeFactory(this.lifecycleFactory, component.lifecycleProvider, 0));
        this.bridgeSource = lifeBridge;
        this.bridgeWrapper = new BridgeWrapper(lifeBridge, DefaultBindings.dispatcher, 3);
        // Second set: handlerBinding, clockAdapter, pipelineWrapper and bridgeWrapper in add order
        // against two module hooks; handlerChain wraps it and is reused by sizeChain,
        // requestHandlerSource and webViewChain.
        List qualItems2 = new ArrayList(4);
        List hookIds2 = new ArrayList(2);
        qualItems2.add(modules.handlerBinding);
        hookIds2.add(modules.handlerHooks);
        hookIds2.add(modules.handlerExtraHooks);
        qualItems2.add(this.clockAdapter);
        qualItems2.add(this.pipelineWrapper);
        qualItems2.add(this.bridgeWrapper);
        ProviderSet setRef2 = new ProviderSet(qualItems2, hookIds2);
        this.handlerSet = setRef2;
        this.handlerChain = CachedProviders.cache(new HandlerChainFactory(setRef2, 2));
        // fileSource and dataSource share most component inputs; the pair is reused with the
        // dispatcher in fileChain, cookieSource, loaderSet and cacheChain, which differ in how
        // they are built and in trailing ints 3, 0, 3 and 2.
        this.fileSource = CachedProviders.cache(new FileFactory(component.networkBridge, component.layoutProvider, component.adCacheProvider, this.listenerFactory, this.lifecycleFactory, component.pipelineProvider, 0));
        this.dataSource = CachedProviders.cache(new DataFactory(component.networkBridge, component.layoutProvider, this.listenerFactory, this.lifecycleFactory, component.pipelineProvider, component.sessionProvider, modules.dataOptions));
        this.fileChain = CachedProviders.cache(new FileChainFactory(this.fileSource, DefaultBindings.dispatcher, this.dataSource, 3));
        // mediaSource and the later renderSource use the same MediaFactory class and inputs,
        // differing only in the trailing int, 3 versus 4.
        this.mediaSource = CachedProviders.cache(new MediaFactory(this.clockSource, component.threadPoolProvider, 3));
        // mediaSourceWrap reads the component timeout provider with modules.timeoutConfig, and
        // mediaChain joins it to the dispatcher.
        this.mediaSourceWrap = CachedProviders.cache(new NetworkFactory(component.timeoutProvider, modules.timeoutConfig, 3));
        this.mediaChain = CachedProviders.cache(new ClockFactory(this.mediaSourceWrap, DefaultBindings.dispatcher, 2));
        this.handlerHolder = new ConfigFactory(this.pipelineSource, DefaultBindings.dispatcher, 0);
        // Third set: five items mixing module media bindings with fileChain, mediaSource and
        // handlerHolder, and three hooks ending with mediaChain; mediaChainSource wraps it for
        // bridgeSource3, requestHandlerSource and webViewChain.
        List qualItems3 = new ArrayList(5);
        List hookIds3 = new ArrayList(3);
        qualItems3.add(modules.mediaBinding);
        qualItems3.add(modules.mediaExtraBinding);
        hookIds3.add(modules.mediaHooks);
        hookIds3.add(modules.mediaExtraHooks);
        qualItems3.add(this.fileChain);
        qualItems3.add(this.mediaSource);
        hookIds3.add(this.mediaChain);
        qualItems3.add(this.handlerHolder);
        ProviderSet setRef3 = new ProviderSet(qualItems3, hookIds3);
        this.mediaSet = setRef3;
        this.mediaChainSource = CachedProviders.cache(new ChainFactory(setRef3, 3));
        this.mediaSourceB = CachedProviders.cache(new MediaSourceFactory(this.sessionHandler, DefaultBindings.dispatcher, this.keySource, 1));
        this.cookieSource = CachedProviders.cache(new CookieFactory(this.fileSource, DefaultBindings.dispatcher, this.dataSource, 0));
        this.cookieChain = CachedProviders.cache(new ConfigFactory(this.clockSource, component.threadPoolProvider, 1));
        this.renderSource = CachedProviders.cache(new MediaFactory(this.clockSource, component.threadPoolProvider, 4));
        // renderCompat is cached once and reused twice, by renderBridge here and by the deferred
        // target's factory.
        this.renderCompat = CachedProviders.cache(RenderDefaults.compat);
        this.renderBridge = new NetworkFactory(this.renderCompat, DefaultBindings.dispatcher, 5);
        // Fourth set pairs renderSource with renderBridge under one module hook; renderWrapper
        // caches it with lifecycleFactory, and renderHolder adds the dispatcher without caching.
        List qualItems4 = new ArrayList(2);
        List hookIds4 = new ArrayList(1);
        hookIds4.add(modules.renderHooks);
        qualItems4.add(this.renderSource);
        qualItems4.add(this.renderBridge);
        ProviderSet setRef4 = new ProviderSet(qualItems4, hookIds4);
        this.renderSet = setRef4;
        this.renderWrapper = CachedProviders.cache(new BridgeWrapper(setRef4, this.lifecycleFactory, 4));
        this.renderHolder = new PipelineWrapper(this.renderWrapper, DefaultBindings.dispatcher, 0);
        this.viewHolder = new BridgeFactory(this.pipelineSource, DefaultBindings.dispatcher, 1);
        // pathProvider is built once from host and shared by textureSource, consentBridge,
        // consentSetup, bridgeSource3 and all five deferred providers.
        this.pathProvider = new PathProvider(host);
        this.textureSource = CachedProviders.cache(new TextureFactory(this.pathProvider, this.configHolder, component.threadPoolProvider, DefaultBindings.dispatcher, 1));
        // textureHolder combines storage with textureSource and becomes the last of the seven
        // texture items.
        this.textureHolder = new TextureHolder(storage, this.textureSource, 2);
        // Largest set: seven items and three hooks, the last hook being mediaSourceB; textureChain
        // wraps it and is passed on to bridgeSource3.
        List qualItems5 = new ArrayList(7);
        List hookIds5 = new ArrayList(3);
        qualItems5.add(modules.textureBinding);
        qualItems5.add(modules.textureExtraBinding);
        hookIds5.add(modules.textureHooks);
        hookIds5.add(modules.textureExtraHooks);
        hookIds5.add(this.mediaSourceB);
        qualItems5.add(this.cookieSource);
        qualItems5.add(this.cookieChain);
        qualItems5.add(this.renderHolder);
        qualItems5.add(this.viewHolder);
        qualItems5.add(this.textureHolder);
        ProviderSet setRef5 = new ProviderSet(qualItems5, hookIds5);
        this.textureSet = setRef5;
        this.textureChain = CachedProviders.cache(new ChainFactory(setRef5, 4));
        // Sets six, seven and eight each hold one item and one module hook: this pipeline tap, the
        // dispatcher-wrapped surfaceSource, and layoutSource.
        this.sessionTap = new ClockFactory(this.pipelineSource, DefaultBindings.dispatcher, 0);
        List qualItems6 = new ArrayList(1);
        List hookIds6 = new ArrayList(1);
        hookIds6.add(modules.sessionHooks);
        qualItems6.add(this.sessionTap);
        ProviderSet setRef6 = new ProviderSet(qualItems6, hookIds6);
        this.sessionSet = setRef6;
        // sessionChain is consumed only by formatSource.
        this.sessionChain = CachedProviders.cache(new SessionChainFactory(setRef6, 4));
        this.surfaceSource = CachedProviders.cache(new BridgeWrapper(this.lifecycleFactory, component.streamProvider, 5));
        this.surfaceWrap = new BridgeWrapper(this.surfaceSource, DefaultBindings.dispatcher, 1);
        List qualItems7 = new ArrayList(1);
        List hookIds7 = new ArrayList(1);
        hookIds7.add(modules.surfaceHooks);
        qualItems7.add(this.surfaceWrap);
        ProviderSet setRef7 = new ProviderSet(qualItems7, hookIds7);
        this.surfaceSet = setRef7;
        this.surfaceChain = CachedProviders.cache(new HandlerChainFactory(setRef7, 3));
        this.layoutSource = CachedProviders.cache(new PipelineWrapper(this.clockSource, component.threadPoolProvider, 3));
        List qualItems8 = new ArrayList(1);
        List hookIds8 = new ArrayList(1);
        hookIds8.add(modules.layoutHooks);
        qualItems8.add(this.layoutSource);
        ProviderSet setRef8 = new ProviderSet(qualItems8, hookIds8);
        this.layoutSet = setRef8;
        // layoutChain is read by bridgeSource3 and webViewChain.
        this.layoutChain = CachedProviders.cache(new HandlerFactory(setRef8, 5));
        this.assetChain = CachedProviders.cache(new SizeFactory(this.requestSource, 1));
        this.assetBridge = new MediaFactory(this.pipelineSource, DefaultBindings.dispatcher, 2);
        // Asset set: four module bindings plus assetChain and assetBridge against four module
        // hooks; sizeSource wraps it and goes to formatSource.
        List qualItems9 = new ArrayList(6);
        List hookIds9 = new ArrayList(4);
        qualItems9.add(modules.assetBinding);
        hookIds9.add(modules.assetHooks);
        qualItems9.add(modules.assetLoaderBinding);
        qualItems9.add(modules.assetCacheBinding);
        hookIds9.add(modules.assetLoaderHooks);
        hookIds9.add(modules.assetCacheHooks);
        hookIds9.add(modules.assetViewHooks);
        qualItems9.add(modules.assetViewBinding);
        qualItems9.add(this.assetChain);
        qualItems9.add(this.assetBridge);
        ProviderSet setRef9 = new ProviderSet(qualItems9, hookIds9);
        this.assetSet = setRef9;
        this.sizeSource = CachedProviders.cache(new AssetChainFactory(setRef9, 1));
        // sizeChain reuses handlerChain and sizeHolder wraps it uncached; sizeHolder and sizeSet
        // then form the next set, whose cached wrapper is the field emptySet.
        this.sizeChain = CachedProviders.cache(new ChainFactory(this.handlerChain, 2));
        this.sizeHolder = new SizeFactory(this.sizeChain, 0);
        this.sizeSet = CachedProviders.cache(new LocationFactory(this.clockSource, component.threadPoolProvider, 2));
        List qualItems10 = new ArrayList(2);
        List hookIds10 = new ArrayList(1);
        hookIds10.add(modules.sizeHooks);
        qualItems10.add(this.sizeHolder);
        qualItems10.add(this.sizeSet);
        ProviderSet setRef10 = new ProviderSet(qualItems10, hookIds10);
        this.sizeChainB = setRef10;
        this.emptySet = CachedProviders.cache(new HandlerFactory(setRef10, 4));
        // The immutable list from Collections.emptyList is passed for a side with no entries, here
        // and in three later sets; this set has no items and one hook.
        List qualItems11 = Collections.emptyList();
        List hookIds11 = new ArrayList(1);
        hookIds11.add(modules.loaderHooks);
        ProviderSet setRef11 = new ProviderSet(qualItems11, hookIds11);
        this.emptyChain = setRef11;
        this.loaderChain = CachedProviders.cache(new EmptyChainFactory(setRef11));
        // loaderSet comes straight from shared.ChainBuilder.build, not CachedProviders.cache, and
        // is the only item of loaderSource, which locationSource caches through LoaderFactory.
        this.loaderSet = shared.ChainBuilder.build(this.fileSource, DefaultBindings.dispatcher, this.dataSource, 3);
        List qualItems12 = new ArrayList(1);
        List hookIds12 = Collections.emptyList();
        qualItems12.add(this.loaderSet);
        this.loaderSource = new ProviderSet(qualItems12, hookIds12);
        this.locationSource = CachedProviders.cache(new LoaderFactory(this.loaderSource, 4));
        // Location set: locationHolder and the pipeline-based locationBridge under one module
        // hook, wrapped by cacheBridge, which cacheSource2 then combines with cacheSet.
        this.locationHolder = CachedProviders.cache(new BridgeWrapper(this.clockSource, component.threadPoolProvider, 2));
        this.locationBridge = new LocationFactory(this.pipelineSource, DefaultBindings.dispatcher, 1);
        List qualItems13 = new ArrayList(2);
        List hookIds13 = new ArrayList(1);
        hookIds13.add(modules.locationHooks);
        qualItems13.add(this.locationHolder);
        qualItems13.add(this.locationBridge);
        ProviderSet setRef12 = new ProviderSet(qualItems13, hookIds13);
        this.locationSet = setRef12;
        this.cacheBridge = new CacheBridge(setRef12);
        // cacheChain repeats loaderSet's build call with trailing int 2 instead of 3 and is the
        // only item in cacheSet.
        this.cacheChain = shared.ChainBuilder.build(this.fileSource, DefaultBindings.dispatcher, this.dataSource, 2);
        List qualItems14 = new ArrayList(1);
        List hookIds14 = Collections.emptyList();
        qualItems14.add(this.cacheChain);
        ProviderSet setRef13 = new ProviderSet(qualItems14, hookIds14);
        this.cacheSet = setRef13;
        this.cacheSource2 = CachedProviders.cache(new CacheSourceFactory(this.cacheBridge, setRef13, DefaultBindings.dispatcher, component.schedulerProvider, 2));
        // dataHolder is the fourth consumer of ipc; it feeds dataChain here and the first three
        // deferred providers below.
        this.dataHolder = new DataHolder(ipc);
        this.dataChain = new DataChain(this.lifecycleFactory, this.dataHolder, modules.dataConfig, this.taskFactory, modules.dataFlags);
        List qualItems15 = new ArrayList(1);
        List hookIds15 = new ArrayList(1);
        hookIds15.add(modules.dataHooks);
        qualItems15.add(modules.dataBinding);
        ProviderSet setRef14 = new ProviderSet(qualItems15, hookIds15);
        this.dataSet = setRef14;
        this.dataBridge = new DataBridge(setRef14);
        // formatSource takes nine inputs from across the graph, so it must follow
        // adapterSetSource, sizeSource, dataChain, dataBridge and sessionChain; the deferred
        // target's factory receives it.
        this.formatSource = new FormatSource(this.listenerFactory, this.lifecycleFactory, this.adapterSetSource, this.sizeSource, modules.formatBinding, this.dataChain, this.clockSource, this.dataBridge, this.sessionChain);
        // bridgeRegistry wraps storage and is shared by bridgeSource2, bridgeSource3,
        // consentHolder and consentHolderB.
        this.bridgeRegistry = new BridgeRegistry(storage);
        this.bridgeSource2 = CachedProviders.cache(new ClockFactory(this.bridgeRegistry, component.displayManagerProvider, 5));
        this.sessionKeyChain = shared.ChainBuilder.build(this.sessionHandler, DefaultBindings.dispatcher, this.keySource, 0);
        List qualItems16 = Collections.emptyList();
        List hookIds16 = new ArrayList(2);
        hookIds16.add(modules.bridgeHooks);
        hookIds16.add(this.sessionKeyChain);
        // Here the item side is empty and the two hooks are the module bridge hooks and
        // sessionKeyChain.
        ProviderSet setRef15 = new ProviderSet(qualItems16, hookIds16);
        this.bridgeChain = setRef15;
        this.bridgeSet = CachedProviders.cache(new BridgeSetFactory(modules.coreSource, setRef15, this.lifecycleFactory, 0));
        // bridgeSource3 takes nineteen inputs, including textureChain, mediaChainSource,
        // layoutChain, bridgeSource2 and bridgeSet, so it must follow all of them; registryHolder
        // wraps it for consentHolder and the deferred target's factory.
        this.bridgeSource3 = CachedProviders.cache(new RegistryFactory(modules.coreSource, modules.moduleOptions, this.storageAdapter, this.bridgeRegistry, this.pathProvider, component.contextProvider, this.textureChain, this.mediaChainSource, this.layoutChain, this.lifecycleFactory, component.settingsStore, modules.timeoutConfig, this.sessionHandler, this.bridgeSource2, component.displayManagerProvider, this.bridgeSet, component.streamProvider, modules.eventSource, component.signalProvider));
        this.registryHolder = new RegistryHolder(this.bridgeSource3);
        // Consent chain: consentSource feeds consentSource3, which with registryHolder feeds
        // consentHolder; consentBridge feeds consentSource2; consentSetup then collects both
        // holders, consentSource2 and configHolder.
        this.consentSource = CachedProviders.cache(new NetworkFactory(component.settingsStore, fallbackConfig, 4));
        this.consentBridge = new ConsentBridge(this.pathProvider);
        this.consentSource2 = CachedProviders.cache(new HandlerFactory(this.consentBridge, 6));
        this.consentSource3 = CachedProviders.cache(new ConsentFactory(this.consentSource, component.threadPoolProvider, modules.coreSource, component.displayManagerProvider, 0));
        this.consentHolder = new ConsentHolder(modules.consentConfig, this.bridgeRegistry, this.consentSource3, this.registryHolder, 0);
        this.consentHolderB = new LocationFactory(modules.consentConfig, this.bridgeRegistry, 3);
        this.consentSetup = new ConsentSetup(component.requestHandler, modules.timeoutConfig, this.configHolder, this.pathProvider, this.consentHolder, this.consentHolderB, component.threadPoolProvider, this.consentSource2);
        // The placeholder must exist before deferredA through deferredE, each of which receives it
        // along with pathProvider.
        this.deferredTarget = new DeferredProvider();
        SourceProvider deferredA = CachedProviders.cache(new SessionFactory(this.dataHolder, this.deferredTarget, this.pathProvider, 5));
        this.deferredSource1 = deferredA;
        SourceProvider deferredB = CachedProviders.cache(new AuthFactory(this.dataHolder, this.deferredTarget, this.pathProvider, 2));
        this.deferredSource2 = deferredB;
        SourceProvider deferredC = CachedProviders.cache(new ConsentFactory(this.dataHolder, this.deferredTarget, this.pathProvider, component.adCacheProvider, 1));
        this.deferredSource3 = deferredC;
        SourceProvider deferredD = CachedProviders.cache(new BridgeWrapper(this.deferredTarget, this.pathProvider, 6));
        this.deferredSource4 = deferredD;
        SourceProvider deferredE = CachedProviders.cache(new UserAgentFactory(component.networkBridge, this.pathProvider, this.consentSetup, this.deferredTarget, 1));
        this.userAgentSource = deferredE;
        // userAgentBridge is built before the delegate is bound because the delegate's factory
        // takes it together with deferredA through deferredE, the same providers that hold the
        // placeholder, which closes the cycle the placeholder breaks.
        this.userAgentBridge = new UserAgentBridge(component.networkBridge, modules.timeoutConfig);
        // The deferred target is bound last: the providers above already depend on it.
        DeferredProvider.setDelegate(this.deferredTarget, CachedProviders.cache(new DeferredTargetFactory(this.formatSource, component.threadPoolProvider, this.pathProvider, this.registryHolder, this.consentSetup, this.configHolder, modules.moduleOptions, deferredA, deferredB, deferredC, deferredD, deferredE, this.userAgentBridge, component.contextProvider, component.settingsStore, component.networkBridge, this.consentSource2, this.renderCompat, component.metricsProvider)));
        // requestHandlerSource and webViewChain share their first five inputs; after windowOptions
        // the first takes lifecycleFactory, taskFactory and a trailing 0, the second only
        // layoutChain.
        this.requestHandlerSource = CachedProviders.cache(new RequestHandlerFactory(this.mediaChainSource, this.handlerChain, modules.windowConfig, this.emptySet, modules.windowOptions, this.lifecycleFactory, this.taskFactory, 0));
        // webViewSource feeds webViewBridge along with consentSource3, and windowList returns what
        // webViewBridge yields.
        this.webViewSource = CachedProviders.cache(new ClockFactory(modules.coreSource, this.lifecycleFactory, 4));
        this.webViewBridge = CachedProviders.cache(new SessionFactory(component.threadPoolProvider, this.consentSource3, this.webViewSource, 4));
        this.webViewChain = CachedProviders.cache(new WebViewChainFactory(this.mediaChainSource, this.handlerChain, modules.windowConfig, this.emptySet, modules.windowOptions, this.layoutChain));
    }

    @Override
    public final Divider divider() {
        throw null;
    }

    @Override
    public final Tab selectedTab() {
        throw null;
    }

    @Override
    public final TextBlock text() {
        throw null;
    }

    /**
     * Returns what the placeholder yields once the constructor has bound its delegate, cast to
     * ContentView; a value of another type throws ClassCastException.
     */
    @Override
    public final ContentView view() {
        Object sinkRef = this.deferredTarget.get();
        return (ContentView) sinkRef;
    }

    /**
     * Reads the window host from modules, the selection from host and the web view holder from
     * storage on each call, passing each through util.Checks.requireValue before building the
     * WindowSpec.
     */
    @Override
    public final WindowSpec windowFactory() {
        WindowHost addWindow = (WindowHost) this.modules.windowHosts.windowHost;
        util.Checks.requireValue(addWindow);
        HostSelection selectedWindow = (HostSelection) this.host.selection;
        util.Checks.requireValue(selectedWindow);
        WebViewHolder addedWindow = (WebViewHolder) this.storage.webViewHolder;
        util.Checks.requireValue(addedWindow);
        // userAgentSource is handed over through CachedProviders.lazy instead of calling get here,
        // so this method does not resolve it itself.
        LazyValue resolved = CachedProviders.lazy(this.userAgentSource);
        return new WindowSpec(addWindow, selectedWindow, addedWindow, resolved);
    }

    /**
     * This and the next two accessors each call get on one stored provider per call and cast the
     * result; a value of another type throws ClassCastException.
     */
    @Override
    public final WindowListing windowList() {
        return (WindowListing) this.webViewBridge.get();
    }

    @Override
    public final WindowStatus windowState() {
        return (WindowStatus) this.requestHandlerSource.get();
    }

    @Override
    public final TabFactory windowTabFactory() {
        return (TabFactory) this.webViewChain.get();
    }
}
