package com.jalvevia.cclib.op;

/**
 * What an NlpApiService call does: OPEN opens the network identity service for the app, CODE
 * makes a QR code from a stored certificate, DOWNLOAD downloads a certificate.
 */
public enum ApiType {
    OPEN, CODE, DOWNLOAD
}
