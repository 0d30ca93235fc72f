/*
 * Browses folders from a start directory given by the intent, listing subfolders and then the
 * files that pass the type filter. A tap on a folder descends into it. In single-select mode a tap
 * on a file selects it and returns at once; in multi-select mode a tap toggles the file and
 * updates the confirm label. Both the back key and the title's back icon climb one folder at a
 * time until the start directory, where they close the screen without a result.
 */
package com.peldavex.czt.fileselector;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.widget.ListView;
import android.widget.TextView;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.fileselector.util.FileUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 文件选择器：浏览存储中的文件夹，选中的文件以绝对路径列表"file_path_list"返回
 */
public class FileSelectorActivity extends BaseActivity {

    private TextView tvPath;
    private TextView tvSure;
    private FileListAdapter adapter;

    private File rootDir;                  // 起始目录，返回到这里后再返回就关闭页面
    private File currentDir;
    private ArrayList<String> fileTypes;   // "image"、"doc"；为空时显示全部文件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_selector);
        init();
    }

    @SuppressWarnings("unchecked")
    private void init() {
        Intent intent = getIntent();
        boolean isMultiSelect = intent.getBooleanExtra("multi_select", false);
        // Without the extra, the limit given to the adapter is 1.
        int maxSelectCount = intent.getIntExtra("max_select_count", 1);
        String fileRoot = intent.getStringExtra("file_root");
        fileTypes = (ArrayList<String>) intent.getSerializableExtra("file_type");

        ((TextView) findViewById(R.id.rv_title_tvtext)).setText("选择文件");
        findViewById(R.id.rv_title_icback).setOnClickListener(v -> back());
        tvPath = findViewById(R.id.tv_path);
        tvSure = findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(v -> sure());

        adapter = new FileListAdapter(this, isMultiSelect);
        adapter.setMaxSelects(maxSelectCount);
        ListView listView = findViewById(R.id.lv_file);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            File file = (File) adapter.getItem(position);
            if (file.isDirectory()) {
                openDir(file);
            } else if (!adapter.isMultiSelect()) {
                // Clearing first keeps exactly one entry, and sure() then returns it without
                // waiting for the confirm button.
                adapter.getSelectList().clear();
                adapter.getSelectList().add(file);
                sure();
            } else {
                if (adapter.getSelectList().contains(file)) {
                    adapter.removeSelect(file);
                } else {
                    adapter.addSelect(file);
                }
                // The label shows the list size after the toggle; for example, three selections
                // read "确定(3)".
                tvSure.setText("确定(" + adapter.getSelectList().size() + ")");
            }
        });

        // An empty or missing "file_root" falls back to external storage, and so does a path that
        // is not an existing directory, such as a folder that was deleted.
        rootDir = TextUtils.isEmpty(fileRoot) ? Environment.getExternalStorageDirectory() : new File(fileRoot);
        if (!rootDir.isDirectory()) {
            rootDir = Environment.getExternalStorageDirectory();
        }
        openDir(rootDir);
    }

    @Override
    public void handler(Message msg) {

    }

    /**
     * 打开文件夹：文件夹在前，按名称排序；文件按类型过滤
     */
    private void openDir(File dir) {
        currentDir = dir;
        tvPath.setText(dir.getAbsolutePath());
        List<File> folders = new ArrayList<>();
        List<File> files = new ArrayList<>();
        // listFiles returns null for an unreadable folder or an I/O error; the list is then shown
        // empty while the path label still names the folder.
        File[] children = dir.listFiles();
        if (children != null) {
            // One case-insensitive sort before splitting keeps name order inside both groups:
            // "b.jpg" and "A.doc" list as A.doc, then b.jpg.
            Arrays.sort(children, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
            for (File child : children) {
                if (child.isDirectory()) {
                    folders.add(child);
                } else if (isShown(child)) {
                    files.add(child);
                }
            }
        }
        // The folders list is reused as the combined list, so folders come first.
        folders.addAll(files);
        adapter.refreshData(folders);
    }

    private boolean isShown(File file) {
        // Only "image" (DataUtil.isJPG) and "doc" (DataUtil.isOther) match anything; a list
        // holding just "video" hides every file and leaves only folders.
        if (fileTypes == null || fileTypes.isEmpty()) return true;
        String suffix = FileUtil.getSuffix(file.getName());
        return (fileTypes.contains("image") && DataUtil.isJPG(suffix))
                || (fileTypes.contains("doc") && DataUtil.isOther(suffix));
    }

    /**
     * 返回上一级文件夹，已在起始目录时关闭页面
     */
    private void back() {
        File parent = currentDir.getParentFile();
        // At the filesystem root the parent is null, so the screen closes there too, even if it
        // never reached rootDir.
        if (currentDir.equals(rootDir) || parent == null) {
            finish();
        } else {
            openDir(parent);
        }
    }

    private void sure() {
        ArrayList<File> selectList = adapter.getSelectList();
        // With nothing selected, the screen stays open and only shows a toast.
        if (selectList.isEmpty()) {
            ToastUtils.showToast(this, "请选择文件");
            return;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : selectList) {
            paths.add(file.getAbsolutePath());
        }
        // This is the only path that sets a result; leaving through back() keeps Android's default
        // RESULT_CANCELED.
        setResult(RESULT_OK, new Intent().putStringArrayListExtra("file_path_list", paths));
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key event is consumed, so the back key climbs one folder instead of closing the
        // screen at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
