/*
 * Builds a report URL from ApiClient's current base URL and the vehicle id argument, then shows it
 * in a bare WebView created in code.
 */
package com.ixlevio.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.ixlevio.network.api.ApiClient

/**
 * Shows the report page of the backend in a web view, for one vehicle or (id 0) the whole fleet.
 */
class ReportFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(requireContext()).apply { loadUrl(getReportUrl()) }
    }

    fun getReportUrl(): String {
        // Missing arguments fall back to 0, and getLong also returns 0 when the key is absent.
        val vehicleId = arguments?.getLong("vehicle_id") ?: 0L
        // This is plain concatenation, so the base URL has to end with a slash. Id 7 appends
        // "v2/reports?vehicle_id=7".
        return ApiClient.getBaseUrl() + "v2/reports?vehicle_id=" + vehicleId
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long) = ReportFragment().apply {
            arguments = Bundle().apply { putLong("vehicle_id", vehicleId) }
        }
    }
}
