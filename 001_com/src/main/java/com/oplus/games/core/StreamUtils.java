package com.oplus.games.core;

import android.content.Context;
import android.net.Uri;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;

public class StreamUtils {
    private static final int BUFFER_SIZE = 4096;

    public static void copyAndClose(InputStream in, OutputStream out) throws IOException {
        copyStream(in, out);
        in.close();
        out.close();
    }

    public static void copyStream(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[BUFFER_SIZE];
        int len = -1;
        while ((len = in.read(buffer)) > 0) {
            out.write(buffer, 0, len);
        }
    }

    public static byte[] readFileBytes(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        byte[] result = null;
        FileInputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            in = new FileInputStream(file);
            baos = new ByteArrayOutputStream(BUFFER_SIZE);
            copyStream(in, baos);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public static String readFileString(File file) {
        if (file == null || !file.exists()) {
            return null;
        }

        String result = null;
        FileInputStream in = null;
        ByteArrayOutputStream baos = null;
        try {
            in = new FileInputStream(file);
            baos = new ByteArrayOutputStream(BUFFER_SIZE);
            copyStream(in, baos);
            result = baos.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public static byte[] readUriBytes(Context context, Uri uri) {
        InputStream in = null;
        try {
            in = context.getContentResolver().openInputStream(uri);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return readStreamBytes(in);
    }

    public static byte[] readStreamBytes(InputStream in) {
        if (in == null) {
            return null;
        }

        byte[] result = null;
        ByteArrayOutputStream baos = null;

        try {
            baos = new ByteArrayOutputStream(BUFFER_SIZE);
            copyStream(in, baos);
            result = baos.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (baos != null) {
                try {
                    baos.close();
                } catch (IOException e) {
                }
            }
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }

        return result;
    }

    public static String readStreamString(InputStream in) {
        return readStreamWithCharset(in, null);
    }

    public static String readStreamWithCharset(InputStream in, String charset) {
        String result = null;
        byte[] bytes = readStreamBytes(in);
        if (bytes != null) {
            if (charset == null) {
                result = new String(bytes);
            } else {
                try {
                    result = new String(bytes, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }

    public static boolean writeFileBytes(File file, byte[] data) {
        if (data == null || file == null) {
            return false;
        }

        boolean result = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            out.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
        return result;
    }

    public static boolean writeFileString(File file, String data) {
        if (data == null || file == null) {
            return false;
        }

        boolean result = false;
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data.getBytes());
            out.flush();
            result = true;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignore) {
                }
            }
        }
        return result;
    }
}
