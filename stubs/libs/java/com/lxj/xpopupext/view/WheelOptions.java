/*
 * Stand-in for XPopupExt (com.lxj.xpopupext.view.WheelOptions): drives the three linked wheels
 * (ids options1, options2, options3) inside a picker view. The second wheel lists the children of
 * the first wheel's item, the third those of the second's; turning a wheel resets the ones after
 * it to their first item and reports all three positions.
 */
package com.lxj.xpopupext.view;

import android.view.View;

import com.contrarywind.view.WheelView;
import com.lxj.xpopupext.listener.OnOptionsSelectListener;

import java.util.ArrayList;
import java.util.List;

import schema.shangkao.net.R;

public class WheelOptions {

    private final WheelView wheel1, wheel2, wheel3;
    private List<?> options1 = new ArrayList<>();
    private List<? extends List<?>> options2 = new ArrayList<>();
    private List<? extends List<? extends List<?>>> options3 = new ArrayList<>();
    private OnOptionsSelectListener selectListener;

    /**
     * @param view         the picker holding the three wheels
     * @param restoreItems keep a wheel's position when the wheel before it turns; false starts it
     *                     at its first item
     */
    public WheelOptions(View view, boolean restoreItems) {
        wheel1 = view.findViewById(R.id.options1);
        wheel2 = view.findViewById(R.id.options2);
        wheel3 = view.findViewById(R.id.options3);
        wheel1.setOnItemSelectedListener(index -> {
            fillWheel2(restoreItems ? wheel2.getCurrentItem() : 0);
            fillWheel3(restoreItems ? wheel3.getCurrentItem() : 0);
            report();
        });
        wheel2.setOnItemSelectedListener(index -> {
            fillWheel3(restoreItems ? wheel3.getCurrentItem() : 0);
            report();
        });
        wheel3.setOnItemSelectedListener(index -> report());
    }

    public void setOptionsSelectChangeListener(OnOptionsSelectListener listener) {
        selectListener = listener;
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items,
                          List<? extends List<? extends List<?>>> options3Items) {
        options1 = options1Items == null ? new ArrayList<>() : options1Items;
        // A null second or third list leaves that wheel shown but empty here, whereas the real
        // WheelOptions hides a wheel whose list is null.
        options2 = options2Items == null ? new ArrayList<>() : options2Items;
        options3 = options3Items == null ? new ArrayList<>() : options3Items;
        wheel1.setItems(texts(options1));
        wheel1.setCurrentItem(0);
        fillWheel2(0);
        fillWheel3(0);
    }

    public void setCurrentItems(int option1, int option2, int option3) {
        wheel1.setCurrentItem(option1);
        fillWheel2(option2);
        fillWheel3(option3);
    }

    /** Positions of the three wheels. */
    public int[] getCurrentItems() {
        return new int[]{wheel1.getCurrentItem(), wheel2.getCurrentItem(), wheel3.getCurrentItem()};
    }

    private void fillWheel2(int position) {
        int i1 = wheel1.getCurrentItem();
        wheel2.setItems(texts(i1 < options2.size() ? options2.get(i1) : null));
        wheel2.setCurrentItem(position);
    }

    private void fillWheel3(int position) {
        int i1 = wheel1.getCurrentItem(), i2 = wheel2.getCurrentItem();
        List<?> items = null;
        if (i1 < options3.size() && i2 < options3.get(i1).size()) items = options3.get(i1).get(i2);
        wheel3.setItems(texts(items));
        wheel3.setCurrentItem(position);
    }

    private void report() {
        if (selectListener != null) {
            int[] items = getCurrentItems();
            selectListener.onOptionsSelect(items[0], items[1], items[2]);
        }
    }

    private static List<String> texts(List<?> items) {
        List<String> texts = new ArrayList<>();
        if (items != null) {
            for (Object item : items) texts.add(String.valueOf(item));
        }
        return texts;
    }

    public void setTextContentSize(int size) {
        wheel1.setTextSize(size);
        wheel2.setTextSize(size);
        wheel3.setTextSize(size);
    }

    public void setItemsVisible(int count) {
        wheel1.setItemsVisibleCount(count);
        wheel2.setItemsVisibleCount(count);
        wheel3.setItemsVisibleCount(count);
    }

    public void setAlphaGradient(boolean alphaGradient) {
        wheel1.setAlphaGradient(alphaGradient);
        wheel2.setAlphaGradient(alphaGradient);
        wheel3.setAlphaGradient(alphaGradient);
    }

    public void setCyclic(boolean cyclic) {
        wheel1.setCyclic(cyclic);
        wheel2.setCyclic(cyclic);
        wheel3.setCyclic(cyclic);
    }

    public void setDividerColor(int color) {
        wheel1.setDividerColor(color);
        wheel2.setDividerColor(color);
        wheel3.setDividerColor(color);
    }

    public void setDividerType(WheelView.DividerType type) {
        wheel1.setDividerType(type);
        wheel2.setDividerType(type);
        wheel3.setDividerType(type);
    }

    public void setLineSpacingMultiplier(float multiplier) {
        wheel1.setLineSpacingMultiplier(multiplier);
        wheel2.setLineSpacingMultiplier(multiplier);
        wheel3.setLineSpacingMultiplier(multiplier);
    }

    public void setTextColorOut(int color) {
        wheel1.setTextColorOut(color);
        wheel2.setTextColorOut(color);
        wheel3.setTextColorOut(color);
    }

    public void setTextColorCenter(int color) {
        wheel1.setTextColorCenter(color);
        wheel2.setTextColorCenter(color);
        wheel3.setTextColorCenter(color);
    }

    /** The wheels show no unit labels, so there is nothing to centre. */
    public void isCenterLabel(boolean centerLabel) {
    }
}
