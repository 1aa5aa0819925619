/*
 * STAND-IN: Umeng share (com.umeng.socialize) cannot be had here (see ShareAction); the entry of the
 * share board that was tapped (callers read nothing from it).
 */
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
