/*
 * Shows the watch history as a three-column grid of titles. onCreate gives an empty
 * RMPHGridAdapter the history request; load subscribes to it and swaps in the list when the answer
 * succeeds.
 */
package com.meldemex.shaonao.newactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.adapter.RMPHGridAdapter;

import java.util.ArrayList;

/**
 * The whole first page of the user's watch history.
 */
public class HistoryActivity extends Activity {
	public static void startActivity(Context context) {
		context.startActivity(new Intent(context, HistoryActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recycler_list);
		RecyclerView rv_list = findViewById(R.id.rv_list);
		// The grid has three columns; the adapter starts empty and fills when the answer arrives.
		rv_list.setLayoutManager(new GridLayoutManager(this, 3));
		RMPHGridAdapter adapter = new RMPHGridAdapter(this, new ArrayList<>());
		rv_list.setAdapter(adapter);
		// Only page "1" is requested, off the main thread inside load, and no later page is ever
		// fetched.
		adapter.load(RetrofitManager.getInstance().getApiService().getHistory("1"));
	}
}
