/*
 * Shows a list of local files in a RecyclerView, each row with an icon picked from the file's
 * extension, its name, a delete control and a tap-to-open action. The adapter holds the caller's
 * list by reference and, when a delete is confirmed, removes the entry from that list, deletes the
 * file on disk and notifies RecyclerView. If the host activity implements IRvClick, a tap on the
 * delete control is handed to it as onLookResult(position), and the adapter's own confirm dialog
 * is not used. Tapping a row calls the activity's openShowActivity with a type number chosen from
 * the extension.
 */
package com.peldavex.czt.Home.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.peldavex.czt.Base.BaseActivity;
import com.peldavex.czt.Home.Dialog.Message2Dialog;
import com.peldavex.czt.Home.Model.IRvClick;
import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.FileUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.Utils.Util;

import java.io.File;
import java.util.List;

public class UpFileListAdapter extends RecyclerView.Adapter {
    /**
     * Assigned, not copied, in the constructor, so the removal in the delete dialog also shrinks
     * the list the caller passed in.
     */
    private List<File> mDatas;
    private BaseActivity context;
    private IRvClick iRvClick;

    public UpFileListAdapter(BaseActivity context, List<File> datas) {
        // Stays null when the activity does not implement IRvClick, which routes delete taps to
        // the confirm dialog below.
        if (context instanceof IRvClick) {
            iRvClick = (IRvClick) context;
        }
        this.context = context;
        this.mDatas = datas;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating against the parent with attachToRoot false applies the parent's layout params
        // while leaving attachment to RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.up_file_list_item, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MyViewHolder vh = (MyViewHolder) holder;
        File file = mDatas.get(position);
        String name = file.getName();
        vh.fileName.setText(name);
        // The checks run in order and the first match wins, so "pdf" gets wj_pdf and any extension
        // that matches nothing gets wj_wzwj.
        String fileEnd = FileUtil.getFileEnd(file);
        if ("doc".equals(fileEnd) || "docx".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_docx);
        } else if ("pdf".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_pdf);
        } else if ("html".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_html);
        } else if ("xlsx".equals(fileEnd) || "xls".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_xlsx);
        } else if ("txt".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_txt);
        } else if ("pptx".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_pptx);
        } else if ("xml".equals(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_xml);
        } else if (DataUtil.isMp3(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_yp);
        } else if (DataUtil.isMp4(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_sp);
        } else if (DataUtil.isJPG(fileEnd)) {
            vh.fileImage.setImageResource(R.mipmap.wj_tupian);
        } else {
            vh.fileImage.setImageResource(R.mipmap.wj_wzwj);
        }
        vh.ivDelete.setOnClickListener(view -> {
            // When Util.isClickAllowed reports false the tap is dropped, so rapid repeats do not open
            // a second dialog.
            if (!Util.isClickAllowed()) return;
            // When the activity supplied IRvClick, the tap only forwards the bound position and
            // nothing is deleted here.
            if (iRvClick != null || context == null) {
                iRvClick.onLookResult(position);
            } else {
                File f = mDatas.get(position);
                //确认后删除文件
                Message2Dialog dialog = new Message2Dialog(() -> {
                    mDatas.remove(position);
                    file.delete();
                    notifyItemRemoved(position);
                    // The lambdas capture the position from bind time, so the rows after the
                    // removed one are rebound to pick up their new indexes.
                    notifyItemRangeChanged(position, mDatas.size());
                }, "确定删除\"" + f.getName() + "\"吗?");
                // The dialog is shown through the activity's FragmentManager, which is why the
                // adapter needs a BaseActivity instead of a plain Context.
                dialog.show(context.getSupportFragmentManager(), "");
            }

        });

        vh.layout.setOnClickListener(view -> {
            if (!Util.isClickAllowed()) return;
            //点击查看文件
            if (DataUtil.isJPG(fileEnd)) {
                context.openShowActivity(3, file.getAbsolutePath(), file.getName());
            } else if (DataUtil.isMp4(fileEnd)) {
                context.openShowActivity(2, file.getAbsolutePath(), file.getName());
            } else if (DataUtil.isMp3(fileEnd)) {
                context.openShowActivity(1, file.getAbsolutePath(), file.getName());
            } else if (DataUtil.isOther(fileEnd)) {
                context.openShowActivity(0, file.getAbsolutePath(), file.getName());
            } else {
                ToastUtils.showToast(context, "未知文件,无法打开");
            }
        });
    }

    @Override
    public int getItemCount() {
        // Follows the live list size, so the count drops by one after each confirmed delete.
        return mDatas.size();
    }

    private static class MyViewHolder extends RecyclerView.ViewHolder {
        private ImageView fileImage;
        private TextView fileName;
        private TextView ivDelete;
        private LinearLayout layout;

        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            fileImage = itemView.findViewById(R.id.file_image);
            fileName = itemView.findViewById(R.id.file_name);
            ivDelete = itemView.findViewById(R.id.photo_delete);
            layout = itemView.findViewById(R.id.layout_content);
        }
    }

}
