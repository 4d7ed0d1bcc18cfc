/*
 * Network-layer checked exception that carries an integer error code (default -1), an optional
 * target IP and an optional wrapped throwable. When a throwable is wrapped, getCause and
 * getMessage report that throwable instead of this exception's own values.
 */
package com.nearme.network.exception;

/**
 * 网络访问异常类
 *
 */
public class BaseDALException extends Exception {

    /**
     * -1 means no code; only the two code-taking constructors set one directly.
     */
    private int errorCode = -1;

    protected Throwable mThrowable;

    private String targetIp;

    public BaseDALException() {
    }

    /**
     * 返回原始异常
     */
    @Override
    public Throwable getCause() {
        if (mThrowable != null) {
            return mThrowable;
        } else {
            return super.getCause();
        }
    }

    /**
     * 获取错误码
     */
    public int getErrorCode() {
        return errorCode;
    }

    /**
     * 获取具体错误信息
     */
    @Override
    public String getMessage() {
        if (mThrowable != null) {
            return mThrowable.getMessage();
        } else {
            return super.getMessage();
        }
    }

    public String getTargetIp() {
        return targetIp;
    }

    public void setTargetIp(String targetIp) {
        this.targetIp = targetIp;
    }

    public BaseDALException(Throwable t) {
        super(t);
        mThrowable = t;
        // Example: wrapping an exception with code 1001 gives this one code 1001, while any other
        // throwable leaves -1.
        if (t instanceof BaseDALException) {
            errorCode = ((BaseDALException) t).getErrorCode();
        }
    }

    public BaseDALException(Throwable t, int errorCode) {
        super(t);
        mThrowable = t;
        this.errorCode = errorCode;
    }

    public BaseDALException(String detailMessage, int errorCode) {
        super(detailMessage);
        this.errorCode = errorCode;
    }
}
