/*
 * Sets the presenter field of a GenInfoFragment. injectMembers asks the stored provider for a
 * value on each call and hands it to the static injectPresenter, which callers already holding a
 * presenter can also use directly.
 */
package tfl.com.cnhi.ui.adduser.personalInformation;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GenInfoFragment_MembersInjector implements MembersInjector<GenInfoFragment> {
  private final Provider<GenInfoPresenter> presenterProvider;

  public GenInfoFragment_MembersInjector(Provider<GenInfoPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<GenInfoFragment> create(
      Provider<GenInfoPresenter> presenterProvider) {
    return new GenInfoFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(GenInfoFragment instance) {
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(GenInfoFragment instance, GenInfoPresenter presenter) {
    // This is a plain field write with no null check, so a null presenter is stored as it is.
    instance.presenter = presenter;
  }
}
