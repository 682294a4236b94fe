/*
 * Gson maps the server's app-list reply onto these classes: the result holds admin apps,
 * accessible apps and shortcuts. The outer class and its nested Result both implement Parcelable,
 * so the reply can be passed through Android bundles or intents. The outer class writes the
 * BasicResponseJSON fields through its superclass and then the Result as one parcelable. Its
 * Parcel constructor reads them back in that same order.
 */
package com.selnotro.atwork.api.sdk.app.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.Shortcut;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AppListResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result result;

    /**
     * Result is written field by field, and the Parcel constructor must read values in exactly the
     * order writeToParcel wrote them, or lists end up in the wrong fields.
     */
    public static class Result implements Parcelable {
        @SerializedName("admin_list")
        public List<App> adminList;

        @SerializedName("access_list")
        public List<App> accessList;

        @SerializedName("shortcut_list")
        public List<Shortcut> shortcutList;

        /**
         * Parcelable
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        public Result() {

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // accessList is written first and adminList second; reordering these without changing
            // the constructor would swap the two lists on the receiving side.
            dest.writeTypedList(accessList);
            dest.writeTypedList(adminList);
            // writeList records each element's type along with its value, which is why reading
            // needs Shortcut's class loader to rebuild the elements.
            dest.writeList(shortcutList);
        }

        protected Result(Parcel in) {
            accessList = in.createTypedArrayList(App.CREATOR);
            adminList = in.createTypedArrayList(App.CREATOR);
            // Because the list is created before reading, a null shortcutList that was written
            // comes back as an empty list rather than null.
            shortcutList = new ArrayList<>();
            in.readList(shortcutList, Shortcut.class.getClassLoader());
        }
    }

    /**
     * Parcelable
     */
    public static final Creator<AppListResponseJson> CREATOR = new Creator<AppListResponseJson>() {
        @Override
        public AppListResponseJson createFromParcel(Parcel in) {
            return new AppListResponseJson(in);
        }

        @Override
        public AppListResponseJson[] newArray(int size) {
            return new AppListResponseJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass fields must come before result, to match the super(in) call that runs first
        // in the Parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    protected AppListResponseJson(Parcel in) {
        super(in);
        result = in.readParcelable(Result.class.getClassLoader());
    }

    public AppListResponseJson() {

    }
}
