/*
 * Fills the presenter field of a SurchargeActivity from a Dagger Provider. The constructor, or
 * create, keeps the provider. Each injectMembers call asks it for one presenter and hands that
 * presenter to injectPresenter, which writes the field directly.
 */
package valvatra.mirandakotlin.ui.surcharge;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SurchargeActivity_MembersInjector implements MembersInjector<SurchargeActivity> {
  private final Provider<SurchargePresenter> presenterProvider;

  public SurchargeActivity_MembersInjector(Provider<SurchargePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<SurchargeActivity> create(
      Provider<SurchargePresenter> presenterProvider) {
    return new SurchargeActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(SurchargeActivity instance) {
    // The provider decides whether repeated injections share one presenter or get a new one.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(SurchargeActivity instance,
      SurchargePresenter presenter) {
    instance.presenter = presenter;
  }
}
