/*
 * Lists the vehicle_types entries in a single-choice ListView, checks the one equal to the stored
 * "vehicle_icon" text, and on tap stores the tapped entry's text and finishes the activity. The
 * preference holds the display string itself, so a renamed array entry no longer matches an
 * earlier choice.
 */
package com.ixlevio.user.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.faveotrack.R
import com.ixlevio.core.preferences.PreferenceHelper

/**
 * The vehicle icons to choose from; the chosen one is stored under "vehicle_icon".
 */
class IconPickerFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val icons = resources.getStringArray(R.array.vehicle_types)
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_single_choice, icons)
            choiceMode = ListView.CHOICE_MODE_SINGLE
            // indexOf gives -1 when nothing is stored or the stored text is not in the array, and
            // -1 matches no row.
            setItemChecked(icons.indexOf(PreferenceHelper.getInstance().getString("vehicle_icon", "")), true)
            setOnItemClickListener { _, _, position, _ ->
                PreferenceHelper.getInstance().putString("vehicle_icon", icons[position])
                // Closes the hosting activity right after storing, so the choice takes effect on
                // whatever screen is shown next.
                activity?.finish()
            }
        }
    }

    companion object {
        fun newInstance() = IconPickerFragment()
    }
}
