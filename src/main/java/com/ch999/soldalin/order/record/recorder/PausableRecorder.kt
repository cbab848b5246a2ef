/*
 * Subtype of RecorderControl that declares no members of its own.
 */
package com.ch999.soldalin.order.record.recorder

interface PausableRecorder: RecorderControl
