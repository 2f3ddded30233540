// Stand-in for Huawei Ads Kit (com.huawei.hms:ads-lite): the reward a finished reward ad grants.
package com.huawei.hms.ads.reward;

/**
 * This Reward carries no name or amount, unlike Ads Kit's Reward.
 */
public class Reward {
    Reward() {
    }
}
