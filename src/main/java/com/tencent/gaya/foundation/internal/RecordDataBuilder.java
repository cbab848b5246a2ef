/*
 * Collects monitoring record fields in the OptionsModel bundle and builds a RecordData view over
 * them. extra keeps a map of named JsonModel entries under EXTRA_OBJ_DATA. errorReport fills an
 * ErrorReportModel and stores it through extra under "report", and realtime stores a flag. The
 * built RecordDataImpl holds this builder and reads the bundle on each call.
 */
package com.tencent.gaya.foundation.internal;

import com.tencent.gaya.foundation.api.comps.models.JsonModel;
import com.tencent.gaya.foundation.api.comps.models.OptionsModel;
import com.tencent.gaya.foundation.api.comps.monitor.RecordData;
import com.tencent.gaya.framework.annotation.Json;

import java.util.HashMap;
import java.util.Map;

public final class RecordDataBuilder extends OptionsModel implements RecordData.Builder {

	public RecordDataBuilder() {
	}

	@Override
	public RecordData.Builder extra(String key, JsonModel model) {
		Map<String, JsonModel> data = new HashMap<String, JsonModel>();
		// The first call stores a new map in the bundle and fills that map; later calls fetch the
		// stored map and add to it. A repeated key replaces its earlier model.
		if (!asBundle().has(RecordData.Attribute.EXTRA_OBJ_DATA))
			asBundle().set(RecordData.Attribute.EXTRA_OBJ_DATA, data);
		else
			data = asBundle().get(RecordData.Attribute.EXTRA_OBJ_DATA, new HashMap<String, JsonModel>());
		data.put(key, model);
		return this;
	}

	@Override
	public RecordData.Builder realtime(boolean realtime) {
		asBundle().set(RecordData.Attribute.REAL_TIME, realtime);
		return this;
	}

	private RecordData buildRecord() {
		return new RecordDataImpl(this);
	}

	@Override
	public RecordData.Builder errorReport(RecordData.BizType type, int errorCode, String errorMsg, int rtMs) {
		ErrorReportModel mod = new ErrorReportModel();
		mod.type = type.typeName;
		mod.errorCode = errorCode;
		mod.errorMessage = errorMsg;
		mod.elapsedMs = rtMs;
		// The key is always "report", so a second call replaces the first error report.
		extra("report", mod);
		return this;
	}

	public static final class ErrorReportModel extends JsonModel {
		@Json(name = "type") public String type;
		@Json(name = "err") public int errorCode;
		@Json(name = "msg") public String errorMessage;
		@Json(name = "rt") public int elapsedMs;
	}

	public final static class RecordDataImpl implements RecordData {

		public final RecordDataBuilder owner;

		public RecordDataImpl(RecordDataBuilder builder) {
			owner = builder;
		}

		@Override
		public boolean isRealtime() {
			// Defaults to false when realtime was never set.
			return owner.asBundle().get(Attribute.REAL_TIME, false);
		}

		@Override
		public Map<String, JsonModel> toJsonModelMap() {
			// Returns an empty map when extra was never called.
			return owner.asBundle().get(Attribute.EXTRA_OBJ_DATA, new HashMap<String, JsonModel>());
		}
	}

	@Override
	public Object build() {
		return buildRecord();
	}
}
