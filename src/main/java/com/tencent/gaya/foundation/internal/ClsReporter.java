/*
 * Batches queued log entries and uploads them on a timer. A handler on the background looper wakes
 * up and asks the ReportQueue's work handler to select up to batchThreshold entries. It passes a
 * non-empty batch to uploadLogs. uploadLogs turns the entries into one JSON body, gzips it and
 * runs a ReportTask as a concurrent job. The job's ReportCallback removes the entries on success
 * and reschedules. The intervals and threshold are static and shared; realtime gates every
 * scheduled run and running gates rescheduling.
 */
package com.tencent.gaya.foundation.internal;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.tencent.gaya.foundation.api.comps.multitask.SDKJobs;
import com.tencent.gaya.foundation.api.comps.multitask.job.JobWorker;
import com.tencent.gaya.foundation.api.comps.service.SDKNetwork;
import com.tencent.gaya.foundation.api.comps.tools.SDKAndroidTools;
import com.tencent.gaya.framework.BizContext;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;

public class ClsReporter {
    private static final String TAG = "CLSReport";

	private static final int REPORT_WHAT = 0;

	private static final String REPORT_URL = "https://sdkgw-t.report.example/sdk/log";

	/**
	 * Delay before the next run after a batch smaller than batchThreshold, including an empty one.
	 */
	public static long normalIntervalMs = 60000L;

	/**
	 * Shorter delay used when the last batch reached batchThreshold, so remaining entries are
	 * picked up sooner.
	 */
	public static long retryIntervalMs = 30000L;

	/**
	 * Maximum number of entries per selection, sent as arg1 of queue message 3; also the count at
	 * which scheduleNext switches to retryIntervalMs.
	 */
	public static int batchThreshold = 1000;

	/**
	 * Checked on each handler wake-up; while false, a due run does nothing and schedules no
	 * follow-up.
	 */
	public volatile boolean realtime = false;

	/**
	 * scheduleNext posts a new run only while this is true.
	 */
	public volatile boolean running = false;

	private final ReportQueue queue;

	private final Handler handler;
	private final SDKJobs jobs;
	private final SDKNetwork network;

	private ClsReporter(Context ctx, BizContext biz) {
		queue = ReportQueue.getInstance(ctx);
		jobs = biz.getComponent(SDKJobs.class);
		network = biz.getComponent(SDKNetwork.class);
		handler = new Handler(SDKAndroidTools.getDefBackgroundLooper()) {
			@Override
			public final void handleMessage(Message msg) {
				super.handleMessage(msg);
				// Returning here also skips rescheduling, so the timer chain stops until
				// scheduleDelayed is called again.
				if (!realtime) return;
				if (msg.what == REPORT_WHAT) {
					if (LogConfig.debug) Log.d(TAG, "doReport: scheduled");

					// 3: select up to the threshold of pending logs from the queue
					queue.workHandler.obtainMessage(3, getBatchThreshold(), 0, new ReportQueue.BatchCallback() {
						@Override
						public final void onBatchSelected(List<LogEntry2> list) {
							if (LogConfig.debug) Log.d(TAG, "doReport: " + list.size());
							// An empty selection skips the upload and waits normalIntervalMs,
							// because 0 is below any positive threshold.
							if (!list.isEmpty()) uploadLogs(list);
							else scheduleNext(0);
						}
					}).sendToTarget();
				}
			}
		};
	}

	public static int getBatchThreshold() {
		return batchThreshold;
	}

	public static ReportQueue getQueue(ClsReporter reporter) {
		return reporter.queue;
	}

	public static SDKNetwork getNetwork(ClsReporter reporter) {
		return reporter.network;
	}

	public static boolean isRealtime(ClsReporter reporter) {
		return reporter.realtime;
	}

	private static volatile ClsReporter instance;
	/**
	 * Double-checked locking on the volatile field creates one shared instance; ctx and biz are
	 * used only on the first call and later arguments are ignored.
	 */
	public static ClsReporter getInstance(Context ctx, BizContext biz) {
		if (null == instance) {
			synchronized (ClsReporter.class) {
				if (null == instance) {
					instance = new ClsReporter(ctx, biz);
				}
			}
		}
		return instance;
	}

	private void stop() {
		running = false;
		handler.removeMessages(REPORT_WHAT);
	}

	/**
	 * Overwrites the shared static settings and starts the chain at once with a zero delay.
	 */
	private void configure(boolean rt, long normalInterval, long retryInterval, int threshold) {
		realtime = rt;
		running = true;
		normalIntervalMs = normalInterval;
		retryIntervalMs = retryInterval;
		batchThreshold = threshold;
		scheduleDelayed(0);
	}

	/**
	 * Applies the same delay rule as the static overload below; used here for the empty-batch
	 * case.
	 */
	private void scheduleNext(final int selectedCount) {
		if (running) {
			if (selectedCount >= batchThreshold) {
				scheduleDelayed(retryIntervalMs);
			} else {
				scheduleDelayed(normalIntervalMs);
			}
		}
	}

	/**
	 * Example: with batchThreshold 1000, a batch of 1000 waits retryIntervalMs (30000 ms by
	 * default) and a batch of 400 waits normalIntervalMs (60000 ms).
	 */
	public static void scheduleNext(ClsReporter reporter, int selectedCount) {
		if (reporter.running) {
			if (selectedCount >= batchThreshold) {
				reporter.scheduleDelayed(retryIntervalMs);
			} else {
				reporter.scheduleDelayed(normalIntervalMs);
			}
		}
	}

	public final void scheduleDelayed(long delayMillis) {
		// Clearing first keeps at most one pending run, so a new schedule replaces an earlier one
		// instead of adding to it.
		handler.removeMessages(REPORT_WHAT);
		handler.sendEmptyMessageDelayed(REPORT_WHAT, delayMillis);
	}

	private void uploadLogs(final List<LogEntry2> toReport) {
		String rawJsonString = buildJsonBody(toReport);
		if (LogConfig.debug) Log.d(TAG, "doReport: rawJsonString = " + rawJsonString);
		Map<String, String> headers = new HashMap<String, String>();
		byte[] toPost = gzipCompress(rawJsonString, headers);
		// The callback is subscribed with the handler's looper, the same looper that runs the
		// scheduled reports.
		jobs.newJob(new ReportTask(this, headers, toPost))
			.subscribe(new ReportCallback(this, toReport), handler.getLooper())
			.postTo(JobWorker.Type.Concurrent);
	}

	public static void uploadLogs(ClsReporter reporter, List toReport) {
		String rawJsonString = buildJsonBody(toReport);
		if (LogConfig.debug) Log.d(TAG, "doReport: rawJsonString = " + rawJsonString);
		Map<String, String> headers = new HashMap<String, String>();
		byte[] toPost = gzipCompress(rawJsonString, headers);
		// ReportCallback keeps the original list so that exactly these entries can be removed
		// after a successful upload.
		reporter.jobs.newJob(new ReportTask(reporter, headers, toPost))
			.subscribe(new ReportCallback(reporter, toReport), reporter.handler.getLooper())
			.postTo(JobWorker.Type.Concurrent);
	}


	private static byte[] gzipCompress(String data, Map<String, String> headers) {
		final byte[] rawData = data.getBytes(getUtf8Charset());
		try {
			final ByteArrayOutputStream outStr = new ByteArrayOutputStream();
			final GZIPOutputStream gzip = new GZIPOutputStream(outStr);
			gzip.write(rawData);
			gzip.close();
			final byte[] out = outStr.toByteArray();
			// The header is added only after compression succeeds; if any step throws, the raw
			// UTF-8 bytes are sent without it.
			headers.put("Content-Encoding", "gzip");
			if (LogConfig.debug) Log.d(TAG, "gzip: before size=" + rawData.length + "; after size=" + out.length);
			return out;
		} catch (Exception e) {
			return rawData;
		}
	}

	private static Charset getUtf8Charset() {
		return StandardCharsets.UTF_8;
	}


	private static String buildJsonBody(final List<LogEntry2> toReport) {
		JSONObject json = new JSONObject();
		try {
			JSONArray arr = new JSONArray();
			for (LogEntry2 logEntry : toReport) {
				// Each jsonContent must be a JSON object string; one that fails to parse aborts
				// the whole body, and the method returns an empty string.
				JSONObject logons = new JSONObject(logEntry.jsonContent);
				arr.put(logons);
			}
			// The result has the shape {"logs":[entry, ...]}, with entries in list order.
			json.put("logs", arr);
			return json.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

}
