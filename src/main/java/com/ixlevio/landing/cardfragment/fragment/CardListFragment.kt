/*
 * Builds a ListView in code with one row per fuel card, showing number and balance, read from
 * CardDataManager when the view is created. Only when that list is null or empty does it list
 * FasTagDataManager's tags instead, so the two are never shown together.
 */
package com.ixlevio.landing.cardfragment.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.ixlevio.common.manager.data.CardDataManager
import com.ixlevio.common.manager.data.FasTagDataManager

/**
 * The fuel cards with their balance, or the FASTags when the account has no cards.
 */
class CardListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val cards = CardDataManager.getInstance().getDataList()
        // A card "1234" with balance 50.0 shows as "1234    50.0".
        val rows = if (!cards.isNullOrEmpty()) cards.map { "${it.cardNumber}    ${it.balance}" }
        else FasTagDataManager.getInstance().getDataList().map { "FASTag ${it.tagId}    ${it.vehicleNumber}" }
        return ListView(requireContext()).apply {
            adapter = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, rows)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance() = CardListFragment()
    }
}
