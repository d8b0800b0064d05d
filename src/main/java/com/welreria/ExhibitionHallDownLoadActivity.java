/*
 * Lists one hard-coded exhibition package and drives its download, resume and unzip. On creation
 * the package's zip, extracted folder and database rows are checked against each other and put
 * back into a consistent state. A download goes through DownloadTask, which gets or builds the
 * segment rows, then starts a Downloader stored in downloaders under the package name. mHandler
 * runs on the main thread and acts on message codes: 0 or 3 unzips unZipFileName, 1 finishes the
 * activity, and 2 refreshes the list every second while isStart holds. Going back pauses every
 * live downloader before finishing 800 ms later.
 */
package com.welreria;

import MultiDownLoad.DBHelper;
import MultiDownLoad.DownLoadingAdapter;
import MultiDownLoad.DownloadInfo;
import MultiDownLoad.Downloader;

import android.app.ListActivity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import com.tortelio.example.PanoramaOtActivity;
import com.welreria.asynctask.GetDownLoadInfoAsynaTask;
import com.welreria.entity.ExhibitionHallPackageInfo;
import com.welreria.telematics.adapter.entity.mp.ShowPackage;
import com.welreria.util.ConstanceUtil;
import com.welreria.util.SharedPreferencesUtil;
import com.welreria.util.ZipUtils;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件下载管理控制类
 *
 */

public class ExhibitionHallDownLoadActivity extends ListActivity {
    /**
     * Keyed by package name. An entry exists only while a download started here is running,
     * because pauseDownload removes it. DownloadTask reuses an existing entry instead of building
     * a new Downloader.
     */
    public Map<String, Downloader> downloaders = new HashMap<String, Downloader>();

    /**
     * Starts with capacity 1 because initList adds a single entry.
     */
    public List<ExhibitionHallPackageInfo> packageInfos = new ArrayList<ExhibitionHallPackageInfo>(1);
    public DownLoadingAdapter adapter;
    /**
     * 数据库
     */
    public DBHelper db;
    /**
     * MultiDownLoad.Downloader 实体数据
     */
    private List<DownloadInfo> infos;
    public static Collection<ShowPackage> collection;
    /**
     * resetPackageInfoList(String, String) refreshes the list only when this is non-empty.
     */
    public String currentDownPackageName = "";

    private Button buttonBack;

    /**
     * 缓存
     */
    private SharedPreferencesUtil spUtil;
    /**
     * Name that mHandler unzips on message 0 or 3, so it must be set before either message is
     * sent.
     */
    public String unZipFileName = "";
    // 记录是否继续定时刷新列表
    public boolean isStart = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the screen on while this window is visible, so the device does not sleep during a
        // long download.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        ConstanceUtil.collection = null;
        setContentView(R.layout.exhibition_hall_list_layout);
        // spUtil and db must exist before initList runs, since it reads the stored version and
        // chackPackageState queries db.
        spUtil = new SharedPreferencesUtil(this);
        infos = new ArrayList<DownloadInfo>();
        db = DBHelper.instance(this);
        initList();
        buttonBack = (Button) this.findViewById(R.id.back);
        buttonBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                back();
            }
        });
    }

    /**
     * 开始下载
     *
     * @param packageInfo
     */
    public void startDownload(View v, ExhibitionHallPackageInfo packageInfo) {
        String urlstr = packageInfo.getPackageUrl();
        // The package URL is a path appended to a fixed base address.
        urlstr = "https://portal.example/TAP.Web"
                + urlstr;
        // Marked as downloading before the task runs. onPostExecute clears this again if nothing
        // was started.
        packageInfo.setDownLoading(true);
        // 记下所下载的版本，existUpdate 以此比较服务器版本
        spUtil.putValue(packageInfo.getPackageName() + "_version", packageInfo.getVersion());

        DownloadTask downloadTask = new DownloadTask(v);
        // Parameter order matters: doInBackground reads the URL from params[0] and the package
        // name from params[1].
        downloadTask.execute(urlstr, packageInfo.packageName);

    }

    /**
     * 暂停下载
     *
     * @param packageInfo
     */
    public void pauseDownload(ExhibitionHallPackageInfo packageInfo) {
        packageInfo.setDownLoading(false);
        // Stops the periodic refresh by dropping any pending message 2 and clearing isStart, so
        // handleMessage does not reschedule it.
        mHandler.removeMessages(2);
        isStart = false;
        // A paused downloader is also removed, so a later startDownload builds a fresh Downloader
        // from the rows read in getDownloaderInfors.
        if (downloaders.get(packageInfo.getPackageName()) != null) {
            downloaders.get(packageInfo.getPackageName()).pause();
            downloaders.remove(packageInfo.getPackageName());
            packageInfo.isDownLoading = false;
        }
    }

    /**
     * 初始化列表
     */
    public void initList() {
        // 初始化数据
        if (packageInfos == null)
            packageInfos = new ArrayList<ExhibitionHallPackageInfo>();


        // The single package entry. Its version comes from the "<name>_version" key that
        // startDownload writes.
        ExhibitionHallPackageInfo info = new ExhibitionHallPackageInfo();
        info.setSerise("荣威550S");
        info.setPackageName("ShowPackage_550");
        info.setVersion(spUtil.getStringValue("ShowPackage_550" + "_version"));
        info.setModelYear("2013款");
        info.setPrice("15.1-20.6万");
        // State is checked before the entry is added, so the adapter's first draw shows the right
        // play or finished state.
        chackPackageState(info);
        packageInfos.add(info);

        int count = 0;
        if (packageInfos.size() > 0) {
            for (int i = 0; i < packageInfos.size(); i++) {
                ExhibitionHallPackageInfo packageInfo = packageInfos.get(i);
                if (!packageInfo.isDownFinish) {
                    count = count + 1;

                }
            }
        }

        new GetDownLoadInfoAsynaTask(this).execute();
        adapter = new DownLoadingAdapter(this, packageInfos);
        setListAdapter(adapter);

    }

    /**
     * 监测目前各type，资源状态
     */

    public void chackPackageState(ExhibitionHallPackageInfo info) {

        // A null info is ignored.
        if (info != null) {
            String path = ZipUtils.getZipFilePath(info.getPackageName());
            // No download is running at this point, so the flag is always reset.
            info.setDownLoading(false);
            // If the zip exists and isHasInfors returns true, the zip is deleted and the entry
            // reset. Otherwise the download counts as finished when isDownfinish says so, and it
            // is unzipped if no extracted folder exists. If it is unfinished, the partial zip is
            // kept for resuming.
            if (ZipUtils.isFileExists(path)) {// zip文件存在
                if (db.isHasInfors(info.getPackageName())) {// db不存在
                    info.setSqlExist(false);
                    info.setDownFinish(false);
                    ZipUtils.deleteFile(path);
                } else {// db存在
                    info.setSqlExist(true);
                    if (db.isDownfinish(info.getPackageName())) {// db，信息显示下载完成没有解压
                        info.setDownFinish(true);
                        //没有解压文件夹这直接解压
                        unZipFile(info.getPackageName());
                    } else {
                        info.setDownFinish(false);
                    }
                }

            }

            else {// zip文件不存在

                // If there is no zip, the entry counts as finished only when isHasInfors is false,
                // isDownfinish is true and the extracted folder exists. Every other case resets
                // the entry. It also deletes either the stored rows or the extracted folder.
                if (!db.isHasInfors(info.getPackageName())) {// db存在

                    if (db.isDownfinish(info.getPackageName())) {
                        if (ZipUtils.isFileExists(ZipUtils.getFilePath(info
                                .getPackageName()))) {// 已解压
                            info.setSqlExist(true);
                            info.setDownFinish(true);
                        } else {// 未解压
                            info.setSqlExist(false);
                            info.setDownFinish(false);
                            db.delete(info.getPackageName());
                        }

                    } else {
                        info.setSqlExist(false);
                        info.setDownFinish(false);
                        db.delete(info.getPackageName());
                    }
                } else {// db不存在
                    info.setSqlExist(false);
                    info.setDownFinish(false);
                    ZipUtils.deleteFile(ZipUtils.getFilePath(info
                            .getPackageName()));
                }

            }

        }
    }

    /**
     * 每个下载部分的任务
     */
    class DownloadTask extends AsyncTask<String, Integer, String> {
        /**
         * Taken from downloaders when one is already running for this package; otherwise built in
         * doInBackground.
         */
        Downloader downloader = null;
        View v = null;
        String urlstr = null;
        String fileName;

        public DownloadTask(View v) {
            this.v = v;
        }

        @Override
        protected void onPreExecute() {
            // The clicked view's parent row holds the play and pause icons. They are swapped on
            // the UI thread before the background work starts.
            ImageView download_label = (ImageView) ((View) v.getParent())
                    .findViewById(R.id.play);
            ImageView pause_label = (ImageView) ((View) v.getParent())
                    .findViewById(R.id.pause);

            download_label.setVisibility(View.GONE);
            pause_label.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            urlstr = params[0];
            fileName = params[1];

            // 如果存在对象
            downloader = downloaders.get(fileName);

            // This runs on the background thread because it may open a network connection. It
            // replaces the infos field that the next lines use.
            getDownloaderInfors(v, urlstr, fileName);
            // 搜索并下载
            if (downloader == null) {
                downloader = new Downloader(urlstr, fileName,
                        ExhibitionHallDownLoadActivity.this);
                if (infos != null) {
                    downloader.setInfos(infos);
                    // Downloading starts only when the stored total size is nonzero; an empty
                    // infos gives 0, and nothing starts and nothing is kept in downloaders.
                    if (getFileSize(infos) != 0) {
                        downloaders.put(fileName, downloader);
                        downloader.setFileSize(getFileSize(infos));
                        downloader.download();
                    }
                }

            }
            // Returns null while downloading and "" otherwise. A reused downloader is only asked
            // for its state here, not restarted.
            return downloader.isdownloading() ? null : "";

        }

        @Override
        protected void onPostExecute(String result) {
            // Nothing was started (e.g. the size could not be read), so show play again.
            if (result != null && downloaders.get(fileName) == null) {
                for (int i = 0; i < packageInfos.size(); i++) {
                    if (packageInfos.get(i).getPackageName().equals(fileName))
                        packageInfos.get(i).setDownLoading(false);
                }
                ((View) v.getParent()).findViewById(R.id.play).setVisibility(View.VISIBLE);
                ((View) v.getParent()).findViewById(R.id.pause).setVisibility(View.GONE);
            }
        }

        /**
         * When isHasInfors returns true, the size is fetched from the server and a fresh row is
         * saved. Otherwise the stored rows are loaded.
         */
        public void getDownloaderInfors(View v, String urlstr, String fileName) {
            if (db.isHasInfors(fileName)) {
                URL url;
                int fileSize = 0;
                try {
                    url = new URL(urlstr);
                    HttpURLConnection connection = (HttpURLConnection) url
                            .openConnection();
                    connection.setConnectTimeout(5 * 1000);
                    connection.setRequestMethod("GET");
                    // Asks for an uncompressed body, so the content length matches the bytes that
                    // will be written.
                    connection.setRequestProperty("Accept-Encoding",
                            "identity");
                    // A response other than 200, or an IOException, leaves fileSize at 0. Nothing
                    // is then saved, and infos keeps its previous contents.
                    if (connection.getResponseCode() == 200) {
                        fileSize = connection.getContentLength();// 根据响应获取文件大小
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // There is only one segment. For example, a 1000-byte file gives one row with id
                // "0", start "0", end "1000", completed "0" and total "1000".
                int range = fileSize / 1;// 根据线程数来分配文件
                if (fileSize != 0) {
                    infos = new ArrayList<DownloadInfo>();

                    for (int i = 0; i < 1; i++) {
                        DownloadInfo info = new DownloadInfo(String.valueOf(i),
                                String.valueOf(i * range),
                                String.valueOf((i + 1) * range),
                                String.valueOf(0), String.valueOf(fileSize),
                                fileName);
                        infos.add(info);
                    }
                    // 将信息写入数据库
                    db.saveInfos(infos);
                    // Marks the matching entry as having stored rows, so the list reflects the
                    // saved segment.
                    int count = packageInfos.size();
                    for (int i = 0; i < count; i++) {
                        if (packageInfos.get(i).packageName.equals(fileName))
                            packageInfos.get(i).setSqlExist(true);
                    }
                }

            } else {
                // 初始化原有信息
                infos = db.getInfos(fileName);
            }
        }

    }

    public void gotoOrder(View v) {
        startActivity(new Intent(this, AppointmentActivity.class));
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // Drops pending messages, including the delayed finish (1) and refresh (2), so none reach
        // the destroyed activity.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Created during field initialisation on the main thread, so handleMessage runs there and may
     * touch the adapter and the views.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0 || msg.what == 3) {

                unZipFile(unZipFileName);

            } else if (msg.what == 1) {

                ExhibitionHallDownLoadActivity.this.finish();

            } else if (msg.what == 2) {
                adapter.notifyDataSetChanged();
                if (isStart)
                    mHandler.sendEmptyMessageDelayed(2, 1000l);
            }

        }
    };

    /**
     * Extracts the package's zip. ZipUtils decides where the files go.
     */
    private void unFile(String name) throws IOException {
        ZipUtils.unZipFiles(ZipUtils.getZipFilePath(name));
    }

    /**
     * 监听zip包资源,更改本地数据
     *
     * @param showPackage
     */

    public void resetPackageInfoList(ShowPackage showPackage) {

        // Each entry whose package name matches gets the server's version and resource id, and the
        // list is redrawn.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).getPackageName()
                    .equals(new String(showPackage.getPackageName()))) {
                packageInfos.get(i).setVersion(showPackage.getVersion());
                packageInfos.get(i).setResourceId(showPackage.getResourceId());
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听zip包资源,更改本地数据
     */
    public void resetPackageInfoList(String packageName, String version,
                                     String resourceId, boolean isExistUpdate) {

        // Same as above, and it also records whether a newer version exists for the matching
        // entry.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).getPackageName().equals(packageName)) {
                packageInfos.get(i).setVersion(version);
                packageInfos.get(i).setResourceId(resourceId);
                packageInfos.get(i).setExistUpdate(isExistUpdate);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * 监听zip包网络url,更改本地数据
     *
     * @param url
     * @param packageNameType
     */
    public void resetPackageInfoList(String url, String packageNameType) {

        // Stores the download path that startDownload later appends to the base address.
        for (int i = 0; i < packageInfos.size(); i++) {
            if (packageInfos.get(i).getPackageName()
                    .equals(packageNameType)) {
                packageInfos.get(i).setPackageUrl(url);
                if (currentDownPackageName != null
                        && !"".equals(currentDownPackageName))
                    adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Pauses every package that has a live downloader, then sends message 1 so the activity
     * finishes 800 ms later.
     */
    private void back() {
        int size = packageInfos.size();
        for (int i = 0; i < size; i++) {
            if (downloaders.get(packageInfos.get(i).getPackageName()) != null)
                pauseDownload(packageInfos.get(i));

        }
        mHandler.sendEmptyMessageDelayed(1, 800l);
    }

    public void startPanaramActivity() {

        startActivity(new Intent(this, PanoramaOtActivity.class));
    }

    /**
     * Skips extraction if the extracted path already exists. An IOException is only logged, so the
     * folder stays missing and a later chackPackageState tries again.
     */
    private void unZipFile(String name) {
        if (!ZipUtils.isFileExists(ZipUtils.getFilePath(name))) {
            try {
                unFile(name);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 更新数据库中的下载信息
     *
     * @param threadId
     * @param compeleteSize
     * @param filename
     */
    public synchronized void upadateInfo(String threadId, String compeleteSize,
                                         String filename) {
        db.updataInfos(String.valueOf(threadId), String.valueOf(compeleteSize),
                filename);
        Log.v("compeleSize", String.valueOf(compeleteSize));
    }

    /**
     * Reads the total only from the first row, since every row built here carries the full file
     * size. For example, rows with total "1000" give 1000. A null or empty list gives 0, and a
     * non-numeric total throws NumberFormatException.
     */
    private int getFileSize(List<DownloadInfo> infos) {
        int size = 0;
        if (infos != null && infos.size() != 0) {
            size = size + Integer.parseInt(infos.get(0).getSumSize());
        }
        return size;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs back() on key down, and the event still goes on to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                back();
                break;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


}
