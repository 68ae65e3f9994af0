/*
 * Shows a bottom sheet with three linked wheels for choosing a province, a city and a district
 * from a tree of ProvinceCityData passed to the constructor. onCreate finds the buttons and builds
 * the WheelOptions, then styles it. It then flattens the tree into three index-aligned lists and
 * hands them to the wheels. Confirm reports the selected wheel indexes, while scrolling reports
 * names through the listener. The listener must be set before the popup is created, because the
 * scroll callback is registered only at that point.
 */
package schema.shangkao.net.activity.ui.setting.pop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.contrarywind.view.WheelView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopupext.listener.OnOptionsSelectListener;
import com.lxj.xpopupext.view.WheelOptions;

import java.util.ArrayList;
import java.util.List;

import schema.shangkao.net.R;
import schema.shangkao.net.activity.ui.setting.bean.ProvinceCityData;

public class ProviceCityPickerPopup extends BottomPopupView {

    /**
     * Optional: every use is null-checked, so without a listener the buttons just dismiss the
     * popup.
     */
    private ProvinceCityPickerListener provinceCityPickerListener;
    TextView cancelButton, confirmButton;
    /**
     * Each top-level node is a province whose children are cities, whose children are districts.
     * initJsonData calls getChildren at both levels, so those lists must be non-null.
     */
    ArrayList<ProvinceCityData> provinceCityData;

    public ProviceCityPickerPopup(@NonNull Context context, ArrayList<ProvinceCityData> provinceCityData) {
        super(context);
        this.provinceCityData = provinceCityData;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout._xpopup_ext_city_picker;
    }

    //省份
    private List<String> options1Items = new ArrayList<>();
    //城市
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    //区县
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();

    /**
     * Styling values read once in onCreate, so they only take effect if changed before the popup
     * is created.
     */
    public int dividerColor = 0xffd5d5d5;
    public float lineSpace = 2.8f;
    public int textColorOut = 0xFFA8A8A8;
    public int textColorCenter = 0xFF2A2A2A;
    private WheelOptions wheelOptions;

    /**
     * Builds three lists that share indexes: options2Items.get(i) holds the cities of province i,
     * and options3Items.get(i).get(n) holds the districts of city n in province i. For example,
     * one province P with cities C1 (districts D1, D2) and C2 (no districts) gives [P], [[C1, C2]]
     * and [[[D1, D2], []]].
     */
    private void initJsonData() {
        for (int i = 0; i < provinceCityData.size(); i++) {
            options1Items.add(provinceCityData.get(i).getArea_name());
            ArrayList<String> list1 = new ArrayList<>();
            ArrayList<ArrayList<String>> list1_1 = new ArrayList<>();
            for (int n = 0; n < provinceCityData.get(i).getChildren().size(); n++) {
                list1.add(provinceCityData.get(i).getChildren().get(n).getArea_name());
                ArrayList<String> list1_2 = new ArrayList<>();
                for (int y = 0; y < provinceCityData.get(i).getChildren().get(n).getChildren().size(); y++) {
                    list1_2.add(provinceCityData.get(i).getChildren().get(n).getChildren().get(y).getArea_name());
                }
                // Added even when empty, so that city positions stay aligned with their district
                // lists.
                list1_1.add(list1_2);
            }
            options2Items.add(list1);
            options3Items.add(list1_1);
        }
        // Needs wheelOptions to exist, so this can only run after onCreate has built it.
        wheelOptions.setPicker(options1Items, options2Items, options3Items);
        // Starts on the first province, its first city and that city's first district.
        wheelOptions.setCurrentItems(0, 0, 0);
    }

    //自定义深色主题
    @Override
    protected void applyDarkTheme() {
        super.applyDarkTheme();
        cancelButton.setTextColor(Color.parseColor("#999999"));
        confirmButton.setTextColor(Color.parseColor("#ffffff"));
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_dark_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    //自定义浅色主题
    @Override
    protected void applyLightTheme() {
        super.applyLightTheme();
        cancelButton.setTextColor(Color.parseColor("#666666"));
        confirmButton.setTextColor(Color.parseColor("#222222"));
        getPopupImplView().setBackground(XPopupUtils.createDrawable(getResources().getColor(R.color._xpopup_light_color),
                popupInfo.borderRadius, popupInfo.borderRadius, 0, 0));
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        cancelButton = findViewById(R.id.btnCancel);
        confirmButton = findViewById(R.id.btnConfirm);
        cancelButton.setIncludeFontPadding(false);
        confirmButton.setIncludeFontPadding(false);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceCityPickerListener != null) {
                    provinceCityPickerListener.onCancel();
                }
                dismiss();
            }
        });
        // The theme methods and then the last line of onCreate set this colour again, and the last
        // call wins.
        confirmButton.setTextColor(XPopup.getPrimaryColor());
        confirmButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (provinceCityPickerListener != null) {
                    // These are positions in the flattened lists, not area IDs; the caller maps
                    // them back into provinceCityData.
                    int[] indexArray = wheelOptions.getCurrentItems();
                    int province = indexArray[0];
                    int city = indexArray[1];
                    int region = indexArray[2];
                    provinceCityPickerListener.onCityConfirm(province, city, region, v);
                }
                dismiss();
            }
        });
        // Must be built before initJsonData runs below, since that method pushes the data into it.
        wheelOptions = new WheelOptions(findViewById(R.id.citypicker), false);
        // Checked only once, here, so a listener set after onCreate still gets confirm and cancel
        // calls but never onCityChange.
        if (provinceCityPickerListener != null)
            wheelOptions.setOptionsSelectChangeListener(new OnOptionsSelectListener() {
                @Override
                public void onOptionsSelect(int options1, int option2, int options3) {
                    // The guards skip wheel positions that have no data, such as a city index left
                    // over from a province with more cities, instead of throwing.
                    if (options1 >= options1Items.size()) {
                        // 当获取不到数据时直接return
                        return;
                    }
                    if (options1 < options2Items.size() && option2 < options2Items.get(options1).size()) {
                        if (options1 < options3Items.size() && option2 < options3Items.get(options1).size()) {
                            if (options3 < options3Items.get(options1).get(option2).size()) {
                                String province = options1Items.get(options1);
                                String city = options2Items.get(options1).get(option2);
                                String region = options3Items.get(options1).get(option2).get(options3);
                                provinceCityPickerListener.onCityChange(province, city, region);
                            }
                        }
                    }
                }
            });

        wheelOptions.setTextContentSize(16);
        wheelOptions.setItemsVisible(7);
        wheelOptions.setAlphaGradient(true);
        //设置是否循环滚动
        wheelOptions.setCyclic(false);

        // The dark theme uses fixed divider and centre text colours, so dividerColor and
        // textColorCenter only apply in the light theme.
        wheelOptions.setDividerColor(popupInfo.isDarkTheme ? Color.parseColor("#444444") : dividerColor);
        wheelOptions.setDividerType(WheelView.DividerType.FILL);
        wheelOptions.setLineSpacingMultiplier(lineSpace);
        wheelOptions.setTextColorOut(textColorOut);
        wheelOptions.setTextColorCenter(popupInfo.isDarkTheme ? Color.parseColor("#CCCCCC") : textColorCenter);
        wheelOptions.isCenterLabel(false); //是否只显示中间选中项的label文字，false则每项item全部都带有label。
        // The lists live on the instance and are rebuilt only when one is empty; otherwise the
        // existing lists are reused as they are.
        if (options1Items.isEmpty() || options2Items.isEmpty() || options3Items.isEmpty()) {
            //根据传入的数据构建三级列表
            initJsonData();
        } else {
            if (wheelOptions != null) {
                wheelOptions.setPicker(options1Items, options2Items, options3Items);
                wheelOptions.setCurrentItems(0, 0, 0);
            }
        }
        // Runs after the buttons are found, because both theme methods recolour them.
        if (popupInfo.isDarkTheme) applyDarkTheme();
        else applyLightTheme();
        // Set last so the confirm colour is the same in both themes.
        confirmButton.setTextColor(getResources().getColor(R.color.color_ff7d00));
    }

    /**
     * Returns this so the call can be chained while building the popup.
     */
    public ProviceCityPickerPopup setCityPickerListener(ProvinceCityPickerListener provinceCityPickerListener) {
        this.provinceCityPickerListener = provinceCityPickerListener;
        return this;
    }
}
