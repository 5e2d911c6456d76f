/*
 * Builds the ExpensePresenter by resolving an ExpenseView, a SocketInteractor, a LocalStorageImpl
 * and AppEvents, then passing them to ExpenseModule.expensePresenter. Control runs from get
 * through provideInstance to proxyExpensePresenter, and the module method runs again on every get.
 * Apart from the module and the four providers, nothing is stored between calls.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import valvatra.data.LocalStorageImpl;
import valvatra.mirandakotlin.core.interactors.SocketInteractor;
import valvatra.mirandakotlin.ui.AppEvents;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpensePresenter;
import valvatra.mirandakotlin.ui.logikom.dashboard.expense.ExpenseView;

public final class ExpenseModule_ExpensePresenterFactory implements Factory<ExpensePresenter> {
  private final ExpenseModule module;

  private final Provider<ExpenseView> viewProvider;

  /**
   * Supplies the SocketInteractor that is passed to expensePresenter as its second argument.
   */
  private final Provider<SocketInteractor> carInteractorProvider;

  private final Provider<LocalStorageImpl> localStorageProvider;

  private final Provider<AppEvents> appEventsProvider;

  public ExpenseModule_ExpensePresenterFactory(ExpenseModule module,
      Provider<ExpenseView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
    this.carInteractorProvider = carInteractorProvider;
    this.localStorageProvider = localStorageProvider;
    this.appEventsProvider = appEventsProvider;
  }

  @Override
  public ExpensePresenter get() {
    return provideInstance(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static ExpensePresenter provideInstance(ExpenseModule module,
      Provider<ExpenseView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Resolution order is view, socket interactor, local storage, then app events, with one lookup
    // each per call; this order matters if any provider has side effects.
    return proxyExpensePresenter(module, viewProvider.get(), carInteractorProvider.get(), localStorageProvider.get(), appEventsProvider.get());
  }

  public static ExpenseModule_ExpensePresenterFactory create(ExpenseModule module,
      Provider<ExpenseView> viewProvider, Provider<SocketInteractor> carInteractorProvider,
      Provider<LocalStorageImpl> localStorageProvider, Provider<AppEvents> appEventsProvider) {
    // Equivalent to the constructor, taking the module and four providers in the same order.
    return new ExpenseModule_ExpensePresenterFactory(module, viewProvider, carInteractorProvider, localStorageProvider, appEventsProvider);
  }

  public static ExpensePresenter proxyExpensePresenter(ExpenseModule instance, ExpenseView view,
      SocketInteractor carInteractor, LocalStorageImpl localStorage, AppEvents appEvents) {
    // A null presenter from the module throws NullPointerException with this message.
    return Preconditions.checkNotNull(instance.expensePresenter(view, carInteractor, localStorage, appEvents), "Cannot return null from a non-@Nullable @Provides method");
  }
}
