package cn.galtatix.verification.lib_identify.identification;

import cn.galtatix.verification.lib_identify.third.Result;

/**
 * The network identity (CTID) client: it packs the data the identity servers ask for when a
 * card is applied for, downloaded, verified or shown as a QR code.
 */
public interface IctidAuthService {

    Result<String> getApplyData(ApplyData data);

    Result<String> getAuthIDCardDataVer();

    Result<String> getEnrollmentIDCardData(String randNum, IdCardData data);

    Result<String> getAuthIDCardData(String randNum, IdCardData data);

    Result<String> getAuthCodeData(String randNum);

    Result<String> getReqQRCodeData(String randNum, ReqCodeData data);

    /** Who applies: the business type, the organisation and the app. */
    class ApplyData {
        public final int type;
        public final String organizeId;
        public final String appId;

        public ApplyData(int type, String organizeId, String appId) {
            this.type = type;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }

    /** The ID card number a card is enrolled or verified for, and who asks. */
    class IdCardData {
        public final String idCardNo;
        public final String organizeId;
        public final String appId;
        public final int type;

        public IdCardData(String idCardNo, String organizeId, String appId, int type) {
            this.idCardNo = idCardNo;
            this.organizeId = organizeId;
            this.appId = appId;
            this.type = type;
        }

        public IdCardData(String idCardNo, String organizeId, String appId) {
            this(idCardNo, organizeId, appId, 0);
        }
    }

    /** The certificate a QR code is made from, and who asks. */
    class ReqCodeData {
        public final String cert;
        public final String organizeId;
        public final String appId;

        public ReqCodeData(String cert, String organizeId, String appId) {
            this.cert = cert;
            this.organizeId = organizeId;
            this.appId = appId;
        }
    }
}
