/*
 * Binds the views of the yoga_place_detail layout to typed fields so callers can reach each one
 * without their own lookups. inflate builds the layout from the resource and hands the new root to
 * bind. bind finds each required child by ID in a fixed order and passes two included sub-layouts
 * to their own binding classes. If any view is missing, bind throws before any instance exists, so
 * every instance has all of its fields set.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

/**
 * Instances come only from bind, because the constructor is private, so callers go through inflate
 * or bind. All fields are final and are set once.
 */
public final class YogaPlaceDetailBinding implements ViewBinding {
  /**
   * Returned by getRoot. It is the same object as RootView, because bind passes the one root view
   * for both.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * A public alias of the root, kept as its own field. It is set from the same cast as rootView,
   * so it can never point to a different view.
   */
  @NonNull
  public final LinearLayout RootView;

  /**
   * Holds a nested binding rather than a plain view. AdviewLayoutBinding.bind is run on the view
   * found under R.id.bannerAd, so its children are reached through this field.
   */
  @NonNull
  public final AdviewLayoutBinding bannerAd;

  @NonNull
  public final ImageView btnDirection;

  @NonNull
  public final ImageView btnShare;

  @NonNull
  public final ImageView btnawake;

  @NonNull
  public final ImageView detailCompass;

  @NonNull
  public final ImageView imgCall;

  @NonNull
  public final ImageView imgLocation;

  @NonNull
  public final ImageView imgMosque;

  @NonNull
  public final ImageView imgNumber;

  @NonNull
  public final LinearLayout linearSeperator1;

  @NonNull
  public final LinearLayout linearSeperator2;

  @NonNull
  public final LinearLayout llContactdetailcall;

  @NonNull
  public final LinearLayout llContactdetailmap;

  @NonNull
  public final LinearLayout llContactdetailweb;

  @NonNull
  public final LinearLayout llMapfrgment;

  @NonNull
  public final LinearLayout llimages;

  @NonNull
  public final TextView llphotoname;

  @NonNull
  public final View llsap1;

  @NonNull
  public final View llsap2;

  @NonNull
  public final ListView lstDetail;

  @NonNull
  public final ScrollView slMain;

  @NonNull
  public final TextView txtAddressdetail;

  @NonNull
  public final TextView txtContactdetailcall;

  @NonNull
  public final TextView txtContactdetailmap;

  @NonNull
  public final TextView txtContactdetailweb;

  @NonNull
  public final TextView txtdiatancedetail;

  /**
   * A nested binding built by SetActionbarBinding.bind from the view with ID R.id.view_header.
   */
  @NonNull
  public final SetActionbarBinding viewHeader;

  private YogaPlaceDetailBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout RootView,
      @NonNull AdviewLayoutBinding bannerAd, @NonNull ImageView btnDirection,
      @NonNull ImageView btnShare, @NonNull ImageView btnawake, @NonNull ImageView detailCompass,
      @NonNull ImageView imgCall, @NonNull ImageView imgLocation, @NonNull ImageView imgMosque,
      @NonNull ImageView imgNumber, @NonNull LinearLayout linearSeperator1,
      @NonNull LinearLayout linearSeperator2, @NonNull LinearLayout llContactdetailcall,
      @NonNull LinearLayout llContactdetailmap, @NonNull LinearLayout llContactdetailweb,
      @NonNull LinearLayout llMapfrgment, @NonNull LinearLayout llimages,
      @NonNull TextView llphotoname, @NonNull View llsap1, @NonNull View llsap2,
      @NonNull ListView lstDetail, @NonNull ScrollView slMain, @NonNull TextView txtAddressdetail,
      @NonNull TextView txtContactdetailcall, @NonNull TextView txtContactdetailmap,
      @NonNull TextView txtContactdetailweb, @NonNull TextView txtdiatancedetail,
      @NonNull SetActionbarBinding viewHeader) {
    this.rootView = rootView;
    this.RootView = RootView;
    this.bannerAd = bannerAd;
    this.btnDirection = btnDirection;
    this.btnShare = btnShare;
    this.btnawake = btnawake;
    this.detailCompass = detailCompass;
    this.imgCall = imgCall;
    this.imgLocation = imgLocation;
    this.imgMosque = imgMosque;
    this.imgNumber = imgNumber;
    this.linearSeperator1 = linearSeperator1;
    this.linearSeperator2 = linearSeperator2;
    this.llContactdetailcall = llContactdetailcall;
    this.llContactdetailmap = llContactdetailmap;
    this.llContactdetailweb = llContactdetailweb;
    this.llMapfrgment = llMapfrgment;
    this.llimages = llimages;
    this.llphotoname = llphotoname;
    this.llsap1 = llsap1;
    this.llsap2 = llsap2;
    this.lstDetail = lstDetail;
    this.slMain = slMain;
    this.txtAddressdetail = txtAddressdetail;
    this.txtContactdetailcall = txtContactdetailcall;
    this.txtContactdetailmap = txtContactdetailmap;
    this.txtContactdetailweb = txtContactdetailweb;
    this.txtdiatancedetail = txtdiatancedetail;
    this.viewHeader = viewHeader;
  }

  /**
   * Returns the top view of this layout, which is what a caller attaches or passes on as the
   * content view.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent. Android's LayoutInflater ignores the root's layout_ attributes when
   * no parent is given, so the caller must supply layout params when adding the view.
   */
  @NonNull
  public static YogaPlaceDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YogaPlaceDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false. The inflater can then build layout params
    // from the parent without adding the view, and adding is done below only on request.
    View root = inflater.inflate(R.layout.yoga_place_detail, parent, false);
    // If attachToParent is true while parent is null, the call below throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws ClassCastException if rootView is not a LinearLayout. It throws NullPointerException
   * naming the first required ID that cannot be found.
   */
  @NonNull
  public static YogaPlaceDetailBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so when a lookup fails it still holds the ID that failed. The
    // code after the block uses it to build the message.
    int id;
    // Each break leaves this labelled block and skips the return, landing on the throw below.
    // Because the checks run in order, only the first missing view is reported. For example, if
    // btnShare is absent, btnDirection and bannerAd were found and btnawake is never looked up.
    missingId: {
      // The cast happens before any lookup, so a root of the wrong type fails at once, before any
      // ID check.
      LinearLayout RootView = (LinearLayout) rootView;

      id = R.id.bannerAd;
      // ViewBindings.findChildViewById searches the views under the root, not the root itself. It
      // returns null when nothing with the ID is found.
      View bannerAd = ViewBindings.findChildViewById(rootView, id);
      if (bannerAd == null) {
        break missingId;
      }
      // The nested binding is made right after its view is found. A missing child inside the ad
      // layout is therefore reported by AdviewLayoutBinding before the later IDs here are checked.
      AdviewLayoutBinding bannerAdBinding = AdviewLayoutBinding.bind(bannerAd);

      id = R.id.btnDirection;
      ImageView btnDirection = ViewBindings.findChildViewById(rootView, id);
      if (btnDirection == null) {
        break missingId;
      }

      id = R.id.btnShare;
      ImageView btnShare = ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.btnawake;
      ImageView btnawake = ViewBindings.findChildViewById(rootView, id);
      if (btnawake == null) {
        break missingId;
      }

      id = R.id.detail_compass;
      ImageView detailCompass = ViewBindings.findChildViewById(rootView, id);
      if (detailCompass == null) {
        break missingId;
      }

      id = R.id.img_call;
      ImageView imgCall = ViewBindings.findChildViewById(rootView, id);
      if (imgCall == null) {
        break missingId;
      }

      id = R.id.img_location;
      ImageView imgLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgLocation == null) {
        break missingId;
      }

      id = R.id.imgMosque;
      ImageView imgMosque = ViewBindings.findChildViewById(rootView, id);
      if (imgMosque == null) {
        break missingId;
      }

      id = R.id.img_number;
      ImageView imgNumber = ViewBindings.findChildViewById(rootView, id);
      if (imgNumber == null) {
        break missingId;
      }

      id = R.id.linearSeperator1;
      LinearLayout linearSeperator1 = ViewBindings.findChildViewById(rootView, id);
      if (linearSeperator1 == null) {
        break missingId;
      }

      id = R.id.linearSeperator2;
      LinearLayout linearSeperator2 = ViewBindings.findChildViewById(rootView, id);
      if (linearSeperator2 == null) {
        break missingId;
      }

      id = R.id.llContactdetailcall;
      LinearLayout llContactdetailcall = ViewBindings.findChildViewById(rootView, id);
      if (llContactdetailcall == null) {
        break missingId;
      }

      id = R.id.llContactdetailmap;
      LinearLayout llContactdetailmap = ViewBindings.findChildViewById(rootView, id);
      if (llContactdetailmap == null) {
        break missingId;
      }

      id = R.id.llContactdetailweb;
      LinearLayout llContactdetailweb = ViewBindings.findChildViewById(rootView, id);
      if (llContactdetailweb == null) {
        break missingId;
      }

      id = R.id.ll_mapfrgment;
      LinearLayout llMapfrgment = ViewBindings.findChildViewById(rootView, id);
      if (llMapfrgment == null) {
        break missingId;
      }

      id = R.id.llimages;
      LinearLayout llimages = ViewBindings.findChildViewById(rootView, id);
      if (llimages == null) {
        break missingId;
      }

      id = R.id.llphotoname;
      TextView llphotoname = ViewBindings.findChildViewById(rootView, id);
      if (llphotoname == null) {
        break missingId;
      }

      id = R.id.llsap1;
      View llsap1 = ViewBindings.findChildViewById(rootView, id);
      if (llsap1 == null) {
        break missingId;
      }

      id = R.id.llsap2;
      View llsap2 = ViewBindings.findChildViewById(rootView, id);
      if (llsap2 == null) {
        break missingId;
      }

      id = R.id.lstDetail;
      ListView lstDetail = ViewBindings.findChildViewById(rootView, id);
      if (lstDetail == null) {
        break missingId;
      }

      // The ID resource is sl_main_ with a trailing underscore, while the field is slMain. Search
      // the layout for the ID, not the field name.
      id = R.id.sl_main_;
      ScrollView slMain = ViewBindings.findChildViewById(rootView, id);
      if (slMain == null) {
        break missingId;
      }

      id = R.id.txtAddressdetail;
      TextView txtAddressdetail = ViewBindings.findChildViewById(rootView, id);
      if (txtAddressdetail == null) {
        break missingId;
      }

      id = R.id.txtContactdetailcall;
      TextView txtContactdetailcall = ViewBindings.findChildViewById(rootView, id);
      if (txtContactdetailcall == null) {
        break missingId;
      }

      id = R.id.txtContactdetailmap;
      TextView txtContactdetailmap = ViewBindings.findChildViewById(rootView, id);
      if (txtContactdetailmap == null) {
        break missingId;
      }

      id = R.id.txtContactdetailweb;
      TextView txtContactdetailweb = ViewBindings.findChildViewById(rootView, id);
      if (txtContactdetailweb == null) {
        break missingId;
      }

      id = R.id.txtdiatancedetail;
      TextView txtdiatancedetail = ViewBindings.findChildViewById(rootView, id);
      if (txtdiatancedetail == null) {
        break missingId;
      }

      id = R.id.view_header;
      // Looked up as a plain View, because only the nested binding below needs its type.
      View viewHeader = ViewBindings.findChildViewById(rootView, id);
      if (viewHeader == null) {
        break missingId;
      }
      SetActionbarBinding viewHeaderBinding = SetActionbarBinding.bind(viewHeader);

      // This is reached only when every lookup above found a view. The same rootView is cast again
      // and passed as the private root, next to RootView.
      return new YogaPlaceDetailBinding((LinearLayout) rootView, RootView, bannerAdBinding,
          btnDirection, btnShare, btnawake, detailCompass, imgCall, imgLocation, imgMosque,
          imgNumber, linearSeperator1, linearSeperator2, llContactdetailcall, llContactdetailmap,
          llContactdetailweb, llMapfrgment, llimages, llphotoname, llsap1, llsap2, lstDetail, slMain,
          txtAddressdetail, txtContactdetailcall, txtContactdetailmap, txtContactdetailweb,
          txtdiatancedetail, viewHeaderBinding);
    }
    // getResourceName turns the failed ID into its full resource name, in package:type/entry form,
    // so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException carrying the resource name. No instance is returned when a
    // view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
