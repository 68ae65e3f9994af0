/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.impl.BottomListPopupView): a bottom popup listing
 * strings (with optional icons) under a title (hidden when empty), a tick on the checked row
 * (none for -1); a tapped row becomes the checked one, goes to the OnSelectListener and closes
 * the popup when popupInfo.autoDismiss.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import schema.shangkao.net.R;

public class BottomListPopupView extends BottomPopupView {

    private final CharSequence title;
    private final String[] data;
    private final int[] iconIds;
    private final int checkedPosition;
    private final OnSelectListener selectListener;

    public BottomListPopupView(Context context, CharSequence title, String[] data, int[] iconIds,
                               int checkedPosition, OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.iconIds = iconIds;
        this.checkedPosition = checkedPosition;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_bottom_impl_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        RecyclerView list = findViewById(R.id.recyclerView);
        list.setAdapter(new TextListAdapter(data, iconIds, checkedPosition, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            if (popupInfo.autoDismiss) dismiss();
        }));
    }
}
