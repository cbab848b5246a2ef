/*
 * Shows a file given by URI in an embedded TbsReaderView, and falls back to handing it to another
 * app. On creation, initViews reads the URI and file name from the launching intent.
 * getLocalFilePath then copies the URI content into a cache file named by the MD5 of the URI
 * string, and openInReader asks the reader whether the name's extension is supported before
 * opening that path. When it is not supported, the reader container is hidden and a tip layout is
 * shown; tapping it or the open button goes through onClick to openFileExternally, which builds an
 * ACTION_VIEW intent.
 */
package com.ch999.soldalin.base.vew.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

import app.cache2.Md5Hasher;

import app.util4.FileMimeUtil;

import app.util4.FileUtils;

import com.ch999.upload.library.UriFileResolver;

import resources.LayoutIds;

import resources.ViewIds;

import storage.CacheDirs;

public class FileUriPreviewActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback, View.OnClickListener {
    public ImageView backButton;
    public FrameLayout fileContainer;

    public TbsReaderView readerView;
    public RelativeLayout tipLayout;
    public TextView openButton;
    public ProgressBar progressBar;
    public Uri fileUri;
    public String fileProvider;

    /**
     * Returns null for a null URI so the caller can show a "missing file" message instead of
     * starting anything; the MIME type is looked up from the URI string.
     */
    public static Intent createViewIntent(Uri fileUri) {
        if (fileUri == null) {
            return null;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(fileUri, FileMimeUtil.INSTANCE.getMimeType(fileUri.toString()));
        // setFlags replaces any flags already on the intent, so it must come before addFlags or
        // the read grant would be lost.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The read grant is added only on API 23 and later; it lets the receiving app read a
        // content URI this app holds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        return intent;
    }

    private void onBackClicked(View v) {
        onBackPressed();
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {
    }

    @Override
    public void finish() {
        // Stops the reader view on every finish, not only on back presses.
        readerView.onStop();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        openFileExternally(fileUri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFileUriPreview);
        initViews();
    }

    /**
     * 通过URI打开本地文件
     *
     * @param filePath //文件的本地路径
     * @param fileName //文件名称
     */
    public final void openInReader(String filePath, String fileName) {
        // Prefers the external cache and falls back to the internal cache when the external one is
        // null; the reader receives this directory as its temp path.
        String temPath = (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath() + "/TbsReaderTemp";//预览缓存目录

        //创建/TbsReaderTemp文件
        File temPathFile = new File(temPath);
        if (!temPathFile.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // A failure to create the directory is only logged; the bundle still carries the path.
            if (!temPathFile.mkdir()) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }

        Bundle bundle = new Bundle();
        bundle.putString("filePath", filePath);
        bundle.putString("tempPath", temPath);

        // When preOpen rejects the extension, the tip layout is shown instead, and its click opens
        // the file in another app.
        if (readerView.preOpen(getFileExtension(fileName), false)) {
            tipLayout.setVisibility(View.GONE);
            fileContainer.setVisibility(View.VISIBLE);
            readerView.openFile(bundle);
        } else {
            fileContainer.setVisibility(View.GONE);
            tipLayout.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (readerView != null) {
            readerView.onStop();
        }
    }


    public final String getFileExtension(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            Log.d("print", "fileName---->null");
            return "";
        }
        Log.d("print", "fileName:" + fileName);
        // Example: "report.v2.pdf" gives dotIndex 9 and returns "pdf"; "README" has no dot and
        // returns ""; "notes." returns "" because the substring starts at the end.
        int dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1) {
            Log.d("print", "dotIndex <= -1");
            return "";
        }
        String extension = fileName.substring(dotIndex + 1);
        Log.d("print", "fileName.substring(dotIndex + 1)------>" + extension);
        return extension;
    }

    // Copies the URI content into the preview cache and returns the local path, or the URI string on failure
    public final String getLocalFilePath() {
        // The default result is the URI string itself, returned when the copy fails or anything
        // throws.
        String filePath = fileUri.toString();
        try {
            File tempFilePath = new File(CacheDirs.getDirPath(this, "filePreview"));
            if (!tempFilePath.exists()) tempFilePath.mkdirs();
            // Naming the cache file by the MD5 of the URI string maps the same URI to the same
            // file, so a later open reuses it without copying.
            File saveFile = new File(tempFilePath.getAbsolutePath() + "/" + new Md5Hasher().md5(fileUri.toString()) + UriFileResolver.INSTANCE.getFileExtension(this, fileUri));
            // An existing cache file is reused as is, without checking whether the source content
            // changed.
            if (!saveFile.exists()) {
                if (FileUtils.copyUriToFile(this, fileUri, saveFile)) {
                    filePath = saveFile.getAbsolutePath();
                }
            } else {
                filePath = saveFile.getAbsolutePath();
            }
        } catch (Exception exception) {
            Log.e("FileUriPreview", exception.toString());
        }
        return filePath;
    }

    public final void initViews() {
        fileContainer = findViewById(ViewIds.fileContainer);
        tipLayout = findViewById(ViewIds.tipLayout);
        openButton = findViewById(ViewIds.openButton);
        progressBar = findViewById(ViewIds.progressBar);
        backButton = findViewById(ViewIds.backButton);
        backButton.setOnClickListener(v -> onBackClicked(v));

        // The reader view must exist before openInReader runs below, and fileUri must be set
        // before getLocalFilePath reads it.
        readerView = new TbsReaderView(this, this);
        fileContainer.addView(readerView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        String url = getIntent().getStringExtra("WEB_URL");
        // A missing WEB_URL extra becomes an empty URI rather than null, so fileUri is never null
        // for getLocalFilePath and onClick.
        fileUri = Uri.parse(url == null ? "" : url);
        String fileName = getIntent().getStringExtra("FILE_NAME");
        fileProvider = getIntent().getStringExtra("FILE_PRODIVER");

        String uri = getLocalFilePath();
        openInReader(uri, fileName);
        tipLayout.setOnClickListener(this);
        openButton.setOnClickListener(this);
    }


    public final void openFileExternally(Uri fileUri) {
        try {
            Intent intent = createViewIntent(fileUri);
            if (intent != null) {
                startActivity(intent);
            } else {
                Toast.makeText(this, "文件不存在或已被删除", Toast.LENGTH_SHORT).show();
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "文件打开失败", Toast.LENGTH_SHORT).show();
        }
    }

}
