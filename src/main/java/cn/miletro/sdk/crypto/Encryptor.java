package cn.miletro.sdk.crypto;

/**
 * Encrypts a request's sensitive part; the host of the CA screens hands one in (the session's
 * encodeKey).
 */
public interface Encryptor {

    String encrypt(String plainText);
}
