/*
 * Shows a list of standards in a RecyclerView with a header row at position 0 and a loading footer
 * at the last position, so item index i sits at adapter position i+1. In plain mode the header is
 * a 1px placeholder. The search constructor turns it into a search bar that shows the keyword and
 * result count and, on submit, saves the key to history and hands it to the owning search
 * activity. The footer holder is kept after its bind so the owner can show, hide or scroll away
 * the loading row; hasMore is reapplied on each footer bind. Tapping an item opens the detail
 * screen.
 */
package com.zendeza.zhuyitai.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.StandardList;
import com.zendeza.zhuyitai.ui.StandardDetailActivity;
import com.zendeza.zhuyitai.ui.StandardSearchResultActivity;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;

import java.lang.ref.WeakReference;
import java.util.List;

public class StandardListRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; the
     * header is TYPE_SEARCH_TOP or TYPE_EMPTY depending on searchMode.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_SEARCH_TOP = 3;
    private static final int TYPE_EMPTY = 4;

    private List<StandardList.BodyBean.ListBean> items;
    private LayoutInflater inflater;
    /**
     * Each constructor sets only one of these two references; the item click handler falls back to
     * the search one when activityRef is null.
     */
    private WeakReference<Activity> activityRef;
    private WeakReference<StandardSearchResultActivity> searchActivityRef;
    /**
     * The footer holder from the most recent footer bind, or null before the first; the loading
     * methods act on it only when it and its view exist.
     */
    private FooterViewHolder footerHolder;
    /**
     * Remembered footer state: true shows the loading row and false leaves it invisible;
     * onBindViewHolder reapplies it whenever the footer is rebound.
     */
    private boolean hasMore = true;
    private boolean searchMode = false;
    private int totalNum;
    private String keyword;

    /**
     * With 3 items the count is 5, so position 4 is the footer.
     */
    private boolean isLastPosition(int position) {
        return position == getItemCount() - 1;
    }

    public StandardListRecyclerAdapter(Activity activity, List<StandardList.BodyBean.ListBean> items) {
        inflater = LayoutInflater.from(activity);
        activityRef = new WeakReference<>(activity);
        this.items = items;
    }

    /**
     * Search-mode constructor: keyword and totalNum fill the header, and keyword must be non-null
     * because bindTopHolder reads its length.
     */
    public StandardListRecyclerAdapter(StandardSearchResultActivity activity, List<StandardList.BodyBean.ListBean> items, int totalNum, String keyword) {
        inflater = LayoutInflater.from(activity);
        searchActivityRef = new WeakReference<>(activity);
        this.items = items;
        this.totalNum = totalNum;
        this.keyword = keyword;
        searchMode = true;
    }

    /**
     * Sets the loading row GONE without touching hasMore, so a later rebind of the footer restores
     * it according to hasMore.
     */
    public void hideLoading() {
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    /**
     * Records that no more pages follow, makes the loading row invisible and scrolls the list up
     * by the row's height so it drops out of view; no scroll happens if no footer has been bound
     * yet.
     */
    public void hideLoadingWithScroll(RecyclerView recyclerView) {
        hasMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }

    }

    /**
     * A null list empties the current list in place rather than replacing it, so the current list
     * must already exist; either way the whole list is redrawn.
     */
    public void setItems(List<StandardList.BodyBean.ListBean> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Same replace-or-clear rule as setItems, and also refreshes the count and keyword that the
     * search header shows on its next bind.
     */
    public void setSearchItems(List<StandardList.BodyBean.ListBean> items, int totalNum, String keyword) {
        if (items != null) {
            this.items = items;
        } else {
            this.items.clear();
        }
        this.totalNum = totalNum;
        this.keyword = keyword;
        notifyDataSetChanged();
    }

    public void appendItems(List<StandardList.BodyBean.ListBean> list) {
        // Offset by one for the header row: with 10 items, the new rows start at adapter position
        // 11, just before the footer.
        int startPosition = items.size() + 1;
        items.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    /**
     * Wires the search header on each bind: the clear icon empties the box, a keyboard search
     * action and the search icon both run performSearch, and a text watcher shows the clear icon
     * only while the box has text.
     */
    public void bindTopHolder(TopViewHolder holder) {
        holder.ivSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.etSearch != null) {
                    holder.etSearch.setText("");
                }
            }
        });
        TextViewUtils.bindEditText(holder.etSearch);
        holder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // IME_NULL covers the enter key on hardware keyboards, which reports no action id.
                if ((actionId == EditorInfo.IME_ACTION_SEARCH) || (actionId == EditorInfo.IME_NULL)) {
                    performSearch(holder);
                    return true;
                }
                return false;
            }
        });
        holder.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(s)) {
                    holder.ivSearchDel.setVisibility(View.GONE);
                } else {
                    holder.ivSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Setting the text fires the watcher, so the clear icon's visibility follows the restored
        // keyword.
        holder.etSearch.setText(keyword);
        int keyLength = keyword.length();
        // The cursor goes to the end of the keyword but no further than index 20; a 25-character
        // keyword puts it at 20.
        holder.etSearch.setSelection(keyLength > 20 ? 20 : keyLength);
        holder.textNum.setText(String.valueOf(totalNum));
        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                performSearch(holder);
            }
        });


    }

    /**
     * Hides the keyboard, takes the trimmed box text (or the hint, as described below), saves it
     * to search history and asks the search activity to run it; the search activity must still be
     * alive, since its reference is dereferenced three times.
     */
    private void performSearch(TopViewHolder holder) {
        CommonUtils.hideSoftInput(searchActivityRef.get().getWindow().getDecorView());
        String key = holder.etSearch.getText().toString().trim();
        String hint = (String) holder.etSearch.getHint();
        // an empty field searches for the hint, unless the hint is only a placeholder
        if (TextUtils.isEmpty(key)) {
            if (hint.equals("请输入关键词") || hint.equals("大家正在搜")) {
                ToastUtils.showToast("请输入将要搜索的关键字");
                return;
            } else {
                key = hint;
            }
        }
        PrefsUtils.addStandardSearchHistory(searchActivityRef.get(), key);
        searchActivityRef.get().searchKeyWords(key);
    }

    /**
     * Records visibility in hasMore and applies it to the footer if one is bound; hiding uses
     * INVISIBLE, so the footer keeps its height.
     */
    public void setLoadingVisible(boolean visible) {
        hasMore = visible;
        if (footerHolder != null && footerHolder.loading != null) {
            if (visible) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // one header row and one footer row around the items
        if (items != null) {
            // An empty list still yields 2 rows, the header and the footer.
            return items.size() + 2;
        }
        // Without a list there are no rows at all, not even the header and footer.
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is checked first, so with a count of 2 the header is at 0 and the footer at
        // 1.
        if (position == 0) {
            if (searchMode) {
                return TYPE_SEARCH_TOP;
            } else {
                return TYPE_EMPTY;
            }
        } else if (isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopViewHolder) {
            bindTopHolder((TopViewHolder) holder);
        } else if (holder instanceof FooterViewHolder) {
            // Keeps this holder so that hideLoading and setLoadingVisible can reach the footer
            // later.
            footerHolder = (FooterViewHolder) holder;
            setLoadingVisible(hasMore);
        } else if (holder instanceof StandardViewHolder) {
            // Subtracts one to skip the header: adapter position 1 shows items.get(0).
            final StandardList.BodyBean.ListBean item = items.get(position - 1);
            StandardViewHolder standardHolder = (StandardViewHolder) holder;
            ImageLoader.loadImage(standardHolder.image, item.adapt_pic);
            standardHolder.textName.setText(item.info_title);
            standardHolder.textNumber.setText(item.standard_no);
            standardHolder.textDescribe.setText(item.info_abstract);
            standardHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Resolved at click time from whichever weak reference the constructor set.
                    Activity activity;
                    if (activityRef != null) {
                        activity = activityRef.get();
                    } else {
                        activity = searchActivityRef.get();
                    }
                    Intent intent = new Intent(activity, StandardDetailActivity.class);
                    // The chosen item is passed to the detail screen as the infoId extra.
                    intent.putExtra("infoId", item.info_id);
                    activity.startActivity(intent);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type maps to one layout and holder; an unknown type returns null.
        if (viewType == TYPE_SEARCH_TOP) {
            View view = inflater.inflate(R.layout.item_standard_search_top, parent, false);
            return new TopViewHolder(view);
        } else if (viewType == TYPE_EMPTY) {
            View view = inflater.inflate(R.layout.item_nothing_1px, parent, false);
            return new NothingViewHolder(view);
        } else if (viewType == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = inflater.inflate(R.layout.item_standard_list, parent, false);
            return new StandardViewHolder(view);
        }
        return null;
    }

    class NothingViewHolder extends RecyclerView.ViewHolder {

        public NothingViewHolder(View itemView) {
            super(itemView);
        }
    }

    class TopViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.et_search)
        EditText etSearch;
        @BindView(R.id.iv_search)
        ImageView ivSearch;
        @BindView(R.id.iv_search_del)
        ImageView ivSearchDel;
        @BindView(R.id.text_num)
        PFLightTextView textNum;

        public TopViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class StandardViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.image)
        SimpleDraweeView image;
        @BindView(R.id.text_name)
        PFLightTextView textName;
        @BindView(R.id.text_number)
        PFLightTextView textNumber;
        @BindView(R.id.text_describe)
        PFLightTextView textDescribe;

        public StandardViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
