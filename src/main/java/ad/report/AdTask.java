/*
 * Runs one of four unrelated jobs picked by kind, with its three inputs stored as untyped objects
 * that run casts back. Kind 0 strips whitespace from an error message and sends it through
 * AdEventReporter.saveErrorMessage in byte-bounded chunks. Kind 1 checks a list of view nodes for
 * blocked ads and hands the list to the main thread. Kind 2 queues a cache write on an
 * AdCacheRunner's helper, and any other kind shows the permission description popup. Callers must
 * supply objects of the types each case casts to, or run throws ClassCastException.
 */
package ad.report;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import adcache.AdCacheHelper;
import adcache.AdCacheRunner;
import app.callback.UiTaskRunnable;
import com.by.telrino.adhelper.R;
import com.by.telrino.adhelper.helper.AdCacheTask;
import com.by.telrino.adhelper.helper.DeviceInfo;
import lorveno.util.CoreUtil;
import lorveno.util.PermissionInterceptor;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Pattern;

public final class AdTask implements Runnable {

    /**
     * Selects the branch in run; the three fields below mean different things for each kind.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                // first is the storage key (ad_error_msg from the reporters), second the prefix
                // and third the text; null or blank text sends nothing.
                String message = (String) first;
                String pre = (String) second;
                String msg = ((String) third);
                if (CoreUtil.isNotBlank(msg)) {
                    // Removes all whitespace before measuring, so the byte count reflects the text
                    // actually sent.
                    msg = msg.replaceAll("[\\s\\n\\r\\t]", "");
                    // Bytes left for text after the prefix, measured in the platform default
                    // encoding; with a 40-byte prefix the budget is 216.
                    int length = 256 - pre.getBytes().length;
                    if (msg.getBytes().length <= length) {
                        AdEventReporter.saveErrorMessage(message, pre + msg);
                    } else {
                        // Split into chunks that fit the byte limit; CJK characters and punctuation count as 3 bytes
                        StringBuilder tmp = new StringBuilder();
                        // Running estimate of the byte size of tmp.
                        int count = 0;
                        for (char c : msg.toCharArray()) {
                            String iTmp = String.valueOf(c);
                            int i;
                            if (AdEventReporter.chinesePattern.matcher(iTmp).matches()
                            || AdEventReporter.fullWidthPunctPattern.matcher(iTmp).matches()) {
                                i = 1;
                            } else {
                                i = 0;
                            }
                            count = count + (i == 1 ? 3 : 1);
                            // While the estimate fits, the chunk keeps growing. Tracing 300 ASCII
                            // characters with a budget of 216: the 217th character pushes count to
                            // 217, so the first 216 are sent, tmp restarts with that character and
                            // count restarts at its own weight of 1.
                            if (count <= length) {
                                tmp.append(c);
                                continue;
                            }
                            AdEventReporter.saveErrorMessage(message, pre + tmp.toString());
                            tmp.setLength(0);
                            tmp.append(c);
                            count = i == 1 ? 3 : 1;
                        }
                        // Sends the final partial chunk; in the trace above it holds the remaining
                        // 84 characters.
                        AdEventReporter.saveErrorMessage(message, pre + tmp.toString());
                    }
                }
                break;
            }
            case 1: {
                // first is the node list, which may be edited in place; second is the pattern
                // handed to the blocked-view search; third is the mode passed on to the UI task.
                List<Object> nodes = (List<Object>) first;
                Pattern pattern = (Pattern) second;
                DeviceInfo.Mode type = (DeviceInfo.Mode) third;
                AtomicLong counter = DeviceInfo.counter;
                Iterator<Object> iterator = nodes.iterator();
                while (iterator.hasNext()) {
                    // Taken before the check so each node gets its own sequence number, even
                    // across concurrent runs.
                    long checkNo = DeviceInfo.checkCount.incrementAndGet();
                    Object node = iterator.next();
                    long time = System.currentTimeMillis();
                    // Each node's search gets a new empty set, so nothing carries over from the
                    // previous node.
                    boolean result = DeviceInfo.containsBlockedView(new HashSet<>(), node, pattern);
                    time = System.currentTimeMillis() - time;
                    long blockNo;
                    if (result) {
                        blockNo = DeviceInfo.blockCount.incrementAndGet();
                        // The toast shows block count, check count, elapsed time and result unless
                        // quietMode is set; the log line below is written either way.
                        if (!DeviceInfo.quietMode) {
                            CoreUtil.showToast(String.format(
                                    "检测到屏蔽广告！计数：%d/%d，耗时：%dms/%b",
                                    blockNo, checkNo, time, result
                            ));
                        }
                        // Removing through the iterator is the only way to drop the current node
                        // mid-loop without a ConcurrentModificationException.
                        if (DeviceInfo.removeMatched) {
                            iterator.remove();
                        }
                    } else {
                        // Unmatched nodes log a block count of 0.
                        blockNo = 0L;
                    }
                    CoreUtil.logError("ADControl", String.format("检查广告！计数：%d/%d，耗时：%dms/%b",
                            blockNo, checkNo, time, result
                    ));
                }
                // Runs after every node has been checked and posts the list, minus any nodes
                // removed under removeMatched, to the main thread.
                CoreUtil.ThreadUtil.runOnMainThread(new UiTaskRunnable(3, type, nodes));
                break;
            }
            case 2: {
                AdCacheRunner holder = (AdCacheRunner) second;
                // The second constructor stores key in first and holder in second, matching these
                // casts.
                String key = (String) first;
                List<Object> value = (List<Object>) third;
                AdCacheHelper helper = holder.helper;
                // Wraps the key and list in an AdCacheTask of kind 1 and queues it on the holder's
                // helper instead of writing here.
                helper.enqueue(new AdCacheTask(
                        1,
                        helper,
                        key,
                        value
                ));
                break;
            }
            default: {
                // first is the interceptor holding the request state, message and popup; second is
                // the activity; third is the root view that anchors the popup.
                PermissionInterceptor view = ((PermissionInterceptor) first);
                Activity activity = ((Activity) second);
                ViewGroup root = ((ViewGroup) third);
                // Shows nothing once the request has ended or the activity is finishing or
                // destroyed.
                if (view.requesting && !(activity.isFinishing() || activity.isDestroyed())) {
                    String message = view.pendingMessage;
                    // Built once and kept on the interceptor; later runs only replace the text and
                    // show it again.
                    if (null == view.popup) {
                        View content = LayoutInflater.from(activity).inflate(R.layout.zy_permission_description_popup, root, false);
                        view.popup = new PopupWindow(activity);
                        view.popup.setContentView(content);
                        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, and height of
                        // the content.
                        view.popup.setWidth(-1);
                        view.popup.setHeight(-2);
                        view.popup.setAnimationStyle(android.R.style.Animation_Dialog);
                        // Transparent background, so only the inflated layout is visible.
                        view.popup.setBackgroundDrawable(new ColorDrawable(0));
                        view.popup.setTouchable(true);
                        view.popup.setOutsideTouchable(true);
                    }
                    ((TextView) view.popup.getContentView().findViewById(R.id.tv_permission_msg)).setText(message);
                    view.popup.showAtLocation(root, Gravity.TOP, 0, 0);
                }
                break;
            }
        }
    }

    /**
     * General constructor; kind and the argument order must match a case in run.
     */
    public AdTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Shortcut for kind 2.
     */
    public AdTask(AdCacheRunner holder, String key, ArrayList value) {
        this.kind = 2;
        this.second = holder;
        this.first = key;
        this.third = value;
    }
}
