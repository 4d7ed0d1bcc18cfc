package com.oplus.chromium.tblplayer.pump.extractor;

import com.oplus.chromium.exoplayer2.extractor.Extractor;
import com.oplus.chromium.exoplayer2.upstream.DataSource;

// This interface define a common extractor for pump data source, samplesource like workflow
// must use.
public interface IPumpExtractor extends Extractor {
     /** Bind a pump data source to common pump extractor. */
    void bindPumpDataSource(DataSource dataSource);
}
