// Small replacement for xUtils 2's HttpException, written for this app: a failed request, with the HTTP status code (0 when no answer came).
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
    private static final long serialVersionUID = 1L;

    private int exceptionCode;

    public HttpException(int exceptionCode, String detailMessage) {
        super(detailMessage);
        this.exceptionCode = exceptionCode;
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }

    /**
     * @return the HTTP status code of the answer, or 0 when the request failed before one came
     */
    public int getExceptionCode() {
        return exceptionCode;
    }
}
