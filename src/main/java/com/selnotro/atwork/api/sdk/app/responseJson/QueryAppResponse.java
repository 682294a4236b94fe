/*
 * Wraps a single App returned by the server under the "result" key, on top of the shared
 * BasicResponseJSON fields. Parceling writes the superclass data first and then the App through
 * writeParcelable.
 */
package com.selnotro.atwork.api.sdk.app.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.google.gson.annotations.SerializedName;

public class QueryAppResponse extends BasicResponseJSON {

    @SerializedName("result")
    public App result;

    /**
     * Parcelable
     */
    public static final Parcelable.Creator<QueryAppResponse> CREATOR = new Parcelable.Creator<QueryAppResponse>() {
        @Override
        public QueryAppResponse createFromParcel(Parcel in) {
            return new QueryAppResponse(in);
        }

        @Override
        public QueryAppResponse[] newArray(int size) {
            return new QueryAppResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    protected QueryAppResponse(Parcel in) {
        super(in);
        // App's class loader lets the parcel rebuild the App written by writeParcelable; a null
        // result that was written reads back as null.
        result = in.readParcelable(App.class.getClassLoader());
    }

    public QueryAppResponse() {

    }
}
