package com.oplus.games.stat.global;

public class StatParamKeys {
    public static final String HOME = "home";
    public static final String ENTER_FROM = "enter_from";
    public static final String PRE_PAGE_NUM = "pre_page_num";
    public static final String PAGE_NUM = "page_num";
    public static final String RESOURCE_NUM = "resource_num";
    public static final String EXACT_SOURCE = "exact_source";
}
