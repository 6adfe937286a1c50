/*
 * ImageView that draws its content clipped to the largest circle centred in the padded area,
 * rebuilding one reused Path on each draw and restoring the canvas afterwards.
 */
package com.valbelix.caseconstruction.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.util.AttributeSet
import android.widget.ImageView

class CircularImageView : ImageView {

    private val clip = Path()

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onDraw(canvas: Canvas) {
        val left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        val contentWidth = (width - paddingLeft - paddingRight).toFloat()
        val contentHeight = (height - paddingTop - paddingBottom).toFloat()
        clip.reset()
        // For a 200x100 content box, the radius is 50 and the centre is (100, 50), shifted by the
        // left and top padding.
        clip.addCircle(left + contentWidth / 2f, top + contentHeight / 2f, Math.min(contentWidth, contentHeight) / 2f, Path.Direction.CW)
        val saved = canvas.save()
        canvas.clipPath(clip)
        super.onDraw(canvas)
        canvas.restoreToCount(saved)
    }
}
