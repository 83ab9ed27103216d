/*
 * Fragment that only inflates the lesson_lsitview layout with no parent and returns it, holding no
 * state and adding no listeners.
 */
package com.welrarex.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.welrarex.database.R;

public class LessonListView extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.lesson_lsitview,null);
		return view;
	}

}
