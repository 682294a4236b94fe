/*
 * Gson model for a start-page package check response: the base response fields plus a nested
 * result holding a disabled flag and a package id. Both the outer response and the nested Result
 * can be written to and restored from a Parcel, and each writer must handle its fields in the same
 * order as the matching Parcel constructor.
 */
package com.selnotro.atwork.api.sdk.startPage.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.selnotro.atwork.api.sdk.model.BasicResponseJSON;
import com.google.gson.annotations.SerializedName;

public class CheckStartPageDataResponse extends BasicResponseJSON {



    @SerializedName("result")

    public Result result;



    public static class Result implements Parcelable {



        @SerializedName("disabled")

        public boolean disabled = false;





        @SerializedName("pkgId")

        public String pkgId;





        public Result() {

        }







        @Override

        public int describeContents() {

            return 0;

        }



        @Override

        public void writeToParcel(Parcel dest, int flags) {

            // The boolean is written as a byte, 1 for true and 0 for false, and the Parcel
            // constructor maps any non-zero byte back to true.
            dest.writeByte(this.disabled ? (byte) 1 : (byte) 0);

            dest.writeString(this.pkgId);

        }



        protected Result(Parcel in) {

            this.disabled = in.readByte() != 0;

            this.pkgId = in.readString();

        }



        public static final Creator<Result> CREATOR = new Creator<Result>() {

            @Override

            public Result createFromParcel(Parcel source) {

                return new Result(source);

            }



            @Override

            public Result[] newArray(int size) {

                return new Result[size];

            }

        };

    }





    @Override

    public int describeContents() {

        return 0;

    }



    @Override

    public void writeToParcel(Parcel dest, int flags) {

        // Base class fields are written first and result second, and the Parcel constructor reads
        // them in that same order; changing only one side misaligns every later read.
        super.writeToParcel(dest, flags);

        dest.writeParcelable(this.result, flags);

    }



    public CheckStartPageDataResponse() {

    }



    protected CheckStartPageDataResponse(Parcel in) {

        super(in);

        // Result's class loader is passed so the nested Parcelable class can be resolved while
        // unmarshalling, and a null result written on the other side reads back as null.
        this.result = in.readParcelable(Result.class.getClassLoader());

    }



    public static final Parcelable.Creator<CheckStartPageDataResponse> CREATOR = new Parcelable.Creator<CheckStartPageDataResponse>() {

        @Override

        public CheckStartPageDataResponse createFromParcel(Parcel source) {

            return new CheckStartPageDataResponse(source);

        }



        @Override

        public CheckStartPageDataResponse[] newArray(int size) {

            return new CheckStartPageDataResponse[size];

        }

    };

}
