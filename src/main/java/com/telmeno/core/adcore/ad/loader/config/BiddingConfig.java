package com.telmeno.core.adcore.ad.loader.config;

import lombok.Data;

/**
 * The loaders' bidding switches, as the server's config sets them: JSON instead of protobuf bid
 * requests, the app id sent with them, the bidding type (1 = server-to-server), the prime RIT
 * parameters and whether the bid price is left out of the ad markup.
 */
@Data
public class BiddingConfig {
    private static final BiddingConfig instance = new BiddingConfig();

    private boolean jsonBidding;
    private String appId;
    private int biddingType;
    private boolean primeRitEnabled;
    private boolean skipAdmPriceReplace;

    public static BiddingConfig getInstance() {
        return instance;
    }
}
