/*
 * Keeps the list passed to the constructor, and when getSortComparator returns a pair, sorts it in
 * place before any row is shown, so the caller's list changes order too. onCreateViewHolder
 * inflates getLayoutId(viewType) and wraps the view with getViewHolder. onBindViewHolder hands the
 * item at each position to that holder's bind.
 */
package com.ixlevio.common.base;

import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlevio.utils.recycler.BaseViewHolder;

import java.util.Collections;
import java.util.List;

/**
 * Shows a list of items, each in the holder getViewHolder makes from the layout getLayoutId
 * names; sorted once by getSortComparator when it gives one (the Boolean: ascending).
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<T> items;

    public BaseRecyclerAdapter(List<T> items) {
        this.items = items;
        // This is called from the constructor, before the subclass's own fields are set, so the
        // override must not rely on them.
        Pair<SortComparator<T>, Boolean> sort = getSortComparator();
        if (sort != null) {
            // Example: true keeps the comparator's order, while false reverses it, so a comparator
            // by name would list Z to A.
            Collections.sort(items, sort.second ? sort.first : Collections.reverseOrder(sort.first));
        }
    }

    public abstract BaseViewHolder<T> getViewHolder(View itemView, int viewType);

    public abstract Pair<SortComparator<T>, Boolean> getSortComparator();

    public abstract int getLayoutId(int viewType);

    public List<T> getItems() {
        return items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false);
        return getViewHolder(view, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((BaseViewHolder<T>) holder).bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
