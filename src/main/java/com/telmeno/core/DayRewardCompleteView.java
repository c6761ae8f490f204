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

public class DayRewardCompleteView extends AdViewHolder implements View.OnClickListener{
    private final TextView titleTv;
    private final TextView totalAwardTv;
    private final TextView totalCoinTv;
    private final ImageView bannerView;
    private AdModuleExcitationBean adBean;

    public DayRewardCompleteView(Context context, ViewGroup parent, RewardPageListener listener){
        super(context, parent, listener);
        totalAwardTv = findView(R.id.total_award_coin_tv);
        totalCoinTv = findView(R.id.total_coin_tv);
        bannerView = findView(R.id.banner);
        bannerView.setOnClickListener(this);
        findView(R.id.continue_btn).setOnClickListener(this);
        findView(R.id.earn_more_btn).setOnClickListener(this);
        findView(R.id.close_btn).setOnClickListener(this);
        titleTv = findView(R.id.title);
    }

    @Override
    public void bind(AdModuleExcitationBean bean) {
        if(bean == null) return;
        adBean = bean;
        if(totalAwardTv != null) {
            totalAwardTv.setText(String.format(StringDecoder.decode(""), bean.getTotalAward(), RewardUnitUtils.getUnitName()));
        }

        if(bannerView != null) {
            ImageLoader.getInstance().displayImage(bean.getRecommendModuleBanner(), bannerView, ImageOptionUtils.getDefaultOption());
        }

        if(totalCoinTv != null) {
            totalCoinTv.setText(String.format(StringDecoder.decode(""), RewardUnitUtils.getUnitName(), bean.getUserCoin()));
        }
        titleTv.setText(String.format(StringDecoder.decode(""), adBean != null ? adBean.getModuleName() : ""));
    }

    @Override
    int getLayoutId() {
        return R.layout.ssdk_day_reward_complete_layout;
    }

    @Override
    public void onClick(View v) {
        int vid = v.getId();
        if(vid == R.id.continue_btn){
            if(listener != null){
                listener.requestClose();
                if(adBean != null) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    String moduleName = adBean.getModuleName();
                    hashMap.put(StringDecoder.decode(""), moduleName);
                    hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

                    hashMap.put(StringDecoder.decode(""), listener.isAutoPop() ? StringDecoder.decode("") : StringDecoder.decode(""));
                    hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));
                    StatisticsManager.getIns(v.getContext()).doStatistics(StringDecoder.decode(""), hashMap);
                }

            }
        }else if(vid == R.id.earn_more_btn){
            handleBannerClick(v.getContext(), StringDecoder.decode(""));
        }else if(vid == R.id.banner){
            handleBannerClick(v.getContext(), StringDecoder.decode(""));
        } else if(vid == R.id.close_btn){
            if(listener != null) listener.requestClose();
        }
    }


    private void handleBannerClick(Context context, String clickedItem) {
        if(listener != null) {
            if(adBean != null && !TextUtils.isEmpty(adBean.getRecommendProtocol()) ) {
                listener.handleJump(adBean.getRecommendProtocol());
            }
            listener.requestClose();
            listener.finishPage();
            if(adBean != null) {
                HashMap<String, String> hashMap = new HashMap<>();
                String moduleName = adBean.getModuleName();
                hashMap.put(StringDecoder.decode(""), moduleName);
                hashMap.put(StringDecoder.decode(""), StringDecoder.decode(""));

                hashMap.put(StringDecoder.decode(""), listener.isAutoPop() ? StringDecoder.decode("") : StringDecoder.decode(""));
                hashMap.put(StringDecoder.decode(""), clickedItem);
                String recommendModuleName = adBean.getRecommendModuleName();
                hashMap.put(StringDecoder.decode(""), recommendModuleName);
                StatisticsManager.getIns(context).doStatistics(StringDecoder.decode(""), hashMap);
            }
        }
    }
}
