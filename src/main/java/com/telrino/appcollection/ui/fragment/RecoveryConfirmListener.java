/*
 * Reacts to the two buttons of the recovery dialog. Confirm moves each scanned file into
 * DCIM/recovery/ under external storage, asks for a media refresh of every file that moved, and
 * reports the count. Cancel moves nothing. Both buttons end by running the callback.
 */
package com.telrino.appcollection.ui.fragment;

import android.content.Context;
import android.os.Environment;

import message.ConfigChangedEvent;

import com.zy.app.videoplay.ui.dialog.RecoveryDialog;
import com.zy.app.videoplay.util.FileUtils;

import java.io.File;
import java.util.List;

public final class RecoveryConfirmListener implements RecoveryDialog.OnClickListener {
    public final Context host;
    public final SettingFragment.Callback callback;
    public final List files;

    public RecoveryConfirmListener(Context host, SettingFragment.Callback callback, List files) {
      this.host = host;
      this.callback = callback;
      this.files = files;
    }

    @Override
    public void onConfirm() {
      String recoveryPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM/recovery/";
      int moved = 0;
      for (int i = 0; i < files.size(); i++) {
        String path = ((File) files.get(i)).getPath();
        String fileName = ((File) files.get(i)).getName();
        // The target name drops the last three characters of the source name, so a 12-character
        // name keeps its first 9. A name shorter than three characters throws
        // StringIndexOutOfBoundsException. A failed move is neither counted nor refreshed.
        boolean success = FileUtils.moveFile(path, recoveryPath + fileName.substring(0, fileName.length() - 3));
        if (success) {
          moved++;
          FileUtils.refreshMedia(host, recoveryPath + fileName.substring(0, fileName.length() - 3));
        }
      }
      // One message with the number moved, then the callback once, whether or not any file moved.
      if (moved > 0) {
        ConfigChangedEvent.getInstance().showMessage(host, "已成功恢复" + moved + "个文件到您的相册或图库！");
      }
      callback.onCallback();
    }

    @Override
    public void onCancel() {
      callback.onCallback();
    }
  }
