package com.by.telrino.adhelper.activity;

import ad.core.AdHelper;

/**
 * Done callback of the splash request page; the open-screen ad calls it when it is over.
 */
public interface SplashDoneCallback extends AdHelper.DoneCallback {
}
