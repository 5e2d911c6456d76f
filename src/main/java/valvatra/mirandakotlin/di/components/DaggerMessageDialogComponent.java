/*
 * Supplies one event object from a parent AppComponent to a message dialog, a confirm dialog and a
 * splash activity. The Builder has to receive the AppComponent before build() is called. Each
 * inject method then passes the instance to its members injector together with
 * appComponent.appEvents(). Nothing is cached here: appEvents() is called again on every
 * injection.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.funds.dialog.ConfirmDialog;
import valvatra.mirandakotlin.ui.funds.dialog.ConfirmDialog_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog;
import valvatra.mirandakotlin.ui.logikom.dashboard.MessageDialog_MembersInjector;
import valvatra.mirandakotlin.ui.logikom.startshift.SplashLogikomActivity;
import valvatra.mirandakotlin.ui.logikom.startshift.SplashLogikomActivity_MembersInjector;

public final class DaggerMessageDialogComponent implements MessageDialogComponent {
  /**
   * Set once in initialize from the builder and never reassigned; it is the only source of
   * dependencies for every injection below.
   */
  private AppComponent appComponent;

  private DaggerMessageDialogComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(MessageDialog messageDialog) {
    injectMessageDialog(messageDialog);
  }

  @Override
  public void inject(SplashLogikomActivity splashLogikomActivity) {
    injectSplashLogikomActivity(splashLogikomActivity);
  }

  @Override
  public void inject(ConfirmDialog confirmDialog) {
    injectConfirmDialog(confirmDialog);
  }

  private MessageDialog injectMessageDialog(MessageDialog instance) {
    // A null from appEvents() makes checkNotNull throw a NullPointerException with this message,
    // so the field is never left unset.
    MessageDialog_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  private SplashLogikomActivity injectSplashLogikomActivity(SplashLogikomActivity instance) {
    SplashLogikomActivity_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Same pattern as the other two injectors; whether all three targets share one event object
   * depends on what the parent returns from appEvents().
   */
  private ConfirmDialog injectConfirmDialog(ConfirmDialog instance) {
    ConfirmDialog_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    /**
     * There is no default parent, so a missing appComponent fails here with an
     * IllegalStateException naming the type.
     */
    public MessageDialogComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerMessageDialogComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Null is rejected when it is set, so the check in build() only catches the case where this
      // setter was never called.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
