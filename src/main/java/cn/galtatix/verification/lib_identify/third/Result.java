package cn.galtatix.verification.lib_identify.third;

/**
 * What a CtidAuthService call gives: the value when it worked, else the error code and message.
 */
public class Result<V> {
    public final String code;
    public final String message;
    public final V value;

    public Result(String code, String message, V value) {
        this.code = code;
        this.message = message;
        this.value = value;
    }

    public static <V> Result<V> ok(V value) {
        return new Result<>("0", "", value);
    }

    public static <V> Result<V> fail(String code, String message) {
        return new Result<>(code, message, null);
    }
}
