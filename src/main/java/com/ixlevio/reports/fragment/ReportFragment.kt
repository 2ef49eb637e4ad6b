package com.ixlevio.reports.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.faveotrack.R
import com.ixlevio.common.application.LocoApplication

/**
 * Shows the report page of the backend in a web view, for one vehicle or (id 0) the whole fleet.
 */
class ReportFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return WebView(requireContext()).apply { loadUrl(getReportUrl()) }
    }

    fun getReportUrl(): String {
        val vehicleId = arguments?.getLong("vehicle_id") ?: 0L
        return LocoApplication.getInstance().getString(R.string.base_url) + "v2/reports?vehicle_id=" + vehicleId
    }

    companion object {
        @JvmStatic
        fun newInstance(vehicleId: Long) = ReportFragment().apply {
            arguments = Bundle().apply { putLong("vehicle_id", vehicleId) }
        }
    }
}
