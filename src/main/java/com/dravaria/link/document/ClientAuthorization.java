package com.dravaria.link.document;

/**
 * The client's authorization towards WPS Office, made for the service that WPS Office bound to.
 */
final class ClientAuthorization {

    final MOfficeClientService service;

    ClientAuthorization(MOfficeClientService service) {
        this.service = service;
    }
}
