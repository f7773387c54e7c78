/*
 * Result of an upgrade check, built inside this package from a server response and handed to
 * UpgradeListener.onUpgrade. Every field except extraInfo is final; extraInfo holds the same map
 * reference that was passed in.
 */
package app.upgrade;

import java.util.Map;

public final class UpgradeInfo {
    /**
     * UpgradeManager sets this to true when the response's upgradeType is 1.
     */
    public final boolean forced;
    public final String downURL;
    /**
     * UpgradeManager fills this only on the H5 check path, type 1; otherwise it is null.
     */
    public final String h5Url;
    public final String title;
    public final String upgradeInfo;
    public final String packageMd5;
    public final int upgradeType;
    public final long packageSize;
    public final long versionCode;
    public final String versionName;
    public Map<String, String> extraInfo;

    /**
     * The parameter order differs from the field order: h5URL comes before downURL, and
     * packageSize sits between them and the checksum, so callers must match positions carefully.
     */
    UpgradeInfo(boolean forced, String h5URL, String downURL, long packageSize, String packageMd5, long versionCode, String versionName, String title, String upgradeInfo, int upgradeType, Map<String, String> map) {
        this.forced = forced;
        this.h5Url = h5URL;
        this.packageSize = packageSize;
        this.downURL = downURL;
        this.packageMd5 = packageMd5;
        this.versionCode = versionCode;
        this.versionName = versionName;
        this.title = title;
        this.upgradeInfo = upgradeInfo;
        this.upgradeType = upgradeType;
        this.extraInfo = map;
    }
}
