/*
 * Stand-in for the host game's feed ad view (com.xmile.hongbao, the host app): a card of two lines,
 * the ad's title and description (the framework's two-line item), clickable as a whole.
 */
package com.xmile.hongbao.view;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import unnamed.BaseAdView;

public class FeedNativeAdView extends BaseAdView {

    public FeedNativeAdView(Activity activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    public int getLayoutId() {
        return android.R.layout.simple_list_item_2;
    }

    @Override
    public View getClickView() {
        return rootView;
    }

    @Override
    public TextView getTitleView() {
        return rootView.findViewById(android.R.id.text1);
    }

    @Override
    public TextView getDescriptionView() {
        return rootView.findViewById(android.R.id.text2);
    }
}
