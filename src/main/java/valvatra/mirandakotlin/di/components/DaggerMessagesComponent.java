/*
 * Builds the dependency graph for a messages fragment, which receives a presenter built from a
 * view and an interactor. The interactor needs SharedPreferences, and that comes from the parent
 * AppComponent. The view, interactor and presenter providers are each wrapped in DoubleCheck, so
 * each one is created at most once per component instance. All three are created lazily on the
 * first injection. Both MessagesModule and AppComponent must be given to the Builder.
 */
package valvatra.mirandakotlin.di.components;

import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.mirandakotlin.di.modules.MessagesModule;
import valvatra.mirandakotlin.di.modules.MessagesModule_ProvideMessagesInteractorFactory;
import valvatra.mirandakotlin.di.modules.MessagesModule_ProvideMessagesPresenterFactory;
import valvatra.mirandakotlin.di.modules.MessagesModule_ProvideMessagesViewFactory;
import valvatra.mirandakotlin.ui.messages.item.MessagesFragment;
import valvatra.mirandakotlin.ui.messages.item.MessagesFragment_MembersInjector;
import valvatra.mirandakotlin.ui.messages.item.MessagesInteractorImpl;
import valvatra.mirandakotlin.ui.messages.item.MessagesPresenterImpl;
import valvatra.mirandakotlin.ui.messages.item.MessagesView;

public final class DaggerMessagesComponent implements MessagesComponent {
  private Provider<MessagesView> provideMessagesViewProvider;

  private AppComponentSharedPreferencesProvider sharedPreferencesProvider;

  private Provider<MessagesInteractorImpl> provideMessagesInteractorProvider;

  private Provider<MessagesPresenterImpl> provideMessagesPresenterProvider;

  private DaggerMessagesComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.provideMessagesViewProvider = DoubleCheck.provider(MessagesModule_ProvideMessagesViewFactory.create(builder.messagesModule));
    // Not wrapped in DoubleCheck, so it asks the parent on every get(); because the interactor is
    // memoized, that call happens only when the interactor is first created.
    this.sharedPreferencesProvider = new AppComponentSharedPreferencesProvider(builder.appComponent);
    // Must be assigned after sharedPreferencesProvider, because the factory captures the provider
    // reference as it is passed; a null here would only fail later, on get().
    this.provideMessagesInteractorProvider = DoubleCheck.provider(MessagesModule_ProvideMessagesInteractorFactory.create(builder.messagesModule, sharedPreferencesProvider));
    // Takes the view and interactor providers assigned above, so these three lines have to stay in
    // this order.
    this.provideMessagesPresenterProvider = DoubleCheck.provider(MessagesModule_ProvideMessagesPresenterFactory.create(builder.messagesModule, provideMessagesViewProvider, provideMessagesInteractorProvider));
  }

  @Override
  public void inject(MessagesFragment messagesFragment) {
    injectMessagesFragment(messagesFragment);
  }

  private MessagesFragment injectMessagesFragment(MessagesFragment instance) {
    // The first get() builds the presenter, and through it the view and interactor; later inject
    // calls on the same component return that same presenter.
    MessagesFragment_MembersInjector.injectMessagesPresenter(instance, provideMessagesPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MessagesModule messagesModule;

    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * Neither dependency has a default, so either one missing makes build() throw an
     * IllegalStateException before any provider exists.
     */
    public MessagesComponent build() {
      if (messagesModule == null) {
        throw new IllegalStateException(MessagesModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessagesComponent(this);
    }

    public Builder messagesModule(MessagesModule messagesModule) {
      this.messagesModule = Preconditions.checkNotNull(messagesModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }

  /**
   * Adapts the parent's sharedPreferences() accessor to the Provider interface that the module
   * factories expect; a null result throws a NullPointerException.
   */
  private static class AppComponentSharedPreferencesProvider implements Provider<SharedPreferences> {
    private final AppComponent appComponent;

    AppComponentSharedPreferencesProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SharedPreferences get() {
      return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
