/*
 * Lets a user enter coupon codes by typing them, scanning a barcode or reading text with OCR, and
 * sends them to AddCouponPresenter for verification. The radio group decides which scanner the
 * scan button launches. Each scanner's result comes back through onActivityResult, which fills the
 * code field, wraps the code in a CouponTransaction and sends it if the network is up. couponList
 * is the shared batch: every send path passes it to verifyCoupon and then clears it, while an
 * offline attempt leaves the entry queued. Verified results come back through setCouponData, which
 * shows them in the list.
 */
package tfl.com.cnhi.ui.addUpi

import android.content.Context
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import butterknife.OnClick

import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.vision.barcode.Barcode
import com.valbelix.barcode_reader.BarcodeReaderActivity

import javax.inject.Inject

import tfl.com.cnhi.CnhiApplication
import tfl.com.cnhi.R
import tfl.com.cnhi.activity.BaseActivity
import tfl.com.cnhi.model.CouponTransaction
import tfl.com.cnhi.ocr.OcrCaptureActivity
import tfl.com.cnhi.utils.AppUtils

class AddCouponActivity : BaseActivity(), AddCouponView {
    /**
     * Fills the injected presenter field; initPresenter dereferences that lateinit field, so it
     * throws if it runs before this injection.
     */
    override fun initDagger() {
        mApplicationComponent.inject(this)
    }

    @Inject
    internal lateinit var presenter: AddCouponPresenter
    /**
     * Request codes that route each scanner's result to its own branch in onActivityResult, so the
     * two values must stay distinct.
     */
    private val rcOcrCapture = 9003
    private val rcBarcodeCapture = 9001
    /**
     * Pending coupons for the next verifyCoupon call; online sends clear it, so it only holds more
     * than one entry after offline attempts.
     */
    private var couponList = ArrayList<CouponTransaction>()

    /**
     * Attaches the view before onCreate so presenter callbacks have a view to call. The listener
     * swaps the icon, title, button label and field hint to match the chosen mode, and
     * onClickBarcode reads the same radio buttons to pick the scanner.
     */
    override fun initPresenter() {
        presenter.attachView(this)
        presenter.onCreate()
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.title = "Add Barcode"
        (findViewById(R.id.rgScanOrBarcode) as RadioGroup).setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.rbScanBarcode) {
                (findViewById(R.id.ivScan) as ImageView).setImageResource(R.drawable.scan_barcode)
                supportActionBar!!.title = "Add Barcode"
                (findViewById(R.id.bt_scan) as Button).text = getString(R.string.click_here_to_scan_barcode)
                (findViewById(R.id.etScanCode) as EditText).hint = getString(R.string.enter_barcode_number)
            } else {
                (findViewById(R.id.ivScan) as ImageView).setImageResource(R.drawable.scan_01)
                supportActionBar!!.title = "Scan Unique Code"
                (findViewById(R.id.bt_scan) as Button).text = getString(R.string.click_here_to_scan_unique_code)
                (findViewById(R.id.etScanCode) as EditText).hint = getString(R.string.enter_unique_code)
            }
        }
    }

    @OnClick(R.id.bt_scan)
    internal fun onClickBarcode() {
        // If neither radio button is checked, nothing is launched.
        if ((findViewById(R.id.rbScanBarcode) as RadioButton).isChecked) {
            startActivityForResult(BarcodeReaderActivity.getLaunchIntent(this, true, false), rcBarcodeCapture)

        } else if ((findViewById(R.id.rbScanText) as RadioButton).isChecked) {
            val intent = Intent(this, OcrCaptureActivity::class.java)
            intent.putExtra("AutoFocus", true)
            startActivityForResult(intent, rcOcrCapture)
        }
    }

    /**
     * Both branches follow the same steps: validate the code, show it, queue a scanned
     * CouponTransaction, then either stop when there is no network or send the batch and reset the
     * field and the list.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == rcBarcodeCapture) {
            if (data != null) {
                val barcode: Barcode = data.getParcelableExtra(BarcodeReaderActivity.KEY_CAPTURED_BARCODE)
                val code = barcode.rawValue
                // A scan is accepted only at exactly 12 characters; for example, a 13-character
                // rawValue shows the error and queues nothing.
                if (code.length == 12) {
                    (findViewById(R.id.etScanCode) as EditText).setText(code)
                } else {
                    showError("Invalid barcode, Barcode should be 12 digits")
                    return
                }
                val couponTransaction = CouponTransaction()
                couponTransaction.coupon = code
                couponTransaction.scanned = "Y"
                couponTransaction.reportingFrom = "App"
                couponList.add(couponTransaction)
                // Offline, the coupon stays in couponList and goes out with the next successful
                // send.
                if (!AppUtils.isNetworkAvailable(this)) {
                    showError(getString(R.string.error_network))
                    return
                } else {
                    presenter.verifyCoupon(couponList)
                    (findViewById(R.id.etScanCode) as EditText).setText("")
                    couponList.clear()
                }
            }
        } else if (requestCode == rcOcrCapture) {
            if (resultCode == CommonStatusCodes.SUCCESS && data != null) {
                // The OCR result arrives under the key "String", and the not-found message comes
                // in the same extra. That message is therefore matched case-insensitively and
                // shown as an error instead of being used as a code.
                val upiNo = data.getStringExtra("String")
                if ("Code not found, please rescan." .equals(upiNo, true)){
                    showError(upiNo)
                    return
                }else{
                    (findViewById(R.id.etScanCode) as EditText).setText(upiNo)
                }
                val couponTransaction = CouponTransaction()
                couponTransaction.coupon = upiNo
                couponTransaction.scanned = "Y"
                couponTransaction.reportingFrom = "App"
                couponList.add(couponTransaction)
                if (!AppUtils.isNetworkAvailable(this)) {
                    showError(R.string.error_network)
                    return
                } else {
                    presenter.verifyCoupon(couponList)
                    (findViewById(R.id.etScanCode) as EditText).setText("")
                    couponList.clear()
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    @OnClick(R.id.bt_add_upi)
    internal fun addCoupons() {
        val upiCode = (findViewById(R.id.etScanCode) as EditText).text
        if (upiCode == null || upiCode.isEmpty()) {
            (findViewById(R.id.etScanCode) as EditText).error = getString(R.string.please_enter_upi)
            (findViewById(R.id.etScanCode) as EditText).requestFocus()
            return
        }
        // Minimum lengths depend on user type: RET needs at least 12 characters and DIS at least
        // 8. A 10-character code fails for RET but passes for DIS, and any other user type gets no
        // length check.
        val userType = AppUtils.getLoginDetails().userType
        if (userType.equals("RET")) {
            if (upiCode.length < 12) {
                (findViewById(R.id.etScanCode) as EditText).error = getString(R.string.please_enter_12_digit_upi_number)
                (findViewById(R.id.etScanCode) as EditText).requestFocus()
                return
            }
        } else if (userType.equals("DIS") && upiCode.length < 8) {
            (findViewById(R.id.etScanCode) as EditText).error = getString(R.string.please_enter_8_digit_upi_number)
            (findViewById(R.id.etScanCode) as EditText).requestFocus()
            return
        }
        // Caps the pending batch at five entries; since online sends clear the list, this only
        // triggers after several offline entries.
        if (couponList.size == 5) {
            Toast.makeText(this, getString(R.string.maximum_coupons), Toast.LENGTH_SHORT).show()
            return
        }
        val couponTransaction = CouponTransaction()
        couponTransaction.coupon = upiCode.toString()
        // "N" marks a typed code, where the scan paths set "Y".
        couponTransaction.scanned = "N"
        couponTransaction.reportingFrom = "APP"
        couponList.add(couponTransaction)
        (findViewById(R.id.etScanCode) as EditText).setText("")
        if (!AppUtils.isNetworkAvailable(this)) {
            showError(R.string.error_network)
        } else {
            // The list was just added to, so this check always passes here.
            if (couponList.isNotEmpty())
                presenter.verifyCoupon(couponList)
            couponList.clear()
        }
    }

    @OnClick(R.id.btnSubmitUPI)
    internal fun onClickSubmitUpi() {
        if (!AppUtils.isNetworkAvailable(this))
            showError(R.string.error_network)
        else {
            if (couponList.isNotEmpty())
                presenter.verifyCoupon(couponList)
            (findViewById(R.id.btnSubmitUPI) as Button).text = getString(R.string._0_scanned_code_s)
            couponList.clear()
        }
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
     * Lets the presenter read string resources and build CouponAdapter with this activity as its
     * Activity.
     */
    override fun getContext(): Context = this


    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The up arrow acts like Back, and the event is still passed on to the superclass
        // afterwards.
        when (item!!.itemId) {
            android.R.id.home -> {
                onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Each verify response replaces the adapter, so the list shows only the latest batch.
     */
    override fun setCouponData(couponData: CouponAdapter) {
        (findViewById(R.id.rv_coupons) as RecyclerView).layoutManager = LinearLayoutManager(getContext())
        (findViewById(R.id.rv_coupons) as RecyclerView).adapter = couponData
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_upi_layout2
    }
}
