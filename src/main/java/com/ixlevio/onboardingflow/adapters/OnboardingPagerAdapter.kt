/*
 * Feeds a ViewPager one inflated page per OnboardingItem, filling in its title, styled text and
 * picture. instantiateItem builds pages on demand and destroyItem removes them, and the page view
 * itself is the key object the pager tracks.
 */
package com.ixlevio.onboardingflow.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import com.faveotrack.R
import com.ixlevio.onboardingflow.models.OnboardingItem

class OnboardingPagerAdapter(private val items: List<OnboardingItem>) : PagerAdapter() {

    override fun getCount() = items.size

    /**
     * instantiateItem returns the page view as its key, so an identity comparison matches each
     * page to its key.
     */
    override fun isViewFromObject(view: View, obj: Any) = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val page = LayoutInflater.from(container.context).inflate(R.layout.item_onboarding, container, false)
        page.findViewById<TextView>(R.id.onboarding_title).text = item.title
        page.findViewById<TextView>(R.id.onboarding_text).text = item.text
        page.findViewById<ImageView>(R.id.onboarding_picture).setImageResource(item.picture)
        // The page is inflated unattached, so it has to be added here, because PagerAdapter leaves
        // adding and removing views to the adapter.
        container.addView(page)
        return page
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
