/*
 * Implementers override only the reward-video events they need; each default does nothing.
 */
package com.provider.lib_provider.common_ad.callback;

/**
 * Reward video events; every method is optional.
 */
public interface RewardVideoAdCallback {
    default void onLoaded() {
    }

    default void onClicked() {
    }

    default void onShow() {
    }

    default void onRewardVerify(boolean rewardVerify) {
    }

    default void onSuccess() {
    }

    default void onError() {
    }
}
