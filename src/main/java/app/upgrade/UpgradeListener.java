package app.upgrade;

/**
 * Callbacks are posted on the main thread by the manager.
 */
public interface UpgradeListener {

    /**
     * 升级提示
     *
     * @param upgradeInfo 升级信息
     */
    void onUpgrade(UpgradeInfo upgradeInfo);

    /**
     * 无升级信息
     */
    void onNoUpdate();

    /**
     * 升级检测出错
     *
     * @param errcode 错误码，-1 或 -2
     */
    void onError(int errcode);
}
