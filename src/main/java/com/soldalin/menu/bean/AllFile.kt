/*
 * Wraps one read-only list of work order files as a single holder.
 */
package com.soldalin.menu.bean

class AllFile(
    val workOrderFiles: List<WorkOrderFile>
)
