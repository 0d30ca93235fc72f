/*
 * Callback interface for list item clicks: saving a file or viewing a result.
 */
package com.peldavex.czt.Home.Model;

/**列表项点击：查看结果以及保存文件*/
public interface IRvClick {

    void onSvaeFile(int position);

    void onLookResult(int position);
}
