// Stand-in for the today-step library, which no registry serves: what TodayStepService
// answers through its binder. Step arrays are JSON: [{"date":"yyyy-MM-dd","step":n}, ...].
package com.today.step.lib;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface ISportStepInterface extends IInterface {
    /** Throws RemoteException when the service no longer answers. */
    void check() throws RemoteException;

    int getCurrentTimeSportStep() throws RemoteException;

    String getTodaySportStepArray() throws RemoteException;

    String getTodaySportStepArrayByDate(String date) throws RemoteException;

    String getTodaySportStepArrayByStartDateAndDays(String date, int days) throws RemoteException;

    abstract class Stub extends Binder implements ISportStepInterface {
        private static final String DESCRIPTOR = "com.today.step.lib.ISportStepInterface";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /** The service runs in the app's own process, so the binder is the interface itself. */
        public static ISportStepInterface asInterface(IBinder obj) {
            return obj == null ? null : (ISportStepInterface) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public void check() throws RemoteException {
            if (!isBinderAlive()) {
                throw new RemoteException("step service is gone");
            }
        }
    }
}
