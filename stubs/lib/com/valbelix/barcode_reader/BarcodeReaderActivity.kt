// Stand-in for the barcode reader (a camera, library not served): hands back the code typed into it as a scanned Barcode.
package com.valbelix.barcode_reader

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import com.google.android.gms.vision.barcode.Barcode

class BarcodeReaderActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this)
        input.id = android.R.id.input
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.hint = "Barcode"
        val done = Button(this)
        done.id = android.R.id.button1
        done.text = "Done"
        done.setOnClickListener { deliver(input.text.toString().trim()) }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layout.addView(done, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(layout)
        if (intent.getBooleanExtra(KEY_AUTO_FOCUS, false)) {
            input.requestFocus()
        }
    }

    private fun deliver(code: String) {
        val barcode = Barcode()
        barcode.format = Barcode.CODE_128
        barcode.valueFormat = Barcode.TEXT
        barcode.rawValue = code
        barcode.displayValue = code
        barcode.cornerPoints = arrayOf<Point>()
        setResult(RESULT_OK, Intent().putExtra(KEY_CAPTURED_BARCODE, barcode))
        finish()
    }

    companion object {
        const val KEY_CAPTURED_BARCODE = "key_captured_barcode"
        private const val KEY_AUTO_FOCUS = "key_auto_focus"
        private const val KEY_USE_FLASH = "key_use_flash"

        @JvmStatic
        fun getLaunchIntent(context: Context, autoFocus: Boolean, useFlash: Boolean): Intent {
            return Intent(context, BarcodeReaderActivity::class.java)
                    .putExtra(KEY_AUTO_FOCUS, autoFocus)
                    .putExtra(KEY_USE_FLASH, useFlash)
        }
    }
}
