package com.ixlalor.gamespace.black.overlay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import org.junit.Test;

/** The packaged overlay's resource table holds exactly the names and ids that R.java gives. */
public class OverlayTableTest {
    private static final Pattern SPEC = Pattern.compile("spec resource 0x(\\p{XDigit}{8}) [^:]+:(\\w+)/([^:]+):");

    @Test
    public void tableAgreesWithR() throws Exception {
        Map<String, Integer> expected = new TreeMap<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                expected.put(type.getSimpleName() + "/" + f.getName(), f.getInt(null));
            }
        }
        Process p = new ProcessBuilder("aapt", "dump", "resources", "target/overlay.apk").redirectErrorStream(true).start();
        Map<String, Integer> table = new TreeMap<>();
        try (BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            for (String line; (line = in.readLine()) != null; ) {
                Matcher m = SPEC.matcher(line);
                if (m.find()) {
                    table.put(m.group(2) + "/" + m.group(3).replace('.', '_'), (int) Long.parseLong(m.group(1), 16));
                }
            }
        }
        assertEquals(0, p.waitFor());
        Map<String, Integer> missing = new TreeMap<>(expected);
        missing.entrySet().removeAll(table.entrySet());
        table.entrySet().removeAll(expected.entrySet());
        assertTrue("R.java has " + missing + " where the table has " + table, missing.isEmpty() && table.isEmpty());
    }
}
