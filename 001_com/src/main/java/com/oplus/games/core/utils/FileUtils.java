package com.oplus.games.core.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * 文件辅助类
 */
public class FileUtils {
    /**
     * 模板文件后缀
     */
    public final static String TEMPLATE_SUFFIX = ".template";
    private static final String CHARSET_NAME = "UTF-8";
    private static final int DEFAULT_FLAG = 1;
    private static final int BYTE_MASK = 0xFF;



    /**
     * 字节数组转16进制字符串
     * @param bytes 字节数组
     * @return 16 进制字符串
     */
    public static final String bytesToHex(byte[] bytes) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < bytes.length; index++) {
            // Masking with 0xFF turns a negative byte into 0..255, so (byte) -1 becomes 255 and
            // prints as "ff" instead of "ffffffff".
            int intValue = bytes[index] & BYTE_MASK;
            String hexString = Integer.toHexString(intValue);
            // Integer.toHexString drops leading zeros, so a one-digit result such as "a" for 10 is
            // padded to "0a"; every byte then yields exactly two characters, giving 32 characters
            // for a 16-byte digest.
            if (hexString.length() == DEFAULT_FLAG) {
                stringBuilder.append("0").append(hexString);
            } else {
                stringBuilder.append(hexString);
            }
        }
        // toHexString already yields lowercase, so this lowercasing leaves the hex digits
        // unchanged.
        return stringBuilder.toString().toLowerCase(Locale.getDefault());
    }

    /**
     * 判断文件存在且指定文件大小
     * @param path 文件的绝对路径
     * @param fileSize 文件大小参数
     * @return 如果文件大小一致为true, 否则为false
     */
    public static boolean isFileWithSize(String path, long fileSize) {
        File file = new File(path);
        // A missing file also fails here, since exists() is checked before the length is compared.
        if (file.exists() && file.length() == fileSize) {
            return true;
        }
        return false;
    }

    /**
     * 移动一个文件，
     * @param src src
     * @param dst dst
     * @return 是否移动成功
     * @throws IOException io exception
     */
    public static boolean moveFile(File src, File dst) throws IOException {
        // Null arguments and a missing source return false instead of throwing; only IO failures
        // further down propagate as IOException.
        if (src == null || dst == null || !src.exists()) {
            return false;
        }

        // 删除指定文件
        if (dst.exists()) {
            // The result of delete() is ignored; if it fails, createNewFile() below returns false
            // and the rename or copy still writes to the existing file.
            dst.delete();
        }
        // 创建目标文件
        dst.createNewFile();

        // renameTo can fail, for example across file systems; the fallback copies the bytes
        // instead, and in that case the source file is left in place.
        if (src.renameTo(dst)) {
            // 移动文件成功
            return true;
        } else {
            // 移动失败,进行文件复制
            InputStream is = null;
            OutputStream os = null;
            try {
                is = new FileInputStream(src);
                os = new FileOutputStream(dst);
                // copyStream only ever returns true or throws, so in the copy branch the boolean
                // result is always true.
                return copyStream(is, os);
            } finally {
                // Each stream is closed in its own try so that a failure to close the input does
                // not skip closing the output.
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 复制流
     * @param is InputStream
     * @param os OutputStream
     * @return 是否copy成功
     * @throws IOException
     */
    public static boolean copyStream(InputStream is, OutputStream os) throws IOException {
        // The bytes are copied in 2048-byte chunks until read() returns -1, so empty input writes
        // nothing but still flushes.
        byte[] buffer = new byte[2048];
        int length = -1;
        while ((length = is.read(buffer, 0, buffer.length)) != -1) {
            os.write(buffer, 0, length);
        }
        os.flush();
        // Failures surface only as IOException; this method never returns false.
        return true;
    }

    /**
     * Delete the file.
     * @param filePath file path
     * @return true if delete the file success or false
     */
    public static boolean deleteFile(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            return file.delete();
        }
        // A missing file reports false, the same result as a failed delete.
        return false;
    }

    /**
     * target bitmap
     * @param filePath file path
     * @return bitmap or null
     */
    public static Bitmap decodeBitmap(String filePath) {
        File file = new File(filePath);
        if (file.exists()) {
            // BitmapFactory.decodeFile also returns null when the file exists but cannot be
            // decoded.
            return BitmapFactory.decodeFile(filePath);
        }
        return null;
    }

    /**
     * get or create file
     * @param dicPath dic path
     * @param fileName file name
     * @return 文件
     */
    public static File getOrCreateFile(String dicPath, String fileName) {
        File dicFile = new File(dicPath);
        // mkdirs creates the parent together with every missing ancestor, so the target directory
        // can then be created. getParentFile() returns null for a path with no
        // parent, which would throw here.
        if (!dicFile.getParentFile().exists()) {
            dicFile.getParentFile().mkdirs();
        }
        if (!dicFile.exists()) {
            dicFile.mkdir();
        }
        File file = new File(dicPath, fileName);
        if (!file.exists()) {
            try {
                // A failure to create the file is only logged; the File is still returned and may
                // not exist.
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * read text file
     * @param path 字符串
     * @param fileName file name
     * @return 字符串
     */
    public static String readTextFile(String path, String fileName) {
        File file = new File(path, fileName);
        if (!file.exists()) {
            // A missing file returns null, but an existing empty file returns "".
            return null;
        }
        FileInputStream fileInputStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            outputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len = 0;
            while ((len = fileInputStream.read(buf)) != -1) {
                outputStream.write(buf, 0, len);
            }
        } catch (IOException ie) {
            // On a read error the bytes read so far are kept and still decoded below, so a partial
            // text can be returned instead of null.
            ie.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException ie) {
                    ie.printStackTrace();
                }
            }
        }
        if (outputStream != null) {
            try {
                // The bytes are decoded as UTF-8, matching the encoding writeTextFile uses.
                return new String(outputStream.toByteArray(), CHARSET_NAME);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return null;
    }

    /**
     * get md5 for special string
     * @param sourceStr source str
     * @return 哈希之后的字符串
     */
    public static String md5Hex (String sourceStr) {
        // A null input returns null, but an empty string still hashes to the MD5 of zero bytes.
        if (sourceStr == null)
            return null;
        MessageDigest mDigest;
        try {
            mDigest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return null;
        }
        // The string is encoded as UTF-8, so the digest is the same on every platform default
        // charset; the result is 32 lowercase hex characters.
        byte[] result = mDigest.digest(sourceStr.getBytes(Charset.forName(CHARSET_NAME)));
        return bytesToHex(result);
    }

    /**
     * get parent folder name by path
     * @param path 路径
     * @return parent folder name
     */
    public static String getParentFolderName(String path) {
        // The split is done only on "/": "a/b/c.txt" gives "b". A single segment such as "c.txt"
        // returns null, and "/c.txt" gives "".
        String[] strings = path.split("/");
        if (strings.length < 2)
            return null;
        else
            return strings[strings.length - 2];
    }

    /**
     * is directory
     * @param dirPath 文件路径
     * @return true if exists directory
     */
    public static boolean isExistingDirectory(String dirPath) {
        File directory = new File(dirPath);
        // isDirectory() is already false for a missing path, so the exists() check adds nothing to
        // the result.
        return directory.isDirectory() && directory.exists();
    }

    /**
     * judge the file if exists.
     * @param path the global path of file
     * @return true if exists.
     */
    public static boolean isFileExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * judge the file if exists.
     * @param dir the dir of file.
     * @param fileName file name
     * @return true if exist.
     */
    public static boolean isFileExistsIn(String dir, String fileName) {
        File file = new File(dir, fileName);
        return file.exists();
    }

    /**
     * whether the path exists
     * @param path 文件路径
     * @return true or false
     */
    public static boolean isPathExists(String path) {
        File file = new File(path);
        return file.exists();
    }

    /**
     * save bitmap
     * @param dir 文件目录
     * @param fileName 文件名称
     * @param bitmap 图片
     */
    public static void saveBitmap(String dir, String fileName, Bitmap bitmap) {
        File dirFile = new File(dir);
        if (!dirFile.exists()) {
            // mkdirs creates every missing ancestor, as getOrCreateFile also does for its parent
            // directory.
            dirFile.mkdirs();
        }
        File file = new File(dirFile, fileName);
        FileOutputStream fOut = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fOut = new FileOutputStream(file);
            // The image is always written as JPEG at quality 100, whatever extension fileName has;
            // transparency is lost.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fOut);
            fOut.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fOut != null) {
                try {
                    fOut.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * write a txt file.
     * @param path 字符串
     * @param fileName 字符串
     * @param content 字符串
     */
    public static void writeTextFile(String path, String fileName, String content) {
        File file = new File(path, fileName);
        FileOutputStream fileOutputStream = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so the content replaces the file rather
            // than being appended.
            fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(content.getBytes(CHARSET_NAME));
        } catch (FileNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


}
