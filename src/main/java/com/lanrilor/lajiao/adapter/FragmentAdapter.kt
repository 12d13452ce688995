/*
 * Feeds a fixed list of fragments to a ViewPager, one page per entry, with each title taken from
 * titles at the same index, so titles must be at least as long as fragments. Each
 * AbsVideoListFragment page gets a forwarding listener that reads the adapter's listener when it
 * is called, so setListener works before or after pages exist. Both setters return the adapter so
 * calls can be chained.
 */
package com.lanrilor.lajiao.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanrilor.lajiao.fragment.AbsVideoListFragment
import listener.RainPauseResumeListener

class FragmentAdapter(
    fm: FragmentManager,
    private val fragments: List<Fragment>,
    private val titles: List<String>
) :
    FragmentPagerAdapter(fm, 0) {
    private var listener: RainPauseResumeListener? = null

    // when set, item ids follow the fragment instance instead of its position
    private var hashItemIds = false
    /**
     * The base adapter builds fragment tags from this id to find fragments it already added; by
     * default the id is the position.
     */
    override fun getItemId(position: Int): Long {
        return if (hashItemIds) fragments[position].hashCode()
            .toLong() else super.getItemId(position)
    }

    /**
     * Super may hand back a fragment restored by the FragmentManager instead of calling getItem,
     * so attaching the listener here covers both cases.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val obj = super.instantiateItem(container, position)
        if (obj is AbsVideoListFragment) {
            obj.setRainListener(object : RainPauseResumeListener {
                override fun onPause() {
                    if (listener != null) {
                        listener!!.onPause()
                    }
                }

                override fun onResume() {
                    if (listener != null) {
                        listener!!.onResume()
                    }
                }
            })
        }
        return obj
    }

    fun setListener(listener: RainPauseResumeListener): FragmentAdapter {
        this.listener = listener
        return this
    }

    fun setHashItemIds(hashItemIds: Boolean): FragmentAdapter {
        this.hashItemIds = hashItemIds
        return this
    }

    override fun getCount(): Int {
        return fragments.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

}
