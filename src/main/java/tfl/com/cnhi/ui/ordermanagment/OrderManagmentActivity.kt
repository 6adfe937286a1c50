/*
 * Runs the parts order screen. It shows the signed-in user's details, asks the presenter for parts
 * matching a search of at least four characters, and lists them in a spinner. Each valid
 * part-and-quantity pick becomes an OrderManagement kept in an in-memory list shown in a
 * RecyclerView, and submitting hands that whole list to the presenter. Whether the part row is
 * visible doubles as the flag that a search result is loaded: it is shown when parts arrive and
 * hidden after each add, so every new line needs a fresh search.
 */
package tfl.com.cnhi.ui.ordermanagment

import android.content.Context
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import butterknife.OnClick

import com.google.gson.Gson

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.OrderManagement
import tfl.com.cnhi.model.PartMaster
import tfl.com.cnhi.ui.adduser.address.CustomSpinner
import tfl.com.cnhi.utils.AppUtils

class OrderManagmentActivity : BaseActivity(), OrderManagementView {

    /**
     * Injected in initDagger, which has to run before initPresenter reads it.
     */
    @Inject
    internal lateinit var presenter: OrderMangementPresenter

    /**
     * Holds the orders built so far; entries are only added here, and the whole list is sent on
     * submit.
     */
    private val orders = ArrayList<OrderManagement>()

    private lateinit var activity: OrderManagmentActivity

    private lateinit var adapter: CustomSpinnerOrder

    override fun getLayoutId(): Int {
        return R.layout.order_managment
    }

    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    /**
     * Keeps a reference to this activity for building adapters and attaches the view before
     * onCreate, so the presenter has a view to call back into; it then fills in the user details.
     */
    override fun initPresenter() {
        activity = this
        presenter.attachView(this)
        presenter.onCreate()
        setUI()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    private fun setUI() {
        val loginDetails = AppUtils.loginDetails
        val userManager = loginDetails.userMaster
        val name = userManager?.name
        val name_tv: TextView = findViewById(R.id.tv_name)
        name_tv.text = name

        val mobileNo = loginDetails.mobileNo
        val mobileNo_tv: TextView = findViewById(R.id.tv_mobile_no)
        mobileNo_tv.text = mobileNo

        val email = loginDetails.email
        // Email and stockist name are written only when present; otherwise the layout's own text
        // stays.
        if (!email.isNullOrEmpty()) {
            val emailID_tv: TextView = findViewById(R.id.tv_emailID)
            emailID_tv.text = email
        }

        val stockiestName = loginDetails.apmName
        if (!stockiestName.isNullOrEmpty()) {
            val stockiestName_tv: TextView = findViewById(R.id.tv_stockiest_name)
            stockiestName_tv.text = stockiestName
        }

    }

    override fun getContext(): Context {
        return this
    }

    /**
     * Replaces the spinner with the presenter's parts and makes the part row visible, which is
     * what addList checks before accepting an add.
     */
    override fun setPartMasterList(partList: List<PartMaster>?) {
        val adapters = CustomSpinner(activity, android.R.layout.simple_list_item_1, partList!!.toTypedArray<Any>(), "PART_MASTER")
        val part_sp: Spinner = findViewById(R.id.sp_part)
        part_sp.adapter = adapters
        val partLl: LinearLayout = findViewById(R.id.ll_part)
        partLl.visibility = View.VISIBLE
    }

    override fun showDialog() {
        CnhiApplication.showDialog(this, getString(R.string.please_wait_loading))
    }

    override fun stopDialog() {
        CnhiApplication.stopDialog()
    }

    override fun showError(serverErrorMsg: String) {
        Toast.makeText(this, serverErrorMsg, Toast.LENGTH_SHORT).show()
    }

    override fun showError(errorRes: Int) {
        Toast.makeText(this, errorRes, Toast.LENGTH_SHORT).show()
    }

    override fun finishView() {
        finish()
    }

    /**
     * Checks run in order: a search must have loaded parts, the picked item must not be the
     * 'Select Part' entry, and the quantity must be a number other than zero. The first failure
     * shows a message or field error and stops.
     */
    @OnClick(R.id.btn_add_list)
    internal fun addList() {
        val partLl: LinearLayout = findViewById(R.id.ll_part)
        if (partLl.visibility == View.GONE) {
            showError(getString(R.string.search_and_select))
        } else {
            val partSpinner: Spinner = findViewById(R.id.sp_part)
            val selectedPart = partSpinner.selectedItem
            val jsonProfile = Gson().toJson(selectedPart)
            // The spinner item is converted to PartMaster through JSON so its fields can be read
            // whatever its runtime class.
            val partMaster = Gson().fromJson(jsonProfile, PartMaster::class.java)
            if (partMaster.partNo.equals("Select Part")) {
                showError(getString(R.string.please_select_the_part))
            } else {

                val quantity: EditText = findViewById(R.id.et_quantity)
                val textNO = quantity.text

                if (textNO.isNullOrEmpty()) {
                    val enterQty = findViewById<EditText>(R.id.et_quantity)
                    enterQty.error = getString(R.string.enter_qty)
                    findViewById<EditText>(R.id.et_quantity).requestFocus()
                } else {
                    val qty = textNO.toString().toIntOrNull() ?: 0
                    if (qty == 0) {
                        val enterQty = findViewById<EditText>(R.id.et_quantity)
                        enterQty.error = getString(R.string.enter_qty)
                        findViewById<EditText>(R.id.et_quantity).requestFocus()
                    } else {
                        val loginDetails = AppUtils.loginDetails
                        val userManager = loginDetails.userMaster
                        val name = userManager?.name
                        val name_tv: TextView = findViewById(R.id.tv_name)
                        name_tv.text = name

                        val order = OrderManagement()

                        order.qty = quantity.text.toString()
                        order.email = loginDetails.email
                        order.mobileNo = loginDetails.mobileNo
                        order.orderTo = loginDetails.apmName
                        order.orderToId = loginDetails.apmId!!.toLong()
                        order.name = name
                        order.partDesc = partMaster.partDesc
                        order.partNo = partMaster.partNo
                        order.userId = loginDetails.id
                        order.status = "Pending"

                        // An order is accepted while the list holds five or fewer, so the list can
                        // reach six and the button then reads 'Submit(6)'.
                        if(orders.size<=5) {
                            orders.add(order)

                            quantity.text.clear()
                            val submit_btn: Button = findViewById(R.id.btn_submit)
                            submit_btn.text = "Submit(" + orders.size + ")"

                            // A new adapter over the whole list is set after each add, so the
                            // RecyclerView shows every order.
                            val adapter_ = PartsReclycerView(this, orders, this)
                            val reclycerViews = findViewById<RecyclerView>(R.id.rl_part_list)
                            reclycerViews.layoutManager = LinearLayoutManager(getContext())
                            findViewById<RecyclerView>(R.id.rl_part_list).adapter = adapter_


                            findViewById<AutoCompleteTextView>(R.id.actv_parts).setText("")

                            // Hiding the row makes the next add fail until another search loads
                            // parts.
                            val partLl: LinearLayout = findViewById(R.id.ll_part)
                            partLl.visibility = View.GONE
                        }else{
                            showError(getString(R.string.maximum_coupons_reached))
                        }
                    }
                }
            }
        }

    }

    /**
     * Sets the button label from the given count, so 2 gives 'Submit(2)', and hides the part row.
     */
    override fun setOrdersNumber(size: Int) {
        val submit_btn: Button = findViewById(R.id.btn_submit)
        submit_btn.text = "Submit(" + size + ")"
        val partLl: LinearLayout = findViewById(R.id.ll_part)
        partLl.visibility = View.GONE
    }

    /**
     * Copies the order's part number into the search field and its quantity into the quantity
     * field; the order in the list is left unchanged.
     */
    override fun editOrder(order: OrderManagement) {
        val et_serach: EditText = findViewById(R.id.et_search)
        et_serach.setText(order.partNo)
        val qty: EditText = findViewById(R.id.et_quantity)
        qty.setText(order.qty)

    }

    @OnClick(R.id.btn_submit)
    internal fun submitOrder() {

        // Nothing is sent when no order has been added.
        if(orders.size!=0){
            presenter.sendOrderManagmentList(orders)
        }

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        val id = item!!.itemId
        // The up arrow enabled in initPresenter acts as back.
        if (id == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Refreshes the adapter field, once one is set, and posts the dialog dismissal to the UI
     * thread. The filter calls this from publishResults, on the UI thread.
     */
    override fun stopDialogs() {
        if (::adapter.isInitialized) adapter.notifyDataSetChanged()
        runOnUiThread {
            CnhiApplication.stopDialog()

        }
    }


    /**
     * Posted to the UI thread because CustomSpinnerOrder calls this from performFiltering, which
     * runs on a worker thread.
     */
    override fun showdilogs() {
        runOnUiThread {
            CnhiApplication.showDialog(this@OrderManagmentActivity, getString(R.string.please_wait_loading))
        }
    }

    /**
     * Shows the part row and lists the filter matches in the spinner, so addList can pick from
     * them.
     */
    override fun sendResults(results: ArrayList<Any>) {
        val partLl: LinearLayout = findViewById(R.id.ll_part)
        partLl.visibility = View.VISIBLE
        val adapters = CustomSpinner(activity, android.R.layout.simple_list_item_1, results.toTypedArray<Any>(), "PART_MASTER")
        val part_sp: Spinner = findViewById(R.id.sp_part)
        part_sp.adapter = adapters
    }

    @OnClick(R.id.btn_search)
    internal fun serachFilter() {
        val et_serach: EditText = findViewById(R.id.et_search)
        var searchText = et_serach.text.toString()
        searchText = searchText.trim()

        if (searchText.isNullOrEmpty()) {
            showError("Please enter 4 digits of part No")
        } else if (searchText.length < 4) {
            showError("Please enter 4 digits of part No")
        } else {
            presenter.getPartList(searchText)
        }
    }

}
