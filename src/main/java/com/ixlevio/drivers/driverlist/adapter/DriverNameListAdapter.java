/*
 * Shows a single-choice list of drivers, one name and one radio button per row. The selected
 * driver's id is kept in the adapter: onBindViewHolder checks the radio of the row whose uniqueId
 * matches it. A tap on the row or its radio updates that id, posts it on EventBus as
 * "driver_name_selected" and redraws the whole list, so only one row stays checked.
 */
package com.ixlevio.drivers.driverlist.adapter;

import android.util.Pair;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.faveotrack.R;
import com.ixlevio.common.base.BaseRecyclerAdapter;
import com.ixlevio.common.base.SortComparator;
import com.ixlevio.drivermodule.event.DriverEvent;
import com.ixlevio.drivers.model.base.DriverModel;
import com.ixlevio.utils.recycler.BaseViewHolder;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DriverNameListAdapter extends BaseRecyclerAdapter<DriverModel> {

    /**
     * Compared to each driver's uniqueId parsed as a long, so every uniqueId must be a decimal
     * number string or binding throws NumberFormatException; an id of 42 checks the row whose
     * uniqueId is "42".
     */
    private long selectedDriverId;

    public DriverNameListAdapter(long selectedDriverId, List<DriverModel> list) {
        super(list);
        this.selectedDriverId = selectedDriverId;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((DriverNameListViewHolder) holder).radioButton.setChecked(selectedDriverId == Long.parseLong(getItems().get(position).getUniqueId()));
        // The radio state is set before the base adapter's own binding runs for this row.
        super.onBindViewHolder(holder, position);
    }

    @Override
    public BaseViewHolder<DriverModel> getViewHolder(View itemView, int viewType) {
        return new DriverNameListViewHolder(itemView);
    }

    @Override
    public Pair<SortComparator<DriverModel>, Boolean> getSortComparator() {
        return null;
    }

    @Override
    public int getLayoutId(int viewType) {
        return R.layout.item_name_radio_button;
    }

    class DriverNameListViewHolder extends BaseViewHolder<DriverModel> implements View.OnClickListener {
        @BindView(R.id.text)
        TextView name;

        @BindView(R.id.radio_button)
        RadioButton radioButton;

        DriverNameListViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bind(DriverModel model) {
            name.setText(model.getName());
        }

        @Override
        public void setClickListeners() {
            itemView.setOnClickListener(this);
            radioButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // NO_POSITION is returned while the holder is not tied to a list item, for example
            // during a pending layout or after removal; such taps are ignored.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition != RecyclerView.NO_POSITION) {
                selectedDriverId = Long.parseLong(getItems().get(adapterPosition).getUniqueId());
                // The listening fragment stores this id, so the id the button later confirms is
                // the one posted here.
                EventBus.getDefault().post(new DriverEvent("driver_name_selected", selectedDriverId));
                // A full refresh rebinds every row, which unchecks the previously selected radio
                // as well as checking the new one.
                notifyDataSetChanged();
            }
        }
    }
}
