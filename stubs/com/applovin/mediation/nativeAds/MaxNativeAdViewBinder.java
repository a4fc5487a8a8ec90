/* Stand-in for the AppLovin MAX SDK (an ad service, not rebuilt here): every load reports no fill. */
package com.applovin.mediation.nativeAds;

/** Holds the layout and view ids of a native ad; nothing reads them in this stand-in. */
public class MaxNativeAdViewBinder {
    private final int layoutResId;
    private final int titleTextViewId;
    private final int bodyTextViewId;
    private final int advertiserTextViewId;
    private final int iconImageViewId;
    private final int mediaContentViewGroupId;
    private final int optionsContentViewGroupId;
    private final int callToActionButtonId;

    private MaxNativeAdViewBinder(Builder builder) {
        this.layoutResId = builder.layoutResId;
        this.titleTextViewId = builder.titleTextViewId;
        this.bodyTextViewId = builder.bodyTextViewId;
        this.advertiserTextViewId = builder.advertiserTextViewId;
        this.iconImageViewId = builder.iconImageViewId;
        this.mediaContentViewGroupId = builder.mediaContentViewGroupId;
        this.optionsContentViewGroupId = builder.optionsContentViewGroupId;
        this.callToActionButtonId = builder.callToActionButtonId;
    }

    public static class Builder {
        private final int layoutResId;
        private int titleTextViewId;
        private int bodyTextViewId;
        private int advertiserTextViewId;
        private int iconImageViewId;
        private int mediaContentViewGroupId;
        private int optionsContentViewGroupId;
        private int callToActionButtonId;

        public Builder(int layoutResId) {
            this.layoutResId = layoutResId;
        }

        public Builder setTitleTextViewId(int id) {
            this.titleTextViewId = id;
            return this;
        }

        public Builder setBodyTextViewId(int id) {
            this.bodyTextViewId = id;
            return this;
        }

        public Builder setAdvertiserTextViewId(int id) {
            this.advertiserTextViewId = id;
            return this;
        }

        public Builder setIconImageViewId(int id) {
            this.iconImageViewId = id;
            return this;
        }

        public Builder setMediaContentViewGroupId(int id) {
            this.mediaContentViewGroupId = id;
            return this;
        }

        public Builder setOptionsContentViewGroupId(int id) {
            this.optionsContentViewGroupId = id;
            return this;
        }

        public Builder setCallToActionButtonId(int id) {
            this.callToActionButtonId = id;
            return this;
        }

        public MaxNativeAdViewBinder build() {
            return new MaxNativeAdViewBinder(this);
        }
    }
}
