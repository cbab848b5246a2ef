/*
 * Handles the network result of one upload batch. On an available response it asks the queue to
 * delete the batch; otherwise it leaves the queue as it is. In both cases it schedules the next
 * run from the batch size.
 */
package com.tencent.gaya.foundation.internal;

import android.util.Log;

import com.tencent.gaya.foundation.api.comps.service.net.NetResponse;
import com.tencent.gaya.framework.tools.Streams;

import java.util.List;

public final class ReportCallback implements Streams.Callback {
	public final ClsReporter reporter;
	public final List toReport;

	public ReportCallback(ClsReporter reporter, List toReport) {
		this.reporter = reporter;
		this.toReport = toReport;
	}

	@Override
	public final void callback(final Object result) {
		final NetResponse resp = (NetResponse) result;
		// The batch size picks the next delay: a batch of at least batchThreshold reschedules
		// after retryIntervalMs.
		final int selectedCount = toReport.size();
		if (resp.available()) {
			// 4: remove the uploaded logs from the queue
			ClsReporter.getQueue(reporter).workHandler.obtainMessage(4, toReport).sendToTarget();
			if (LogConfig.debug)
				Log.d("CLSReport", "doReport: succ " + resp.getDataBody().dataString() + " @ " + resp.getStatusCode());
		} else {
			if (LogConfig.debug)
				Log.d("CLSReport", "doReport: fail " + resp.getDataBody().dataString() + " @ " + resp.getStatusCode());
		}
		// This also runs after a failure, so failed entries are not removed here and the timer
		// keeps going.
		ClsReporter.scheduleNext(reporter, selectedCount);
	}
}
