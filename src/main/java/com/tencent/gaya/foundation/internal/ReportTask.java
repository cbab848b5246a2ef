/*
 * Performs one upload as a Callable. call() builds a POST request from the prepared headers and
 * body through the reporter's SDKNetwork and returns the response, which ReportCallback receives
 * as a NetResponse.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.service.net.NetRequest;

import java.util.Map;
import java.util.concurrent.Callable;

public final class ReportTask implements Callable {
	public final ClsReporter reporter;
	public final Map headers;
	public final byte[] body;

	public ReportTask(ClsReporter reporter, Map<String, String> headers, final byte[] body) {
		this.reporter = reporter;
		this.headers = headers;
		this.body = body;
	}

	@Override
	public final Object call() {
		// headers holds Content-Encoding: gzip only when compression succeeded, which tells the
		// server how to read body.
		return ClsReporter.getNetwork(reporter).newBuilder().url("https://sdkgw-t.report.example/sdk/log")
				.netMethod(NetRequest.NetMethod.POST)
				.header(headers).postData(body).build().doRequest(NetRequest.NetMethod.POST);
	}
}
