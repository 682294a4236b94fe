/*
 * Verifies the developer-settings adapter inside a real RecyclerView. It checks what each row
 * shows, which rows carry a switch, and how taps are reported. Two listeners record positions into
 * lists: one for taps on a row's switch and one for taps on the row itself. The RecyclerView is
 * measured and laid out by hand so that its rows exist as children the test can click.
 */
package com.selnotro.atwork.modules.dev.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.selnotro.atwork.modules.biometricAuthentication.adapter.OnClickItemCommonBtnListener;
import com.selnotro.atwork.modules.biometricAuthentication.fragment.OnClickItemSwitchBtnListener;
import com.selnotro.atwork.modules.common.component.CommonItemView;
import com.selnotro.atwork.modules.dev.model.DevSetting;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DevSettingListAdapterTest {

    @Test
    public void rowsShowNamesAndSwitchesAndReportTapsByPositionWithoutToggling() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Three settings in this order give adapter positions 0, 1 and 2; the test reads the rows
        // at positions 1 and 2.
        DevSettingListAdapter adapter = new DevSettingListAdapter(
                Arrays.asList(DevSetting.DORAEMON_KIT, DevSetting.LEAK_CANARY, DevSetting.KILL_PROCESS));
        List<Integer> switchTaps = new ArrayList<>();
        List<Integer> rowTaps = new ArrayList<>();
        // The dev screen's listeners take the position alone.
        adapter.setSwitchBtnListener(new OnClickItemSwitchBtnListener() {
            @Override
            public void onClick(int position) {
                switchTaps.add(position);
            }
        });
        adapter.setCommonBtnListener(new OnClickItemCommonBtnListener() {
            @Override
            public void onClick(int position) {
                rowTaps.add(position);
            }
        });

        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Exact 480×1600 specs followed by layout make the RecyclerView bind and attach its rows
        // without a drawn frame; rows that fell outside this height would not be children.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        CommonItemView leakCanary = (CommonItemView) list.getChildAt(1);
        CommonItemView killProcess = (CommonItemView) list.getChildAt(2);
        assertEquals("LeakCanary", leakCanary.getCommonNameTv().getText().toString());
        assertEquals(View.VISIBLE, leakCanary.getSwitchBtn().getVisibility());
        // Only the second row shows a switch; the third row's switch is hidden with GONE.
        assertEquals(View.GONE, killProcess.getSwitchBtn().getVisibility());

        // The switch state is read before the click so the test can show that the tap does not
        // flip it.
        boolean checked = leakCanary.getSwitchBtn().isChecked();
        leakCanary.getSwitchBtn().performClick();
        killProcess.performClick();
        // The third row's click is reported as position 2, but a click on the second row's body
        // reaches no listener: the row list holds only 2, and the last assertion confirms that the
        // view has no click listener.
        leakCanary.performClick();

        assertEquals(Arrays.asList(1), switchTaps);
        assertEquals(checked, leakCanary.getSwitchBtn().isChecked());
        assertEquals(Arrays.asList(2), rowTaps);
        assertFalse(leakCanary.hasOnClickListeners());
    }
}
