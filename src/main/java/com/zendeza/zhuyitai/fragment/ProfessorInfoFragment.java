/*
 * Shows one professor's profile from a JSON string passed in the fragment arguments under "data".
 * onCreateView reads that string and binds the views, onViewCreated parses and renders it, and
 * onDestroyView releases the bindings. renderProfessor fills the header and tag chips, then
 * renderActives, renderCustomService and renderWisdoms each fill or hide their own section. The
 * activity and wisdom sections show two entries first, with a control that appends the rest once
 * when tapped. Taps open the activity detail, service detail or purchase screen with ids taken
 * from the parsed data.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ProfessorDetail;
import com.zendeza.zhuyitai.common.UserUtils;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.BuyServiceActivity;
import com.zendeza.zhuyitai.ui.ServiceDetailActivity;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.CustomItem_ProfessorInfo;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.flowlayout.FlowLayout;
import com.zendeza.zhuyitai.view.flowlayout.TagAdapter;
import com.zendeza.zhuyitai.view.flowlayout.TagFlowLayout;

import java.util.List;

public class ProfessorInfoFragment extends BaseFragment {

    @BindView(R.id.layout_tags)
    TagFlowLayout mLayoutTags;
    @BindView(R.id.image_head)
    SimpleDraweeView mImageHead;
    @BindView(R.id.ptv_expert_name)
    PFLightTextView mPtvExpertName;
    @BindView(R.id.ptv_expert_info)
    PFLightTextView mPtvExpertInfo;
    @BindView(R.id.ptv_industry)
    PFLightTextView mPtvIndustry;
    @BindView(R.id.ptv_address)
    PFLightTextView mPtvAddress;
    @BindView(R.id.ptv_year)
    PFLightTextView mPtvYear;
    @BindView(R.id.ptv_look_more)
    PFLightTextView mPtvLookMore;
    @BindView(R.id.ll_review_container)
    LinearLayout mLlReviewContainer;
    @BindView(R.id.ll_review)
    LinearLayout mLlReview;
    @BindView(R.id.ll_custom_service)
    LinearLayout mLlCustomService;
    @BindView(R.id.ll_custom_service_container)
    LinearLayout mLlCustomServiceContainer;
    @BindView(R.id.ll_active)
    LinearLayout llActive;
    @BindView(R.id.ll_active_container)
    LinearLayout llActiveContainer;
    @BindView(R.id.ptv_active_more)
    PFLightTextView ptvActiveMore;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Raw profile JSON, read in onCreateView and parsed only once the view exists.
     */
    private String dataJson;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_professor_info;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment must be created with an arguments bundle, because a null bundle throws
        // here.
        dataJson = getArguments().getString("data");
        unbinder = ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        renderProfessor(dataJson);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    private void renderProfessor(String json) {
        ProfessorDetail professor = JsonUtils.fromJson(json, ProfessorDetail.class);
        // A missing head, body or expert leaves every view untouched; a head with success false
        // shows its message instead.
        if (professor == null || professor.head == null || professor.body == null
                || professor.body.expert == null)
            return;
        ProfessorDetail.HeadEntity head = professor.head;
        ProfessorDetail.BodyEntity body = professor.body;
        if (!head.success) {
            ToastUtils.showToast(head.msg);
            return;
        }
        // An empty picture field sets Uri.EMPTY, so the head image is always given a URI.
        Uri uri = Uri.EMPTY;
        if (!TextUtils.isEmpty(body.expert.expert_pic))
            uri = Uri.parse(professor.body.expert.expert_pic);
        mImageHead.setImageURI(uri);
        mPtvExpertName.setText(body.expert.expert_name);
        mPtvExpertInfo.setText(body.expert.sketch);
        mPtvIndustry.setText(body.expert.industry);
        mPtvAddress.setText(body.expert.province);
        // The year label is filled, with a suffix appended, only when entry_year is non-empty.
        if (!TextUtils.isEmpty(body.expert.entry_year))
            mPtvYear.setText(body.expert.entry_year + "年");
        final String[] tags = body.expert.tag_group_names;
        if (tags != null) {
            // Inflating with attachToRoot false returns the chip view itself, which getView must
            // return for each tag.
            mLayoutTags.setAdapter(new TagAdapter<String>(tags) {
                @Override
                public View getView(FlowLayout parent, int position, String s) {
                    LinearLayout tagView = (LinearLayout) inflater.inflate(R.layout.item_text_professor_tag_2, mLayoutTags, false);
                    TextView tagText = (TextView) tagView.findViewById(R.id.text_pro_tag);
                    tagText.setText(s);
                    return tagView;
                }
            });
        }

        // The activity and wisdom sections hide themselves when empty; the custom-service section
        // hides only when custom_service is "0".
        renderActives(body.activeList);
        renderCustomService(body.expert);
        renderWisdoms(body);

    }

    private void renderActives(final List<ProfessorDetail.BodyEntity.ActiveEntity> activeList) {
        if(activeList == null || activeList.size() <=0){
            llActive.setVisibility(View.GONE);
            return;
        }
        // The loop breaks at index 2, so at most two entries are added up front: a list of 5 shows
        // positions 0 and 1.
        for (int i = 0; i < activeList.size(); i++) {

            if(i!=2){
                addActiveItem(activeList, i);
            }else {
                break;
            }
        }
        // Tapping the more control adds positions 2 to the end (2, 3 and 4 for five entries) and
        // then hides the control, so the rest are appended once; with two or fewer entries it
        // stays hidden.
        if(activeList.size()>2){
            ptvActiveMore.setVisibility(View.VISIBLE);
            ptvActiveMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 2; j < activeList.size(); j++) {
                        addActiveItem(activeList, j);
                    }
                    ptvActiveMore.setVisibility(View.GONE);

                }
            });
        }else{
            ptvActiveMore.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates one activity row into llActiveContainer, and a tap opens ActiveDetailActivity with
     * that row's activeId, copied into a final local for the listener.
     */
    private void addActiveItem(List<ProfessorDetail.BodyEntity.ActiveEntity> acticeList,int index){
        final ProfessorDetail.BodyEntity.ActiveEntity activity = acticeList.get(index);
        final View view = inflater.inflate(R.layout.item_professor_active, llActiveContainer, false);
        TextView activeTitle = (TextView) view.findViewById(R.id.text_title);
        TextView activeTime = (TextView) view.findViewById(R.id.text_time);
        TextView activeLocation = (TextView) view.findViewById(R.id.text_spot);
        activeTitle.setText(activity.activeName);
        activeTime.setText(activity.holdStartTime);
        activeLocation.setText(activity.holdCityName);
        final String activeId = activity.activeId;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ActiveDetailActivity.class);
                intent.putExtra("activeId",activeId);
                startActivity(intent);
            }
        });
        llActiveContainer.addView(view);
    }

    private void renderWisdoms(final ProfessorDetail.BodyEntity body) {
        // The section hides when wisdom_service is "0" or there are no wisdoms; a null
        // wisdom_service keeps it visible.
        if ("0".equals(body.expert.wisdom_service) || body.wisdoms == null || body.wisdoms.size() <= 0) {
            mLlReview.setVisibility(View.GONE);
            return;
        }
        for (int i = 0; i < body.wisdoms.size(); i++) {

            if(i!=2) {
                addWisdomItem(body, i);
            }else {
                break;
            }

        }
        // Uses the same two-then-more scheme as the activities: the listener appends index 2
        // onward from the same body, then hides the control.
        if (body.wisdoms.size() > 2) {
            mPtvLookMore.setVisibility(View.VISIBLE);
            mPtvLookMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    for (int j = 2; j < body.wisdoms.size(); j++) {
                        addWisdomItem(body, j);

                    }
                    mPtvLookMore.setVisibility(View.GONE);
                }
            });
        } else {
            mPtvLookMore.setVisibility(View.GONE);
        }
    }

    private void addWisdomItem(ProfessorDetail.BodyEntity body,int index) {
        // Each row shows the wisdom name and sketch, and a tap opens ServiceDetailActivity with
        // service_id set to wisdom_id.
        final ProfessorDetail.BodyEntity.WisdomsEntity wisdom = body.wisdoms.get(index);
        CustomItem_ProfessorInfo customItem_professorInfo = new CustomItem_ProfessorInfo(getActivity());
        customItem_professorInfo.setIconId(R.drawable.professor_info_look);
        customItem_professorInfo.setIconText("了解详情 >");
        customItem_professorInfo.setTitle(wisdom.wisdom_name);
        SpannableStringBuilder text = new SpannableStringBuilder(body.wisdoms.get(index).wisdom_sketch);
        customItem_professorInfo.setInfo(text);
        customItem_professorInfo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ServiceDetailActivity.class);
                intent.putExtra("service_id", wisdom.wisdom_id);
                getActivity().startActivity(intent);
            }
        });
        mLlReviewContainer.addView(customItem_professorInfo);
    }

    private void renderCustomService(final ProfessorDetail.BodyEntity.ExpertEntity expert) {
        // Only the exact string "0" hides the section; any other value, null included, builds the
        // entry.
        if ("0".equals(expert.custom_service)) {
            mLlCustomService.setVisibility(View.GONE);
            return;
        }
        CustomItem_ProfessorInfo customItem_professorInfo = new CustomItem_ProfessorInfo(getActivity());
        customItem_professorInfo.setTitle("医院建设服务");
        customItem_professorInfo.setIconId(R.drawable.professor_info_write);
        customItem_professorInfo.setIconText("联系TA >");

        if (expert.tag_group_names != null) {
            StringBuilder tagsText = new StringBuilder();
            // Tags are joined with a separator between them and none at the end, so ["A", "BC"]
            // gives "A、BC".
            for (int j = 0; j < expert.tag_group_names.length; j++) {
                tagsText.append(expert.tag_group_names[j]);
                if (j != expert.tag_group_names.length - 1)
                    tagsText.append("、");
            }
            String professorRemarkInfo = "擅长" + tagsText.toString() + "等方面的问题，如果你正在被这些问题困扰，联系我帮你答疑解惑。";
            SpannableStringBuilder style = new SpannableStringBuilder(professorRemarkInfo);
            // The fixed prefix is two characters, so the span from 2 to length + 2 colors exactly
            // the joined tags; for "A、BC" (length 4) it covers 2 to 6.
            style.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.textCyan)), 2, tagsText.length() + 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            customItem_professorInfo.setInfo(style);
        }

            // Only another expert's profile gets a click handler, which requires a passed login
            // check before opening BuyServiceActivity with fixed service extras and the expert
            // name; for the user's own profile a toast is shown at render time and no handler is
            // set.
            if (!UserUtils.isCurrentExpert(expert.expert_id)) {
                customItem_professorInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        if (UserUtils.checkLogin(getActivity())) {
                            Intent intent = new Intent(getActivity(), BuyServiceActivity.class);
                            intent.putExtra("service_name", "定制服务");
                            intent.putExtra("service_price", "");
                            intent.putExtra("service_price_type", "0");
                            intent.putExtra("service_type", "5");
                            intent.putExtra("expertName", expert.expert_name);
                            (getActivity()).startActivity(intent);

                        }
                    }
                });
            } else {
                ToastUtils.showToast("您不能定制自己的服务");

        }
        // The entry is added whether or not a handler was set and whether or not tags existed.
        mLlCustomServiceContainer.addView(customItem_professorInfo);
    }
}
