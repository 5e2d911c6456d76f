/*
 * Gives a CompensationRequestsFragment its presenter by asking the stored provider during
 * injectMembers and writing the result into the fragment's field. One injector can serve many
 * fragment instances, because it keeps only the provider and no per-fragment state.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.requests;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CompensationRequestsFragment_MembersInjector implements MembersInjector<CompensationRequestsFragment> {
  private final Provider<CompensationRequestsPresenter> presenterProvider;

  public CompensationRequestsFragment_MembersInjector(
      Provider<CompensationRequestsPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<CompensationRequestsFragment> create(
      Provider<CompensationRequestsPresenter> presenterProvider) {
    return new CompensationRequestsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(CompensationRequestsFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(CompensationRequestsFragment instance,
      CompensationRequestsPresenter presenter) {
    // The write happens with no check, so a null presenter from the provider is stored as is.
    instance.presenter = presenter;
  }
}
