/*
 * Converts ExoPlayer playback failures into flat integer error codes. parseException branches on
 * the failure's type field, and for source and renderer failures passes the cause to getErrorCode,
 * which runs an ordered chain of instanceof checks. For renderer failures it asks the player for
 * the renderer's type, so decoder problems get audio (2xxxxx) or video (3xxxxx) codes, and
 * toErrorReason supplies a per-renderer fallback. convertToPipelineStatus groups those codes into
 * PipelineStatus values. All members are static and share no state.
 */
package com.oplus.chromium.tblplayer.monitor;

import android.opengl.GLException;

import com.oplus.chromium.exoplayer2.ExoPlaybackException;
import com.oplus.chromium.exoplayer2.ExoPlayer;
import com.oplus.chromium.exoplayer2.ParserException;
import com.oplus.chromium.exoplayer2.audio.AudioProcessor;
import com.oplus.chromium.exoplayer2.audio.AudioSink;
import com.oplus.chromium.exoplayer2.drm.DecryptionException;
import com.oplus.chromium.exoplayer2.drm.KeysExpiredException;
import com.oplus.chromium.exoplayer2.mediacodec.MediaCodecRenderer;
import com.oplus.chromium.exoplayer2.mediacodec.MediaCodecUtil;
import com.oplus.chromium.exoplayer2.source.BehindLiveWindowException;
import com.oplus.chromium.exoplayer2.source.UnrecognizedInputFormatException;
import com.oplus.chromium.exoplayer2.source.hls.playlist.HlsPlaylistTracker;
import com.oplus.chromium.exoplayer2.source.smoothstreaming.manifest.SsManifestParser;
import com.oplus.chromium.exoplayer2.text.SubtitleDecoderException;
import com.oplus.chromium.exoplayer2.upstream.AssetDataSource;
import com.oplus.chromium.exoplayer2.upstream.ContentDataSource;
import com.oplus.chromium.exoplayer2.upstream.DataSourceException;
import com.oplus.chromium.exoplayer2.upstream.FileDataSource;
import com.oplus.chromium.exoplayer2.upstream.HttpDataSource;
import com.oplus.chromium.exoplayer2.upstream.Loader;
import com.oplus.chromium.exoplayer2.upstream.RawResourceDataSource;
import com.oplus.chromium.exoplayer2.upstream.UdpDataSource;
import com.oplus.chromium.exoplayer2.upstream.cache.Cache;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class ErrorCodeProvider implements ErrorCode {

    private static final String TAG = "ErrorCodeProvider";

    /**
     * Walks the cause through an if/else chain, so order matters: specific exception types are
     * tested before broader ones such as DataSourceException and ParserException. Returns 999999
     * when nothing matches, including the decoder cases when rendererType is neither 1 nor 2,
     * since those branches fall through to the end.
     */
    private static int getErrorCode(int rendererType, Throwable cause){
        if (cause instanceof Cache.CacheException) {
            return 3000;
        } else if (cause instanceof AssetDataSource.AssetDataSourceException) {
            return 4000;
        } else if (cause instanceof FileDataSource.FileDataSourceException) {
            return 6000;
        } else if (cause instanceof HttpDataSource.HttpDataSourceException) {
            // The two HTTP subclasses are tested before the generic HTTP branch so that they keep
            // their own codes.
            if (cause instanceof HttpDataSource.InvalidContentTypeException) {
                return 8997;
            } else if (cause instanceof HttpDataSource.InvalidResponseCodeException) {
                HttpDataSource.InvalidResponseCodeException exception = (HttpDataSource.InvalidResponseCodeException) cause;
                int responseCode = exception.responseCode;
                // Out-of-range codes would make 8000 + code collide with other families, so they
                // become 8996. A 404 response yields 8404, and -1 yields 8996.
                if (responseCode < 0 || responseCode > 900) {
                    return 8996;
                }
                return 8000 + responseCode;
            } else {
                // The exception's type selects the base: 2 gives 9000, 3 gives 10000, and any
                // other value keeps 19000.
                int type = ((HttpDataSource.HttpDataSourceException) cause).type;
                int errorCode = 19000;
                switch (type) {
                    case 2:
                        errorCode = 9000;
                        break;
                    case 3:
                        errorCode = 10000;
                        break;
                    default:
                        break;
                }
                // The wrapped cause refines the base. Type 2 with an UnknownHostException gives
                // 9999, and type 3 with a SocketTimeoutException gives 10998.
                if (cause.getCause() instanceof UnknownHostException) {
                    errorCode += 999;
                } else if (cause.getCause() instanceof SocketTimeoutException) {
                    errorCode += 998;
                }
                return errorCode;
            }
        } else if (cause instanceof UdpDataSource.UdpDataSourceException) {
            return 11000;
        } else if (cause instanceof RawResourceDataSource.RawResourceDataSourceException) {
            return 15000;
        } else if (cause instanceof ContentDataSource.ContentDataSourceException) {
            return 16000;
        } else if (cause instanceof DataSourceException) {
            return 17000;
        } else if (cause instanceof BehindLiveWindowException) {
            return 18000;
        } else if (cause instanceof ParserException) {
            // MissingFieldException and UnrecognizedInputFormatException are tested first. Any
            // other ParserException falls back to 20000.
            if (cause instanceof SsManifestParser.MissingFieldException) {
                return 23000;
            } else if (cause instanceof UnrecognizedInputFormatException) {
                return 21000;
            } else {
                return 20000;
            }
        } else if (cause instanceof HlsPlaylistTracker.PlaylistResetException) {
            return 24000;
        } else if (cause instanceof HlsPlaylistTracker.PlaylistStuckException) {
            return 25000;
        } else if (cause instanceof Loader.UnexpectedLoaderException) {
            return 26000;
        } else if (cause instanceof AudioSink.WriteException) {
            return 211000;
        } else if (cause instanceof AudioSink.ConfigurationException) {
            return 214000;
        } else if (cause instanceof AudioSink.InitializationException) {
            return 215000;
        } else if (cause instanceof AudioProcessor.UnhandledFormatException) {
            return 216000;
        } else if (cause instanceof MediaCodecRenderer.DecoderInitializationException) {
            // Renderer type 1 maps to the 2xxxxx family and type 2 to the 3xxxxx family. Any other
            // type falls out of the chain to 999999.
            if (rendererType == 1) {
                return 201000;
            }
            if (rendererType == 2) {
                return 301000;
            }
        } else if (cause instanceof MediaCodecUtil.DecoderQueryException) {
            if (rendererType == 1) {
                return 202000;
            }
            if (rendererType == 2) {
                return 302000;
            }
        } else if (cause instanceof GLException) {
            return 314000;
        } else if (cause instanceof SubtitleDecoderException) {
            return 401000;
        } else if (cause instanceof DecryptionException) {
            return 801000;
        } else if (cause instanceof KeysExpiredException) {
            return 802000;
        }
        return 999999;
    }

    /**
     * Returns 0 when e is null, since the instanceof test fails only then, and also for unknown
     * type values. The player argument is used only for renderer failures.
     */
    public static int parseException(ExoPlayer exoPlayer, ExoPlaybackException e) {
        if (!(e instanceof ExoPlaybackException)) {
            return 0;
        }

        switch (e.type) {
            case 0: {
                // Passes 6 as the renderer type, so decoder exceptions never match their branches
                // here. Any unmatched source cause becomes 800000 rather than 999999.
                int errorCode = getErrorCode(6, e.getCause());
                if (errorCode == 999999) {
                    return 800000;
                }
                return errorCode;
            }

            case 1: {
                // The renderer index from the failure is resolved to a renderer type through the
                // player, and that type picks the audio or video code families.
                final int rendererType = exoPlayer.getRendererType(e.rendererIndex);
                int errorCode = getErrorCode(rendererType, e.getCause());
                if (errorCode != 999999) {
                    return errorCode;
                }
                // An IllegalStateException from renderer type 2 gets its own code, 315000, before
                // the generic fallback applies.
                if (e.getCause() instanceof IllegalStateException && rendererType == 2) {
                    return 315000;
                }
                // When no cause matched, the renderer type alone decides the code. For example,
                // renderer type 1 yields 200000.
                return toErrorReason(rendererType);
            }

            // Failures of type 2 map straight to 999999 without inspecting the cause.
            case 2: {
                return 999999;
            }

            default: {
                return 0;
            }
        }
    }

    /**
     * Maps a code to a PipelineStatus value by range or exact match. 996..19000 covers the source
     * and HTTP codes, so 8404 gives 2, and 20000..26000 covers the parser and HLS codes. Anything
     * unlisted, such as 999999 or 800000, becomes PIPELINE_ERROR_ABORT (5).
     */
    private static int convertToPipelineStatus(int reason) {
        if (reason >= 996 && reason <= 19000) {
            return PipelineStatus.PIPELINE_ERROR_NETWORK.getValue();
        } else if (reason >= 20000 && reason <= 26000) {
            return PipelineStatus.DEMUXER_ERROR_COULD_NOT_PARSE.getValue();
        } else if (reason == 27000) {
            return PipelineStatus.DEMUXER_ERROR_NO_SUPPORTED_STREAMS.getValue();
        } else if (reason == 200000
                || reason == 211000
                || reason == 214000
                || reason == 215000
                || reason == 216000) {
            return PipelineStatus.AUDIO_RENDERER_ERROR.getValue();
        } else if (reason == 300000 || reason == 314000) {
            return PipelineStatus.PIPELINE_ERROR_COULD_NOT_RENDER.getValue();
        } else if (reason == 201000
                || reason == 202000
                || reason == 301000
                || reason == 302000) {
            return PipelineStatus.DECODER_ERROR_NOT_SUPPORTED.getValue();
        } else if (reason == 212000
                || reason == 213000
                || reason == 312000
                || reason == 313000) {
            return PipelineStatus.PIPELINE_ERROR_DECODE.getValue();
        } else {
            return PipelineStatus.PIPELINE_ERROR_ABORT.getValue();
        }
    }

    /**
     * Produces a multiple of 100000 per renderer type: 0 gives 100000 and 6 gives 600000. Type 5
     * and any unlisted type fall to 700000.
     */
    private static int toErrorReason(int rendererType) {
        switch (rendererType) {
            case 0: {
                return 100000;
            }

            case 1: {
                return 200000;
            }

            case 2: {
                return 300000;
            }

            case 3: {
                return 400000;
            }

            case 4: {
                return 500000;
            }

            case 6: {
                return 600000;
            }

            default: {
                return 700000;
            }
        }
    }

    /**
     * Each constant carries the integer that getValue returns. The numbers are not contiguous, and
     * PIPELINE_STATUS_MAX has the same value, 22, as DEMUXER_ERROR_DETECTED_HLS.
     */
    private enum PipelineStatus {
        PIPELINE_OK(0),
        PIPELINE_ERROR_NETWORK(2),
        PIPELINE_ERROR_DECODE(3),
        PIPELINE_ERROR_ABORT(5),
        PIPELINE_ERROR_INITIALIZATION_FAILED(6),
        PIPELINE_ERROR_COULD_NOT_RENDER(8),
        PIPELINE_ERROR_READ(9),
        PIPELINE_ERROR_INVALID_STATE(11),
        DEMUXER_ERROR_COULD_NOT_OPEN(12),
        DEMUXER_ERROR_COULD_NOT_PARSE(13),
        DEMUXER_ERROR_NO_SUPPORTED_STREAMS(14),
        DECODER_ERROR_NOT_SUPPORTED(15),
        CHUNK_DEMUXER_ERROR_APPEND_FAILED(16),
        CHUNK_DEMUXER_ERROR_EOS_STATUS_DECODE_ERROR(17),
        CHUNK_DEMUXER_ERROR_EOS_STATUS_NETWORK_ERROR(18),
        AUDIO_RENDERER_ERROR(19),
        PIPELINE_ERROR_EXTERNAL_RENDERER_FAILED(21),
        DEMUXER_ERROR_DETECTED_HLS(22),
        PIPELINE_STATUS_MAX(22);

        /**
         * Fixed at construction; it is the only thing getValue exposes.
         */
        private final int value_;

        PipelineStatus(int value){
            value_ = value;
        }

        public int getValue() {
            return value_;
        }
    }
}
