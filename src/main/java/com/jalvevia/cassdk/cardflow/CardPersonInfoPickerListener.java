/*
 * Applies a province, city and area picker selection to the personal-info screen. It stores the
 * three indices and looks up each level's text where the lists have entries. The texts are joined
 * with no separator for the shown region and with spaces for selectedRegion. addressCode is set
 * from the chosen area.
 */
package com.jalvevia.cassdk.cardflow;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalvevia.cassdk.third.pickerview.listener.OnOptionsSelectListener;
import com.jalvevia.cassdk.ui.card.CardPersonInfoActivity;

public class CardPersonInfoPickerListener implements OnOptionsSelectListener {
    public final CardPersonInfoActivity activity;

    public CardPersonInfoPickerListener(CardPersonInfoActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("ResourceType")
    @Override
    public void onOptionsSelect(int options1, int options2, int options3, View v) {
        activity.provinceIndex = options1;
        activity.cityIndex = options2;
        activity.areaIndex = options3;

        String tx;
        String tx1 = "";
        String tx2 = "";
        String tx3 = "";

        // Each level falls back to an empty string when its list is empty. For example, a province
        // "P" with no cities shows "P" and stores "P  " as selectedRegion.
        if (activity.provinces.size() > 0)
            tx1 = activity.provinces.get(options1).getPickerViewText();

        if (activity.cities.size() > 0 && activity.cities.get(options1).size() > 0)
            tx2 = activity.cities.get(options1).get(options2);

        if (activity.cities.size() > 0 &&
                activity.areas.get(options1).size() > 0 &&
                activity.areas.get(options1).get(options2).size() > 0)
            tx3 = activity.areas.get(options1).get(options2).get(options3).getName();

        tx = tx1 + tx2 + tx3;
        activity.selectedRegion = tx1 + " " + tx2 + " " + tx3;

        if (activity.cities.size() > 0 &&
                activity.areas.get(options1).size() > 0 &&
                activity.areas.get(options1).get(options2).size() > 0)
            activity.addressCode = activity.areas.get(options1).get(options2).get(options3).getCode();
        // The detail field is cleared only when the region text changes, so picking the same
        // region again keeps the typed detail.
        if (!tx.equals(activity.addressText.getText().toString())) {
            activity.addressEdit.setText("");
        }
        activity.addressText.setText(tx);
    }
}
