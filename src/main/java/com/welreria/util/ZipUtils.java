/*
 * Builds the paths of a package under ConstanceUtil.SD_PATH: the <name>.zip file and the <name>
 * folder it unpacks into. It also tests whether they exist and removes them, unpacks a zip, and
 * formats download progress in megabytes. getZipFilePath and getFilePath share one prefix, so
 * unZipFiles(getZipFilePath(n)) writes into getFilePath(n).
 */
package com.welreria.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * 展厅包文件：SD 卡根目录下的 &lt;包名&gt;.zip 和解压出的 &lt;包名&gt;/ 文件夹
 */
public class ZipUtils {

	public static String getZipFilePath(String name) {
		return ConstanceUtil.SD_PATH + name + ".zip";
	}

	public static String getFilePath(String name) {
		return ConstanceUtil.SD_PATH + name;
	}

	public static boolean isFileExists(String path) {
		return new File(path).exists();
	}

	/**
	 * 删除文件或整个文件夹
	 */
	public static void deleteFile(String path) {
		File file = new File(path);
		// listFiles gives null for a plain file or a missing path, so only a folder recurses.
		// Children go first because a folder is removed only once it is empty.
		File[] children = file.listFiles();
		if (children != null) {
			for (File child : children) {
				deleteFile(child.getPath());
			}
		}
		file.delete();
	}

	/**
	 * 解压到 zip 同名（去掉 .zip）的文件夹
	 */
	public static void unZipFiles(String zipPath) throws IOException {
		// Strips the last four characters, so "a.zip" unpacks into "a"; the path is expected to
		// end in .zip.
		File folder = new File(zipPath.substring(0, zipPath.length() - ".zip".length()));
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry entry = entries.nextElement();
				File out = new File(folder, entry.getName());
				// The trailing separator on both sides keeps a sibling folder from passing. For
				// folder /s/a and entry ../ab/f the output is /s/ab/f, and /s/ab/f/ does not start
				// with /s/a/, though /s/ab/f starts with /s/a.
				if (!(out.getCanonicalPath() + File.separator).startsWith(folder.getCanonicalPath() + File.separator)) {
					throw new IOException("Invalid zip entry: " + entry.getName());
				}
				if (entry.isDirectory()) {
					out.mkdirs();
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(entry);
				OutputStream os = new FileOutputStream(out);
				byte[] buffer = new byte[8192];
				int len;
				while ((len = in.read(buffer)) != -1) {
					os.write(buffer, 0, len);
				}
				os.close();
				in.close();
			}
		} finally {
			zip.close();
		}
	}

	/**
	 * 已下载和总大小，以 M 为单位：{"1.25M", "3.50M"}
	 */
	public static String[] formatData(int current, int sum) {
		// Divides by 1048576 bytes and rounds to two places, with Locale.US so the point is a dot:
		// 1310720 and 3670016 give "1.25M" and "3.50M".
		return new String[] { String.format(Locale.US, "%.2fM", current / 1048576f),
				String.format(Locale.US, "%.2fM", sum / 1048576f) };
	}
}
