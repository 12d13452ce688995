/*
 * Base class for dialogs built as fragments: constructor arguments fix the theme, size, gravity,
 * animation, dimming and cancel behaviour, and these are written into the dialog window each time
 * onStart runs. Showing goes from show() to showInActivity() to showReflectively(). show() first
 * looks for the owning AppCompatActivity through the context chain. showReflectively() then adds
 * the fragment with a state-loss-tolerant commit. Subclasses supply the layout through
 * getLayoutId() and hook in through initView() after the view exists and onStarted() after the
 * window is configured. The inflated root view is kept and reused when the view is created again.
 */
package com.dorbero.base.mei.base

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dorbero.base.R

/**
 * 功能描述: Dialog DialogFragment
 */
abstract class BaseDialogFragment constructor(
    private val context: Context,
    private val themeResId: Int = R.style.DialogStyle,
    private val width: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    private val height: Int = WindowManager.LayoutParams.WRAP_CONTENT,
    private val gravity: Int = Gravity.CENTER,
    private val windowAnimations: Int = 0,
    private val canceledOnTouchOutside: Boolean = true,
    private val cancelable: Boolean = true,
    private val dimBackground: Boolean = true,
    private val dimAmount: Float = 0.6f
) : DialogFragment(), View.OnClickListener {

    /**
     * Cache of views keyed by Int for subclasses; onDestroyView empties it through
     * clearViewCache(), which subclasses may override to clear a different map.
     */
    @JvmField
    val viewCache = mutableMapOf<Int, View>()
    private val tag = this.javaClass.simpleName
    /**
     * Holds the inflated layout across view re-creation so onCreateView inflates only once per
     * instance.
     */
    private var rootView: View? = null

    /**
     * Same values as the primary constructor's defaults: wrap-content in both directions,
     * centered, no animation, cancelable, dimmed to 0.6.
     */
    constructor(context: Context) : this(
        context, R.style.DialogStyle, WindowManager.LayoutParams.WRAP_CONTENT,
        WindowManager.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 0, true, true, true, 0.6f
    )

    /**
     * Full-width variant: width is MATCH_PARENT, height wraps, and the caller picks gravity and
     * outside-touch cancelling.
     */
    constructor(context: Context, gravity: Int, canceledOnTouchOutside: Boolean) : this(
        context, R.style.DialogStyle, WindowManager.LayoutParams.MATCH_PARENT,
        WindowManager.LayoutParams.WRAP_CONTENT, gravity, 0, canceledOnTouchOutside, true, true, 0.6f
    )

    override fun onResume() {
        super.onResume()
    }

    /**
     * Dismisses with dismissAllowingStateLoss, so calling it after the host saved its state does
     * not throw.
     */
    public override fun dismiss() {
        super.dismissAllowingStateLoss()
    }

    /**
     * Walks the context chain through baseContext until an AppCompatActivity turns up; if the
     * chain ends at a context that is not a ContextThemeWrapper, nothing is shown.
     */
    open fun show(tag: String?) {
        var contextTmp: Context = context
        if (contextTmp is AppCompatActivity) {
            showInActivity(contextTmp, tag)
        } else {
            while (contextTmp is ContextThemeWrapper) {
                if (contextTmp is AppCompatActivity) {
                    showInActivity(contextTmp, tag)
                    return
                }
                contextTmp = contextTmp.baseContext
            }
        }
    }

    /**
     * An already-added instance is removed synchronously first, so that the following add does not
     * fail on a fragment that is already added; a destroyed activity is skipped, and
     * executePendingTransactions makes the add happen at once.
     */
    private fun showInActivity(activity: AppCompatActivity, tag: String?) {
        if (isAdded) {
            activity.supportFragmentManager.beginTransaction().remove(this)
                .commitNowAllowingStateLoss()
        }
        if (!activity.isDestroyed) {
            val fm = activity.supportFragmentManager
            showReflectively(fm, tag)
            activity.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Sets the private dismissed/shown flags by reflection, as DialogFragment.show would, then
     * adds itself with commitAllowingStateLoss; a failed field lookup only prints a stack trace
     * and the add still goes ahead.
     */
    open fun showReflectively(fm: FragmentManager, tag: String?) {
        try {
            javaClass.getDeclaredField("mDismissed").apply {
                isAccessible = true
                set(this@BaseDialogFragment, false)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            javaClass.getDeclaredField("mShownByMe").apply {
                isAccessible = true
                set(this@BaseDialogFragment, true)
            }
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        fm.beginTransaction().apply {
            add(this@BaseDialogFragment, tag)
            commitAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is built, and onCreate precedes onCreateDialog, so
        // the theme and the no-title style take effect.
        setStyle(STYLE_NO_TITLE, themeResId)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // 复用Layout的根View
        if (rootView == null) {
            // Inflated with a null parent, so the window's size comes from the attributes set in
            // onStart rather than from layout params.
            rootView = View.inflate(getContext(), getLayoutId(), null)
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        // A view can have only one parent, so a reused root is first detached from its old
        // container in the branch above.
        return rootView
    }

    abstract fun getLayoutId(): Int

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView runs here, so subclass code can look up children of the freshly created view.
        initView()
    }

    /**
     * Runs each time the view is created, once it exists.
     */
    open fun initView() {
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        "onHiddenChanged() called with: hidden = $hidden"
    }

    /**
     * The dialog's window exists only after the dialog has been created, which is why size,
     * gravity, animation and dim are applied here and not in onCreate.
     */
    override fun onStart() {
        super.onStart()
        setCancelable(cancelable)
        dialog?.run {
            window?.run {
                attributes.width = width
                attributes.height = height
                attributes.gravity = gravity
                // Zero means no custom animation, and the theme's animation is kept.
                if (windowAnimations != 0) {
                    setWindowAnimations(windowAnimations)
                }
                if (dimBackground) {
                    addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                    attributes.dimAmount = dimAmount
                }
                // Assigning the attributes back calls Window.setAttributes, which is what applies
                // the edited width, height, gravity and dim amount.
                attributes = attributes
            }
            setCanceledOnTouchOutside(canceledOnTouchOutside)
            setCancelable(cancelable)
        }
        // Called last, after the window is configured, so subclasses see the final window state.
        onStarted()
    }

    /**
     * Hook for subclasses, called at the end of every onStart.
     */
    open fun onStarted() {

    }

    override fun onClick(v: View?) {

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Empties the view cache together with the view, so no entries point at views from a
        // destroyed hierarchy.
        clearViewCache()
    }

    open fun clearViewCache() {
        viewCache.clear()
    }
}
