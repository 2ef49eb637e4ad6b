/*
 * Builds the announcement entries for the running app, choosing a fixed set by the id that
 * AppUtils.getAppId returns. Each entry pairs a drawable with either a heading-plus-description
 * text made through StringUtils.getSpannableText or a plain description string, all read from the
 * context's resources. isFeatureEnabled returns true for exactly the ids that get a non-empty
 * list. The context field must be assigned before buildAnnouncementList runs.
 */
package com.ixlevio.announcement

import android.content.Context
import com.faveotrack.R
import com.ixlevio.core.utils.AppUtils
import com.ixlevio.common.utils.StringUtils

class AnnouncementUtil {
    /**
     * Must be assigned before buildAnnouncementList is called, since reading it while unassigned
     * throws UninitializedPropertyAccessException. isFeatureEnabled does not read it.
     */
    lateinit var context: Context

    /**
     * Returns a new list on each call, with entries appended in a fixed order that the adapter
     * shows from top to bottom. For example, app id 129 yields eight entries, all with headings,
     * and app id 131 yields eight entries, four of them plain text. Any other id yields an empty
     * list.
     */
    fun buildAnnouncementList(): List<AnnouncementData> {
        val appId = AppUtils.getAppId()
        val announcementList: MutableList<AnnouncementData> = mutableListOf()
        // Each block below loads one drawable and its strings, wraps the pair with makeSpannable
        // and appends it, so the resource lookups are repeated on every call.
        if (appId == 129) {
            val newLangDrawable = context.resources.getDrawable(R.drawable.ic_language_orange)
            val newLangHead = context.getString(R.string.new_lag_head)
            val newLangText = context.getString(R.string.new_lang_desc)
            announcementList.add(AnnouncementData(newLangDrawable, makeSpannable(newLangHead,newLangText)))

            val changeDriverDrawable = context.resources.getDrawable(R.drawable.ic_change_driver_orange)
            val driverHead = context.getString(R.string.driver_head)
            val driverText = context.getString(R.string.driver_desc)
            announcementList.add(AnnouncementData(changeDriverDrawable, makeSpannable(driverHead, driverText)))

            val callDriverDrawable = context.resources.getDrawable(R.drawable.ic_call_orange)
            val callDriverHead = context.getString(R.string.call_driver_head)
            val callDriverText = context.getString(R.string.call_driver_desc)
            announcementList.add(AnnouncementData(callDriverDrawable, makeSpannable(callDriverHead, callDriverText)))

            val verifyDriverDrawable = context.resources.getDrawable(R.drawable.ic_driver_verify_orange)
            val verifyDriverHead = context.getString(R.string.verify_driver_head)
            val verifyDriverText = context.getString(R.string.verify_driver_desc)
            announcementList.add(AnnouncementData(verifyDriverDrawable, makeSpannable(verifyDriverHead, verifyDriverText)))

            val petrolPriceDrawable = context.resources.getDrawable(R.drawable.ic_price_orange)
            val petrolPriceHead = context.getString(R.string.petrol_head)
            val petrolPriceText = context.getString(R.string.petrol_desc)
            announcementList.add(AnnouncementData(petrolPriceDrawable, makeSpannable(petrolPriceHead, petrolPriceText)))

            val transportNewsDrawable = context.resources.getDrawable(R.drawable.ic_news_orange)
            val transportNewsHead = context.getString(R.string.transport_head)
            val transportNewsText = context.getString(R.string.transport_desc)
            announcementList.add(AnnouncementData(transportNewsDrawable, makeSpannable(transportNewsHead, transportNewsText)))

            val iconAndRouteFetch = context.resources.getDrawable(R.drawable.ic_language_orange)
            val iconFetchHead = context.getString(R.string.icon_head)
            val iconFetchText = context.getString(R.string.veh_icon_desc)
            announcementList.add(AnnouncementData(iconAndRouteFetch, makeSpannable(iconFetchHead, iconFetchText)))

            val tripReminder = context.resources.getDrawable(R.drawable.ic_reminder_orange)
            val reminderHead = context.getString(R.string.reminder_head)
            val reminderText = context.getString(R.string.rem_desc)
            announcementList.add(AnnouncementData(tripReminder, makeSpannable(reminderHead, reminderText)))
        }
        else if(appId == 131){

            val pastDaysDrawable = context.resources.getDrawable(R.drawable.ic_news_orange)
            val pastDaysHead = context.getString(R.string.piche_din_head)
            val pastDaysText = context.getString(R.string.piche_din_tail)
            announcementList.add(AnnouncementData(pastDaysDrawable, makeSpannable(pastDaysHead,pastDaysText)))

            val newLangDrawable = context.resources.getDrawable(R.drawable.ic_language_orange)
            val newLangHead = context.getString(R.string.new_lang_head)
            val newLangText = context.getString(R.string.new_lang_tail)
            announcementList.add(AnnouncementData(newLangDrawable, makeSpannable(newLangHead, newLangText)))

            val liveTrackDrawable = context.resources.getDrawable(R.drawable.ic_pump_orange)
            val liveTrackText = context.getString(R.string.live_track_tail)
            // Added without makeSpannable, so the row shows only this string, with no heading.
            announcementList.add(AnnouncementData(liveTrackDrawable, liveTrackText))

            val verifyDriverDrawable = context.resources.getDrawable(R.drawable.ic_driver_verify_orange)
            val verifyDriverHead = context.getString(R.string.verfiy_head)
            val verifyDriverText = context.getString(R.string.verify_tail)
            announcementList.add(AnnouncementData(verifyDriverDrawable, makeSpannable(verifyDriverHead, verifyDriverText)))

            val fullScreenDrawable = context.resources.getDrawable(R.drawable.ic_map_full_orange)
            val fullScreenHead = context.getString(R.string.full_screen_head)
            val fullScreenText = context.getString(R.string.full_screen_tail)
            announcementList.add(AnnouncementData(fullScreenDrawable, makeSpannable(fullScreenHead, fullScreenText)))

            val dailyReportDrawable = context.resources.getDrawable(R.drawable.ic_daily_report)
            val dailyReportText = context.getString(R.string.nal_new_tail)
            announcementList.add(AnnouncementData(dailyReportDrawable, dailyReportText))

            val petrolWidgetDrawable = context.resources.getDrawable(R.drawable.ic_pump_orange)
            val petrolWidgetText = context.getString(R.string.petrol_widget_tail)
            announcementList.add(AnnouncementData(petrolWidgetDrawable, petrolWidgetText))

            val reportTabDrawable = context.resources.getDrawable(R.drawable.ic_news_orange)
            val reportTabText = context.getString(R.string.report_tab_tail)
            announcementList.add(AnnouncementData(reportTabDrawable, reportTabText))
        }

        // For any id other than 129 or 131 this list is empty, and the dialog's recycler view then
        // shows no rows.
        return announcementList
    }

    /**
     * Reads the same app id as buildAnnouncementList. It returns true for 129 and 131, the two ids
     * that have entries, and false for 130 and every other id.
     */
    fun isFeatureEnabled(): Boolean {
        val appId = AppUtils.getAppId()
        return when (appId) {
            129 -> true
            130 -> false
            131 -> true
            else -> false
        }
    }

    /**
     * Delegates to StringUtils.getSpannableText, passing the heading and then the value, so the
     * formatting of the output is decided there.
     */
    private fun makeSpannable(heading: String, value: String): CharSequence {
        return StringUtils.getSpannableText(heading,value)
    }
}
