/*
 * Fetches one file over HTTP in parallel byte ranges, one DownloadThread per DownloadInfo, all
 * writing into the same RandomAccessFile at ZipUtils.getZipFilePath(fileName). setInfos and
 * setFileSize must be called before download(); with no infos it does nothing. The volatile state
 * is the only thing shared with the threads, and pause() or reset() makes each one stop after its
 * current buffer. After every buffer a thread passes its running byte count to the activity's
 * upadateInfo.
 */
package MultiDownLoad;

import android.util.Log;

import com.welreria.ExhibitionHallDownLoadActivity;
import com.welreria.util.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 下载一个展厅包到 ZipUtils.getZipFilePath(fileName)：每条 DownloadInfo 一个线程，从记录的位置续传，
 * 进度经 ExhibitionHallDownLoadActivity.upadateInfo 写入数据库
 */
public class Downloader {
	private static final String TAG = "Downloader";
	private static final int INIT = 1;// 未开始或已重置
	private static final int DOWNLOADING = 2;// 正在下载
	private static final int PAUSE = 3;// 暂停

	private String urlstr;
	private String fileName;
	private ExhibitionHallDownLoadActivity context;
	private List<DownloadInfo> infos;
	private int fileSize;
	/**
	 * Written by the caller's thread and read by every DownloadThread after each buffer, hence
	 * volatile.
	 */
	private volatile int state = INIT;

	public Downloader(String urlstr, String fileName, ExhibitionHallDownLoadActivity context) {
		this.urlstr = urlstr;
		this.fileName = fileName;
		this.context = context;
	}

	public void setInfos(List<DownloadInfo> infos) {
		this.infos = infos;
	}

	public void setFileSize(int fileSize) {
		this.fileSize = fileSize;
	}

	public boolean isdownloading() {
		return state == DOWNLOADING;
	}

	/**
	 * 每段开一个线程后立即返回
	 */
	public void download() {
		// A second call while threads are running would start duplicate threads over the same
		// ranges, so it returns instead.
		if (infos == null || state == DOWNLOADING) {
			return;
		}
		state = DOWNLOADING;
		for (DownloadInfo info : infos) {
			new DownloadThread(info).start();
		}
	}

	public void pause() {
		state = PAUSE;
	}

	public void reset() {
		state = INIT;
	}

	class DownloadThread extends Thread {
		private DownloadInfo info;

		DownloadThread(DownloadInfo info) {
			this.info = info;
		}

		@Override
		public void run() {
			int startPos = Integer.parseInt(info.getStartPos());
			int endPos = Integer.parseInt(info.getEndPos());
			int compeleteSize = Integer.parseInt(info.getCompeleteSize());
			HttpURLConnection connection = null;
			RandomAccessFile file = null;
			InputStream in = null;
			try {
				connection = (HttpURLConnection) new URL(urlstr).openConnection();
				connection.setConnectTimeout(5 * 1000);
				connection.setRequestMethod("GET");
				connection.setRequestProperty("Accept-Encoding", "identity");
				// endPos 是下一段的起点，Range 的终点含在内
				connection.setRequestProperty("Range", "bytes=" + (startPos + compeleteSize) + "-" + (endPos - 1));
				file = new RandomAccessFile(new File(ZipUtils.getZipFilePath(fileName)), "rw");
				// Every thread sets the same full length, so a segment that finishes ahead of the
				// others still lands at its own offset.
				file.setLength(fileSize);
				// Writing resumes where the request does: startPos 1000 with 250 bytes done seeks
				// to 1250 and asked for bytes=1250 onward.
				file.seek(startPos + compeleteSize);
				in = connection.getInputStream();
				byte[] buffer = new byte[4096];
				int length;
				while ((length = in.read(buffer)) != -1) {
					file.write(buffer, 0, length);
					compeleteSize += length;
					context.upadateInfo(info.getThreadId(), String.valueOf(compeleteSize), fileName);
					// Checked only after the write and the progress report, so the saved size
					// always equals the bytes on disk when a thread stops.
					if (state != DOWNLOADING) {
						return;
					}
				}
			} catch (IOException e) {
				Log.e(TAG, "download " + fileName, e);
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (file != null) {
						file.close();
					}
				} catch (IOException e) {
					Log.e(TAG, "close " + fileName, e);
				}
				if (connection != null) {
					connection.disconnect();
				}
			}
		}
	}
}
