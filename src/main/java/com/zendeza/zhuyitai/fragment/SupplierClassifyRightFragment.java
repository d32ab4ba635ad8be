/*
 * One page of the supplier classification pager: a flat list of second-level classifications, with
 * the third-level children placed directly under a second-level row while it is expanded.
 * onViewCreated reads the tree, the expanded ids and the current selection from the arguments. It
 * adds "全部" rows, records row positions by id and expands the selected second-level row in
 * advance; onStop2 then builds the adapter and scrolls to that row. parent_id tells levels apart:
 * empty marks a second-level row, set marks a third-level one. Taps either expand or collapse a
 * row in place or post a SupplierAllClassifyIdEvent carrying the ids and this page's tab index.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zhy.autolayout.utils.AutoUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.SupplierClassify;
import com.zendeza.zhuyitai.bean.eventbus.SupplierAllClassifyIdEvent;
import com.zendeza.zhuyitai.bean.eventbus.SupplierFirstClassifyEvent;
import com.zendeza.zhuyitai.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SupplierClassifyRightFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * The adapter reads this list directly and the click handlers insert and remove child rows in
     * it, so any change must be followed by the matching notify call.
     */
    private List<SupplierClassify.BodyEntity.ClassifyEntity> classifyList;//供应商分类列表
    private RecyclerAdapter adapter;
    /**
     * dictIds of second-level rows currently expanded; it decides the arrow shown and whether a
     * tap expands or collapses.
     */
    private ArrayList<String> expandedIds;
    private String thirdPositionId; //第三级分类中被选中的id
    private String secondPositionId; //二级分类中被选中的id
    private String firstPositionId; //一级分类id
    /**
     * A row is highlighted only when whichTab equals rightSelectPosition, meaning this page holds
     * the current selection.
     */
    private int whichTab; //tab位置
    private int rightSelectPosition; //rightFragment的selectPosition

    /**
     * Maps dictId to row index in the list as first prepared, before any child rows are inserted;
     * the only reader is the scroll in setupRecyclerView.
     */
    private HashMap<String, Integer> positionById = new HashMap<>();
    private String classifyId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_classify_right;
    }

    @Subscribe
    public void onMessageEvent(SupplierFirstClassifyEvent event) {
        firstPositionId = event.classifyId;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // -1 marks a missing value.
            whichTab = bundle.getInt("which", -1);
            rightSelectPosition = bundle.getInt("right_select_position", -1);
            SupplierClassify.BodyEntity.ClassifyEntity classify = bundle.getParcelable("supplier_classify_right");
            if (classify != null) {
                classifyList = classify.children;
                classifyId = classify.classify_id;
            }
            // When a hot list is supplied it replaces the children of the classify argument as the
            // page's rows.
            ArrayList<SupplierClassify.BodyEntity.ClassifyEntity> hotInnovate = bundle.getParcelableArrayList("supplier_classify_hot");
            expandedIds = bundle.getStringArrayList("supplier_classify_expand");
            if (hotInnovate != null) {
                classifyList = hotInnovate;
            }
            firstPositionId = bundle.getString("first_position", "");
            secondPositionId = bundle.getString("second_position", "");
            thirdPositionId = bundle.getString("third_position", "");
            if (classifyList == null) {
                classifyList = new ArrayList<>();
            }
            // An empty page still shows one "全部" row with an empty id; a non-empty list gets the
            // placeholder at the top only if it is not already there.
            if (classifyList.size() == 0) {
                classifyList.add(0, new SupplierClassify.BodyEntity.ClassifyEntity("", "全部"));
            } else if (classifyList.size() > 0) {
                if (!"全部".equals(classifyList.get(0).dictName)) {
                    classifyList.add(0, new SupplierClassify.BodyEntity.ClassifyEntity("", "全部"));
                }
            }
            //记录各分类id对应的位置
            if (positionById.isEmpty()) {
                for (int i = 0; i < classifyList.size(); i++) {
                    SupplierClassify.BodyEntity.ClassifyEntity entity = classifyList.get(i);
                    positionById.put(entity.dictId, i);
                }
            }
            // Expands the selected second-level row in advance. Example: rows ["全部", A, B] with A
            // selected and children [x, y] become ["全部", A, "全部", x, y, B], and A is added to
            // expandedIds.
            for (int i = 0; i < classifyList.size(); i++) {
                SupplierClassify.BodyEntity.ClassifyEntity entity = classifyList.get(i);
                if (entity.dictId.equals(secondPositionId)) {
                    if (entity.children != null && entity.children.size() > 0) {
                        List<SupplierClassify.BodyEntity.ClassifyEntity> children = entity.children;
                        if (!"全部".equals(children.get(0).dictName)) {
                            children.add(0, new SupplierClassify.BodyEntity.ClassifyEntity("", "全部"));
                        }
                        // The row after an already expanded parent is its "全部" child, whose id
                        // matches children.get(0); that match skips a second insertion when the
                        // view is created again.
                        if (i == classifyList.size() - 1 || !classifyList.get(i + 1).dictId.equals(children.get(0).dictId)) {
                            Iterator<SupplierClassify.BodyEntity.ClassifyEntity> iterator1 = children.iterator();
                            while (iterator1.hasNext()) {
                                SupplierClassify.BodyEntity.ClassifyEntity next = iterator1.next();
                                next.parent_id = secondPositionId;
                            }
                            classifyList.addAll(i + 1, children);
                            // break stops after the first row that gets expanded.
                            expandedIds.add(secondPositionId);
                            break;
                        }
                    }
                }
            }
        }
        // Runs the override below, which builds the adapter now that the list is ready.
        onStop2();
    }

    @Override
    public void onStop2() {
        super.onStop2();
        setupRecyclerView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Paired with the unregister in onDestroyView, so this page receives first-level events
        // only while its view exists.
        EventBus.getDefault().register(this);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void setupRecyclerView() {
        LinearLayoutManager lm = new LinearLayoutManager(getActivity());
        lm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(lm);
        recyclerView.setHasFixedSize(true);
        recyclerView.setVerticalScrollBarEnabled(false);
        if (classifyList != null) {
            adapter = new RecyclerAdapter(getActivity());
            recyclerView.setAdapter(adapter);
            // A null position means the selected second-level id is not a row on this page, so no
            // scroll happens.
            Integer position = positionById.get(secondPositionId);
            if (position != null && position != -1) {
                LogUtils.logLong("secondPosition ---  " + position);
                recyclerView.scrollToPosition(position);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Inner class so it shares the fragment's list, ids and tab fields; its click handlers change
     * them in place.
     */
    class RecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

        private LayoutInflater inflater;

        public RecyclerAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getItemCount() {
            if (classifyList != null) {
                return classifyList.size();
            }
            return 0;
        }

        @Override
        public int getItemViewType(int position) {
            // An empty parent_id selects the second-level row type; rows spliced in under a parent
            // carry that parent's id and get the third-level type.
            if (TextUtils.isEmpty(classifyList.get(position).parent_id)) {
                return viewTypeSecond;
            }
            return viewTypeThird;
        }

        private int viewTypeSecond = 2;
        private int viewTypeThird = 3;

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            final SupplierClassify.BodyEntity.ClassifyEntity classifyEntity = classifyList.get(position);
            if (holder instanceof SecondHolder) {
                final SecondHolder secondHolder = (SecondHolder) holder;
                secondHolder.textItem.setText(classifyEntity.dictName);
                // The enabled state is the highlighted look. Example: secondPositionId A,
                // thirdPositionId empty, rightSelectPosition 2: row A is highlighted on page 2 but
                // not on page 1.
                if (secondPositionId.equals(classifyEntity.dictId) && TextUtils.isEmpty(thirdPositionId)) {
                    secondHolder.textItem.setEnabled(true);
                    if (rightSelectPosition != whichTab)
                        secondHolder.textItem.setEnabled(false);
                } else {
                    secondHolder.textItem.setEnabled(false);
                }
                if (expandedIds.contains(classifyEntity.dictId)) {
                    secondHolder.imageDown.setVisibility(View.INVISIBLE);
                    secondHolder.imageUp.setVisibility(View.VISIBLE);
                } else {
                    secondHolder.imageDown.setVisibility(View.VISIBLE);
                    secondHolder.imageUp.setVisibility(View.INVISIBLE);
                }
                // Rows without children show no arrow, whatever the expanded state.
                if (classifyEntity.children == null || classifyEntity.children.size() == 0) {
                    secondHolder.imageDown.setVisibility(View.INVISIBLE);
                    secondHolder.imageUp.setVisibility(View.INVISIBLE);
                }
                secondHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // position is the one captured when this row was bound; the range
                        // notifications below rebind shifted rows so their handlers capture
                        // updated positions.
                        String dictId = classifyList.get(position).dictId;
                        if (!expandedIds.contains(dictId)) { //如果展开列表不包含二级id
                            expandedIds.add(dictId);
                            List<SupplierClassify.BodyEntity.ClassifyEntity> children = classifyList.get(position).children;
                            if (children != null && children.size() > 0) {
                                if (!"全部".equals(children.get(0).dictName)) {
                                    children.add(0, new SupplierClassify.BodyEntity.ClassifyEntity("", "全部"));
                                }
                                Iterator<SupplierClassify.BodyEntity.ClassifyEntity> iterator = children.iterator();
                                while (iterator.hasNext()) {
                                    SupplierClassify.BodyEntity.ClassifyEntity next = iterator.next();
                                    next.parent_id = dictId;
                                }
                                // Example: rows ["全部", A, B] with A at 1 and children [x, y].
                                // After the placeholder there are 3 children, so the list has 6
                                // rows. rangeStart is 1 + 1 + 3 = 5, and one row, B, is rebound.
                                classifyList.addAll(position + 1, children);
                                RecyclerAdapter.this.notifyItemRangeInserted(position + 1, children.size());
                                RecyclerAdapter.this.notifyItemChanged(position);
                                int rangeStart = position + 1 + children.size();
                                RecyclerAdapter.this.notifyItemRangeChanged(rangeStart, RecyclerAdapter.this.getItemCount() - rangeStart);
                            } else {
                                secondHolder.textItem.setEnabled(true);
                                RecyclerAdapter.this.notifyItemChanged(position);
                                // A row without children is itself a choice: it posts its own id
                                // as the second level with an empty third id.
                                EventBus.getDefault().post(new SupplierAllClassifyIdEvent(firstPositionId, dictId, "", whichTab));
                            }
                        } else {
                            expandedIds.remove(dictId);
                            List<SupplierClassify.BodyEntity.ClassifyEntity> children = classifyList.get(position).children;
                            if (children != null && children.size() > 0) {
                                secondHolder.textItem.setEnabled(false);
                                // Removes the child rows shown under this row. Everything from
                                // this row to the end is then rebound, so the arrow flips and
                                // later rows get their new positions.
                                classifyList.removeAll(children);
                                RecyclerAdapter.this.notifyItemRangeRemoved(position + 1, children.size());
                                RecyclerAdapter.this.notifyItemRangeChanged(position, RecyclerAdapter.this.getItemCount() - position);
                            } else {
                                secondHolder.textItem.setEnabled(true);
                                RecyclerAdapter.this.notifyItemChanged(position);
                                EventBus.getDefault().post(new SupplierAllClassifyIdEvent(firstPositionId, dictId, "", whichTab));
                            }
                        }
                    }
                });
            } else {
                final ThirdHolder thirdHolder = (ThirdHolder) holder;
                thirdHolder.textItem.setText(classifyEntity.dictName);
                // A third-level row is highlighted only when it matches the selected third id on
                // the page that holds the selection.
                if (thirdPositionId.equals(classifyEntity.dictId) && rightSelectPosition == whichTab) {
                    thirdHolder.textItem.setEnabled(true);
                } else {
                    thirdHolder.textItem.setEnabled(false);
                }
                thirdHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!thirdHolder.textItem.isEnabled()) {
                            // Highlights immediately for visual feedback; the stored selection
                            // itself changes only through the posted event.
                            thirdHolder.textItem.setEnabled(true);
                        }
                        // Example: tapping y under A posts (firstPositionId, A, y, whichTab).
                        // Tapping the child "全部" row posts an empty third id.
                        EventBus.getDefault().post(new SupplierAllClassifyIdEvent(firstPositionId, classifyList.get(position).parent_id
                                , classifyList.get(position).dictId, whichTab));
                    }
                });
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Any view type other than the second-level one inflates a third-level row.
            if (viewType == viewTypeSecond) {
                View view = inflater.inflate(R.layout.item_supplier_classify_second, parent, false);
                AutoUtils.auto(view);
                return new SecondHolder(view);
            } else {
                View view = inflater.inflate(R.layout.item_supplier_classify_third, parent, false);
                AutoUtils.auto(view);
                return new ThirdHolder(view);
            }
        }

        class ThirdHolder extends ViewHolder {
            @BindView(R.id.text_item)
            TextView textItem;
            @BindView(R.id.line)
            View line;

            public ThirdHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class SecondHolder extends ViewHolder {

            @BindView(R.id.text_item)
            TextView textItem;
            @BindView(R.id.image_up)
            ImageView imageUp;
            @BindView(R.id.image_down)
            ImageView imageDown;
            @BindView(R.id.line)
            ImageView line;

            public SecondHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }
        }
    }
}
