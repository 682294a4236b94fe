/*
 * Holds the server's answer to an app update check. It lists removed admin and access entries as
 * strings, new and updated App objects for each list, and the current shortcuts. Gson fills the
 * fields by their JSON keys. The class and its nested Result implement Parcelable, and each writer
 * and its matching Parcel constructor walk the same field order, with superclass data before the
 * result.
 */
package com.selnotro.atwork.api.sdk.app.responseJson;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.selnotro.atwork.infrastructure.model.app.App;
import com.selnotro.atwork.infrastructure.model.app.Shortcut;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CheckAppUpdateResponseJson extends BasicResponseJSON {

    @SerializedName("result")
    public Result result;

    /**
     * Result travels as seven values in a fixed order: the two deleted string lists, then the new
     * App lists, then the updated App lists (access before admin in each pair), then the
     * shortcuts.
     */
    public static class Result implements Parcelable {
        @SerializedName("deleted_admin_list")
        public List<String> deletedAdminList;

        @SerializedName("deleted_access_list")
        public List<String> deletedAccessList;

        @SerializedName("new_admin_list")
        public List<App> newAdminList;

        @SerializedName("new_access_list")
        public List<App> newAccessList;

        @SerializedName("updated_admin_list")
        public List<App> updatedAdminList;

        @SerializedName("updated_access_list")
        public List<App> updatedAccessList;

        @SerializedName("shortcut_list")
        public List<Shortcut> shortcutList;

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
            // Access comes before admin in every pair here and in the constructor; changing only
            // one side would silently swap the lists.
            dest.writeStringList(deletedAccessList);
            dest.writeStringList(deletedAdminList);
            dest.writeTypedList(newAccessList);
            dest.writeTypedList(newAdminList);
            dest.writeTypedList(updatedAccessList);
            dest.writeTypedList(updatedAdminList);
            // writeList stores each element's type with its value, so the read side needs
            // Shortcut's class loader.
            dest.writeList(shortcutList);
        }

        protected Result(Parcel in) {
            deletedAccessList = in.createStringArrayList();
            deletedAdminList = in.createStringArrayList();
            newAccessList = in.createTypedArrayList(App.CREATOR);
            newAdminList = in.createTypedArrayList(App.CREATOR);
            updatedAccessList = in.createTypedArrayList(App.CREATOR);
            updatedAdminList = in.createTypedArrayList(App.CREATOR);
            // readArrayList returns a fresh list, or null when a null list was written, whereas
            // the app-list reply reads into a pre-made list.
            shortcutList = in.readArrayList(Shortcut.class.getClassLoader());
        }
    }

    /**
     * Parcelable
     */
    public static final Creator<CheckAppUpdateResponseJson> CREATOR = new Creator<CheckAppUpdateResponseJson>() {
        @Override
        public CheckAppUpdateResponseJson createFromParcel(Parcel in) {
            return new CheckAppUpdateResponseJson(in);
        }

        @Override
        public CheckAppUpdateResponseJson[] newArray(int size) {
            return new CheckAppUpdateResponseJson[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Superclass data is written first because the Parcel constructor calls super(in) before
        // reading result.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(result, flags);
    }

    protected CheckAppUpdateResponseJson(Parcel in) {
        super(in);
        result = in.readParcelable(Result.class.getClassLoader());
    }

    public CheckAppUpdateResponseJson() {

    }
}
