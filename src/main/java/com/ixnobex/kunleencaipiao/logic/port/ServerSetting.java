/*
 * Reads the two system properties on every call, so a property set at runtime applies to the next
 * URL or key lookup.
 */
package com.ixnobex.kunleencaipiao.logic.port;

import com.ixnobex.kunleencaipiao.util.StringUtil;

/**
 * 服务器设置：系统属性 lottery.server（host:port）把代码中写的各服务器地址都指向这一个地址，
 * lottery.server.key 为加密密码用的公钥；未设置时地址和公钥都保持代码中的原样。
 */
public class ServerSetting {

    public static final String SERVER = "lottery.server";
    public static final String PUBLIC_KEY = "lottery.server.key";

    /** 把地址的主机和端口换成设置的服务器 */
    public static String url(String url) {
        String server = System.getProperty(SERVER);
        if (StringUtil.isNullOrEmpty(server) || url == null) {
            return url;
        }
        return url.replaceFirst("^(https?://)[^/]+", "$1" + server);
    }

    /** 设置的公钥，未设置时为代码中给出的公钥 */
    public static String publicKey(String key) {
        String setKey = System.getProperty(PUBLIC_KEY);
        return StringUtil.isNullOrEmpty(setKey) ? key : setKey;
    }
}
