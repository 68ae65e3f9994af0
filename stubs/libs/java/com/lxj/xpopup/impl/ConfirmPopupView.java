/*
 * Stand-in for XPopup 2.9-2.10 (com.lxj.xpopup.impl.ConfirmPopupView): a centre popup with a
 * title (hidden when empty), a message and cancel/confirm buttons; confirm calls the
 * OnConfirmListener. Either button closes it when popupInfo.autoDismiss.
 */
package com.lxj.xpopup.impl;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;

import schema.shangkao.net.R;

public class ConfirmPopupView extends CenterPopupView {

    private final CharSequence title;
    private final CharSequence content;
    private final OnConfirmListener confirmListener;

    public ConfirmPopupView(Context context, CharSequence title, CharSequence content,
                            OnConfirmListener confirmListener) {
        super(context);
        this.title = title;
        this.content = content;
        this.confirmListener = confirmListener;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_center_impl_confirm;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(title);
        titleView.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
        ((TextView) findViewById(R.id.tv_content)).setText(content);
        // Cancel only dismisses here; XPopup's confirm popup also calls a cancel listener, which
        // this stub cannot take.
        findViewById(R.id.tv_cancel).setOnClickListener(v -> {
            if (popupInfo.autoDismiss) dismiss();
        });
        findViewById(R.id.tv_confirm).setOnClickListener(v -> {
            if (confirmListener != null) confirmListener.onConfirm();
            if (popupInfo.autoDismiss) dismiss();
        });
    }
}
