/*
 * Mutable holder for two strings, first and second; the no-argument constructor leaves both null
 * until the setters run.
 */
package app.pair;

public class StringPair {

    private String first;
    private String second;

    public StringPair() {
    }

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

    public String getFirst() {
        return first;
    }

    public String getSecond() {
        return second;
    }

    public void setFirst(String first) {
        this.first = first;
    }

    public void setSecond(String second) {
        this.second = second;
    }
}
