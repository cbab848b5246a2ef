/*
 * Shows a file inside the activity with Tencent's TbsReaderView, or a fallback panel that hands
 * the file to another app. onCreate binds the views and styles the title bar from intent extras,
 * then calls loadFile at once, or 300 ms later when isDelayLoad is set. loadFile creates the
 * reader, reads WEB_URL, FILE_NAME and FILE_PRODIVER, and passes the path and name to openPreview.
 * openPreview asks the reader whether the extension is supported and shows either the reader
 * container or the fallback. Tapping the fallback panel or the open button sends the same WEB_URL
 * path to openWithExternalApp; back and destroy stop the reader and clear the field.
 */
package com.js.filemanager.view;

import resources.LayoutIds;
import resources.SearchRows;
import resources.ViewIds;
import resources.ColorValues;
import reader.ReaderManager;
import filetype.FileTypeUtils;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.File;

/**
 * 文件预览
 */
public class FilePreviewActivity extends AppCompatActivity implements TbsReaderView.ReaderCallback, View.OnClickListener {

    public RelativeLayout titleBar;
    public TextView titleText;
    public ImageView backButton;
    /**
     * Stays null until loadFile creates it, which can be 300 ms after onCreate, and is set back to
     * null once stopped; onBackPressed and onDestroy check for null for this reason.
     */
    public TbsReaderView readerView;
    public FrameLayout readerContainer;
    public TextView openButton;
    public RelativeLayout fallbackLayout;
    /**
     * Value of the WEB_URL extra; it is passed to the reader as filePath and, in onClick, wrapped
     * in a File for other apps.
     */
    public String fileUrl;
    /**
     * Value of the FILE_PRODIVER extra, passed unchanged to FileTypeUtils.getOpenIntent; an empty
     * value makes openWithExternalApp show a toast.
     */
    public String fileProvider;

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * 打开文件
     *
     * @param path     文件路径
     * @param fileName 文件名称
     */
    public final void openPreview(String path, String fileName) {
        Bundle bundle = null;
        String bsPath;
        // The reader is given a scratch folder: the external cache directory when there is one,
        // otherwise the internal cache, with TbsReaderTemp appended.
        bsPath = (getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir()).getAbsolutePath() + "/TbsReaderTemp";
        File bsF = new File(bsPath);
        if (!bsF.exists()) {
            Log.d("print", "准备创建/TbsReaderTemp！！");
            // A failed mkdir is only logged; the reader is still given the same tempPath.
            if (!bsF.mkdir()) {
                Log.d("print", "创建/TbsReaderTemp失败！！！！！");
            }
        }
        bundle = new Bundle();
        bundle.putString("filePath", path);
        bundle.putString("tempPath", bsPath);
        // preOpen decides from the extension alone whether the reader can show this type; for
        // "plan.docx" it receives "docx". An unsupported or empty extension shows the fallback
        // panel instead, and tapping that panel opens the file in another app.
        if (readerView.preOpen(getFileExtension(fileName), false)) {
            fallbackLayout.setVisibility(View.GONE);
            readerContainer.setVisibility(View.VISIBLE);
            readerView.openFile(bundle);
        } else {
            readerContainer.setVisibility(View.GONE);
            fallbackLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns the text after the last dot, or "" when the name is empty or has no dot. For
     * example, "report.final.docx" has its last dot at index 12 and gives "docx"; "README" gives
     * -1 and so ""; "archive." gives "" because the substring starts at the end of the string.
     */
    public final String getFileExtension(String fileName) {
        int dotIndex;
        if (TextUtils.isEmpty(fileName)) {
            Log.d("print", "fileName---->null");
            return "";
        }
        Log.d("print", "fileName:" + fileName);
        dotIndex = fileName.lastIndexOf('.');
        if (dotIndex <= -1) {
            Log.d("print", "dotIndex <= -1");
            return "";
        }
        String extension = fileName.substring(dotIndex + 1);
        Log.d("print", "fileName.substring(dotIndex + 1)------>" + extension);
        return extension;
    }

    /**
     * Binds the views and applies the optional styling extras. Both colour extras go through
     * Color.parseColor, which throws IllegalArgumentException for text it cannot parse, so callers
     * must pass values such as "#3F51B5".
     */
    public final void initViews() {
        titleBar = findViewById(ViewIds.titleBar);
        titleText = findViewById(ViewIds.titleText);
        readerContainer = findViewById(ViewIds.readerContainer);
        fallbackLayout = findViewById(ViewIds.fallbackLayout);
        openButton = findViewById(ViewIds.openButton);
        backButton = findViewById(ViewIds.backButton);
        backButton.setOnClickListener(view -> onBackClicked(view));
        fallbackLayout.setOnClickListener(this);
        openButton.setOnClickListener(this);
        // PRE_IS_BLACK_BACK picks the dark back icon, and the same flag sets dark status bar font
        // below.
        boolean isBlack = getIntent().getBooleanExtra("PRE_IS_BLACK_BACK", false);
        if (isBlack) {
            backButton.setImageResource(SearchRows.blackBackIcon);
        } else {
            backButton.setImageResource(SearchRows.whiteBackIcon);
        }
        String bgColor = getIntent().getStringExtra("PRE_TITLE_BG_COLOR");
        // With a background colour, the title bar and the status bar share it; without one, the
        // status bar uses the default colour and the title bar keeps its layout background.
        if (!TextUtils.isEmpty(bgColor)) {
            titleBar.setBackgroundColor(Color.parseColor(bgColor));
            ImmersionBar.with(this)
                    .statusBarColor(bgColor)
                    .statusBarDarkFont(isBlack)
                    .fitsSystemWindows(true)
                    .init();
        } else {
            ImmersionBar.with(this)
                    .statusBarColor(ColorValues.defaultStatusBar)
                    .statusBarDarkFont(isBlack)
                    .fitsSystemWindows(true)
                    .init();
        }

        String color = getIntent().getStringExtra("PRE_TITLE_COLOR");
        if (!TextUtils.isEmpty(color)) {
            titleText.setTextColor(Color.parseColor(color));
            openButton.setTextColor(Color.parseColor(color));
        }
    }

    /**
     * Must run after initViews, because it adds the reader to the readerContainer found there.
     */
    public final void loadFile() {
        ReaderManager.getInstance().init();
        readerView = new TbsReaderView(this, this);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        readerContainer.addView(readerView, layoutParams);
        fileUrl = getIntent().getStringExtra("WEB_URL");
        String fileName = getIntent().getStringExtra("FILE_NAME");
        fileProvider = getIntent().getStringExtra("FILE_PRODIVER");
        openPreview(fileUrl, fileName);
    }

    /**
     * 用其他应用打开
     *
     * @param file 文件
     */
    public final void openWithExternalApp(File file) {
        if (TextUtils.isEmpty(fileProvider)) {
            Toast.makeText(this, "请传入FileProdiver路径", Toast.LENGTH_SHORT).show();
        }
        Intent openIntent = FileTypeUtils.getOpenIntent(this, file, fileProvider);
        // A null intent from getOpenIntent is reported to the user as a missing or deleted file.
        if (openIntent != null) {
            startActivity(openIntent);
        } else {
            Toast.makeText(FilePreviewActivity.this, "文件不存在或已被删除", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onBackPressed() {
        // Stops the reader after the superclass handles back; the null check covers a back press
        // before a delayed loadFile has created it.
        super.onBackPressed();
        if (readerView != null) {
            readerView.onStop();
            readerView = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the reader before the superclass tears down the activity; if back already stopped
        // it, the field is null and this step is skipped.
        if (readerView != null) {
            readerView.onStop();
            readerView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // Both the fallback panel and the open button are registered here, so either tap opens
        // fileUrl in another app.
        openWithExternalApp(new File(fileUrl));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.filePreviewLayout);
        initViews();
        // With isDelayLoad set, loadFile is posted 300 ms later through a Handler on the main
        // thread instead of running inside onCreate.
        if (getIntent().getBooleanExtra("isDelayLoad",false)){
            new Handler().postDelayed(() -> loadFile(),300);
        }else {
            loadFile();
        }
    }

}
