package com.telmeno.core.login.views;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.login.dialogs.ItemClickListener;

import unnamed.StringDecoder;

public class PrivacyCheckBox extends LinearLayout {

    private boolean checked;

    private ImageView checkBoxIcon;
    private TextView contentView;

    private ItemClickListener itemClickListener;

    public PrivacyCheckBox(Context context) {
        this(context, null);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PrivacyCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initContentText() {
        String userProtocolPart = getResources().getString(R.string.module_anti_addiction_dialog_tips_user_protocol_part);
        String privacyPolicyPart = getResources().getString(R.string.module_anti_addiction_dialog_tips_privacy_part);
        String allStrTip = getResources().getString(R.string.module_anti_addiction_dialog_tips, userProtocolPart, privacyPolicyPart);

        SpannableStringBuilder ssb = new SpannableStringBuilder();

        //设置内容
        ssb.append(allStrTip);

        ClickableSpan userProtocolClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {

                if(itemClickListener != null){
                    itemClickListener.onUserProtocolClick();
                }
            }
        };
        ClickableSpan privacyPolicyClickSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if(itemClickListener != null){
                    itemClickListener.onPrivacyPolicyClick();
                }
            }
        };

        //给两段协议文字设置Clickable
        int index = allStrTip.indexOf(userProtocolPart);
        ssb.setSpan(userProtocolClickSpan, index, index + userProtocolPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        index = allStrTip.indexOf(privacyPolicyPart);
        ssb.setSpan(privacyPolicyClickSpan, index, index + privacyPolicyPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setText(ssb);

        //给两段协议文字设置超链接的样式
        int foregroundColor = Color.parseColor(StringDecoder.decode(""));
        ForegroundColorSpan userProtocolColorSpan = new ForegroundColorSpan(foregroundColor);
        index = allStrTip.indexOf(userProtocolPart);
        ssb.setSpan(userProtocolColorSpan, index, index + userProtocolPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan privacyPolicyColorSpan = new ForegroundColorSpan(foregroundColor);
        index = allStrTip.indexOf(privacyPolicyPart);
        ssb.setSpan(privacyPolicyColorSpan, index, index + privacyPolicyPart.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setText(ssb);
    }

    private void toggleChecked(View view) {
        checked = !checked;
        refreshCheckBoxIcon();
    }

    private void refreshCheckBoxIcon() {
        checkBoxIcon.setImageResource(getImageResources());
    }

    private int getImageResources() {
        return checked ?
                R.mipmap.anti_addiction_privacy_check_box_check :
                R.mipmap.anti_addiction_privacy_check_box_normal;
    }

    public boolean isChecked() {
        return checked;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        checked = false;
        checkBoxIcon = findViewById(R.id.iv_check_box);
        contentView = findViewById(R.id.tv_content);

        initContentText();
        setOnClickListener(this::toggleChecked);
        refreshCheckBoxIcon();
    }

    public void setItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }
}
