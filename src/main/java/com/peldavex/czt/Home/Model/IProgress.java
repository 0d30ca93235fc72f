/*
 * Callback interface that reports progress as a float value.
 */
package com.peldavex.czt.Home.Model;

/**进度回调接口*/
public interface IProgress {

    void onProgress(float currentBytes);
}
