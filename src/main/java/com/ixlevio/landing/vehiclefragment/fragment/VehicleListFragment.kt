package com.ixlevio.landing.vehiclefragment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ixlevio.core.vehicle.data.VehicleDataManager

/**
 * The vehicle numbers with their status; filter(status) keeps only that status (null shows all).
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
        listView = null
    }

    fun filter(status: String?) {
        this.status = status
        showVehicles()
    }

    private fun showVehicles() {
        val rows = VehicleDataManager.getInstance().getDataList()
                .filter { status == null || it.status == status }
                .map { "${it.vehicleNumber}    ${it.status}" }
        listView?.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
    }

    companion object {
        @JvmStatic
        fun newInstance() = VehicleListFragment()
    }
}
