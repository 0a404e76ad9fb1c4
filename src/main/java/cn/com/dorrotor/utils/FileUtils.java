/*
 * Saves and reads whole strings as files in the app's private storage, using the Context given to
 * the constructor. saveFile opens the file with MODE_PRIVATE, so it replaces any earlier content
 * rather than appending. readFile reads the file back in 1024-byte chunks and joins them into one
 * string.
 */
package cn.com.dorrotor.utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;

public class FileUtils {
    private Context context = null;

    public FileUtils(Context cxt) {
        this.context = cxt ;
    }

    /**
     * 保存文件内容
     * @param fileName　文件名称
     * @param content　文件内容
     * @throws Exception
     */
    public void saveFile(String fileName, String content) throws Exception {
        // 获得一个输出流
        FileOutputStream outputStream = context.openFileOutput(fileName, Context.MODE_PRIVATE);
        try {
            // The string is encoded with the platform default charset, which readFile also uses to
            // decode, so the two match only on the same platform.
            outputStream.write(content.getBytes());
        } finally {
            outputStream.close();
        }
    }

    /**
     * 读取文件内容
     * @param fileName 文件名称
     * @return 文件内容
     * @throws Exception
     */
    public String readFile(String fileName) throws Exception {
        // 打开文件
        FileInputStream inputStream = context.openFileInput(fileName);
        //  缓存空间
        byte[] buffer = new byte[1024];
        int length = 0;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try {
            // read returns -1 at end of file, and each pass copies only the first length bytes, so
            // a short last chunk adds no stale buffer bytes.
            while((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
        } finally {
            inputStream.close();
        }
        byte[] fileContent = outputStream.toByteArray();
        outputStream.close();
        // An empty file yields an empty string.
        return new String(fileContent);
    }
}
