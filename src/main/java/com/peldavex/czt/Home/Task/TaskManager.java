package com.peldavex.czt.Home.Task;

import com.alibaba.fastjson.JSONObject;
import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Base.BaseResponse;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Http.HttpUtils;
import com.peldavex.czt.Http.SftpUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.peldavex.czt.Utils.URLUtil;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上传队列: uploads the queued evidence one case at a time. The zip goes up by SFTP into the
 * case's ZipPath, then the case description (the record's JSON keys plus the token) goes to
 * UploadData. Each change of status is saved and broadcast ("ZhengJuControl", type 1): 2 while
 * uploading, 4 with progress 100 once the server has the case, 3 when either step fails.
 */
public class TaskManager {

    private static TaskManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    public static synchronized TaskManager getInstance() {
        if (instance == null) {
            instance = new TaskManager();
        }
        return instance;
    }

    public void addTask(CaseDataBean caseDataBean) {
        executor.execute(() -> upload(caseDataBean));
    }

    private void upload(CaseDataBean caseDataBean) {
        setStatus(caseDataBean, 2);
        try {
            SftpUtil.uploadFile(caseDataBean);
            JSONObject request = (JSONObject) JSONObject.toJSON(caseDataBean);
            request.put("Token", BaseApplication.getUserData().getToken());
            LogUtils.e("证据描述上传", caseDataBean.getCaseNum());
            BaseResponse response = JSONObject.parseObject(HttpUtils.post(URLUtil.uploadData, request.toJSONString()), BaseResponse.class);
            if (response.getResult() != 1) {
                throw new IOException(response.getMessage());
            }
            caseDataBean.setProgress(100);
            setStatus(caseDataBean, 4);
        } catch (Exception e) {
            e.printStackTrace();
            setStatus(caseDataBean, 3);
        }
    }

    private void setStatus(CaseDataBean caseDataBean, int status) {
        caseDataBean.setStatus(status);
        caseDataBean.update(caseDataBean.getId());
        BaseApplication.sendBroadCastReceiverForUpload(1, caseDataBean);
    }
}
