/*
 * Wires a WalletActivity to a presenter built from shared preferences, a network facade and a
 * translate manager. The Builder requires both a WalletModule and an AppComponent and creates only
 * the ApiDataModule on its own; initialize then links providers without building anything. Two
 * separate HTTP client chains share one logging-interceptor provider: one leads to the main API
 * and the other to an app-version API. The network facade factory combines both APIs with local
 * storage. Only the presenter is cached, so repeated injections through one component share it.
 */
package valvatra.mirandakotlin.di.components;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.data.di.ApiDataModule;
import valvatra.data.di.ApiDataModule_AppVersionApiBuilderFactory;
import valvatra.data.di.ApiDataModule_AppVersionApiFactory;
import valvatra.data.di.ApiDataModule_ProvideAppVersionHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideLoggingInterceptorFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaApiFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaOkHttpClientFactory;
import valvatra.data.di.ApiDataModule_ProvideMirandaRetrofitBuilderFactory;
import valvatra.data.internal.MirandaNetworkFacadeImpl_Factory;
import valvatra.mirandakotlin.di.modules.ApiModule;
import valvatra.mirandakotlin.di.modules.WalletModule;
import valvatra.mirandakotlin.di.modules.WalletModule_ProvidePresenterFactory;
import valvatra.mirandakotlin.internal.TranslateManagerImpl;
import valvatra.mirandakotlin.ui.wallet.WalletActivity;
import valvatra.mirandakotlin.ui.wallet.WalletActivity_MembersInjector;
import valvatra.mirandakotlin.ui.wallet.WalletPresenter;

public final class DaggerWalletComponent implements WalletComponent {
	private SharedPreferencesProvider sharedPreferencesProvider;
	private ApiDataModule_AppVersionApiBuilderFactory appVersionApiBuilderProvider;
	private ApiDataModule_AppVersionApiFactory appVersionApiProvider;
	private LocalStorageProvider localStorageProvider;
	private TranslateManagerProvider translateManagerProvider;
	private MirandaNetworkFacadeImpl_Factory mirandaNetworkFacadeImplProvider;
	private ContextProvider contextProvider;
	private ApiDataModule_ProvideMirandaApiFactory provideMirandaApiProvider;
	private ApiDataModule_ProvideAppVersionHttpClientFactory provideAppVersionHttpClientProvider;
	private ApiDataModule_ProvideMirandaOkHttpClientFactory provideMirandaOkHttpClientProvider;
	private ApiDataModule_ProvideMirandaRetrofitBuilderFactory provideMirandaRetrofitBuilderProvider;
	private ApiDataModule_ProvideLoggingInterceptorFactory provideLoggingInterceptorProvider;
	private Provider<WalletPresenter> providePresenterProvider;
	
	private DaggerWalletComponent(Builder builder) {
		initialize(builder);
	}
	
	public static Builder builder() {
		return new Builder();
	}
	
	/**
	 * Follows dependency order. Each factory captures the provider fields passed to it, so the
	 * interceptor, storage and context providers must be assigned before the client factories that
	 * take them.
	 */
	private void initialize(final Builder builder) {
		this.sharedPreferencesProvider = new SharedPreferencesProvider(builder.appComponent);
		// This provider is not cached, so each client build asks the module for an interceptor
		// again.
		this.provideLoggingInterceptorProvider = ApiDataModule_ProvideLoggingInterceptorFactory.create(builder.apiDataModule);
		this.localStorageProvider = new LocalStorageProvider(builder.appComponent);
		this.contextProvider = new ContextProvider(builder.appComponent);
		// The main client takes the interceptor, local storage and context. The app-version client
		// below takes only the interceptor and context.
		this.provideMirandaOkHttpClientProvider = ApiDataModule_ProvideMirandaOkHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, localStorageProvider, contextProvider);
		this.provideMirandaRetrofitBuilderProvider = ApiDataModule_ProvideMirandaRetrofitBuilderFactory.create(builder.apiDataModule, provideMirandaOkHttpClientProvider);
		this.provideMirandaApiProvider = ApiDataModule_ProvideMirandaApiFactory.create(builder.apiDataModule, provideMirandaRetrofitBuilderProvider);
		this.provideAppVersionHttpClientProvider = ApiDataModule_ProvideAppVersionHttpClientFactory.create(builder.apiDataModule, provideLoggingInterceptorProvider, contextProvider);
		this.appVersionApiBuilderProvider = ApiDataModule_AppVersionApiBuilderFactory.create(builder.apiDataModule, provideAppVersionHttpClientProvider);
		this.appVersionApiProvider = ApiDataModule_AppVersionApiFactory.create(builder.apiDataModule, appVersionApiBuilderProvider);
		// The facade is not cached at this level, and the presenter factory is its only consumer
		// in this component.
		this.mirandaNetworkFacadeImplProvider = MirandaNetworkFacadeImpl_Factory.create(provideMirandaApiProvider, appVersionApiProvider, localStorageProvider);
		this.translateManagerProvider = new TranslateManagerProvider(builder.appComponent);
		// The first get builds the presenter, which runs both API chains through the facade. Later
		// gets return that same presenter.
		this.providePresenterProvider = DoubleCheck.provider(WalletModule_ProvidePresenterFactory.create(builder.walletModule, sharedPreferencesProvider, mirandaNetworkFacadeImplProvider, translateManagerProvider));
	}
	
	@Override
	public void inject(WalletActivity activity) {
		injectWalletActivity(activity);
	}
	
	/**
	 * Only the presenter is injected. A null from any AppComponent getter in its chain surfaces
	 * here as a NullPointerException on the first get.
	 */
	private WalletActivity injectWalletActivity(WalletActivity instance) {
		WalletActivity_MembersInjector.injectPresenter(instance, providePresenterProvider.get());
		return instance;
	}
	
	public static final class Builder {
		private WalletModule walletModule;
		private ApiDataModule apiDataModule;
		private AppComponent appComponent;
		
		private Builder() {
		}
		
		/**
		 * The ApiDataModule defaults to a new instance. WalletModule is checked before
		 * AppComponent, and neither has a default, so a missing one raises IllegalStateException
		 * naming its class.
		 */
		public WalletComponent build() {
			if (apiDataModule == null) {
				this.apiDataModule = new ApiDataModule();
			}
			if (walletModule == null) {
				throw new IllegalStateException(WalletModule.class.getCanonicalName() + " must be set");
			}
			if (appComponent == null) {
				throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
			}
			return new DaggerWalletComponent(this);
		}
		
		public Builder apiDataModule(ApiDataModule apiDataModule) {
			this.apiDataModule = Preconditions.checkNotNull(apiDataModule);
			return this;
		}
		
		// ApiModule is not used by this component; the module is only null-checked.
		@Deprecated
		public Builder apiModule(ApiModule apiModule) {
			// A null argument still throws NullPointerException, even though the value is then
			// dropped.
			Preconditions.checkNotNull(apiModule);
			return this;
		}
		
		public Builder walletModule(WalletModule walletModule) {
			this.walletModule = Preconditions.checkNotNull(walletModule);
			return this;
		}
		
		public Builder appComponent(AppComponent appComponent) {
			this.appComponent = Preconditions.checkNotNull(appComponent);
			return this;
		}
	}
	
	/**
	 * As in the other nested providers, get calls the AppComponent getter each time and turns a
	 * null result into a NullPointerException with the message shown.
	 */
	private static class SharedPreferencesProvider implements Provider<SharedPreferences> {
		private final AppComponent appComponent;
		
		SharedPreferencesProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public SharedPreferences get() {
			return Preconditions.checkNotNull(appComponent.sharedPreferences(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	private static class LocalStorageProvider implements Provider<LocalStorageImpl> {
		private final AppComponent appComponent;
		
		LocalStorageProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public LocalStorageImpl get() {
			return Preconditions.checkNotNull(appComponent.localStorage(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Context feeds both HTTP client chains.
	 */
	private static class ContextProvider implements Provider<Context> {
		private final AppComponent appComponent;
		
		ContextProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public Context get() {
			return Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method");
		}
	}
	
	/**
	 * Feeds only the presenter factory.
	 */
	private static class TranslateManagerProvider implements Provider<TranslateManagerImpl> {
		private final AppComponent appComponent;
		
		TranslateManagerProvider(AppComponent appComponent) {
			this.appComponent = appComponent;
		}
		
		@Override
		public TranslateManagerImpl get() {
			return Preconditions.checkNotNull(appComponent.translateManager(), "Cannot return null from a non-@Nullable component method");
		}
	}
}
