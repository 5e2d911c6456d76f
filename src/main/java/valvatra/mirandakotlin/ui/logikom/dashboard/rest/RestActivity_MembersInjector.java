/*
 * Sets the presenter field on an existing RestActivity. injectMembers asks the stored provider for
 * one presenter per call and passes it to the static injectPresenter, which assigns the field
 * directly.
 */
package valvatra.mirandakotlin.ui.logikom.dashboard.rest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestActivity_MembersInjector implements MembersInjector<RestActivity> {
  private final Provider<RestPresenter> presenterProvider;

  public RestActivity_MembersInjector(Provider<RestPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<RestActivity> create(
      Provider<RestPresenter> presenterProvider) {
    return new RestActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(RestActivity instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Calling this again overwrites the field with the new presenter.
   */
  public static void injectPresenter(RestActivity instance, RestPresenter presenter) {
    instance.presenter = presenter;
  }
}
