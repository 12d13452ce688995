/*
 * Centered, wrap-content loading dialog that shows a text message from its layout. The single
 * canceledOnTouchOutside flag is passed to the base class both for outside-touch cancelling and
 * for general cancelability. The message is written into the view on every start. An instance that
 * is recreated from saved state dismisses itself.
 */
package com.dorbero.base.mei.dialog

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.dorbero.base.R
import com.dorbero.base.mei.BaseApplication
import com.dorbero.base.mei.base.BaseDialogFragment

/**
 * 功能描述: 圆形等待Loading
 */
class RingProgressDialog(context: Context, canceledOnTouchOutside: Boolean) :
    BaseDialogFragment(
        context, R.style.DialogStyle, ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, canceledOnTouchOutside, canceledOnTouchOutside, true,
        0.6f
    ) {
    /**
     * Its own view cache; the clearViewCache override empties this map instead of the base
     * viewCache.
     */
    @JvmField
    val viewCache2 = mutableMapOf<Int, View>()
    /**
     * Default label, replaced only by the three-argument constructor.
     */
    private var message = "加载中..."

    /**
     * No-argument form uses BaseApplication.context and cancelable true.
     */
    constructor() : this(BaseApplication.context)

    constructor(context: Context) : this(context, true)

    constructor(context: Context, msg: String, canceledOnTouchOutside: Boolean) : this(
        context,
        canceledOnTouchOutside
    ) {
        message = msg
    }

    override fun getLayoutId(): Int {
        return R.layout.base_dialog_ring_progress
    }

    /**
     * Runs on every start, so a message set before showing is shown; if no view or TextView
     * exists, nothing happens.
     */
    override fun onStarted() {
        super.onStarted()
        view?.findViewById<TextView>(R.id.dialog_tv_msg)?.run {
            setText(message)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A non-null bundle means the fragment was restored by the system, and a restored loader
        // is dropped instead of being shown again.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss()
        }
    }

    override fun clearViewCache() {
        viewCache2.clear()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The base onDestroyView already calls this override once, so viewCache2 is cleared twice
        // and the base viewCache not at all.
        clearViewCache()
    }
}
