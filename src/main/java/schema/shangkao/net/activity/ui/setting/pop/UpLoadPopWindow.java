/*
 * Centred dialog with two modes set by type: 0 is a prompt with cancel and OK, and 1 is a loading
 * dialog without cancel. Pressing OK hands the progress bar and its label to the caller's
 * callback. In mode 1, OK swaps the button row for the progress row and leaves the popup open, so
 * the caller can update progress and dismiss it.
 */
package schema.shangkao.net.activity.ui.setting.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.lxj.xpopup.core.CenterPopupView;

import schema.shangkao.net.R;

public class UpLoadPopWindow extends CenterPopupView {
    public LinearLayout lineProcessView, btnView;
    public TextView processTv, okTv, cancleTv;
    public int type;//0-提示框，1-数据载入框
    public ClickMethodIml mClickMethodIml;
    public LinearProgressIndicator processView;

    /**
     * The callback is invoked on every OK press without a null check, so it must be non-null.
     */
    public UpLoadPopWindow(@NonNull Context context, int type, ClickMethodIml mClickMethodIml) {
        super(context);
        this.type = type;
        this.mClickMethodIml = mClickMethodIml;
    }


    @Override
    protected int getImplLayoutId() {
        return R.layout.layout_upload_pop;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        lineProcessView = findViewById(R.id.lineProcessView);
        processTv = findViewById(R.id.processTv);
        processView = findViewById(R.id.processView);
        processView.setIndicatorColor(Color.parseColor("#FF7D00"), Color.parseColor("#FF7D00"), Color.parseColor("#FA774B"));
        btnView = findViewById(R.id.btnView);
        cancleTv = findViewById(R.id.cancleTv);
        okTv = findViewById(R.id.okTv);
        // Only type 0 keeps cancel; any other value hides it, while OK treats only type 1 as
        // loading.
        if (type == 0) {
            cancleTv.setVisibility(VISIBLE);
        } else {
            cancleTv.setVisibility(GONE);
        }
        cancleTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        okTv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击后处理相关逻辑
                if (type == 1) {
                    // The popup stays open here, so closing it once loading ends is left to the
                    // caller.
                    btnView.setVisibility(GONE);
                    lineProcessView.setVisibility(VISIBLE);
                } else {
                    dismiss();
                }
                // In the prompt case this runs after dismiss, so the callback still gets the views
                // while the popup is closing.
                mClickMethodIml.mClickIml(type, processView, processTv);
            }
        });
    }

    /**
     * Gives the caller the type and the progress views so it can drive the loading display.
     */
    public interface ClickMethodIml {
        public void mClickIml(int type, LinearProgressIndicator processView, TextView processTv);
    }
}
