/*
 * Inflates one menu item per label and pairs label i with the drawable at icons[i] above the text.
 * A click listener set once through setOnItemClickListener receives each tap with the view and the
 * position read at tap time. The list and the icons are kept by reference, so a caller that
 * changes them must notify the adapter.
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

import java.util.List;

/**
 * The my tab's menu grid: label i shows icon i, and a tap reports its position.
 */
public class NewMyAdapter extends RecyclerView.Adapter<NewMyAdapter.ViewHolder> {
	private final List<String> list;
	private final Context context;
	/**
	 * Must be at least as long as the list, or binding a position past its end throws.
	 */
	private final int[] icons;
	private OnItemClickListener onItemClickListener;

	public interface OnItemClickListener {
		void onItemClick(View view, int position);
	}

	public NewMyAdapter(List<String> list, Context context, int[] icons) {
		this.list = list;
		this.context = context;
		this.icons = icons;
	}

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	@NonNull
	@Override
	public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_menu, parent, false));
	}

	@Override
	public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
		holder.tv_name.setText(list.get(position));
		// The second slot of the four is the top, so the icon sits above the label.
		holder.tv_name.setCompoundDrawablesWithIntrinsicBounds(0, icons[position], 0, 0);
		holder.itemView.setOnClickListener(v -> {
			// With no listener set, a tap does nothing.
			if (onItemClickListener != null) {
				// The position is read when the tap happens, since the bound one can be stale
				// after changes; it can be NO_POSITION, which is -1, during a layout change.
				onItemClickListener.onItemClick(v, holder.getAdapterPosition());
			}
		});
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		final TextView tv_name;

		ViewHolder(View itemView) {
			super(itemView);
			tv_name = itemView.findViewById(R.id.tv_name);
		}
	}
}
