/*
 * Maps any Throwable from a request to a RepositoryException that carries an ErrorType category
 * and user-facing text. The checks are instanceof tests in a fixed order: Retrofit HTTP status
 * errors, then JSON or parse failures, then connection and timeout failures, then unknown host,
 * and everything else as UNKNOWN. Only the HTTP branch also stores a numeric code on the result.
 */
package com.jalvevia.cclib.repository.remote.exception;

import android.net.ParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

/**
 * 用于转化错误信息
 */
public class ExceptionEngine {

    /**
     * 对应HTTP的状态码
     */
    public static final int UNAUTHORIZED = 401;
    /**
     * Each of these statuses, together with 401, gets its own message below; any other status gets
     * the generic text.
     */
    public static final int FORBIDDEN = 403;
    public static final int NOT_FOUND = 404;
    public static final int REQUEST_TIMEOUT = 408;
    public static final int INTERNAL_SERVER_ERROR = 500;
    public static final int BAD_GATEWAY = 502;
    public static final int SERVICE_UNAVAILABLE = 503;
    public static final int GATEWAY_TIMEOUT = 504;


    /**
     * 处理异常
     * @param e 异常
     * @return 相应的错误信息
     */
    public static RepositoryException handleException(Throwable e) {
        RepositoryException exception;
        String message;
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            // The category stays HTTP_ERROR while setCode records the raw status, so a 404 yields
            // HTTP_ERROR, code 404, and text ending in --404.
            exception = new RepositoryException(e, ErrorType.HTTP_ERROR);
            exception.setCode(httpException.code());
            switch (httpException.code()) {
                case UNAUTHORIZED:
                    message = "网络错误--401";
                    break;
                case REQUEST_TIMEOUT:
                    message = "网络错误--408";
                    break;
                case INTERNAL_SERVER_ERROR:
                    message = "网络错误--500";
                    break;
                case NOT_FOUND:
                    message = "网络错误--404";
                    break;
                case FORBIDDEN:
                    message = "网络错误--403";
                    break;
                case SERVICE_UNAVAILABLE:
                    message = "网络错误--503";
                    break;
                case GATEWAY_TIMEOUT:
                    message = "网络错误--504";
                    break;
                case BAD_GATEWAY:
                    message = "网络错误--502";
                    break;
                // Statuses without a case, such as 400, get the text with no number appended.
                default:
                    message = "网络错误";
                    break;
            }
            exception.setMessage(message);
            return exception;
        } else if (e instanceof JSONException || e instanceof ParseException) {
            exception = new RepositoryException(e, ErrorType.PARSE_ERROR);
            message = "数据错误";
            exception.setMessage(message);
            return exception;
        } else if (e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof ConnectTimeoutException) {
            // Refused connections, socket read timeouts and Apache connect timeouts all share
            // NETWORK_ERROR and the same retry message.
            exception = new RepositoryException(e, ErrorType.NETWORK_ERROR);
            message = "网络连接超时，请重试";
            exception.setMessage(message);
            return exception;
        } else if (e instanceof UnknownHostException) {
            // A DNS lookup failure is also NETWORK_ERROR, but it gets its own text.
            exception = new RepositoryException(e, ErrorType.NETWORK_ERROR);
            message = "网络错误，请检查网络连接是否正常";
            exception.setMessage(message);
            return exception;
        } else {
            exception = new RepositoryException(e, ErrorType.UNKNOWN);
            // The raw exception message is appended; if it is null, string concatenation appends
            // the word null.
            message = "网络错误--" + e.getMessage();
            exception.setMessage(message);
            return exception;
        }
    }
}
