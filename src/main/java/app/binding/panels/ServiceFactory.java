/*
 * Builds one AdService from nineteen injected providers each time get runs. Fourteen dependencies
 * are resolved eagerly inside get. Several of those come through casts to concrete factory types,
 * which are then called through get or create. The other five (view binder, view observer, fh, eh
 * and view renderer) are handed over as LazyValue handles made by LazyProviders.lazy. Only the
 * providers are kept in fields, so each call asks every provider again.
 */
package app.binding.panels;

import android.content.Context;

import java.util.concurrent.Executor;

public final class ServiceFactory  implements Factory {
  /**
   * Each field holds the provider exactly as passed to the constructor. None is null-checked, so a
   * null provider fails only when get runs.
   */
  public final InstanceProvider<ClickHandler> clickHandlerProvider;

  public final InstanceProvider<ActivityMonitor> activityMonitorProvider;

  public final InstanceProvider<EventDispatcher> eventDispatcherProvider;

  public final InstanceProvider<ImpressionLogger> impressionLoggerProvider;

  public final InstanceProvider<com.google.android.gms.internal.ads.ql> qlProvider;

  public final InstanceProvider<ServiceTracker> serviceTrackerProvider;

  public final InstanceProvider<ServiceState> serviceStateProvider;

  public final InstanceProvider<ServiceSettings> serviceSettingsProvider;

  public final InstanceProvider<ServiceListener> serviceListenerProvider;

  public final InstanceProvider<RequestScheduler> requestSchedulerProvider;

  public final InstanceProvider<com.google.android.gms.internal.ads.oj> ojProvider;

  public final InstanceProvider<SignalSource> signalSourceProvider;

  public final InstanceProvider<Executor> executorProvider;

  public final InstanceProvider<Context> contextProvider;

  public final InstanceProvider<ViewRenderer> viewRendererProvider;

  public final InstanceProvider<ViewBinder> viewBinderProvider;

  public final InstanceProvider<ViewObserver> viewObserverProvider;

  public final InstanceProvider<com.google.android.gms.internal.ads.fh> fhProvider;

  public final InstanceProvider<com.google.android.gms.internal.ads.eh> ehProvider;

  /**
   * The parameter order differs from the field declaration order. It matches the argument order of
   * the AdService constructor used in get, so callers must follow this parameter list.
   */
  public ServiceFactory(InstanceProvider<RequestScheduler> requestSchedulerProvider, InstanceProvider<Executor> executorProvider, InstanceProvider<ServiceState> serviceStateProvider, InstanceProvider<ServiceListener> serviceListenerProvider, InstanceProvider<EventDispatcher> eventDispatcherProvider, InstanceProvider<ServiceTracker> serviceTrackerProvider, InstanceProvider<ActivityMonitor> activityMonitorProvider, InstanceProvider<ViewBinder> viewBinderProvider, InstanceProvider<ViewObserver> viewObserverProvider, InstanceProvider<com.google.android.gms.internal.ads.fh> fhProvider, InstanceProvider<com.google.android.gms.internal.ads.eh> ehProvider, InstanceProvider<ViewRenderer> viewRendererProvider, InstanceProvider<ImpressionLogger> impressionLoggerProvider, InstanceProvider<com.google.android.gms.internal.ads.ql> qlProvider, InstanceProvider<ClickHandler> clickHandlerProvider, InstanceProvider<Context> contextProvider, InstanceProvider<ServiceSettings> serviceSettingsProvider, InstanceProvider<com.google.android.gms.internal.ads.oj> ojProvider, InstanceProvider<SignalSource> signalSourceProvider) {
    this.requestSchedulerProvider = requestSchedulerProvider;
    this.executorProvider = executorProvider;
    this.serviceStateProvider = serviceStateProvider;
    this.serviceListenerProvider = serviceListenerProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.serviceTrackerProvider = serviceTrackerProvider;
    this.activityMonitorProvider = activityMonitorProvider;
    this.viewBinderProvider = viewBinderProvider;
    this.viewObserverProvider = viewObserverProvider;
    this.fhProvider = fhProvider;
    this.ehProvider = ehProvider;
    this.viewRendererProvider = viewRendererProvider;
    this.impressionLoggerProvider = impressionLoggerProvider;
    this.qlProvider = qlProvider;
    this.clickHandlerProvider = clickHandlerProvider;
    this.contextProvider = contextProvider;
    this.serviceSettingsProvider = serviceSettingsProvider;
    this.ojProvider = ojProvider;
    this.signalSourceProvider = signalSourceProvider;
  }

  @Override
  public final  Object get() {
    // The cast requires requestSchedulerProvider to be a RequestSchedulerFactory at runtime. Any
    // other InstanceProvider makes get throw ClassCastException. The same applies to every other
    // cast below.
    RequestScheduler requestScheduler = ((RequestSchedulerFactory) requestSchedulerProvider).get();
    Executor executor = executorProvider.get();
    // ServiceState, ActivityMonitor, ClickHandler and Context come from create on their concrete
    // factories, while the rest come from get.
    ServiceState serviceState = ((ServiceStateFactory) serviceStateProvider).create();
    ServiceListener serviceListener = serviceListenerProvider.get();
    EventDispatcher eventDispatcher = ((EventDispatcherFactory) eventDispatcherProvider).get();
    ServiceTracker serviceTracker = serviceTrackerProvider.get();
    ActivityMonitor activityMonitor = ((ActivityMonitorFactory) activityMonitorProvider).create();
    // These five are not resolved here. AdService receives LazyValue handles built from their
    // providers instead of instances.
    LazyValue viewBinder = LazyProviders.lazy(viewBinderProvider);
    LazyValue viewObserver = LazyProviders.lazy(viewObserverProvider);
    LazyValue fh = LazyProviders.lazy(fhProvider);
    LazyValue eh = LazyProviders.lazy(ehProvider);
    LazyValue viewRenderer = LazyProviders.lazy(viewRendererProvider);
    ImpressionLogger impressionLogger = ((ImpressionLoggerFactory) impressionLoggerProvider).get();
    com.google.android.gms.internal.ads.ql ql = qlProvider.get();
    ClickHandler clickHandler = ((ClickHandlerFactory) clickHandlerProvider).create();
    Context context = ((ContextFactory) contextProvider).create();
    ServiceSettings serviceSettings = serviceSettingsProvider.get();
    com.google.android.gms.internal.ads.oj oj = ojProvider.get();
    SignalSource signalSource = signalSourceProvider.get();
    // A new AdService is built on every call, and this class keeps no cached instance between
    // calls.
    return new AdService(requestScheduler, executor, serviceState, serviceListener, eventDispatcher, serviceTracker, activityMonitor, viewBinder, viewObserver, fh, eh, viewRenderer, impressionLogger, ql, clickHandler, context, serviceSettings, oj, signalSource);
  }

}
