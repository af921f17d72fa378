/*
 * Fills the six view fields of ShequArticleTopView with views looked up by id under a source view,
 * including the nested AvatarView and SixImgsView, and nulls all of them on unbind. The
 * two-argument constructor lets the lookup start from a view other than the target.
 */
package com.torvazo.cloudtostudy.widgets.appview;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.torvazo.cloudtostudy.R;

public class ShequArticleTopView_ViewBinding implements Unbinder {
  private ShequArticleTopView target;

  @UiThread
  public ShequArticleTopView_ViewBinding(ShequArticleTopView target) {
    this(target, target);
  }

  @UiThread
  public ShequArticleTopView_ViewBinding(ShequArticleTopView target, View source) {
    this.target = target;

    // Each lookup checks the view's class as well as its id and throws, naming the field, if
    // either does not match. A layout change must therefore keep all six ids with these types.
    target.item_avatar_view = Utils.findRequiredViewAsType(source, R.id.item_avatar_view, "field 'item_avatar_view'", AvatarView.class);
    target.item_tv_user_nick = Utils.findRequiredViewAsType(source, R.id.item_tv_user_nick, "field 'item_tv_user_nick'", TextView.class);
    target.item_tv_date = Utils.findRequiredViewAsType(source, R.id.item_tv_date, "field 'item_tv_date'", TextView.class);
    target.btn_tv_is_link = Utils.findRequiredViewAsType(source, R.id.btn_tv_is_link, "field 'btn_tv_is_link'", TextView.class);
    target.item_tv_content = Utils.findRequiredViewAsType(source, R.id.item_tv_content, "field 'item_tv_content'", TextView.class);
    target.item_six_imgs_view = Utils.findRequiredViewAsType(source, R.id.item_six_imgs_view, "field 'item_six_imgs_view'", SixImgsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShequArticleTopView target = this.target;
    // Repeating unbind is an error, because the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.item_avatar_view = null;
    target.item_tv_user_nick = null;
    target.item_tv_date = null;
    target.btn_tv_is_link = null;
    target.item_tv_content = null;
    target.item_six_imgs_view = null;
  }
}
