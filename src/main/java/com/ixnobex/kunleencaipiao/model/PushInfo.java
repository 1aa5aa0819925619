/*
 * Row type mapped by the Entity annotation to push_table, with messageSign starting at 0.
 */
package com.ixnobex.kunleencaipiao.model;

import com.ixnobex.kunleencaipiao.db.ann.Entity;

@Entity(table = "push_table")
public class PushInfo {
	public String title;
	public String content;
	public String time;
	public int messageSign = 0;
}
