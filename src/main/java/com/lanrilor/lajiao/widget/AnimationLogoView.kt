/*
 * Draws a text label as separate characters that fly from random points to centered positions
 * while fading in, then can sweep a gradient shine across the settled text. The constructor reads
 * the styled attributes, splits the label, builds the paint and the fly-in animator. onSizeChanged
 * then computes the target and random start points and builds the shine animator once.
 * loopAnimator, started on attach when autoStart is set and the view is visible, drives progress
 * from 0 to 1 for onDraw. When it ends with repeat set, the paint switches to the gradient and
 * shaderAnimator moves the gradient through shaderOffset; detaching cancels both.
 */
package com.lanrilor.lajiao.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.PointFEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Shader
import android.text.TextUtils
import android.util.AttributeSet
import android.util.SparseArray
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator

import androidx.core.graphics.component1
import androidx.core.graphics.component2

import com.lanrilor.lajiao.R

/**
 * 字符先出现在随机起始点，然后移动到文本应该在的位置，然后显示闪光效果.
 * 可以通过 [repeat] 属性来配置位移动画结束后是否开启闪光
 */
class AnimationLogoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Eased 0 to 1 over loopDuration ms; created once in the constructor.
     */
    private var loopAnimator: ValueAnimator? = null

    /**
     * 0 draws every character at its start point, 1 at its target.
     */
    private var progress = 0f
    /**
     * Set only when the fly-in ends with repeat true and the shine animator exists; from then on
     * onDraw keeps characters at their targets.
     */
    private var shaderEnabled = false

    private var textPaint: Paint? = null
    private var shaderAnimator: ValueAnimator? = null

    /**
     * Runs from x = -viewWidth to 0 with CLAMP, so right of 0 the text stays edgeColor.
     * Translating by shaderOffset moves the bright center from -w/2 to 3w/2: with w = 400 and
     * offset 600, the center sits at 400, the right edge.
     */
    private var gradient: LinearGradient? = null
    private var shaderMatrix: Matrix? = null
    private var shaderOffset = 0

    private var animatorListener: Animator.AnimatorListener? = null

    /**
     * Key i holds the i-th char of the label as a one-char string, so keys run 0 to n-1 in text
     * order.
     */
    private val characters = SparseArray<String>()

    /**
     * Same keys as characters: targets share one baseline, start points are random inside the view
     * bounds.
     */
    private val targetPositions = SparseArray<PointF>()
    private val startPositions = SparseArray<PointF>()

    private val autoStart: Boolean

    private var repeat = false
    private var loopDuration = 0
    private var shaderDuration = 0
    private var edgeColor = 0
    private var centerColor = 0
    private var letterSpacing = 0
    private var textSize = 0f
    private var viewWidth = 0
    private var viewHeight = 0

    private val baselineOffset: Int

    init {

        // Attributes are read by index; defaults are 1500 ms for both animations, black edge,
        // yellow center, 10 px spacing and 30 px text size.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.AnimationLogoView)
        val labelText = ta.getString(3)
        autoStart = ta.getBoolean(0, true)
        repeat = ta.getBoolean(5, false)
        loopDuration =
            ta.getInt(4, 1500)
        shaderDuration =
            ta.getInt(1, 1500)
        edgeColor = ta.getColor(6, Color.BLACK)
        centerColor = ta.getColor(2, Color.YELLOW)
        letterSpacing = ta.getDimensionPixelSize(7, 10)
        textSize = ta.getDimension(8, 30f)
        // 文字基准线的偏移量，负数表示向上偏移，正数表示向下偏移
        baselineOffset = ta.getDimensionPixelOffset(9, 0)
        ta.recycle()
        // An empty or missing label falls back to "Animation", so the view always has characters
        // to draw.
        splitCharacters(if (TextUtils.isEmpty(labelText)) "Animation" else labelText)
        initPaint()
        initLoopAnimator()
    }

    private fun splitCharacters(name: String?) {
        if (TextUtils.isEmpty(name)) {
            return
        }
        // Clearing first means a shorter label leaves no stale entries at higher keys.
        if (characters.size() > 0) {
            characters.clear()
        }

        for (i in name!!.indices) {
            characters.put(i, name[i].toString())
        }
    }

    private fun initShaderAnimator() {

        // Waits until the size is known and builds only once, so later size changes keep the
        // gradient and offset range of the first width.
        if (viewWidth == 0 || viewHeight == 0 || shaderAnimator != null) {
            return
        }

        // 由 -width ~ width
        val animator = ValueAnimator.ofInt(0, 2 * viewWidth)
        animatorListener?.let { animator.addListener(it) }
        animator.addUpdateListener { animation -> updateShaderOffset(animation) }
        gradient = LinearGradient(
            -viewWidth.toFloat(), 0f, 0f, 0f,
            intArrayOf(edgeColor, centerColor, edgeColor), floatArrayOf(0f, 0.5f, 1f), Shader.TileMode.CLAMP
        )
        shaderMatrix = Matrix()
        animator.duration = shaderDuration.toLong()
        shaderAnimator = animator
    }

    private fun updateShaderOffset(animation: ValueAnimator) {
        // onDraw turns this offset into the gradient translation on the next frame.
        shaderOffset = animation.animatedValue as Int
        invalidate()
    }

    /**
     * 布局所有字符
     */
    private fun layoutCharacters() {

        // Without a size the position maps stay empty, and updateProgress then drops every frame.
        if (viewWidth == 0 || viewHeight == 0) {
            return
        }

        // 每个字符依次放在 [targetPositions] 里面
        val fontMetrics = textPaint!!.fontMetrics

        // 计算布局起始x坐标
        var totalWidth = 0f

        // 计算所有字符用于绘制的baseline，然后才能根据每个字符的宽度计算出其起始坐标
        val baseline = (viewHeight / 2).toFloat() - fontMetrics.top / 2 - fontMetrics.bottom / 2 + baselineOffset

        for (i in 0 until characters.size()) {
            val c = characters[i]
            var width = textPaint!!.measureText(c)

            // 处理字符间间距
            // 最后一个字符不需要添加间距字符
            if (i != characters.size() - 1) {
                width += letterSpacing.toFloat()
            }
            totalWidth += width
        }
        // Runs inside onSizeChanged, so text wider than the view throws during layout.
        if (totalWidth > viewWidth) {
            throw IllegalStateException("The text of logoName is too large that this view can not display all text")
        }

        // Centers the row: width 400 and total 300 give startX = 50.
        var startX: Float = (viewWidth - totalWidth) / 2f
        if (targetPositions.size() > 0) {
            targetPositions.clear()
        }
        for (i in 0 until characters.size()) {
            val c = characters[i]
            val width = textPaint!!.measureText(c)
            targetPositions.put(i, PointF(startX, baseline))
            // Advances by width plus spacing, the same widths summed into totalWidth above.
            startX += width + letterSpacing
        }

        if (startPositions.size() > 0) {
            startPositions.clear()
        }
        for (i in 0 until characters.size()) {
            // Start points are re-rolled on every size change.
            startPositions.put(
                i,
                PointF(Math.random().toFloat() * viewWidth, Math.random().toFloat() * viewHeight)
            )
        }
    }

    private fun initLoopAnimator() {
        if (loopAnimator == null) {
            val animator = ValueAnimator.ofFloat(0f, 1f)
            animator.interpolator = AccelerateDecelerateInterpolator()
            animator.addUpdateListener { animation -> updateProgress(animation) }
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Without a measured size or with repeat off, the text just stays at its
                    // targets with progress 1.
                    if (shaderAnimator == null || !repeat) {
                        return
                    }
                    // 开启闪光效果
                    shaderEnabled = true
                    if (textPaint != null) {
                        // 设置文字渲染器
                        textPaint!!.shader = gradient
                    }
                    shaderAnimator?.start()
                }
            })
            animator.duration = loopDuration.toLong()
            loopAnimator = animator
        }
    }

    private fun updateProgress(animation: ValueAnimator) {
        // Frames that arrive before layout are skipped, leaving progress unchanged.
        if (targetPositions.size() <= 0 || startPositions.size() <= 0) {
            return
        }
        progress = animation.animatedValue as Float
        invalidate()
    }

    private fun initPaint() {
        val paint = Paint()
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
        paint.textSize = textSize
        // Without a shader the text is drawn in edgeColor.
        paint.color = edgeColor
        textPaint = paint

    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Starts only if visible at attach time; a later visibility change does not start it.
        if (visibility == VISIBLE) {
            if (autoStart) {
                loopAnimator?.start()
            }
        }
    }

    override fun onDetachedFromWindow() {
        if (loopAnimator?.isRunning == true) {
            loopAnimator?.cancel()
        }
        if (shaderAnimator?.isRunning == true) {
            shaderAnimator?.cancel()
        }
        super.onDetachedFromWindow()
    }

    override fun onDraw(canvas: Canvas) {
        if (!shaderEnabled) {
            // 处理透明度，整个动画周期逐渐变不透明
            val alpha = 100 + 255 * progress
            textPaint!!.alpha = Math.min(255f, alpha).toInt()
            // 从起始点逐渐向终点移动,逐个绘制字符
            for (i in 0 until targetPositions.size()) {
                // Moves in a straight line from start to target by progress; the easing comes from
                // the animator's interpolator.
                val (x, y) = PointFEvaluator()
                    .evaluate(progress, startPositions[i], targetPositions[i])
                val character = characters[i]
                canvas.drawText(character, x, y, textPaint!!)
            }
        } else {
            for (i in 0 until targetPositions.size()) {
                val (x, y) = targetPositions[i]
                val c = characters[i]
                canvas.drawText(c, x, y, textPaint!!)
            }
            shaderMatrix!!.setTranslate(shaderOffset.toFloat(), 0f)
            gradient!!.setLocalMatrix(shaderMatrix)
        }
    }

    /**
     * Every size change repositions the characters and re-rolls their start points.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        viewWidth = w
        viewHeight = h

        // 确定每个字符的目标坐标
        layoutCharacters()
        initShaderAnimator()
    }
}
