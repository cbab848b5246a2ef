/*
 * An activity that walks the folders passed in its intent, groups document and archive files by
 * type in an expandable list, and returns the ones the user picks. initViews builds the list and
 * adapter, shows a progress dialog, and calls scanFiles once read storage permission is granted.
 * scanFiles walks each tree on a computation thread and collects FileInfo objects into allFiles on
 * the main thread. On completion it sorts them into five SubItem groups that reach the adapter
 * through items. Adapter callbacks keep selectedFiles, and the confirm button checks sizes before
 * returning the chosen beans as the FILE extra.
 */
package com.js.filemanager.view;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.FileObserver;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import rx.android.schedulers.AndroidSchedulers;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.js.filemanager.bean.FileInfo;
import com.js.filemanager.bean.FileInfoBean;
import com.js.filemanager.bean.SubItem;

import fileadapter.FileListAdapter;
import fileres.LayoutIds;
import fileres.ViewIds;
import filetype.FileTypeUtils;
import fileutil.SearchRows;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import rx.functions.Func1;

import router.Router;

import rx.schedulers.Schedulers;

public class FileLIstActivity extends AppCompatActivity implements FileListAdapter.OnItemSelectListener {

    public TextView titleView;
    public RecyclerView recyclerView;
    public TextView helpView;

    public ProgressDialog mProgressDlg;

    /**
     * Read from the PATH extra; null when that extra is absent, in which case scanFiles does
     * nothing.
     */
    public List<File> pathList;

    /**
     * 待选择上传的文件
     */
    public List<FileInfo> allFiles = new ArrayList<>();
    /**
     * 选择的文件
     */
    public List<FileInfo>selectedFiles=new ArrayList<>();


    /**
     * 4 × 1,048,576 = 4,194,304; compared with each selected bean's getFileSize().
     */
    public long maxFileSize = 4 * 1048576;// 4M

    public List<FileObserver> observers;

    public FileListAdapter adapter;

    /**
     * Kept so onDestroy can stop a scan that is still running.
     */
    private Subscription scanSubscription;

    /**
     * The same list the adapter was built with, filled with the non-empty groups when the scan
     * completes.
     */
    public ArrayList<MultiItemEntity> items=new ArrayList<>();

    /**
     * 列出文件树
     * */
    public final void scanFiles(List<File>pathList) {
        // Returning here leaves the progress dialog shown, since only the scan callbacks dismiss it.
        if (pathList==null||pathList.size()==0){
            return;
        }
        Log.e("文件数量-----", items.size() + "");
        // Directory listing runs on a computation thread, while onNext and onCompleted run on the
        // main thread, so allFiles and the adapter are touched only from there.
        Observable observable=Observable.from(pathList)
                .flatMap(new Func1<File, Observable<File>>() {
                    @Override
                    public Observable<File> call(File file) {
                        return listFilesRecursive(file);
                    }
                }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread());
        scanSubscription = observable.subscribe(new Subscriber<File>() {
            @Override
            public void onCompleted() {
                mProgressDlg.dismiss();
                if (allFiles.size()>0){
                    SubItem doc=new SubItem("WORD");
                    SubItem excel=new SubItem("EXCEL");
                    SubItem pdf=new SubItem("PDF");
                    SubItem ppt=new SubItem("PPT");
                    SubItem rar=new SubItem("ZIP文件");
                    // Each file lands in at most one group by extension, so report.docx goes to
                    // WORD; a file such as notes.txt matches none and is left out of the list,
                    // though it stays in allFiles.
                    for (int i=0;i<allFiles.size();i++){
                        if (FileTypeUtils.matchesExtension(allFiles.get(i).getFilePath(),new String[]{"doc","docx","dot","dotx"})){
                            doc.addSubItem(allFiles.get(i));
                        }else if (FileTypeUtils.matchesExtension(allFiles.get(i).getFilePath(),new String[]{"xls","xlsx"})){
                            excel.addSubItem(allFiles.get(i));
                        }else if (FileTypeUtils.matchesExtension(allFiles.get(i).getFilePath(),new String[]{"pdf"})){
                            pdf.addSubItem(allFiles.get(i));
                        }else if (FileTypeUtils.matchesExtension(allFiles.get(i).getFilePath(),new String[]{"ppt","pptx"})){
                            ppt.addSubItem(allFiles.get(i));
                        }else if (FileTypeUtils.matchesExtension(allFiles.get(i).getFilePath(), new String[]{"zip", "jar", "rar", "7z"})) {
                            rar.addSubItem(allFiles.get(i));
                        }
                    }
                    // Groups are added in this fixed order, and only when they hold files.
                    addSubItemIfNotEmpty(doc);
                    addSubItemIfNotEmpty(excel);
                    addSubItemIfNotEmpty(pdf);
                    addSubItemIfNotEmpty(ppt);
                    addSubItemIfNotEmpty(rar);
                    // If no file matched any group, items stays empty, the adapter is left as it
                    // was, and no message is shown.
                    if (items!=null&&items.size()>0) {
                        Log.e("文件数量", items.size() + "");
                        adapter.setNewData(items);
                    }
                }else {
                    Toast.makeText(FileLIstActivity.this,"sorry,没有读取到文件!",Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                // Files gathered before the error are not shown.
                mProgressDlg.dismiss();
                Toast.makeText(FileLIstActivity.this,"sorry,没有读取到文件!",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onNext(File file) {
                FileInfo fi = FileTypeUtils.toFileInfo(file);
                allFiles.add(fi);
            }
        });
    }

    public static Observable<File> listFilesRecursive(File pahth) {
        // listFiles returns null for a folder it cannot read, which becomes an empty stream rather
        // than an error.
        if (pahth.isDirectory()) {
            File[] children = pahth.listFiles();
            if (children == null) {
                return Observable.empty();
            }
            // Each nested folder adds another flatMap level, so subfolders of any depth are
            // reached.
            return Observable.from(children).flatMap(new Func1<File, Observable<File>>() {
                @Override
                public Observable<File> call(File file) {
                    return listFilesRecursive(file);
                }
            });
        } else {
            // A plain file is emitted only if it exists and can be read; the filter tests the
            // outer parameter, which is the same file.
            return Observable.just(pahth).filter(new Func1<File, Boolean>() {
                @Override
                public Boolean call(File file) {
                    return pahth.exists() && pahth.canRead();
                }
            });
        }
    }

    public final void addSubItemIfNotEmpty(SubItem subItem){
        // A group with no children stays out of the list, so no empty header appears.
        if (subItem.getSubItems()!=null&&subItem.getSubItems().size()>0){
            items.add(subItem);
        }
    }



    /**
     * Returns null as soon as any selected file is over maxFileSize, otherwise the beans in
     * selection order; for example, sizes of 1 MiB and 5 MiB give null.
     */
    public final List<FileInfoBean>collectSelectedBeans(){
        List<FileInfoBean>collects=new ArrayList<>();
        for (FileInfo info:selectedFiles){
            FileInfoBean fileInfoBean = info.fileToBean(info);
            if (fileInfoBean.getFileSize() > maxFileSize) {
                return null;
            }
            collects.add(fileInfoBean);
        }
        return collects;
    }



    public void initViews() {
        titleView = this.findViewById(ViewIds.titleView);
        recyclerView = this.findViewById(ViewIds.recyclerView);
        helpView = this.findViewById(ViewIds.helpView);

        LinearLayoutManager llm01 = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(llm01);

        String provider = getIntent().getStringExtra("FILE_PRODIVER");
        adapter = new FileListAdapter(items, false, provider);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemSelectListener(this);

        mProgressDlg = new ProgressDialog(this);
        mProgressDlg.setMessage("数据加载中");
        // Cancelable, so the user can close the dialog with back if permission is denied and no
        // scan runs.
        mProgressDlg.setCancelable(true);
        // The dialog is shown before permission is asked. It is dismissed only when the scan
        // completes or fails.
        mProgressDlg.show();
        pathList= (List<File>) getIntent().getSerializableExtra("PATH");
        String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
        // The answer arrives through onRequestPermissionsResult, which forwards it to the same
        // SearchRows instance so it can call back here.
        SearchRows.getInstance().requestPermission(this, permissions, new SearchRows.PackageItemRow() {
            @Override
            public void onPermissionGranted() {
                scanFiles(pathList);

            }
            @Override
            public void onPermissionDenied() {
                Toast.makeText(FileLIstActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
            }
        });
        final String helpUrl = getIntent().getStringExtra("HELP_URL");
        // The listener below is still attached, but the hidden view cannot be tapped.
        if (helpUrl == null || helpUrl.length() <= 0) {
            helpView.setVisibility(View.GONE);
        }
        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Router.openUrl(FileLIstActivity.this, helpUrl);
            }
        });
    }

    public void fileListClick(View v) {
        if (v.getId() == ViewIds.backButton) {
            this.finish();
        } else if (v.getId() == ViewIds.confirmButton) {
            if (selectedFiles == null || selectedFiles.size() == 0) {
                Toast.makeText(this, "您还没有选择文件", Toast.LENGTH_SHORT).show();
                return;
            }

            // The size check builds the bean list here, and it is built again for the result, so
            // fileToBean runs twice per file.
            if (collectSelectedBeans() == null) {
                Toast.makeText(this, "单个文件不能超过4M", Toast.LENGTH_SHORT).show();
                return;
            }
            // 选择完成
            Intent data = new Intent();
            // The list comes from a new ArrayList, which satisfies the Serializable cast.
            data.putExtra("FILE", (Serializable) collectSelectedBeans());
            this.setResult(RESULT_OK, data);
            this.finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityFileList);
        initViews();
    }

    @Override
    public void onDestroy() {
        if (scanSubscription != null) {
            // Stops further callbacks from reaching an activity that is being destroyed.
            scanSubscription.unsubscribe();
        }
        // 停止监听
        if (observers != null) {
            for (FileObserver observer : observers) {
                observer.stopWatching();
            }
        }
        super.onDestroy();
    }



    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // This forwarding is what lets the granted or denied callback set in initViews fire.
        SearchRows.getInstance().onPermissionResult(this, requestCode, permissions, grantResults);
    }

    @Override
    public void onItemSelect(FileInfo file, boolean selected) {
        if (selected) {
            // Selecting the same file twice adds it twice; remove takes out one matching entry,
            // found by equals.
            selectedFiles.add(file);
        } else {
            selectedFiles.remove(file);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
