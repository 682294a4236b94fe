package com.selnotro.atwork.infrastructure.model.app;

import android.os.Parcel;

/** A service number: an app that talks to the user in a chat session of its own. */
public class ServiceApp extends App {

    /** The identifier of the app's chat session. */
    public String sessionIdentifier;

    public ServiceApp() {
    }

    /** sessionIdentifier follows App's parcel data. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(this.sessionIdentifier);
    }

    protected ServiceApp(Parcel in) {
        super(in);
        this.sessionIdentifier = in.readString();
    }

    public static final Creator<ServiceApp> CREATOR = new Creator<ServiceApp>() {
        @Override
        public ServiceApp createFromParcel(Parcel source) {
            return new ServiceApp(source);
        }

        @Override
        public ServiceApp[] newArray(int size) {
            return new ServiceApp[size];
        }
    };
}
