package platform.sdk.main;

import b.a.a.f.e_2;
import b.a.a.f.f_2;

/**
 * Which statistics backends the launcher loads: the platform's own (Cocos) and TalkingData as the
 * third party.
 */
public class StatisticsConfig {

    public static e_2 getStatisticsType() {
        return e_2.STATISTICS_COCOS;
    }

    public static f_2 getTripartiteStatisticsType() {
        return f_2.TALKING_DATA;
    }
}
