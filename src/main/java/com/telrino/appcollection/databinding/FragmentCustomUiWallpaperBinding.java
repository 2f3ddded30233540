/*
 * Wraps fragment_custom_ui_wallpaper under a NestedScrollView root, holding sixteen ImageViews,
 * one TextView (ivMore), a FrameLayout (zyBanner) and a LinearLayout (zyRecommend). inflate
 * inflates detached, attaches only when asked, and always ends in bind. bind resolves nineteen IDs
 * one at a time in field order, and the first null lookup breaks out and throws a
 * NullPointerException naming that ID. The private constructor is therefore only ever called with
 * every view present.
 */
package com.telrino.appcollection.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import wodezmbz.ng.cn.R;

/**
 * Binds fragment_custom_ui_wallpaper: the banner and recommend slots, the more link and the
 * sixteen category images.
 */
public final class FragmentCustomUiWallpaperBinding implements ViewBinding {
  /**
   * The androidx NestedScrollView rather than the platform ScrollView; bind's cast requires this
   * class, or a subclass of it, at the layout root.
   */
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The sixteen image fields run alphabetically from ivAnimal to ivWater, matching both the
   * constructor's parameter order and the lookup order in bind.
   */
  @NonNull
  public final ImageView ivAnimal;

  @NonNull
  public final ImageView ivAutumn;

  @NonNull
  public final ImageView ivBuilding;

  @NonNull
  public final ImageView ivCar;

  @NonNull
  public final ImageView ivCoffee;

  @NonNull
  public final ImageView ivFlower;

  @NonNull
  public final ImageView ivGirl;

  @NonNull
  public final ImageView ivGym;

  @NonNull
  public final ImageView ivNight;

  @NonNull
  public final ImageView ivRain;

  @NonNull
  public final ImageView ivRoad;

  @NonNull
  public final ImageView ivSea;

  @NonNull
  public final ImageView ivSky;

  @NonNull
  public final ImageView ivSummer;

  @NonNull
  public final ImageView ivTea;

  @NonNull
  public final ImageView ivWater;

  /**
   * A TextView despite the iv prefix, so bind casts it to TextView.
   */
  @NonNull
  public final TextView ivMore;

  /**
   * zyBanner and zyRecommend are containers, a FrameLayout and a LinearLayout, and bind casts to
   * exactly these types; changing the layout element type needs a matching change here.
   */
  @NonNull
  public final FrameLayout zyBanner;

  @NonNull
  public final LinearLayout zyRecommend;

  /**
   * The parameters are positional and sixteen in a row share the type ImageView, so reordering
   * them here or in the call from bind still compiles and silently swaps images.
   */
  private FragmentCustomUiWallpaperBinding(@NonNull NestedScrollView rootView,
      @NonNull ImageView ivAnimal, @NonNull ImageView ivAutumn, @NonNull ImageView ivBuilding,
      @NonNull ImageView ivCar, @NonNull ImageView ivCoffee, @NonNull ImageView ivFlower,
      @NonNull ImageView ivGirl, @NonNull ImageView ivGym, @NonNull ImageView ivNight,
      @NonNull ImageView ivRain, @NonNull ImageView ivRoad, @NonNull ImageView ivSea,
      @NonNull ImageView ivSky, @NonNull ImageView ivSummer, @NonNull ImageView ivTea,
      @NonNull ImageView ivWater, @NonNull TextView ivMore, @NonNull FrameLayout zyBanner,
      @NonNull LinearLayout zyRecommend) {
    this.rootView = rootView;
    this.ivAnimal = ivAnimal;
    this.ivAutumn = ivAutumn;
    this.ivBuilding = ivBuilding;
    this.ivCar = ivCar;
    this.ivCoffee = ivCoffee;
    this.ivFlower = ivFlower;
    this.ivGirl = ivGirl;
    this.ivGym = ivGym;
    this.ivNight = ivNight;
    this.ivRain = ivRain;
    this.ivRoad = ivRoad;
    this.ivSea = ivSea;
    this.ivSky = ivSky;
    this.ivSummer = ivSummer;
    this.ivTea = ivTea;
    this.ivWater = ivWater;
    this.ivMore = ivMore;
    this.zyBanner = zyBanner;
    this.zyRecommend = zyRecommend;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCustomUiWallpaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCustomUiWallpaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached with parent only supplying layout params; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.fragment_custom_ui_wallpaper, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCustomUiWallpaperBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then holds its resource ID.
    int id;
    missingId: {
      // Every lookup below follows the same three steps: record the ID in id, find the child, and
      // break out if it is null. Adding a view means adding such a step and a constructor argument
      // in the matching position.
      id = R.id.iv_animal;
      ImageView ivAnimal = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAnimal == null) {
        break missingId;
      }

      id = R.id.iv_autumn;
      ImageView ivAutumn = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivAutumn == null) {
        break missingId;
      }

      id = R.id.iv_building;
      ImageView ivBuilding = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBuilding == null) {
        break missingId;
      }

      id = R.id.iv_car;
      ImageView ivCar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCar == null) {
        break missingId;
      }

      id = R.id.iv_coffee;
      ImageView ivCoffee = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivCoffee == null) {
        break missingId;
      }

      id = R.id.iv_flower;
      ImageView ivFlower = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivFlower == null) {
        break missingId;
      }

      id = R.id.iv_girl;
      ImageView ivGirl = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGirl == null) {
        break missingId;
      }

      id = R.id.iv_gym;
      ImageView ivGym = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivGym == null) {
        break missingId;
      }

      id = R.id.iv_night;
      ImageView ivNight = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivNight == null) {
        break missingId;
      }

      id = R.id.iv_rain;
      ImageView ivRain = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRain == null) {
        break missingId;
      }

      id = R.id.iv_road;
      ImageView ivRoad = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivRoad == null) {
        break missingId;
      }

      id = R.id.iv_sea;
      ImageView ivSea = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSea == null) {
        break missingId;
      }

      id = R.id.iv_sky;
      ImageView ivSky = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSky == null) {
        break missingId;
      }

      id = R.id.iv_summer;
      ImageView ivSummer = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSummer == null) {
        break missingId;
      }

      id = R.id.iv_tea;
      ImageView ivTea = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivTea == null) {
        break missingId;
      }

      id = R.id.iv_water;
      ImageView ivWater = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivWater == null) {
        break missingId;
      }

      // The last three lookups differ in type from the images; a layout element of another type
      // raises ClassCastException here rather than the missing-view exception.
      id = R.id.iv_more;
      TextView ivMore = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.zy_banner;
      FrameLayout zyBanner = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyBanner == null) {
        break missingId;
      }

      id = R.id.zy_recommend;
      LinearLayout zyRecommend = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (zyRecommend == null) {
        break missingId;
      }

      // Reachable only when all nineteen lookups have succeeded; the root must be a
      // NestedScrollView for this cast.
      return new FragmentCustomUiWallpaperBinding((NestedScrollView) rootView, ivAnimal, ivAutumn,
          ivBuilding, ivCar, ivCoffee, ivFlower, ivGirl, ivGym, ivNight, ivRain, ivRoad, ivSea,
          ivSky, ivSummer, ivTea, ivWater, ivMore, zyBanner, zyRecommend);
    }
    // For example, if iv_more is absent but all sixteen images are present, id holds R.id.iv_more
    // and the message carries its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
