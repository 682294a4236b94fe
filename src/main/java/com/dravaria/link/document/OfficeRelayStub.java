/*
 * Binder stub whose constructor only builds a ClientAuthorization and ClientEventListener from the
 * given service.
 */
package com.dravaria.link.document;

import cn.wps.moffice.client.OfficeServiceClient;

final class OfficeRelayStub extends OfficeServiceClient.Stub
{
    public OfficeRelayStub(final MOfficeClientService mofficeSvr) {
        new ClientAuthorization(mofficeSvr);
        new ClientEventListener(mofficeSvr);
    }
}
