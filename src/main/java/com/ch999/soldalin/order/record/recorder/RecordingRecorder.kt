/*
 * Subtype of RecorderControl declaring no members; BaseMediaRecorderHelper implements it.
 */
package com.ch999.soldalin.order.record.recorder

interface RecordingRecorder: RecorderControl
