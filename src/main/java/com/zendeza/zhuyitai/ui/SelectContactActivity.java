/*
 * Lists the user's saved contacts, lets them add or edit one, and, when opened with a contact id,
 * hands that contact's current state back on leaving. onCreate reads the flags, optionally jumps
 * straight to the add screen, prepares the list and calls onShow, which fetches the list and
 * builds the adapter. Results from the add and edit screens are applied to the existing adapter
 * rather than refetched.
 */
package com.zendeza.zhuyitai.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zendeza.zhuyitai.R;
import com.zendeza.zhuyitai.adapter.ContactsRecyclerAdapter;
import com.zendeza.zhuyitai.base.BaseActivity;
import com.zendeza.zhuyitai.base.BaseApplication;
import com.zendeza.zhuyitai.bean.Contacts;
import com.zendeza.zhuyitai.common.LoginCheckCallback;
import com.zendeza.zhuyitai.util.CommonUtils;
import com.zendeza.zhuyitai.util.DeviceUtils;
import com.zendeza.zhuyitai.util.JsonUtils;
import com.zendeza.zhuyitai.util.PrefsUtils;
import com.zendeza.zhuyitai.util.ToastUtils;
import com.zendeza.zhuyitai.view.WrongOrderDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class SelectContactActivity extends BaseActivity {

	@BindView(R.id.recycler_view)
	RecyclerView recyclerContacts;

	/**
	 * A fixed tag lets onDestroy cancel the fetch without keeping a reference to the request.
	 */
	private static final String REQUEST_TAG = "Get_Contact_Http_Request";

	/**
	 * Passed to the adapter unchanged; how rows react to it is decided there.
	 */
	private boolean canClick;
	private ContactsRecyclerAdapter adapter;
	/**
	 * The last successfully parsed response; openAddContact reads it to tell whether the list is
	 * empty.
	 */
	private Contacts contacts;
	/**
	 * Id of the contact the caller cares about; when it is empty, back behaves normally.
	 */
	private String contactsId;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_contacts;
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
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		recyclerContacts.setLayoutManager(layoutManager);

		recyclerContacts.setHasFixedSize(true);
	}

	/**
	 * 解析网络返回的联系人列表的 Json 字符串
	 */
	private Contacts parseContactsResponse(String contactsResponse) {
		// Returns the response only when its head reports success. A failed head shows its message
		// in a dialog, and unparsable JSON or a missing head shows a generic toast; both cases
		// return null.
		Contacts contacts = JsonUtils.fromJson(contactsResponse, Contacts.class);

		if (contacts != null && contacts.head != null) {
			if (contacts.head.success) {
				return contacts;
			} else {
				new WrongOrderDialog(activity, contacts.head.msg).show();
				return null;
			}
		} else {
			ToastUtils.showToast("服务器繁忙，请重试");
			return null;
		}
	}

	public void showContacts(List<Contacts.BodyEntity> contactList) {
		// A successful response without a body still gets an empty adapter, so the add button,
		// which waits for an adapter, becomes usable.
		if (contactList == null) {contactList = new ArrayList<>();}
		adapter = new ContactsRecyclerAdapter(this, contactList, recyclerContacts, canClick);
		recyclerContacts.setAdapter(adapter);
	}

	public void openAddContact() {
		Intent intent = new Intent(activity, EditContactActivity.class);
		intent.putExtra("toolbar_title", "添加联系人");
		// The add screen is told this is the first contact when no list has loaded yet or the
		// loaded list was empty.
		if (contacts == null || contacts.body == null || contacts.body.size() == 0) {
			intent.putExtra("is_first_add_contact", true);
		}
		// Request code 4 is the case onActivityResult handles as an add.
		activity.startActivityForResult(intent, 4);
	}

	@Override
	public void onShow() {
		setLoadingVisible(true);
		int networkType = CommonUtils.getNetworkType(context);
		if (networkType == 0) {
			ToastUtils.showToast("网络不可用，请检查您的网络设置");
			setLoadingVisible(false);
			setNoNetworkVisible(true);
			return;
		}

		String userId = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_id", "");
		String token = PrefsUtils.getConfigString(BaseApplication.getAppContext(), "user_token", "暂无");
		DeviceUtils.buildPostParams()
				.url("http://app2.meeting-app.example/app/contacts/getContactsList.action")
				.tag(REQUEST_TAG)
				.addParams("userId", userId)
				.addParams("token", token)
				.build()
				.connTimeOut(5000L)
				.execute(new LoginCheckCallback() {
					@Override
					public void onError(Call call, Exception e) {
						setLoadingVisible(false);
						setNoNetworkVisible(true);
						super.onError(call, e);
					}

					@Override
					public void onResponse(String response) {
						setLoadingVisible(false);
						setNoNetworkVisible(false);
						// The loading and no-network views are cleared before the login check, so
						// a failed check leaves neither of them showing.
						if (!checkLoginAndRedirect(response)) {
							return;
						}
						contacts = parseContactsResponse(response);
						if (contacts != null) {
							showContacts(contacts.body);
						}
					}
				});
	}

	@OnClick(R.id.button_add)
	public void onClick() {
		if (adapter == null) {return;}
		// Rows are counted from the adapter, so the limit of five applies to what is on screen,
		// including contacts added since the last fetch.
		if (adapter.getItemCount() < 5) {
			openAddContact();
		} else {
			new WrongOrderDialog(activity, "联系人最多可添加五个").show();
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return false;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		canClick = getIntent().getBooleanExtra("can_click", false);
		contactsId = getIntent().getStringExtra("contactsId");

		// The add screen can open at once, before the list loads; because contacts is still null
		// then, it is always flagged as the first contact.
		if (getIntent().getBooleanExtra("perform_click_add_contact", false)) {
			openAddContact();
		}

		initRecyclerView();
		showLoading();
		setLoadingVisible(false);
		showNoNetwork();
		setNoNetworkVisible(false);
		onShow();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		OkHttpUtils.getInstance().cancelTag(REQUEST_TAG);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Results that arrive before the list has loaded are ignored, since there is no adapter to
		// update.
		if (data == null || adapter == null) {
			return;
		}
		Contacts.BodyEntity contactAdded = data.getParcelableExtra("selected_contact");
		switch (requestCode) {
			// Code 4 is the add request started above and appends the row; code 5 replaces an
			// existing row in place.
			case 4:
				adapter.addContact(contactAdded);
				break;
			case 5:
				adapter.updateContact(contactAdded);
				break;
			default:
				break;
		}

	}

	@Override
	public void onRefresh() {
		onShow();
	}

	@Override
	public void onBackPressed() {
		// With no contact id, the screen simply closes without setting a result.
		if (TextUtils.isEmpty(contactsId)) {
			super.onBackPressed();
			return;
		}

		if (adapter != null) {
			// The result code is always 1. An intent with no extra signals that the contact was
			// deleted; otherwise it carries the contact's current data. If no adapter has loaded,
			// no result is set.
			if (adapter.isDeleted(contactsId)) {
				setResult(1, new Intent());
			} else {
				Intent intent = new Intent();
				intent.putExtra("selected_contact",
						adapter.findContactById(contactsId));
				setResult(1, intent);
			}
		}
		super.onBackPressed();
	}
}
