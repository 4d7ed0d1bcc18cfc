package com.nearme.log.uploader;

import dto.UserTraceConfigDto;

import java.io.File;
import java.io.IOException;

/**
 * Talks to the log server: sends a log file, reads the user-trace config, sends an empty report.
 */
public interface Uploader {

    UploadResult uploadFile(String url, File file) throws IOException;

    UserTraceConfigDto getUserTraceConfig(String servletUrl) throws IOException;

    UploadResult sendEmptyRequest(String servletUrl) throws IOException;
}
