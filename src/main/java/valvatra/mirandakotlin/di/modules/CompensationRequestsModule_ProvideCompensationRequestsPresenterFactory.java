/*
 * Builds a CompensationRequestsPresenter by asking CompensationRequestsModule to make one from a
 * MirandaApi and a TimeConverter.UTCToLocal. The instance method get() pulls both values from the
 * stored providers and hands them to the module. The static provideInstance does the same with
 * providers passed in. The static proxy takes ready-made values. Every path ends in Dagger's null
 * check, so a null from the module fails here with a NullPointerException instead of reaching code
 * that uses the presenter.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.MirandaApi;
import valvatra.mirandakotlin.ui.compensation.fragment.requests.CompensationRequestsPresenter;
import valvatra.mirandakotlin.utils.TimeConverter;

public final class CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory implements Factory<CompensationRequestsPresenter> {
  private final CompensationRequestsModule module;
  private final Provider<MirandaApi> mirandaApiProvider;
  private final Provider<TimeConverter.UTCToLocal> timeConverterProvider;

  public CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory(CompensationRequestsModule module, Provider<MirandaApi> mirandaApiProvider, Provider<TimeConverter.UTCToLocal> timeConverterProvider) {  
    this.module = module;
    this.mirandaApiProvider = mirandaApiProvider;
    this.timeConverterProvider = timeConverterProvider;
  }

  @Override 
  public CompensationRequestsPresenter get() {  
    // Nothing is cached: each call invokes both providers and the module method again. Whether
    // callers share one presenter depends on scoping applied outside this factory.
    return Preconditions.checkNotNull(
        module.provideCompensationRequestsPresenter(mirandaApiProvider.get(), timeConverterProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static CompensationRequestsPresenter provideInstance(CompensationRequestsModule module, Provider<MirandaApi> mirandaApiProvider, Provider<TimeConverter.UTCToLocal> timeConverterProvider) {  
    return proxyProvideCompensationRequestsPresenter(module, mirandaApiProvider.get(), timeConverterProvider.get());
  }

  /**
   * Only stores the module and providers. No provider is invoked until get() runs.
   */
  public static CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory create(CompensationRequestsModule module, Provider<MirandaApi> mirandaApiProvider, Provider<TimeConverter.UTCToLocal> timeConverterProvider) {  
    return new CompensationRequestsModule_ProvideCompensationRequestsPresenterFactory(module, mirandaApiProvider, timeConverterProvider);
  }

  /** Proxies {@link CompensationRequestsModule#provideCompensationRequestsPresenter(MirandaApi, TimeConverter.UTCToLocal)}. */
  public static CompensationRequestsPresenter proxyProvideCompensationRequestsPresenter(CompensationRequestsModule instance, MirandaApi mirandaApi, TimeConverter.UTCToLocal timeConverter) {  
    return Preconditions.checkNotNull(
        instance.provideCompensationRequestsPresenter(mirandaApi, timeConverter), 
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
