/*
 * Immutable holder of the person and reasons a download is made for; NlpApiService.download reads
 * nationalIdNumber and name from it.
 */
package com.jalvevia.cclib.op.param;

/**
 * Who a certificate is downloaded for, and why.
 */
public class NlpDownloadRequest {
    /**
     * Goes both into the enrollment data from CtidAuthService and into the download request
     * itself.
     */
    public final String nationalIdNumber;
    public final String id;
    public final String name;
    public final String mobilePhone;
    public final String initiateReason;
    public final String installReason;

    public NlpDownloadRequest(String nationalIdNumber, String id, String name, String mobilePhone,
                              String initiateReason, String installReason) {
        this.nationalIdNumber = nationalIdNumber;
        this.id = id;
        this.name = name;
        this.mobilePhone = mobilePhone;
        this.initiateReason = initiateReason;
        this.installReason = installReason;
    }
}
