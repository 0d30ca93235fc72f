/*
 * Fills MainActivity's six view fields and clears them again. The one-argument constructor looks
 * the views up in the window's decor view. Each lookup expects the id to exist with the stated
 * type, and the error it raises names the field. unbind nulls the fields once; a second call
 * throws IllegalStateException.
 */
package com.peldavex.czt.Home.Activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peldavex.czt.Home.View.CZTMenuItem;
import com.peldavex.czt.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.fragmentContent = Utils.findRequiredViewAsType(source, R.id.fragment_content, "field 'fragmentContent'", LinearLayout.class);
    target.itemCunz = Utils.findRequiredViewAsType(source, R.id.item_cunz, "field 'itemCunz'", CZTMenuItem.class);
    target.itemFile = Utils.findRequiredViewAsType(source, R.id.item_file, "field 'itemFile'", CZTMenuItem.class);
    target.itemUser = Utils.findRequiredViewAsType(source, R.id.item_user, "field 'itemUser'", CZTMenuItem.class);
    target.itemChuzheng = Utils.findRequiredViewAsType(source, R.id.item_chuzheng, "field 'itemChuzheng'", CZTMenuItem.class);
    target.tabMenus = Utils.findRequiredViewAsType(source, R.id.tab_menus, "field 'tabMenus'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails the null check
    // above.
    this.target = null;

    target.fragmentContent = null;
    target.itemCunz = null;
    target.itemFile = null;
    target.itemUser = null;
    target.itemChuzheng = null;
    target.tabMenus = null;
  }
}
