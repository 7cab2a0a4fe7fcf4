/*
 * Binds a list of self-ad beans into a RecyclerView, one inflated row per bean showing its title,
 * and passes row taps to the caller's listener as a position. The constructor keeps the caller's
 * list reference, so after the caller changes that list it must call the adapter's notify methods.
 */
package com.garmedex.frame.app.mvp.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garmedex.frame.app.R;
import com.seldeno.adlibrary.bean.SelfAdBean;

import java.util.List;

/** The self-ad rows of the "my" page: one title each, a tap reported by position. */
public class MyFragmentAdapter extends RecyclerView.Adapter<MyFragmentAdapter.Holder> {
    private final List<SelfAdBean> list;
    private final OnItemClickListener listener;

    public MyFragmentAdapter(List<SelfAdBean> list, OnItemClickListener listener) {
        this.list = list;
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.frame_my_self_ad_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.title.setText(list.get(position).getTitle());
        // The position is read at click time, not captured at bind time, so a row that moved since
        // binding reports its current index. During an update this can be RecyclerView.NO_POSITION
        // (-1), and the listener receives that value unchanged.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView title;

        Holder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.frame_my_self_ad_title);
        }
    }
}
