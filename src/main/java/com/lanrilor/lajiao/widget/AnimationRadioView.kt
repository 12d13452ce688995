/*
 * Lottie view that is also a Checkable. Changing the check state cancels any running animation and
 * plays it forward when checked or in reverse when unchecked. toggle goes through setChecked.
 */
package com.lanrilor.lajiao.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.Checkable

import com.airbnb.lottie.LottieAnimationView

/**
 * Tips：
 *   具有Check状态切换播放lottie动画效果的RadioButton
 */
class AnimationRadioView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LottieAnimationView(context, attrs, defStyleAttr), Checkable {

    private var checked = false

    override fun setChecked(checked: Boolean) {
        try {
            // Setting the current state again does nothing, so no replay happens.
            if (this.checked != checked) {
                this.checked = checked
                if (isAnimating()) {
                    cancelAnimation()
                }
                if (checked) {
                    // The sign of speed sets the direction; it is flipped only when it points the
                    // wrong way.
                    if (speed < 0) reverseAnimationSpeed()
                    playAnimation()
                } else {
                    if (speed > 0) reverseAnimationSpeed()
                    playAnimation()
                }
            }
        } catch (e: Exception) {
            // checked is already updated when an animation call throws; the exception is only
            // printed.
            e.printStackTrace()
        }
    }

    override fun isChecked(): Boolean {
        return checked
    }

    override fun toggle() {
        isChecked = !checked
    }
}
