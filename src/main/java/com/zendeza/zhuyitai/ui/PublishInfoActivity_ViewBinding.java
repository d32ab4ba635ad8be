/*
 * Binds PublishInfoActivity's view fields to the views in its layout and releases them again. The
 * one-argument constructor searches from the activity window's decor view, so the content view
 * must already be set. The two-argument constructor searches under the root it is given. After
 * unbind nulls every field it set, the instance cannot be used again.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;

public class PublishInfoActivity_ViewBinding implements Unbinder {
  private PublishInfoActivity target;

  @UiThread
  public PublishInfoActivity_ViewBinding(PublishInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishInfoActivity_ViewBinding(PublishInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class,
    // so a layout lacking any of these eight ids fails at bind time rather than later with a null
    // field.
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    // stubLink holds the ViewStub itself, not whatever it later inflates.
    target.stubLink = Utils.findRequiredViewAsType(source, R.id.stub_link, "field 'stubLink'", ViewStub.class);
    target.editTextTitle = Utils.findRequiredViewAsType(source, R.id.edit_text_title, "field 'editTextTitle'", MaterialEditText.class);
    target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.edit_text_remark, "field 'editTextRemark'", MaterialEditText.class);
    target.imagePublishNet = Utils.findRequiredViewAsType(source, R.id.image_publish_net, "field 'imagePublishNet'", SimpleDraweeView.class);
    target.imagePublishNative = Utils.findRequiredViewAsType(source, R.id.image_publish_native, "field 'imagePublishNative'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishInfoActivity target = this.target;
    // Clearing target before the fields means a second unbind sees null and throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.textTip = null;
    target.stubLink = null;
    target.editTextTitle = null;
    target.editTextRemark = null;
    target.imagePublishNet = null;
    target.imagePublishNative = null;
    target.loading = null;
  }
}
