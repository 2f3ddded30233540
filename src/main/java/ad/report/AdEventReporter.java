/*
 * Reports ad events and ad network errors to Umeng analytics through MobclickAgent. buildEventName
 * composes an event name from a network source, an ad type and an action, and reportEvent sends a
 * plain event. The four report*Error methods each send a short error code at once. They then hand
 * the full message, with a timestamped prefix, to a background AdTask, which splits it into
 * byte-bounded chunks and feeds each one through saveErrorMessage. saveErrorMessage writes to one
 * static map guarded by a lock, so every chunk is sent together with whatever keys that map
 * already holds.
 */
package ad.report;

import android.content.Context;

import ad.core.AdConfig.AdType;
import ad.core.AdHelper;
import lorveno.util.CoreUtil;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Pattern;

public final class AdEventReporter {

    /**
     * Shared by all calls to saveErrorMessage and never cleared here, so each event it sends
     * carries every key stored so far, and a repeated key keeps only its latest value.
     */
    public static HashMap cache = new HashMap();
    /**
     * Fair lock that serializes each write to cache together with the send that follows, since
     * HashMap is not thread-safe.
     */
    public static ReentrantLock lock = new ReentrantLock(true);

    /**
     * Timestamp format placed between the error code and the message text in the prefix handed to
     * AdTask.
     */
    public static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy.MM.dd.HH:mm:ss");
    /**
     * Matches one character in the CJK unified ideograph range; AdTask counts such a character as
     * 3 bytes when sizing chunks.
     */
    public static Pattern chinesePattern = Pattern.compile("[\\u4e00-\\u9fa5]");
    /**
     * Matches one full-width or CJK punctuation mark, which AdTask also weighs as 3 bytes.
     */
    public static Pattern fullWidthPunctPattern = Pattern.compile("[\\uFF01]|[\\uFF0C-\\uFF0E]|[\\uFF1A-\\uFF1B]|[\\uFF1F]|[\\uFF08-\\uFF09]|[\\u3001-\\u3002]|[\\u3010-\\u3011]|[\\u201C-\\u201D]|[\\u2013-\\u2014]|[\\u2018-\\u2019]|[\\u2026]|[\\u3008-\\u300F]|[\\u3014-\\u3015]");

    /**
     * Stores message under key in the shared cache and sends the whole map as a custom_error_sdk
     * event; any failure is printed and swallowed, and the finally block always releases the lock.
     */
    public static void saveErrorMessage(String key, String message) {
        lock.lock();
        try {
            cache.put(key, message);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", cache);
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            lock.unlock();
        }
    }

    public static void reportEvent(Context context, String tag) {
        // The event is sent only once the Umeng init (flag 32) succeeded.
        if (AppConfig.isEnabled(32)) {
            MobclickAgent.onEvent(context, tag);
        }
    }

    /**
     * Joins three parts. The network prefix comes from source (1 to 4, otherwise none_), the type
     * part from the ordinal of type (1 to 6; ordinal 0 and higher values fall to unknown_), and
     * the action from id (0 to 3, otherwise na). For example, id 1, source 2 and a type of ordinal
     * 4 give tx_video_show. A null type throws at the ordinal call.
     */
    public static String buildEventName(int id, int source, AdType type) {
        StringBuilder builder = new StringBuilder();
        switch (source) {
            case 1:
                builder.append("csj_");
                break;
            case 2:
                builder.append("tx_");
                break;
            case 3:
                builder.append("ks_");
                break;
            case 4:
                builder.append("hw_");
                break;
            default:
                builder.append("none_");
                break;
        }
        switch (type.ordinal()) {
            case 1:
                builder.append("info_");
                break;
            case 2:
                builder.append("info_left_");
                break;
            case 3:
                builder.append("ban_");
                break;
            case 4:
                builder.append("video_");
                break;
            case 5:
                builder.append("lscr_");
                break;
            case 6:
                builder.append("oppo_");
                break;
            default:
                builder.append("unknown_");
                break;
        }
        switch (id) {
            case 0:
                builder.append("req");
                break;
            case 1:
                builder.append("show");
                break;
            case 2:
                builder.append("show_error");
                break;
            case 3:
                builder.append("click");
                break;
            default:
                builder.append("na");
                break;
        }
        return builder.toString();
    }

    /**
     * Does nothing unless the flag check passes. For id 4 and code 6000 the key becomes
     * tx_video_6000 and is sent as the ad_error value of a fresh map. A suffix of the form
     * _yyyy.MM.dd.HH:mm:ss_ is then added, and the result becomes the prefix for each message
     * chunk. Ids outside 1 to 6 use tx_unknow_.
     */
    public static void reportTxError(int id, int code, String message) {
        if (AppConfig.isEnabled(32)) {
            HashMap<String, Object> map = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            String head;
            switch (id) {
                case 1:
                    head = "tx_open_";
                    break;
                case 2:
                    head = "tx_info_";
                    break;
                case 3:
                    head = "tx_info_left_";
                    break;
                case 4:
                    head = "tx_video_";
                    break;
                case 5:
                    head = "tx_ban_";
                    break;
                case 6:
                    head = "tx_lscr_";
                    break;
                default:
                    head = "tx_unknow_";
                    break;
            }
            builder.append(head).append(code);
            String key = builder.toString();
            map.put("ad_error", key);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            // The timestamp ties every chunk to the time of this report; AdTask subtracts the byte
            // length of this whole prefix from its 256-byte budget.
            key = key + "_" + dateFormat.format(new Date()) + "_";
            // Kind 0 takes its arguments in this order: the fixed key ad_error_msg under which
            // chunks are stored, the prefix, then the raw message; splitting and sending run off
            // the calling thread.
            CoreUtil.ThreadUtil.runInBackground(new AdTask(
                    0,
                    "ad_error_msg",
                    key,
                    message
            ));
        }
    }

    /**
     * Same flow as reportTxError with ks_ heads; for example, id 5 and code 40001 give
     * ks_ban_40001.
     */
    public static void reportKsError(int id, int code, String message) {
        if (AppConfig.isEnabled(32)) {
            HashMap<String, Object> map = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            String head;
            switch (id) {
                case 1:
                    head = "ks_open_";
                    break;
                case 2:
                    head = "ks_info_";
                    break;
                case 3:
                    head = "ks_info_left_";
                    break;
                case 4:
                    head = "ks_video_";
                    break;
                case 5:
                    head = "ks_ban_";
                    break;
                case 6:
                    head = "ks_lscr_";
                    break;
                default:
                    head = "ks_unknow_";
                    break;
            }
            builder.append(head).append(code);
            String key = builder.toString();
            map.put("ad_error", key);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            key = key + "_" + dateFormat.format(new Date()) + "_";
            CoreUtil.ThreadUtil.runInBackground(new AdTask(
                    0,
                    "ad_error_msg",
                    key,
                    message
            ));
        }
    }

    /**
     * Same flow as reportTxError with three extra ids: 7, 8 and 9 map to csj_dpv_ad_,
     * csj_dpv_video_ and csj_dpn_, and anything outside 1 to 9 uses csj_unknow_.
     */
    public static void reportCsjError(int id, int code, String message) {
        if (AppConfig.isEnabled(32)) {
            HashMap<String, Object> map = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            String head;
            switch (id) {
                case 1:
                    head = "csj_open_";
                    break;
                case 2:
                    head = "csj_info_";
                    break;
                case 3:
                    head = "csj_info_left_";
                    break;
                case 4:
                    head = "csj_video_";
                    break;
                case 5:
                    head = "csj_ban_";
                    break;
                case 6:
                    head = "csj_lscr_";
                    break;
                case 7:
                    head = "csj_dpv_ad_";
                    break;
                case 8:
                    head = "csj_dpv_video_";
                    break;
                case 9:
                    head = "csj_dpn_";
                    break;
                default:
                    head = "csj_unknow_";
                    break;
            }
            builder.append(head).append(code);
            String key = builder.toString();
            map.put("ad_error", key);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            key = key + "_" + dateFormat.format(new Date()) + "_";
            CoreUtil.ThreadUtil.runInBackground(new AdTask(
                    0,
                    "ad_error_msg",
                    key,
                    message
            ));
        }
    }

    /**
     * Same flow as reportTxError with hw_ heads for ids 1 to 6 and hw_unknow_ otherwise.
     */
    public static void reportHwError(int id, int code, String message) {
        if (AppConfig.isEnabled(32)) {
            HashMap<String, Object> map = new HashMap<>();
            StringBuilder builder = new StringBuilder();
            String head;
            switch (id) {
                case 1:
                    head = "hw_open_";
                    break;
                case 2:
                    head = "hw_info_";
                    break;
                case 3:
                    head = "hw_info_left_";
                    break;
                case 4:
                    head = "hw_video_";
                    break;
                case 5:
                    head = "hw_ban_";
                    break;
                case 6:
                    head = "hw_lscr_";
                    break;
                default:
                    head = "hw_unknow_";
                    break;
            }
            builder.append(head).append(code);
            String key = builder.toString();
            map.put("ad_error", key);
            MobclickAgent.onEventObject(AdHelper.getAppContext(), "custom_error_sdk", map);
            key = key + "_" + dateFormat.format(new Date()) + "_";
            CoreUtil.ThreadUtil.runInBackground(new AdTask(
                    0,
                    "ad_error_msg",
                    key,
                    message
            ));
        }
    }

}
