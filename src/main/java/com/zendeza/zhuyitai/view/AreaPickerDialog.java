/*
 * A dialog anchored to the bottom of the screen and built in code: a bar with cancel, a title and
 * confirm, a one-pixel divider, and three equal-width wheels. Each wheel is refilled from the one
 * to its left: picking a country refills provinces, which refills cities, and each refill resets
 * that wheel to its first entry. Confirm reads the three positions, reports both the names and the
 * positions to whichever listeners are set, and closes the dialog.
 */
package com.zendeza.zhuyitai.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.zendeza.zhuyitai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom dialog with three wheels: country, province and city.
 */
public class AreaPickerDialog extends Dialog {

    public static class Area {
        public String name;
        public String code;

        public Area(String name, String code) {
            this.name = name;
            this.code = code;
        }
    }

    public static class Country extends Area {
        /**
         * Starts empty, so a country without provinces shows an empty wheel.
         */
        private ArrayList<Province> provinces = new ArrayList<>();

        public Country(String name, String code) {
            super(name, code);
        }

        public ArrayList<Province> getProvinces() {
            return provinces;
        }
    }

    public static class Province extends Area {
        /**
         * Stays null until setCities is called; currentCities treats null as no cities.
         */
        private ArrayList<City> cities;

        public Province(String name, String code) {
            super(name, code);
        }

        public ArrayList<City> getCities() {
            return cities;
        }

        public void setCities(ArrayList<City> cities) {
            this.cities = cities;
        }
    }

    public static class City extends Area {
        public City(String name, String code) {
            super(name, code);
        }
    }

    public interface AreaSelectListener {
        /**
         * Receives the names of the picked entries; province or city is "" when that wheel has
         * nothing to choose.
         */
        void onAreaSelected(String country, String province, String city);
    }

    /**
     * Gets the positions of the picked entries in the lists the dialog was given.
     */
    public interface AreaClickListener {
        void onAreaClick(int countryId, int provinceId, int cityId);
    }

    private final ArrayList<Country> countries;
    private final NumberPicker countryPicker;
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;
    private final TextView titleView;
    private final View indicator;
    private AreaSelectListener selectListener;
    private AreaClickListener clickListener;

    public AreaPickerDialog(Context context, ArrayList<Country> countries) {
        super(context);
        // The list is kept rather than copied, so later changes to it show up at the next refill.
        this.countries = countries;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barButton(context, "取消");
        TextView confirm = barButton(context, "确定");
        titleView = new TextView(context);
        titleView.setText("选择地区");
        titleView.setGravity(Gravity.CENTER);
        // INVISIBLE rather than GONE, so confirm stays at the right edge while the title is
        // hidden.
        titleView.setVisibility(View.INVISIBLE);
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(confirm);
        root.addView(bar);

        indicator = new View(context);
        indicator.setBackgroundColor(Color.LTGRAY);
        indicator.setVisibility(View.GONE);
        // A one-pixel line, hidden until setShowIndicator shows it.
        root.addView(indicator, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheels = new LinearLayout(context);
        countryPicker = addPicker(wheels);
        provincePicker = addPicker(wheels);
        cityPicker = addPicker(wheels);
        root.addView(wheels);
        setContentView(root);
        getWindow().setGravity(Gravity.BOTTOM);
        // Makes the window span the full width at the bottom of the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // The country wheel must be filled first, because fillProvinces reads its value.
        fill(countryPicker, countries);
        fillProvinces();
        countryPicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillProvinces();
            }
        });
        provincePicker.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                fillCities();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    public void setSelectedArea(String country, String province, String city) {
        // Each step refills the wheels to its right, so the order matters; a name that is not
        // found gives -1, which is clamped to the first entry.
        countryPicker.setValue(Math.max(0, indexOf(countries, country)));
        fillProvinces();
        provincePicker.setValue(Math.max(0, indexOf(countries.get(countryPicker.getValue()).getProvinces(), province)));
        fillCities();
        cityPicker.setValue(Math.max(0, indexOf(currentCities(), city)));
    }

    public void setAreaSelectListener(AreaSelectListener listener) {
        selectListener = listener;
    }

    public void setAreaClickListener(AreaClickListener listener) {
        clickListener = listener;
    }

    public void setShowTitle(boolean show) {
        titleView.setVisibility(show ? View.VISIBLE : View.INVISIBLE);
    }

    public void setShowIndicator(boolean show) {
        indicator.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    private void confirm() {
        // Positions come straight from the wheels and index the lists given to the constructor.
        Country country = countries.get(countryPicker.getValue());
        List<Province> provinces = country.getProvinces();
        // A wheel with no real entries shows one blank row at position 0, which is reported as "".
        String province = provinces.isEmpty() ? "" : provinces.get(provincePicker.getValue()).name;
        List<City> cities = currentCities();
        String city = cities.isEmpty() ? "" : cities.get(cityPicker.getValue()).name;
        if (selectListener != null) {
            selectListener.onAreaSelected(country.name, province, city);
        }
        if (clickListener != null) {
            // Positions are passed on as they are, so a country without provinces or cities still
            // reports 0 for them.
            clickListener.onAreaClick(countryPicker.getValue(), provincePicker.getValue(), cityPicker.getValue());
        }
        dismiss();
    }

    private void fillProvinces() {
        fill(provincePicker, countries.get(countryPicker.getValue()).getProvinces());
        fillCities();
    }

    private void fillCities() {
        fill(cityPicker, currentCities());
    }

    private List<City> currentCities() {
        List<Province> provinces = countries.get(countryPicker.getValue()).getProvinces();
        // The country and the province both come from the wheels' current values, so the province
        // wheel must already hold this country's list.
        List<City> cities = provinces.isEmpty() ? null : provinces.get(provincePicker.getValue()).getCities();
        return cities == null ? new ArrayList<City>() : cities;
    }

    private static void fill(NumberPicker picker, List<? extends Area> areas) {
        // Keeps at least one slot, so an empty list shows a single blank row and never an empty
        // range; three cities give three names and a range of 0 to 2.
        String[] names = new String[Math.max(1, areas.size())];
        names[0] = "";
        for (int i = 0; i < areas.size(); i++) {
            names[i] = areas.get(i).name;
        }
        // The old names are cleared first so they never pair with the new range while the bounds
        // change.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(names.length - 1);
        picker.setDisplayedValues(names);
        picker.setValue(0);
    }

    private static int indexOf(List<? extends Area> areas, String name) {
        for (int i = 0; i < areas.size(); i++) {
            // Needs an exact match, and the first match wins.
            if (areas.get(i).name.equals(name)) {
                return i;
            }
        }
        return -1;
    }

    private NumberPicker addPicker(LinearLayout parent) {
        NumberPicker picker = new NumberPicker(getContext());
        // Without wrapping, scrolling stops at both ends; blocking descendants keeps the picker's
        // text field from taking focus and opening the keyboard.
        picker.setWrapSelectorWheel(false);
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        parent.addView(picker, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    private static TextView barButton(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        // 16dp of padding on every side enlarges the touch area.
        int padding = DisplayUtils.dp2px(context, 16);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
