/*
 * Callbacks from the region picker: cancel, confirmed wheel indexes, and the selected names while
 * scrolling.
 */
package schema.shangkao.net.activity.ui.setting.pop;

import android.view.View;

public interface ProvinceCityPickerListener {

    void onCancel();

    void onCityConfirm(int proviceID, int cityID, int areaID, View v);

    void onCityChange(String proviceName, String cityName, String areaName);
}
