/*
 * Fills the ten view fields that an InfoHolder, and through inheritance a DesignHolder, uses for
 * title, tags, time, counts and the like controls. The constructor resolves each id within the
 * row's view and assigns it to the holder. Unbind reads and clears the stored target, then nulls
 * every field so the holder no longer references the views. A DesignHolder's binding calls this
 * constructor and later this unbind.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class DesignToolListRecyclerAdapter$InfoHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind; its null value marks the bindings as
     * released.
     */
    private DesignToolListRecyclerAdapter.InfoHolder target;

    @UiThread
    public DesignToolListRecyclerAdapter$InfoHolder_ViewBinding(DesignToolListRecyclerAdapter.InfoHolder target, View source) {
        this.target = target;

        // Each lookup is required: a missing id or a view of another class throws, naming the
        // field from the quoted text.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.text_title, "field 'textTitle'", PFLightTextView.class);
        target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
        target.textTime = Utils.findRequiredViewAsType(source, R.id.text_time, "field 'textTime'", PFLightTextView.class);
        target.textSeeCount = Utils.findRequiredViewAsType(source, R.id.text_see_count, "field 'textSeeCount'", PFLightTextView.class);
        target.textLikeCount = Utils.findRequiredViewAsType(source, R.id.text_like_count, "field 'textLikeCount'", PFLightTextView.class);
        target.layoutCommentAndLike = Utils.findRequiredViewAsType(source, R.id.layout_comment_and_like, "field 'layoutCommentAndLike'", LinearLayout.class);
        target.layoutOperation = Utils.findRequiredViewAsType(source, R.id.layout_operation, "field 'layoutOperation'", RelativeLayout.class);
        target.textLike2 = Utils.findRequiredViewAsType(source, R.id.text_like_2, "field 'textLike2'", PFLightTextView.class);
        target.addOne = Utils.findRequiredViewAsType(source, R.id.add_one, "field 'addOne'", PFLightTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DesignToolListRecyclerAdapter.InfoHolder target = this.target;
        // Guards against a second unbind, which would otherwise null fields that are already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.image = null;
        target.textTitle = null;
        target.flowLayout = null;
        target.textTime = null;
        target.textSeeCount = null;
        target.textLikeCount = null;
        target.layoutCommentAndLike = null;
        target.layoutOperation = null;
        target.textLike2 = null;
        target.addOne = null;
    }
}
