package com.selnotro.atwork.manager;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class ReceivingStatusManager {

    private static ReceivingStatusManager instance;

    public SparseBooleanArray statusArray = new SparseBooleanArray();


    public static ReceivingStatusManager getInstance(){
        if(null == instance){
            instance = new ReceivingStatusManager();
        }

        return instance;
    }

    public void setStatus(final Context context, int status, boolean receiving){
        if(0 == statusArray.size()){
            initDefaults();
        }

        statusArray.put(status, receiving);

        broadcastStatus(context);

    }


    public void initDefaults(){
        statusArray.put(1, false);
        statusArray.put(2, false);
        statusArray.put(3, false);
    }

    public void disableStatus(final Context context, int status){
        setStatus(context, status, false);

    }

    public void enableStatus(final Context context, int status){
        setStatus(context, status, true);
    }

    public void broadcastStatus(final Context context){
        boolean receiving = false;

        for(int i = 0; i < statusArray.size(); i++){
            if(true == statusArray.valueAt(i)){
                receiving = true;
                break;
            }
        }

        Intent intent = new Intent("DATA_RECEIVING");
        intent.putExtra("INTENT_RECEIVING_TITLE_HANDLED", receiving);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
