package com.ixnobex.kunleencaipiao.model.message;

import java.io.Serializable;

/**
 * 缓存接口
 */
public interface Cacheable extends Serializable {
	/**
	 * 过期时间（秒）
	 */
	long getExpireInSecond();
}
