package valvatra.mirandakotlin.ui.login.splash;

import dagger.MembersInjector;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.ui.AppEvents;

/**
 * Fills the three fields of a SplashFragment that already exists.
 */
public final class SplashFragment_MembersInjector implements MembersInjector<SplashFragment> {

  private final Provider<SplashPresenterImpl> splashPresenterProvider;

  private final Provider<AppEvents> appEventsProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  /**
   * SplashFragment_MembersInjector
   *
   * @param splashPresenterProvider
   *   the splashPresenterProvider
   * @param appEventsProvider
   *   the appEventsProvider
   * @param localStorageProvider
   *   the localStorageProvider
   */
  public SplashFragment_MembersInjector(
      Provider<SplashPresenterImpl> splashPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    this.splashPresenterProvider = splashPresenterProvider;
    this.appEventsProvider = appEventsProvider;
    this.localStorageProvider = localStorageProvider;
  }

  public static MembersInjector<SplashFragment> create(
      Provider<SplashPresenterImpl> splashPresenterProvider,
      Provider<AppEvents> appEventsProvider,
      Provider<LocalStorageImpl> localStorageProvider) {
    return new SplashFragment_MembersInjector(splashPresenterProvider,
        appEventsProvider,
        localStorageProvider);
  }

  @Override
  public void injectMembers(SplashFragment instance) {
    // Gets the presenter first, then app events, then local storage. If one get() throws, the
    // fields before it stay set and the rest stay unset. Injecting again may swap in new objects
    // unless bound as single instances.
    injectSplashPresenter(instance, splashPresenterProvider.get());
    injectAppEvents(instance, appEventsProvider.get());
    injectLocalStorage(instance, localStorageProvider.get());
  }

  /**
   * Injects splashPresenter to {@link SplashFragment#splashPresenter}.
   *
   * @param splashFragment the SplashFragment
   * @param splashPresenterImpl the SplashPresenterImpl
   */
  public static void injectSplashPresenter(SplashFragment splashFragment,
                                           SplashPresenterImpl splashPresenterImpl) {
    // Assigns directly, so splashPresenter, appEvents and localStorage on SplashFragment must stay
    // non-private and in this package.
    splashFragment.splashPresenter = splashPresenterImpl;
  }

  /**
   * Injects appEvents to {@link SplashFragment#appEvents}.
   *
   * @param splashFragment the SplashFragment
   * @param appEvent the AppEvents
   */
  public static void injectAppEvents(SplashFragment splashFragment, AppEvents appEvent) {
    splashFragment.appEvents = appEvent;
  }

  /**
   * Injects localStorage to {@link SplashFragment#localStorage}.
   *
   * @param splashFragment the SplashFragment
   * @param localStorageImpl the LocalStorageImpl
   */
  public static void injectLocalStorage(SplashFragment splashFragment,
                                        LocalStorageImpl localStorageImpl) {
    splashFragment.localStorage = localStorageImpl;
  }
}
