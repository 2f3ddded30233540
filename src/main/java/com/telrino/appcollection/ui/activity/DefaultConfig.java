/*
 * Empty config the manage page hands back from createConfig.
 */
package com.telrino.appcollection.ui.activity;

import com.by.telrino.adhelper.activity.impl.IZyPerManagerActivity;

public final class DefaultConfig implements IZyPerManagerActivity.Config {
}
