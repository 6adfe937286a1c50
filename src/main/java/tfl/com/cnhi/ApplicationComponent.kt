/*
 * Declares the single Dagger component for the app, and Dagger generates
 * DaggerApplicationComponent from it. CnhiApplication builds one instance with an
 * ApplicationModule and exposes it. BaseActivity reads it into mApplicationComponent before its
 * subclasses' initDagger hook runs. Each inject overload fills the @Inject fields of the passed
 * object from the module's bindings. Dagger picks the overload by the static type at the call
 * site. A subclass whose own type is not listed here only gets the fields declared on the listed
 * supertype.
 */
package tfl.com.cnhi

import dagger.Component
import tfl.com.cnhi.ui.addUpi.AddCouponActivity
import tfl.com.cnhi.ui.adduser.AddMechanicActivity
import tfl.com.cnhi.ui.adduser.address.AddressFragment
import tfl.com.cnhi.ui.adduser.businessInformation.BusinessInfoFragment
import tfl.com.cnhi.ui.adduser.firmInformation.FirmFragment
import tfl.com.cnhi.ui.adduser.personalInformation.GenInfoFragment
import tfl.com.cnhi.ui.cart.CartActivity
import tfl.com.cnhi.ui.cart.orderPlaced.OrderPlacedFragment
import tfl.com.cnhi.ui.cart.viewCart.ViewCartFragment
import tfl.com.cnhi.ui.cashRedemption.BankOrPaytmRedemptionActivity
import tfl.com.cnhi.ui.cashRedemptionHistory.CashRedemptionHistoryActivity
import tfl.com.cnhi.ui.couponHistory.CouponHistoryActivity
import tfl.com.cnhi.ui.downloads.DownLoadActivity
import tfl.com.cnhi.ui.feedbackStatus.FeedbackStatusActivity
import tfl.com.cnhi.ui.gallery.TermsAndConditionsActivity
import tfl.com.cnhi.ui.homeScreen.DashBoardPanIndiaActivity
import tfl.com.cnhi.ui.homeScreen.FilterActivity
import tfl.com.cnhi.ui.homeScreen.HomeActivity
import tfl.com.cnhi.ui.login.LoginActivity
import tfl.com.cnhi.ui.mechanics.MechanicsActivity
import tfl.com.cnhi.ui.newProfile.NewProfileActivity
import tfl.com.cnhi.ui.orderHistory.OrderHistoryActivity
import tfl.com.cnhi.ui.ordermanagment.OrderManagmentActivity
import tfl.com.cnhi.ui.partsCategory.PartsCategoryActivity
import tfl.com.cnhi.ui.partsList.PartsListActivity
import tfl.com.cnhi.ui.profile.ProfileActivity
import tfl.com.cnhi.ui.redemption.RedemptionActivity
import tfl.com.cnhi.ui.screenFilter.ScreenFilterActivity
import tfl.com.cnhi.ui.shareFeedback.ShareFeedbackActivity
import javax.inject.Singleton

@Singleton
@Component(modules = [ApplicationModule::class])

interface ApplicationComponent {
    fun inject(applicationModule: ApplicationModule)
    fun inject(addCouponActivity: AddCouponActivity)
    fun inject(addMechanicActivity: AddMechanicActivity)
    fun inject(addressFragment: AddressFragment)
    fun inject(businessInfoFragment: BusinessInfoFragment)
    fun inject(firmFragment: FirmFragment)
    fun inject(genInfoFragment: GenInfoFragment)
    fun inject(cartActivity: CartActivity)
    fun inject(orderPlacedFragment: OrderPlacedFragment)
    fun inject(viewCartFragment: ViewCartFragment)
    fun inject(bankOrPaytmRedemptionActivity: BankOrPaytmRedemptionActivity)
    fun inject(cashRedemptionHistoryActivity: CashRedemptionHistoryActivity)
    fun inject(couponHistoryActivity: CouponHistoryActivity)
    /**
     * Dagger matches this overload by parameter type only, so the generic parameter name here and
     * on ScreenFilterActivity has no effect.
     */
    fun inject(activity: DownLoadActivity)
    fun inject(feedbackStatusActivity: FeedbackStatusActivity)
    fun inject(termsAndConditionsActivity: TermsAndConditionsActivity)
    fun inject(newActivity: DashBoardPanIndiaActivity)
    fun inject(filterActivity: FilterActivity)
    fun inject(homeActivity: HomeActivity)
    fun inject(loginActivity: LoginActivity)
    fun inject(mechanicsActivity: MechanicsActivity)
    fun inject(newProfileActivity: NewProfileActivity)
    fun inject(orderHistoryActivity: OrderHistoryActivity)
    fun inject(orderManagementActivity: OrderManagmentActivity)
    fun inject(partsCategoryActivity: PartsCategoryActivity)
    fun inject(partsListActivity: PartsListActivity)
    fun inject(profileActivity: ProfileActivity)
    fun inject(redemptionActivity: RedemptionActivity)
    fun inject(activity: ScreenFilterActivity)
    fun inject(shareFeedbackActivity: ShareFeedbackActivity)


}
