/*
 * Shows one month of verification trajectory records as a paged list, fetched for the bid passed
 * in the intent. onCreate makes the window secure and full brightness, selects the current month,
 * hands the items list to the adapter and loads page 1. The shared fields startTime, endTime, page
 * and items are set by the listeners and read by loadTrajectory. Pull to refresh and picking a
 * month both reset page to 1 before reloading. Loading more advances page, and its results are
 * appended to the list.
 */
package com.jalvevia.cassdk.ui.card.service;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.jalvevia.cassdk.R;
import com.jalvevia.cassdk.adapter.TrajactoryAdapter;
import com.jalvevia.cassdk.api.CardUtils;
import com.jalvevia.cassdk.callback.InterfaceCallback;
import com.jalvevia.cassdk.config.SdkConfig;
import com.jalvevia.cassdk.model.BaseResponse;
import com.jalvevia.cassdk.model.TrajectoryItem;
import com.jalvevia.cassdk.model.TrajectoryRequest;
import com.jalvevia.cassdk.model.TrajectoryResponse;
import com.jalvevia.cassdk.third.pickerview.builder.TimePickerBuilder;
import com.jalvevia.cassdk.third.pickerview.listener.OnTimeSelectListener;
import com.jalvevia.cassdk.ui.BaseFragmentActivity;
import com.jalvevia.cassdk.widget.xRecyclerView;
import com.jalvevia.okhttp3.Call;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class VerificationTrajectoryActivity extends BaseFragmentActivity {

    public TextView currentTimeView;
    public xRecyclerView listView;
    public LinearLayout emptyView;
    public LinearLayout timeSelectButton;

    /**
     * Read from the bid_str intent extra and sent with every trajectory request.
     */
    public String bid;
    /**
     * Shared by initCurrentMonth and showTimePicker; after either one runs, it holds the last
     * millisecond of the selected month.
     */
    public Calendar calendar;
    /**
     * Inclusive millisecond bounds of the month being shown; both are sent in every request.
     */
    public long startTime;
    public long endTime;
    /**
     * Calendar year and 1-based month (January is 1), set only by initCurrentMonth; showTimePicker
     * builds its header from the picked date instead.
     */
    public int year;
    public int month;
    /**
     * 1-based page number; while it is 1, the next successful response replaces items instead of
     * appending to them.
     */
    public int page = 1;
    /**
     * Given to the adapter once and changed in place, with notifyDataSetChanged after each change,
     * so it is never reassigned.
     */
    public List<TrajectoryItem> items = new ArrayList<>();
    public TrajactoryAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cassdk_activity_verification_trajectory);
        // FLAG_SECURE keeps this window out of screenshots and non-secure displays, and
        // screenBrightness 1.0f puts this window at full brightness.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 1.0f;
        window.setAttributes(attributes);

        emptyView = findViewById(R.id.no_data);
        currentTimeView = findViewById(R.id.current_time);
        listView = findViewById(R.id.mList);
        timeSelectButton = findViewById(R.id.select_time);

        RelativeLayout topView = findViewById(R.id.top);

        initTitleBar(true, "核验轨迹");

        bid = getIntent().getStringExtra("bid_str");

        // The month must be set before the header and the first request, because both read year,
        // month, startTime and endTime.
        initCurrentMonth();
        // Header format is year, 年, month, 月 with no zero padding, so month 3 shows as "3月".
        currentTimeView.setText(year + "" + "年" + month + "" + "月");
        adapter = new TrajactoryAdapter(this, items);
        listView.setAdapter(adapter);
        loadTrajectory();

        setListeners();
    }

    /**
     * Sets the range to the current month. Called on the 15th of a 31-day month, startTime is the
     * 1st at 00:00:00.000 and endTime is the 31st at 23:59:59.999.
     */
    public final void initCurrentMonth() {
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH) + 1;
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        startTime = calendar.getTimeInMillis();
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        endTime = calendar.getTimeInMillis();
    }

    public final void loadTrajectory() {
        // Page size is fixed at 20, and the range spans the whole selected month.
        TrajectoryRequest request = new TrajectoryRequest(bid, page, 20, startTime, endTime);
        // The TypeToken makes the callback parse the body as a BaseResponse wrapping a
        // TrajectoryResponse, which onSuccess casts back to.
        InterfaceCallback interfaceCallback = new InterfaceCallback(this, new TypeToken<BaseResponse<TrajectoryResponse>>() {
        }.getType()) {
            // On error nothing changes: items and the visibility of both views stay as they were.
            @Override
            public void onError(Call call, String code, String message) {

            }

            @Override
            public void onSuccess(Call call, Object result) {
                BaseResponse response = (BaseResponse) result;
                // Joining the code to an empty string compares it as text, so a numeric 0 and the
                // string "0" both count as success; any other code is ignored.
                if (("" + response.getCode()).equals("0")) {
                    // Page 1 replaces the list and later pages append, so a null or empty result
                    // on page 1 leaves items empty and shows the empty view.
                    if (page == 1) items.clear();
                    TrajectoryResponse data = (TrajectoryResponse) response.getData();
                    if (data != null && data.getList() != null) items.addAll(data.getList());
                    if (items == null) {
                        listView.setVisibility(View.GONE);
                        emptyView.setVisibility(View.VISIBLE);
                    } else {
                        // The empty view and the list swap visibility, and the adapter is notified
                        // in both cases so that rows cleared for page 1 disappear.
                        if (items.size() == 0) {
                            emptyView.setVisibility(View.VISIBLE);
                            listView.setVisibility(View.GONE);
                            adapter.notifyDataSetChanged();
                        } else {
                            emptyView.setVisibility(View.GONE);
                            listView.setVisibility(View.VISIBLE);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        };
        CardUtils.getRestApi().getTrajectory(request, interfaceCallback);
    }

    public final void setListeners() {
        listView.setListener(new xRecyclerView.xAdapterListener() {
            @Override
            public void startLoadMore() {
                // The page is advanced before the request so that its response is appended.
                page = page + 1;
                loadTrajectory();
                // A loadState of 2 is set back to 0 as soon as the request is sent, not when the
                // response arrives.
                if (listView.loadState == 2)
                    listView.setLoadState(0);
            }

            @Override
            public void startRefresh() {
                // Refresh always goes back to the current month and page 1, even after another
                // month was picked; loadState 1 is reset once the request is sent.
                page = 1;
                initCurrentMonth();
                currentTimeView.setText(year + "" + "年" + month + "" + "月");
                loadTrajectory();
                if (listView.loadState == 1)
                    listView.setLoadState(0);
            }
        });


        timeSelectButton.setOnClickListener(v -> VerificationTrajectoryActivity.this.showTimePicker(v));
    }


    /**
     * Opens a year-and-month picker. Choosing a month resets the range to that month, empties the
     * list and loads page 1.
     */
    private void showTimePicker(View view) {
        // A fresh Calendar replaces the shared field; the listener reads the field when a month is
        // picked.
        calendar = Calendar.getInstance();
        OnTimeSelectListener onTimeSelectListener = new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only the year and month of the picked date are kept, because the day and time
                // are overwritten below.
                calendar.setTime(date);
                // From day 1 of the chosen month at 00:00:00.000 to its last day at 23:59:59.999.
                calendar.set(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), 1, 0, 0, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                startTime = calendar.getTimeInMillis();
                calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
                calendar.set(Calendar.HOUR_OF_DAY, 23);
                calendar.set(Calendar.MINUTE, 59);
                calendar.set(Calendar.SECOND, 59);
                calendar.set(Calendar.MILLISECOND, 999);
                endTime = calendar.getTimeInMillis();
                // The list is cleared and the adapter notified before the request.
                items.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                loadTrajectory();
                // Date.getMonth is 0-based, hence the +1; the year is read from the calendar,
                // which still holds the picked month.
                currentTimeView.setText(calendar.get(Calendar.YEAR) + "" + "年" + (date.getMonth() + 1) + "" + "月");
            }
        };
        // Only the first two columns, year and month, are turned on.
        TimePickerBuilder builder = new TimePickerBuilder(this, onTimeSelectListener)
                .setType(new boolean[]{true, true, false, false, false, false});
        // The initial selection is the SDK start time formatted as year and month.
        String showTime = CardUtils.formatTime(SdkConfig.downParams.getStartTime(), "yyyy.MM").toString();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        Date date = null;
        Calendar selectedDate = Calendar.getInstance();
        try {
            date = simpleDateFormat.parse(showTime);
            selectedDate.setTime(date);
        } catch (ParseException e) {
            // If parsing fails, selectedDate is passed to setDate as null.
            selectedDate = null;
            e.printStackTrace();
        }

        builder.setDate(selectedDate)
                .setTitleText("请选择日期")//标题文字
                .setTitleBgColor(0xFFFFFFFF) //标题背景颜色
                .setLineSpacingMultiplier(1.8f)
                .setContentTextSize(22)
                .setSubCalSize(18)
                .build()
                .show(); //弹出时间选择器
    }
}
