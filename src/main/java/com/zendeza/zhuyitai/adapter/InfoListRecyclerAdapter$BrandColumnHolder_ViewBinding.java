/*
 * Fills the brand section holder's view fields. These are a header with a title and a more link,
 * then two identical brand columns. Each column has an image, title, description, arrow and a
 * block of up to three news lines divided by two separator views. The constructor resolves each
 * field by id, using typed lookups for widgets and untyped ones for the separator lines, and a
 * missing id throws IllegalStateException naming the field. unbind nulls all twenty-five fields
 * after clearing its own reference, and a repeated call throws.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;

public class InfoListRecyclerAdapter$BrandColumnHolder_ViewBinding implements Unbinder {
  private InfoListRecyclerAdapter.BrandColumnHolder target;

  @UiThread
  public InfoListRecyclerAdapter$BrandColumnHolder_ViewBinding(InfoListRecyclerAdapter.BrandColumnHolder target,
      View source) {
    this.target = target;

    // Section header: the container the adapter hides when there are no brands, plus the title and
    // the more link.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.layout_container, "field 'layoutContainer'", LinearLayout.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
    target.textMore = Utils.findRequiredViewAsType(source, R.id.text_more, "field 'textMore'", PFLightTextView.class);
    // First brand column; the adapter fills it from the first brand entry and fills the three news
    // texts from that entry's news list.
    target.layoutColumn1 = Utils.findRequiredViewAsType(source, R.id.layout_column_1, "field 'layoutColumn1'", RelativeLayout.class);
    target.image1 = Utils.findRequiredViewAsType(source, R.id.image_1, "field 'image1'", SimpleDraweeView.class);
    target.title1 = Utils.findRequiredViewAsType(source, R.id.title_1, "field 'title1'", PFLightTextView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'desc1'", PFLightTextView.class);
    target.arrow1 = Utils.findRequiredViewAsType(source, R.id.arrow_1, "field 'arrow1'", ImageView.class);
    target.infoLayout1 = Utils.findRequiredViewAsType(source, R.id.info_layout_1, "field 'infoLayout1'", LinearLayout.class);
    target.text11 = Utils.findRequiredViewAsType(source, R.id.text_1_1, "field 'text11'", PFLightTextView.class);
    // Separator lines are plain views, so they use the untyped lookup; the adapter shows each only
    // when the news text below it is present.
    target.line11 = Utils.findRequiredView(source, R.id.line_1_1, "field 'line11'");
    target.text12 = Utils.findRequiredViewAsType(source, R.id.text_1_2, "field 'text12'", PFLightTextView.class);
    target.line12 = Utils.findRequiredView(source, R.id.line_1_2, "field 'line12'");
    target.text13 = Utils.findRequiredViewAsType(source, R.id.text_1_3, "field 'text13'", PFLightTextView.class);
    // Second brand column with the same layout; the adapter hides it when fewer than two brands
    // exist.
    target.layoutColumn2 = Utils.findRequiredViewAsType(source, R.id.layout_column_2, "field 'layoutColumn2'", RelativeLayout.class);
    target.image2 = Utils.findRequiredViewAsType(source, R.id.image_2, "field 'image2'", SimpleDraweeView.class);
    target.title2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'title2'", PFLightTextView.class);
    target.desc2 = Utils.findRequiredViewAsType(source, R.id.desc_2, "field 'desc2'", PFLightTextView.class);
    target.arrow2 = Utils.findRequiredViewAsType(source, R.id.arrow_2, "field 'arrow2'", ImageView.class);
    target.infoLayout2 = Utils.findRequiredViewAsType(source, R.id.info_layout_2, "field 'infoLayout2'", LinearLayout.class);
    target.text21 = Utils.findRequiredViewAsType(source, R.id.text_2_1, "field 'text21'", PFLightTextView.class);
    target.line21 = Utils.findRequiredView(source, R.id.line_2_1, "field 'line21'");
    target.text22 = Utils.findRequiredViewAsType(source, R.id.text_2_2, "field 'text22'", PFLightTextView.class);
    target.line22 = Utils.findRequiredView(source, R.id.line_2_2, "field 'line22'");
    target.text23 = Utils.findRequiredViewAsType(source, R.id.text_2_3, "field 'text23'", PFLightTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoListRecyclerAdapter.BrandColumnHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so any later unbind fails the null check instead
    // of nulling an already cleared holder.
    this.target = null;

    target.layoutContainer = null;
    target.textTitle = null;
    target.textMore = null;
    target.layoutColumn1 = null;
    target.image1 = null;
    target.title1 = null;
    target.desc1 = null;
    target.arrow1 = null;
    target.infoLayout1 = null;
    target.text11 = null;
    target.line11 = null;
    target.text12 = null;
    target.line12 = null;
    target.text13 = null;
    target.layoutColumn2 = null;
    target.image2 = null;
    target.title2 = null;
    target.desc2 = null;
    target.arrow2 = null;
    target.infoLayout2 = null;
    target.text21 = null;
    target.line21 = null;
    target.text22 = null;
    target.line22 = null;
    target.text23 = null;
  }
}
