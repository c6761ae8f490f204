package com.telmeno.core.verified.dialogs;

import android.view.View;

import com.telmeno.core.adcore.core.AdCoreContext;
import com.telmeno.core.antiaddictionsdk.R;
import com.telmeno.core.api.AntiAddictionAPI;
import com.telmeno.core.api.AntiAddictionCallback;

import java.util.Calendar;

/**
 * 夜间限制弹窗
 */
public class NightLimitDialog extends BaseLimitDialog {
    public NightLimitDialog() {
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

    //计算允许进入游戏的时间
    private int[] computeNightLimitDate() {
        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        calendar.add(Calendar.DAY_OF_YEAR, hour >= 22 ? 1 : 0);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        return new int[]{year, month, day};
    }

    @Override
    protected String getContentText() {
        int[] date = computeNightLimitDate();
        return AdCoreContext.getContext()
                .getString(R.string.module_anti_addiction_night_limit_content, date[0], date[1], date[2]);
    }

    @Override
    protected String getConfirmText() {
        return AdCoreContext.getContext().getString(R.string.module_anti_addiction_common_btn_confirm);
    }
}
