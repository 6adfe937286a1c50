/*
 * Holds app-wide string keys and codes in one object. These include bundle and storage keys,
 * document-type tags, fragment tags, redemption modes and user-type codes.
 */
package tfl.com.cnhi.constants

object Constants {
    /**
     * WIDTH, DEVICEWIDTH and ADDINGTYPE are mutable and shared across the whole process. They read
     * 300, 300 and empty until some code assigns them.
     */
    var WIDTH = 300
    var DEVICEWIDTH = 300
    var ADDINGTYPE = ""
    @JvmField
    val KEY_USER = "userMaster"
    @JvmField
    val KEY_USER_CASE = "userMaster_case"
    @JvmField
    val KEY_SCREEN = "SCREEN"
    @JvmField
    val PERSONAL_PHOTOGRAPH = "PROFILE"
    @JvmField
    val GARAGE_PHOTOGRAPH = "SHOP"
    @JvmField
    val AADHAR_CARD = "AADHAR"
    @JvmField
    val PAN_CARD = "PAN"
    @JvmField
    val ACCOUNT_PHOTO = "CHECK_BOOK"
    @JvmField
    val GST_NO = "GST"
    @JvmField
    val VILLAGE = "VILLAGE"
    @JvmField
    val POST_OFFICE = "POST_OFFICE"
    @JvmField
    val STATE = "STATE"
    @JvmField
    val DISTRICT = "DISTRICT"
    @JvmField
    val CITY = "CITY"
    @JvmField
    val PINCODE = "PINCODE"
    @JvmField
    val RPM = "RPM"
    @JvmField
    val FEEDBACK_PHOTO = "FEEDBACK"
    /**
     * The success code is the string "200", so it only matches responses compared as text.
     */
    @JvmField
    val SUCCESS_CODE = "200"
    @JvmField
    val VIEW_CART_FRAGMENT = "VIEW_CART_FRAGMENT"
    @JvmField
    val ORDER_PLACED_FRAGMENT = "ORDER_PLACED_FRAGMENT"
    @JvmField
    val PART_MASTER = "PART_MASTER"
    @JvmField
    val GET_PARTS_FROM_CATEGORY = "GET_PARTS_FROM_CATEGORY"
    @JvmField
    val APP = "App"
    @JvmField
    val CASH = "cash"
    @JvmField
    val PAYTM = "paytm"
    @JvmField
    val REDEMPTION_TAG = "REDEMPTION_TAG"
    /**
     * RETAILER holds "DIS" and MECHANIC holds "RET", the same values as USER_TYPE_DIS and
     * USER_TYPE_RET. A comparison against either name gives the same result.
     */
    @JvmField
    val RETAILER = "DIS"
    @JvmField
    val MECHANIC = "RET"
    @JvmField
    val STOCKIEST = "STOCKIEST"

    @JvmField
    val RETAILERS = "Retailers"
    @JvmField
    val MECHANICS = "Mechanics"


    @JvmField
    val SHOW_DETAILS_IN_CART = "SHOW_DETAILS_IN_CART"

    /**
     * These user-type codes are exact strings, so any comparison against them is case-sensitive.
     */
    @JvmField
    val USER_TYPE_HO = "HO"

    @JvmField
    val USER_TYPE_RO = "RO"


    @JvmField
    val USER_TYPE_OPR = "OPR"



    @JvmField
    val USER_TYPE_APM = "APM"



    @JvmField
    val USER_TYPE_AO = "AO"


    @JvmField
    val USER_TYPE_DLR = "DLR"


    @JvmField
    val USER_TYPE_RET = "RET"


    @JvmField
    val USER_TYPE_DIS = "DIS"


    /**
     * SELECTED_USER_ID and SELECTED_USER_TYPE are key names, not values, and are used to pass the
     * selected user between screens or storage.
     */
    @JvmField
    val SELECTED_USER_ID = "selected_user_id"
    @JvmField
    val SELECTED_USER_TYPE = "selected_user_type"
    @JvmField
    val KEY_LANGUAGE = "selected_langauge"

}
