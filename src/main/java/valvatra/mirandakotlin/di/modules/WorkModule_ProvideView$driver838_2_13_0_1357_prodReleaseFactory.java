/*
 * Supplies a WorkView by delegating to the WorkModule it was built with. get() routes through
 * provideInstance to the proxy method, which calls the module's provider method and throws a
 * NullPointerException with a fixed message if that method returns null.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.dashboard.work.WorkView;

public final class WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory implements Factory<WorkView> {
	private final WorkModule module;

	public WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(WorkModule module) {
		this.module = module;
	}

	@Override
	public WorkView get() {
		return provideInstance(module);
	}

	public static WorkView provideInstance(WorkModule module) {
		return proxyProvideView$driver838_2_13_0_1357_prodRelease(module);
	}

	public static WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory create(WorkModule module) {
		return new WorkModule_ProvideView$driver838_2_13_0_1357_prodReleaseFactory(module);
	}

	public static WorkView proxyProvideView$driver838_2_13_0_1357_prodRelease(WorkModule instance) {
		// The null check sits here, so callers of this static method directly get the same failure
		// as callers of get().
		return Preconditions.checkNotNull(instance.provideView$driver838_2_13_0_1357_prodRelease(), "Cannot return null from a non-@Nullable @Provides method");
	}
}
