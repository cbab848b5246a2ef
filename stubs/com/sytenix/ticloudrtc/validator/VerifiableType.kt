/*
 * Stand-in for the call-centre RTC SDK's marker of objects whose annotated fields
 * validateFields() checks (no file here).
 */
package com.sytenix.ticloudrtc.validator

interface Verifiable
