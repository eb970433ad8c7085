/*
 * Builds a tabbed drama screen: a pager with one page per category, joined to a scrolling title
 * bar. onCreateView binds the two views and calls initTable. initTable starts the DJX SDK, first
 * initialising it if needed, and asks it for the drama category list. Only when both steps succeed
 * does it fetch the app's own categories through RetrofitManager. A code-1 answer becomes
 * listtable, and initView builds the pages and titles from it. The server subscription is held in
 * requests, so onDestroyView drops an answer that comes too late.
 */
package com.meldemex.shaonao.newactivity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.djx.DJXSdkConfig;
import com.bytedance.sdk.djx.IDJXService;
import com.meldemex.shaonao.R;
import com.meldemex.shaonao.bean.ResponseDataBaseBean;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.bean.CateGoryBean;
import com.meldemex.shaonao.newactivity.fragment.TabNewsFragment1;
import com.meldemex.shaonao.util.ToastUtils;
import com.meldemex.shaonao.util.UtilBox;
import com.meldemex.shaonao.utils.NavitationFollowScrollLayout;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewTheaterFragment extends Fragment {
	private NavitationFollowScrollLayout navitationFollowScrollLayout;
	private ViewPager viewPager;
	private List<Fragment> fragments;
	private ViewPagerAdapter viewPagerAdapter;
	private String[] titles = {"标题一", "标题二", "标题三", "标题四", "标题五", "标题六", "标题七", "标题八", "标题九","标题十"};
	/**
	 * Categories behind both the pages and the title bar; the server answer replaces the whole
	 * list.
	 */
	private List<CateGoryBean> listtable = new ArrayList<>();
	private final CompositeDisposable requests = new CompositeDisposable();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view =  inflater.inflate(R.layout.newtheater_fragment,container,false);
		navitationFollowScrollLayout = view.findViewById(R.id.bar);
		viewPager = view.findViewById(R.id.vp_theater);
		initTable();
		return view;
	}
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// A category answer that comes after the view is gone is dropped.
		requests.clear();
	}
	/**
	 * A failed SDK start or a category error ends the chain with no message, and no pages are
	 * built. The server request runs only after the SDK returns its list.
	 */
	private void initTable() {
		// Initialisation is skipped once the SDK reports a successful start, so opening the screen
		// again does not initialise it twice.
		if (!DJXSdk.isStartSuccess()) {
			DJXSdkConfig config = new DJXSdkConfig.Builder().build();
			DJXSdk.init(getActivity(), "SDK_Setting_5625522.json", config);
		}
		DJXSdk.start(new DJXSdk.StartListener() {
			@Override
			public void onStartComplete(boolean isSuccess, String errorMessage) {
				if (isSuccess) {
					DJXSdk.service().requestDramaCategoryList(new IDJXService.IDJXDramaCategoryCallback() {
						@Override
						public void onSuccess(List<String> list) {
							RetrofitManager.getInstance().getApiService().getCategory()
									.subscribeOn(Schedulers.io())
									.observeOn(AndroidSchedulers.mainThread())
									.subscribe(new Observer<ResponseDataBaseBean<ArrayList<CateGoryBean>>>() {
										@Override
										public void onSubscribe(Disposable d) {
											requests.add(d);
										}

										@Override
										public void onNext(ResponseDataBaseBean<ArrayList<CateGoryBean>> bean) {
											if (bean.getCode() == 1) {
												listtable = bean.getData();
												initView();
											} else {
												ToastUtils.showToastLong(getActivity(), bean.getMsg());
												UtilBox.postRecordError(getActivity(), bean.getMsg());
											}
										}

										@Override
										public void onError(Throwable e) {
											UtilBox.postRecordError(getActivity(), String.valueOf(e.getMessage()));
										}

										@Override
										public void onComplete() {

										}
									});
						}

						@Override
						public void onError(int code, String msg) {

						}
					});
				}
			}
		});


	}
	/**
	 * Makes one TabNewsFragment1 per category, in order, passing the tag name, the id and the tag
	 * name again. The bar gets the same listtable, so title i matches page i; three categories
	 * give three pages and three titles.
	 */
	private void initView() {
		fragments = new ArrayList<>();
		for (int i = 0;i<listtable.size();i++){
			fragments.add(TabNewsFragment1.newInstance(listtable.get(i).getTag_name(),listtable.get(i).getId(),listtable.get(i).getTag_name()));
		}
		// Pages are held by this fragment's child manager, so they go with its view.
		viewPagerAdapter = new ViewPagerAdapter(getChildFragmentManager(), fragments);
		viewPager.setAdapter(viewPagerAdapter);
		navitationFollowScrollLayout.setViewPager(getActivity(), listtable, viewPager, R.color.color_333333, R.color.color_2581ff, 16, 16, 12, true,
				R.color.color_333333, 0f, 15f, 15f, 100);
		navitationFollowScrollLayout.setNavLine(getActivity(), 3, R.color.colorPrimary);
		navitationFollowScrollLayout.setOnTitleClickListener(new NavitationFollowScrollLayout.OnTitleClickListener() {
			@Override
			public void onTitleClick(View v) {
				// Tapping a title shows that title's text as a long toast.
				Toast.makeText(getActivity(), ((TextView) v).getText(), Toast.LENGTH_LONG).show();
			}
		});
		navitationFollowScrollLayout.setOnNaPageChangeListener(new NavitationFollowScrollLayout.OnNaPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}

			@Override
			public void onPageScrolled(int position, float offset, int offsetPixels) {

			}
		});
	}
}
