/*
 * Binds the subclass's annotated views in the constructor, then calls setClickListeners. Overrides
 * of that method can use the bound views, but they run before the subclass's own field
 * initializers.
 */
package com.ixlevio.utils.recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        setClickListeners();
    }

    public abstract void bind(T item);

    public void setClickListeners() {
    }
}
