/*
 * Shows one service's details as exactly two rows: a head row with the title, recommendation text
 * and tags, then a row whose WebView loads the service's info page. Both rows read from the single
 * body object passed to the constructor. getItemViewType maps position 0 to the head and every
 * other position to the web row, and onCreateViewHolder inflates the matching layout.
 */
package com.zendeza.zhuyitai.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.ServiceDetail;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

public class ServiceInfoAdapter extends RecyclerView.Adapter {

    private FragmentActivity activity;
    private final LayoutInflater inflater;
    private static final int TYPE_HEAD = 1;
    private static final int TYPE_WEB = 2;
    /**
     * Read on every bind; the rows show whatever this object holds at bind time.
     */
    ServiceDetail.BodyEntity body;

    public ServiceInfoAdapter(FragmentActivity activity, ServiceDetail.BodyEntity body) {
        this.activity = activity;
        this.body = body;
        inflater = LayoutInflater.from(activity);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if(holder instanceof WebHolder) {
            WebHolder webHolder = (WebHolder) holder;
            // The info field is passed to loadUrl as the page address, and each bind reloads the
            // page.
            webHolder.mWebView.loadUrl(body.wisdom.wisdom_sketch_info);
            // Both rows turn off focus in touch mode on their item views.
            webHolder.itemView.setFocusableInTouchMode(false);
        }else {
            // Any holder other than WebHolder is treated as the head row, which matches position
            // 0.
            HeadHolder headHolder = (HeadHolder) holder;
            headHolder.mPtvTitle.setText(body.wisdom.wisdom_name);
            // A fixed label is prefixed to the sketch; a null sketch is appended as the text null
            // by string concatenation.
            headHolder.mPtvRecommand.setText("推荐理由："+body.wisdom.wisdom_sketch);
            // A new tag adapter over body.tags is built on each bind, so the tag views are
            // recreated with the row.
            headHolder.mLayoutTags.setAdapter(new TagAdapter<ServiceDetail.BodyEntity.TagsEntity>(body.tags) {
                @Override
                public View getView(FlowLayout parent, int position, ServiceDetail.BodyEntity.TagsEntity tagsEntity) {
                    // Inflating against the flow layout without attaching gives the tag its layout
                    // params, and the returned view is handed to TagFlowLayout to place.
                    LinearLayout tagView = (LinearLayout) inflater.inflate(R.layout.item_text_professor_tag_2, headHolder.mLayoutTags, false);
                    TextView textProTag = (TextView) tagView.findViewById(R.id.text_pro_tag);
                    textProTag.setText(tagsEntity.tag_name);
                    return tagView;
                }
            });
            headHolder.itemView.setFocusableInTouchMode(false);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if(viewType== TYPE_HEAD) {
            return new HeadHolder(LayoutInflater.from(activity).inflate(R.layout.item_head_service_info,parent,false));
        }
        return new WebHolder(LayoutInflater.from(activity).inflate(R.layout.item_web_service_info,parent,false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at two, independent of how many tags or fields the body has.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        if(position==0) {
            return TYPE_HEAD;
        }else {
            return TYPE_WEB;
        }
    }

    class HeadHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.ptv_title)
        PFLightTextView mPtvTitle;
        @BindView(R.id.ptv_recommand)
        PFLightTextView mPtvRecommand;
        @BindView(R.id.layout_tags)
        TagFlowLayout mLayoutTags;

        public HeadHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }

    class WebHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.web_view)
        WebView mWebView;

        public WebHolder(View view) {
            super(view);
            ButterKnife.bind(this,view);
        }
    }
}
