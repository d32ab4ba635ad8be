/*
 * Feeds a search results list made of a top search row, a run of news items, one optional
 * related-results block placed among them and a loading footer. Results arrive as one SearchAll
 * object, and buildTabs works out which of four related categories have entries. When any do, it
 * inserts a placeholder entry into the news list and records its index, which getItemViewType then
 * maps to the related block. Adapter position 0 is always the top row, so a news index is its
 * position minus one. New searches go back to the owning activity through a weak reference, and
 * loading more goes through appendNews, showLoadEnd and setLoadingVisible, which act on the footer
 * holder kept from its last bind.
 */
package com.zendeza.zhuyitai.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.adapter.CBPageAdapter;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.view.CBLoopViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.bean.SearchAll;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.TextViewUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.ActiveDetailActivity;
import com.zendeza.zhuyitai.ui.DesignToolImagesActivity;
import com.zendeza.zhuyitai.ui.InfoDetailActivity;
import com.zendeza.zhuyitai.ui.InfoH5Activity;
import com.zendeza.zhuyitai.ui.InfoImagesActivity;
import com.zendeza.zhuyitai.ui.InfoInterviewActivity;
import com.zendeza.zhuyitai.ui.ProfessorDetailActivity;
import com.zendeza.zhuyitai.ui.RoomPlanDetailActivity;
import com.zendeza.zhuyitai.ui.SearchAllActivity;
import com.zendeza.zhuyitai.ui.SupplierDetailActivity;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class SearchAllRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and switched on in onCreateViewHolder; only
     * their being distinct matters to this class.
     */
    private static final int TYPE_FOOTER = 2;
    private static final int TYPE_INFO = 1;
    private static final int TYPE_RELEVANT = 3;
    private static final int TYPE_TOP = 4;

    private FooterViewHolder footerHolder;
    /**
     * Whether the footer shows its loading indicator; it is kept here so the state survives until
     * the footer is next bound, when onBindViewHolder reapplies it.
     */
    private boolean canLoadMore = true;
    /**
     * Held weakly so the adapter does not keep the activity alive; every use calls get() and works
     * on the activity it returns.
     */
    private WeakReference<SearchAllActivity> activityRef;
    private LayoutInflater inflater;
    private String keyword;
    private String searchHint;

    /**
     * Current result set; buildTabs adds a placeholder to its newsList, so the list holds one more
     * item than was received whenever a related block is shown.
     */
    private SearchAll searchData;
    /**
     * Total result count shown in the top row, taken from SearchAll.num.
     */
    private int totalCount;
    /**
     * Set once the related block has been bound, so later binds of that row skip rebuilding the
     * pagers; setData resets it.
     */
    private boolean relevantBound = false;
    /**
     * Index in newsList of the placeholder for the related block, or -1 when there is none; the
     * block's adapter position is this plus one because of the top row.
     */
    private int relevantPosition;

    /**
     * Titles of the categories that have entries, in the order activeList, expertList,
     * supplierList, houseList; the related block collects its pagers in the same order, so tab
     * index i selects pager i.
     */
    private ArrayList<String> tabTitles;

    /**
     * Builds the adapter around an initial result set; keyword fills the search box and searchHint
     * becomes its hint, which doSearch falls back on when the box is empty.
     */
    public SearchAllRecyclerAdapter(SearchAllActivity searchAllActivity, SearchAll searchAll, String keyword, String searchHint) {
        inflater = LayoutInflater.from(searchAllActivity);
        activityRef = new WeakReference<SearchAllActivity>(searchAllActivity);
        totalCount = searchAll.num;
        this.keyword = keyword;
        this.searchHint = searchHint;
        searchData = searchAll;
        // Runs on the passed object, so the placeholder entry is added to the caller's newsList
        // itself.
        buildTabs();
    }

    private void doSearch(TopViewHolder holder) {
        // Hides the soft keyboard before searching, using the activity window's decor view.
        CommonUtils.hideSoftInput(activityRef.get().getWindow().getDecorView());
        String keyword = holder.etSearch.getText().toString().trim();
        String hint = (String) holder.etSearch.getHint();
        // With an empty box the hint is used as the keyword, unless the hint is one of the two
        // fixed prompt texts, which only produce a toast asking for input; an empty box whose hint
        // is a suggested term searches that term.
        if (TextUtils.isEmpty(keyword)) {
            if (hint.equals("请输入关键词") || hint.equals("大家正在搜")) {
                ToastUtils.showToast("请输入将要搜索的关键字");
                return;
            } else {
                keyword = hint;
            }
        }
        // The keyword is saved to search history before the activity runs the search.
        PrefsUtils.addSearchHistory(activityRef.get(), keyword);
        activityRef.get().search(keyword);
    }

    private void buildTabs() {
        // A fresh list on every call, so titles from an earlier result set do not carry over; with
        // null data it stays empty.
        tabTitles = new ArrayList<>();
        if (searchData == null) return;
        // A category gets a tab only when its list is non-null and non-empty.
        if (searchData.activeList != null && searchData.activeList.size() > 0) {
            tabTitles.add("行业活动");
        }
        if (searchData.expertList != null && searchData.expertList.size() > 0) {
            tabTitles.add("专家");
        }
        if (searchData.supplierList != null && searchData.supplierList.size() > 0) {
            tabTitles.add("供应商");
        }
        if (searchData.houseList != null && searchData.houseList.size() > 0) {
            tabTitles.add("房型图");
        }
        // When at least one tab exists, a blank DataEntity is put into newsList to hold the row
        // where the related block is drawn: at index 2 when there are two or more news items,
        // otherwise at the end. Example: five news items become six with the placeholder at index
        // 2, which getItemViewType turns into adapter position 3; a single news item gives index
        // 1.
        if (!tabTitles.isEmpty()) {
            if (searchData.newsList.size() >= 2) {
                searchData.newsList.add(2, new SearchAll.DataEntity());
                relevantPosition = 2;
            } else {
                relevantPosition = searchData.newsList.size();
                searchData.newsList.add(new SearchAll.DataEntity());
            }
        } else {
            // -1 tells getItemViewType that no row is the related block.
            relevantPosition = -1;
        }
    }

    private boolean isLastPosition(int pos) {
        // The footer occupies the final adapter position.
        return pos == this.getItemCount() - 1;
    }

    /**
     * 去除<#>和</#>，不做高亮
     */
    private void setTextWithoutHighlight(TextView textView, String text) {
        // Null or empty text clears the view.
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        StringBuilder sbOrigin = new StringBuilder(text);

        StringBuilder nonHighlight = new StringBuilder();
        // Each pass copies the text before a <#> marker and then the marked text up to </#>,
        // deleting both markers from the working copy, so only plain text remains; for example
        // "a<#>b</#>c" becomes "abc".
        while (sbOrigin.indexOf("<#>") >= 0) {
            int s = sbOrigin.indexOf("<#>");
            nonHighlight.append(sbOrigin.substring(0, s));
            sbOrigin.delete(0, s + 3);
            int e = sbOrigin.indexOf("</#>");
            nonHighlight.append(sbOrigin.substring(0, e));
            sbOrigin.delete(0, e + 4);
        }
        // Whatever follows the last closing marker is appended unchanged.
        textView.setText(nonHighlight.append(sbOrigin));
    }

    /**
     * <#>和</#>之间的文字设置为红色，去除<#>和</#>
     */
    private void setHighlightText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setText("");
            return;
        }
        StringBuilder sbOrigin = new StringBuilder(text);
        // The display text is built piece by piece so span offsets refer to the output, not to the
        // marked-up input.
        SpannableStringBuilder ssbTemp = new SpannableStringBuilder();
        while (sbOrigin.toString().contains("<#>")) {
            // Length of the output so far; the highlighted part starts ts characters after it.
            int htStartLength = ssbTemp.length();
            int ts = sbOrigin.indexOf("<#>");
            ssbTemp.append(sbOrigin.substring(0, ts));
            sbOrigin.delete(0, ts + 3);
            int te = sbOrigin.indexOf("</#>");
            ssbTemp.append(sbOrigin.substring(0, te));
            sbOrigin.delete(0, te + 4);
            // Colours the marked text just appended. Example: for "ab<#>cd</#>e", htStartLength is
            // 0 and ts is 2, so the span covers output offsets 2 to 4, the letters cd, and the
            // final text is abcde.
            ssbTemp.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activityRef.get(), R.color.textRed)), ts + htStartLength, ssbTemp.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        ssbTemp.append(sbOrigin);
        textView.setText(ssbTemp);
    }

    /**
     * Hides the footer entirely, unlike showLoadEnd and setLoadingVisible, which keep its space.
     */
    public void hideFooterLoading() {
        // Does nothing until a footer has been bound.
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.GONE);
        }
    }

    public void showLoadEnd(RecyclerView recyclerView) {
        // Stops further load-more display. The footer is made invisible rather than gone so it
        // keeps its height, and the list is scrolled back by that height so the blank footer area
        // moves out of view.
        canLoadMore = false;
        if (footerHolder != null && footerHolder.loading != null) {
            footerHolder.loading.setVisibility(View.INVISIBLE);
            recyclerView.smoothScrollBy(0, -footerHolder.loading.getHeight());
        }
    }

    public void setData(SearchAll searchAll, String keyword) {
        // Replaces the whole result set. buildTabs runs only for non-null data, and relevantBound
        // is cleared so the related block is rebuilt for the new lists on its next bind.
        this.searchData = searchAll;
        this.keyword = keyword;
        if (searchAll != null) {
            totalCount = searchAll.num;
            buildTabs();
        } else {
            // With null data the count shows 0 and getItemCount yields 1, so only the top row
            // remains.
            totalCount = 0;
        }
        relevantBound = false;
        notifyDataSetChanged();
    }

    public void appendNews(List<SearchAll.DataEntity> newsList) {
        // New items go after the existing ones, placeholder included. News index preSize sits at
        // adapter position preSize + 1 because of the top row; for example, 6 existing items and
        // 10 new ones insert positions 7 to 16.
        int preSize = searchData.newsList.size();
        searchData.newsList.addAll(newsList);
        notifyItemRangeInserted(preSize + 1, newsList.size());
    }

    /**
     * Runs on every bind of the top row: it wires the listeners, then fills the box with the
     * current keyword and the count.
     */
    public void bindTopHolder(TopViewHolder holder) {
        // Clears the box; the text watcher below then hides this icon because the text becomes
        // empty.
        holder.ivSearchDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (holder.etSearch != null) {
                    holder.etSearch.setText("");
                }
            }
        });
        TextViewUtils.bindEditText(holder.etSearch);
        holder.etSearch.setHint(searchHint);
        holder.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Reacts to the keyboard search action and to IME_NULL, which an Enter key press
                // reports, and consumes the event in both cases.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
                    doSearch(holder);
                    return true;
                }
                return false;
            }
        });
        holder.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Keeps the clear icon shown only while the box has text.
                if (TextUtils.isEmpty(charSequence)) {
                    holder.ivSearchDel.setVisibility(View.GONE);
                } else {
                    holder.ivSearchDel.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Set after the watcher is added, so the watcher sets the clear icon's visibility for the
        // initial keyword.
        holder.etSearch.setText(keyword);
        // The cursor goes to the end of the keyword but no further than index 20; a 25-character
        // keyword leaves it at 20.
        holder.etSearch.setSelection(keyword.length() > 20 ? 20 : keyword.length());
        holder.textNum.setText(String.valueOf(totalCount));
        holder.ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                doSearch(holder);
            }
        });
    }

    /**
     * Sets whether the footer's loading indicator shows.
     */
    public void setLoadingVisible(boolean b) {
        // Stored even when no footer is bound yet, so the next footer bind applies it; invisible
        // hides the indicator but keeps the footer's space.
        canLoadMore = b;
        if (footerHolder != null && footerHolder.loading != null) {
            if (canLoadMore) {
                footerHolder.loading.setVisibility(View.VISIBLE);
            } else {
                footerHolder.loading.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Rows are the top row, each newsList entry including any placeholder, and the footer,
        // hence size + 2; 6 entries give 8 rows. Without news only the top row is shown, with no
        // footer.
        if (searchData != null && searchData.newsList != null && searchData.newsList.size() > 0) {
            return searchData.newsList.size() + 2;
        } else {
            return 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is always the top row. The related row is relevantPosition + 1 because the
        // top row shifts every news index by one, and since the placeholder lies inside newsList
        // it never falls on the last position.
        if (position == 0) {
            return TYPE_TOP;
        } else if (relevantPosition != -1 && position == relevantPosition + 1) {
            return TYPE_RELEVANT;
        } else if (isLastPosition(position)) {
            return TYPE_FOOTER;
        }
        return TYPE_INFO;
    }

    /**
     * Dispatches on the holder's class rather than on the view type.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof FooterViewHolder) {
            // Keeps the bound footer so the loading methods can reach it, and reapplies the stored
            // loading state to it.
            footerHolder = (FooterViewHolder) viewHolder;
            setLoadingVisible(canLoadMore);
        } else if (viewHolder instanceof InfoViewHolder) {
            final InfoViewHolder holder = (InfoViewHolder) viewHolder;
            // Adapter position minus one gives the news index, because of the top row.
            final SearchAll.DataEntity news = searchData.newsList.get(i - 1);
            setHighlightText(holder.textInfo, news.title);
            String url = "";
            int len = 0;
            String art_url = news.pic_url;
            // pic_url holds one or more image URLs joined by ##; the first is the cover and the
            // number of parts is the image count. Example: "a##b##c" loads a and shows 3, a single
            // URL shows no count, and an empty string gives an empty cover, so the image is
            // hidden.
            if (art_url != null) {
                String[] img_urls = art_url.split("##");
                if (img_urls.length > 0) {
                    url = img_urls[0];
                    len = img_urls.length;
                }
            }
            if (TextUtils.isEmpty(url)) {
                holder.imageItem.setVisibility(View.GONE);
            } else {
                ImageLoader.loadImage(holder.imageItem, url);
                holder.imageItem.setVisibility(View.VISIBLE);
            }
            if (len > 1) {
                holder.textImageCount.setText(String.valueOf(len));
                holder.textImageCount.setVisibility(View.VISIBLE);
            } else {
                holder.textImageCount.setVisibility(View.GONE);
            }
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Chooses the detail screen from data_type: "5", "6", "1" and "13" each have
                    // their own activity, and every other value, null included, opens the web page
                    // activity; each one receives the item id as infoId.
                    if ("5".equals(news.data_type)) {
                        Intent intent = new Intent(activityRef.get(), InfoInterviewActivity.class);
                        intent.putExtra("infoId", news.id);
                        activityRef.get().startActivity(intent);
                    } else if ("6".equals(news.data_type)) {
                        Intent intent = new Intent(activityRef.get(), InfoImagesActivity.class);
                        intent.putExtra("infoId", news.id);
                        activityRef.get().startActivity(intent);
                    } else if ("1".equals(news.data_type)) {
                        Intent intent = new Intent(activityRef.get(), InfoDetailActivity.class);
                        intent.putExtra("infoId", news.id);
                        activityRef.get().startActivity(intent);
                    } else if ("13".equals(news.data_type)) {//DesignTool
                        Intent intent = new Intent(activityRef.get(), DesignToolImagesActivity.class);
                        intent.putExtra("infoId", news.id);
                        activityRef.get().startActivity(intent);
                    } else {//加载H5
                        Intent intent = new Intent(activityRef.get(), InfoH5Activity.class);
                        intent.putExtra("infoId", news.id);
                        activityRef.get().startActivity(intent);
                    }
                }
            });
        } else if (viewHolder instanceof RelevantViewHolder) {
            // Builds the tabs and pagers only on the first bind after construction or setData;
            // later binds of this row leave the holder as it is.
            if (!relevantBound) {
                final RelevantViewHolder holder = (RelevantViewHolder) viewHolder;
                // Pagers are added in the same category order as buildTabs adds titles, so tab
                // index and pager index match.
                List<CBLoopViewPager> viewPagers = new ArrayList<>();
                int viewHeight = 0;
                if (tabTitles.contains("行业活动")) {
                    viewPagers.add(holder.viewPagerActive);
                    holder.viewPagerActive.setAdapter(new CBPageAdapter<>(new CBViewHolderCreator<ActivePageView>() {
                        @Override
                        public ActivePageView createHolder() {
                            return new ActivePageView();
                        }
                    }, searchData.activeList), true);
                    // Looping is turned on only when there is more than one page.
                    if (searchData.activeList.size() > 1) {
                        holder.viewPagerActive.setCanLoop(true);
                    } else {
                        holder.viewPagerActive.setCanLoop(false);
                    }
                    holder.viewPagerActive.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 10.0F));
                    // The page layout is inflated without being attached and measured with
                    // unspecified specs, 0 in both dimensions, to learn its natural height. The
                    // activity pager gets that height plus 208 dp; expert pages use the bare
                    // height, supplier pages add 5 dp and house-plan pages add 210 dp.
                    View activeView = inflater.inflate(R.layout.item_search_active, holder.viewPagerActive, false);
                    activeView.measure(0, 0);
                    ViewGroup.LayoutParams params = holder.viewPagerActive.getLayoutParams();
                    viewHeight = activeView.getMeasuredHeight();
                    params.height = viewHeight + DisplayUtils.dp2px(activityRef.get(), 208.0F);
                }
                if (tabTitles.contains("专家")) {
                    viewPagers.add(holder.viewPagerPro);
                    holder.viewPagerPro.setAdapter(new CBPageAdapter<>(new CBViewHolderCreator<ProfessorPageView>() {
                        @Override
                        public ProfessorPageView createHolder() {
                            return new ProfessorPageView();
                        }
                    }, searchData.expertList), true);
                    if (searchData.expertList.size() > 1) {
                        holder.viewPagerPro.setCanLoop(true);
                    } else {
                        holder.viewPagerPro.setCanLoop(false);
                    }
                    holder.viewPagerPro.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 10.0F));
                    View proView = inflater.inflate(R.layout.item_search_professor, holder.viewPagerPro, false);
                    proView.measure(0, 0);
                    ViewGroup.LayoutParams params = holder.viewPagerPro.getLayoutParams();
                    viewHeight = proView.getMeasuredHeight();
                    params.height = viewHeight;
                }
                if (tabTitles.contains("供应商")) {
                    viewPagers.add(holder.viewPagerSupplier);
                    holder.viewPagerSupplier.setAdapter(new CBPageAdapter<>(new CBViewHolderCreator<SupplierPageView>() {
                        @Override
                        public SupplierPageView createHolder() {
                            return new SupplierPageView();
                        }
                    }, searchData.supplierList), true);
                    if (searchData.supplierList.size() > 1) {
                        holder.viewPagerSupplier.setCanLoop(true);
                    } else {
                        holder.viewPagerSupplier.setCanLoop(false);
                    }
                    holder.viewPagerSupplier.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 10.0F));
                    View supplierView = inflater.inflate(R.layout.item_search_supplier, holder.viewPagerSupplier, false);
                    supplierView.measure(0, 0);
                    ViewGroup.LayoutParams params = holder.viewPagerSupplier.getLayoutParams();
                    viewHeight = supplierView.getMeasuredHeight();
                    params.height = viewHeight + DisplayUtils.dp2px(activityRef.get(), 5.0F);
                }
                if (tabTitles.contains("房型图")) {
                    viewPagers.add(holder.viewPagerRoom);
                    holder.viewPagerRoom.setAdapter(new CBPageAdapter<>(new CBViewHolderCreator<RoomPageView>() {
                        @Override
                        public RoomPageView createHolder() {
                            return new RoomPageView();
                        }
                    }, searchData.houseList), true);
                    if (searchData.houseList.size() > 1) {
                        holder.viewPagerRoom.setCanLoop(true);
                    } else {
                        holder.viewPagerRoom.setCanLoop(false);
                    }
                    holder.viewPagerRoom.setPageMargin(DisplayUtils.dp2px(activityRef.get(), 10.0F));
                    View roomView = inflater.inflate(R.layout.item_search_room, holder.viewPagerRoom, false);
                    roomView.measure(0, 0);
                    ViewGroup.LayoutParams params = holder.viewPagerRoom.getLayoutParams();
                    viewHeight = roomView.getMeasuredHeight();
                    params.height = viewHeight + DisplayUtils.dp2px(activityRef.get(), 210.0F);
                }

                // Copied into an array that the tab and arrow listeners capture.
                CBLoopViewPager[] viewPagerContainers = new CBLoopViewPager[viewPagers.size()];
                for (int v = 0; v < viewPagers.size(); v++) {
                    viewPagerContainers[v] = viewPagers.get(v);
                }
                holder.tabs.setTitles(tabTitles);
                holder.tabs.setOnTabSelectListener(new com.flyco.tablayout.listener.OnTabSelectListener() {
                    @Override
                    public void onTabSelect(int i) {
                        //切换ViewPager
                        for (int a = 0; a < viewPagerContainers.length; a++) {
                            // Shows only the selected pager. The arrows appear only when that
                            // pager has more than one page; otherwise they are made invisible
                            // rather than gone, so the layout does not shift.
                            if (i == a) {
                                viewPagerContainers[i].setVisibility(View.VISIBLE);
                                if (viewPagerContainers[i].getAdapter().getCount() > 1) {
                                    holder.imageLeft.setVisibility(View.VISIBLE);
                                    holder.imageRight.setVisibility(View.VISIBLE);
                                } else {
                                    holder.imageLeft.setVisibility(View.INVISIBLE);
                                    holder.imageRight.setVisibility(View.INVISIBLE);
                                }
                            } else {
                                viewPagerContainers[a].setVisibility(View.GONE);
                            }
                        }
                        holder.tabs.setCurrentTab(i);
                        holder.tabs.updateTabStyles();
                        holder.tabs.updateTabSelection(i);
                        holder.tabs.invalidate();
                    }

                    @Override
                    public void onTabReselect(int i) {

                    }
                });
                // Each arrow uses the current tab to pick the visible pager and moves it one page
                // back or forward with animation.
                holder.imageLeft.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int curIndex = holder.tabs.getCurrentTab();
                        viewPagerContainers[curIndex].setCurrentItem(viewPagerContainers[curIndex].getCurrentItem() - 1, true);
                    }
                });
                holder.imageRight.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int curIndex = holder.tabs.getCurrentTab();
                        viewPagerContainers[curIndex].setCurrentItem(viewPagerContainers[curIndex].getCurrentItem() + 1, true);
                    }
                });
                // Initial state: the first tab is selected, all four pagers are hidden, then the
                // first category's pager is shown. This needs at least one tab, which buildTabs
                // guarantees whenever it adds a placeholder.
                holder.tabs.setCurrentTab(0);
                holder.tabs.updateTabStyles();
                holder.tabs.updateTabSelection(0);
                holder.tabs.invalidate();
                holder.viewPagerActive.setVisibility(View.GONE);
                holder.viewPagerPro.setVisibility(View.GONE);
                holder.viewPagerSupplier.setVisibility(View.GONE);
                holder.viewPagerRoom.setVisibility(View.GONE);
                viewPagerContainers[0].setVisibility(View.VISIBLE);
                // Same arrow rule as in onTabSelect, applied to the first pager.
                if (viewPagerContainers[0].getAdapter().getCount() > 1) {
                    holder.imageLeft.setVisibility(View.VISIBLE);
                    holder.imageRight.setVisibility(View.VISIBLE);
                } else {
                    holder.imageLeft.setVisibility(View.INVISIBLE);
                    holder.imageRight.setVisibility(View.INVISIBLE);
                }
                relevantBound = true;
            }
        } else if (viewHolder instanceof TopViewHolder) {
            // The top row is rebound every time with the current keyword and count.
            bindTopHolder((TopViewHolder) viewHolder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Rows are inflated against the parent but not attached, so they get the list's layout
        // params; getItemViewType yields only these four codes, so the final null return is not
        // reached.
        if (i == TYPE_FOOTER) {
            View view = inflater.inflate(R.layout.foot_loading, viewGroup, false);
            return new FooterViewHolder(view);
        } else if (i == TYPE_INFO) {
            View view = inflater.inflate(R.layout.item_info_search, viewGroup, false);
            return new InfoViewHolder(view);
        } else if (i == TYPE_TOP) {
            View view = inflater.inflate(R.layout.item_search_all_top, viewGroup, false);
            return new TopViewHolder(view);
        } else if (i == TYPE_RELEVANT) {
            View view = inflater.inflate(R.layout.item_search_relevant, viewGroup, false);
            return new RelevantViewHolder(view);
        }
        return null;
    }

    /**
     * Holds the top row's search box, search and clear icons and total count; the constructor
     * fills the annotated fields from itemView.
     */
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

    /**
     * Holds the related block: a tab strip, left and right arrows and one looping pager per
     * category, of which only the selected one is shown.
     */
    class RelevantViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_right)
        ImageView imageRight;
        @BindView(R.id.layout_container)
        LinearLayout layoutContainer;
        @BindView(R.id.tabs)
        SlidingTabLayout tabs;
        @BindView(R.id.image_left)
        ImageView imageLeft;
        @BindView(R.id.view_pager_active)
        CBLoopViewPager viewPagerActive;
        @BindView(R.id.view_pager_pro)
        CBLoopViewPager viewPagerPro;
        @BindView(R.id.view_pager_supplier)
        CBLoopViewPager viewPagerSupplier;
        @BindView(R.id.view_pager_room)
        CBLoopViewPager viewPagerRoom;

        public RelevantViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one news row: the cover image, the title text and the image count badge.
     */
    class InfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image_item)
        SimpleDraweeView imageItem;
        @BindView(R.id.text_info)
        PFLightTextView textInfo;
        @BindView(R.id.text_image_count)
        PFLightTextView textImageCount;

        public InfoViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Footer row whose loading view the adapter shows, hides or makes invisible.
     */
    class FooterViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.loading)
        LinearLayout loading;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }

    /**
     * createView inflates the page layout without a parent and keeps it in itemView. UpdateUI fills that view, so
     * UpdateUI relies on createView having run first on the same instance.
     */
    class ActivePageView implements Holder<SearchAll.DataEntity> {
        View itemView;

        @Override
        public View createView(Context context) {
            itemView = inflater.inflate(R.layout.item_search_active, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final SearchAll.DataEntity t) {
            SimpleDraweeView image = itemView.findViewById(R.id.image);
            TextView titleView = itemView.findViewById(R.id.text_title);
            TextView describeView = itemView.findViewById(R.id.text_describe);

            String imageUrl = t.pic_url;
            // Only the first ##-separated URL is used; a null or empty pic_url is passed to the
            // loader unchanged.
            if (!TextUtils.isEmpty(imageUrl)) {
                if (t.pic_url.contains("##")) {
                    String[] urls = t.pic_url.split("##");
                    imageUrl = urls[0];
                }
            }
            ImageLoader.loadImage(image, imageUrl);
            // The title keeps its highlight, while the description has the markers stripped.
            setHighlightText(titleView, t.title);
            setTextWithoutHighlight(describeView, t.abstracts);
            // The id is captured on each UpdateUI call, so a click opens the entry last shown in
            // this page view.
            final String id = t.id;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityRef.get(), ActiveDetailActivity.class);
                    intent.putExtra("activeId", id);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    /**
     * Follows the same pattern as ActivePageView: createView inflates the expert page and keeps
     * it, and UpdateUI fills it, so UpdateUI must run after createView.
     */
    class ProfessorPageView implements Holder<SearchAll.DataEntity> {
        View itemView;

        @Override
        public View createView(Context context) {
            itemView = inflater.inflate(R.layout.item_search_professor, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final SearchAll.DataEntity t) {
            SimpleDraweeView image = itemView.findViewById(R.id.image_head);
            TextView titleView = itemView.findViewById(R.id.text_pro_name);
            TextView jobView = itemView.findViewById(R.id.text_pro_job);
            TextView companyView = itemView.findViewById(R.id.text_pro_company);

            String imageUrl = t.pic_url;
            if (!TextUtils.isEmpty(imageUrl)) {
                if (t.pic_url.contains("##")) {
                    String[] urls = t.pic_url.split("##");
                    imageUrl = urls[0];
                }
            }
            ImageLoader.loadImage(image, imageUrl);
            setHighlightText(titleView, t.title);
            // work_post holds the job and the company joined by ##: "job##company" fills both
            // views, while a value without ## sets neither.
            if (!TextUtils.isEmpty(t.work_post)) {
                if (t.work_post.contains("##")) {
                    String[] tempArr = t.work_post.split("##");
                    if (tempArr.length > 0) {
                        setTextWithoutHighlight(jobView, tempArr[0]);
                    }
                    if (tempArr.length > 1) {
                        setTextWithoutHighlight(companyView, tempArr[1]);
                    }
                }
            }
            final String id = t.id;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityRef.get(), ProfessorDetailActivity.class);
                    intent.putExtra("expertId", id);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    /**
     * Supplier page built like the other page views; here the name and scope are both shown with
     * the markers stripped and no highlight.
     */
    class SupplierPageView implements Holder<SearchAll.DataEntity> {
        View itemView;

        @Override
        public View createView(Context context) {
            itemView = inflater.inflate(R.layout.item_search_supplier, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final SearchAll.DataEntity t) {
            SimpleDraweeView image = itemView.findViewById(R.id.image_logo);
            TextView titleView = itemView.findViewById(R.id.text_name);
            TextView scopeView = itemView.findViewById(R.id.text_scope);

            String imageUrl = t.pic_url;
            if (!TextUtils.isEmpty(imageUrl)) {
                if (t.pic_url.contains("##")) {
                    String[] urls = t.pic_url.split("##");
                    imageUrl = urls[0];
                }
            }
            ImageLoader.loadImage(image, imageUrl);
            setTextWithoutHighlight(titleView, t.title);
            setTextWithoutHighlight(scopeView, t.abstracts);
            final String id = t.id;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activityRef.get(), SupplierDetailActivity.class);
                    intent.putExtra("supplier_id", id);
                    activityRef.get().startActivity(intent);
                }
            });
        }
    }

    /**
     * House-plan page built like the other page views; clicks open the plan detail screen with the
     * id and title.
     */
    class RoomPageView implements Holder<SearchAll.DataEntity> {
        View itemView;

        @Override
        public View createView(Context context) {
            itemView = inflater.inflate(R.layout.item_search_room, null);
            return itemView;
        }

        @Override
        public void UpdateUI(Context context, int position, final SearchAll.DataEntity t) {
            SimpleDraweeView image = itemView.findViewById(R.id.image);
            TextView titleView = itemView.findViewById(R.id.text_title);
            TextView describeView = itemView.findViewById(R.id.text_describe);

            String imageUrl = t.pic_url;
            if (!TextUtils.isEmpty(imageUrl)) {
                if (t.pic_url.contains("##")) {
                    String[] urls = t.pic_url.split("##");
                    imageUrl = urls[0];
                }
            }
            ImageLoader.loadImage(image, imageUrl);

            setHighlightText(titleView, t.title);
            setTextWithoutHighlight(describeView, t.abstracts);
            final String id = t.id;
            // Reads the title back from the view, where the markers are already removed, so the
            // detail screen receives the plain title; for example "<#>A</#> plan" passes "A plan".
            final String title = titleView.getText().toString();
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RoomPlanDetailActivity.start4(activityRef.get(), id, title);
                }
            });
        }
    }
}
