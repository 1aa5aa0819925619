/*
 * Wraps an array of StoreGameVo entries and looks up the video URL for a game id.
 */
package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.model.vo.StoreGameVo;
import com.ixnobex.kunleencaipiao.util.StringUtil;

import java.io.Serializable;

public class LiveVedioInfo implements Serializable {

	private static final long serialVersionUID = -5713359397152166541L;

	private StoreGameVo[] storeGameVoArray;

	public static final String TYPE_HIGH = "QVGA";

	public static final String TYPE_NORMAL = "QCIF";

	public LiveVedioInfo(StoreGameVo[] storeGameVoArray) {
		this.storeGameVoArray = storeGameVoArray;
	}

	/**
	 * Scans the array in order and returns the URL of the first entry whose game id matches
	 * through StringUtil.equals. It returns an empty string if none match. The array must not be
	 * null, or the loop throws.
	 */
	public String getVedioUrl(String gameId) {
		String url = "";
		for (StoreGameVo info : storeGameVoArray) {
			if (StringUtil.equals(gameId, info.getGameId())) {
				url = info.getUrl();
				break;
			}
		}

		return url;
	}

	public StoreGameVo[] getStoreGameVo() {
		return storeGameVoArray;
	}

	public void setStoreGameVo(StoreGameVo[] storeGameVoArray) {
		this.storeGameVoArray = storeGameVoArray;
	}
}
