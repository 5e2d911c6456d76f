/*
 * Supplies the SearchSignInView returned by SearchSignInModule.provideView. It has no
 * dependencies, so get() goes straight through provideInstance to proxyProvideView, which rejects
 * null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.signup.search.SearchSignInView;

public final class SearchSignInModule_ProvideViewFactory implements Factory<SearchSignInView> {
  private final SearchSignInModule module;

  public SearchSignInModule_ProvideViewFactory(SearchSignInModule module) {
    this.module = module;
  }

  /**
   * Asks the module afresh on each call, so whether the same view comes back is up to the module.
   */
  @Override
  public SearchSignInView get() {
    return provideInstance(module);
  }

  public static SearchSignInView provideInstance(SearchSignInModule module) {
    return proxyProvideView(module);
  }

  public static SearchSignInModule_ProvideViewFactory create(SearchSignInModule module) {
    return new SearchSignInModule_ProvideViewFactory(module);
  }

  public static SearchSignInView proxyProvideView(SearchSignInModule instance) {
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
