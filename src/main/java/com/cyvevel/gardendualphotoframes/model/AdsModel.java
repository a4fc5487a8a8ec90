package com.cyvevel.gardendualphotoframes.model;

/**
 * The app-info body the server returns for this package (read by Gson).
 */
public class AdsModel {
    /**
     * Whether ads may be shown at all.
     */
    public boolean showAds;
    /**
     * The newest published version code; a higher one than the installed app asks for an update.
     */
    public int versionCode;
    /**
     * The page that lists the maker's other apps.
     */
    public String moreAppsUrl;
}
