/*
 * Checked exception that carries an ApiResult, wraps a cause, or carries nothing. errorCode stays
 * 0 unless a caller assigns it.
 */
package app.error;

import app.net.ApiResult;

/**
 * 应用异常
 */
public final class AppException extends Exception {
    
    /**
     * This field is separate from Throwable's detail message. No constructor here assigns it, so
     * getMessage() never returns it.
     */
    public String message;
    public int errorCode = 0;
    public ApiResult result;
    
    public AppException(ApiResult result) {
        super();
        this.result = result;
    }
    
    public AppException(Exception e) {
        super(e);
    }

    public AppException() {
    }
}
