/*
 * Shows a two-column grid of award logos passed in through the intent, under a title also taken
 * from the intent. onCreate reads both extras and then calls onHide, which sets the title and
 * attaches the adapter. The adapter reads awardList directly, so the list must be set before
 * onHide runs. Tapping a logo opens its url in H5Activity, or shows a toast when the url is empty.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.Construct;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.util.ArrayList;

public class SecondAppraiseActivity extends BaseActivity {
    @BindView(R.id.toolbar_title)
    PFLightTextView mToolbarTitle;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    /**
     * Items are cast to Construct.BodyBean.AwardsBean.ChildrenBean when bound, so the data extra
     * must hold that type.
     */
    private ArrayList<Parcelable> awardList;
    private String title;

    @Override
    public void onHide() {
        super.onHide();
        mToolbarTitle.setText(title);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new AppraiseAdapter());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        title = intent.getStringExtra("toolbar_title");
        // getParcelableArrayListExtra returns null when the extra is absent.
        awardList = intent.getParcelableArrayListExtra("data");
        onHide();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_second_appraise;
    }

    @Override
    protected boolean isHomeAsUpEnabled() {
        return true;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning false shows no options menu.
        return false;
    }

    class AppraiseAdapter extends RecyclerView.Adapter<AppraiseAdapter.ItemViewHolder> {
        @NonNull
        @Override
        public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated without a parent, so the cell's root layout params are not applied from the
            // grid.
            View rootView = View.inflate(activity, R.layout.item_appraise, null);
            return new ItemViewHolder(rootView);
        }

        @Override
        public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
            Construct.BodyBean.AwardsBean.ChildrenBean awardsBean = (Construct.BodyBean.AwardsBean.ChildrenBean) awardList.get(position);
            ImageLoader.loadImage(holder.mSdv, awardsBean.logo);

            // Copied to a final local so each click uses the url of the item last bound to this
            // holder.
            final String url = awardsBean.url;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("评选结果敬请期待");
                    } else {
                        Intent intent = new Intent(activity, H5Activity.class);
                        intent.putExtra("h5_url", url);
                        activity.startActivity(intent);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return awardList.size();
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.sdv)
            SimpleDraweeView mSdv;

            public ItemViewHolder(View view) {
                super(view);
                // Fills mSdv through the generated holder binding.
                ButterKnife.bind(this, view);
            }
        }
    }
}
