/*
 * Base fragment that inflates a layout chosen by the subclass and then runs setup hooks in a fixed
 * order. onCreateView asks setResource for the layout id, inflates it into view, caches the
 * fragment manager, and then calls initView followed by initOther. Because view is set before both
 * hooks run, subclasses can look up child views in either one. The class also offers helpers that
 * switch a submit view's look and clickability depending on whether text fields are blank, that
 * start an activity by class, and that check or request runtime permissions. The permission
 * callback calls executeCamera only for request code 3, and only when the first result is granted.
 */
package com.welrarex.fragment;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.welrarex.database.R;

public abstract class BaseFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view of the fragment's layout; it is null until onCreateView has inflated it.
     */
    public View view;
    private int resource;
    protected LayoutInflater inflater;
    protected FragmentManager mFragmentManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.inflater = inflater;

        this.resource = setResource();
        // The layout is inflated with a null parent, so it is not attached here and the
        // container's layout params are not applied to its root.
        view = inflater.inflate(resource, null);
        mFragmentManager = getFragmentManager();

        // Keep this order: initView runs first, and some subclasses rely on objects it creates
        // being ready when initOther runs.
        initView();
        initOther();
        Log.e("BaseActivity", getClass().getSimpleName());

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }
    protected void initOther(){}
    protected void initView(){}

    protected abstract int setResource() ;
    @Override
    public void onClick(View v) {

    }
    /**
     * 判断注册时所有的空都输入完
     */
    public void isComplete2Argument(EditText mPhoneNumET, EditText mRegisterCodeET,
                                    TextView mRegisterIV) {
        // Because of trim, a field holding only spaces counts as empty. If either field is empty,
        // the view is greyed and made unclickable; otherwise it gets the red background and white
        // text.
        if (mPhoneNumET.getText().toString().trim().equals("")
                || mRegisterCodeET.getText().toString().trim().equals("")) {
            mRegisterIV.setBackgroundResource(R.drawable.login_style);
            mRegisterIV.setClickable(false);
            mRegisterIV.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
        } else {
            mRegisterIV.setBackgroundResource(R.drawable.login_style_red_bg);
            mRegisterIV.setClickable(true);
            mRegisterIV.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }
    }

    public void isComplete3Argument(final EditText mPhoneNumET, final EditText mMessageCodeET,
                                    final EditText mPasswordET, TextView mRegisterIV) {
        if (mPhoneNumET.getText().toString().trim().equals("")
                || mMessageCodeET.getText().toString().trim().equals("")
                || mPasswordET.getText().toString().trim().equals("")) {
            mRegisterIV.setBackgroundResource(R.drawable.login_style);
            mRegisterIV.setClickable(false);
            mRegisterIV.setTextColor(getActivity().getResources().getColor(R.color.title_textcolor_gray));
        } else {
            mRegisterIV.setBackgroundResource(R.drawable.login_style_red_bg);
            mRegisterIV.setClickable(true);
            mRegisterIV.setTextColor(getActivity().getResources().getColor(R.color.title_white));
        }

    }

    /**
     * Inverts the checked state; setChecked also notifies any change listener on the box.
     */
    protected void switchCheckBox(CheckBox mCB) {
        if (mCB.isChecked()) {
            mCB.setChecked(false);
        } else {
            mCB.setChecked(true);
        }

    }

    /**
     * 页面的跳转
     *
     * @param toActivity 需要启动的Activity
     */
    protected void startActivity(Class toActivity) {
        // Needs the fragment to be attached, because getActivity supplies both the context and the
        // caller.
        Intent intent = new Intent(getActivity(), toActivity);
        getActivity().startActivity(intent);
    }
    /**
     * 判断是否拥有全部权限
     * @param permissions 权限组
     * @return 是否有权限
     */
    public boolean hasPermission(String... permissions) {
        // Returns false at the first permission that is not granted. With no arguments the loop is
        // skipped and the result is true.
        for (String perm : permissions) {
            Log.e("xjh","----------"+ ContextCompat.checkSelfPermission(getActivity(), perm));
            if (ContextCompat.checkSelfPermission(getActivity(), perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 执行请求权限方法
     * @param requestCode 请求权限的唯一标示
     * @param permissions 请求的权限
     */
    public void requestPermission(int requestCode, String... permissions) {
        // Requests through the activity, so the result is delivered to the activity's callback.
        // This fragment's onRequestPermissionsResult runs only if the activity passes the result
        // on.
        ActivityCompat.requestPermissions(getActivity(), permissions, requestCode);
    }

    /**
     * 请求权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 0:
                break;
            case 1:
                break;
            case 3:
                // Only the first result is checked, so with several permissions under code 3 the
                // camera step runs even if only the first was granted. An empty result array, as
                // when the request is cancelled, shows the toast.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    executeCamera();
                } else {
                    Toast.makeText(getActivity(), "您未授予该项权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Empty hook that subclasses override to act once the code 3 request has been granted.
     */
    public void executeCamera() {

    }
}
