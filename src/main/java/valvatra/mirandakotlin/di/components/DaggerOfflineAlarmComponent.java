/*
 * Fills the four injectable fields of an OfflineAlarmReceiver by taking each object straight from
 * a parent AppComponent at the moment of injection, and it keeps no cache of its own. A caller
 * gets a Builder, hands it the AppComponent, calls build, and then calls inject for each receiver.
 * build fails fast with IllegalStateException when the AppComponent was never supplied.
 */
package valvatra.mirandakotlin.di.components;

import dagger.internal.Preconditions;

import valvatra.mirandakotlin.services.messaging.OfflineAlarmReceiver;
import valvatra.mirandakotlin.services.messaging.OfflineAlarmReceiver_MembersInjector;

public final class DaggerOfflineAlarmComponent implements OfflineAlarmComponent {
  private AppComponent appComponent;

  private DaggerOfflineAlarmComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.appComponent = builder.appComponent;
  }

  @Override
  public void inject(OfflineAlarmReceiver offlineAlarmReceiver) {
    injectOfflineAlarmReceiver(offlineAlarmReceiver);
  }

  /**
   * Each value is asked of appComponent afresh on every call and passed through checkNotNull. A
   * null from the parent throws NullPointerException with the given message before any later field
   * is set. Fields assigned before the failing one keep their values, so a null sharedPrefManager
   * leaves localStorage injected but the other three fields untouched.
   */
  private OfflineAlarmReceiver injectOfflineAlarmReceiver(OfflineAlarmReceiver instance) {
    OfflineAlarmReceiver_MembersInjector.injectLocalStorage(instance, Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method"));
    OfflineAlarmReceiver_MembersInjector.injectSharedPrefManager(instance, Preconditions.checkNotNull(appComponent.sharedPrefManager(), "Cannot return null from a non-@Nullable component method"));
    OfflineAlarmReceiver_MembersInjector.injectAppEvents(instance, Preconditions.checkNotNull(appComponent.appEvents(), "Cannot return null from a non-@Nullable component method"));
    OfflineAlarmReceiver_MembersInjector.injectRepository(instance, Preconditions.checkNotNull(appComponent.tripRequestsRepositoryImpl(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {
    }

    public OfflineAlarmComponent build() {
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerOfflineAlarmComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
