/*
 * Supplies a ProposalDialogView for Dagger by calling ProposalDialogModule.provideView() on every
 * get(). Nothing is cached, so each request asks the module again. A null result is turned into a
 * NullPointerException. The static create, provideInstance and proxyProvideView methods run the
 * same path without needing a factory instance.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.dashboard.dialog.ProposalDialogView;

public final class ProposalDialogModule_ProvideViewFactory implements Factory<ProposalDialogView> {
  private final ProposalDialogModule module;

  public ProposalDialogModule_ProvideViewFactory(ProposalDialogModule module) {
    this.module = module;
  }

  @Override
  public ProposalDialogView get() {
    return provideInstance(module);
  }

  public static ProposalDialogView provideInstance(ProposalDialogModule module) {
    return proxyProvideView(module);
  }

  public static ProposalDialogModule_ProvideViewFactory create(ProposalDialogModule module) {
    return new ProposalDialogModule_ProvideViewFactory(module);
  }

  /**
   * checkNotNull returns the view unchanged when it is non-null, so callers never see a null here.
   */
  public static ProposalDialogView proxyProvideView(ProposalDialogModule instance) {
    return Preconditions.checkNotNull(
        instance.provideView(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
