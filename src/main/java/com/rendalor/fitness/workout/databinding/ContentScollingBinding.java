/*
 * Binds the content_scolling layout, whose root is a NestedScrollView, to 17 view fields: eight
 * cards, the game and quiz cards with their images, the thought text pair and an embedded
 * native-ad block. inflate creates the views and hands the root to bind, and bind may also be
 * called on a root inflated elsewhere. bind searches for each child id in turn and stops at the
 * first one that is missing, throwing a NullPointerException that names it. The ad block is bound
 * through MediumRectangleViewBinding, whose own bind checks the views inside it.
 */
package com.rendalor.fitness.workout.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rendalor.fitness.workout.R;

public final class ContentScollingBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CardView cardCalender;

  @NonNull
  public final CardView cardFindYogaPlace;

  @NonNull
  public final CardView cardMudra;

  @NonNull
  public final CardView cardQureka;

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
  public final ImageView imgQureka;

  @NonNull
  public final ImageView imvGamezop;

  @NonNull
  public final ImageView imvQuizzop;

  @NonNull
  public final CardView llGameZop;

  @NonNull
  public final MediumRectangleViewBinding llNativeAdsMain;

  @NonNull
  public final CardView llQuizZop;

  @NonNull
  public final TextView txtThought;

  @NonNull
  public final TextView txtThoughtDate;

  private ContentScollingBinding(@NonNull NestedScrollView rootView,
      @NonNull CardView cardCalender, @NonNull CardView cardFindYogaPlace,
      @NonNull CardView cardMudra, @NonNull CardView cardQureka, @NonNull CardView cardYogaMusic,
      @NonNull CardView cardYogaNews, @NonNull CardView cardYogaPosses, @NonNull CardView cardYogaShop,
      @NonNull FrameLayout flYogaThought, @NonNull ImageView imgQureka,
      @NonNull ImageView imvGamezop, @NonNull ImageView imvQuizzop, @NonNull CardView llGameZop,
      @NonNull MediumRectangleViewBinding llNativeAdsMain, @NonNull CardView llQuizZop,
      @NonNull TextView txtThought, @NonNull TextView txtThoughtDate) {
    this.rootView = rootView;
    this.cardCalender = cardCalender;
    this.cardFindYogaPlace = cardFindYogaPlace;
    this.cardMudra = cardMudra;
    this.cardQureka = cardQureka;
    this.cardYogaMusic = cardYogaMusic;
    this.cardYogaNews = cardYogaNews;
    this.cardYogaPosses = cardYogaPosses;
    this.cardYogaShop = cardYogaShop;
    this.flYogaThought = flYogaThought;
    this.imgQureka = imgQureka;
    this.imvGamezop = imvGamezop;
    this.imvQuizzop = imvQuizzop;
    this.llGameZop = llGameZop;
    this.llNativeAdsMain = llNativeAdsMain;
    this.llQuizZop = llQuizZop;
    this.txtThought = txtThought;
    this.txtThoughtDate = txtThoughtDate;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentScollingBinding inflate(@NonNull LayoutInflater inflater) {
    // One-argument form: there is no parent, so nothing is attached and the root has no container
    // layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentScollingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded to the inflater. The root is added by hand afterwards, so
    // bind always receives the inflated layout root and never the parent.
    View root = inflater.inflate(R.layout.content_scolling, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentScollingBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    // Each step assigns id before its lookup, and the first null breaks to the error with id still
    // naming that view. Lookups follow field order, so if card_mudra and img_qureka are both
    // missing, only card_mudra is reported.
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

      id = R.id.card_qureka;
      CardView cardQureka = ViewBindings.findChildViewById(rootView, id);
      if (cardQureka == null) {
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

      id = R.id.img_qureka;
      ImageView imgQureka = ViewBindings.findChildViewById(rootView, id);
      if (imgQureka == null) {
        break missingId;
      }

      id = R.id.imvGamezop;
      ImageView imvGamezop = ViewBindings.findChildViewById(rootView, id);
      if (imvGamezop == null) {
        break missingId;
      }

      id = R.id.imvQuizzop;
      ImageView imvQuizzop = ViewBindings.findChildViewById(rootView, id);
      if (imvQuizzop == null) {
        break missingId;
      }

      id = R.id.llGameZop;
      CardView llGameZop = ViewBindings.findChildViewById(rootView, id);
      if (llGameZop == null) {
        break missingId;
      }

      id = R.id.ll_native_ads_main;
      // Looked up as a plain View because only its presence is checked here; the nested bind on
      // the next step checks its inner views.
      View llNativeAdsMain = ViewBindings.findChildViewById(rootView, id);
      if (llNativeAdsMain == null) {
        break missingId;
      }
      // If the nested bind finds a view missing, its exception propagates from here and the
      // remaining lookups do not run.
      MediumRectangleViewBinding binding_llNativeAdsMain = MediumRectangleViewBinding.bind(llNativeAdsMain);

      id = R.id.llQuizZop;
      CardView llQuizZop = ViewBindings.findChildViewById(rootView, id);
      if (llQuizZop == null) {
        break missingId;
      }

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

      // The cast requires the layout's top element to be a NestedScrollView; any other type throws
      // ClassCastException.
      return new ContentScollingBinding((NestedScrollView) rootView, cardCalender,
          cardFindYogaPlace, cardMudra, cardQureka, cardYogaMusic, cardYogaNews, cardYogaPosses,
          cardYogaShop, flYogaThought, imgQureka, imvGamezop, imvQuizzop, llGameZop,
          binding_llNativeAdsMain, llQuizZop, txtThought, txtThoughtDate);
    }
    // Reached only through a break, never after the return above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
