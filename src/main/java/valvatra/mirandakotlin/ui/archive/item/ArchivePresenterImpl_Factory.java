/*
 * Builds ArchivePresenterImpl objects for Dagger from a view provider and an interactor provider.
 * get() passes both providers to the static provideInstance, which resolves them and calls the
 * constructor. create wraps providers in a new factory, and newArchivePresenterImpl constructs
 * from values already in hand.
 */
package valvatra.mirandakotlin.ui.archive.item;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ArchivePresenterImpl_Factory implements Factory<ArchivePresenterImpl> {
  private final Provider<ArchiveView> archiveViewProvider;

  private final Provider<ArchiveInteractorImpl> archiveInteractorProvider;

  public ArchivePresenterImpl_Factory(Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    this.archiveViewProvider = archiveViewProvider;
    this.archiveInteractorProvider = archiveInteractorProvider;
  }

  @Override
  public ArchivePresenterImpl get() {
    // The factory stores no presenter, so each get() call leads to a new constructor call.
    return provideInstance(archiveViewProvider, archiveInteractorProvider);
  }

  public static ArchivePresenterImpl provideInstance(Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    // The view is resolved before the interactor because Java evaluates arguments left to right.
    return new ArchivePresenterImpl(archiveViewProvider.get(), archiveInteractorProvider.get());
  }

  public static ArchivePresenterImpl_Factory create(
      Provider<ArchiveView> archiveViewProvider,
      Provider<ArchiveInteractorImpl> archiveInteractorProvider) {
    return new ArchivePresenterImpl_Factory(archiveViewProvider, archiveInteractorProvider);
  }

  public static ArchivePresenterImpl newArchivePresenterImpl(ArchiveView archiveView,
      ArchiveInteractorImpl archiveInteractor) {
    // Bypasses providers entirely for callers that already hold both dependencies.
    return new ArchivePresenterImpl(archiveView, archiveInteractor);
  }
}
