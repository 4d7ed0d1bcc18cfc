package vs.sdk.core.battle;

/**
 * The requests that a game screen hands the runtime message service with a callback.
 */
public class GameRequestTypes {

    /**
     * A rewarded ad paid with the user's points: onSuccess when the points were taken (the reward
     * is given without the ad), onFail when they were not (the ad is shown).
     */
    public abstract static class PointDeduction {
        public abstract void onSuccess(String adId);

        public abstract void onFail(String adId);
    }
}
