/*
 * Shared base for evidence-capture screens. On creation it asks CunZhengModel for a case number
 * for the current type. Subclasses then add captured files to fileList through add() or addAll(),
 * which keep a running count and byte total against Util.MAX_SIZE. upLoad() sends the file list
 * with the case number, name and remark, while upLoadWeb() sends urlString instead. handler()
 * closes the loading dialog on each result code and finishes the screen on success. type is read
 * inside onCreate, so a subclass wanting a non-zero type must set it before calling
 * super.onCreate.
 */
package com.peldavex.czt.Base;

import android.os.Bundle;
import android.os.Message;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.Home.Adapter.UpFileListAdapter;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.CunZhengModel;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.File;
import java.util.LinkedList;
import java.util.List;

//取证通用界面
public class BaseCZActivity extends BaseActivity implements IRvClick {

    public static final int MSG_GET_CASENUMBER_ERROR = 0;
    public static final int MSG_GET_CASENUMBER_SUCCESS = 1;
    public static final int MSG_SAVEZIP_SUCCESS = 2;
    public static final int MSG_SAVEZIP_ERROR = 3;
    public static final int MSG_UPLOADWEB_SUCCESS = 4;
    public static final int MSG_UPLOADWEB_ERROR = 5;

    public String urlString;
    public String caseNumber;
    /**
     * Newest files come first, because add and addAll insert at index 0, and adapter positions
     * index straight into this list.
     */
    public List<File> fileList = new LinkedList<>();
    public RecyclerView baseRecyclerView;
    public UpFileListAdapter adapter;
    public CunZhengModel cunZhengModel;
    public int type;
    /**
     * countNumber and countSize track the files in fileList and their combined length in bytes;
     * isCanUpload turns false once countSize reaches Util.MAX_SIZE.
     */
    public int countNumber;
    public long countSize;
    public boolean isCanUpload = true;
    public TextView tvCountNumber;
    public TextView tvCountSize;
    public String caseNameString;
    public String caseRemarkString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) caseNumber = savedInstanceState.getString("CaseNumber");
        cunZhengModel = new CunZhengModel(mHandler);
        adapter = new UpFileListAdapter(this, fileList);
        // Runs on every creation, including after a restore, and shows the loading dialog until a
        // case-number result code is handled.
        getCaseNumber();
    }

    public void getCaseNumber() {
        showBLoadingDialog();
        cunZhengModel.getCaseNumber(type);
    }

    @Override
    public void handler(Message msg) {
        switch (msg.what) {
            case MSG_GET_CASENUMBER_ERROR:
                ToastUtils.showToast(this, (String) msg.obj);
                dismissBLoadingDialog();
                finish();
                break;
            case MSG_GET_CASENUMBER_SUCCESS:
                caseNumber = (String) msg.obj;
                dismissBLoadingDialog();
                break;

            case MSG_SAVEZIP_ERROR:
                ToastUtils.showToast(this, msg.obj + "");
                dismissBLoadingDialog();
                break;

            case MSG_SAVEZIP_SUCCESS:
                ToastUtils.showToast(this, msg.obj + "");
                dismissBLoadingDialog();
                finish();
                break;
            case MSG_UPLOADWEB_ERROR:
                dismissBLoadingDialog();
                ToastUtils.showToast(this, (String) msg.obj);
                break;
            case MSG_UPLOADWEB_SUCCESS:
                ToastUtils.showToast(this, "" + msg.obj);
                dismissBLoadingDialog();
                // Only the web-upload success sends this broadcast before closing; the zip-save
                // success closes without one.
                BaseApplication.sendBroadCastReceiver("com.peldavex.czt.action.CunZheng2Main");
                finish();
                break;
        }
    }


    public void upLoad() {
        // Blocked while the running total is at or above Util.MAX_SIZE; deleting files through
        // onLookResult can lift the block again.
        if (isCanUpload) {
            showBLoadingDialog();
            cunZhengModel.UploadData(this, type, caseNumber, caseNameString, caseRemarkString, fileList);
        } else {
            ToastUtils.showToast(this, "选择的文件大于1GB,无法上传");
        }
    }

    public void upLoadWeb() {
        showBLoadingDialog();
        cunZhengModel.uploadWeb(caseNumber, caseNameString, caseRemarkString, urlString);
    }

    @Override
    public void onSvaeFile(int position) {

    }

    /**
     * Asks to delete the tapped file. On confirmation the total is reduced and re-checked, so a
     * removal can re-enable upload. The file is then deleted from storage and from the list, and
     * rows from position onward are rebound because their indexes shifted.
     */
    @Override
    public void onLookResult(int position) {
        File file = fileList.get(position);
        Message2Dialog dialog = new Message2Dialog(() -> {
            countSize -= file.length();
            if (countSize >= Util.MAX_SIZE) {
                isCanUpload = false;
            } else {
                isCanUpload = true;
            }
            countNumber--;
            tvCountNumber.setText("" + countNumber);
            tvCountSize.setText(FileUtil.byte2FitMemorySize(countSize));
            file.delete();
            fileList.remove(position);
            adapter.notifyItemRemoved(position);
            adapter.notifyItemRangeChanged(position, fileList.size());
        }, "确定删除\"" + file.getName() + "\"吗?");
        dialog.show(getSupportFragmentManager(), "");
    }

    /**
     * The limit check here only ever sets isCanUpload to false, so only a deletion can clear it.
     * For example, with the total one byte below Util.MAX_SIZE, adding a one-byte file blocks
     * upload.
     */
    public void add(File file) {
        countNumber++;
        countSize += file.length();
        if (countSize >= Util.MAX_SIZE) {
            ToastUtils.showToast(this, "选中文件超过1GB,无法上传");
            isCanUpload = false;
        }
        tvCountNumber.setText("" + countNumber);
        tvCountSize.setText("" + countSize);
        tvCountSize.setText(FileUtil.byte2FitMemorySize(countSize));
        fileList.add(0, file);
        adapter.notifyItemInserted(0);
        adapter.notifyItemRangeChanged(0, fileList.size());
        baseRecyclerView.scrollToPosition(0);
    }

    /**
     * flength is taken as the caller's combined length of list and is not recomputed, so countSize
     * stays correct only if the caller sums file.length() for each entry.
     */
    public void addAll(List<File> list, long flength) {
        countNumber += (list.size());
        countSize += flength;
        if (countSize >= Util.MAX_SIZE) {
            ToastUtils.showToast(this, "选中文件超过1GB,无法上传");
            isCanUpload = false;
        }
        tvCountNumber.setText("" + countNumber);
        tvCountSize.setText("" + countSize);
        tvCountSize.setText(FileUtil.byte2FitMemorySize(countSize));
        fileList.addAll(0, list);
        // Inserts list.size() rows at the top in one notification, then rebinds every row because
        // each old index moved by that many.
        adapter.notifyItemRangeInserted(0, list.size());
        adapter.notifyItemRangeChanged(0, fileList.size());
        baseRecyclerView.scrollToPosition(0);
    }

    /**
     * The case number is kept when the system re-creates the screen, because a capture still open
     * in another app saves its file under it.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("CaseNumber", caseNumber);
    }
}
