/*
 * Connects PublishNewActivity's view fields, from its text editors and image list to its video
 * area and contact inputs, to the views in its layout, and clears them on unbind. The short
 * constructor uses the window's decor view as the root, so it needs the content view set first.
 * The long constructor searches under a root the caller supplies. No listeners are attached here,
 * only field assignments, and unbind nulls the same fifteen fields that the constructor filled.
 */
package com.zendeza.zhuyitai.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.rey.material.widget.ProgressView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class PublishNewActivity_ViewBinding implements Unbinder {
  private PublishNewActivity target;

  @UiThread
  public PublishNewActivity_ViewBinding(PublishNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishNewActivity_ViewBinding(PublishNewActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is absent or the view has the wrong type, so every one
    // of these ids must exist in the bound layout.
    target.publish = Utils.findRequiredViewAsType(source, R.id.publish, "field 'publish'", TextView.class);
    target.textTip = Utils.findRequiredViewAsType(source, R.id.text_tip, "field 'textTip'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", MaterialEditText.class);
    target.editTextContent = Utils.findRequiredViewAsType(source, R.id.edit_text_content, "field 'editTextContent'", MaterialEditText.class);
    target.editTextRemark = Utils.findRequiredViewAsType(source, R.id.edit_text_remark, "field 'editTextRemark'", MaterialEditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.imageVideo = Utils.findRequiredViewAsType(source, R.id.image_video, "field 'imageVideo'", ImageView.class);
    // The type check accepts PFLightTextView or a subclass of it and rejects a plain TextView with
    // the same id.
    target.textVideoState = Utils.findRequiredViewAsType(source, R.id.text_video_state, "field 'textVideoState'", PFLightTextView.class);
    target.deleteVideo = Utils.findRequiredViewAsType(source, R.id.delete_video, "field 'deleteVideo'", ImageView.class);
    // The field is named progressView but the id is progress, so renaming either one means
    // changing this lookup to match.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressView'", ProgressView.class);
    target.layoutVideo = Utils.findRequiredViewAsType(source, R.id.layout_video, "field 'layoutVideo'", FrameLayout.class);
    target.editName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'editName'", EditText.class);
    target.editPhone = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'editPhone'", EditText.class);
    target.editCompany = Utils.findRequiredViewAsType(source, R.id.edit_company, "field 'editCompany'", EditText.class);
    target.editPost = Utils.findRequiredViewAsType(source, R.id.edit_post, "field 'editPost'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishNewActivity target = this.target;
    // Because target is cleared first, a second unbind throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.publish = null;
    target.textTip = null;
    target.editTitle = null;
    target.editTextContent = null;
    target.editTextRemark = null;
    target.recyclerView = null;
    target.imageVideo = null;
    target.textVideoState = null;
    target.deleteVideo = null;
    target.progressView = null;
    target.layoutVideo = null;
    target.editName = null;
    target.editPhone = null;
    target.editCompany = null;
    target.editPost = null;
  }
}
