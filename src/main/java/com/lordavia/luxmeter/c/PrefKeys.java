/*
 * Names the shared-preferences file and the keys for each stored setting, so readers and writers
 * agree on one string per setting; the fields are mutable statics, so reassigning one changes the
 * key for all later reads.
 */
package com.lordavia.luxmeter.c;

public class PrefKeys {
    public static String prefFileName = "PRE_DEFAULT";
    public static String commentedKey = "KEY_IS_COMMENTED";
    public static String usedKey = "KEY_IS_USED";
    public static String showTipsKey = "KEY_IS_SHOW_TIPS";
    public static String setFrequencyKey = "KEY_SET_FREQUENCY";
    public static String dataCountKey = "KEY_DATA_COUNT";
    public static String unitsKey = "KEY_UNITS";
    public static String limitUpperKey = "KEY_LIMIT_UPPER";
    public static String limitLowerKey = "KEY_LIMIT_LOWER";
    public static String remainNoCommentCountKey = "KEY_REMAIN_NO_COMMENT_COUNT";
    public static String showPageSwitchAdKey = "KEY_SHOW_PAGE_SWITCH_AD";
    public static String lastQueryInventoryKey = "KEY_LAST_QUERY_INVENTORY";

}
