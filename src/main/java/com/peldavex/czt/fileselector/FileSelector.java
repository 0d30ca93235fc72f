/*
 * Builds the Intent that opens FileSelectorActivity. Chained setters collect the options, and
 * getIntent writes them as extras under fixed string keys, which the activity must read back under
 * the same names. By default only one file may be selected.
 */
package com.peldavex.czt.fileselector;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class FileSelector {
    public final static class Builder {
        private Context mContext;
        private boolean isMultiple = false;
        private int maxCount = 1;
        private String fileRoot;
        private ArrayList<String> filterList;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIsMultiple(boolean isMultiple) {
            this.isMultiple = isMultiple;
            return this;
        }

        /**
         * Only carried into the Intent; nothing here checks it against isMultiple or requires it
         * to be positive.
         */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        /**
         * 设置起始目录
         */
        public Builder setFileRoot(String fileRoot) {
            this.fileRoot = fileRoot;
            return this;
        }

        /**
         * 文件过滤
         */
        public Builder setFilters(ArrayList<String> filterList) {
            this.filterList = filterList;
            return this;
        }

        /**
         * An unset start directory or filter list is written as a null extra. The Builder is not
         * reset, so each call creates a fresh Intent from the current settings.
         */
        public Intent getIntent() {
            Intent intent = new Intent(mContext, FileSelectorActivity.class);
            intent.putExtra("multi_select", isMultiple);
            intent.putExtra("max_select_count", maxCount);
            intent.putExtra("file_root", fileRoot);
            intent.putExtra("file_type", filterList);
            return intent;
        }
    }
}
