/*
 * Builds the profile screen: a header with avatar and name, a four-column grid of six menu
 * entries, and a three-column strip of recently watched items. onCreateView binds the views, then
 * initView builds both grids and SetListener attaches the clicks. When the user is logged in,
 * getUserInfo reloads the account from the server into MySelfInfo and local storage. onResume
 * repaints the header from MySelfInfo and, for a logged-in user, fetches history through
 * getHistory. Both network calls run on an io thread and answer on the main thread; their
 * subscriptions are held in requests so that onDestroyView can drop late answers.
 */
package com.meldemex.shaonao.newactivity;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.meldemex.shaonao.R;
import com.meldemex.shaonao.bean.ResponseDataBaseBean;
import com.meldemex.shaonao.bean.VideoBean;
import com.meldemex.shaonao.model.MySelfInfo;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.activity.TeenagersActivity;
import com.meldemex.shaonao.newactivity.adapter.NewMyAdapter;
import com.meldemex.shaonao.newactivity.adapter.RMPHGridAdapter;
import com.meldemex.shaonao.newactivity.bean.NewLoginBean;
import com.meldemex.shaonao.newactivity.bean.ShortPlayListBean;
import com.meldemex.shaonao.util.AppUtils;
import com.meldemex.shaonao.util.CustomProgressDialog;
import com.meldemex.shaonao.util.ImageUtils;
import com.meldemex.shaonao.util.ToastUtils;
import com.meldemex.shaonao.util.UtilBox;
import com.meldemex.shaonao.utils.LocalDataConfigImpl;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewMyFragment extends Fragment {
	private RecyclerView rv_my;
	private NewMyAdapter adapter = null;
	private ImageView img_head;
	private TextView tv_myusername;
	private LinearLayout rl_btn_lishijilu;
	private RelativeLayout rl_guankanlishi;
	private RecyclerView rv_myhistory;
	private RMPHGridAdapter historyAdapter;
	private RelativeLayout nmf_rl_lsneirong;
	/**
	 * Items fed to historyAdapter; initView hands over its list at creation, and getHistory
	 * replaces it with a fresh bean of at most three items.
	 */
	private VideoBean.VideoItemBean historyBean = new VideoBean.VideoItemBean();
	/**
	 * Loading dialog for getHistory; it is set back to null once an answer or error has dismissed
	 * it.
	 */
	private Dialog mDialog = null;
	/**
	 * Full history list from the last successful response, kept before it is trimmed to three
	 * items.
	 */
	private ArrayList<ShortPlayListBean.InfoData> mShowItem = new ArrayList<>();
	private final CompositeDisposable requests = new CompositeDisposable();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.new_my_fragment,container,false);
		rv_my = view.findViewById(R.id.rv_my);
		img_head = view.findViewById(R.id.img_head);
		tv_myusername = view.findViewById(R.id.tv_myusername);
		rl_btn_lishijilu = view.findViewById(R.id.rl_btn_lishijilu);
		rv_myhistory = view.findViewById(R.id.rv_myhistory);
		rl_guankanlishi = view.findViewById(R.id.rl_guankanlishi);
		nmf_rl_lsneirong = view.findViewById(R.id.nmf_rl_lsneirong);
		// initView must run before SetListener, because SetListener attaches the item click to the
		// adapter that initView creates.
		initView();
		SetListener();
		if (AppUtils.isLogin()) {//如果已登录
			getUserInfo();
		}
		return view;
	}
	/**
	 * Sends the stored token, or an empty string if there is none, to the user-info endpoint. Code
	 * 1 with a user object stores the returned token and the whole response as JSON, copies the
	 * fields into MySelfInfo and repaints the header. Code 1 without a user, or code 4001, clears
	 * MySelfInfo and the client token and rebuilds the menu. Any other code shows the message and
	 * reports it.
	 */
	private void getUserInfo() {
		String token_auth = LocalDataConfigImpl.getLocalDataConfigImpl().getString("token", "");
		RetrofitManager.getInstance().getApiService().getUserInfo(token_auth)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseDataBaseBean<NewLoginBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						requests.add(d);
					}

					@Override
					public void onNext(ResponseDataBaseBean<NewLoginBean> bean) {
						if (bean.getCode() == 1) {
							if (bean.getData().getUserinfo() != null) {
								// The token in the response replaces the stored one, so later
								// requests send the new value.
								LocalDataConfigImpl.getLocalDataConfigImpl().setString("token", bean.getData().getUserinfo().getToken());
								LocalDataConfigImpl.getLocalDataConfigImpl().setString("login_bean", new Gson().toJson(bean));
								MySelfInfo instance = MySelfInfo.getInstance();
								instance.setUid(bean.getData().getUserinfo().getUser_id());
								instance.setAvatar(bean.getData().getUserinfo().getAvatar());
								instance.setId(bean.getData().getUserinfo().getId());
								instance.setIs_vip(bean.getData().getUserinfo().is_vip());
								instance.setMobile(bean.getData().getUserinfo().getMobile());
								instance.setMoney(bean.getData().getUserinfo().getMoney());
								instance.setNickname(bean.getData().getUserinfo().getNickname());
								instance.setUsername(bean.getData().getUserinfo().getUsername());
								instance.setIsLogin(true);
								instance.setBind_ali_account(bean.getData().getUserinfo().getBind_ali_account());
								instance.setBind_ali_name(bean.getData().getUserinfo().getBind_ali_name());
								tv_myusername.setText(MySelfInfo.getInstance().getNickname());
								ImageUtils.setCircleImage(getActivity(), img_head, bean.getData().getUserinfo().getAvatar(), R.mipmap.avatar);
							} else {
								// The user is reset to a guest; initView makes a new adapter, so
								// SetListener has to run again or menu taps would do nothing.
								MySelfInfo.getInstance().reset(getActivity());
								RetrofitManager.getInstance().resetToken();
								Log.e("网络请求", bean.getMsg());

								initView();
								SetListener();
							}
						} else if (bean.getCode() == 4001) {
							MySelfInfo.getInstance().reset(getActivity());
							RetrofitManager.getInstance().resetToken();
							Log.e("网络请求", bean.getMsg());
							initView();
							SetListener();
						} else {
							ToastUtils.showToastLong(getActivity(), bean.getMsg());
							UtilBox.postRecordError(getActivity(), bean.getMsg());
						}
					}

					@Override
					public void onError(Throwable e) {
						// String.valueOf turns a null message into the text "null", so the report
						// never receives null.
						UtilBox.postRecordError(getActivity(), String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {

					}
				});
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Answers that come after the view is gone are dropped.
		requests.clear();
	}

	/**
	 * Runs each time the fragment returns to the screen, so login changes made on other screens
	 * through MySelfInfo show up here. Guests see "游客", and the history section is hidden for
	 * them.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if (MySelfInfo.getInstance().isLogin()) {
			tv_myusername.setText(MySelfInfo.getInstance().getNickname());
			ImageUtils.setCircleImage(getActivity(),img_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
			rl_guankanlishi.setVisibility(View.VISIBLE);
			// History is fetched again on every resume, so an item watched elsewhere appears when
			// the user comes back.
			getHistory();
		}else {
			tv_myusername.setText("游客");
			ImageUtils.setCircleImage(getActivity(),img_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
			rl_guankanlishi.setVisibility(View.GONE);
		}
		adapter.notifyDataSetChanged();
	}

	/**
	 * Binds the history button, the avatar and the menu grid; it works on whichever adapter
	 * initView created last.
	 */
	private void SetListener(){
		rl_btn_lishijilu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				HistoryActivity.startActivity(getActivity());
			}
		});
		img_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the avatar opens login only for guests; request code 200 comes back to
				// onActivityResult.
				if (AppUtils.isLogin()) {//如果登录状态
					return;
				}
				Intent intent = new Intent(getActivity(), NewLoginActivity.class);
				startActivityForResult(intent, 200);
			}
		});

		adapter.setOnItemClickListener(new NewMyAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				JumpActivity(position);

			}
		});
	}
	private void goSetting() {//设置
		startActivity(new Intent(getActivity(), MySettingActivity.class));
	}

	/**
	 * Positions follow the order of the six labels in initView. Entries 0 and 3 need a login and
	 * otherwise open the login screen; the rest open directly, and any other position does
	 * nothing.
	 */
	private void JumpActivity(int pos){
		switch (pos){
			case 0:{
				if (AppUtils.isLogin()) {//如果登录状态
					MyTeamActivity.startActivity(getActivity());
				} else {
					Intent intent = new Intent(getActivity(), NewLoginActivity.class);
					getActivity().startActivityForResult(intent, 200);
				}
				break;
			}
			case 1:{//联系客服
				CustomerServiceActivity.startActivity(getActivity());
				break;
			}
			case 2:{//青少年模式
				TeenagersActivity.startActivity(getActivity());
				break;
			}
			case 3:{//扫一扫
				if (AppUtils.isLogin()) {//如果登录状态
					openScanner();
				} else {
					Intent intent = new Intent(getActivity(), NewLoginActivity.class);
					getActivity().startActivityForResult(intent, 200);
				}
				break;
			}
			case 4:{//关于我们
				AboutUsActivity.startActivity(getActivity());
				break;
			}
			case 5:{//设置
				goSetting();
				break;
			}
		}
	}

	/**
	 * Without camera permission it asks for it under request code 200, and the scan screen then
	 * opens from onRequestPermissionsResult; with permission it opens at once.
	 */
	private void openScanner() {//判断是否有相机权限
		if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA)
				!= PackageManager.PERMISSION_GRANTED) {
			requestPermissions(new String[]{Manifest.permission.CAMERA}, 200);
		} else {
			ScanActivity.startActivity(getActivity());
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		if (requestCode == 200) {
			// grantResults is empty when the request is cancelled, so the length check keeps a
			// denied or cancelled request from opening the scanner.
			if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
				ScanActivity.startActivity(getActivity());
			}
		}
	}
	/**
	 * Labels and icons line up by index, and their order is the position mapping JumpActivity
	 * relies on. The history grid starts with historyBean's list until getHistory replaces it
	 * through setNewData.
	 */
	private void initView() {
		List<String> list = new ArrayList<>();
		list.add("我的推广");
		list.add("联系客服");
		list.add("青少年模式");
		list.add("扫一扫");
		list.add("关于我们");
		list.add("设置");
		GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
		rv_my.setLayoutManager(manager);
		adapter = new NewMyAdapter(list, getActivity(), new int[]{
				R.mipmap.wodetuiguang, R.mipmap.lianxikefu,
				R.mipmap.qingshaonian, R.mipmap.saoyisao,
				R.mipmap.guanyuwomen, R.mipmap.setting
		});
		rv_my.setAdapter(adapter);

		GridLayoutManager historyManager = new GridLayoutManager(getActivity(), 3);
		rv_myhistory.setLayoutManager(historyManager);
		historyAdapter = new RMPHGridAdapter(getActivity(),historyBean.getBztj());
		rv_myhistory.setAdapter(historyAdapter);
	}

	/**
	 * Any dialog still showing is dismissed first, so two quick resumes don't stack dialogs; then
	 * page "1" of history is requested. Code 1 with items shows the section, an empty list hides
	 * it, and any other code shows and reports the message.
	 */
	private void getHistory() {

		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = CustomProgressDialog.createLoadingDialog(getActivity(), "");
		mDialog.show();
		RetrofitManager.getInstance().getApiService().getHistory("1")
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Observer<ResponseDataBaseBean<ShortPlayListBean>>() {
					@Override
					public void onSubscribe(Disposable d) {
						requests.add(d);
					}

					@Override
					public void onNext(ResponseDataBaseBean<ShortPlayListBean> bean) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
							mDialog = null;
						}
						if(bean.getCode() == 1){
							if(bean.getData().getData().size() != 0){
								nmf_rl_lsneirong.setVisibility(View.VISIBLE);
								mShowItem.clear();
								mShowItem.addAll(bean.getData().getData());

								// A new bean is made on each answer; reusing the old one would add
								// three more items on every resume. With five items, indices 0, 1
								// and 2 are kept and 3 and 4 are skipped.
								historyBean = new VideoBean.VideoItemBean();
								// only the first three history items are shown
								for (int i = 0;i<mShowItem.size();i++){
									if(i <= 2){
										historyBean.getBztj().add(mShowItem.get(i));
									}
								}
								historyBean.setType(0) ;
								historyAdapter.setNewData(historyBean);
							}else {
								nmf_rl_lsneirong.setVisibility(View.GONE);
							}
						}else {
							ToastUtils.showToastLong(getActivity(), bean.getMsg());
							UtilBox.postRecordError(getActivity(), bean.getMsg());
						}

					}

					@Override
					public void onError(Throwable e) {
						if (mDialog != null && mDialog.isShowing()) {
							mDialog.dismiss();
							mDialog = null;
						}
						UtilBox.postRecordError(getActivity(), String.valueOf(e.getMessage()));
					}

					@Override
					public void onComplete() {

					}
				});
	}

	/**
	 * A result code of 1 for request 200, from the login screen, repaints the header from
	 * MySelfInfo.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 200) {
			if (resultCode == 1) {
				tv_myusername.setText(MySelfInfo.getInstance().getNickname());
				ImageUtils.setCircleImage(getActivity(),img_head, MySelfInfo.getInstance().getAvatar(), R.mipmap.avatar);
			}
		}
	}
}
