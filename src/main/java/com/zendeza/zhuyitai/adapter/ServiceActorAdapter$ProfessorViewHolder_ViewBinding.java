/*
 * Binds the five fields of one expert row (head image plus name, job, company and intro texts) to
 * their layout views on construction, and nulls them all in unbind. Binding and unbinding go
 * through the single target reference, which unbind empties first.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class ServiceActorAdapter$ProfessorViewHolder_ViewBinding implements Unbinder {
  private ServiceActorAdapter.ProfessorViewHolder target;

  @UiThread
  public ServiceActorAdapter$ProfessorViewHolder_ViewBinding(ServiceActorAdapter.ProfessorViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required and typed: a layout without one of these ids, or with a view of
    // another class, makes the lookup fail right here. Binding never half-completes silently.
    target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
    target.textProName = Utils.findRequiredViewAsType(source, R.id.text_pro_name, "field 'textProName'", PFLightTextView.class);
    target.textProJob = Utils.findRequiredViewAsType(source, R.id.text_pro_job, "field 'textProJob'", PFLightTextView.class);
    target.textProCompany = Utils.findRequiredViewAsType(source, R.id.text_pro_company, "field 'textProCompany'", PFLightTextView.class);
    target.textProIntro = Utils.findRequiredViewAsType(source, R.id.text_pro_intro, "field 'textProIntro'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActorAdapter.ProfessorViewHolder target = this.target;
    // Being cleared first makes unbind one-shot: a repeated call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageHead = null;
    target.textProName = null;
    target.textProJob = null;
    target.textProCompany = null;
    target.textProIntro = null;
  }
}
