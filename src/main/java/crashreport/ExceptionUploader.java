/*
 * Uploads saved crash records from the exception database on a background thread. After a delay,
 * the thread stops early if the network is down, uploading is disabled, or the upload policy
 * denies it. If memory is low, it waits with up to three sleeps that double in length. It then
 * walks the records from the first onward: each successful upload deletes its record, and each
 * failure raises the record's stored retry count, deleting the record once that count reaches
 * three. A run with no failure and no exception is recorded against the policy.
 */
package crashreport;

import android.content.Context;
import android.text.TextUtils;

import config.ConfigCenter;
import config.UploadPolicy;
import logging.CacheLog;
import request.UploadRequest;
import response.UploadResponse;
import setting.UploadConfig;
import signing.RequestSigner;
import storage.ExceptionDatabase;
import storage.ExceptionRecord;
import util.MemoryUtils;
import util.NetworkUtils;

public class ExceptionUploader {
    public static void startUpload(Context context) {
        // Each call starts a separate thread and returns at once.
        new UploadThread(context).start();
    }

    public static class UploadThread extends Thread {

        public Context context;
        /**
         * Set to true to end the upload loop after a failed delete or an exception.
         */
        public boolean finished = false;
        public ExceptionRecord currentRecord;// 当前读出来的

        /**
         * Number of low-memory waits used in this run, never more than 3.
         */
        public int retryCount = 0;

        /**
         * Nothing in this class changes this index, so threads made by startUpload check and
         * credit policy index 0.
         */
        public int policyIndex = 0;

        public UploadThread(Context context) {
            this.context = context;
        }

        @Override
        public void run() {
            final String tag = "SPException.Helper";
            CacheLog.log(tag, "UploadThread run");
            UploadConfig config = ConfigCenter.getInstance().getUploadConfig();
            // 30 s is used when there is no upload config; otherwise the config's delay is used.
            long sleepTime = 30000L;
            if (config != null)
                sleepTime = config.getDelayMillis();

            try {
                // An interrupt only cuts the delay short; the run continues.
                Thread.sleep(sleepTime);
            } catch (Exception e) {
            }

            boolean isNetworkAvailable = NetworkUtils.isNetworkAvailable();
            if (!isNetworkAvailable) {
                CacheLog.log(tag, "network is no available");
                return;
            }
            // With no config, both the enabled check and the policy check are skipped and
            // uploading goes ahead.
            if (config != null) {
                if (!config.isUploadEnabled()) {
                    CacheLog.log(tag, "disable exception upload");
                    return;
                }
                // The same first argument, 2, is passed to recordUpload after a clean run, which
                // pairs the check with its credit.
                boolean isAvailable = new UploadPolicy(2, policyIndex, config.getPolicy(policyIndex)).isAllowed();
                if (!isAvailable) {
                    CacheLog.log(tag, "disable exception upload by policy");
                    return;
                }
            }

            boolean isLowMemory = MemoryUtils.isLowMemory(context);
            CacheLog.log(tag, "first isLowMemory=" + isLowMemory);
            long waitTime = 40000L;
            // Waits 40 s, 80 s, then 160 s, checking memory again after each, for at most 280 s in
            // total. An interrupted sleep is still counted as a retry, but waitTime is not
            // doubled.
            while (isLowMemory && retryCount < 3) {
                try {
                    Thread.sleep(waitTime);
                    waitTime *= 2;
                } catch (Exception e) {
                }
                retryCount++;
                isLowMemory = MemoryUtils.isLowMemory(context);
                CacheLog.log(tag, "retryCnt" + retryCount + " isLowMemory=" + isLowMemory);
            }
            // If memory is still low after three retries, the run gives up before reading any
            // record.
            if (isLowMemory) {
                CacheLog.log(tag, "low memory retry is max. retryCnt=" + retryCount);
                return;
            }

            // read from database
            currentRecord = ExceptionDatabase.getInstance().readFirst();
            CacheLog.log(tag, "upload the exception begin");

            // stays true only while no upload attempt has failed or thrown
            boolean uploadSucceeded = true;
            // One pass in readFirst/readNext order, ending when readNext returns null or finished
            // is set. A record that fails is not tried again in this run.
            while (currentRecord != null && !finished) {
                try {
                    UploadRequest request = new UploadRequest();
                    // upload
                    CacheLog.log(tag, "upload the exception id=" + currentRecord.getId() + " env=" + currentRecord.getEnv());
                    if (!TextUtils.isEmpty(currentRecord.getEnv()))
                        request.setEnv(currentRecord.getEnv());
                    request.setExceptionInfo(currentRecord.getExceptionInfo());
                    request.setSdkVersion(currentRecord.getSdkVersion());
                    request.setSessionId(currentRecord.getSessionId());
                    // A null or empty device id is sent as the literal "empty".
                    if (TextUtils.isEmpty(currentRecord.getDeviceId()))
                        request.setDeviceId("empty");
                    else
                        request.setDeviceId(currentRecord.getDeviceId());

                    request.setExtraInfo(currentRecord.getExtraInfo());

                    // The signer is created from the request after every field is set, and its
                    // signature is passed to send.
                    RequestSigner requestSigner = RequestSigner.create(request);
                    UploadResponse baseBean = request.send(requestSigner.sign());
                    // Only the code "0000" counts as success; a null response or any other code is
                    // a failure. A response with a null code throws here and ends the run through
                    // the catch block.
                    if (baseBean == null || !baseBean.getCode().equals("0000")) {
                        // upload failed
                        uploadSucceeded = false;
                        // The count is saved with the record, so failures add up across runs. For
                        // example, a record that fails once in each of three runs is deleted on
                        // the third.
                        currentRecord.setRetryCount(currentRecord.getRetryCount() + 1);
                        CacheLog.log(tag, "uploadException failed. " + (baseBean == null ? "baseBean is null" : baseBean.getCode()) + " retryCnt=" + currentRecord.getRetryCount());
                        if (currentRecord.getRetryCount() >= 3) {
                            boolean deleteResult = ExceptionDatabase.getInstance().delete(currentRecord.getId());
                            if (deleteResult) {
                                currentRecord = ExceptionDatabase.getInstance().readNext(currentRecord.getId());
                                CacheLog.log(tag, "uploadException remove successfully and readNextId=" + (currentRecord == null ? "finish" : currentRecord.getId()));
                            } else {
                                CacheLog.log(tag, "uploadException remove failed");
                                // The loop stops, and currentRecord still points at the record
                                // that could not be deleted.
                                finished = true;
                            }
                        } else {
                            // Retry count still below 3: save the new count, move to the next
                            // record, and pause 5 s before the next upload.
                            ExceptionDatabase.getInstance().update(currentRecord);
                            CacheLog.log(tag, "uploadException upload failed. id=" + currentRecord.getId() + " retryCnt=" + currentRecord.getRetryCount());
                            currentRecord = ExceptionDatabase.getInstance().readNext(currentRecord.getId());
                            CacheLog.log(tag, "uploadException upload readNextId: " + (currentRecord == null ? "finish" : currentRecord.getId()));
                            Thread.sleep(5000);
                        }
                    } else {
                        // upload success, delete current
                        if (currentRecord != null && ExceptionDatabase.getInstance().delete(currentRecord.getId())) {
                            currentRecord = ExceptionDatabase.getInstance().readNext(currentRecord.getId());
                            CacheLog.log(tag, "uploadException readNextId: " + (currentRecord == null ? "finish" : currentRecord.getId()));
                        } else {
                            // A failed delete after a successful upload ends the run and leaves
                            // the record in the database.
                            finished = true;
                        }
                    }
                } catch (Exception ex) {
                    // Any exception, including an interrupt during the 5 s pause, marks the run as
                    // failed and ends it.
                    uploadSucceeded = false;
                    finished = true;
                    CacheLog.log(tag, "uploadException exception: " + ex.getMessage());
                }
            }

            // The policy is also credited when there were no records at all, because
            // uploadSucceeded starts out true.
            if (uploadSucceeded) {
                UploadPolicy.recordUpload(2, policyIndex);
            }
            CacheLog.log(tag, "upload the exception finish");
        }
    }

}
