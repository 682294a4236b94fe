package com.dravaria.link.document;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service WPS Office binds to when it opens a document for this app; it answers with the
 * client binder.
 */
public class MOfficeClientService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return new OfficeRelayStub(this);
    }
}
