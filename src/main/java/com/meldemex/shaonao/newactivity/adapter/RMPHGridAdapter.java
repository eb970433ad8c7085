/*
 * Shows each drama's title in a grid cell and can fetch its own data. load subscribes to a list
 * request on an IO thread, observes on the main thread and, when the code is 1, copies the page
 * into a new VideoItemBean that setNewData installs. Any other code is toasted and recorded, and a
 * network failure is only recorded. The list is swapped as a whole each time; nothing is appended
 * to it.
 */
package com.meldemex.shaonao.newactivity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.bean.ResponseDataBaseBean;
import com.meldemex.shaonao.bean.VideoBean;
import com.meldemex.shaonao.newactivity.bean.ShortPlayListBean;
import com.meldemex.shaonao.util.ToastUtils;
import com.meldemex.shaonao.util.UtilBox;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * A grid of dramas (history, a category's list), each shown by its title.
 */
public class RMPHGridAdapter extends RecyclerView.Adapter<RMPHGridAdapter.ViewHolder> {
	private final Context context;
	/**
	 * Not final, because setNewData replaces the whole list.
	 */
	private List<ShortPlayListBean.InfoData> list;

	public RMPHGridAdapter(Context context, List<ShortPlayListBean.InfoData> list) {
		this.context = context;
		this.list = list;
	}

	public void setNewData(VideoBean.VideoItemBean bean) {
		// Adopts the block's list itself rather than a copy.
		list = bean.getBztj();
		// Redraws everything, since the whole list was replaced.
		notifyDataSetChanged();
	}

	/**
	 * Shows the whole list that the request answers. Code != 1 is toasted and recorded, a failed
	 * request recorded.
	 */
	public void load(Observable<ResponseDataBaseBean<ShortPlayListBean>> request) {
		request.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(bean -> {
					if (bean.getCode() == 1) {
						VideoBean.VideoItemBean item = new VideoBean.VideoItemBean();
						// Copies the page into a fresh block; an empty page leaves an empty grid.
						item.getBztj().addAll(bean.getData().getData());
						// This runs on the main thread because of observeOn, which
						// notifyDataSetChanged needs.
						setNewData(item);
					} else {
						ToastUtils.showToastLong(context, bean.getMsg());
						UtilBox.postRecordError(context, bean.getMsg());
					}
				}, e -> UtilBox.postRecordError(context, String.valueOf(e.getMessage())));
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_drama, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.tv_title.setText(list.get(position).getTitle());
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView tv_title;

		ViewHolder(View itemView) {
			super(itemView);
			tv_title = itemView.findViewById(R.id.tv_title);
		}
	}
}
