/*
 * Dagger component that supplies a presenter to each login, home, mechanic, coupon, redemption,
 * order, profile, filter, download, feedback, parts and cart screen. Each public inject overload
 * forwards to a private helper. That helper builds a new presenter with its no-argument
 * constructor and passes it, together with the screen, to that screen's MembersInjector. The
 * component keeps no fields, scopes or cached providers, so no presenter object is shared between
 * two screens or between two injections of the same screen. The Builder accepts an
 * ApplicationModule but keeps nothing from it, and create is a shortcut for builder().build().
 */
package tfl.com.cnhi;

import dagger.internal.Preconditions;

import tfl.com.cnhi.ui.addUpi.AddCouponActivity;
import tfl.com.cnhi.ui.addUpi.AddCouponActivity_MembersInjector;
import tfl.com.cnhi.ui.addUpi.AddCouponPresenter;
import tfl.com.cnhi.ui.adduser.AddMechanicActivity;
import tfl.com.cnhi.ui.adduser.AddMechanicActivity_MembersInjector;
import tfl.com.cnhi.ui.adduser.AddMechanicPresenter;
import tfl.com.cnhi.ui.adduser.address.AddressFragment;
import tfl.com.cnhi.ui.adduser.address.AddressFragment_MembersInjector;
import tfl.com.cnhi.ui.adduser.address.AddressPresenter;
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoFragment;
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoFragment_MembersInjector;
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoPresenter;
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment;
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment_MembersInjector;
import tfl.com.cnhi.ui.adduser.firmInformation.FirmPresenter;
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment;
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment_MembersInjector;
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoPresenter;
import tfl.com.cnhi.ui.cart.CartActivity;
import tfl.com.cnhi.ui.cart.CartActivity_MembersInjector;
import tfl.com.cnhi.ui.cart.CartPresenter;
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment;
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment_MembersInjector;
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedPresenter;
import tfl.com.cnhi.ui.cart.viewCart.ViewCartFragment;
import tfl.com.cnhi.ui.cart.viewCart.ViewCartFragment_MembersInjector;
import tfl.com.cnhi.ui.cart.viewCart.ViewCartPresenter;
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionActivity;
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionActivity_MembersInjector;
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionPresenter;
import tfl.com.cnhi.ui.cashRedemptionHistory.CashRedemptionHistoryActivity;
import tfl.com.cnhi.ui.cashRedemptionHistory.CashRedemptionHistoryActivity_MembersInjector;
import tfl.com.cnhi.ui.cashRedemptionHistory.RedemptionHistoryPresenter;
import tfl.com.cnhi.ui.couponHistory.CouponHistoryActivity;
import tfl.com.cnhi.ui.couponHistory.CouponHistoryActivity_MembersInjector;
import tfl.com.cnhi.ui.couponHistory.CouponPresenter;
import tfl.com.cnhi.ui.downloads.DownLoadActivity;
import tfl.com.cnhi.ui.downloads.DownLoadActivity_MembersInjector;
import tfl.com.cnhi.ui.downloads.DownloadsPresenter;
import tfl.com.cnhi.ui.feedbackStatus.FeedbackStatusActivity;
import tfl.com.cnhi.ui.feedbackStatus.FeedbackStatusActivity_MembersInjector;
import tfl.com.cnhi.ui.feedbackStatus.FeedbackStatusPresenter;
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity;
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity_MembersInjector;
import tfl.com.cnhi.ui.gallery.TermsAndConditionsPresenter;
import tfl.com.cnhi.ui.homeScreen.DashBoardPanIndiaActivity;
import tfl.com.cnhi.ui.homeScreen.DashBoardPanIndiaActivity_MembersInjector;
import tfl.com.cnhi.ui.homeScreen.FilterActivity;
import tfl.com.cnhi.ui.homeScreen.FilterActivity_MembersInjector;
import tfl.com.cnhi.ui.homeScreen.HomeActivity;
import tfl.com.cnhi.ui.homeScreen.HomeActivity_MembersInjector;
import tfl.com.cnhi.ui.homeScreen.HomePresenter;
import tfl.com.cnhi.ui.login.LoginActivity;
import tfl.com.cnhi.ui.login.LoginActivity_MembersInjector;
import tfl.com.cnhi.ui.login.LoginPresenter;
import tfl.com.cnhi.ui.mechanics.MechanicsActivity;
import tfl.com.cnhi.ui.mechanics.MechanicsActivity_MembersInjector;
import tfl.com.cnhi.ui.mechanics.MechanicsPresenter;
import tfl.com.cnhi.ui.newProfile.NewProfileActivity;
import tfl.com.cnhi.ui.newProfile.NewProfileActivity_MembersInjector;
import tfl.com.cnhi.ui.newProfile.NewProfilePresenter;
import tfl.com.cnhi.ui.orderHistory.OrderHistoryActivity;
import tfl.com.cnhi.ui.orderHistory.OrderHistoryActivity_MembersInjector;
import tfl.com.cnhi.ui.orderHistory.OrderHistoryPresenter;
import tfl.com.cnhi.ui.ordermanagment.OrderManagmentActivity;
import tfl.com.cnhi.ui.ordermanagment.OrderManagmentActivity_MembersInjector;
import tfl.com.cnhi.ui.ordermanagment.OrderMangementPresenter;
import tfl.com.cnhi.ui.partsCategory.PartsCategoryActivity;
import tfl.com.cnhi.ui.partsCategory.PartsCategoryActivity_MembersInjector;
import tfl.com.cnhi.ui.partsCategory.PartsCategoryPresenter;
import tfl.com.cnhi.ui.partsList.PartsListActivity;
import tfl.com.cnhi.ui.partsList.PartsListActivity_MembersInjector;
import tfl.com.cnhi.ui.partsList.PartsListPresenter;
import tfl.com.cnhi.ui.profile.ProfileActivity;
import tfl.com.cnhi.ui.profile.ProfileActivity_MembersInjector;
import tfl.com.cnhi.ui.profile.ProfilePresenter;
import tfl.com.cnhi.ui.redemption.RedemptionActivity;
import tfl.com.cnhi.ui.redemption.RedemptionActivity_MembersInjector;
import tfl.com.cnhi.ui.redemption.RedemptionPresenter;
import tfl.com.cnhi.ui.screenFilter.FilterPresenter;
import tfl.com.cnhi.ui.screenFilter.ScreenFilterActivity;
import tfl.com.cnhi.ui.screenFilter.ScreenFilterActivity_MembersInjector;
import tfl.com.cnhi.ui.shareFeedback.ShareFeedbackActivity;
import tfl.com.cnhi.ui.shareFeedback.ShareFeedbackActivity_MembersInjector;
import tfl.com.cnhi.ui.shareFeedback.ShareFeedbackPresenter;

/**
 * Instances come only from Builder.build because the constructor is private. Since nothing is
 * stored, every instance behaves identically, and holding one component or many makes no
 * difference to what gets injected.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Takes the Builder but reads nothing from it, because the component needs no module or outside
   * dependency.
   */
  private DaggerApplicationComponent(Builder builder) {  }

  /**
   * Returns a new Builder; calling applicationModule on it first is optional and does not change
   * the component that build returns.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(). This works without any setup because no module has to be supplied
   * before building.
   */
  public static ApplicationComponent create() {
    return new Builder().build();
  }

  /**
   * Every inject overload below follows this pattern. It delegates to the matching private helper
   * and ignores that helper's return value, so the screen passed in is the object that receives
   * its presenter.
   */
  @Override
  public void inject(LoginActivity loginActivity) {
    injectLoginActivity(loginActivity);
  }

  @Override
  public void inject(HomeActivity homeActivity) {
    injectHomeActivity(homeActivity);
  }

  @Override
  public void inject(MechanicsActivity mechanicsActivity) {
    injectMechanicsActivity(mechanicsActivity);
  }

  @Override
  public void inject(AddMechanicActivity addMechanicActivity) {
    injectAddMechanicActivity(addMechanicActivity);
  }

  /**
   * The four adduser fragments are injected separately from AddMechanicActivity. Each gets its own
   * new presenter, unrelated to the AddMechanicPresenter given to the activity.
   */
  @Override
  public void inject(GenInfoFragment genInfoFragment) {
    injectGenInfoFragment(genInfoFragment);
  }

  @Override
  public void inject(AddressFragment addressFragment) {
    injectAddressFragment(addressFragment);
  }

  @Override
  public void inject(BusinessInfoFragment businessInfoFragment) {
    injectBusinessInfoFragment(businessInfoFragment);
  }

  @Override
  public void inject(FirmFragment firmFragment) {
    injectFirmFragment(firmFragment);
  }

  @Override
  public void inject(AddCouponActivity addCouponActivity) {
    injectAddCouponActivity(addCouponActivity);
  }

  @Override
  public void inject(BankOrPaytmRedemptionActivity bankOrPaytmRedemptionActivity) {
    injectBankOrPaytmRedemptionActivity(bankOrPaytmRedemptionActivity);
  }

  @Override
  public void inject(CashRedemptionHistoryActivity cashRedemptionHistoryActivity) {
    injectCashRedemptionHistoryActivity(cashRedemptionHistoryActivity);
  }

  @Override
  public void inject(CouponHistoryActivity couponHistoryActivity) {
    injectCouponHistoryActivity(couponHistoryActivity);
  }

  @Override
  public void inject(TermsAndConditionsActivity termsAndConditionsActivity) {
    injectTermsAndConditionsActivity(termsAndConditionsActivity);
  }

  @Override
  public void inject(OrderManagmentActivity orderManagmentActivity) {
    injectOrderManagmentActivity(orderManagmentActivity);
  }

  @Override
  public void inject(OrderHistoryActivity orderHistoryActivity) {
    injectOrderHistoryActivity(orderHistoryActivity);
  }

  @Override
  public void inject(ProfileActivity profileActivity) {
    injectProfileActivity(profileActivity);
  }

  @Override
  public void inject(ScreenFilterActivity screenFilterActivity) {
    injectScreenFilterActivity(screenFilterActivity);
  }

  /**
   * The dashboard screen is injected with the same presenter type as HomeActivity, but its helper
   * creates a separate instance.
   */
  @Override
  public void inject(DashBoardPanIndiaActivity dashBoardPanIndiaActivity) {
    injectDashBoardPanIndiaActivity(dashBoardPanIndiaActivity);
  }

  @Override
  public void inject(FilterActivity filterActivity) {
    injectFilterActivity(filterActivity);
  }

  @Override
  public void inject(DownLoadActivity downLoadActivity) {
    injectDownLoadActivity(downLoadActivity);
  }

  @Override
  public void inject(NewProfileActivity newProfileActivity) {
    injectNewProfileActivity(newProfileActivity);
  }

  @Override
  public void inject(ShareFeedbackActivity shareFeedbackActivity) {
    injectShareFeedbackActivity(shareFeedbackActivity);
  }

  @Override
  public void inject(FeedbackStatusActivity feedbackStatusActivity) {
    injectFeedbackStatusActivity(feedbackStatusActivity);
  }

  @Override
  public void inject(RedemptionActivity redemptionActivity) {
    injectRedemptionActivity(redemptionActivity);
  }

  @Override
  public void inject(PartsCategoryActivity partsCategoryActivity) {
    injectPartsCategoryActivity(partsCategoryActivity);
  }

  @Override
  public void inject(PartsListActivity partsListActivity) {
    injectPartsListActivity(partsListActivity);
  }

  @Override
  public void inject(CartActivity cartActivity) {
    injectCartActivity(cartActivity);
  }

  /**
   * ViewCartFragment and OrderPlacedFragment get their own presenters, separate from the
   * CartPresenter given to CartActivity.
   */
  @Override
  public void inject(ViewCartFragment viewCartFragment) {
    injectViewCartFragment(viewCartFragment);
  }

  @Override
  public void inject(OrderPlacedFragment orderPlacedFragment) {
    injectOrderPlacedFragment(orderPlacedFragment);
  }

  /**
   * A new LoginPresenter is built on every call. Injecting the same activity twice, for example
   * after it is recreated, passes a different presenter each time, so this component carries no
   * presenter state across injections.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectPresenter(instance, new LoginPresenter());
    return instance;
  }

  /**
   * HomePresenter is also created for DashBoardPanIndiaActivity, but each call here makes its own
   * instance, so the two screens never share one.
   */
  private HomeActivity injectHomeActivity(HomeActivity instance) {
    HomeActivity_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private MechanicsActivity injectMechanicsActivity(MechanicsActivity instance) {
    MechanicsActivity_MembersInjector.injectPresenter(instance, new MechanicsPresenter());
    return instance;
  }

  private AddMechanicActivity injectAddMechanicActivity(AddMechanicActivity instance) {
    AddMechanicActivity_MembersInjector.injectPresenter(instance, new AddMechanicPresenter());
    return instance;
  }

  /**
   * The fragment helpers from here to FirmFragment each build a presenter of the fragment's own
   * type, with no link to the hosting activity's presenter.
   */
  private GenInfoFragment injectGenInfoFragment(GenInfoFragment instance) {
    GenInfoFragment_MembersInjector.injectPresenter(instance, new GenInfoPresenter());
    return instance;
  }

  private AddressFragment injectAddressFragment(AddressFragment instance) {
    AddressFragment_MembersInjector.injectPresenter(instance, new AddressPresenter());
    return instance;
  }

  private BusinessInfoFragment injectBusinessInfoFragment(BusinessInfoFragment instance) {
    BusinessInfoFragment_MembersInjector.injectPresenter(instance, new BusinessInfoPresenter());
    return instance;
  }

  private FirmFragment injectFirmFragment(FirmFragment instance) {
    FirmFragment_MembersInjector.injectPresenter(instance, new FirmPresenter());
    return instance;
  }

  private AddCouponActivity injectAddCouponActivity(AddCouponActivity instance) {
    AddCouponActivity_MembersInjector.injectPresenter(instance, new AddCouponPresenter());
    return instance;
  }

  /**
   * The injector method here is named injectBankOrPaytmRedemptionPresenter rather than
   * injectPresenter. The MembersInjector method name follows the screen's injected member, so it
   * varies from screen to screen.
   */
  private BankOrPaytmRedemptionActivity injectBankOrPaytmRedemptionActivity(
      BankOrPaytmRedemptionActivity instance) {
    BankOrPaytmRedemptionActivity_MembersInjector.injectBankOrPaytmRedemptionPresenter(instance, new BankOrPaytmRedemptionPresenter());
    return instance;
  }

  /**
   * This history screen receives a RedemptionHistoryPresenter, a different type from the
   * RedemptionPresenter given to RedemptionActivity further down.
   */
  private CashRedemptionHistoryActivity injectCashRedemptionHistoryActivity(
      CashRedemptionHistoryActivity instance) {
    CashRedemptionHistoryActivity_MembersInjector.injectPresenter(instance, new RedemptionHistoryPresenter());
    return instance;
  }

  private CouponHistoryActivity injectCouponHistoryActivity(CouponHistoryActivity instance) {
    CouponHistoryActivity_MembersInjector.injectPresenter(instance, new CouponPresenter());
    return instance;
  }

  private TermsAndConditionsActivity injectTermsAndConditionsActivity(
      TermsAndConditionsActivity instance) {
    TermsAndConditionsActivity_MembersInjector.injectPresenter(instance, new TermsAndConditionsPresenter());
    return instance;
  }

  /**
   * The presenter type is OrderMangementPresenter, imported from the ordermanagment package
   * alongside the activity; renaming either one needs the matching import changed too.
   */
  private OrderManagmentActivity injectOrderManagmentActivity(OrderManagmentActivity instance) {
    OrderManagmentActivity_MembersInjector.injectPresenter(instance, new OrderMangementPresenter());
    return instance;
  }

  private OrderHistoryActivity injectOrderHistoryActivity(OrderHistoryActivity instance) {
    OrderHistoryActivity_MembersInjector.injectPresenter(instance, new OrderHistoryPresenter());
    return instance;
  }

  private ProfileActivity injectProfileActivity(ProfileActivity instance) {
    ProfileActivity_MembersInjector.injectPresenter(instance, new ProfilePresenter());
    return instance;
  }

  /**
   * ScreenFilterActivity and FilterActivity both receive a FilterPresenter from the screenFilter
   * package, but each call builds a separate instance, so filter state held in one is never seen
   * by the other.
   */
  private ScreenFilterActivity injectScreenFilterActivity(ScreenFilterActivity instance) {
    ScreenFilterActivity_MembersInjector.injectPresenter(instance, new FilterPresenter());
    return instance;
  }

  /**
   * Builds a HomePresenter, the same type used by HomeActivity, so any change to that presenter's
   * behaviour affects both screens.
   */
  private DashBoardPanIndiaActivity injectDashBoardPanIndiaActivity(
      DashBoardPanIndiaActivity instance) {
    DashBoardPanIndiaActivity_MembersInjector.injectPresenter(instance, new HomePresenter());
    return instance;
  }

  private FilterActivity injectFilterActivity(FilterActivity instance) {
    FilterActivity_MembersInjector.injectPresenter(instance, new FilterPresenter());
    return instance;
  }

  private DownLoadActivity injectDownLoadActivity(DownLoadActivity instance) {
    DownLoadActivity_MembersInjector.injectPresenter(instance, new DownloadsPresenter());
    return instance;
  }

  /**
   * From this helper onward, most injectors use a method named after the presenter type, such as
   * injectNewProfilePresenter, rather than plain injectPresenter.
   */
  private NewProfileActivity injectNewProfileActivity(NewProfileActivity instance) {
    NewProfileActivity_MembersInjector.injectNewProfilePresenter(instance, new NewProfilePresenter());
    return instance;
  }

  private ShareFeedbackActivity injectShareFeedbackActivity(ShareFeedbackActivity instance) {
    ShareFeedbackActivity_MembersInjector.injectShareFeedbackPresenter(instance, new ShareFeedbackPresenter());
    return instance;
  }

  /**
   * The injector method is injectFeedbackPresenter, while the object passed is a
   * FeedbackStatusPresenter.
   */
  private FeedbackStatusActivity injectFeedbackStatusActivity(FeedbackStatusActivity instance) {
    FeedbackStatusActivity_MembersInjector.injectFeedbackPresenter(instance, new FeedbackStatusPresenter());
    return instance;
  }

  /**
   * RedemptionActivity gets its own RedemptionPresenter, independent of the one built for the
   * redemption history screen.
   */
  private RedemptionActivity injectRedemptionActivity(RedemptionActivity instance) {
    RedemptionActivity_MembersInjector.injectRedemptionPresenter(instance, new RedemptionPresenter());
    return instance;
  }

  private PartsCategoryActivity injectPartsCategoryActivity(PartsCategoryActivity instance) {
    PartsCategoryActivity_MembersInjector.injectPartsCategoryPresenter(instance, new PartsCategoryPresenter());
    return instance;
  }

  private PartsListActivity injectPartsListActivity(PartsListActivity instance) {
    PartsListActivity_MembersInjector.injectPartsListPresenter(instance, new PartsListPresenter());
    return instance;
  }

  /**
   * The cart activity and its two fragments each get their own presenter, so the three screens
   * share no presenter state through this component.
   */
  private CartActivity injectCartActivity(CartActivity instance) {
    CartActivity_MembersInjector.injectCartPresenter(instance, new CartPresenter());
    return instance;
  }

  private ViewCartFragment injectViewCartFragment(ViewCartFragment instance) {
    ViewCartFragment_MembersInjector.injectViewCartPresenter(instance, new ViewCartPresenter());
    return instance;
  }

  private OrderPlacedFragment injectOrderPlacedFragment(OrderPlacedFragment instance) {
    OrderPlacedFragment_MembersInjector.injectOrderPlacedPresenter(instance, new OrderPlacedPresenter());
    return instance;
  }

  /**
   * The body is empty, so passing a module here changes nothing; repeated calls have no effect
   * either.
   */
  @Override
  public void inject(ApplicationModule applicationModule) {}

  /**
   * The private constructor means a Builder comes only from builder(). The Builder holds no
   * fields, so the order of its calls does not matter.
   */
  public static final class Builder {
    private Builder() {
    }

    /**
     * @deprecated This module is declared, but an instance is not used in the component. This
     *     method is a no-op.
     */
    @Deprecated
    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null module still throws NullPointerException here, even though a non-null module is
      // then dropped.
      Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /**
     * Needs no prior calls; each call returns a new component that is independent of, yet behaves
     * the same as, any earlier one.
     */
    public ApplicationComponent build() {
      return new DaggerApplicationComponent(this);
    }
  }
}
