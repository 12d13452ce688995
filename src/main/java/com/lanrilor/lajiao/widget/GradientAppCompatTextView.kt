/*
 * Text view that, when plainMode is false, draws its text itself with a gradient shader and moves
 * that gradient left by shaderOffset through shaderMatrix; in plain mode it clears the shader and
 * lets AppCompatTextView draw. Detaching cancels animatorSet and clears its listeners.
 */
package com.lanrilor.lajiao.widget

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.graphics.toColorInt

class GradientAppCompatTextView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    private val colors = intArrayOf(
        "#FFC48C".toColorInt(),
        "#EB8BFC".toColorInt(),
        "#3DCEFB".toColorInt()
    )
    private val extendedColors = intArrayOf(
        "#FFC48C".toColorInt(),
        "#EB8BFC".toColorInt(),
        "#3DCEFB".toColorInt(),
        "#FFC48C".toColorInt(),
        "#EB8BFC".toColorInt(),
        "#3DCEFB".toColorInt(),
        "#FFC48C".toColorInt()
    )

    private var initialShader: LinearGradient? = null
    private var animatedShader: LinearGradient? = null

    private var shaderOffset = 0f

    private var firstDraw = false

    private var animatorSet: AnimatorSet? = null

    private var plainMode = true

    private var shaderMatrix = Matrix()

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Cancel comes before removing listeners, so they still get the cancel callbacks.
        animatorSet?.cancel()
        animatorSet?.removeAllListeners()
    }

    override fun onDraw(canvas: Canvas?) {
        if (plainMode) {
            // The paint outlives each draw, so a gradient left by an earlier draw would otherwise
            // tint the plain text.
            paint.shader = null
            super.onDraw(canvas)
        } else {
            if (firstDraw) {
                firstDraw = false
                paint.shader = initialShader
                // Draws the whole text as one line at paddingStart and the view's baseline,
                // without the layout's wrapping or gravity.
                canvas?.drawText(
                    text.toString(),
                    paddingStart.toFloat(), baseline.toFloat(),
                    paint
                )
            } else {
                paint.shader = animatedShader
                // The negative translation moves the colors left as the offset grows: an offset of
                // 50 moves them 50 px left.
                shaderMatrix.setTranslate(-shaderOffset, 0f)
                animatedShader?.setLocalMatrix(shaderMatrix)
                canvas?.drawText(
                    text.toString(),
                    paddingStart.toFloat(), baseline.toFloat(),
                    paint
                )
                paint.xfermode = null
            }
        }
    }
}
