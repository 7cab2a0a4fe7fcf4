// Stands in for MVPArms (me.jessyan:arms) BaseHolder: the view holder of a DefaultAdapter, which
// shows one item in setData.
package com.jess.arms.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(View itemView) {
        super(itemView);
    }

    public abstract void setData(@NonNull T data, int position);
}
