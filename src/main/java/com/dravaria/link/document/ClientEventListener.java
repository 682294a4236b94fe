package com.dravaria.link.document;

/**
 * Listens to WPS Office's document events for the service that WPS Office bound to.
 */
final class ClientEventListener {

    final MOfficeClientService service;

    ClientEventListener(MOfficeClientService service) {
        this.service = service;
    }
}
