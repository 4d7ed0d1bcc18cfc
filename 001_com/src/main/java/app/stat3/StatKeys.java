/*
 * Collects the string literals used as statistics event codes, map keys and map values, plus one
 * nested int error code. Many values repeat under different names: click_type appears as clickType
 * through clickType5, title as title, title2 and title3, and "1" as one, oneAlt, oneAlt2 and
 * oneAlt3. Equal string literals are interned, so such aliases are interchangeable even when
 * compared with ==. Because these are compile-time constants, Java inlines them into callers, and
 * a changed value reaches them only after they are recompiled.
 */
package app.stat3;

public class StatKeys {

    /**
     * Numeric event codes are kept as strings, so they go straight into Map<String, String>
     * payloads without conversion.
     */
    public static final String code202 = "202";

    public static final String splashType = "splash_type";

    /**
     * other2 and other hold the same "other" value, just as unknown and unknown2 both hold
     * "unknown".
     */
    public static final String other2 = "other";

    public static final String code203 = "203";

    public static final String splashNum = "splash_num";

    public static final String mute = "mute";

    public static final String code204 = "204";

    public static final String clickType = "click_type";

    public static final String unmute = "unmute";

    public static final String code205 = "205";

    public static final String clickPos = "click_pos";

    public static final String fullScreen = "full_screen";

    public static final String code206 = "206";

    public static final String url = "url";

    public static final String window = "window";

    public static final String code207 = "207";

    public static final String cardPos = "card_pos";

    public static final String replay = "replay";

    public static final String code208 = "208";

    public static final String videoType = "video_type";

    public static final String dopProgressBar= "dop_progress_bar";

    public static final String code232= "232";

    public static final String playType= "play_type";

    public static final String interrupt = "interrupt";

    public static final String code250 = "250";

    public static final String sourceType = "source_type";

    public static final String fnatic= "fnatic";

    public static final String code301= "301";

    public static final String videoNum = "video_num";

    public static final String common = "common";

    public static final String code302= "302";

    public static final String title = "title";

    public static final String unshortcut = "unshortcut";

    public static final String code303 = "303";

    public static final String loadDur = "load_dur";

    public static final String shortcut = "shortcut";

    public static final String s17Key = "s17";

    public static final String videoDur = "video_dur";

    public static final String cancelLike = "cancel_like";

    public static final String pkgName = "pkg_name";

    public static final String playDur = "play_dur";

    public static final String like = "like";

    public static final String dataSource = "data_source";

    public static final String clickType2 = "click_type";

    public static final String user = "user";

    public static final String cmtSource = "cmt_source";

    public static final String gameNum = "game_num";

    public static final String theme = "theme";

    /**
     * code3Alt and code2Alt equal code3 and code2, which are declared further down; either name
     * produces the same payload string.
     */
    public static final String code3Alt = "3";

    public static final String gameVersion = "game_version";

    public static final String unfollow = "unfollow";

    public static final String code2Alt = "2";

    public static final String gamePkg = "game_pkg";

    public static final String follow = "follow";

    public static final String gameMode = "game_mode";

    /**
     * zero, zeroAlt and zeroAlt2 all hold "0".
     */
    public static final String zero = "0";

    public static final String startType = "start_type";

    public static final String one = "1";

    public static final String type = "type";

    /**
     * grid and list match PageIds.ListPage.gridTag and listTag, so either pair works when
     * comparing view modes.
     */
    public static final String grid = "grid";

    public static final String contentNum = "content_num";

    public static final String list = "list";

    public static final String title2 = "title";

    public static final String zeroAlt2 = "0";

    public static final String clickType3 = "click_type";

    public static final String oneAlt2 = "1";

    public static final String type2 = "type";

    public static final String oneAlt3 = "1";

    /**
     * Putting prePrefix in front of a key gives the matching pre_ key: "pre_" + pageNum
     * ("page_num") equals prePageNum ("pre_page_num").
     */
    public static final String prePrefix = "pre_";

    public static final String clickType4 = "click_type";

    public static final String code2 = "2";

    public static final String deviceId = "did";

    public static final String type3 = "type";

    public static final String code3 = "3";

    public static final String pushNum = "push_num";

    public static final String contentNum2 = "content_num";

    public static final String code4 = "4";

    public static final String verNum = "ver_num";

    public static final String result2 = "result";

    public static final String code5 = "5";

    public static final String realVersionName = "real_version_name";

    public static final String clickType5 = "click_type";

    public static final String code6 = "6";

    public static final String localeCode = "locale_c";

    public static final String switchNum = "switch_num";

    public static final String code7 = "7";

    public static final String netCode = "net_c";

    public static final String clickStatus = "click_status";

    public static final String code8 = "8";

    public static final String xx2Key = "XX2";

    public static final String unknown = "unknown";

    public static final String code9 = "9";

    public static final String enterFrom = "enter_from";

    public static final String home = "home";

    public static final String code10 = "10";

    public static final String exactSource = "exact_source";

    public static final String push = "push";

    public static final String code11 = "11";

    public static final String token = "token";

    public static final String third = "third";

    public static final String code12 = "12";

    public static final String userState = "user_state";

    public static final String other = "other";

    public static final String code13 = "13";

    public static final String result = "result";

    public static final String video = "video";

    public static final String code14 = "14";

    public static final String errorReason = "error_reason";

    public static final String app = "app";

    public static final String code15 = "15";

    public static final String pageNum = "page_num";

    public static final String post = "post";

    public static final String code16 = "16";

    /**
     * PushRouter.setPrePageId writes the previous page id under this key and getPrePageId reads it
     * back, so both must use the same value for the id to make the round trip.
     */
    public static final String prePageNum = "pre_page_num";

    public static final String unknown2 = "unknown";

    public static final String gameModeOne = "gm1";

    /**
     * preCardNum and preCardPos follow the same pre_ pattern, built from cardNum ("card_num") and
     * cardPos ("card_pos").
     */
    public static final String preCardNum = "pre_card_num";

    public static final String activity = "activity";

    public static final String gameModeTwo = "gm2";

    public static final String preCardPos = "pre_card_pos";

    public static final String graphic = "graphic";

    public static final String gameModeThree = "gm3";

    public static final String expoType = "expo_type ";

    public static final String login = "login";

    /**
     * code1001 through code1005 run in sequence but are interleaved with unrelated constants;
     * field order carries no meaning.
     */
    public static final String code1001 = "1001";

    public static final String expoDur = "expo_dur";

    public static final String unlogin = "unlogin";

    public static final String code1002 = "1002";

    public static final String resourceType = "resource_type";

    public static final String zeroAlt = "0";

    public static final String code1003 = "1003";

    public static final String resourceNum = "resource_num";

    public static final String oneAlt = "1";

    public static final String code1004 = "1004";

    public static final String extra = "extra";

    public static final String title3 = "title";

    public static final String code1005 = "1005";

    public static final String cardNum = "card_num";

    public static final String app2 = "app";

    /**
     * The codes are not grouped by number: code101 and code102 sit here, while code202 through
     * code208 appear near the top of the class.
     */
    public static final String code101 = "101";

    public static final String pos = "pos";

    public static final String advert = "advert";

    public static final String code102 = "102";

    public static final String floatType = "float_type";

    public static final String youtube = "youtube";

    public static final String code201 = "201";

    public static final String floatNum = "float_num";

    public static final String owner= "owner";

    /**
     * ErrorCode holds the only int constant, so its value cannot go into a Map<String, String>
     * payload without first being converted to a string.
     */
    public static class ErrorCode {
        public static final int code = 5013;
    }

}
