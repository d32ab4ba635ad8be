/*
 * Shows the user's saved common conferees as a list grouped under the first letter of each name's
 * pinyin, lets the user tick entries, and returns the ticked set to the caller. onCreate reads the
 * login values from preferences and the ticket details and preselected ids from the intent, then
 * calls onHide for view setup and onShow to post the request. The response is parsed and sorted on
 * a worker thread, and the adapter and section headers are then built on the UI thread. Adding a
 * conferee opens EditConfereeActivity; the returned id is added to selectedIds and the list is
 * reloaded.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.promeg.pinyinhelper.Pinyin;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.SelectConfereeRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.bean.ActOrderInfo;
import com.zendeza.zhuyitai.bean.CommonConferee;
import com.zendeza.zhuyitai.bean.ConfereesList;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.LogUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.PFLightTextView;
import com.zendeza.zhuyitai.view.SectionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;

public class SelectConfereeActivity extends BaseActivity {

	/**
	 * Kept so a reload can remove the previous decoration before adding a new one; otherwise
	 * headers would be drawn twice.
	 */
	private SectionDecoration sectionDecoration;

	@BindView(R.id.text_add_conferee)
	TextView textAddConferee;
	@BindView(R.id.text_save)
	PFLightTextView textSave;
	@BindView(R.id.recycler_view)
	RecyclerView mRecyclerView;
	@BindView(R.id.layout_no_data)
	RelativeLayout layoutNoData;

	private SelectConfereeRecyclerAdapter adapter;
	private String ticketId;
	private int ticketIndex;
	private String token;
	private String userId;
	/**
	 * Ids that start out checked. They are handed to the adapter and grow when a conferee is
	 * added, and onCreate replaces a missing list with an empty one.
	 */
	private List<String> selectedIds;
	private String needIdCard;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_select_conferee;
	}

	@Override
	protected boolean isHomeAsUpEnabled() {
		return true;
	}

	/**
	 * 设置 RecyclerView
	 */
	private void initRecyclerView() {
		// 设置布局管理器
		LinearLayoutManager layoutManager = new LinearLayoutManager(context);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);

		mRecyclerView.setHasFixedSize(true);

		//设置滚动条可见
		mRecyclerView.setVerticalScrollBarEnabled(true);
	}

	/**
	 * Runs on a new thread, so every view change inside goes through runOnUiThread, either
	 * directly or through the two setters below.
	 */
	private void parseConfereeList(final String body) {
		// 在子线程中解析并按拼音排序
		new Thread(new Runnable() {
			@Override
			public void run() {
				final ConfereesList confereesList = JsonUtils.fromJson(
						body, ConfereesList.class);
				// A body that does not parse, or lacks a head, is shown as the no-network view.
				if (confereesList == null || confereesList.head == null) {
					setNoNetworkVisible(true);
					LogUtils.logLong("-------------------历史参会人列表 json转换错误 : ");
					return;
				}

                // An empty or missing list shows the no-data view and ends here, before
                // head.success is checked.
                if (confereesList.body == null || confereesList.body.commonConferees == null
                        || confereesList.body.commonConferees.size() == 0) {
                    setNoDataVisible(true);
                    return;
                }
                setNoDataVisible(false);

				if (!confereesList.head.success) {
					ToastUtils.showToast(confereesList.head.msg);
					return;
				}

				for (CommonConferee.BodyBean.CommonConfereeInfoBean b : confereesList.body.commonConferees) {
					// Uppercase pinyin with no separator, so a name whose pinyin starts with
					// "wang" gives "WANG...". Anything not starting with A–Z, including an empty
					// result, gets a "#" prefix, so charAt(0) below always has a character.
					b.pinYin = Pinyin.toPinyin(b.userName, "").toUpperCase();
					if (b.pinYin.isEmpty() || b.pinYin.charAt(0) < 'A' || b.pinYin.charAt(0) > 'Z') {
						b.pinYin = "#" + b.pinYin;
					}
				}

				// 排序
				Collections.sort(confereesList.body.commonConferees);

				// 设置第0个位置的小标提为""
				confereesList.body.commonConferees.add(
						0, new CommonConferee.BodyBean.CommonConfereeInfoBean());
				final List<CommonConferee.BodyBean.CommonConfereeInfoBean> commonConferees =
						confereesList.body.commonConferees;

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						// 假使是刷新了，应把之前的 ItemDecoration 删除
						if (sectionDecoration != null)
							mRecyclerView.removeItemDecoration(sectionDecoration);

						sectionDecoration = new SectionDecoration(context, new SectionDecoration.SectionCallback() {
							@Override
							public String getSectionTitle(int i) {
								if (i == 0)
									return "";
								// The title is the first letter, such as "W", or "#" for names
								// moved to that group.
								return commonConferees.get(i).pinYin.substring(0, 1);
							}
							@Override
							public long getSectionId(int i) {
								if (i == 0) {
									return -1;
								}
								// The char code is the section id, so neighbouring rows with the
								// same initial share one header. For example, 'W' gives 87.
								return commonConferees.get(i).pinYin.charAt(0);
							}
						});
						mRecyclerView.addItemDecoration(sectionDecoration);

						adapter = new SelectConfereeRecyclerAdapter(activity, commonConferees, selectedIds);
						mRecyclerView.setAdapter(adapter);
						// The save button appears only after a list has been bound.
						textSave.setVisibility(View.VISIBLE);
					}
				});
			}
		}).start();
	}

	/**
	 * Posted to the UI thread because the parse thread calls it.
	 */
	private void setNoDataVisible(final boolean isShow) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				layoutNoData.setVisibility(isShow ? View.VISIBLE : View.GONE);
			}
		});
	}

	@Override
	public void setNoNetworkVisible(final boolean isVisible) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				SelectConfereeActivity.super.setNoNetworkVisible(isVisible);
			}
		});
	}

	@Override
	public void onShow() {
		super.onShow();
		int networkType = CommonUtils.getNetworkType(context);
		// A network type of 0 is treated as no connection: loading is hidden, the no-network view
		// is shown, and no request is sent.
		if (networkType == 0) {
			ToastUtils.showToast("网络不可用，请检查您的网络设置");
			setLoadingVisible(false);
			setNoNetworkVisible(true);
			return;
		}
		// The tag matches the cancelTag call in onDestroy. The connect timeout is 5000 ms.
		DeviceUtils.buildPostParams()
				.url("https://app2.meeting-app.example/app/commonConferee/findCommonConferees.action")
				.addParams("token", token)
				.addParams("userId", userId)
				.tag(this.toString())
				.build()
				.connTimeOut(5000L)
				.execute(new LoginCheckCallback() {
					@Override
					public void onError(Call call, Exception e) {
						super.onError(call, e);
						setLoadingVisible(false);
						setNoNetworkVisible(true);
					}

					@Override
					public void onResponse(String response) {
						// If the login check in LoginCheckCallback fails, the activity is
						// finished.
						if (!checkLoginAndRedirect(response)) {
							finish();
						}
						setNoNetworkVisible(false);
						setLoadingVisible(false);

						LogUtils.logLong(response);
						parseConfereeList(response);
					}
				});
	}

	@Override
	public void onHide() {
		// onCreate calls this once, before onShow. It sets up the list and the loading state and
		// wires the add button.
		initRecyclerView();

		showNoNetwork();
		showLoading();
		setNoNetworkVisible(false);
		setLoadingVisible(true);

		textAddConferee.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActOrderInfo.ActiveConfereesBean bean = new ActOrderInfo.ActiveConfereesBean();
				bean.ticketId = ticketId;
				Intent intent = new Intent(context, EditConfereeActivity.class);
				intent.putExtra("toolbar_title", "添加参会人");
				intent.putExtra("active_conferee", bean);
				intent.putExtra("active_conferee_which_ticket", ticketIndex);
				intent.putExtra("active_is_need_id_card", needIdCard);
				// Request code 22 is matched in onActivityResult. The blank bean carries only the
				// ticket id.
				startActivityForResult(intent, 22);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A missing result, for example when the editor is closed without returning data, goes
		// straight to the superclass.
		if (data == null) {
			super.onActivityResult(requestCode, resultCode, null);
			return;
		}

		if (requestCode == 22) {
			int whichTicket = data.getIntExtra("active_conferee_which_ticket", 0);
			ActOrderInfo.ActiveConfereesBean bean =
					data.getParcelableExtra("active_conferee");
			String id = data.getStringExtra("active_conferee_id");
			// The contains check keeps the ids unique. The new conferee then appears checked when
			// onShow reloads the list.
			if (!selectedIds.contains(id)) {
				selectedIds.add(id);
			}
			setLoadingVisible(true);
			onShow();
		}
	}

	@OnClick(R.id.text_save)
	public void onClick() {
		// Before the first successful load there is no adapter, so save does nothing.
		if (adapter == null) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("active_conferee_selected_map", adapter.getSelectedMap());
		intent.putExtra("active_conferee_which_ticket", ticketIndex);
		// Returns result code 1 with the adapter's selected map and the ticket index the caller
		// sent.
		setResult(1, intent);
		finish();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is shown.
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		token = PrefsUtils.getConfigString(context, "user_token", "暂无");
		userId = PrefsUtils.getConfigString(context, "user_id", "");

		Intent intent = getIntent();
		// With no intent, nothing is set up or loaded.
		if (intent != null) {
			ticketId = intent.getStringExtra("active_conferee_ticket_id");
			ticketIndex = intent.getIntExtra("active_conferee_which_ticket", 0);
			selectedIds = intent.getStringArrayListExtra("active_conferee_selected_list");
			needIdCard = intent.getStringExtra("active_is_need_id_card");
			if (selectedIds == null) {
				selectedIds = new ArrayList<>();
			}
			onHide();
			onShow();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels any request still pending under this activity's tag, so its callbacks do not
		// touch destroyed views.
		OkHttpUtils.getInstance().cancelTag(toString());
	}
}
