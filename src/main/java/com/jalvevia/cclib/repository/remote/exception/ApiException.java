/*
 * Unchecked error for a non-success server result, holding the code and the bare message apart
 * from the combined exception text.
 */
package com.jalvevia.cclib.repository.remote.exception;

public class ApiException extends RuntimeException {

    public int code;
    public String msg;

    /**
     * For example, code 1003 and msg "busy" give the exception text "1003\nbusy"; msg is then
     * reset, so getMsg returns just "busy".
     */
    public ApiException(int code, String msg) {
        this(getApiExceptionMessage(code, msg));
        this.code = code;
        this.msg = msg;
    }

    /**
     * Leaves code at 0, the same value as ErrorType.SUCCESS.
     */
    public ApiException(String detailMessage) {
        super(detailMessage);
        this.msg = detailMessage;
    }

    public int getCode() {
        return code;
    }

    /**
     * 拼接错误码和错误信息
     * @param code   code
     * @param message message
     * @return format message
     */
    public static String getApiExceptionMessage(int code, String message) {
        return code + "\n" + message;
    }

    public String getMsg() {
        return msg;
    }
}
