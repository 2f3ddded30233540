/*
 * Contract for a request's three outcomes: cancelled, succeeded, or failed with a code.
 */
package app.request;

public interface RequestListener<T> {
    
    void onCancel();

    void onSuccess(T result);

    void onError(int code, Throwable e);
}
