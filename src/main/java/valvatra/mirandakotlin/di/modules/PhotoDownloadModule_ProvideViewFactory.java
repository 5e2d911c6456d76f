/*
 * Supplies the PhotoDownloadView from PhotoDownloadModule.provideView(), invoking it on every
 * get() and refusing null. The factory's sole state is the module reference.
 */
package valvatra.mirandakotlin.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import valvatra.mirandakotlin.ui.login.signup.PhotoDownloadView;

@SuppressWarnings({
    "unchecked",
    "cast"
})
public final class PhotoDownloadModule_ProvideViewFactory implements Factory<PhotoDownloadView> {
  private final PhotoDownloadModule module;

  public PhotoDownloadModule_ProvideViewFactory(PhotoDownloadModule module) {
    this.module = module;
  }

  @Override 
  public PhotoDownloadView get() {
    return provideInstance(module);
  }

  public static PhotoDownloadView provideInstance(PhotoDownloadModule module) {
    return proxyProvideView(module);
  }

  public static PhotoDownloadModule_ProvideViewFactory create(PhotoDownloadModule module) {
    return new PhotoDownloadModule_ProvideViewFactory(module);
  }

  public static PhotoDownloadView proxyProvideView(PhotoDownloadModule instance) {
    // If provideView() returns null, checkNotNull throws NullPointerException with this message,
    // so no null view is handed out.
    return Preconditions.checkNotNull(instance.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
