/*
 * Two-outcome callback: a typed result, or an error code with a throwable.
 */
package app.request;

/**
 * description 请求回调接口
 */
public interface ResultCallback<T> {
    void onSuccess(T result100);

    void onError2(int code,Throwable e);
}
