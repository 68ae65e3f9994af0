/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.impl.CenterListPopupView): a centre popup listing
 * strings under a title (hidden when empty); a tapped row goes to the OnSelectListener and closes
 * the popup when popupInfo.autoDismiss.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import schema.shangkao.net.R;

public class CenterListPopupView extends CenterPopupView {

    private final CharSequence title;
    private final String[] data;
    private final OnSelectListener selectListener;

    public CenterListPopupView(Context context, CharSequence title, String[] data,
                               OnSelectListener selectListener) {
        super(context);
        this.title = title;
        this.data = data;
        this.selectListener = selectListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        RecyclerView list = findViewById(R.id.recyclerView);
        // Passes -1 as the checked row, so this stub never ticks a row, whereas XPopup's centre
        // list can mark one.
        list.setAdapter(new TextListAdapter(data, null, -1, (position, text) -> {
            if (selectListener != null) selectListener.onSelect(position, text);
            if (popupInfo.autoDismiss) dismiss();
        }));
    }
}
