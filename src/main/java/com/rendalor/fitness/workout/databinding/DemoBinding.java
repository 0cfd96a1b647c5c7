/*
 * Gives typed, direct access to the views of the demo layout so that callers do not have to look
 * them up by ID each time. Both inflate overloads build the view tree from R.layout.demo and pass
 * it to bind. bind finds each required child, wraps the included ad view in its own
 * MediumRectangleViewBinding, and builds an instance whose final fields are never reassigned. A
 * binding exists only if bind succeeded, so every field is non-null.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class DemoBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardCalender;

  @NonNull
  public final CardView cardFindYogaPlace;

  @NonNull
  public final CardView cardMudra;

  @NonNull
  public final CardView cardYogaMusic;

  @NonNull
  public final CardView cardYogaNews;

  @NonNull
  public final CardView cardYogaPosses;

  @NonNull
  public final CardView cardYogaShop;

  @NonNull
  public final FrameLayout flYogaThought;

  @NonNull
  public final MediumRectangleViewBinding llNativeAdsMain;

  @NonNull
  public final TextView txtThought;

  @NonNull
  public final TextView txtThoughtDate;

  private DemoBinding(@NonNull NestedScrollView rootView, @NonNull CardView cardCalender,
      @NonNull CardView cardFindYogaPlace, @NonNull CardView cardMudra,
      @NonNull CardView cardYogaMusic, @NonNull CardView cardYogaNews,
      @NonNull CardView cardYogaPosses, @NonNull CardView cardYogaShop,
      @NonNull FrameLayout flYogaThought, @NonNull MediumRectangleViewBinding llNativeAdsMain,
      @NonNull TextView txtThought, @NonNull TextView txtThoughtDate) {
    this.rootView = rootView;
    this.cardCalender = cardCalender;
    this.cardFindYogaPlace = cardFindYogaPlace;
    this.cardMudra = cardMudra;
    this.cardYogaMusic = cardYogaMusic;
    this.cardYogaNews = cardYogaNews;
    this.cardYogaPosses = cardYogaPosses;
    this.cardYogaShop = cardYogaShop;
    this.flYogaThought = flYogaThought;
    this.llNativeAdsMain = llNativeAdsMain;
    this.txtThought = txtThought;
    this.txtThoughtDate = txtThoughtDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the new view detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DemoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater is always told not to attach, so a given parent only supplies layout params;
    // attaching is done explicitly on the next step.
    View root = inflater.inflate(R.layout.demo, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, so that case needs a non-null parent or addView
      // throws NullPointerException.
      parent.addView(root);
    }
    // Inflated views and views that already exist go through the same checks in bind.
    return bind(root);
  }

  @NonNull
  public static DemoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step stores its ID in id before searching, so a break leaves id holding the ID of the
    // view that was not found. The lookups run in this fixed order, so only the first missing view
    // is reported.
    missingId: {
      id = R.id.card_calender;
      CardView cardCalender = ViewBindings.findChildViewById(rootView, id);
      if (cardCalender == null) {
        break missingId;
      }

      id = R.id.card_find_yoga_place;
      CardView cardFindYogaPlace = ViewBindings.findChildViewById(rootView, id);
      if (cardFindYogaPlace == null) {
        break missingId;
      }

      id = R.id.card_mudra;
      CardView cardMudra = ViewBindings.findChildViewById(rootView, id);
      if (cardMudra == null) {
        break missingId;
      }

      id = R.id.card_yoga_Music;
      CardView cardYogaMusic = ViewBindings.findChildViewById(rootView, id);
      if (cardYogaMusic == null) {
        break missingId;
      }

      id = R.id.card_yoga_news;
      CardView cardYogaNews = ViewBindings.findChildViewById(rootView, id);
      if (cardYogaNews == null) {
        break missingId;
      }

      id = R.id.card_yoga_posses;
      CardView cardYogaPosses = ViewBindings.findChildViewById(rootView, id);
      if (cardYogaPosses == null) {
        break missingId;
      }

      id = R.id.card_yoga_shop;
      CardView cardYogaShop = ViewBindings.findChildViewById(rootView, id);
      if (cardYogaShop == null) {
        break missingId;
      }

      id = R.id.fl_yoga_thought;
      FrameLayout flYogaThought = ViewBindings.findChildViewById(rootView, id);
      if (flYogaThought == null) {
        break missingId;
      }

      id = R.id.ll_native_ads_main;
      // Taken as a plain View because it is bound as a separate layout on the next step rather
      // than used as a widget.
      View llNativeAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAdsMain == null) {
        break missingId;
      }
      MediumRectangleViewBinding binding_llNativeAdsMain = MediumRectangleViewBinding.bind(llNativeAdsMain);

      id = R.id.txt_thought;
      TextView txtThought = ViewBindings.findChildViewById(rootView, id);
      if (txtThought == null) {
        break missingId;
      }

      id = R.id.txt_thought_date;
      TextView txtThoughtDate = ViewBindings.findChildViewById(rootView, id);
      if (txtThoughtDate == null) {
        break missingId;
      }

      // Every lookup succeeded. The cast makes the root type agree with what getRoot returns.
      return new DemoBinding((NestedScrollView) rootView, cardCalender, cardFindYogaPlace,
          cardMudra, cardYogaMusic, cardYogaNews, cardYogaPosses, cardYogaShop, flYogaThought,
          binding_llNativeAdsMain, txtThought, txtThoughtDate);
    }
    // getResourceName turns the numeric ID into package:type/name form, e.g. a missing card_mudra
    // gives "Missing required view with ID: com.rendalor.fitness.workout:id/card_mudra".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
