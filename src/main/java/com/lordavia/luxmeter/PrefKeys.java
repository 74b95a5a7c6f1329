/*
 * Holds the preference file name and the string keys used to read and write stored flags, counters
 * and paths. The fields are public, mutable statics, so reassigning one changes the key every
 * reader uses.
 */
package com.lordavia.luxmeter;

public class PrefKeys {

    public static String preferenceFileName = "PRE_DEFAULT";

    public static String isCommentedKey = "KEY_IS_COMMENTED";//是否已经提交评论

    public static String remainNoCommentCountKey = "KEY_REMAIN_NO_COMMENT_COUNT";//剩余的不在询问提交评论的次数

    public static String keyShowPageSwitchAd = "KEY_SHOW_PAGE_SWITCH_AD";//是否已经显示页面切换广告

    public static String defaultAudioFileDirectoryKey = "KEY_DEFAULT_AUDIOFILE_DIRECTORY";

    public static String lastQueryInventoryKey = "KEY_LAST_QUERY_INVENTORY";

}
