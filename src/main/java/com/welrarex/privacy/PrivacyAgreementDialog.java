/*
 * Shows a modal privacy-agreement dialog whose body text carries two tappable links and a checkbox
 * the user must tick before agreeing. Closing or declining finishes the host activity. Agreeing
 * with the box ticked calls the registered listener and then dismisses the dialog. Register the
 * listener with setAgreeBtnClickListener before the user can tap agree, because with no listener
 * the agree tap does nothing past the checkbox test.
 */
package com.welrarex.privacy;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.welrarex.base.BaseDialogFragment;
import com.welrarex.database.R;
import com.welrarex.util.ActivityJumpUtils;

public class PrivacyAgreementDialog extends BaseDialogFragment {

    /**
     * Assigned in initContent during onViewCreated and read by the agree handler, so it is set
     * before any click can arrive.
     */
    private CheckBox mCheckBox;

    @Override
    public void onStart() {
        super.onStart();
        normalParams();
    }

    private OnAgreeBtnClickListener agreeBtnClickListener;

    @Override
    protected int getLayoutResource() {
        return R.layout.layout_privacy_agree_dialog;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initContent(view);
        // The close icon and the decline text both finish the whole activity, not just the dialog;
        // getActivity returns null once the fragment is detached, hence the check.
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.tv_not_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        view.findViewById(R.id.tv_agree).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With the box unticked, a toast asks the user to tick agreement to the privacy
                // policy and service agreement, and the dialog stays open.
                if (!mCheckBox.isChecked()) {
                    Toast.makeText(getContext(), "请勾选同意隐私政策和服务协议", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Dismissal happens only when a listener is set, so without one the dialog cannot
                // be closed by agreeing.
                if (agreeBtnClickListener != null) {
                    agreeBtnClickListener.onAgreeBtnClick();
                    dismissAllowingStateLoss();
                }
            }
        });
        // Non-cancelable, so back presses and outside taps do not dismiss it, and the user must
        // use one of the three buttons.
        setCancelable(false);
    }

    private void initContent(View view) {
        TextView tvContent = (TextView) view.findViewById(R.id.tv_content);
        mCheckBox = (CheckBox) view.findViewById(R.id.checkbox);
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        String content = getString(R.string.privacy_content);
        spannableStringBuilder.append(content);
        Gson gson = new Gson();

        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jumpUserAccountAgreementActivity(getActivity());
            }
        };
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                ActivityJumpUtils.jumpPrivacyAgreementActivity(getActivity());
            }
        };
        // Offsets are fixed character positions in the privacy_content string: the user-agreement
        // link covers [88,92) and the privacy link covers [95,99). The text must be at least 99
        // characters here (100 for the color spans below) or setSpan throws
        // IndexOutOfBoundsException, and editing the string means updating these numbers.
        spannableStringBuilder.setSpan(clickableSpan, 88, 92, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(clickableSpan2, 95, 99, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(spannableStringBuilder);
        if (getContext() != null) {
            // Color spans are one character wider on each side than the links. The text is set
            // again after they are added, and LinkMovementMethod is what makes the ClickableSpans
            // respond to taps; with no context, only the first setText runs and the links stay
            // uncolored and unclickable.
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.title_red)), 87, 93, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getContext(), R.color.title_red)), 94, 100, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(spannableStringBuilder);
        }
    }

    public void setAgreeBtnClickListener(OnAgreeBtnClickListener agreeBtnClickListener) {
        this.agreeBtnClickListener = agreeBtnClickListener;
    }

    /**
     * Fired once per agree tap made with the box ticked, just before the dialog dismisses itself.
     */
    public interface OnAgreeBtnClickListener {
        void onAgreeBtnClick();
    }

}
