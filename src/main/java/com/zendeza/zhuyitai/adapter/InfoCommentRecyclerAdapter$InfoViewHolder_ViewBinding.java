/*
 * Fills the header row's InfoViewHolder fields from the inflated item view, and clears them on
 * unbind. Each lookup goes by resource id and fails if the layout lacks that id or, for typed
 * lookups, holds a view of another class. The text views are expected to be PFLightTextView, and
 * the image, grid and tag views found here are the ones that onBindViewHolder sizes and fills for
 * the article title, author, images and counters.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class InfoCommentRecyclerAdapter$InfoViewHolder_ViewBinding implements Unbinder {
    private InfoCommentRecyclerAdapter.InfoViewHolder target;

    @UiThread
    public InfoCommentRecyclerAdapter$InfoViewHolder_ViewBinding(InfoCommentRecyclerAdapter.InfoViewHolder target, View source) {
        this.target = target;

        // Several text fields are bound as PFLightTextView, so those ids must use that view class
        // in the header layout.
        target.textInfo = Utils.findRequiredViewAsType(source, R.id.text_info, "field 'textInfo'", PFLightTextView.class);
        target.nineLayout = Utils.findRequiredViewAsType(source, R.id.nine_layout, "field 'nineLayout'", FrameLayout.class);
        target.imageOne = Utils.findRequiredViewAsType(source, R.id.image_one, "field 'imageOne'", SimpleDraweeView.class);
        // recyclerView hosts the multi-image grid that onBindViewHolder fills with a
        // GridNetImageAdapter, and imageOne above is the single-image alternative to it.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        // flowLayout receives the TagAdapter that is built from info.tags during header binding.
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        target.layoutCenter = Utils.findRequiredViewAsType(source, R.id.layout_center, "field 'layoutCenter'", LinearLayout.class);
        target.imageHead = Utils.findRequiredViewAsType(source, R.id.image_head, "field 'imageHead'", SimpleDraweeView.class);
        target.textUserName = Utils.findRequiredViewAsType(source, R.id.text_user_name, "field 'textUserName'", PFLightTextView.class);
        target.labelProfessor = Utils.findRequiredViewAsType(source, R.id.label_professor, "field 'labelProfessor'", ImageView.class);
        target.labelCertify = Utils.findRequiredViewAsType(source, R.id.label_certify, "field 'labelCertify'", ImageView.class);
        target.labelPhone = Utils.findRequiredViewAsType(source, R.id.label_phone, "field 'labelPhone'", ImageView.class);
        target.layoutLabel = Utils.findRequiredViewAsType(source, R.id.layout_label, "field 'layoutLabel'", LinearLayout.class);
        target.layoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'layoutBottom'", LinearLayout.class);
        // pointLine is looked up as a plain View because it is only a divider.
        target.pointLine = Utils.findRequiredView(source, R.id.point_line, "field 'pointLine'");
        target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", SimpleDraweeView.class);
        target.topStick = Utils.findRequiredViewAsType(source, R.id.top_stick, "field 'topStick'", ImageView.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
        target.textCommentCount = Utils.findRequiredViewAsType(source, R.id.text_comment_count, "field 'textCommentCount'", PFLightTextView.class);
        target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
        // ivAttention is the follow icon whose image, tag and click handler the header binding
        // sets.
        target.ivAttention = Utils.findRequiredViewAsType(source, R.id.iv_attention, "field 'ivAttention'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InfoCommentRecyclerAdapter.InfoViewHolder target = this.target;
        // Because target is cleared before the fields, a repeated unbind() throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the fields found by id are nulled; imageAdapter and extra on the holder are left as
        // they are.
        target.textInfo = null;
        target.nineLayout = null;
        target.imageOne = null;
        target.recyclerView = null;
        target.flowLayout = null;
        target.layoutCenter = null;
        target.imageHead = null;
        target.textUserName = null;
        target.labelProfessor = null;
        target.labelCertify = null;
        target.labelPhone = null;
        target.layoutLabel = null;
        target.layoutBottom = null;
        target.pointLine = null;
        target.topic = null;
        target.topStick = null;
        target.textTime = null;
        target.textSeeCount = null;
        target.textCommentCount = null;
        target.textLikeCount = null;
        target.ivAttention = null;
    }
}
