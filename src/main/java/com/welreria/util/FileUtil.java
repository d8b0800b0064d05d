/*
 * Reads and writes whole strings in the app's private file storage under the given name plus
 * ".txt", and builds a cache directory path on external storage. The write and read methods pair
 * up, and both log and swallow I/O errors instead of throwing them.
 */
package com.welreria.util;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public class FileUtil {

	/*******************************************************************************************************/
	/**
	 * 将一个字符串写入应用私有目录下的文件中
	 */
	public static void writeFileSdcardFile(Context con,String write_str,String fileName){
		FileOutputStream fout = null;
		try {
			// MODE_PRIVATE replaces any existing file of that name, so each call overwrites rather
			// than appends.
			fout = con.openFileOutput(fileName+".txt",Context.MODE_PRIVATE);
			// getBytes uses the platform default charset, which on Android is UTF-8, matching the
			// UTF-8 decode used when reading. A null string throws NullPointerException, which the
			// IOException handler does not catch.
			byte[] bytes = write_str.getBytes();
			fout.write(bytes);
		} catch (IOException e) {
			Log.e("IOException","写文件错误");
		}finally{
			if(fout != null){
				try {
					fout.close();
				} catch (IOException e) {
					Log.e("IOException","写文件错误");
				}
			}
		}
	}
	/**
	 * 将应用私有目录下文件中的字符串读出来
	 */
	public static String readFileSdcardFile(Context con,String fileName){
		String res = "";
		FileInputStream fin = null;
		try {
			// Checking the file list first makes a missing file return an empty string instead of
			// raising and logging an exception.
			String[] fils=con.fileList();
			boolean isExist=false;
			if(fils!=null&&fils.length>0){
				for(String file:fils){
					if(file.equals(fileName+".txt")){
						isExist=true;
					}
				}
			}
			if(!isExist){
				return "";
			}
			fin = con.openFileInput(fileName+".txt");
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = new String(buffer,"UTF-8");
		} catch (IOException e) {
			Log.e("IOException","读文件错误");
		}finally{
			if(fin != null){
				try {
					fin.close();
				} catch (IOException e) {
					Log.e("IOException","读文件错误");
				}
			}
		}
		// An empty string comes back for a missing file, a failed read and an empty file alike.
		return res;
	}

	/**获取缓存目录*/
    public static String getSdCacheDir(Context context) {
        // When external storage is not mounted the method returns null, so callers must handle
        // that case.
        if (Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            File sdDir = Environment.getExternalStorageDirectory();
            File companyFile = new File(sdDir, "Company");
            if (!companyFile.exists()) {
                companyFile.mkdir();
            }
            File nameFile = new File(companyFile, "Name");
            if (!nameFile.exists()) {
                nameFile.mkdir();
            }
            // The result is <external root>/Company/Name/, with a trailing slash so a file name
            // can be appended directly.
            return nameFile.toString() + "/";// 目录
        }
 
        return null;
 
    }

}
