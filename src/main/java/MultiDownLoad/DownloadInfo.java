/*
 * Carries one segment of a segmented download as decimal text: Downloader.DownloadThread parses
 * startPos, endPos and compeleteSize with Integer.parseInt, resumes at startPos + compeleteSize
 * and reports its progress by threadId. Every field is set once in the constructor and never
 * changed.
 */
package MultiDownLoad;

/**
 * 一个下载线程的记录：起止位置、已完成大小和文件总大小（均为字节数的文本）
 */
public class DownloadInfo {
	private String threadId;
	private String startPos;
	private String endPos;
	private String compeleteSize;
	private String sumSize;
	private String packageName;

	public DownloadInfo(String threadId, String startPos, String endPos, String compeleteSize, String sumSize,
			String packageName) {
		this.threadId = threadId;
		this.startPos = startPos;
		this.endPos = endPos;
		this.compeleteSize = compeleteSize;
		this.sumSize = sumSize;
		this.packageName = packageName;
	}

	public String getThreadId() {
		return threadId;
	}

	public String getStartPos() {
		return startPos;
	}

	public String getEndPos() {
		return endPos;
	}

	public String getCompeleteSize() {
		return compeleteSize;
	}

	public String getSumSize() {
		return sumSize;
	}

	public String getPackageName() {
		return packageName;
	}
}
