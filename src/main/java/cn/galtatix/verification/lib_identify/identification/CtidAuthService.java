package cn.galtatix.verification.lib_identify.identification;

import android.content.Context;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import cn.galtatix.verification.lib_identify.third.CtidNum;
import cn.galtatix.verification.lib_identify.third.Result;

/**
 * Stand-in for the network identity (CTID) client library, whose secure element and native code
 * can't be had: each call packs its inputs as Base64 text, fields joined by '|', that the SDK's
 * stand-in servers read back. A certificate is Base64 of "ctidNum|validDate".
 */
public class CtidAuthService implements IctidAuthService {
    public static final String VERSION = "2";

    public final Context context;

    public CtidAuthService(Context context) {
        this.context = context;
    }

    static String pack(String... fields) {
        return Base64.encodeToString(String.join("|", fields).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    static String[] unpack(String text) {
        return new String(Base64.decode(text, Base64.NO_WRAP), StandardCharsets.UTF_8).split("\\|", -1);
    }

    @Override
    public Result<String> getApplyData(ApplyData data) {
        return Result.ok(pack("apply", String.valueOf(data.type), data.organizeId, data.appId));
    }

    @Override
    public Result<String> getAuthIDCardDataVer() {
        return Result.ok(VERSION);
    }

    @Override
    public Result<String> getEnrollmentIDCardData(String randNum, IdCardData data) {
        return Result.ok(pack("enroll", randNum, data.idCardNo, data.organizeId, data.appId));
    }

    @Override
    public Result<String> getAuthIDCardData(String randNum, IdCardData data) {
        return Result.ok(pack("auth", randNum, data.idCardNo, data.organizeId, data.appId));
    }

    @Override
    public Result<String> getAuthCodeData(String randNum) {
        return Result.ok(pack("authcode", randNum));
    }

    @Override
    public Result<String> getReqQRCodeData(String randNum, ReqCodeData data) {
        if (data.cert == null || data.cert.isEmpty()) return Result.fail("1", "no certificate");
        return Result.ok(pack("qrcode", randNum, data.cert, data.organizeId, data.appId));
    }

    /** The number and validity of a certificate; a null value when it is not one. */
    public static Result<CtidNum> getCtidNum(String cert) {
        try {
            String[] fields = unpack(cert);
            if (fields.length == 2 && fields[1].length() == 8) {
                return Result.ok(new CtidNum(fields[0], fields[1]));
            }
        } catch (Exception ignored) {
        }
        return Result.fail("1", "not a certificate");
    }
}
