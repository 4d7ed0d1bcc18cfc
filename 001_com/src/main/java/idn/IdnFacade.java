/*
 * Static entry point that sends every host-name conversion through one shared converter, which is
 * an IdnConverterImpl unless replaced.
 */
package idn;

public class IdnFacade {

    private static IdnConverter converter = new IdnConverterImpl();

    public static String toAscii(String host) {
        return converter.toAscii(host);
    }

    public static String toUnicode(String host) {
        return converter.toUnicode(host);
    }

    /**
     * Though an instance method, this swaps the static converter that every caller uses; null is
     * rejected with IllegalArgumentException.
     */
    public void setConverter(IdnConverter converter) {
        if ( converter == null ) {
            throw new IllegalArgumentException();
        }
        IdnFacade.converter = converter;
    }
}
