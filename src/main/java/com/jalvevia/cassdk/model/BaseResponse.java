package com.jalvevia.cassdk.model;

/**
 * The envelope of every SDK server reply: code "0" is success, msg tells why not, data holds the
 * result.
 */
public class BaseResponse<T> {
    private String code;
    private String msg;
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseResponse{code='" + code + "', msg='" + msg + "', data=" + data + "}";
    }
}
