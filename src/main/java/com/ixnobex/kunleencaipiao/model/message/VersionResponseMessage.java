/*
 * Serializable version-check reply holding a message text and the nested ReleaseApp that describes
 * the published build; it sits outside the PrivateMessage and PublicMessage hierarchy. The nested
 * class is static, so it can be created without an outer instance.
 */
package com.ixnobex.kunleencaipiao.model.message;

import java.io.Serializable;

/**
 * 版本检查应答（请求为SwitchMessage）
 */
public class VersionResponseMessage implements Serializable {

    private static final long serialVersionUID = -7516203948817364210L;

    private String message;
    /**
     * Null until set, so callers reading version fields must check it first.
     */
    private ReleaseApp releaseApp;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ReleaseApp getReleaseApp() {
        return releaseApp;
    }

    public void setReleaseApp(ReleaseApp releaseApp) {
        this.releaseApp = releaseApp;
    }

    /**
     * 发布的版本
     */
    public static class ReleaseApp implements Serializable {

        private static final long serialVersionUID = 4187320596624913758L;

        private String releaseVersion; // 版本号
        /**
         * An int defaults to 0, so a ReleaseApp whose flag was never set reads as an optional
         * update.
         */
        private int forceUpdate;       // 0 可选更新, 其他 强制更新
        private String downUrl;        // 下载地址

        public String getReleaseVersion() {
            return releaseVersion;
        }

        public void setReleaseVersion(String releaseVersion) {
            this.releaseVersion = releaseVersion;
        }

        public int getForceUpdate() {
            return forceUpdate;
        }

        public void setForceUpdate(int forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public String getDownUrl() {
            return downUrl;
        }

        public void setDownUrl(String downUrl) {
            this.downUrl = downUrl;
        }
    }
}
