/*
 * Inflates the vehicle-type layout and fills its ListView through a stock ArrayAdapter. The click
 * listener captures the same array the adapter shows, so a list position maps straight to its
 * string.
 */
package com.ixlevio.onboardingflow.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.faveotrack.R
import com.ixlevio.core.navigation.ActivityNavigator
import com.ixlevio.core.preferences.PreferenceHelper

/**
 * Lists the vehicle types; the chosen one is stored under "vehicle_type" and the login flow goes on.
 */
class VehicleTypeFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_vehicle_type, container, false)
        val types = resources.getStringArray(R.array.vehicle_types)
        val list = view.findViewById<ListView>(R.id.vehicle_type_list)
        list.adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, types)
        list.setOnItemClickListener { _, _, position, _ ->
            PreferenceHelper.getInstance().putString("vehicle_type", types[position])
            // Navigation is requested only after the choice has been written.
            ActivityNavigator().continueLoginFlow(activity)
        }
        return view
    }

    companion object {
        /**
         * Takes no arguments, because the fragment reads everything it shows from resources.
         */
        fun newInstance() = VehicleTypeFragment()
    }
}
