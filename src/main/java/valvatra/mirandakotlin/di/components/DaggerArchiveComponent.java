/*
 * Builds the archive screen's view, interactor and presenter from an ArchiveModule and a parent
 * AppComponent, and injects the presenter into an ArchiveFragment. initialize() chains three
 * cached providers. The view comes from the module alone, the interactor from the module plus
 * SharedPreferences read through a parent adapter, and the presenter from the view and interactor
 * providers. Because each is wrapped in DoubleCheck, every fragment injected through one component
 * gets the same presenter, view and interactor.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.ArchiveModule;
import valvatra.mirandakotlin.di.modules.ArchiveModule_ProvideArchiveInteractorFactory;
import valvatra.mirandakotlin.di.modules.ArchiveModule_ProvideArchivePresenterFactory;
import valvatra.mirandakotlin.di.modules.ArchiveModule_ProvideArchiveViewFactory;
import valvatra.mirandakotlin.ui.archive.item.ArchiveFragment;
import valvatra.mirandakotlin.ui.archive.item.ArchiveFragment_MembersInjector;
import valvatra.mirandakotlin.ui.archive.item.ArchiveInteractorImpl;
import valvatra.mirandakotlin.ui.archive.item.ArchivePresenterImpl;
import valvatra.mirandakotlin.ui.archive.item.ArchiveView;

public final class DaggerArchiveComponent implements ArchiveComponent {
  private Provider<ArchiveView> provideArchiveViewProvider;

  private Provider<ArchiveInteractorImpl> provideArchiveInteractorProvider;

  private Provider<ArchivePresenterImpl> provideArchivePresenterProvider;

  /**
   * The only place the parent component is held after construction; the component itself stores no
   * AppComponent field.
   */
  private AppSharedPreferencesProvider sharedPreferencesProvider;

  private DaggerArchiveComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Adapter first, then interactor, then presenter: each factory captures the provider fields as
   * they are when passed, so an unassigned field would be captured as null. The view provider only
   * has to come before the presenter.
   */
  private void initialize(final Builder builder) {
    this.provideArchiveViewProvider =
        DoubleCheck.provider(ArchiveModule_ProvideArchiveViewFactory.create(builder.archiveModule));
    this.sharedPreferencesProvider = new AppSharedPreferencesProvider(builder.appComponent);
    this.provideArchiveInteractorProvider =
        DoubleCheck.provider(
            ArchiveModule_ProvideArchiveInteractorFactory.create(
                builder.archiveModule, sharedPreferencesProvider));
    this.provideArchivePresenterProvider =
        DoubleCheck.provider(
            ArchiveModule_ProvideArchivePresenterFactory.create(
                builder.archiveModule, provideArchiveViewProvider, provideArchiveInteractorProvider));
  }

  @Override
  public void inject(ArchiveFragment archiveFragment) {
    injectArchiveFragment(archiveFragment);
  }

  /**
   * The first call is when the cached presenter is created; later calls reuse it.
   */
  private ArchiveFragment injectArchiveFragment(ArchiveFragment instance) {
    ArchiveFragment_MembersInjector.injectArchivePresenter(
        instance, provideArchivePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private ArchiveModule archiveModule;

    private AppComponent appComponent;

    private Builder() {}

    public ArchiveComponent build() {
      if (archiveModule == null) {
        throw new IllegalStateException(ArchiveModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerArchiveComponent(this);
    }

    public Builder archiveModule(ArchiveModule archiveModule) {
      this.archiveModule = Preconditions.checkNotNull(archiveModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  private static class AppSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    /**
     * Reads preferences from the parent each time it is asked. It throws NullPointerException with
     * the message below if the parent returns null.
     */
    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(
          appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
