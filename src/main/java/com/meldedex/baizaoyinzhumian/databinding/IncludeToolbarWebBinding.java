/*
 * Wraps a toolbar layout whose root is a Toolbar and which holds three XUIAlphaImageView buttons,
 * a title TextView and a divider View. The static bind method looks up each child by id under the
 * given root. It then passes them all to the private constructor, so every public field is set
 * once and is never null, and getRoot returns the Toolbar itself.
 */
package com.meldedex.baizaoyinzhumian.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.meldedex.baizaoyinzhumian.R;
import com.xuexiang.xui.widget.alpha.XUIAlphaImageView;

public final class IncludeToolbarWebBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  @NonNull
  public final XUIAlphaImageView ivBack;

  @NonNull
  public final XUIAlphaImageView ivFinish;

  @NonNull
  public final XUIAlphaImageView ivMore;

  @NonNull
  public final TextView toolbarTitle;

  @NonNull
  public final View viewLine;

  private IncludeToolbarWebBinding(@NonNull Toolbar rootView, @NonNull XUIAlphaImageView ivBack,
      @NonNull XUIAlphaImageView ivFinish, @NonNull XUIAlphaImageView ivMore,
      @NonNull TextView toolbarTitle, @NonNull View viewLine) {
    this.rootView = rootView;
    this.ivBack = ivBack;
    this.ivFinish = ivFinish;
    this.ivMore = ivMore;
    this.toolbarTitle = toolbarTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeToolbarWebBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so when a lookup fails and the block is left, id still
    // names the missing view. For example, with no iv_more child, the thrown message ends in that
    // id's full resource name as getResourceName gives it.
    int id;
    missingId: {
      id = R.id.iv_back;
      XUIAlphaImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.iv_finish;
      XUIAlphaImageView ivFinish = rootView.findViewById(id);
      if (ivFinish == null) {
        break missingId;
      }

      id = R.id.iv_more;
      XUIAlphaImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = rootView.findViewById(id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      View viewLine = rootView.findViewById(id);
      if (viewLine == null) {
        break missingId;
      }

      // The root itself is cast, so bind throws ClassCastException if the passed view is not a
      // Toolbar, even when all five children exist.
      return new IncludeToolbarWebBinding((Toolbar) rootView, ivBack, ivFinish, ivMore, toolbarTitle,
          viewLine);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
