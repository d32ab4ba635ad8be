/*
 * Fills one design card page from a DesignToolCard info record passed in the fragment arguments: a
 * large picture, up to five thumbnails, an image count, the title, designer names, the designer
 * unit and a one-line tag row. onViewCreated reads the arguments and then calls onStop2, which
 * binds every view and posts updateFlowVisibility. That runnable waits until the title has been
 * laid out, estimates the space left on the card, and only then calls bindTags or hides the tag
 * row. Tapping the share icon opens a share board for the card, and tapping the outer layout posts
 * an OpenDrawerRightEvent on the default EventBus.
 */
package com.zendeza.zhuyitai.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.DesignToolCard;
import com.zendeza.zhuyitai.bean.eventbus.OpenDrawerRightEvent;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DesignToolCardFragment extends BaseFragment {

    @BindView(R.id.image_big)
    SimpleDraweeView imageBig;
    @BindView(R.id.layout_small)
    LinearLayout layoutSmall;
    @BindView(R.id.image_1)
    SimpleDraweeView image1;
    @BindView(R.id.image_2)
    SimpleDraweeView image2;
    @BindView(R.id.image_3)
    SimpleDraweeView image3;
    @BindView(R.id.image_4)
    SimpleDraweeView image4;
    @BindView(R.id.image_5)
    SimpleDraweeView image5;
    @BindView(R.id.text_num)
    PFLightTextView textNum;
    @BindView(R.id.text_title)
    PFLightTextView textTitle;
    @BindView(R.id.text_designer)
    PFLightTextView textDesigner;
    @BindView(R.id.layout_designer)
    LinearLayout layoutDesigner;
    @BindView(R.id.text_company)
    PFLightTextView textCompany;
    @BindView(R.id.layout_company)
    LinearLayout layoutCompany;
    @BindView(R.id.flow_layout)
    TagFlowLayout flowLayout;
    @BindView(R.id.image_share)
    ImageView imageShare;
    @BindView(R.id.layout_card)
    ViewGroup layoutCard;
    @BindView(R.id.layout_all)
    FrameLayout layoutAll;

    /**
     * Read from the "design_tool_card_data" argument; onStop2 and the layout runnable both
     * dereference it, so the arguments must supply it before onViewCreated runs.
     */
    private DesignToolCard.BodyBean.InfoListBean cardInfo;
    private SimpleDraweeView[] imageViews;

    /**
     * Total card height in pixels from the "design_tool_card_height" argument, left at 0 when
     * there are no arguments; the tag-space estimate subtracts everything else from it.
     */
    private int cardHeight;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_design_tool_cover;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Populates the @BindView fields from the view that BaseFragment.onCreateView returns.
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            cardInfo = bundle.getParcelable("design_tool_card_data");
            cardHeight = bundle.getInt("design_tool_card_height");
        }
        // onStop2 is called directly here, so the card is bound as soon as its arguments are read.
        onStop2();
    }

    @Override
    public void onStop2() {
        super.onStop2();

        ImageLoader.loadImage(imageBig, cardInfo.adapt_pic);

        // The five thumbnail slots in layout order, indexed in parallel with the split URL array
        // below.
        imageViews = new SimpleDraweeView[]{image1, image2, image3, image4, image5};

        String smallUrl = cardInfo.images_small;
        // images_small holds thumbnail URLs joined by ";"; only the first five are loaded, and
        // when fewer are given the remaining slots are not loaded.
        String[] urls = smallUrl.split(";");
        for (int i = 0; i < urls.length && i < 5; i++) {
            ImageLoader.loadImage(imageViews[i], urls[i]);
        }

        // The count gets a floor of 5 and is written back into cardInfo, so a record with imgCount
        // 3 shows "+5" while one with 12 shows "+12".
        if (cardInfo.imgCount < 5) {
            cardInfo.imgCount = 5;
        }
        textNum.setText("+" + cardInfo.imgCount);

        textTitle.setText(cardInfo.info_title);

        // Designer names are joined with two spaces, so names A, B and C give "A  B  C"; with a
        // null or empty list the whole designer row is hidden instead.
        if (cardInfo.designer != null && !cardInfo.designer.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < cardInfo.designer.size(); i++) {
                sb.append(cardInfo.designer.get(i).designer_name);
                if (i < cardInfo.designer.size() - 1) {
                    sb.append("  ");
                }
            }
            textDesigner.setText(sb.toString());
            layoutDesigner.setVisibility(View.VISIBLE);
        } else {
            layoutDesigner.setVisibility(View.GONE);
        }
        // The company row is shown only when designerUnit is neither null nor empty.
        if (!TextUtils.isEmpty(cardInfo.designerUnit)) {
            textCompany.setText(cardInfo.designerUnit);
            layoutCompany.setVisibility(View.VISIBLE);
        } else {
            layoutCompany.setVisibility(View.GONE);
        }

        // The tag row takes no clicks; whether it appears at all is decided later by
        // updateFlowVisibility.
        flowLayout.setClickable(false);
        updateFlowVisibility();
        imageShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares the card's share_url, title and abstract, with an empty string as the
                // second argument.
                AppActionUtils.showShareBoard(getActivity(), cardInfo.share_url, "",
                        cardInfo.info_title, cardInfo.info_abstract);
            }
        });

        layoutAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new OpenDrawerRightEvent());
            }
        });

    }

    /**
     * 显示标签
     */
    private void bindTags() {
        List<DesignToolCard.BodyBean.InfoListBean.TagsBean> tags = cardInfo.tags;
        // A non-empty tag list is limited to one line, each tag inflated from item_text_tag_trans
        // with its tag_name; a null or empty list hides the row.
        if (tags != null && tags.size() > 0) {
            flowLayout.setMaxLines(1);
            flowLayout.setAdapter(new TagAdapter<DesignToolCard.BodyBean.InfoListBean.TagsBean>(cardInfo.tags) {
                @Override
                public View getView(FlowLayout parent, int position, DesignToolCard.BodyBean.InfoListBean.TagsBean tag) {
                    // inflater is not declared in this class, so it is the field inherited from
                    // BaseFragment.
                    LinearLayout tagLayout = (LinearLayout) inflater.inflate(R.layout.item_text_tag_trans, parent, false);
                    TextView textView = tagLayout.findViewById(R.id.text_tag);
                    textView.setText(tag.tag_name);
                    return tagLayout;
                }
            });
            flowLayout.setVisibility(View.VISIBLE);
        } else {
            flowLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 根据标签文字和图片的显示情况，来显示/隐藏
     */
    private void updateFlowVisibility() {
        // Posting to textTitle defers the work until after the pending layout pass, so
        // textTitle.getHeight() returns the laid-out title height instead of 0.
        textTitle.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can fire after the fragment is detached or the activity is
                // finishing; it then returns, since every dp conversion below needs getContext().
                if (getContext() == null || getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                // 大图高度
                int bigImageHeight = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 20)) / 4 * 3;
                // 小图行高度
                int smallImageHeight = (DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dp2px(getContext(), 74)) / 5;
                // 标题高度
                int titleHeight = textTitle.getHeight();
                // 作者高度
                textDesigner.measure(0, 0);
                // measure(0, 0) passes UNSPECIFIED specs, so this is the designer text's height
                // with no width limit; the sum below subtracts it twice.
                int designerHeight = textDesigner.getMeasuredHeight();
                // 截止标签上面的高度
                int sum = cardHeight - DisplayUtils.dp2px(getContext(), 61) - bigImageHeight - smallImageHeight - titleHeight - designerHeight * 2;
                // 标签高度
                View tagView = inflater.inflate(R.layout.item_text_tag_trans, flowLayout, false);
                // The probe tag is inflated without being attached to flowLayout and measured
                // unconstrained only to learn one tag's height.
                tagView.measure(0, 0);
                // The tag row is kept only if one tag plus 15dp fits in what is left. For example,
                // on a 1080px-wide screen where dp2px gives 3px per dp, the big image takes (1080
                // - 60) / 4 * 3 = 765 and the thumbnail row (1080 - 222) / 5 = 171; with
                // cardHeight 1600, 61dp = 183, a 60px title and a 45px designer line, 1600 - 183 -
                // 765 - 171 - 60 - 90 = 331 remains.
                if (tagView.getMeasuredHeight() + DisplayUtils.dp2px(getContext(), 15) < sum) {
                    flowLayout.setVisibility(View.VISIBLE);
                    // bindTags sets the visibility again itself, hiding the row when the tag list
                    // turns out to be empty.
                    bindTags();
                } else {
                    flowLayout.setVisibility(View.GONE);
                }
            }
        });
    }

}
