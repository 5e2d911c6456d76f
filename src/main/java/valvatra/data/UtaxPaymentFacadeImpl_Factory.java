package valvatra.data;

import dagger.internal.Factory;

import javax.inject.Provider;

import valvatra.data.internal.MirandaServerApi;
import valvatra.data.internal.UtaxPayment;

/**
 * A {@link Factory} for the {@link UtaxPaymentFacadeImpl} factory methods
 */
public final class UtaxPaymentFacadeImpl_Factory implements Factory<UtaxPaymentFacadeImpl> {

    /**
     * Both dependencies stay as providers, and neither is resolved until get() runs.
     */
    private final Provider<UtaxPayment> utaxPaymentProvider;

    private final Provider<MirandaServerApi> mirandaApiProvider;

    /**
     * Instantiate a new {@code UtaxPaymentFacadeImpl_Factory}.
     *
     * @param utaxPaymentProvider argument to be passed to the {@linkplain #get() core function}.
     * @param mirandaApiProvider  argument to be passed to the {@linkplain #get() core function}.
     */
    public UtaxPaymentFacadeImpl_Factory(Provider<UtaxPayment> utaxPaymentProvider, Provider<MirandaServerApi> mirandaApiProvider) {
        this.utaxPaymentProvider = utaxPaymentProvider;
        this.mirandaApiProvider = mirandaApiProvider;
    }

    /**
     * Each call returns a new UtaxPaymentFacadeImpl, and this factory keeps no reference to what
     * it returns.
     */
    @Override
    public UtaxPaymentFacadeImpl get() {
        return provideInstance(utaxPaymentProvider, mirandaApiProvider);
    }

    /**
     * A proxy method that accepts {@linkplain Provider providers} for each
     * argument to the {@link UtaxPaymentFacadeImpl} core function.
     * Prefer using {@link #get} directly: this
     * is to support {@code Factory} use cases where {@code Provider} instances
     * are required.
     */
    public static UtaxPaymentFacadeImpl provideInstance(Provider<UtaxPayment> utaxPaymentProvider,
                                                        Provider<MirandaServerApi> mirandaApiProvider) {
        // UtaxPayment is resolved before MirandaServerApi because Java evaluates arguments left to
        // right. If the first provider throws, the second is never called.
        return new UtaxPaymentFacadeImpl(utaxPaymentProvider.get(), mirandaApiProvider.get());
    }

    /**
     * Instantiate a {@code UtaxPaymentFacadeImpl_Factory} with constant arguments
     * that can be passed to the {@linkplain UtaxPaymentFacadeImpl core function}.
     */
    public static UtaxPaymentFacadeImpl_Factory create(Provider<UtaxPayment> utaxPaymentProvider, Provider<MirandaServerApi> mirandaApiProvider) {
        return new UtaxPaymentFacadeImpl_Factory(utaxPaymentProvider, mirandaApiProvider);
    }

    /**
     * Invoke the {@link UtaxPaymentFacadeImpl} factory method directly.
     * There is no {@link #create} overload for this method since the arguments
     * must be known at invocation time:
     * if the arguments are known in advance, call {@link #create} to prepare
     * an object that can produce an instance of the type on demand.
     */
    public static UtaxPaymentFacadeImpl newUtaxPaymentFacadeImpl(UtaxPayment utaxPayment, MirandaServerApi mirandaApi) {
        // Bypasses the providers entirely, so the caller owns the choice and lifetime of both
        // arguments.
        return new UtaxPaymentFacadeImpl(utaxPayment, mirandaApi);
    }
}
