/*
 * Forwards each ViewPager2 page callback unchanged to the MagicIndicator it wraps, so the
 * indicator follows page selection, swipe progress and scroll state; one instance is registered on
 * the pager with registerOnPageChangeCallback.
 */
package com.lanrilor.lajiao.utils

import androidx.viewpager2.widget.ViewPager2

import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Tips：
 * A simple encapsulation of [ViewPager2.OnPageChangeCallback]
 * in order to adapt to MagicIndicator
 */
class IndicatorPageChangeCallback(
    // 页面变化时同步通知的指示器
    private val indicator: MagicIndicator
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        indicator.onPageSelected(position)
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        // Position, fractional offset and pixel offset pass through untouched, so mid-swipe the
        // indicator gets the same values the pager reports.
        indicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.onPageScrollStateChanged(state)
    }

}
