package com.lorsaria.nfcreader.activities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lorsaria.nfcreader.R;

/**
 * Binds TutorialActivity's views. Next, Previous and the feedback button all route to onClick,
 * which switches on the view id.
 */
public class TutorialActivity_ViewBinding implements Unbinder {
  private TutorialActivity target;

  private View tvNextView;

  private View tvPreviousView;

  private View ivFeedbackButtonView;

  public TutorialActivity_ViewBinding(TutorialActivity target) {
    // Ids are looked up across the whole window via the decor view.
    this(target, target.getWindow().getDecorView());
  }

  public TutorialActivity_ViewBinding(final TutorialActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws, with this description in the message.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tvNext, "field 'tvNext' and method 'onClick'");
    target.tvNext = Utils.castView(view, R.id.tvNext, "field 'tvNext'", TextView.class);
    tvNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvPrevious, "field 'tvPrevious' and method 'onClick'");
    target.tvPrevious = Utils.castView(view, R.id.tvPrevious, "field 'tvPrevious'", TextView.class);
    tvPreviousView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llDots = Utils.findRequiredViewAsType(source, R.id.llDots, "field 'llDots'", LinearLayout.class);
    // The id says image view, but the field and the layout view are a text view.
    view = Utils.findRequiredView(source, R.id.ivFeedbackButton, "field 'ivFeedbackButton' and method 'onClick'");
    target.ivFeedbackButton = Utils.castView(view, R.id.ivFeedbackButton, "field 'ivFeedbackButton'", AppCompatTextView.class);
    ivFeedbackButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TutorialActivity target = this.target;
    // unbind is single-use, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvNext = null;
    target.tvPrevious = null;
    target.llDots = null;
    target.ivFeedbackButton = null;

    // These listeners hold the activity. Clearing them lets the views release it.
    tvNextView.setOnClickListener(null);
    tvNextView = null;
    tvPreviousView.setOnClickListener(null);
    tvPreviousView = null;
    ivFeedbackButtonView.setOnClickListener(null);
    ivFeedbackButtonView = null;
  }
}
