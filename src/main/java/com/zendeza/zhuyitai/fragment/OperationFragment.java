/*
 * Builds a news landing screen from two POST requests sent side by side: one returns a list of
 * columns, the other a list of ads. onRefresh clears the load flags and sends both requests. Each
 * callback stores its result and calls refreshViewsIfReady, which does nothing until both have
 * finished and skips the rebuild when both responses match the previous ones. The rebuild hides
 * every header section, fills the banner, headline marquee, rotating news and text list from
 * specially named columns, puts the first ad in a small image, and turns every other column into a
 * tab page with an optional ad. Pull-to-refresh is switched off while the sticky layout is
 * scrolled or a pager is dragged, and auto-scrolling pauses and resumes with the fragment.
 */
package com.zendeza.zhuyitai.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DepthPageTransformer;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;
import com.zhy.view.StickyNavLayout;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.base.BaseFragment;
import com.zendeza.zhuyitai.bean.AdsInOperation;
import com.zendeza.zhuyitai.bean.OperationRoom;
import com.zendeza.zhuyitai.common.ActivityRouter;
import com.zendeza.zhuyitai.common.AppActionUtils;
import com.zendeza.zhuyitai.common.ImageBannerHolder2;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.common.OperationLoopHolderView;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.DisplayUtils;
import com.zendeza.zhuyitai.util.ImageLoader;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.ui.OperationInfoListActivity;
import com.zendeza.zhuyitai.view.MarqueeView;
import com.zendeza.zhuyitai.view.NoScrollViewPager;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SharePopup;
import com.zendeza.zhuyitai.view.SlidingTabLayout;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Acts as the swipe layout's refresh listener, so both a pull gesture and the first layout pass go
 * through onRefresh.
 */
public class OperationFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.swipe_refresh)
	SwipeRefreshLayout mRefreshLayout;
	@BindView(R.id.stick_layout)
	StickyNavLayout stickLayout;
    @BindView(R.id.id_stickynavlayout_topview)
    LinearLayout topView;
	@BindView(R.id.id_stickynavlayout_indicator)
	SlidingTabLayout tabs;
	@BindView(R.id.id_stickynavlayout_viewpager)
	NoScrollViewPager viewPager;
	@BindView(R.id.banner)//轮播图
			ConvenientBanner banner;
	@BindView(R.id.image_ad)//小图
			SimpleDraweeView imageAd;
	@BindView(R.id.layout_headline)//滚动条
			RelativeLayout layoutHeadline;
	@BindView(R.id.marquee_view)//滚动条
			MarqueeView marqueeView;
	@BindView(R.id.loop_info)//新闻
			ConvenientBanner loopInfo;
	@BindView(R.id.layout_three_info)//新闻
			LinearLayout layoutThreeInfo;
	@BindView(R.id.text_more_info)//更多
			PFLightTextView textMoreInfo;
	@BindView(R.id.layout_more_info)//更多
			LinearLayout layoutMoreInfo;
	@BindView(R.id.layout_newest_info)//最新资讯
			LinearLayout layoutNewestInfo;


	/**
	 * Tab pages are rebuilt on each full refresh and the list is cleared before new ones are
	 * added, so it always matches the current tab titles.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<>();
	/**
	 * Last column response that parsed with a non-empty column list; it is set only then, so
	 * refreshViewsIfReady can read room.body.columns once columnsLoaded is true.
	 */
	private OperationRoom room;

	// 标记各数据的加载状态
	private boolean columnsLoaded = false;
	/**
	 * Set on both success and error of the ad request, so a failed ad call still lets the page
	 * build; columns only count as loaded after a valid parse.
	 */
	private boolean adsLoaded = false;
	private boolean dataReady = false;

	// 标记接口调用是否有新数据返回
	private boolean operationUnchanged = false;
	/**
	 * Both unchanged flags are reset in onRefresh and set only when a response equals the previous
	 * non-empty one; the rebuild is skipped only if both are set, so a change in either response
	 * redraws everything.
	 */
	private boolean adsUnchanged = false;
	private String lastOperationData;

	private SharePopup contentAdapter;
	/**
	 * Ads in server order: index 0 feeds the small image ad and index i + 1 goes to tab i. Null
	 * when the request failed or parseAds rejected the response.
	 */
	private List<AdsInOperation.BodyEntity> adsBodies;
	private String lastAdsData;

	/**
	 * Sent under this fragment's tag so onDestroy can cancel it, with a 5 * 1000 ms connect
	 * timeout.
	 */
	private void loadAds() {
		DeviceUtils.buildPostParams()
				.url("http://ad.newsportal.example/app/adver/getAppInfoListAdInfo.action")
				.addParams("place_module", "2002002")
				.tag(this.toString())
				.build()
				.connTimeOut(5 * 1000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e) {
						// Counting an error as loaded lets the page appear without ads instead of
						// waiting for a response that never comes.
						adsLoaded = true;
						refreshViewsIfReady();
					}

					@Override
					public void onResponse(String response) {
						adsLoaded = true;
						LogUtils.logLong(response);
						// Compared before lastAdsData is overwritten; the first response never
						// counts as unchanged because lastAdsData is still empty.
						if (!TextUtils.isEmpty(lastAdsData) && lastAdsData
								.equals(response)) {
							adsUnchanged = true;
						}
						lastAdsData = response;

						// Cleared first so a failed parse leaves no ads from an earlier refresh.
						adsBodies = null;
						AdsInOperation ads = parseAds(response);
						if (ads != null && ads.head.success) {
							adsBodies = ads.body;
						}
						refreshViewsIfReady();
					}
				});
	}

	/**
	 * Uses only the first module's recommends; the banner stays hidden, as refreshViewsIfReady
	 * left it, when that list is null or empty.
	 */
	private void setupBanner(OperationRoom.BodyBean.ColumnsBean column) {
		if (column.modules.get(0) != null && column.modules.get(0).recommends
				!= null && !column.modules.get(0).recommends.isEmpty()) {
			banner.setVisibility(View.VISIBLE);

            ArrayList<String> imgs = new ArrayList<>();
            final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends
                    = column.modules.get(0).recommends;
			for (OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend : recommends) {
				imgs.add(recommend.pic_path);
			}
			// Height follows a fixed ratio of screen width: a 1080 px wide screen gives 1080 /
			// 3.125 = 345.6, truncated to 345 px.
			banner.getLayoutParams().height = (int) (DisplayUtils
					.getScreenWidth(getContext()) / 3.125);
			banner.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<ImageBannerHolder2>() {
				@Override
				public ImageBannerHolder2 createHolder() {
					return new ImageBannerHolder2();
				}
			}, imgs).setOnItemClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					// position indexes the same recommends list the image paths were built from,
					// so the click target matches the picture.
					final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean
							item = recommends.get(position);
					ActivityRouter.openPageWithTabs(getActivity(), item.content_type,
							item.content_id, item.link_url, item.news_type,
							item.tag_id, item.tag_name);
				}
			});
			// Several pages get a two-drawable dot indicator; a single page gets no indicator and
			// looping is turned off.
			if(recommends.size() > 1){
				banner.setPageIndicator
						(new int[]{R.drawable
								.ic_dot_transparent, R.drawable
								.ic_dot_cyan});
			}else {
				banner.setCanLoop(false);
			}
			DepthPageTransformer transformer = new DepthPageTransformer();
			banner.getViewPager().setPageTransformer(true, transformer);
			// Starts the 4000 ms auto-turn only when it is not already running, so repeated
			// refreshes don't restart it.
			if (!banner.isTurning()) {
				banner.startTurning(4000);
			}
            banner.getViewPager().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// 拖动时禁用下拉刷新，松开或取消后恢复
					switch (motionEvent.getAction()) {
						// Disabling the refresh layout during a drag stops the swipe from being
						// taken as a pull-to-refresh; UP or CANCEL turns it back on.
						case MotionEvent.ACTION_MOVE: {
							mRefreshLayout.setEnabled(false);
							break;
						}
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP: {
							mRefreshLayout.setEnabled(true);
							break;
						}
					}
					return loopInfo.onTouchEvent(motionEvent);
				}
			});
		}
	}

	/**
	 * Shows the rotating news pager and its container only when the module has recommends;
	 * otherwise both stay hidden.
	 */
	private void setupLoopInfo(OperationRoom.BodyBean.ColumnsBean.ModulesBean module) {
		final List<OperationRoom.BodyBean.ColumnsBean
				.ModulesBean.RecommendsBean>
				recommends = module.recommends;
		if (recommends != null && !recommends.isEmpty()) {
			layoutNewestInfo.setVisibility(View.VISIBLE);
			loopInfo.setVisibility(View.VISIBLE);
			loopInfo.setPages(new com.bigkoo.convenientbanner.holder.CBViewHolderCreator<OperationLoopHolderView>
			                               () {
				               @Override
				               public OperationLoopHolderView createHolder
						               () {
					               return new OperationLoopHolderView();
				               }
			               },
					module.recommends)
			        .setOnItemClickListener(new OnItemClickListener
					           () {
				           @Override
				           public void onItemClick(int
						                                   index) {
					           final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean
							           recommend = recommends.get(index);
					           ActivityRouter.openPageWithTabs(getActivity(),
							           recommend.content_type,
							           recommend.content_id,
							           recommend.link_url,
							           recommend.news_type,
							           recommend.tag_id,
							           recommend.tag_name);
				           }
			           });
			// The pager's height comes from one template item measured with measure(0, 0), an
			// unconstrained spec, plus 9 dp, so the pager is as tall as one item with some room.
			View tempView = inflater.inflate(R.layout.item_operation_loop_info, loopInfo, false);
			tempView.measure(0, 0);
			loopInfo.getLayoutParams().height = tempView.getMeasuredHeight() + DisplayUtils
					.dp2px(getContext(), 9);
			// Same rule as the banner: indicator for more than one page, no looping for a single
			// page.
			if(module.recommends.size() > 1){
				loopInfo.setPageIndicator(new int[]{R.drawable.ic_dot_grey,
						R
								.drawable.ic_dot_cyan});
			}else {
				loopInfo.setCanLoop(false);
			}
			loopInfo.getViewPager().setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					// 拖动时禁用下拉刷新，松开或取消后恢复
					switch (motionEvent.getAction()) {
						// Same drag handling as the banner pager: refresh is off while moving and
						// back on after release or cancel.
						case MotionEvent.ACTION_MOVE: {
							mRefreshLayout.setEnabled(false);
							break;
						}
						case MotionEvent.ACTION_CANCEL:
						case MotionEvent.ACTION_UP: {
							mRefreshLayout.setEnabled(true);
							break;
						}
					}
					return loopInfo.onTouchEvent(motionEvent);
				}
			});
		}

	}

	/**
	 * Stops any running scroll before rebuilding, so an empty module leaves the marquee halted and
	 * the headline row hidden.
	 */
	private void setupHeadline(OperationRoom.BodyBean.ColumnsBean.ModulesBean module) {
		marqueeView.stopAutoScroll();

		final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends;
		recommends = module.recommends;
		if (recommends == null || recommends.isEmpty()) {
			return;
		}
		layoutHeadline.setVisibility(View.VISIBLE);

		// loadItem gets an index into recommends; each call inflates one row showing tag_name and
		// summary and adds it to the marquee.
		marqueeView.setupTwoItems(40, 40, recommends, new MarqueeView.PageLoader() {
			@Override
			public void loadItem(int index) {
				View itemView = inflater.inflate(R.layout.item_operation_headline_item, marqueeView,
						false);
				PFLightTextView title = (PFLightTextView) itemView.findViewById(R.id.text_title);
				PFLightTextView content = (PFLightTextView) itemView.findViewById(R.id
						.text_content);
				final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean item = recommends
						.get(index);
				title.setText(item.tag_name);
				content.setText(item.summary);
				itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						ActivityRouter.openPageWithTabs(getActivity(), item.content_type,
								item.content_id, item.link_url, item.news_type, item.tag_id,
								item.tag_name);
					}
				});
				marqueeView.addView(itemView);
			}
		});
		// Scrolling restarts only after the items have been set up.
		marqueeView.startAutoScroll();
	}

	/**
	 * Registers this fragment for pull gestures; the spinner cycles through four colours.
	 */
	private void initRefreshLayout() {
		mRefreshLayout.setOnRefreshListener(this);
		mRefreshLayout.setColorSchemeResources(android.R.color.holo_blue_bright,
				android.R.color.holo_green_light,
				android.R.color.holo_orange_light,
				android.R.color.holo_red_light);
	}

	/**
	 * Returns early on a null or empty list, leaving the container hidden.
	 */
	private void setupThreeInfo(OperationRoom.BodyBean.ColumnsBean.ModulesBean module) {
		final List<OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean> recommends
				= module.recommends;
		if (recommends == null || recommends.isEmpty()) {
			return;
		}
		layoutNewestInfo.setVisibility(View.VISIBLE);
		layoutThreeInfo.setVisibility(View.VISIBLE);
		// Old rows are removed first; without this each refresh would append another copy of the
		// list.
		layoutThreeInfo.removeAllViews();
		for (int i = 0; i < module.recommends.size(); i++) {
			final OperationRoom.BodyBean.ColumnsBean.ModulesBean.RecommendsBean recommend = module
					.recommends.get(i);
			View view = inflater.inflate(R.layout.item_operation_text_info, layoutThreeInfo, false);
			TextView title = (TextView) view.findViewById(R.id.text_title);
			String classifyName = null;
			// The most specific non-empty category name wins: level 3, then 2, then 1. If all are
			// empty the title is shown without a prefix.
			if(!TextUtils.isEmpty(recommend.classify_id_l3_name)){
				classifyName = recommend.classify_id_l3_name;
                        }else if(!TextUtils.isEmpty(recommend.classify_id_l2_name)){
				classifyName = recommend.classify_id_l2_name;
			}else if(!TextUtils.isEmpty(recommend.classify_id_l1_name)){
				classifyName = recommend.classify_id_l1_name;
                        }

			if(!TextUtils.isEmpty(classifyName)){
				String content = "[" + classifyName + "]  " + recommend.short_title;
				SpannableStringBuilder sb = new SpannableStringBuilder(content);
				// The style span covers only the bracketed name: for the name abc the text is
				// [abc] followed by two spaces and the title, and the span runs from 0 to 3 + 2 =
				// 5, which is exactly [abc].
				TextAppearanceSpan span = new TextAppearanceSpan(getActivity(), R.style
						.ClassifyNameTextAppearance);
				// 颜色
				sb.setSpan(span, 0, classifyName.length() + 2 , Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				title.setText(sb);
			}else {
				title.setText(recommend.short_title);
			}
			// The last row hides its divider line.
			if (i == module.recommends.size() - 1) {
				view.findViewById(R.id.line).setVisibility(View.GONE);
			}
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// 打开文章
					ActivityRouter.openPageWithTabs(getActivity(), recommend.content_type, recommend
							.content_id, recommend.link_url, recommend.news_type, recommend.tag_id,
							recommend.tag_name);
				}
			});
			layoutThreeInfo.addView(view);
		}
	}

	@Override
	protected int getLayoutId() {
		return R.layout.activity_operation_room;
	}

	/**
	 * onStop2 is reused here to set the starting loading state, refresh colours and scroll
	 * listener. The first load waits for the first global layout, and the listener removes itself
	 * so it runs only once.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		onStop2();

		rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver
				.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				setLoadingVisible(true);
				onRefresh();
			}
		});
	}

	/**
	 * Runs only after both requests have reported, and skips the rebuild when both responses equal
	 * the previous ones.
	 */
	private void refreshViewsIfReady() {
		if (!columnsLoaded || !adsLoaded) {
			return;
		}
		if (operationUnchanged && adsUnchanged) {
			return;
		}
		// Every header section is hidden first and each setup method reveals only the parts that
		// have data, so sections the new response leaves empty disappear.
		banner.setVisibility(View.GONE);
		textMoreInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(getActivity(), OperationInfoListActivity.class));
			}
		});
		layoutHeadline.setVisibility(View.GONE);
		layoutNewestInfo.setVisibility(View.GONE);
		loopInfo.setVisibility(View.GONE);
		layoutThreeInfo.setVisibility(View.GONE);

		// 1. 需要以Tab展示的栏目
		final List<OperationRoom.BodyBean.ColumnsBean> columns = new ArrayList<>();
		// 2. 根据columns设置view
		for (OperationRoom.BodyBean.ColumnsBean column : room.body.columns) {
			// Columns without modules are dropped entirely: they are not shown in the header and
			// get no tab.
			if (column.modules == null || column.modules.isEmpty()) {
				continue;
			}
			// The banner column and the newest-info column fill the header. Modules inside the
			// latter are dispatched by module_id and unmatched IDs are ignored. Every other column
			// becomes a tab.
			if ("轮播图".equals(column.column_name)) {
				// 轮播图
				setupBanner(column);
			} else if ("最新资讯".equals(column.column_name)) {
				for (OperationRoom.BodyBean.ColumnsBean.ModulesBean module : column.modules) {
					if ("200200200201".equals(module.module_id)) {
						// 滚动头条
						setupHeadline(module);
					} else if ("200200200202".equals(module.module_id)) {
						// 轮播资讯
						setupLoopInfo(module);
					} else if ("200200200203".equals(module.module_id)) {
						// 文字资讯列表
						setupThreeInfo(module);
					}
				}
			} else {
				columns.add(column);
			}
		}

		// The image ad needs at least one ad, and the first entry must have a non-empty ad_id.
		if (adsBodies == null || adsBodies.isEmpty() || TextUtils.isEmpty(adsBodies.get(0)
				.ad_id)) {
			imageAd.setVisibility(View.GONE);
		} else {
			final AdsInOperation.BodyEntity model = adsBodies.get(0);
			// 设置广告图
			if (model.img_list != null && !model.img_list.isEmpty()) {
				ImageLoader.loadImage(imageAd, model.img_list.get(0).file_path);
			}
			// 设置点击事件
			final String adJumpUrl = model.ad_jump_url;
			final String linkLocation = model.link_location;
			final String belongPd = model.belong_pd;
			final String productId = model.product_id;
			final String productType = model.product_type;
			imageAd.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A jump URL takes priority and opens as a web page; otherwise the ad's link
					// location and product fields choose the target.
					if (!TextUtils.isEmpty(adJumpUrl)) {
						AppActionUtils.openH5Page(getActivity(), adJumpUrl);
					} else {
						AppActionUtils.openAdTarget(getActivity(), linkLocation,
								belongPd, productType,
								productId);
					}
				}
			});
		}

		// One fifth of screen width, for example 216 px on a 1080 px screen, is removed from the
		// header height when the image ad is hidden.
		int imageHigth = DisplayUtils.getScreenWidth(getContext()) / 5;
		topView.measure(0,0);
		loopInfo.measure(0,0);
		layoutThreeInfo.measure(0,0);
		// Header height is the measured top view plus the measured text list plus 5 dp; the same
		// value goes to stickLayout.setTopHeight so the two agree.
		int height = topView.getMeasuredHeight() + layoutThreeInfo.getMeasuredHeight() + DisplayUtils.dp2px(getContext(), 5);
		if (imageAd.getVisibility() == View.GONE){
			height -= imageHigth;
		}
		topView.getLayoutParams().height = height;
		stickLayout.setTopHeight(height);
		// With no tab columns, the existing tabs and fragments are left as they were.
		if (!columns.isEmpty()) {
			// 3. 设置Fragments
			String[] titles = new String[columns.size()];
			fragments.clear();
			for (int i = 0; i < columns.size(); i++) {
				titles[i] = columns.get(i).column_name;
				// 把对应的模块数据传递给Fragment
				Bundle arguments = new Bundle();
				arguments.putParcelable("operation_fragment_data", columns.get
						(i));
				// Ad i + 1 goes to tab i: with three ads, tabs 0 and 1 get ads 1 and 2, and tab 2
				// and later tabs get none.
				if (adsBodies != null && i + 1 < adsBodies.size()) {
					arguments.putParcelable("operation_fragment_ad", adsBodies
							.get
									(i + 1));
				}

				Fragment fragment = new OperationMainFragment();
				fragment.setArguments(arguments);
				fragments.add(fragment);
			}
			// 4. 刷新View
			tabs.setViewPager(viewPager, titles, getActivity(), fragments);
			// Selects the first tab after every rebuild.
			tabs.setCurrentTab(0);
		}

	}

	/**
	 * A null result or missing head returns silently. A failed head shows its message, and an
	 * empty column list shows a generic network message; both turn on the no-network view. In
	 * every failure case columnsLoaded stays false, so this refresh never builds the page.
	 */
	private void parseOperationRoom(String response) {
		final OperationRoom r = JsonUtils.fromJson(response, OperationRoom.class);
		if (r == null || r.head == null) {
			return;
		}
		if (!r.head.success) {
			ToastUtils.showToast(r.head.msg);
			setNoNetworkVisible(true);
			return;
		}
		if (r.body == null || r.body.columns == null || r.body.columns.isEmpty()) {
			ToastUtils.showToast("网络异常，请稍后重试");
			setNoNetworkVisible(true);
			return;
		}
		room = r;
		columnsLoaded = true;
		refreshViewsIfReady();
	}

	@Nullable
	public AdsInOperation parseAds(String response) {
		final AdsInOperation a = JsonUtils.fromJson(response, AdsInOperation.class);
		if (a == null || a.head == null || !a.head.success|| a.body == null || a.body.size()
				== 0) {
			return null;
		}
		return a;
	}

	@Override
	public void onStart2() {
		super.onStart2();
		if (CommonUtils.getNetworkType(getContext()) == 0) {
			ToastUtils.showToast("网络不可用，请检查您的网络设置");
			setLoadingVisible(false);
			setNoNetworkVisible(true);
			return;
		}
		DeviceUtils.buildPostParams()
				.url("http://app2.newsportal.example/app/news/operationRoom/index.action")
				.tag(this.toString())
				.build()
				.connTimeOut(5 * 1000)
				.execute(new LoginCheckCallback() {
					@Override
					public void onError(Call call, Exception e) {
						setLoadingVisible(false);
						setNoNetworkVisible(true);
						super.onError(call, e);

					}
					@Override
					public void onResponse(String response) {
						LogUtils.logLong(" ==== " + response);
						setLoadingVisible(false);
						setNoNetworkVisible(false);

						// Same rule as for ads: only an exact match with a previous non-empty
						// response marks the columns unchanged.
						if (!TextUtils.isEmpty(lastOperationData) && lastOperationData.equals
								(response)) {
							operationUnchanged = true;
						}
						lastOperationData = response;
						parseOperationRoom(response);
					}
				});
	}

	@Override
	public void onStop2() {
		showLoading();
		showNoNetwork();
		// 初始化网络相关UI状态
		setLoadingVisible(true);
		setNoNetworkVisible(false);
		initRefreshLayout();
		stickLayout.setOnScrollChangedListener(new StickyNavLayout.OnScrollChangedListener() {
			@Override
			public void onScrollChanged(int scrollY) {
				// Pull-to-refresh is allowed only when the sticky layout is at the top, where
				// scrollY is 0 or less.
				if (scrollY > 0) {
					mRefreshLayout.setEnabled(false);
				} else {
					mRefreshLayout.setEnabled(true);
				}
			}
		});

	}

	@Override
	public void setLoadingVisible(boolean visible) {
		// Keeps the swipe layout's spinner in step with the base loading indicator.
		super.setLoadingVisible(visible);
		mRefreshLayout.setRefreshing(visible);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Cancels both requests, since they share this tag.
		OkHttpUtils.getInstance().cancelTag(this.toString());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Auto-scrolling is paused only for sections that are currently shown.
		if (banner != null && banner.getVisibility() == View.VISIBLE) {
			banner.stopTurning();
		}
		if (layoutHeadline != null && layoutHeadline.getVisibility() == View.VISIBLE) {
			if (marqueeView != null) {
				marqueeView.stopAutoScroll();
			}
		}
	}

	@Override
	public void onRefresh() {
		// Flags are reset before either request starts, so the previous refresh's completion state
		// can't trigger a rebuild with only half the new data.
		columnsLoaded = false;
		adsLoaded = false;
		operationUnchanged = false;
		adsUnchanged = false;
		onStart2();
		loadAds();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Restarts the banner only if it is shown and not already turning, and the marquee only
		// when the headline row is shown.
		if (banner != null && banner.getVisibility() == View.VISIBLE && !banner.isTurning()) {
			banner.startTurning(4000);
		}
		if (layoutHeadline != null && layoutHeadline.getVisibility() == View
				.VISIBLE) {
			if (marqueeView != null) {
				marqueeView.startAutoScroll();
			}
		}
	}
}
