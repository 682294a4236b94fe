/*
 * Result codes compared against HttpResult codes and assigned by ExceptionEngine: 0 means success,
 * and 1000 to 1003 are client-side failure kinds.
 */
package com.jalvevia.cclib.repository.remote.exception;

public interface ErrorType {

    /*请求成功*/
    int SUCCESS = 0;
    /*未知错误*/
    int UNKNOWN = 1000;
    /*解析错误*/
    int PARSE_ERROR = 1001;
    /*网络错误*/
    int NETWORK_ERROR = 1002;
    /*协议出错*/
    int HTTP_ERROR = 1003;

}
