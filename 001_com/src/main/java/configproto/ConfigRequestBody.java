package configproto;

import io.protostuff.Tag;

import java.util.List;

/**
 * A request for the network config of the given categories.
 */
public class ConfigRequestBody {
    @Tag(1)
    private String appId;
    @Tag(2)
    private String channel;
    @Tag(3)
    private List<String> categories;
    @Tag(4)
    private int networkType;

    public void e(String appId) {
        this.appId = appId;
    }

    public void f(String channel) {
        this.channel = channel;
    }

    public void g(List<String> categories) {
        this.categories = categories;
    }

    public void h(int networkType) {
        this.networkType = networkType;
    }
}
