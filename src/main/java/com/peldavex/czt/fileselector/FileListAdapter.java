/*
 * Feeds a list view with rows for a directory listing: refreshData supplies the files, and getView
 * binds each row through a ViewHolder cached in the row's tag. File rows show an icon chosen by
 * extension, plus their size and modification time. One selection list, changed by addSelect and
 * removeSelect, decides each row's check mark. Every change to the data, the mode or the selection
 * calls notifyDataSetChanged so the rows are rebound. The check box is shown only on file rows
 * while multi-select mode is on.
 */
package com.peldavex.czt.fileselector;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peldavex.czt.R;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.ToastUtils;
import com.peldavex.czt.fileselector.util.FileUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

// 文件列表适配器
public class FileListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Null until refreshData is called; until then getCount reports 0 and getItem returns null.
	 */
	private List<File> files;
	private boolean isMultiSelect;
	/**
	 * Limit enforced by addSelect; lowering it through setMaxSelects does not trim a selection
	 * already made.
	 */
	private int maxSelects=3;
	/**
	 * Not cleared by refreshData, so files chosen in one directory stay selected after moving to
	 * another; getSelectList returns this same list, not a copy.
	 */
	private ArrayList<File> selectList=new ArrayList<File>();

	public FileListAdapter(Context context, boolean isMultiSelect) {
		super();
		this.context = context;
		this.isMultiSelect = isMultiSelect;
	}

	@Override
	public int getCount() {
		if (files == null)
			return 0;
		else
			return files.size();
	}

	@Override
	public Object getItem(int position) {
		if (files == null)
			return null;
		else
			return files.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	static class ViewHolder {
		public TextView tvName;
		public TextView tvDetail;
		public ImageView icon_image;
		public TextView icon_text;
		public ImageView iv_check;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;

		// With no recycled row, the layout is inflated and its child views looked up once and
		// stored in the tag; recycled rows reuse those lookups.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_file, null);
			holder = new ViewHolder();
			holder.tvName = convertView.findViewById(R.id.text1);
			holder.tvDetail = convertView.findViewById(R.id.text2);
			holder.icon_image = convertView.findViewById(R.id.icon_image);
			holder.icon_text = convertView.findViewById(R.id.icon_text);
			holder.iv_check = convertView.findViewById(R.id.iv_check);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		File file = files.get(position);
		holder.tvName.setText(file.getName());

		if (file.isDirectory()) {
			holder.icon_image.setImageResource(R.mipmap.icon_folder);
			holder.tvDetail.setVisibility(View.GONE);
			holder.icon_image.setVisibility(View.VISIBLE);
			holder.icon_text.setVisibility(View.GONE);
			holder.iv_check.setVisibility(View.GONE);
		} else {
			// The suffix is lower-cased for every comparison, so REPORT.PDF gets the same icon as
			// report.pdf; unmatched suffixes fall through to the generic icon.
			String suffix = FileUtil.getSuffix(file.getName());
			if ("doc".equals(suffix.toLowerCase()) || "docx".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_docx);
			} else if ("pdf".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_pdf);
			} else if ("html".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_html);
			} else if ("xlsx".equals(suffix.toLowerCase()) || "xls".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_xlsx);
			} else if ("txt".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_txt);
			} else if ("pptx".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_pptx);
			} else if ("xml".equals(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_xml);
			} else if (DataUtil.isMp3(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_yp);
			} else if (DataUtil.isJPG(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_tupian);
			} else if (DataUtil.isMp4(suffix.toLowerCase())) {
				holder.icon_image.setImageResource(R.mipmap.wj_sp);
			} else {
				holder.icon_image.setImageResource(R.mipmap.wj_wzwj);
			}
			holder.tvDetail.setVisibility(View.VISIBLE);
			holder.tvDetail.setText(com.peldavex.czt.Utils.FileUtil.byte2FitMemorySize(file.length()) + " | "
					+ formatDate(file.lastModified()));
			if(isMultiSelect){
				holder.iv_check.setVisibility(View.VISIBLE);
			}else{
				holder.iv_check.setVisibility(View.GONE);
			}
		}

		// The check image is set on every row, including directories where it is hidden, so a
		// recycled view never keeps a stale checked state.
		if(selectList.contains(file)){
			holder.iv_check.setImageResource(R.mipmap.icon_checked);
		}else{
			holder.iv_check.setImageResource(R.mipmap.icon_uncheck);
		}

		return convertView;
	}

	private String formatDate(long time) {
		Date date = new Date(time);
		// A new formatter is built on each call, using the default locale and time zone at minute
		// precision.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		return sdf.format(date);
	}

	public void setMultiSelect(boolean isMultiSelect){
		this.isMultiSelect=isMultiSelect;
		notifyDataSetChanged();
	}

	public boolean isMultiSelect(){
		return isMultiSelect;
	}

	public ArrayList<File> getSelectList(){
		return selectList;
	}

	public void addSelect(File file){
		// The limit is checked before duplicates, so once the list is full even an
		// already-selected file triggers the toast; with the default of 3, a fourth distinct file
		// is refused.
		if(selectList.size()>=maxSelects){
			ToastUtils.showToast(context,context.getString(R.string.file_select_max_select,maxSelects));
		}else{
			if(!selectList.contains(file))
				selectList.add(file);
			notifyDataSetChanged();
		}
	}

	public void removeSelect(File file){
		// Removing a file that is not selected changes nothing but still refreshes the rows.
		if(selectList.contains(file))
			selectList.remove(file);
		notifyDataSetChanged();
	}

	public int getMaxSelects() {
		return maxSelects;
	}

	public void setMaxSelects(int maxSelects) {
		this.maxSelects = maxSelects;
	}

	/**
	 * Stores the given list reference and keeps the current selection.
	 */
	public void refreshData(List<File> files) {
		this.files=files;
		notifyDataSetChanged();
	}

}
