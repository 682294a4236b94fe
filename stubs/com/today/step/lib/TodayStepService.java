// Stand-in for the today-step library, which no registry serves. A device service: it
// counts the steps that the phone's step-counter sensor reports while it runs, per day, in
// SharedPreferences "today_step", and answers through ISportStepInterface.
package com.today.step.lib;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.IBinder;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Counts steps from the step-counter sensor while running, adding each reading's rise over the
 * last to a per-day total in SharedPreferences keyed yyyy-MM-dd; the binder returns those totals
 * as JSON objects with today, sportDate and stepNum, one per requested day.
 */
public class TodayStepService extends Service implements SensorEventListener {
    private SharedPreferences steps;
    private SensorManager sensorManager;
    private float lastCounterValue = -1;

    private final ISportStepInterface.Stub binder = new ISportStepInterface.Stub() {
        @Override
        public int getCurrentTimeSportStep() {
            return stepsOf(today());
        }

        @Override
        public String getTodaySportStepArray() {
            return getTodaySportStepArrayByDate(today());
        }

        @Override
        public String getTodaySportStepArrayByDate(String date) {
            return getTodaySportStepArrayByStartDateAndDays(date, 1);
        }

        @Override
        public String getTodaySportStepArrayByStartDateAndDays(String date, int days) {
            JSONArray array = new JSONArray();
            try {
                Calendar day = Calendar.getInstance();
                day.setTime(format().parse(date));
                for (int i = 0; i < days; i++) {
                    String d = format().format(day.getTime());
                    array.put(new JSONObject().put("today", d).put("sportDate", day.getTimeInMillis()).put("stepNum", stepsOf(d)));
                    day.add(Calendar.DAY_OF_MONTH, 1);
                }
            } catch (ParseException | org.json.JSONException e) {
                return "[]";
            }
            return array.toString();
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        steps = getSharedPreferences("today_step", Context.MODE_PRIVATE);
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onDestroy() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float value = event.values[0];
        // The first reading only sets the baseline and a drop adds nothing: readings 100 then 130
        // add 30.
        if (lastCounterValue >= 0 && value >= lastCounterValue) {
            String day = today();
            steps.edit().putInt(day, stepsOf(day) + (int) (value - lastCounterValue)).apply();
        }
        lastCounterValue = value;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    private int stepsOf(String day) {
        return steps.getInt(day, 0);
    }

    private static SimpleDateFormat format() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    }

    private static String today() {
        return format().format(new Date());
    }
}
