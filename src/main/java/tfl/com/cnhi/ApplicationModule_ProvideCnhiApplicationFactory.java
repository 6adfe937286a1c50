/*
 * Dagger factory that supplies the CnhiApplication by delegating each get() call to
 * ApplicationModule.provideCnhiApplication.
 */
package tfl.com.cnhi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideCnhiApplicationFactory implements Factory<CnhiApplication> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideCnhiApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public CnhiApplication get() {
    // If the module returns null, checkNotNull throws a NullPointerException with this message
    // instead of injecting null.
    return Preconditions.checkNotNull(
        module.provideCnhiApplication(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CnhiApplication> create(ApplicationModule module) {
    return new ApplicationModule_ProvideCnhiApplicationFactory(module);
  }
}
