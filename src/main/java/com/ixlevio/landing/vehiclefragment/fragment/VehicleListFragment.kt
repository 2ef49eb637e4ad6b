/*
 * Builds a plain ListView in onCreateView and fills it from VehicleDataManager each time the view
 * is created or filter is called. The chosen status is kept in a field, so a recreated view keeps
 * the same filter. The click listener captures the filtered list from that call, so each position
 * maps to the row that is shown.
 */
package com.ixlevio.landing.vehiclefragment.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ixlevio.core.vehicle.data.VehicleDataManager
import com.ixlevio.reportIssue.activities.ReportIssueActivity

/**
 * The vehicle numbers with their status; filter(status) keeps only that status (null shows all).
 * Tapping a vehicle opens Report an issue for it.
 */
class VehicleListFragment : Fragment() {
    private var status: String? = null
    private var listView: ListView? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        listView = ListView(requireContext())
        showVehicles()
        return listView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so that filter calls made after the view is gone skip the list through the
        // safe calls.
        listView = null
    }

    fun filter(status: String?) {
        this.status = status
        showVehicles()
    }

    private fun showVehicles() {
        val vehicles = VehicleDataManager.getInstance().getDataList().filter { status == null || it.status == status }
        val rows = vehicles.map { "${it.vehicleNumber}    ${it.status}" }
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        // uniqueId must hold a number, because toLong() throws NumberFormatException otherwise.
        listView?.setOnItemClickListener { _, _, position, _ ->
            startActivity(Intent(requireContext(), ReportIssueActivity::class.java)
                    .putExtra("vehicle_id", vehicles[position].uniqueId.toLong()))
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = VehicleListFragment()
    }
}
