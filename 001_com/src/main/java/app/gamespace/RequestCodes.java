/*
 * Integer request codes; REQUEST_CODE_BASE equals the one in GamespaceConstants.
 */
package app.gamespace;

public class RequestCodes {

    public static final int REQUEST_CODE_BASE = 100;


    public interface LoginRequestCodes {
        public static final int REQUEST_CODE_ACCOUNT = 200;
        public static final int REQUEST_CODE_LOGIN = 201;
    }

}
