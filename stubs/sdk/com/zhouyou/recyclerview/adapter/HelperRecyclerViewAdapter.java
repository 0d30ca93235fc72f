/*
 * Stand-in for com.zhouyou.recyclerview.adapter.HelperRecyclerViewAdapter (library not served here): a
 * RecyclerView adapter over a list, one layout per row, each row bound by HelperBindData with its index
 * in the list; a tap on a row calls the item click listener with that index.
 */
package com.zhouyou.recyclerview.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class HelperRecyclerViewAdapter<T> extends RecyclerView.Adapter<HelperRecyclerViewHolder> {

    public interface OnItemClickListener<T> {
        void onItemClick(View view, T item, int position);
    }

    protected final Context mContext;
    private final List<T> data;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public HelperRecyclerViewAdapter(List<T> data, Context context, int layoutId) {
        this.data = data;
        this.mContext = context;
        this.layoutId = layoutId;
    }

    protected abstract void HelperBindData(HelperRecyclerViewHolder viewHolder, int position, T item);

    public T getData(int position) {
        return data.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    @NonNull
    @Override
    public HelperRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HelperRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HelperRecyclerViewHolder holder, int position) {
        T item = data.get(position);
        HelperBindData(holder, position, item);
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onItemClick(v, item, position);
        });
    }
}
