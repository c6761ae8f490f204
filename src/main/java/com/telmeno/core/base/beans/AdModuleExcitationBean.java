package com.telmeno.core.base.beans;

import lombok.Data;

/**
 * A reward module's result, shown by the reward-complete pages: the reward given, the user's coins,
 * the module, the module it recommends next (banner, protocol, name), two optional text lines in
 * place of the coin texts, and the quit banner.
 */
@Data
public class AdModuleExcitationBean {
    private int totalAward;
    private int userCoin;
    private String moduleName;
    private String recommendModuleBanner;
    private String recommendProtocol;
    private String recommendModuleName;
    private String textLine1;
    private String textLine2;
    private String quitBannerImgUrl;
    private String quitBannerImgName;
}
