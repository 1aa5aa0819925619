/*
 * Describes an Android client release: package name, app name, summary text, numeric version code,
 * display version name and whether the update is forced. A new instance reports code 1, name "1.0"
 * and no forced update until its setters change them.
 */
package com.ixnobex.kunleencaipiao.model.message;

/**
 * android 手机客户端版本信息
 */
public class ClientVersionInfo extends TransMessage 
{

	private static final long serialVersionUID = 4584023342217109987L;
	
	private String apkname;
	
	private String appname;
	private String summary;
	
	private int verCode = 1;
	private String verName = "1.0";
	private boolean isForceUpdate = false; //是否强制更新
	

	public String getApkname() {
		return apkname;
	}
	public String getAppname() {
		return appname;
	}
	public String getSummary() {
		return summary;
	}
	public int getVerCode() {
		return verCode;
	}
	public String getVerName() {
		return verName;
	}
	
	public boolean isForceUpdate() {
		return isForceUpdate;
	}
	public void setApkname(String apkname) {
		this.apkname = apkname;
	}
	public void setAppname(String appname) {
		this.appname = appname;
	}
	/**
	 * The setter drops the "is" prefix of the field, and the getter is isForceUpdate(), so bean
	 * tools see a boolean property named forceUpdate.
	 */
	public void setForceUpdate(boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public void setVerCode(int verCode) {
		this.verCode = verCode;
	}
	public void setVerName(String verName) {
		this.verName = verName;
	}
	

}
