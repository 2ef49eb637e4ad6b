package com.ixlevio.common.adapter;

import androidx.recyclerview.widget.RecyclerView;

/** A RecyclerView adapter of items of type T shown in holders of type VH. */
public abstract class BaseRecyclerAdapter<VH extends RecyclerView.ViewHolder, T> extends RecyclerView.Adapter<VH> {
}
