/*
 * Wires the archive screen. The view supplied at construction becomes a binding,
 * ArchiveInteractorImpl is built from SharedPreferences, and both feed ArchivePresenterImpl, with
 * every provider marked @Archive.
 */
package valvatra.mirandakotlin.di.modules

import android.content.SharedPreferences

import dagger.Module
import dagger.Provides

import valvatra.mirandakotlin.di.scope.Archive
import valvatra.mirandakotlin.ui.archive.item.ArchiveInteractorImpl
import valvatra.mirandakotlin.ui.archive.item.ArchivePresenterImpl
import valvatra.mirandakotlin.ui.archive.item.ArchiveView

@Module
class ArchiveModule(val archiveView: ArchiveView) {
	@Provides
	@Archive
	fun provideArchiveView(): ArchiveView {
		return archiveView
	}

	/**
	 * Takes archiveView from provideArchiveView and archiveInteractor from
	 * provideArchiveInteractor below.
	 */
	@Provides
	@Archive
	fun provideArchivePresenter(
			archiveView: ArchiveView,
			archiveInteractor: ArchiveInteractorImpl
	): ArchivePresenterImpl {
		return ArchivePresenterImpl(archiveView, archiveInteractor)
	}

	/**
	 * Needs only SharedPreferences, which must be provided outside this module.
	 */
	@Provides
	@Archive
	fun provideArchiveInteractor(sharedPreferences: SharedPreferences): ArchiveInteractorImpl {
		return ArchiveInteractorImpl(sharedPreferences)
	}
}
