/*
 * Public-field holder for an array of omit values, an issue name and a long time value.
 */
package com.ixnobex.kunleencaipiao.model;

public class ChartInfo {
	public String[] omitVal;
	public String issueName;
	public long issueEndDownTime;
}
