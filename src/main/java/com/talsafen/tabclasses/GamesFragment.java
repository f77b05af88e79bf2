/*
 * Inflates fragment_games as the second pager page, with attachToRoot false so the pager, not the
 * inflater, adds the view to container.
 */
package com.talsafen.tabclasses;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The second tab, showing its own layout.
 */
public class GamesFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_games, container, false);
	}
}
