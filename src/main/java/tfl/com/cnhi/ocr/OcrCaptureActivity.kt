// Device stand-in for the OCR camera screen: the text typed here is handed back as the text read.
package tfl.com.cnhi.ocr

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout

import com.google.android.gms.common.api.CommonStatusCodes

/**
 * Builds its layout in code from one text field and one Done button; Done closes the screen with
 * the trimmed text as its result.
 */
class OcrCaptureActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = EditText(this)
        // Framework ids mean no app layout resource is needed, and giving the field an id lets the
        // platform restore its text after recreation.
        input.id = android.R.id.input
        input.inputType = InputType.TYPE_CLASS_TEXT
        input.hint = "Unique code"
        val done = Button(this)
        done.id = android.R.id.button1
        done.text = "Done"
        done.setOnClickListener { deliver(input.text.toString().trim()) }
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.addView(input, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        layout.addView(done, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setContentView(layout)
        // Focus is requested only when the caller sets the AutoFocus extra to true.
        if (intent.getBooleanExtra(AUTO_FOCUS, false)) {
            input.requestFocus()
        }
    }

    private fun deliver(text: String) {
        val data = Intent()
        // Empty input is returned as the NOT_FOUND message under the TEXT_BLOCK key, so the extra
        // always holds a string.
        data.putExtra(TEXT_BLOCK, if (text.isEmpty()) NOT_FOUND else text)
        // CommonStatusCodes.SUCCESS is 0, so a caller testing for RESULT_OK (-1) would not see
        // this result as success.
        setResult(CommonStatusCodes.SUCCESS, data)
        finish()
    }

    companion object {
        const val AUTO_FOCUS = "AutoFocus"
        const val TEXT_BLOCK = "String"
        const val NOT_FOUND = "Code not found, please rescan."
    }
}
