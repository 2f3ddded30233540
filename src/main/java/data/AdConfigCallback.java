/*
 * Handles the reply to an ad config request and reports it through the class's own listener. A
 * null reply or one without data fails with code -1. A reply with code 1 is stored, switches
 * AppConfig ad channels on or off, records the server clock offset once, applies the device lists
 * and the packed dynamic config, then reports success. Any other code fails with the server's code
 * and message. Each report casts this object to ConfigLoader.Request.ResultListener, so a concrete
 * subclass must implement that interface or the report throws ClassCastException.
 */
package data;

import android.util.Base64;

import com.by.telrino.adhelper.helper.DeviceInfo;
import com.by.telrino.adhelper.https.entity.ZYOFF;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.zip.GZIPInputStream;

import loader.ConfigLoader;

import request.BaseRequest;

import app.request.ResultCallback;

import ad.report.AppConfig;

import time.TimeSync;

import lorveno.util.CoreUtil;
import lorveno.util.CryptoUtil;
import lorveno.util.PrefsStore;

public abstract class AdConfigCallback extends BaseRequest implements ResultCallback<ZYOFF> {

    /**
     * Last accepted reply (code 1 only), shared process-wide; null until the first success and
     * replaced by each later one.
     */
    public static ZYOFF config;

    @Override
    public final void onNext(Object o) {
        // onNext receives a plain Object, so anything other than a ZYOFF fails here with
        // ClassCastException.
        ZYOFF zyoff = (ZYOFF) o;
        // Nothing is stored or applied for an empty reply: it goes straight to failure with code
        // -1.
        if (zyoff == null || zyoff.getData() == null) {
            ((ConfigLoader.Request.ResultListener) this).onFailure(-1, new Exception("data is null"));
            return;
        }
        if (zyoff.getCode() == 1) {
            config = zyoff;
            // Each channel is enabled from a nonzero field. Channel 8 is always forced off, and
            // channel 16 needs tk to be exactly 1, not merely nonzero.
            AppConfig.setEnabled(2, zyoff.getData().getCsj() != 0);
            AppConfig.setEnabled(1, zyoff.getData().getTx() != 0);
            AppConfig.setEnabled(64, zyoff.getData().getKs() != 0);
            AppConfig.setEnabled(128, zyoff.getData().getH() != 0);
            AppConfig.setEnabled(4, zyoff.getData().getDpv() != 0);
            AppConfig.setEnabled(8, false);
            AppConfig.setEnabled(16, zyoff.getData().getTk() == 1);
            // Inverted: the dialog flag is true only when the server sends 0.
            AppConfig.showDialog = zyoff.getData().getDialog() == 0;
            // A date of 0 or less leaves the time sync untouched.
            if (zyoff.getData().getDate() > 0L) {
                long date = zyoff.getData().getDate();
                // the server time is only taken once
                if (TimeSync.serverDate == null) {
                    synchronized (TimeSync.class) {
                        if (TimeSync.serverDate == null) {
                            // serverOffset is server time minus local time, and offsetBase works
                            // out to minus the local time. For example, date 1000 and local 400
                            // give serverOffset 600 and offsetBase -400. The re-check inside the
                            // lock lets only the first thread set these.
                            TimeSync.offsetBase = (TimeSync.serverOffset = date - System.currentTimeMillis()) - date;
                            TimeSync.serverDate = new Date(date);
                        }
                    }
                }
            }
            AppConfig.logEnabled = zyoff.getData().getLog();
            // Since && binds tighter than ||, the refresh is skipped only when mx 32 is present,
            // the device is Huawei, and either isMx2(32) holds or both supportsMx(32) and a
            // "huawei" brand match hold.
            boolean skipRefresh = AppConfig.hasMx(32) && AppConfig.isHuaWei()
                    && (AppConfig.isMx2(32) || AppConfig.supportsMx(32) && AppConfig.matchesBrand("huawei"));
            if (!skipRefresh) {
                AppConfig.refreshFlags();
            }
            AppConfig.smMode = zyoff.getData().getSm();
            // Mode 1 also stamps lastTime with the current time; other modes leave lastTime as it
            // was.
            if (AppConfig.smMode == 1) {
                AppConfig.lastTime = System.currentTimeMillis();
            }

            // This local String hides the static config field for the rest of the block, so a use
            // of config below means the string, not the reply.
            String config = zyoff.getData().getZ();
            if (CoreUtil.isNotBlank(config)) {
                HashSet<String> stringSet = new HashSet<>(Arrays.asList(config.split(",")));
                stringSet.contains("1");
                stringSet.contains("2");
            }
            DeviceInfo.applySs(zyoff.getData().getSs());
            String blockList = zyoff.getData().getPs();
            if (CoreUtil.isNotBlank(blockList)) {
                // The list arrives encrypted and is decrypted with AppConfig's key; it is split on
                // commas only if the result is not blank.
                String decrypt = CryptoUtil.decrypt(AppConfig.getKey(), blockList);
                if (CoreUtil.isNotBlank(decrypt)) {
                    DeviceInfo.applyPs(decrypt.split(","));
                }
            }

            String i = zyoff.getData().getI();
            if (CoreUtil.isNotBlank(i)) {
                if (!CoreUtil.isBlank(i)) {
                    // URL-safe Base64 of gzip data; the raw value is kept if unpacking fails
                    try (ByteArrayInputStream input = new ByteArrayInputStream(Base64.decode(i, Base64.URL_SAFE));
                         GZIPInputStream gzipInput = new GZIPInputStream(input);
                         ByteArrayOutputStream output = new ByteArrayOutputStream()) {
                        // Reads the decompressed stream in 1024-byte chunks until read returns -1.
                        byte[] buffer = new byte[1024];
                        int read;
                        while ((read = gzipInput.read(buffer)) != -1) {
                            output.write(buffer, 0, read);
                        }
                        // Reached only after the whole stream is read. A bad Base64 or gzip input
                        // throws before this line, so i keeps its value.
                        i = output.toString("UTF-8");
                    } catch (IOException | IllegalArgumentException ignored) {
                    }
                }
                if (CoreUtil.isNotBlank(i)) {
                    // Stored under SP_DYNAMIC_ADS before it is applied, whether or not it was
                    // unpacked.
                    PrefsStore.SingletonHolder.DEFAULT_INSTANCE.putString("SP_DYNAMIC_ADS", i);
                    AppConfig.applyDynamicConfig(i);
                }
            }
            ((ConfigLoader.Request.ResultListener) this).onSuccess(zyoff);
            // Stops a successful reply from also reaching the failure call below.
            return;
        }
        ((ConfigLoader.Request.ResultListener) this).onFailure(zyoff.getCode(), new Exception(zyoff.getMessage()));
    }

    /**
     * Transport errors are reported with the same -1 code as an empty reply.
     */
    @Override
    public final void onError(Throwable e) {
        ((ConfigLoader.Request.ResultListener) this).onFailure(-1, e);
    }
}
