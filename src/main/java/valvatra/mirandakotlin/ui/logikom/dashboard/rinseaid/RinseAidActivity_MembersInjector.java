/*
 * Gives an existing RinseAidActivity its presenter. create or the constructor stores the provider.
 * injectMembers reads one presenter from it per call and passes it to the static injectPresenter,
 * which assigns the activity's field directly.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rinseaid;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RinseAidActivity_MembersInjector implements MembersInjector<RinseAidActivity> {
  private final Provider<RinseAidPresenter> presenterProvider;

  public RinseAidActivity_MembersInjector(Provider<RinseAidPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RinseAidActivity> create(
      Provider<RinseAidPresenter> presenterProvider) {
    return new RinseAidActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RinseAidActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * This can be used without an injector instance when a presenter is already at hand. Calling it
   * again simply overwrites the field.
   */
  public static void injectPresenter(RinseAidActivity instance, RinseAidPresenter presenter) {
    instance.presenter = presenter;
  }
}
