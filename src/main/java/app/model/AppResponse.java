/*
 * Holds one decoded response made of three lists: every app, banners and trending apps. Each entry
 * carries a package name and the name or image fields it shows. The fields have no setters, so
 * values arrive only through reflective decoding, and a list whose key is absent from the JSON
 * stays null rather than empty.
 */
package app.model;

import java.util.List;

/**
 * The more-apps list as Gson reads it: each JSON key is the field of the same name.
 */
public class AppResponse {

    /**
     * Null, not empty, when the JSON lacks the key; the getters below return these references as
     * they are.
     */
    private List<AppInfo> allApps;
    private List<BannerItem> banners;
    private List<TrendingAppItem> trendingApps;

    public List<AppInfo> getAllApps() {
        return allApps;
    }

    public List<BannerItem> getBanners() {
        return banners;
    }

    public List<TrendingAppItem> getTrendingApps() {
        return trendingApps;
    }

    /**
     * An allApps entry with a name, an icon URL and a package: the same fields as TrendingAppItem,
     * without its banner.
     */
    public static class AppInfo {
        private String appName;
        private String appIcon;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        /** Icon URL */
        public String getAppIcon() {
            return appIcon;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class BannerItem {
        private String bannerImage;
        private String packageName;

        /** Banner image URL */
        public String getBannerImage() {
            return bannerImage;
        }

        public String getPackageName() {
            return packageName;
        }
    }

    public static class TrendingAppItem {
        private String appName;
        private String appIcon;
        private String appBanner;
        private String packageName;

        public String getAppName() {
            return appName;
        }

        /** Icon URL */
        public String getAppIcon() {
            return appIcon;
        }

        /** Banner image URL */
        public String getAppBanner() {
            return appBanner;
        }

        public String getPackageName() {
            return packageName;
        }
    }
}
