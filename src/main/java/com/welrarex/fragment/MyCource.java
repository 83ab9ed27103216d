/*
 * Handles a select-all button and a delete button over a generic list and its adapter, removing
 * selected items only from the local list. onClick reads and rewrites the adapter's public
 * isSelect map and checkNum counter directly. refreshState then updates both button labels and
 * redraws the list.
 */
package com.welrarex.fragment;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.welrarex.adapter.ListAdapter;
import com.welrarex.database.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class MyCource extends BaseFragment {
    /**
     * Items that isSelect keys index into; delete removes the selected ones from it.
     */
    public List<Object> mList;
    public ListView mListView;
    public ListAdapter mListAdapter;
    public LinearLayout mbottom_LL;
    public Button SelectAll;
    public Button Delete;
    public RelativeLayout download_state;

    private String URL;

    public MyCource() {
        super();
    }

    @SuppressLint("ValidFragment")
    public MyCource(List<Object> mList) {
        super();
        this.mList = mList;
    }

    @SuppressLint("ValidFragment")
    public MyCource(String URL) {
        this.URL = URL;
    }

    @Override
    protected void initView() {
        super.initView();
        // 创建listView
        ctreateListView();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.down_load_selectAll:
                // Acts only in edit mode: more map entries than checkNum selects every row, while
                // equal counts clear them all.
                if (mListAdapter.getIsEdit()) {
                    // 全选
                    if (mListAdapter.isSelect.size() > mListAdapter.checkNum) {
                        mListAdapter.setSelectAllState();
                        // 全不选
                    } else if (mListAdapter.isSelect.size() == mListAdapter.checkNum) {
                        mListAdapter.setSelectNoThingState();
                    }
                }
                break;
            case R.id.down_load_delecte:
                // Selected items are gathered first and removed together, so isSelect indices stay
                // valid during the loop. The map is then rebuilt with one false entry per
                // remaining item and checkNum reset to 0. Example: 5 items with 1 and 3 selected
                // leave 3 items and keys 0 to 2.
                if (mListAdapter.checkNum > 0) {
                    List<Object> newL = new ArrayList<Object>();
                    for (int i = 0; i < mListAdapter.isSelect.size(); i++) {
                        if (mListAdapter.isSelect.get(i)) {
                            newL.add(mList.get(i));
                        }
                    }
                    mList.removeAll(newL);
                    mListAdapter.isSelect = new HashMap<Integer, Boolean>();
                    for (int i = 0; i < mList.size(); i++) {
                        mListAdapter.isSelect.put(i, false);
                    }
                    mListAdapter.checkNum = 0;
                    refreshDeleteState();
                }
                break;
            default:
                break;
        }
        refreshState();
    }

    private void refreshState() {
        refreshSelectAllState();
        refreshDeleteState();
        mListAdapter.notifyDataSetChanged();

    }

    private void refreshDeleteState() {
        if (mListAdapter.checkNum > 0) {
            Delete.setBackgroundResource(R.drawable.round_bg_red_style);
            // The count follows the label directly, e.g. two checked rows give the label followed
            // by 2.
            Delete.setText("删除" + mListAdapter.checkNum);
        } else {
            Delete.setBackgroundResource(R.drawable.round_bg_gray_style);
            Delete.setText("删除");
        }
    }

    private void refreshSelectAllState() {
        // Changes only the text, not the background, unlike the delete button.
        if (mListAdapter.isSelect.size() == mListAdapter.checkNum) {
            SelectAll.setText("取消全选");
        } else if (mListAdapter.isSelect.size() > mListAdapter.checkNum) {
            SelectAll.setText("全选");
        }
    }

    private void ctreateListView() {

    }

    @Override
    protected int setResource() {
        return R.layout.my_lesson;
    }

}
