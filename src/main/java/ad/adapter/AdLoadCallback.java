package ad.adapter;

import java.util.ArrayList;

/**
 * onErrorDetail has an empty default body, so implementers need only onLoaded and onError.
 */
public interface AdLoadCallback {
    /**
     * 加载完成
     *
     * @param list 数据
     */
    void onLoaded(ArrayList list);


    /**
     * 错误
     *
     * @param code 错误码
     * @param msg  消息
     */
    void onError(int code, String msg);

    /**
     * error detail
     *
     * @param code error code
     * @param msg  msg
     */
    default void onErrorDetail(int code, String msg) {
    }
}
