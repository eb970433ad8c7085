/*
 * Shows one category's dramas as a three-column grid. newInstance puts the title, id and tag name
 * into the arguments, and onCreateView reads the id back to request that category through
 * RMPHGridAdapter.load. The fragment holds no fields, so the arguments are its only state.
 */
package com.meldemex.shaonao.newactivity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.meldemex.shaonao.R;
import com.meldemex.shaonao.netword.RetrofitManager;
import com.meldemex.shaonao.newactivity.adapter.RMPHGridAdapter;

import java.util.ArrayList;

/**
 * A theater page: the dramas of one category, from the server.
 */
public class TabNewsFragment1 extends Fragment {
	public static TabNewsFragment1 newInstance(String title, int id, String tagName) {
		Bundle args = new Bundle();
		args.putString("title", title);
		args.putInt("id", id);
		args.putString("tagName", tagName);
		TabNewsFragment1 fragment = new TabNewsFragment1();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout's root is the RecyclerView itself, so it is cast and returned as the
		// fragment's view.
		RecyclerView view = (RecyclerView) inflater.inflate(R.layout.recycler_list, container, false);
		view.setLayoutManager(new GridLayoutManager(getActivity(), 3));
		RMPHGridAdapter adapter = new RMPHGridAdapter(getActivity(), new ArrayList<>());
		view.setAdapter(adapter);
		// Needs the arguments from newInstance, of which only id is read; each new view sends its
		// own request, so a page whose view was destroyed fetches again when it comes back.
		adapter.load(RetrofitManager.getInstance().getApiService().getDramas(getArguments().getInt("id")));
		return view;
	}
}
