package com.telmeno.core;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.telmeno.core.base.beans.AdModuleExcitationBean;
import com.telmeno.core.base.net.imageLoader.ImageOptionUtils;
import com.telmeno.core.statistics.StatisticsManager;

import java.util.HashMap;

import unnamed.RewardUnitUtils;
import unnamed.StringDecoder;

public class RewardCompleteView extends AdViewHolder implements View.OnClickListener{

    private AdModuleExcitationBean bean;

    private final ImageView imageView;
    private final TextView titleView,coinView, rewardView;
    public RewardCompleteView(Context context, ViewGroup parent, RewardPageListener listener) {
        super(context, parent, listener);
        titleView = findView(R.id.title);
        coinView = findView(R.id.my_coin);
        rewardView = findView(R.id.today_reward);

        View close = findView(R.id.close_btn);
        close.setOnClickListener(this);
        imageView = findView(R.id.rec_img);
        imageView.setOnClickListener(this);
    }

    @Override
    public void bind(AdModuleExcitationBean adBean) {
        if (adBean == null) {
            return;
        }
        bean = adBean;

        titleView.setText(String.format(StringDecoder.decode(""), bean.getModuleName()));

        if (TextUtils.isEmpty(bean.getTextLine1())) {

            coinView.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getUnitName(), adBean.getUserCoin()));
            rewardView.setText(String.format(StringDecoder.decode(""),adBean.getTotalAward(), RewardUnitUtils.getUnitName()));

        } else {
            coinView.setText(bean.getTextLine1());
            coinView.setTextColor(0xFFFFFFFF);
            if (!TextUtils.isEmpty(bean.getTextLine2())) {
                rewardView.setText(bean.getTextLine2());
            }

            bean.setTextLine1("");
            bean.setTextLine2("");
        }

        if (!TextUtils.isEmpty(adBean.getQuitBannerImgUrl())) {
                ImageLoader.getInstance().displayImage(adBean.getQuitBannerImgUrl(), imageView, ImageOptionUtils.getDefaultOption());

        }

    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout_2;

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.close_btn) {
            if (listener != null) {

                listener.requestClose();
            }
        } else if (id == R.id.rec_img) {
            reportClick(view.getContext(),  StringDecoder.decode(""));

        }
    }

    private void reportClick(Context context, String clickValue) {
        if (listener != null) {
            if (bean != null && !TextUtils.isEmpty(bean.getRecommendProtocol())) {

                listener.handleJump(bean.getRecommendProtocol());
            }

            listener.requestClose();
            if (bean != null) {
                HashMap map = new HashMap<>();
                String moduleName = bean.getModuleName();
                String recommendModuleName = bean.getRecommendModuleName();
                String quitBannerImgName = bean.getQuitBannerImgName();
                map.put(StringDecoder.decode(""), moduleName);
                map.put(StringDecoder.decode(""), StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), listener.isAutoPop()? StringDecoder.decode(""):StringDecoder.decode(""));
                map.put(StringDecoder.decode(""), clickValue);
                map.put(StringDecoder.decode(""), recommendModuleName);
                map.put(StringDecoder.decode(""), quitBannerImgName);

                StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), map);
            }



        }
    }
}
