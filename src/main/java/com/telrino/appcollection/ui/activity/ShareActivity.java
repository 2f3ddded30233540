/*
 * Share screen that shows two QR codes: one for the app's download address and one for its store
 * listing, built from the package name. Both are drawn in colours taken from two resource entries.
 * The back and share buttons use shared click listeners.
 */
package com.telrino.appcollection.ui.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.telrino.appcollection.databinding.ActivityZyShareBinding;

import ad.report.AppConfig;

import app.callback.ActionClickListener;
import app.callback.DispatchClickListener;

import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import lorveno.util.QrCodeUtils;

import wodezmbz.ng.cn.R;

public class ShareActivity extends AppCompatActivity {

    public static final int DEFAULT_CODE = Color.TRANSPARENT;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityZyShareBinding binding = ActivityZyShareBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ivBack.setOnClickListener(new DispatchClickListener(13, this));
        int fore = getColor(R.color.r6g);
        int back = getColor(R.color.x05);
        // Level L keeps the code smallest. The store link uses M, which tolerates more damage at
        // the cost of a denser code.
        binding.ivQrDownload.setImageBitmap(QrCodeUtils.createQrCode(AppConfig.getDownloadUrl(), fore, back, ErrorCorrectionLevel.L));// 可以换成appStore跳转的URL
        binding.ivQrShop.setImageBitmap(QrCodeUtils.createQrCode("market://details?id=" + getPackageName(), fore, back, ErrorCorrectionLevel.M));// 可以换成appStore跳转的URL
        binding.ivShareBtn.setOnClickListener(new ActionClickListener(14,this));
    }

}
