package com.telmeno.core.verified.dialogs;

import android.content.Context;
import android.view.View;

import androidx.annotation.StringRes;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AntiAddictionCallback;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import unnamed.StringDecoder;

public class TimeLimitInfoDialog extends BaseLimitDialog {
    private static final String logTag = StringDecoder.decode("");
    private LimitContent contentProvider;

    public TimeLimitInfoDialog(int type) {
        contentProvider = DialogContentFactory.createProvider(type);
        setConfirmClickListener(v -> onConfirmClicked(v));
    }

    /**
     * 点击确认按钮
     */
    private static void onConfirmClicked(View v) {
        AntiAddictionCallback callback = AntiAddictionAPI.getInstance().getExitCallback();
        if(callback != null) {
            callback.onExit();
        }
    }

    @Override
    protected String getContentText() {
        return contentProvider.getContent(AdCoreContext.getContext());
    }

    @Override
    protected String getConfirmText() {
        String defaultText = AdCoreContext.getContext().getResources().getString(
                                            R.string.module_anti_addiction_common_btn_confirm);
        return contentProvider.getButtonTextRes() != 0 ?
                AdCoreContext.getContext().getResources().getString(contentProvider.getButtonTextRes()):defaultText;
    }

    public static BaseLimitDialog create(int type) {
        return new TimeLimitInfoDialog(type);
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface LimitType {
        int typeNewLimit = 2;
        int typeNormalDay = 0;
        int typeHoliday = 1;
    }



    private interface LimitContent {
        String getContent(Context context);
        @StringRes int getButtonTextRes();
    }

    private static final class DialogContentFactory {
        private static LimitContent createProvider(int type) {
            if(type == LimitType.typeHoliday) {
                return new ThreeHoursLimitContent();
            }
            if(type == LimitType.typeNormalDay) {
                return new OneAndHalfHourLimitContent();
            }
            return new MinorLimitContent();
        }

    }

    private static final class MinorLimitContent implements LimitContent {

        @Override
        public String getContent( Context context) {
           return context.getString(
                   R.string.module_anti_addiction_new_minor_limit_content);
        }

        @Override
        public @StringRes int getButtonTextRes() {
            return R.string.module_anti_addiction_common_btn_confirm_and_exit;
        }
    }

    private static final class ThreeHoursLimitContent  implements LimitContent {
        @Override
        public String getContent(Context context) {
           return context.getString(
                   R.string.module_anti_addiction_three_hours_limit_content);
        }
        @Override
        public @StringRes int getButtonTextRes() {
            return 0;
        }
   }

    private static final class OneAndHalfHourLimitContent implements LimitContent {
        @Override
        public String getContent( Context context) {
           return context.getString(
                   R.string.module_anti_addiction_one_and_half_hour_limit_content);
        }
        @Override
        public @StringRes int getButtonTextRes() {
            return 0;
        }
    }
}
