/*
 * Builds, in one constructor, the graph of providers and factories for an ad request. Shared
 * dependencies come from the parent AppComponent2, and request-specific ones come from the
 * component params and the AdRequestContext. Each step hands objects built in earlier steps to new
 * factories, many wrapped with Providers.cached, so the statement order is the dependency order.
 * Moving a line above its inputs either fails to compile or passes a field that is still null. The
 * graph converges on memberSet, MemberModule and Mediator, and then on resultProvider, and the two
 * overrides only read and cast from loadReporterProvider and resultProvider.
 */
package app.ads3;

import adbase.AdComponentBase;
import adbase.ComponentParams;
import adbase.ModuleAdapter;
import adbase.ParamsBinding;
import adbase.ParamsHandleFactory;
import adbase.ResultFactory;
import adconfig.ComponentOptions;
import adsupport.ParamsFactory;
import futures.ObservableFuture;
import globalstate.Registry;
import util.ProviderUtil;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Objects;

/**
 * Every field is final and assigned exactly once in the constructor, so the whole graph is fixed
 * after construction and nothing here rebuilds or swaps a node.
 */
public final class AppComponent extends AdComponentBase 
{
	/**
	 * Parent component whose fields supply the shared dependencies: bridge, settings, globals,
	 * scheduler and the other providers read throughout the constructor.
	 */
	public final AppComponent2 appComponent2;
	public final BridgeBinding bridgeBinding;
	public final SourceProvider paramsProvider;
	public final SourceProvider baseProvider;
	public final SourceProvider signalSourceProvider;
	public final SourceProvider signalsProvider;
	public final SourceProvider rendererProvider;
	/**
	 * Maps PipelineStage.SIGNALS and PipelineStage.RENDERER to their providers, in that insertion
	 * order, and is consumed only by stageRouter.
	 */
	public final ProviderMap stageProviders;
	public final StageRouter stageRouter;
	public final SourceProvider routedProvider;
	public final RequestContextBinding requestContextBinding;
	public final SourceProvider requestContextProvider;
	public final SourceProvider paramsFactoryProvider;
	public final SourceProvider compositeProvider;
	/**
	 * Holds two individual members, StaticBindings.MEMBER and SharedBindings.MEMBER, and no
	 * collection providers; it feeds compositeSetProvider.
	 */
	public final ProviderSet baseSet;
	public final SourceProvider compositeSetProvider;
	public final ProviderSet signalSet;
	public final SourceProvider baseIndexedProvider;
	public final SourceProvider signalPairProvider;
	public final SourceProvider combinedProvider;
	public final SourceProvider metricsDualProvider;
	public final LinkedFactory linkedFactory;
	public final SourceProvider gateProvider;
	public final BridgeReader bridgeReader;
	public final ReaderBinding readerBinding;
	public final ReaderModule readerModule;
	public final GateModule gateModule;
	public final SourceProvider gateDualProvider;
	public final ProviderSet providerSet;
	public final ProviderSetBinding providerSetBinding;
	public final SourceProvider setTripleProvider;
	public final BridgeModule bridgeModule;
	public final AsyncBinding asyncBinding;
	public final AssemblyFactory assemblyFactory;
	public final SchedulerModule schedulerModule;
	public final ModuleAdapter moduleAdapter;
	public final SourceProvider contextProvider;
	public final ContextBinding contextBinding;
	public final SourceProvider contextBinaryProvider;
	public final SourceProvider contextCoupleProvider;
	public final UnitFactory primaryUnitFactory;
	public final KeyedFactory unitKeyedFactory;
	public final SourceProvider requestFactoryProvider;
	public final SourceProvider requestBinaryProvider;
	public final RequestBinding requestBinding;
	public final SourceProvider globalsPairProvider;
	public final RequestAssembly requestAssembly;
	public final ReporterFactory reporterFactory;
	public final BinaryFactory requestBinaryFactory;
	public final SourceProvider paramsHandleProvider;
	public final TrioFactory paramsTrioFactory;
	public final QuadFactory userQuadFactory;
	public final TwoWayFactory contextTwoWayFactory;
	public final IndexedFactory paramsIndexedFactory;
	public final RequestContextHolder requestContextHolder;
	public final SingleFactory holderSingleFactory;
	public final BridgedFactory bridgedFactory;
	public final ChainFactory contextChainFactory;
	/**
	 * Created from InstanceProvider.ofNullable(null) and kept alongside nullableWrapperFactory,
	 * which wraps the same object.
	 */
	public final InstanceProvider nullableInstance;
	public final WrapperFactory nullableWrapperFactory;
	public final SettingsFactory settingsFactory;
	public final LinkFactory bridgeLinkFactory;
	public final SourceProvider windowTrioProvider;
	public final LinkFactory windowLinkFactory;
	public final FourWayFactory queryFourWayFactory;
	public final TwoWayFactory bridgeTwoWayFactory;
	public final SingleFactory coreSingleFactory;
	public final ChainFactory jobChainFactory;
	public final UnitFactory secondaryUnitFactory;
	public final IndexedFactory viewIndexedFactory;
	public final KeyedFactory keyedFactory;
	public final SourceProvider userSoloProvider;
	public final LoaderAssembly loaderAssembly;
	public final KeyedFactory bridgeKeyedFactory;
	public final InstanceProvider secondNullableInstance;
	public final SoloFactory nullableSoloFactory;
	public final LinkFactory baseLinkFactory;
	public final FourWayFactory kitFourWayFactory;
	public final LinkFactory resourceLinkFactory;
	public final LoaderBinding loaderBinding;
	public final BridgedFactory contextBridgedFactory;
	public final QuadFactory bridgeQuadFactory;
	public final TrioFactory idTrioFactory;
	public final SoloFactory bridgeSoloFactory;
	public final BridgeSettingsFactory bridgeSettingsFactory;
	public final IndexedFactory coreIndexedFactory;
	public final BridgeObserver bridgeObserver;
	public final TimeFactory timeFactory;
	/**
	 * Built from 37 individual providers plus unitKeyedFactory as the one collection provider, and
	 * passed only to memberModule.
	 */
	public final ProviderSet memberSet;
	public final SourceProvider loadReporterProvider;
	public final MemberModule memberModule;
	public final SourceProvider requestSettingsProvider;
	public final SourceProvider requestSingleProvider;
	public final ProviderSet requestSet;
	public final SourceProvider requestSetProvider;
	/**
	 * Gathers most of the request-scoped graph; resultProvider combines it with setTripleProvider
	 * and moduleAdapter.
	 */
	public final Mediator mediator;
	public final SourceProvider resultProvider;

	public AppComponent(AppComponent2 appComponent2, ComponentParams params, ComponentOptions options, AdRequestContext requestContext) {
		this.appComponent2 = appComponent2;
		// The network bridge is read from the parent again at each later use instead of being kept
		// in a single local.
		NetworkBridge bridge = appComponent2.networkBridge;
		this.bridgeBinding = new BridgeBinding(bridge);
		// The same params object is wrapped three ways: this ParamsBinding provider,
		// paramsFactoryProvider and paramsHandleProvider, each feeding different consumers.
		this.paramsProvider = Providers.cached(new ParamsBinding(params));
		baseProvider = Providers.cached(StaticBindings.BASE);
		NetworkBridge bridge1 = appComponent2.networkBridge;
		SettingsStore settings = appComponent2.settingsStore;
		// Takes paramsProvider and baseProvider, so both must already be assigned when this line
		// runs.
		signalSourceProvider = Providers.cached(new SignalSourceFactory(bridge1, this.bridgeBinding, settings, this.paramsProvider, baseProvider, 0));
		this.signalsProvider = Providers.cached(SignalBindings.SIGNALS);
		rendererProvider = Providers.cached(AdBindings.RENDERER);
		int mapSizeHint = ProviderMap.sizeHint;
		// LinkedHashMap keeps the two stage entries in the order they are put, SIGNALS first and
		// RENDERER second.
		AbstractMap map = new LinkedHashMap<>(Capacities.forExpectedSize(2));
		PipelineStage signalsStage = PipelineStage.SIGNALS;
		// requireNonNull throws a NullPointerException with the message "provider" if a stage
		// provider is missing, so ProviderMap never receives a null value.
		Objects.requireNonNull(this.signalsProvider, "provider");
		map.put(signalsStage, this.signalsProvider);
		PipelineStage rendererStage = PipelineStage.RENDERER;
		Objects.requireNonNull(rendererProvider, "provider");
		map.put(rendererStage, rendererProvider);
		this.stageProviders = new ProviderMap(map);
		// Routes between the signal source and the per-stage providers in stageProviders.
		this.stageRouter = new StageRouter(signalSourceProvider, this.stageProviders);
		CoreFactory core = AdBindings.CORE;
		routedProvider = Providers.cached(new PairFactory(core, this.stageRouter, 7));
		// requestContext is wrapped here, and again later by ContextFactory and
		// RequestContextHolder; every later use of the local binding, binding1, binding2, binding3
		// or binding4 refers to this same RequestContextBinding.
		this.requestContextBinding = new RequestContextBinding(requestContext);
		requestContextProvider = Providers.cached(new SingleFactory(this.requestContextBinding, 8));
		this.paramsFactoryProvider = Providers.cached(new ParamsFactory(params, 2));
		SourceProvider cache = appComponent2.cacheProvider;
		Globals globals = appComponent2.globals;
		// Depends on both requestContextBinding and requestContextProvider, so those two must be
		// built first.
		this.compositeProvider = Providers.cached(new CompositeFactory(cache, globals, this.requestContextBinding, requestContextProvider, this.paramsFactoryProvider, 1));
		int setSizeHint = ProviderSet.sizeHint;
		List baseMembers = new ArrayList<>(2);
		List baseCollections = Collections.emptyList();
		baseMembers.add(StaticBindings.MEMBER);
		baseMembers.add(SharedBindings.MEMBER);
		this.baseSet = new ProviderSet(baseMembers, baseCollections);
		SourceProvider requests = appComponent2.requestProvider;
		// Combines compositeProvider with baseSet and the parent's request provider;
		// combinedProvider below is derived from it.
		compositeSetProvider = Providers.cached(new TripleFactory(this.compositeProvider, this.baseSet, requests, 7));
		List signalMembers = new ArrayList<>(1);
		List signalCollections = Collections.emptyList();
		signalMembers.add(SignalBindings.MEMBER);
		this.signalSet = new ProviderSet(signalMembers, signalCollections);
		this.baseIndexedProvider = Providers.cached(new IndexedFactory(baseProvider, 9));
		signalPairProvider = Providers.cached(new PairFactory(this.signalSet, this.baseIndexedProvider, 8));
		// Unlike its neighbours, combinedProvider is produced by ProviderUtil.combine and is not
		// passed through Providers.cached here.
		combinedProvider = ProviderUtil.combine(compositeSetProvider, core, signalPairProvider, 6);
		SourceProvider metrics = appComponent2.metricsProvider;
		InstanceProvider injector = appComponent2.injectorRef;
		this.metricsDualProvider = Providers.cached(new DualFactory(metrics, injector, 8));
		linkedFactory = new LinkedFactory(this.metricsDualProvider, 1);
		this.gateProvider = Providers.cached(AdBindings.GATE);
		NetworkBridge bridge2 = appComponent2.networkBridge;
		this.bridgeReader = new BridgeReader(bridge2);
		SourceProvider queue = appComponent2.queueProvider;
		// bridgeReader and readerModule chain into gateModule, which pairs the gate provider with
		// a bridge reader driven by the parent's queue and time source.
		this.readerBinding = new ReaderBinding(this.bridgeReader, queue);
		TimeSource timeSource = appComponent2.timeSource;
		this.readerModule = new ReaderModule(this.readerBinding, timeSource);
		gateModule = new GateModule(this.gateProvider, this.readerModule);
		gateDualProvider = Providers.cached(new DualFactory(gateModule, core, 10));
		// The adds are interleaved, but each list keeps its own order: members are
		// combinedProvider then gateDualProvider, and collections are routedProvider then
		// linkedFactory.
		List members = new ArrayList<>(2);
		List collections = new ArrayList<>(2);
		collections.add(routedProvider);
		members.add(combinedProvider);
		collections.add(linkedFactory);
		members.add(gateDualProvider);
		providerSet = new ProviderSet(members, collections);
		providerSetBinding = new ProviderSetBinding(providerSet);
		SourceProvider scheduler = appComponent2.schedulerProvider;
		// setTripleProvider exposes the four-entry providerSet, together with core and the
		// scheduler. It is later shared by contextCoupleProvider, mediator and resultProvider.
		setTripleProvider = Providers.cached(new TripleFactory(core, scheduler, providerSetBinding, 9));
		NetworkBridge bridge3 = appComponent2.networkBridge;
		bridgeModule = new BridgeModule(bridge3);
		AsyncFactory asyncFactory = appComponent2.asyncFactory;
		asyncBinding = new AsyncBinding(asyncFactory);
		NetworkBridge bridge4 = appComponent2.networkBridge;
		SourceConfig sourceConfig = SharedBindings.SOURCE_CONFIG;
		CallbackRegistry callbacks = appComponent2.callbackRegistry;
		SourceProvider consent = appComponent2.consentProvider;
		RegistryEntry registryEntry = Registry.current;
		SourceProvider handler = appComponent2.handlerProvider;
		AssemblyFactory assembly;
		// assemblyFactory reaches the result only through schedulerModule and moduleAdapter, which
		// resultProvider receives.
		assemblyFactory = assembly = new AssemblyFactory(bridge4, core, sourceConfig, callbacks, asyncBinding, consent, registryEntry, handler, 1);
		SourceProvider scheduler1 = appComponent2.schedulerProvider;
		schedulerModule = new SchedulerModule(scheduler1, bridgeModule, assemblyFactory);
		moduleAdapter = new ModuleAdapter(schedulerModule);
		NetworkBridge bridge5 = appComponent2.networkBridge;
		contextProvider = Providers.cached(new ContextFactory(requestContext, bridge5, 2));
		contextBinding = new ContextBinding(contextProvider);
		// contextProvider appears twice in this factory, once directly and once through
		// contextBinding.
		contextBinaryProvider = Providers.cached(new BinaryFactory(contextProvider, contextBinding, 9));
		contextCoupleProvider = Providers.cached(new CoupleFactory(setTripleProvider, contextProvider, 8));
		CoreFactory core1;
		// core1 is an alias of AdBindings.CORE, and most of the factories below take it as their
		// first input.
		primaryUnitFactory = new UnitFactory(core1 = core, 7);
		SourceProvider scheduler2 = appComponent2.schedulerProvider;
		// unitKeyedFactory becomes the only collection entry of memberSet rather than an
		// individual member.
		unitKeyedFactory = new KeyedFactory(primaryUnitFactory, scheduler2, 8);
		SourceProvider requests1 = appComponent2.requestProvider;
		Globals globals1 = appComponent2.globals;
		RequestContextBinding binding = this.requestContextBinding;
		// requestFactoryProvider feeds requestBinaryProvider, which requestAssembly takes both
		// directly and through requestBinding.
		requestFactoryProvider = Providers.cached(new RequestFactory(requests1, globals1, binding, 2));
		SourceProvider requests2 = appComponent2.requestProvider;
		requestBinaryProvider = Providers.cached(new BinaryFactory(requests2, requestFactoryProvider, 2));
		requestBinding = new RequestBinding(requestBinaryProvider);
		NetworkBridge bridge6 = appComponent2.networkBridge;
		Globals globals2 = appComponent2.globals;
		globalsPairProvider = Providers.cached(new PairFactory(bridge6, globals2, 9));
		NetworkBridge bridge7 = appComponent2.networkBridge;
		SourceProvider layout = appComponent2.layoutProvider;
		SourceProvider preferences = appComponent2.preferencesProvider;
		requestAssembly = new RequestAssembly(bridge7, requestBinding, layout, requestBinaryProvider, globalsPairProvider, binding, this.compositeProvider, preferences);
		SourceProvider reporter = appComponent2.reporterProvider;
		NetworkBridge bridge8 = appComponent2.networkBridge;
		SourceProvider key = appComponent2.keyProvider;
		reporterFactory = new ReporterFactory(reporter, binding, bridge8, key, 3);
		SourceProvider requests3 = appComponent2.requestProvider;
		requestBinaryFactory = new BinaryFactory(requests3, binding, 11);
		paramsHandleProvider = Providers.cached(new ParamsHandleFactory(params, 0));
		NetworkBridge bridge9 = appComponent2.networkBridge;
		paramsTrioFactory = new TrioFactory(core1, bridge9, paramsHandleProvider, 7);
		SourceProvider user = appComponent2.userProvider;
		SourceProvider inspector = appComponent2.inspectorProvider;
		SourceProvider store = appComponent2.storeProvider;
		userQuadFactory = new QuadFactory(core1, user, inspector, store, 1);
		this.contextTwoWayFactory = new TwoWayFactory(contextProvider, core1, 5);
		paramsIndexedFactory = new IndexedFactory(paramsHandleProvider, 11);
		requestContextHolder = new RequestContextHolder(requestContext);
		holderSingleFactory = new SingleFactory(requestContextHolder, 11);
		NetworkBridge bridge10 = appComponent2.networkBridge;
		bridgedFactory = new BridgedFactory(bridge10, core1, 10);
		NetworkBridge bridge11 = appComponent2.networkBridge;
		contextChainFactory = new ChainFactory(contextBinding, contextBinaryProvider, bridge11, 4);
		ValueFactory nullable;
		// nullableInstance and nullableWrapperFactory receive one shared object from a single
		// ofNullable call; the second pair at secondNullableInstance is built the same way.
		ValueFactory nullable1 = nullable = InstanceProvider.ofNullable(null);
		nullableInstance = (InstanceProvider) nullable;
		nullableWrapperFactory = new WrapperFactory(nullable1, 5);
		SettingsStore settings1 = appComponent2.settingsStore;
		Globals globals3 = appComponent2.globals;
		this.settingsFactory = new SettingsFactory(core1, binding, settings1, globals3, 4);
		NetworkBridge bridge12 = appComponent2.networkBridge;
		bridgeLinkFactory = new LinkFactory(core1, bridge12, 4);
		SourceProvider window = appComponent2.windowProvider;
		NetworkBridge bridge13 = appComponent2.networkBridge;
		this.windowTrioProvider = Providers.cached(new TrioFactory(window, bridge13, core1, 3));
		this.windowLinkFactory = new LinkFactory(this.windowTrioProvider, core1, 3);
		NetworkBridge bridge14 = appComponent2.networkBridge;
		SettingsStore settings2 = appComponent2.settingsStore;
		QueryBuilder queryBuilder = appComponent2.queryBuilder;
		this.queryFourWayFactory = new FourWayFactory(core1, bridge14, settings2, queryBuilder, 3);
		NetworkBridge bridge15 = appComponent2.networkBridge;
		this.bridgeTwoWayFactory = new TwoWayFactory(core1, bridge15, 6);
		this.coreSingleFactory = new SingleFactory(core1, 10);
		SourceProvider job = appComponent2.jobProvider;
		NetworkBridge bridge16 = appComponent2.networkBridge;
		this.jobChainFactory = new ChainFactory(job, core1, bridge16, 5);
		this.secondaryUnitFactory = new UnitFactory(core1, 8);
		SourceProvider view = appComponent2.viewProvider;
		this.viewIndexedFactory = new IndexedFactory(view, 14);
		SourceProvider key1 = appComponent2.keyProvider;
		this.keyedFactory = new KeyedFactory(core1, key1, 7);
		SourceProvider user1 = appComponent2.userProvider;
		userSoloProvider = Providers.cached(new SoloFactory(user1, 4));
		SourceProvider scheduler3 = appComponent2.schedulerProvider;
		// These locals alias fields already assigned above so the later builder.add calls can use
		// short names; they point to the same objects.
		SourceProvider paramsFactory = this.paramsFactoryProvider;
		SourceProvider widget = appComponent2.widgetProvider;
		SourceProvider user2 = appComponent2.userProvider;
		UnitFactory secondaryUnits = this.secondaryUnitFactory;
		SourceProvider data = appComponent2.dataProvider;
		SingleFactory coreSingles = this.coreSingleFactory;
		TwoWayFactory bridgeTwoWay = this.bridgeTwoWayFactory;
		KeyedFactory keyed = this.keyedFactory;
		IndexedFactory viewIndexed = this.viewIndexedFactory;
		ChainFactory jobChain = this.jobChainFactory;
		RequestContextBinding binding1;
		RequestContextBinding binding2;
		// LoaderAssembly and loaderBinding both draw on paramsFactoryProvider, contextProvider and
		// the request context binding, but only LoaderAssembly takes the widget, user and data
		// providers.
		loaderAssembly = new LoaderAssembly(scheduler3, paramsFactory, widget, contextProvider, binding2 = binding1 = binding, userSoloProvider, user2, data);
		NetworkBridge bridge17 = appComponent2.networkBridge;
		this.bridgeKeyedFactory = new KeyedFactory(core1, bridge17, 9);
		ValueFactory nullable2;
		ValueFactory nullable3 = nullable2 = InstanceProvider.ofNullable(null);
		secondNullableInstance = (InstanceProvider) nullable2;
		this.nullableSoloFactory = new SoloFactory(nullable3, 6);
		this.baseLinkFactory = new LinkFactory(baseProvider, requestContextProvider, 6);
		SourceProvider kit = appComponent2.kitProvider;
		LinkFactory baseLinks = this.baseLinkFactory;
		kitFourWayFactory = new FourWayFactory(core1, kit, binding2, paramsFactory, 2);
		SourceProvider resource = appComponent2.resourceProvider;
		resourceLinkFactory = new LinkFactory(core1, resource, 5);
		SourceProvider scheduler4 = appComponent2.schedulerProvider;
		InstanceProvider injector1 = appComponent2.injectorRef;
		SoloFactory nullableSolos = this.nullableSoloFactory;
		loaderBinding = new LoaderBinding(scheduler4, paramsFactory, contextProvider, binding1, injector1);
		RequestContextBinding binding3;
		contextBridgedFactory = new BridgedFactory(core1, binding3 = binding1, 11);
		NetworkBridge bridge18 = appComponent2.networkBridge;
		SourceProvider key2 = appComponent2.keyProvider;
		SourceProvider scheduler5 = appComponent2.schedulerProvider;
		LoaderBinding loaders = loaderBinding;
		BridgedFactory contextBridged = contextBridgedFactory;
		LinkFactory resourceLinks = resourceLinkFactory;
		QuadFactory bridgeQuad;
		QuadFactory bridgeQuad1 = bridgeQuad = new QuadFactory(bridge18, key2, scheduler5, core1, 2);
		bridgeQuadFactory = bridgeQuad;
		SourceProvider id = appComponent2.idProvider;
		RequestContextBinding binding4;
		idTrioFactory = new TrioFactory(core1, binding4 = binding3, id, 6);
		NetworkBridge bridge19 = appComponent2.networkBridge;
		bridgeSoloFactory = new SoloFactory(bridge19, 5);
		NetworkBridge bridge20 = appComponent2.networkBridge;
		SettingsStore settings3 = appComponent2.settingsStore;
		SoloFactory bridgeSolos = bridgeSoloFactory;
		TrioFactory idTrios = idTrioFactory;
		bridgeSettingsFactory = new BridgeSettingsFactory(bridge20, core1, binding4, settings3, 3);
		coreIndexedFactory = new IndexedFactory(core1, 12);
		NetworkBridge bridge21 = appComponent2.networkBridge;
		bridgeObserver = new BridgeObserver(bridge21);
		TimeSource timeSource1 = appComponent2.timeSource;
		NetworkBridge bridge22 = appComponent2.networkBridge;
		SourceProvider scheduler6 = appComponent2.schedulerProvider;
		BridgeSettingsFactory bridgeSettings = bridgeSettingsFactory;
		IndexedFactory coreIndexed = coreIndexedFactory;
		TimeFactory time;
		// timeFactory needs bridgeObserver, which is created just before it, and it is the last
		// member added to memberSet.
		time = new TimeFactory(timeSource1, bridge22, core1, scheduler6, bridgeObserver, binding4, 1);
		timeFactory = time;
		// Set of 37 individual providers and one collection provider
		ProviderSetBuilder builder = new ProviderSetBuilder(37, 1);
		// The single collection entry is registered first; the 37 add calls that follow supply the
		// individual members.
		builder.addCollection(unitKeyedFactory);
		builder.add(requestAssembly);
		builder.add(reporterFactory);
		builder.add(requestBinaryFactory);
		builder.add(paramsTrioFactory);
		builder.add(userQuadFactory);
		builder.add(this.contextTwoWayFactory);
		builder.add(paramsIndexedFactory);
		builder.add(holderSingleFactory);
		builder.add(bridgedFactory);
		builder.add(contextChainFactory);
		builder.add(nullableWrapperFactory);
		builder.add(this.settingsFactory);
		builder.add(bridgeLinkFactory);
		builder.add(this.windowLinkFactory);
		builder.add(this.queryFourWayFactory);
		// Two members, reporterProvider and uiProvider, come straight from the parent rather than
		// from factories built in this constructor.
		builder.add(this.appComponent2.reporterProvider);
		builder.add(bridgeTwoWay);
		builder.add(this.appComponent2.uiProvider);
		builder.add(coreSingles);
		builder.add(jobChain);
		builder.add(secondaryUnits);
		builder.add(viewIndexed);
		builder.add(keyed);
		builder.add(loaderAssembly);
		builder.add(this.bridgeKeyedFactory);
		builder.add(nullableSolos);
		builder.add(baseLinks);
		builder.add(kitFourWayFactory);
		builder.add(resourceLinks);
		builder.add(loaders);
		builder.add(contextBridged);
		builder.add(bridgeQuad1);
		builder.add(idTrios);
		builder.add(bridgeSolos);
		builder.add(bridgeSettings);
		builder.add(coreIndexed);
		builder.add(timeFactory);
		// memberSet must be complete before memberModule is built, since MemberModule receives it
		// once and nothing adds to it afterwards.
		memberSet = builder.build();
		AppComponent2 parent = this.appComponent2;
		SourceProvider handler1 = parent.handlerProvider;
		// This provider over the parent's handler is the one getAdLoader reads, and it is also
		// handed to memberModule.
		loadReporterProvider = Providers.cached(new IndexedFactory(handler1, 15));
		NetworkBridge bridge23 = parent.networkBridge;
		SourceProvider adCache = parent.adCacheProvider;
		memberModule = new MemberModule(bridge23, memberSet, loadReporterProvider, adCache);
		SourceProvider requests4 = parent.requestProvider;
		SourceProvider preferences1 = parent.preferencesProvider;
		// A second SettingsFactory, separate from the uncached settingsFactory added to memberSet,
		// built here from requests, preferences and both request-context forms.
		requestSettingsProvider = Providers.cached(new SettingsFactory(requests4, preferences1, this.requestContextBinding, requestContextProvider, 1));
		requestSingleProvider = Providers.cached(new SingleFactory(requestSettingsProvider, 2));
		// requestSet is the mirror of baseSet: no individual members and one collection provider,
		// requestSingleProvider.
		List requestMembers = Collections.emptyList();
		List requestCollections = new ArrayList<>(1);
		requestCollections.add(requestSingleProvider);
		requestSet = new ProviderSet(requestMembers, requestCollections);
		requestSetProvider = Providers.cached(new SetBackedFactory(requestSet, 4));
		SourceProvider setTriple = setTripleProvider;
		AppComponent2 parent1 = this.appComponent2;
		SettingsStore settings4 = parent1.settingsStore;
		TimeSource timeSource2 = parent1.timeSource;
		// Mediator takes eleven inputs, including memberModule and requestSetProvider, so it has
		// to follow both of them.
		mediator = new Mediator(setTriple, settings4, contextBinding, this.bridgeBinding, contextBinaryProvider, contextCoupleProvider, timeSource2, baseProvider, memberModule, this.requestContextBinding, requestSetProvider);
		// resultProvider is the last node built; getRendererProvider returns whatever it yields.
		resultProvider = Providers.cached(new ResultFactory(setTriple, moduleAdapter, mediator));
	}

	@Override
	public final LoadReporter getAdLoader() 
	{
		// The cast assumes the handler-backed provider yields a LoadReporter; any other type
		// throws ClassCastException here.
		return (LoadReporter) this.loadReporterProvider.get();
	}

	@Override
	public final ObservableFuture getRendererProvider() {
		// Returns the value from resultProvider cast to ObservableFuture rather than creating a
		// new future on each call.
		return (ObservableFuture) this.resultProvider.get();
	}

}
