/*
 * Moves files between the device and an SFTP server with JSch, using the server address, port and
 * credentials stored for the logged-in user. Each static transfer method makes its own SftpUtil
 * and opens a channel through getChannel. It then makes sure the remote directory chain exists
 * with createDir and runs one get or put. In finally it quits the channel and calls closeChannel,
 * so the session is released whether the transfer succeeds or fails. The session and channel
 * fields hold what getChannel opens and closeChannel tears down, so one instance serves one
 * connection at a time.
 */
package com.peldavex.czt.Http;

import android.util.Log;

import com.peldavex.czt.Base.BaseApplication;
import com.peldavex.czt.Home.Bean.CaseDataBean;
import com.peldavex.czt.Login.Bean.LoginResponse;
import com.peldavex.czt.Utils.DataUtil;
import com.peldavex.czt.Utils.LogUtils;
import com.jcraft.jsch.Channel;
import com.jcraft.jsch.ChannelSftp;
import com.jcraft.jsch.JSch;
import com.jcraft.jsch.JSchException;
import com.jcraft.jsch.Session;
import com.jcraft.jsch.SftpATTRS;
import com.jcraft.jsch.SftpException;
import com.jcraft.jsch.SftpProgressMonitor;

import java.util.Objects;
import java.util.Properties;

public class SftpUtil {
    /**
     * Set by getChannel and read by closeChannel; both stay null until a connection is attempted,
     * so closeChannel on a fresh instance does nothing.
     */
    Session session = null;
    Channel channel = null;

    /**
     * Copies a remote file to a local path. RESUME lets JSch continue from the size of an existing
     * local file instead of starting over, and no progress monitor is passed. Any exception is
     * rethrown after the channel and session are closed.
     */
    public static void downloadFile(String src, String dst) throws Exception {
        SftpUtil sftpUtil = new SftpUtil();
        ChannelSftp channelSftp = null;
        try {
            channelSftp = sftpUtil.getChannel();
            channelSftp.get(src, dst, null, ChannelSftp.RESUME);
        } catch (Exception e) {
            throw e;
        } finally {
            if (channelSftp != null) channelSftp.quit();
            sftpUtil.closeChannel();
        }
    }

    /**
     * Uploads the case's local zip into the user's FTP path joined with the case's zip path; for
     * example, "/data/" and "case1" give "/data/case1/". Only an SftpException sets the case
     * status to 3 and saves it before rethrowing, so other exception types leave the record as it
     * was.
     */
    public static void uploadFile(final CaseDataBean data) throws Exception {
        String src = data.getLocalZipPath();
        ChannelSftp channelSftp = null;
        SftpUtil sftpUtil = null;
        try {
            sftpUtil = new SftpUtil();
            channelSftp = sftpUtil.getChannel();
            String dst = BaseApplication.getUserData().getFtpPath() + data.getZipPath() + "/";
            LogUtils.e("1", "开始上传src=" + src);
            LogUtils.e("1", "开始上传dst=" + dst);
            createDir(dst, channelSftp);
            // RESUME lets an interrupted upload continue from the bytes already on the server.
            channelSftp.put(src, dst, new SftpProgressMonitor() {
                // max is the total size given in init, and count is the bytes sent so far. percent
                // is the last reported whole percentage; it starts at -1 so the first count call
                // always reports.
                private long max = 0;
                private long count = 0;
                private long percent = -1;

                @Override
                public void init(int op, String source, String target, long total) {
                    LogUtils.e("520", "开始上传src=" + source);
                    LogUtils.e("520", "开始上传dst=" + target);
                    max = total;
                    count = 0;
                    percent = -1;
                }

                // Reports only when the integer percentage rises. With max 1000 and 3-byte chunks,
                // 3 bytes gives 0% and is reported; 6 and 9 bytes still give 0 and are skipped; 12
                // bytes gives 1200/1000 = 1%. Returning true tells JSch to keep transferring.
                @Override
                public boolean count(long bytes) {
                    count += bytes;
                    if (percent >= count * 100 / max) {
                        return true;
                    }
                    percent = count * 100 / max;
                    LogUtils.e("上传进度", +percent + "%");
                    // At 100% the broadcast is sent without storing 100 on the case, so the case
                    // keeps the last lower value set on it.
                    if (percent == 100) {
                        BaseApplication.sendBroadCastReceiverForUpload(1, data);
                    } else {
                        data.setProgress(percent);
                        BaseApplication.sendBroadCastReceiverForUpload(1, data);
                    }
                    return true;
                }

                @Override
                public void end() {
                    LogUtils.e("520", "上传结束");
                }
            }, ChannelSftp.RESUME);
        } catch (SftpException e) {
            data.setStatus(3);
            data.update(data.getId());
            throw e;
        } finally {
            if (channelSftp != null)
                channelSftp.quit();
            if (sftpUtil != null)
                sftpUtil.closeChannel();
        }

    }

    /**
     * Uploads a file into a directory, adding a trailing slash only when dst lacks one. OVERWRITE
     * replaces any existing remote file, and the monitor only logs. An SftpException is printed
     * and rethrown, with cleanup in finally either way.
     */
    public static void uploadFile2(String src, String dst) throws Exception {
        if (!dst.endsWith("/")) {
            dst = dst + "/";
        }
        ChannelSftp channelSftp = null;
        SftpUtil sftpUtil = null;
        try {
            sftpUtil = new SftpUtil();
            channelSftp = sftpUtil.getChannel();
            LogUtils.e("2", "开始上传src=" + src);
            LogUtils.e("2", "开始上传dst=" + dst);
            createDir(dst, channelSftp);
            channelSftp.put(src, dst, new SftpProgressMonitor() {
                @Override
                public void init(int op, String source, String target, long total) {
                    LogUtils.e("5202=", "开始上传src=" + source);
                    LogUtils.e("5202=", "开始上传dst=" + target);
                }

                @Override
                public boolean count(long bytes) {
                    LogUtils.e("520", "上传中");
                    return true;
                }

                @Override
                public void end() {
                    LogUtils.e("520", "结束上传");
                }
            }, ChannelSftp.OVERWRITE);
        } catch (SftpException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (channelSftp != null)
                channelSftp.quit();
            if (sftpUtil != null)
                sftpUtil.closeChannel();
        }

    }

    /**
     * Works like uploadFile2, but always appends a slash. A dst already ending in "/" becomes
     * "//", and createDir skips the empty segment this produces.
     */
    public static void uploadFile3(String src, String dst) throws Exception {
        dst = dst + "/";
        Log.d("上传3:", "uploadFile3: "+src);
        Log.d("上传3:", "uploadFile3: "+dst);
        ChannelSftp channelSftp = null;
        SftpUtil sftpUtil = null;
        try {
            sftpUtil = new SftpUtil();
            channelSftp = sftpUtil.getChannel();
            createDir(dst, channelSftp);
            channelSftp.put(src, dst, new SftpProgressMonitor() {
                @Override
                public void init(int op, String source, String target, long total) {
                    LogUtils.e("520", "开始上传src=" + source);
                    LogUtils.e("520", "开始上传dst=" + target);
                }

                @Override
                public boolean count(long bytes) {
                    LogUtils.e("520", "上传中");
                    return true;
                }

                @Override
                public void end() {
                    LogUtils.e("520", "结束上传");
                }
            }, ChannelSftp.OVERWRITE);
        } catch (SftpException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (channelSftp != null)
                channelSftp.quit();
            if (sftpUtil != null)
                sftpUtil.closeChannel();
        }

    }

    /**
     * Creates each missing directory along dst from the root down, always building absolute paths
     * from "/". For "/data/case1/" it checks "/data/" and then "/data/case1/", making whichever is
     * absent. SFTP errors are logged and swallowed, so the caller goes on to put and meets any
     * real failure there.
     */
    private static void createDir(String dst, ChannelSftp channelSftp) {
        try {
            if (isDirExist(dst, channelSftp)) {
                return;
            }
            // Leading or doubled slashes produce empty strings in the split, and the loop skips
            // them.
            String[] dirs = dst.split("/");
            StringBuilder dir = new StringBuilder("/");
            for (String str : dirs) {
                if (str.equals("")) {
                    continue;
                }
                dir.append(str).append("/");
                if (isDirExist(dir.toString(), channelSftp)) {
                    continue;
                }
                channelSftp.mkdir(dir.toString());
                // Pauses 500 ms after each mkdir before the next level is checked.
                Thread.sleep(500);
            }
        } catch (SftpException e) {
            e.printStackTrace();
            Log.e("FTP::", "创建文件失败" + e.getMessage());
            sleep();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses lstat to report whether path exists as a directory. A regular file at that path gives
     * false.
     */
    private static boolean isDirExist(String path, ChannelSftp channelSftp) {
        boolean isDir = false;
        boolean found = false;
        try {
            SftpATTRS sftpATTRS = channelSftp.lstat(path);
            found = true;
            isDir = sftpATTRS.isDir();
            return isDir;
        } catch (Exception e) {
            // found is still false whenever lstat throws, so this branch also leaves isDir false.
            // The catch returns false after an 800 ms pause.
            if (!Objects.requireNonNull(e.getMessage()).toLowerCase().equals("no such file")) {
                isDir = found;
            }
            sleep();
            return isDir;
        }
    }

    /**
     * Fixed 800 ms pause used after a failed lstat or mkdir. An interruption is only printed.
     */
    private static void sleep() {
        try {
            Thread.sleep(800);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public SftpUtil() {
    }


    /**
     * Opens a password-authenticated SSH session to the stored server and an SFTP channel on it,
     * and keeps both in the fields for closeChannel. Integer.parseInt throws NumberFormatException
     * if the stored port is not numeric. With StrictHostKeyChecking "no", an unknown host key does
     * not stop the connection.
     */
    public ChannelSftp getChannel() throws JSchException {
        ChannelSftp channelSftp = null;
        JSch jSch = new JSch();
        //服务器地址，用户名，密码
        LoginResponse.UserDataBean user = DataUtil.getUser(BaseApplication.context);
        String ip = user.getFtpIp();
        String portStr = user.getFtpPort();
        int port = Integer.parseInt(portStr);
        String userName = user.getFtpUser();
        String userPwd = user.getFtpPwd();
        //获取session
        session = jSch.getSession(userName, ip, port);
        if (userPwd != null) {
            session.setPassword(userPwd);
        }
        Properties config = new Properties();
        config.put("StrictHostKeyChecking", "no");
        session.setConfig("PreferredAuthentications", "password");
        session.setConfig(config);
        //10秒超时
        session.setTimeout(10000);
        session.connect(10000);
        channel = session.openChannel("sftp");
        channelSftp = (ChannelSftp) channel;
        channelSftp.connect();

        return channelSftp;
    }

    /**
     * Disconnects the channel, then the session, each only if it is still connected. This makes
     * repeat calls, or a call after getChannel failed partway, harmless. The fields are not reset
     * to null.
     */
    public void closeChannel() {
        if (channel != null && channel.isConnected()) {
            channel.disconnect();
        }
        if (session != null && session.isConnected()) {
            session.disconnect();
        }
    }
}
