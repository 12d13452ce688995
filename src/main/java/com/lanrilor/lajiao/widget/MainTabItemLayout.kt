/*
 * Inflates its layout into itself, then sets the height of the inner mainTabLayout: with
 * fixedHeight it drops that view's background and uses DensityUtils.dpToPx of 48, otherwise it
 * matches the parent.
 */
package com.lanrilor.lajiao.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.lanrilor.lajiao.R

import app.ui.util.DensityUtils

class MainTabItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    fixedHeight: Boolean = false,
    selected: Boolean = true,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var tabIndex: Int = 1

    init {

        inflate(context, 2131558580, this)

        findViewById<ConstraintLayout>(R.id.mainTabLayout).apply {

            // If the inflated view has no layout params, its height and background stay unchanged.
            layoutParams?.apply {
                height = if(fixedHeight) {
                    // background here belongs to the found ConstraintLayout, not to the
                    // LayoutParams.
                    background = null
                    DensityUtils.dpToPx(context, 48.0)
                }else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

    }

}
