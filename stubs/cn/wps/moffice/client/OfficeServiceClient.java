// Stand-in for the WPS Office client SDK, which no registry serves: the binder interface
// through which WPS Office reaches this app. WPS Office itself is not here, so nothing calls it.
package cn.wps.moffice.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

public interface OfficeServiceClient extends IInterface {
    abstract class Stub extends Binder implements OfficeServiceClient {
        private static final String DESCRIPTOR = "cn.wps.moffice.client.OfficeServiceClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
