package v5;

/**
 * Stand-in for the push SDK's data message (obfuscated v5.PushOptions), not served by a public
 * registry: the message body as the server sent it.
 */
public class PushOptions {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
