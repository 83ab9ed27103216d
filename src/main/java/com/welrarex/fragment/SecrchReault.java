/*
 * Fragment whose initView binds a ListView with id lv, found in the host activity's layout rather
 * than its own view; setResource returns 0.
 */
package com.welrarex.fragment;

import android.widget.ListView;

import com.welrarex.adapter.ListAdapter;
import com.welrarex.database.R;

public class SecrchReault extends BaseFragment {
    private ListAdapter result;
    private ListView listview;
    @Override
    protected int setResource() {

        return 0;
    }

    @Override
    protected void initView() {
        super.initView();
        listview= (ListView) getActivity().findViewById(R.id.lv);
    }
}
