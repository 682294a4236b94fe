package com.selnotro.atwork.infrastructure.model;

import com.google.gson.annotations.SerializedName;

/** Results handed to web pages by device plug-ins; StepData is one day's step count. */
public class OpenDoorResult {

    /** The steps counted on one day, as the step counter's JSON gives them. */
    public static class StepData {

        @SerializedName("today")
        public String today;

        @SerializedName("sportDate")
        public long sportDate;

        @SerializedName("stepNum")
        public long stepNum;
    }
}
