/*
 * Creates an ArchivePresenterImpl from an ArchiveView and an ArchiveInteractorImpl, which are
 * resolved from their providers and handed to ArchiveModule.provideArchivePresenter. get() leads
 * to provideInstance, which resolves the view before the interactor, and then to
 * proxyProvideArchivePresenter, which calls the module and turns a null result into a
 * NullPointerException. The module and both providers are fixed at construction, and every get()
 * resolves both again.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.ui.archive.item.ArchiveInteractorImpl;
import valvatra.mirandakotlin.ui.archive.item.ArchivePresenterImpl;
import valvatra.mirandakotlin.ui.archive.item.ArchiveView;

public final class ArchiveModule_ProvideArchivePresenterFactory
    implements Factory<ArchivePresenterImpl> {
  private final ArchiveModule module;

  private final Provider<ArchiveView> archiveViewProvider;

  private final Provider<ArchiveInteractorImpl> archiveInteractorProvider;

  /**
   * No argument is checked here, so a null provider shows up only when get() first calls it.
   */
  public ArchiveModule_ProvideArchivePresenterFactory(
      ArchiveModule module,
      Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    this.module = module;
    this.archiveViewProvider = archiveViewProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
  }

  @Override
  public ArchivePresenterImpl get() {
    return provideInstance(module, archiveViewProvider, archiveInteractorProvider);
  }

  public static ArchivePresenterImpl provideInstance(
      ArchiveModule module,
      Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    // The view is resolved first, then the interactor, by Java's left-to-right argument order; if
    // the view provider throws, the interactor is never created.
    return proxyProvideArchivePresenter(
        module, archiveViewProvider.get(), archiveInteractorProvider.get());
  }

  public static ArchiveModule_ProvideArchivePresenterFactory create(
      ArchiveModule module,
      Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    return new ArchiveModule_ProvideArchivePresenterFactory(
        module, archiveViewProvider, archiveInteractorProvider);
  }

  public static ArchivePresenterImpl proxyProvideArchivePresenter(
      ArchiveModule instance,
      ArchiveView archiveView,
      ArchiveInteractorImpl archiveInteractor) {
    // The check runs on every call, so a module that returns null fails each time rather than
    // once.
    return Preconditions.checkNotNull(
        instance.provideArchivePresenter(archiveView, archiveInteractor),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
