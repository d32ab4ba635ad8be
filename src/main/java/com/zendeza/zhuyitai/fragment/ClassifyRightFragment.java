/*
 * One page of the right pager: the second-level tags under a single top-level tag, optionally
 * headed by an image. `onViewCreated` reads the arguments, puts a "全部专家" entry at the front of
 * `tag_second`, then calls `onStop2`, which builds the list. The adapter's highlight comes from
 * `tagId` until that tag is matched, and from `rightPosition` after that. A click posts the new
 * position and the chosen tag ids on EventBus.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.ProClassify;
import com.zendeza.zhuyitai.bean.eventbus.RightPositionEvent;
import com.zendeza.zhuyitai.bean.eventbus.SelectClassifyEvent;
import com.zendeza.zhuyitai.util.ImageLoader;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassifyRightFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    /**
     * Tag to highlight on first display; it is nulled once a bound row matches it.
     */
    private String tagId;
    private RecyclerAdapter adapter;
    /**
     * When non-empty, an image row takes adapter position 0 and every tag row moves down by one.
     */
    private String pic;
    private ProClassify.BodyEntity.TagsEntity tagsEntity;
    /**
     * Argument "which", default -1; it is echoed in `RightPositionEvent`, and 0 leaves the group
     * id of the added entry empty.
     */
    private int rightWhich;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_right;
    }
    /**
     * Index into `tag_second`, not an adapter position; -1 means nothing selected.
     */
    private int rightPosition=-1;


    private void setupRecycler() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);

        FragmentActivity activity = getActivity();

        // Without tag data no adapter is attached, so the list stays empty.
        if (tagsEntity != null) {
            adapter = new RecyclerAdapter(activity);
            recyclerView.setAdapter(adapter);
            // Scrolls so that a selection carried in from the arguments is in view.
            if(rightPosition!=-1)
                recyclerView.scrollToPosition(rightPosition);

        }
    }

    /**
     * Overrides the `BaseFragment` hook to rebuild the list, and `onViewCreated` also calls it
     * directly once the arguments are read.
     */
    @Override
    public void onStop2() {
        super.onStop2();
        setupRecycler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            pic = arguments.getString("pic");
            rightWhich = arguments.getInt("which",-1);
            // The tag data travels as a Parcelable under the key "CLASSIFY_RIGHT_TAGS".
            tagsEntity = arguments.getParcelable("CLASSIFY_RIGHT_TAGS");
            rightPosition = arguments.getInt("right_position",-1);
            tagId = arguments.getString("tagId");
            if (tagsEntity != null) {
                List<ProClassify.BodyEntity.TagsEntity.TagSecondEntity> tagSecond = tagsEntity.tag_second;
                // 列表首位还没有“全部专家”时补上一项
                if (tagSecond != null && (tagSecond.size() > 0 && !"全部专家".equals(tagsEntity.tag_second.get(0).tag_name) || tagsEntity.tag_second.size() == 0)) {
                    String tagGroupId="";
                    // With `rightWhich` 0 the added entry carries an empty group id; any other
                    // value uses the tag's own group id.
                    if(rightWhich!=0){
                        tagGroupId = tagsEntity.tag_group_id;
                    }
                    tagsEntity.tag_second.add(0,new ProClassify.BodyEntity.TagsEntity.TagSecondEntity(tagGroupId,"全部专家",""));
                }

            }
        }
        onStop2();
    }

    class RecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private LayoutInflater inflater;
        private int TYPE_TEXT = 2;
        private int TYPE_IMAGE = 1;

        public RecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            // Example: three tags with a `pic` give 4 rows, and three tags without one give 3; an
            // empty or missing list gives 0.
            if (tagsEntity != null && tagsEntity.tag_second != null && tagsEntity.tag_second.size() > 0) {
                if (TextUtils.isEmpty(pic))
                    return tagsEntity.tag_second.size();
                return tagsEntity.tag_second.size() + 1;
            } else
                return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // The image type appears only at position 0, and only when a `pic` exists.
            if (position == 0 && !TextUtils.isEmpty(pic)) {
                return TYPE_IMAGE;
            } else {
                return TYPE_TEXT;
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int which) {

            if (holder instanceof ImageHolder) {
                ImageLoader.loadImage(((ImageHolder) holder).image, pic);
            }

            if (holder instanceof TextHolder) {
                // Maps the adapter position to a `tag_second` index; with a `pic`, adapter row 1
                // is tag 0.
                int position = which;
                if (!TextUtils.isEmpty(pic))
                    position = which - 1;
                final ProClassify.BodyEntity.TagsEntity.TagSecondEntity tagSecond = tagsEntity.tag_second.get(position);
                ((TextHolder)holder).textItem.setText(tagSecond.tag_name);
                // While `tagId` is set it decides the highlight; on a match it records
                // `rightPosition` and clears itself, so later binds use `rightPosition`.
                if(!TextUtils.isEmpty(tagId)){
                    if(tagId.equals(tagSecond.tag_id)){
                        ((TextHolder)holder).textItem.setEnabled(true);
                        tagId=null;
                        rightPosition = position;
                    }else{
                        ((TextHolder)holder).textItem.setEnabled(false);
                    }
                }else{
                    if(rightPosition==position){
                        ((TextHolder)holder).textItem.setEnabled(true);
                    }else{
                        ((TextHolder)holder).textItem.setEnabled(false);
                    }
                }

                // Captured as a final copy because the listener runs after this bind call has
                // returned.
                final int clickPosition = position;
                ((TextHolder)holder).itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ((TextHolder)holder).textItem.setEnabled(true);
                        // `notifyDataSetChanged` rebinds every row, so the enabled state is
                        // recomputed for all of them.
                        rightPosition = clickPosition;
                        notifyDataSetChanged();
                        // The dialog stores `rightWhich` and `rightPosition` from this event, and
                        // the second event carries the chosen group and tag ids.
                        EventBus.getDefault().post(new RightPositionEvent(rightWhich,rightPosition));
                        EventBus.getDefault().post(new SelectClassifyEvent(tagSecond.tag_group_id, tagSecond.tag_id));
                    }
                });

                // Compares the adapter position with the last row to hide the final divider; both
                // branches are needed because holders are recycled.
                if(which == getItemCount()-1)
                {
                    ((TextHolder)holder).line.setVisibility(View.INVISIBLE);
                }else
                {
                    ((TextHolder)holder).line.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The type from `getItemViewType` picks the layout, and everything that is not the
            // image type gets a text row.
            if (viewType == TYPE_IMAGE) {
                View view = inflater.inflate(R.layout.item_image_classify, parent, false);
                AutoUtils.auto(view);
                return new ImageHolder(view);
            }else {
                View view = inflater.inflate(R.layout.item_classify_right, parent, false);
                AutoUtils.auto(view);
                return new TextHolder(view);
            }
        }

        class TextHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.text_item)
            TextView textItem;
            @BindView(R.id.line)
            View line;

            public TextHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ImageHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.image)
            SimpleDraweeView image;

            public ImageHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

}
