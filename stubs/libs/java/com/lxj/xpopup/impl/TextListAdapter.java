/*
 * Part of the XPopup 2.9-2.10 stand-in: rows of the list popups (_xpopup_adapter_text_match:
 * optional icon, text, a tick on the checked row).
 */
package com.lxj.xpopup.impl;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.interfaces.OnSelectListener;

import schema.shangkao.net.R;

class TextListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final String[] data;
    private final int[] iconIds;
    private final OnSelectListener onSelect;
    /** -1 for no tick. */
    int checkedPosition;

    TextListAdapter(String[] data, int[] iconIds, int checkedPosition, OnSelectListener onSelect) {
        this.data = data == null ? new String[0] : data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.onSelect = onSelect;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(parent.getContext())
                .inflate(R.layout._xpopup_adapter_text_match, parent, false);
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_text)).setText(data[position]);
        ImageView icon = row.findViewById(R.id.iv_image);
        if (iconIds != null && position < iconIds.length) {
            icon.setVisibility(View.VISIBLE);
            icon.setImageResource(iconIds[position]);
        } else {
            icon.setVisibility(View.GONE);
        }
        View check = row.findViewById(R.id.check_view);
        if (checkedPosition == -1) {
            check.setVisibility(View.GONE);
        } else {
            check.setVisibility(position == checkedPosition ? View.VISIBLE : View.INVISIBLE);
        }
        row.setOnClickListener(v -> {
            int at = holder.getBindingAdapterPosition();
            if (at == RecyclerView.NO_POSITION) return;
            if (checkedPosition != -1) {
                checkedPosition = at;
                notifyDataSetChanged();
            }
            onSelect.onSelect(at, data[at]);
        });
    }

    @Override
    public int getItemCount() {
        return data.length;
    }
}
